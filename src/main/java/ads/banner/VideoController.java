/*
 * Controls one video slot. The constructor picks the "video" adapter classes, names the slot
 * "insertVideo" when videotype is 1, and passes itself as the request listener every adapter gets.
 * Adapter callbacks go first into the FullScreenAdBase round logic and then out to the
 * VideoListener. Closing an ad starts the next load round right away. show either displays a
 * loaded ad or, when none is ready, starts a new round and returns false.
 */
package ads.banner;

import android.content.Context;

import com.jh.adapters.AdsAdapterBase;
import com.jh.adapters.BaseVideoAdapter;
import com.jh.utils.AdsTestUtil;

import java.lang.reflect.Constructor;
import java.util.List;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;
import adsdk.core.listener.VideoAdRequestListener;
import ads.mediation.AdsFacade;
import ads.mediation.callback.VideoListener;

/**
 * 激励视频（videotype 0）和插屏视频（videotype 1）控制器，适配器取自 "video" 列表
 */
public class VideoController extends FullScreenAdBase implements VideoAdRequestListener {

    private final String logTag = "DAUVideoController";
    Context appContext;
    VideoListener listener;

    public VideoController(VideoConfig config, Context appContext, VideoListener listener) {
        this.config = config;
        this.appContext = appContext;
        this.listener = listener;
        AdType = config.videotype == 1 ? "insertVideo" : "video";
        config.AdType = AdType;
        adapters = (List) AdsFacade.getInstance().getAdapterClass().get("video");
        super.init(appContext);
        initBid(appContext);
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(logTag + "-" + AdType + "-" + msg);
    }

    @Override
    public AdsAdapterBase newDAUAdsdapter(Class<?> forName, AdPlatConfig platform) {
        try {
            // Adapters must declare a public constructor taking exactly (Context, VideoConfig,
            // AdPlatConfig, VideoAdRequestListener) and extend BaseVideoAdapter; any other shape
            // ends in null, and requestNext then skips that platform.
            Constructor<?> cons = forName.getConstructor(Context.class, VideoConfig.class,
                    AdPlatConfig.class, VideoAdRequestListener.class);
            return (BaseVideoAdapter) cons.newInstance(appContext, config, platform, this);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void notifyReceiveAdFailed(String failMessage) {
        listener.onVideoAdFailedToLoad(failMessage);
    }

    @Override
    public void close() {
        // Only the stored app context is dropped; config and queued adapters stay on the
        // controller.
        appContext = null;
    }

    /**
     * 没有加载好时返回 false，并在没有进行中的请求时重新请求
     */
    public boolean show() {
        if (config == null) {
            return false;
        }
        if (isLoaded()) {
            log(" show ");
            // The one-element array lets the anonymous callback set a flag that show can read
            // afterwards.
            final boolean[] shown = {false};
            super.show(new FullScreenShowCallback() {
                @Override
                public void onAdFailedToShow(String failMessage) {
                    listener.onVideoAdFailedToLoad(failMessage);
                }

                @Override
                public void onAdSuccessShow() {
                    shown[0] = true;
                }
            });
            // The result is meaningful only because the base show invokes the callback before
            // returning: true after a successful show, false after a failed one.
            return shown[0];
        }
        log(" show false to load ");
        if (isBidLoadSuccess()) {
            setBidFalse();
            setSelectAdapter(null);
        }
        // requestAdapters returns early while a walk is running, so repeated show calls during
        // loading do not stack up requests.
        requestAdapters();
        return false;
    }

    @Override
    public void onBidPrice(BaseVideoAdapter adapter) {
        super.onAdBidPrice(adapter);
    }

    @Override
    public void onClickAd(BaseVideoAdapter adapter) {
        listener.onVideoAdClicked();
    }

    @Override
    public void onCloseAd(BaseVideoAdapter adapter) {
        log("onCloseAd");
        listener.onVideoAdClosed();
        super.onAdClosed(adapter);
        // Reloads right after a close so the next show has an ad; ignored if a walk is already
        // running.
        requestAdapters();
    }

    @Override
    public void onReceiveAdFailed(BaseVideoAdapter adapter, String msg) {
        super.onAdFailedToLoad(adapter, msg);
    }

    @Override
    public void onReceiveAdSuccess(BaseVideoAdapter adapter) {
        // The base runs first, so for a waterfall ad isLoaded is already true when the listener
        // hears onVideoAdLoaded.
        super.onAdLoaded(adapter);
        listener.onVideoAdLoaded();
    }

    @Override
    public void onShowAd(BaseVideoAdapter adapter) {
        log("onShowAd");
    }

    @Override
    public void onVideoStarted(BaseVideoAdapter adapter) {
        // onBidAdStarted is called for every playback start, whether the playing ad came from
        // bidding or the waterfall.
        onBidAdStarted();
        listener.onVideoStarted();
    }

    @Override
    public void onVideoCompleted(BaseVideoAdapter adapter) {
        listener.onVideoCompleted();
    }

    @Override
    public void onVideoRewarded(BaseVideoAdapter adapter, String rewardName) {
        log("onVideoRewarded " + rewardName);
        listener.onVideoRewarded(rewardName);
    }
}
