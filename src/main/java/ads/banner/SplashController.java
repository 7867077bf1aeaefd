/*
 * Controls a cold-start splash ad on the banner waterfall base. Adapters come from the "splash"
 * class list and are built by reflection into the given container. Bidding starts as soon as the
 * controller is constructed, and show then starts the waterfall. The adapter that reports a
 * successful load becomes the current one, used for back presses, pause, resume and close. Once
 * remove has cleared the listener, every callback to the caller is skipped; a private
 * SharedPreferences file named TEST_SPLASH holds integer test settings.
 */
package ads.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.ViewGroup;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.SplashConfig;
import ads.core.listener.SplashCallback;
import adsdk.core.listener.SplashListener;
import ads.mediation.AdsFacade;

import com.jh.adapters.AdsAdapterBase;
import com.jh.adapters.BaseSplashAdapter;
import com.jh.utils.AdsTestUtil;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Cold start
 */
public class SplashController extends BannerWaterfall implements SplashListener {

    private final String TAG = "DAUSplashController";

    Context appContext;
    ViewGroup adContainer;
    SplashCallback listener;

    public SplashController(ViewGroup adContainer, SplashConfig config, Context appContext,
            SplashCallback listener) {
        this.config = config;
        this.appContext = appContext;
        this.adContainer = adContainer;
        this.listener = listener;
        AdType = "Splash";
        config.AdType = AdType;
        // AdType "Splash" labels logs and the config, while adapters are looked up under the key
        // "splash".
        adapters = (List) AdsFacade.getInstance().getAdapterClass().get("splash");
        super.init(appContext);
        initBid(appContext);
        // Unlike the banner controller, bidding starts right here, before show is called.
        startRequestBid();
    }

    /**
     * Reads an int from the TEST_SPLASH preferences; returns 0 when the key was never set.
     */
    public int getTestPreference(Context appContext, String key) {

        SharedPreferences pres = appContext.getSharedPreferences("TEST_SPLASH",
                Context.MODE_PRIVATE);

        int value = pres.getInt(key, 0);

        return value;
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(TAG + "-" + msg);
    }

    /**
     * commit writes synchronously, so a getTestPreference that follows sees the new value.
     */
    public void setTestPreference(Context appContext, String key, int value) {

        SharedPreferences pres = appContext.getSharedPreferences("TEST_SPLASH",
                Context.MODE_PRIVATE);
        Editor editor = pres.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * Finishes and drops the adapter that last loaded; the container, listener and context stay
     * until remove.
     */
    @Override
    public void close() {
        if (this.adapter != null) {
            this.adapter.finish();
            this.adapter = null;
        }
    }

    /**
     * Adapter classes need a public constructor taking (ViewGroup, Context, SplashConfig,
     * AdPlatConfig, SplashListener); any failure returns null.
     */
    @Override
    public AdsAdapterBase newDAUAdsdapter(Class<?> forName, AdPlatConfig platform) {
        try {
            Constructor<?> cons = forName
                    .getConstructor(ViewGroup.class, Context.class,
                            SplashConfig.class, AdPlatConfig.class,
                            SplashListener.class);
            AdsAdapterBase adapter = (BaseSplashAdapter) cons.newInstance(adContainer,
                    appContext, config, platform, this);
            return adapter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null listener means remove has run, so the failure is dropped.
     */
    @Override
    protected void notifyReceiveAdFailed(String failMessage) {
        if (listener == null) {
            return;
        }
        listener.onReceiveAdFailed(failMessage);
    }

    /**
     * Lets the current adapter consume the back press; returns false when none has loaded.
     */
    public boolean onBackPressed() {
        if (adapter != null) {
            return adapter.onBackPressed();
        }
        return false;
    }

    @Override
    public void onClickAd(BaseSplashAdapter adapter) {
        if (listener == null) {
            return;
        }
        listener.onClickAd();
    }

    @Override
    public void onCloseAd(BaseSplashAdapter adapter) {
        if (listener == null) {
            return;
        }
        listener.onCloseAd();
    }

    @Override
    public void onReceiveAdFailed(BaseSplashAdapter adapter, String msg) {
    }

    @Override
    public void onReceiveAdSuccess(BaseSplashAdapter adapter) {
        // The adapter is recorded before the listener check, so a later close still finishes it
        // even after remove.
        this.adapter = adapter;
        if (listener == null) {
            return;
        }
        listener.onReceiveAdSuccess();
    }

    @Override
    public void onShowAd(BaseSplashAdapter adapter) {
        if (listener == null) {
            return;
        }
        listener.onShowAd();
    }

    public void pause() {
        if (adapter != null) {
            adapter.onPause();
        }
    }

    /**
     * close runs first while the adapter is still set. Then the container, listener and context
     * are dropped, so callbacks that arrive afterwards are ignored.
     */
    public void remove() {
        close();
        if (adContainer != null) {
            adContainer = null;
        }

        if (listener != null) {
            listener = null;
        }

        if (appContext != null) {
            appContext = null;
        }
    }

    public void resume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }

    /**
     * Starts the inherited waterfall; bidding has been running since construction.
     */
    public void show() {
        startRequestAd();
    }

    public void startRequestAd() {
        super.startRequestAd(0);
    }
}
