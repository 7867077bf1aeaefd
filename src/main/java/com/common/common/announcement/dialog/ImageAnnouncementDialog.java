/*
 * Image announcement dialog. When first created, it loads a saved PNG, sizes its window to the
 * screen and to the picture's proportions, dims the background, and wires a click view to the base
 * class's handleClick. setImagePath must be called before show(), since onCreate reads it.
 */
package com.common.common.announcement.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.common.common.utils.CommonUtil;
import com.common.common.utils.ImageUtil;

import java.io.File;

public class ImageAnnouncementDialog extends AnnouncementBaseDialog {

    private String imagePath;

    public ImageAnnouncementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setupView(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(context.getResources().getIdentifier("layout_announcement_image_dialog", "layout", context.getPackageName()));
        setCancelable(false);
        File fileExternalFilesDir = context.getExternalFilesDir(null);
        // The image is read from the app's external files directory as imagePath plus .png, so
        // imagePath is a base name, not a full path.
        File file = new File(fileExternalFilesDir, imagePath + ".png");
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Decoding also fills options.outWidth and outHeight, which feed the ratio below.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
//        options.outHeight是图片的高
//        options.outWidth是图片的宽
//        options.outMimeType是图片的类型
        float ratio = Double.valueOf(ImageUtil.calculateRatio(options.outWidth, options.outHeight, 2)).floatValue();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // 默认尺寸
        int width = CommonUtil.dip2px(context, 300);
        int height = CommonUtil.dip2px(context, 400);
        int titleHeight = CommonUtil.dip2px(context, 60);
        // 竖屏
        if (screenWidth <= screenHeight && screenWidth > 0) {
            // Portrait: the width is 83% of the screen, and the height follows the picture ratio
            // plus a fixed title strip. For example, a 1080 px wide screen gives 896. With a ratio
            // of 0.75 and a 180 px title strip, 896 / 0.75 = 1194, plus 180 gives 1374.
            width = (int) (dm.widthPixels * 0.83);
            height = (int) (width / ratio) + titleHeight;
        } // 横屏
        else if (screenHeight <= screenWidth && screenHeight > 0) {
            // Landscape: the height is 83% of the screen, and the title strip is subtracted before
            // the width is scaled by the ratio. For example, a 1080 px high screen gives 896, and
            // (896 - 180) * 1.5 = 1074. If both screen sizes are 0, the default size is kept.
            height = (int) (dm.heightPixels * 0.83);
            width = (int) ((height - titleHeight) * ratio);
        }
        // Clamping keeps the window inside the screen, which can change its proportions.
        if (width > screenWidth) {
            width = screenWidth;
        }
        if (height > screenHeight) {
            height = screenHeight;
        }
        log("width:" + screenWidth + ",height:" + screenHeight
                + ",dialogWidth:" + width + ",dialogHeight:" + height
                + ",otherHeight:" + titleHeight);
        params.width = width;
        params.height = height;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        int imageId = context.getResources().getIdentifier("announcement_image", "id", context.getPackageName());
        int clickId = context.getResources().getIdentifier("announcement_click", "id", context.getPackageName());
        ImageView imageView = findViewById(imageId);
        imageView.setImageBitmap(bitmap);

        View viewClick = findViewById(clickId);
        viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView(getContext());
    }
}
