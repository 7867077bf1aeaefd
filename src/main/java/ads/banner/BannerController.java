/*
 * Runs a banner ad slot. It builds banner adapters by reflection from the class list registered
 * under "banner" and lets the inherited waterfall and bidding pick one. The winner is hosted
 * inside a BannerRootLayout, which the caller places via getAdView. load starts bidding, show
 * rebuilds the root view and starts the waterfall, and adapter events come back through the
 * AdzConfig methods here. Only one adapter is kept: onShowAd finishes the old one before adopting
 * the new one. An optional close button hides the banner and pauses refresh, then schedules a
 * delayed resume; pause, resume, close and destroy manage the shared scheduler and view.
 */
package ads.banner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;
import adsdk.core.AdCallbacks.AdzConfig;
import ads.core.listener.BannerCallback;
import ads.mediation.AdsFacade;

import com.common.common.utils.CommonUtil;
import com.jh.adapters.AdsAdapterBase;
import com.jh.adapters.BaseBannerAdapter;
import com.jh.utils.AdsTestUtil;
import com.jh.view.BannerRootLayout;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * banner
 */
public class BannerController extends BannerWaterfall implements
        AdzConfig {

    String logTag = "DAUBannerController";
    Context appContext;
    BannerCallback listener;
    /**
     * Root view that adapters draw into; close removes it from its parent and sets it to null, and
     * show creates a new one.
     */
    BannerRootLayout bannerView;

    public BannerController(BannerConfig config, Context appContext,
            BannerCallback listener) {
        this.config = config;
        this.appContext = appContext;
        this.listener = listener;
        // AdType is set before it is copied into the config and used as the key into the facade's
        // adapter class map, so this order matters.
        this.AdType = "banner";
        config.AdType = AdType;
        adapters = (List) AdsFacade.getInstance().getAdapterClass().get(AdType);
        super.init(appContext);
        initBid(appContext);
    }

    /**
     * Returns null until show has run, and again after close or destroy.
     */
    public RelativeLayout getAdView() {
        return bannerView;
    }

    @Override
    protected View getBannerRootView() {
        return bannerView;
    }

    /**
     * Only starts the bidding round; displaying the banner still needs show.
     */
    public void load() {
        startRequestBid();
    }

    /**
     * Milliseconds to keep the banner hidden after its close button is tapped. It uses the current
     * adapter's own value when one is set, else the config's banCloseTime scaled by 1000, so 20
     * becomes 20000 and 2.5 becomes 2500 (intValue truncates).
     */
    private int getBannerCloseTime() {
        if (adapter != null) {
            return ((BaseBannerAdapter) adapter).getBannerCloseTime();
         
        } else{
    		return new Double(((BannerConfig)config).banCloseTime*1000.0).intValue();
        }
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(logTag + "-" + AdType + "-" + msg);
    }

    // 根据关闭间隔 时间 ，设置自动刷新广告
    private Runnable refreshBannerRunnable = new Runnable() {

        // Posted by the close-button handler after the hide delay. resume restarts refresh, then
        // the hidden banner is made visible again; if close has since cleared bannerView, only
        // resume runs.
        @Override
        public void run() {
            resume();
            if (bannerView != null) {
                bannerView.setVisibility(RelativeLayout.VISIBLE);
            }
        }
    };

    /**
     * The adapter class must declare a public constructor taking exactly (ViewGroup, Context,
     * BannerConfig, AdPlatConfig, AdzConfig). Any failure, from a missing constructor to an
     * exception thrown inside it, is printed and turned into null. The current bannerView is
     * passed as the parent and this controller as the callback target.
     */
    @Override
    public AdsAdapterBase newDAUAdsdapter(Class<?> forName, AdPlatConfig platform) {
        try {
            Constructor<?> cons = forName
                    .getConstructor(ViewGroup.class, Context.class,
                            BannerConfig.class, AdPlatConfig.class,
                            AdzConfig.class);
            BaseBannerAdapter adapter = (BaseBannerAdapter) cons.newInstance(bannerView,
                    appContext, config, platform, this);
            return adapter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The only place in this class that reports a load failure to the caller.
     */
    @Override
    protected void notifyReceiveAdFailed(String failMessage) {
        listener.onReceiveAdFailed(failMessage);
    }

    /**
     * Lets the current adapter consume the back press; returns false when there is none.
     */
    public boolean onBackPressed() {
        if (adapter != null) {
            return adapter.onBackPressed();
        }
        return false;
    }

    /**
     * Bid results go back to the waterfall base, which decides the winner.
     */
    @Override
    public void onBidPrice(BaseBannerAdapter adapter) {
        super.notifyBidAdapterLoad(adapter);
    }

    @Override
    public void onClickAd(BaseBannerAdapter adapter) {
        listener.onClickAd();
    }

    @Override
    public void onCloseAd(BaseBannerAdapter adapter) {
        listener.onCloseAd();
    }

    /**
     * A failed adapter is detached and finished but not reported to the listener here, and this
     * method leaves this.adapter untouched.
     */
    @Override
    public void onReceiveAdFailed(BaseBannerAdapter adapter, String msg) {
        if (adapter != null) {
            adapter.setReaAdListener(null);
            adapter.finish();
        }
    }

    @Override
    public void onReceiveAdSuccess(BaseBannerAdapter adapter) {
        listener.onReceiveAdSuccess();
    }

    /**
     * Runs once an adapter has actually displayed; nothing happens when the view or context is
     * already gone after close or destroy.
     */
    @Override
    public void onShowAd(BaseBannerAdapter adapter) {
        if (bannerView != null && appContext != null) {
            // 显示关闭按钮
            if (adapter != null && adapter.showCloseBtn &&
                    ((BannerConfig)config).closeBtn == 1) {
                Button closeBtn = getCloseButton(appContext, bannerView);
                bannerView.addView(closeBtn);
            }

            log("onShowAd------this.adapter 111 : " + this.adapter);
            // The previously shown adapter is detached and finished before the new one takes its
            // place, so at most one banner adapter stays current.
            if (this.adapter != null) {
                this.adapter.setReaAdListener(null);
                this.adapter.finish();
                this.adapter = null;
            }

            this.adapter = adapter;
            log("onShowAd------this.adapter 222 : " + this.adapter);
            listener.onShowAd();
        }
    }
    /**
     *  add Close Button
     */

    private Button getCloseButton(Context context, View bannerView) {
        // Looks up the close icon by name in the host app's package and builds a fixed 20dp square
        // button wired to closeBtnClick.
        int res = getResourcesID(context, "drawable", "ic_ad_close");
        Drawable dr = context.getResources().getDrawable(res);
        Button closeBtn = new Button(context);
        closeBtn.setBackgroundDrawable(dr);
        closeBtn.setPadding(0, 0, 0, 0);
        closeBtn.setOnClickListener(closeBtnClick);
        int width = CommonUtil.dip2px(context, 20);
        int height = CommonUtil.dip2px(context, 20);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);

        int rootViewId = bannerView.getId();
        // -1 is View.NO_ID. Without an id, the button is pinned to the parent's top-right corner;
        // the rule value -1 is RelativeLayout.TRUE. Otherwise it is aligned to the banner view's
        // own top and right edges by id.
        if (rootViewId == -1) {
            p.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            p.addRule(RelativeLayout.ALIGN_TOP, rootViewId);
            p.addRule(RelativeLayout.ALIGN_RIGHT, rootViewId);
        }

        p.setMargins(0, 0, 0, 0);
        closeBtn.setLayoutParams(p);
        return closeBtn;
    }

    private int getResourcesID(Context context, String type, String name) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        Resources resources = context.getResources();
        return resources.getIdentifier(name, type, appInfo.packageName);
    }

    /**
     * Tapping close hides the banner and pauses refresh, then schedules refreshBannerRunnable
     * after the close time. Any close time under 15 s is raised to one minute: 10000 becomes
     * 60000, while 20000 is kept. The listener hears onCloseAd even when the view is already gone.
     */
    private View.OnClickListener closeBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (bannerView != null) {
                bannerView.setVisibility(RelativeLayout.GONE);
                pause();
                int time = getBannerCloseTime();
                if (time < 15000) {
                    time = 60000; // 一分钟轮播一次
                }

                // A new Handler is made on each tap and binds to the looper of the thread
                // delivering the click.
                Handler mHandler = new Handler();
                mHandler.postDelayed(refreshBannerRunnable, time);
            }
            listener.onCloseAd();
        }
    };

    /**
     * Does everything close does, then drops the context as well.
     */
    public void destroy() {
        close();
        this.appContext = null;
    }

    /**
     * The adapter is finished first, then the refresh scheduler is shut down so no queued request
     * fires, then the view is detached and dropped. Leaving scheduler null means resume, which
     * only rebuilds a scheduler that exists and is shut down, will not restart refresh on its own.
     */
    public void close() {
        if (this.adapter != null) {
            this.adapter.setReaAdListener(null);
            this.adapter.finish();
            this.adapter = null;
        }

        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }

        if (requestTask != null) {
            requestTask = null;
        }

        if (bannerView != null) {
            bannerView.removeAllViews();
            ViewGroup vp = (ViewGroup) bannerView.getParent();
            if (vp != null) {
                vp.removeView(bannerView);
            }
            bannerView = null;
        }

    }

    /**
     * Stops the refresh scheduler unless the current banner adapter refreshes on a cycle longer
     * than ten minutes (600000 ms). With no adapter, a non-banner adapter or a refresh time of
     * 30000, refresh stops; with 900000 the scheduler keeps running. The adapter itself is paused
     * in every case.
     */
    public void pause() {
        if ((this.adapter == null)
                || !(this.adapter instanceof BaseBannerAdapter)
                || ((BaseBannerAdapter) this.adapter).getBannerRefreshTime() <= 10 * 60 * 1000) {
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
        }
        if (adapter != null) {
            adapter.onPause();
        }
    }

    /**
     * Uses the same ten-minute test as pause. It only replaces a scheduler that exists and was
     * shut down, with a fresh single-thread pool running a new RequestTask after 5000 ms; a null
     * scheduler, as close leaves it, is not recreated.
     */
    public void resume() {
        if ((this.adapter == null)
                || !(this.adapter instanceof BaseBannerAdapter)
                || ((BaseBannerAdapter) this.adapter).getBannerRefreshTime() <= 10 * 60 * 1000) {
            if (scheduler != null && scheduler.isShutdown()) {
                scheduler = null;
                scheduler = Executors.newScheduledThreadPool(1);
                if (requestTask != null) {
                    requestTask = null;
                }
                requestTask = new RequestTask();
                scheduler.schedule(requestTask, 5000, TimeUnit.MILLISECONDS);
            }
        }
        if (adapter != null) {
            adapter.onResume();
        }
    }

    /**
     * close always leaves bannerView null, so each show builds a new root layout, and callers must
     * fetch getAdView again after show.
     */
    public void show() {
        close();
        if (bannerView == null) {
            bannerView = new BannerRootLayout(appContext);
        }
        bannerView.setVisibility(RelativeLayout.VISIBLE);
        AdsFacade.getInstance().fbBannerRota = true;
        startRequestAd();
    }

    /**
     * @param isHighMemory 高内存Sdk是否需要加载Banner
     */
    public void show(boolean isHighMemory) {
        // The high-memory flag is stored before close and the request start, so the new waterfall
        // round sees it.
        setHighMemorySDK(isHighMemory);
        close();
        if (bannerView == null) {
            bannerView = new BannerRootLayout(appContext);
        }
        bannerView.setVisibility(RelativeLayout.VISIBLE);
        AdsFacade.getInstance().fbBannerRota = true;
        startRequestAd();
    }

    public void startRequestAd() {
        super.startRequestAd(0);
    }
}
