/*
 * Runs an interstitial slot on the shared full-screen base. Adapters come from the "inters" class
 * list, are built by reflection, and report back through AdRequestListener. Their events pass to
 * the base and to the caller's InterstitialCallback. show reports the request and plays a loaded
 * ad under a display timeout; otherwise it drops a stale bid winner and asks for a reload. The
 * controller also records the orientation at each show and the one reported later, which
 * needReload compares for adapters that reload on configuration change.
 */
package ads.banner;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.listener.AdRequestListener;
import ads.core.listener.InterstitialCallback;
import ads.mediation.AdsFacade;

import com.jh.adapters.AdsAdapterBase;
import com.jh.adapters.BaseInterstitialAdapter;
import com.jh.utils.AdsTestUtil;

import java.lang.reflect.Constructor;
import java.util.List;

public class InterstitialController extends FullScreenAdBase implements
        AdRequestListener {

    String logTag = "DAUInterstitialController";
    Context appContext;
    InterstitialCallback listener;

    /**
     * Both start as portrait; mLoadOrientation is refreshed at the end of each show and
     * mShowOrientation by onConfigChanged.
     */
    private int mLoadOrientation = Configuration.ORIENTATION_PORTRAIT;
    private int mShowOrientation = Configuration.ORIENTATION_PORTRAIT;

    public InterstitialController(InterstitialConfig config, Context appContext,
            InterstitialCallback listener) {
        this.config = config;
        this.appContext = appContext;
        this.listener = listener;
        this.AdType = "inters";
        // The adapter list is fetched while AdType is still "inters", before the renaming below,
        // so the play variants use the same adapter classes.
        adapters = (List) AdsFacade.getInstance().getAdapterClass().get(AdType);
        // adzCode is matched by substring, and "2" or "3" wins over "4". "a24" becomes "play
        // inters", "a4" becomes "tplay inters", and anything else stays "inters".
        if (config.adzCode.contains("2") || config.adzCode.contains("3")) {
            AdType = "play inters";
        } else if (config.adzCode.contains("4")) {
            AdType = "tplay inters";
        }
        config.AdType = AdType;
        super.init(appContext);
        initBid(appContext);
    }

    private int getShowOutTime() {
        if (currentAdapter != null) {
            return currentAdapter.getShowOutTime();
        }
        return defaultShowOutTime;
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(logTag + "-" + AdType + "-" + msg);
    }

    /**
     * True only when the adapter opts into reloading on configuration change and the last reported
     * orientation differs from the one recorded at the previous show, for example recorded as
     * portrait and now landscape.
     */
    private boolean needReload(BaseInterstitialAdapter adapter) {
        if (adapter.reLoadByConfigChang()
                && mShowOrientation != mLoadOrientation) {
            return true;
        }
        return false;
    }

    private void reportIntersBack() {
        log("DAUInterstitialController reportIntersBack");
        if (config == null) {
            return;
        }
        super.reportPlatformBack();
    }

    /**
     * Unlike reportIntersBack this has no null-config check; show checks config before calling it.
     */
    private void reportIntersRequest() {
        log("DAUInterstitialController reportIntersRequest");
        super.reportPlatformRequest();
    }

    private void setBidClosed() {
        super.onAdClosed(adapter);
    }

    /**
     * Returns quietly when close has already cleared the context.
     */
    private void setOrientation() {
        if (appContext == null || appContext.getResources() == null) {
            return;
        }
        mLoadOrientation = appContext.getResources().getConfiguration().orientation;
    }

    /**
     * If onShowAd has not cancelled it within the show-out time, the adapter gets onShowDelay,
     * event 4 and handle(0). It is then dropped, so this acts at most once per adapter.
     */
    private Runnable TimeShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentAdapter != null) {
                currentAdapter.onShowDelay();
                int currentId = currentAdapter.getAdPlatId();
                log(" inter TimeShowRunnable platId " + currentId);
                currentAdapter.adsOnNewEvent(4);
                currentAdapter.handle(0);
                currentAdapter = null;
            }
        }
    };

    /**
     * Only drops the context; the adapters and the base's state are left as they are.
     */
    @Override
    public void close() {
        appContext = null;
    }

    /**
     * Adapter classes need a public constructor taking (Context, InterstitialConfig, AdPlatConfig,
     * AdRequestListener); any failure returns null.
     */
    @Override
    public AdsAdapterBase newDAUAdsdapter(Class<?> forName, AdPlatConfig platform) {
        try {
            Constructor<?> cons = forName
                    .getConstructor(Context.class,
                            InterstitialConfig.class, AdPlatConfig.class,
                            AdRequestListener.class);
            AdsAdapterBase adapter = (BaseInterstitialAdapter) cons.newInstance(
                    appContext, config, platform, this);
            return adapter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void notifyReceiveAdFailed(String failMessage) {
        listener.onReceiveAdFailed(failMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBidPrice(BaseInterstitialAdapter adapter) {
        super.onAdBidPrice(adapter);
    }

    @Override
    public void onClickAd(BaseInterstitialAdapter adapter) {
        listener.onClickAd();
    }

    /**
     * The caller hears the close first, then the base, and then a new load begins.
     */
    @Override
    public void onCloseAd(BaseInterstitialAdapter adapter) {
        listener.onCloseAd();
        super.onAdClosed(adapter);
        requestAdapters();
    }

    public void onConfigChanged(int orientation) {
        mShowOrientation = orientation;
    }

    /**
     * Only the base is told here; the caller learns of failures through notifyReceiveAdFailed or a
     * failed show.
     */
    @Override
    public void onReceiveAdFailed(BaseInterstitialAdapter adapter, String msg) {
        log("onReceiveAdFailed adapter " + adapter);
        super.onAdFailedToLoad(adapter, msg);
    }

    @Override
    public void onReceiveAdSuccess(BaseInterstitialAdapter adapter) {
        super.onAdLoaded(adapter);
        listener.onReceiveAdSuccess();
    }

    /**
     * The timeout is cancelled before the show is reported, so a displayed ad is never treated as
     * delayed.
     */
    @Override
    public void onShowAd(BaseInterstitialAdapter adapter) {
        if (mHandler != null) {
            mHandler.removeCallbacks(TimeShowRunnable);
        }
        reportIntersBack();
        listener.onShowAd();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    /**
     * Does nothing without a config. When nothing is loaded, a leftover bid winner is cleared and
     * a reload runs if needRequest is set, but the caller gets no callback. The orientation is
     * recorded on every path past the config check.
     */
    public void show() {
        if (config == null) {
            return;
        }
        reportIntersRequest();
        if (isLoaded()) {
            log(" show ");
            super.show(new FullScreenShowCallback() {
                @Override
                public void onAdFailedToShow(String failMessage) {
                    listener.onReceiveAdFailed(failMessage);
                }

                @Override
                public void onAdSuccessShow() {
                    mHandler.postDelayed(
                            TimeShowRunnable, getShowOutTime());
                }
            });
        } else {
            log(" show false to load ");
            if (isBidLoadSuccess()) {
                setBidFalse();
                setSelectAdapter(null);
            }
            if (needRequest) {
                requestAdapters();
            }
        }
        setOrientation();
    }
}
