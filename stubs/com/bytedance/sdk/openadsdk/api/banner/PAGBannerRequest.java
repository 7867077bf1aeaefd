// Stand-in for the Pangle (PAG) ad SDK (not served): only the members the adapters call. A load calls back on the main thread; the banner is a plain placeholder view that reports shown when attached.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
