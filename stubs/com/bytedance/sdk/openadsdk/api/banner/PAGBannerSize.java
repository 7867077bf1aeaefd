// Stand-in for the Pangle (PAG) ad SDK (not served): only the members the adapters call. A load calls back on the main thread; the banner is a plain placeholder view that reports shown when attached.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);

    final int width;
    final int height;

    public PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
