/*
 * Creates QR codes through a QRCodeProvider from the RouteRegistry, either as a path string or as
 * a Bitmap; without a provider the results are an empty string and null.
 */
package com.common.common.helper;

import android.graphics.Bitmap;

import com.common.route.qrcode.QRCodeProvider;
import route.registry.RouteRegistry;

public class QrCodeHelper {
    public static String createQrCode(String url, int size, int bgColor) {
        QRCodeProvider provider = RouteRegistry.getInstance().getSingleProvider(QRCodeProvider.class);
        if (provider != null) {
            // The provider takes bgColor before size, the reverse of this method's parameter
            // order.
            return provider.getPathQRCode(url, bgColor, size);
        } else {
            return "";
        }
    }

    public static Bitmap create2DCode(String url, int width) {
        QRCodeProvider provider = RouteRegistry.getInstance().getSingleProvider(QRCodeProvider.class);
        if (provider != null) {
            return provider.Create2DCode(url, width);
        } else {
            return null;
        }
    }
}
