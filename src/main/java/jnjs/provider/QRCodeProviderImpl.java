/*
 * Generates QR code bitmaps with zxing and can frame them with a caption above, a caption below
 * and a logo in the centre, or save the result as a PNG in the app cache and return its path.
 * Every public method goes through encode, which turns the module matrix into pixels.
 * withTextAndLogo composites on top of that, and save writes the file. Failures give a null bitmap
 * or an empty path instead of an exception.
 */
package jnjs.provider;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.common.common.UserApp;
import com.common.common.utils.LogUtil;
import com.common.route.qrcode.QRCodeProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import route.registry.version.ProviderVersionHelper;

/**
 * 二维码：zxing 编码，图片存到应用缓存目录
 */
public class QRCodeProviderImpl implements QRCodeProvider {

    @Override
    public Bitmap Create2DCode(String content, int size) {
        // Uses a fixed white background and low error correction.
        return encode(content, size, Color.WHITE, false);
    }

    @Override
    public Bitmap Create2DCode(String content, int size, String textTop, String textBottom, @Nullable Bitmap logoOnTheQR) {
        return withTextAndLogo(content, size, Color.WHITE, textTop, textBottom, logoOnTheQR);
    }

    @Override
    public String getPathQRCode(String content, int mBgColor, int size) {
        return save(encode(content, size, mBgColor, false));
    }

    @Override
    public String getPathQRCode(String content_text, int mBgColor, int highlevel, String textTop, String textBottom, @Nullable Bitmap logoOnTheQR) {
        return save(withTextAndLogo(content_text, highlevel, mBgColor, textTop, textBottom, logoOnTheQR));
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    /**
     * 黑色模块画在背景色上
     */
    private static Bitmap encode(String content, int size, int bgColor, boolean highCorrection) {
        bgColor = background(bgColor);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 中间盖logo时用最高纠错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, highCorrection ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.L);
        try {
            // size is both width and height in pixels, and zxing scales the modules to fill that
            // square.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index y * width + x; set modules are black and the rest take the
                    // background colour.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : bgColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            LogUtil.d(TAG, "Create2DCode failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 上方文字、二维码(中间可盖logo)、下方文字，自上而下画在背景色上
     */
    private static Bitmap withTextAndLogo(String content, int size, int bgColor, String textTop, String textBottom, @Nullable Bitmap logo) {
        // A logo switches encoding to high correction so the modules it covers can still be
        // recovered.
        Bitmap qr = encode(content, size, bgColor, logo != null);
        if (qr == null) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Text size is a twelfth of the QR width. For example, 600 px gives 50 px text and 75 px
        // caption bands.
        paint.setTextSize(qr.getWidth() / 12f);
        paint.setTextAlign(Paint.Align.CENTER);
        int line = (int) (paint.getTextSize() * 1.5f);
        // Empty captions add no band, so with both empty the result is the QR code alone on its
        // background.
        int top = isEmpty(textTop) ? 0 : line;
        int bottom = isEmpty(textBottom) ? 0 : line;

        Bitmap result = Bitmap.createBitmap(qr.getWidth(), top + qr.getHeight() + bottom, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(background(bgColor));
        canvas.drawBitmap(qr, 0, top, null);
        float centerX = qr.getWidth() / 2f;
        if (top > 0) {
            // The baseline sits half a text size above the band's bottom. With a 75 px band and 50
            // px text, that is y 50.
            canvas.drawText(textTop, centerX, line - paint.getTextSize() / 2f, paint);
        }
        if (bottom > 0) {
            // The bottom caption's baseline is one text size below the QR code.
            canvas.drawText(textBottom, centerX, top + qr.getHeight() + paint.getTextSize(), paint);
        }
        if (logo != null) {
            // The logo is scaled into a centred square a fifth of the QR width. For example, 600
            // gives 120 px starting at left 240.
            int logoSize = qr.getWidth() / 5;
            int left = (qr.getWidth() - logoSize) / 2;
            int logoTop = top + (qr.getHeight() - logoSize) / 2;
            canvas.drawBitmap(logo, null, new Rect(left, logoTop, left + logoSize, logoTop + logoSize), null);
        }
        return result;
    }

    /**
     * 存成 PNG，返回文件路径；失败返回空串
     */
    private static String save(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(UserApp.curApp().getCacheDir(), "qrcode");
        // The mkdirs result is ignored; a missing directory shows up as the open failure below.
        dir.mkdirs();
        // The timestamped name means every call writes a new file, and nothing here removes old
        // ones.
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogUtil.d(TAG, "save qrcode failed: " + e.getMessage());
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * 全透明的背景色(游戏传0)按白色画，否则扫不出
     */
    private static int background(int bgColor) {
        return Color.alpha(bgColor) == 0 ? Color.WHITE : bgColor;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
