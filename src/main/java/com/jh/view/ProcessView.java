/*
 * Draws a circular progress ring: a grey full circle, then a green or configured-red arc clockwise
 * from the top, sized by progress on a 0 to 100 scale. The setters store the value and call
 * invalidate, so onDraw picks it up on the next frame.
 */
package com.jh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 圆形进度条（内存占用百分比，0~100），超出警戒时用红色绘制
 */
public class ProcessView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int colorRed = Color.RED;
    private double progress;
    private boolean showRed;

    public ProcessView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void setColorRed(int color) {
        colorRed = color;
        invalidate();
    }

    public void setProgress(double progress, boolean showRed) {
        // Clamped, so out-of-range input draws an empty or full ring. For example, 130 becomes
        // 100.
        this.progress = Math.max(0, Math.min(100, progress));
        this.showRed = showRed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke width so the stroke is not clipped at the view edges.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.GRAY);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(showRed ? colorRed : Color.GREEN);
        // -90 starts at 12 o'clock. Each percent is 3.6 degrees, so 25 gives a 90 degree sweep.
        canvas.drawArc(rect, -90, (float) (progress * 3.6), false, paint);
    }
}
