package com.common.route.qrcode;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import route.registry.provider.ProviderVersionSource;

/**
 * The two getPathQRCode overloads return a file path, while Create2DCode returns the bitmap
 * itself.
 */
public interface QRCodeProvider extends ProviderVersionSource {
    /**
     * Implicitly public static final and shared by every implementation.
     */
    String TAG = "COM-QRCodeProvider";

    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @param size    二维码尺寸(宽=高=size)
     * @return 二维码 Bitmap
     */
    Bitmap Create2DCode(String content, int size);

    /**
     * 生成带标题和底部信息的二维码
     *
     * @param content     二维码内容
     * @param size        二维码尺寸(宽=高=size)
     * @param textTop     二维码上方的文字
     * @param textBottom  二维码下方的文字
     * @param logoOnTheQR 二维码中间的logo(最好是圆角形状的) 可空
     * @return 二维码 Bitmap
     */
    Bitmap Create2DCode(String content, int size, String textTop, String textBottom, @Nullable Bitmap logoOnTheQR);

    /**
     * 生成二维码(存到文件)
     *
     * @param content  二维码内容
     * @param size     二维码尺寸(宽=高=size)
     * @param mBgColor 背景颜色
     * @return 二维码 图片的文件路径
     */
    String getPathQRCode(String content, int mBgColor, int size);

    /**
     * 生成二维码(存到文件)
     *
     *  @param content_text 二维码内容
     * @param mBgColor 背景颜色
     * @param highlevel 高度
     * @param textTop     二维码上方的文字
     * @param textBottom  二维码下方的文字
     * @param logoOnTheQR 二维码中间的logo(最好是圆角形状的) 可空
     * @return 二维码 图片的文件路径
     */
    String getPathQRCode(String content_text, int mBgColor, int highlevel, String textTop, String textBottom, @Nullable Bitmap logoOnTheQR);

    String getProviderVersion();
}
