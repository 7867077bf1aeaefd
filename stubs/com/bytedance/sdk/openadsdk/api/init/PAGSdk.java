// Stand-in for the Pangle (PAG) ad SDK (not served): only the members the adapters call. A load calls back on the main thread; the banner is a plain placeholder view that reports shown when attached.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class PAGSdk {
    /** The application context once initialised; banners are built on it. */
    public static Context context;

    /**
     * Takes the app id directly, whereas the Pangle SDK's init takes it inside a PAGConfig.
     */
    public static void init(Context ctx, String appId, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.fail(-1, "empty app id");
                return;
            }
            context = ctx.getApplicationContext();
            callback.success();
        });
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
