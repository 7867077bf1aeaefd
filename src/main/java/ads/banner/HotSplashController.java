/*
 * Drives a hot-start splash ad on the shared full-screen base. Adapters come from the "hotSplash"
 * class list and are built by reflection into the given container. Load, bid, failure and close
 * events from adapters are forwarded both to the base and to the caller's SplashCallback. show
 * plays a loaded ad and arms a timeout that gives up on an adapter which never reports onShowAd.
 * When nothing is loaded or there is no config, the caller gets onCloseAd at once so it can carry
 * on.
 */
package ads.banner;

import android.content.Context;
import android.view.ViewGroup;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.listener.HotSplashListener;
import ads.core.listener.SplashCallback;
import ads.mediation.AdsFacade;

import com.jh.adapters.AdsAdapterBase;
import com.jh.adapters.SplashAdapterBase;
import com.jh.utils.AdsTestUtil;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Hot start
 */
public class HotSplashController extends FullScreenAdBase implements HotSplashListener {

    String logTag = "DAUHotSplashController";
    Context appContext;
    SplashCallback listener;
    ViewGroup adContainer;

    public HotSplashController(ViewGroup adContainer, SplashConfig config, Context appContext,
            SplashCallback listener) {
        this.config = config;
        this.appContext = appContext;
        this.listener = listener;
        this.adContainer = adContainer;
        // AdType "HotSplash" labels logs and the config, while the adapter list is looked up under
        // the separate key "hotSplash".
        AdType = "HotSplash";
        config.AdType = AdType;
        adapters = (List) AdsFacade.getInstance().getAdapterClass().get("hotSplash");
        super.init(appContext);
        initBid(appContext);
    }

    /**
     * Time in ms the shown adapter has to confirm display; falls back to the base's
     * defaultShowOutTime when no adapter is current.
     */
    private int getShowOutTime() {
        if (currentAdapter != null) {
            return currentAdapter.getShowOutTime();
        }
        return defaultShowOutTime;
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(logTag + "-" + AdType + "-" + msg);
    }

    private void setBidClosed() {
        super.onAdClosed(adapter);
    }

    /**
     * Armed after a successful show. If onShowAd has not cancelled it first, the current adapter
     * is sent event 4 and handle(0) and then dropped, so a second firing does nothing.
     */
    private Runnable TimeShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentAdapter != null) {
                int currentId = currentAdapter.getAdPlatId();
                log("hotSplash TimeShowRunnable platId " + currentId);
                currentAdapter.adsOnNewEvent(4);
                currentAdapter.handle(0);
                currentAdapter = null;
            }
        }
    };

    /**
     * Adapter classes need a public constructor taking (ViewGroup, Context, SplashConfig,
     * AdPlatConfig, HotSplashListener); any reflection or constructor failure yields null.
     */
    @Override
    public AdsAdapterBase newDAUAdsdapter(Class<?> forName, AdPlatConfig platform) {
        try {
            Constructor<?> cons = forName
                    .getConstructor(ViewGroup.class, Context.class, SplashConfig.class,
                            AdPlatConfig.class, HotSplashListener.class);
            SplashAdapterBase adapter = (SplashAdapterBase) cons
                    .newInstance(adContainer, appContext, config, platform, this);
            return adapter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBidPrice(SplashAdapterBase adapter) {
        super.onAdBidPrice(adapter);
    }

    @Override
    public void notifyReceiveAdFailed(String failMessage) {
        listener.onReceiveAdFailed(failMessage);
    }

    @Override
    public void onReceiveAdSuccess(SplashAdapterBase adapter) {
        log("onReceiveAdSuccess");
        super.onAdLoaded(adapter);
        listener.onReceiveAdSuccess();
    }

    /**
     * Cancels the pending timeout before reporting display, so TimeShowRunnable cannot fire for an
     * ad that did show.
     */
    @Override
    public void onShowAd(SplashAdapterBase adapter) {
        if (mHandler != null) {
            mHandler.removeCallbacks(TimeShowRunnable);
        }
        log("onShowAd ");
        listener.onShowAd();
        reportHotSplashBack();
    }

    @Override
    public void onClickAd(SplashAdapterBase adapter) {
        log("onClickAd ");
        listener.onClickAd();
    }

    /**
     * The caller hears the close first, then the base is told, then requestAdapters starts the
     * next load.
     */
    @Override
    public void onCloseAd(SplashAdapterBase adapter) {
        log("onCloseAd ");
        listener.onCloseAd();
        super.onAdClosed(adapter);
        requestAdapters();
    }

    /**
     * Failures go to both the base and the caller; notifyReceiveAdFailed is a second route,
     * through which the base reports.
     */
    @Override
    public void onReceiveAdFailed(SplashAdapterBase adapter, String msg) {
        log("onReceiveAdFailed ");
        super.onAdFailedToLoad(adapter, msg);
        listener.onReceiveAdFailed(msg);
    }

    public void remove() {
        close();
    }

    /**
     * Both report helpers do nothing without a config.
     */
    public void reportHotSplashBack() {
        if (config == null) {
            return;
        }
        super.reportPlatformBack();
    }

    public void reportHotSplashRequest() {
        if (config == null) {
            return;
        }
        super.reportPlatformRequest();
    }

    /**
     * The request is reported before the loaded check. A missing config, a failed show or nothing
     * loaded each end with onCloseAd; on success the show-out timeout is posted.
     */
    public void show() {
        if (config == null) {
            listener.onCloseAd();
            return;
        }
        reportHotSplashRequest();
        if (isLoaded()) {
            super.show(new FullScreenShowCallback() {
                @Override
                public void onAdFailedToShow(String failMessage) {
                    listener.onCloseAd();
                }

                @Override
                public void onAdSuccessShow() {
                    mHandler.postDelayed(TimeShowRunnable, getShowOutTime());
                }
            });
        } else {
            log(" show false to load ");
            // A bid winner that did not become a loaded ad is discarded so the next round starts
            // fresh; a reload runs only if the base has set needRequest.
            if (isBidLoadSuccess()) {
                setBidFalse();
                setSelectAdapter(null);
            }
            if (needRequest) {
                requestAdapters();
            }
            listener.onCloseAd();
        }
    }

}
