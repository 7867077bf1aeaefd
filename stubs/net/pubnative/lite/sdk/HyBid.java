// Stand-in for the HyBid (Verve) SDK (not served): only the members HyBidInitManager calls. Initialisation calls back on the main thread.
package net.pubnative.lite.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HyBid {
    public static void initialize(String appToken, Application application, InitialisationListener listener) {
        // Success here depends only on the token being non-empty, while HyBid itself contacts its
        // servers.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitialisationFinished(!TextUtils.isEmpty(appToken)));
    }

    public static void setCoppaEnabled(boolean enabled) {
    }

    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }
}
