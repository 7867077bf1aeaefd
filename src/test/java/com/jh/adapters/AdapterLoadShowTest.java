/*
 * Builds ad adapters directly with hand-made configs and a proxy listener that records each
 * callback name, then loads and shows them on a Robolectric activity and compares the recorded
 * order. load requests like the waterfall and retries once when the first request only starts the
 * SDK; loadAndShow clears the record, loads, shows and returns a copy of what arrived. Other tests
 * cover a display failure after load, reloading after finish, a bid-driven video, an empty unit id
 * and a show with nothing loaded.
 */
package com.jh.adapters;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.jh.utils.AdsBidType;

import org.json.JSONObject;

import ads.mediation.AdsFacade;
import adsdk.core.AdCallbacks;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.AdConfigs.VideoConfig;
import adsdk.core.listener.AdRequestListener;
import adsdk.core.listener.HotSplashListener;
import adsdk.core.listener.SplashListener;
import adsdk.core.listener.VideoAdRequestListener;
import jnjs.bidding.auction.BidResultParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each ad type loads and shows through the adapters (as the controllers build and drive them),
 * with the SDK stand-ins answering.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterLoadShowTest {
    private Activity act;
    private RelativeLayout root;
    /**
     * Callback names in arrival order, shared by every proxy, so it is cleared before each adapter
     * is checked.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A set-up activity whose RelativeLayout root is passed to the banner and splash adapters.
        act = Robolectric.buildActivity(Activity.class).setup().get();
        root = new RelativeLayout(act);
        act.setContentView(root);
    }

    /** A controller's listener that records which callbacks arrive. */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods are answered here so equals, hashCode and toString are never
            // recorded; any other call is recorded by name and returns null, which only suits
            // methods that return void or an object.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "listener";
            }
            events.add(method.getName());
            return null;
        }));
    }

    private static AdPlatConfig plat(int platId, String ids) {
        AdPlatConfig plat = new AdPlatConfig();
        plat.platId = platId;
        // adIdVals holds the raw id string exactly as given, separators included.
        plat.adIdVals = ids;
        return plat;
    }

    /**
     * adz(new BannerConfig(), 0) yields adzType 0, adzId "adz_0" and adzCode "code_0".
     */
    private static <T extends adsdk.core.AdConfigs.AdzConfig> T adz(T config, int adzType) {
        config.adzType = adzType;
        config.adzId = "adz_" + adzType;
        config.adzCode = "code_" + adzType;
        return config;
    }

    private void idle() {
        // Runs main-looper tasks posted up to one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Requests like the waterfall; a first request that only starts the SDK is asked again. */
    private void load(AdsAdapterBase adapter) {
        // A 10 s timeout is longer than the idle steps, so a request cannot time out during them.
        adapter.setReqOutTime(10000);
        // A false return counts as "only started the SDK" and gets one retry; the retry's result
        // is not checked.
        boolean started = adapter.handle(0);
        idle();
        if (!started) {
            adapter.handle(0);
            idle();
        }
    }

    private List<String> loadAndShow(AdsAdapterBase adapter) {
        events.clear();
        load(adapter);
        adapter.startShowAd();
        idle();
        // A copy, so events recorded later cannot change the returned list.
        return new ArrayList<>(events);
    }

    @Test
    public void eachAdTypeLoadsAndShowsThroughTheConfiguredFamilies() {
        // ads_config.json lists MAX (760) for banner, interstitial, video and hot splash, AdMob (108) for splash
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd"), loadAndShow(new AppLovinBannerAdapter(root, act,
                adz(new BannerConfig(), 0), plat(760, "banner_unit"), listener(AdCallbacks.AdzConfig.class))).subList(0, 2));
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onCloseAd"), loadAndShow(new MaxInterstitialAdapter(act,
                adz(new InterstitialConfig(), 1), plat(760, "inters_unit"), listener(AdRequestListener.class))));
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onVideoStarted", "onVideoCompleted", "onVideoRewarded", "onCloseAd"),
                loadAndShow(new MaxRewardedVideo(act, adz(new VideoConfig(), 4), plat(760, "video_unit"), listener(VideoAdRequestListener.class))));
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onCloseAd"), loadAndShow(new AppLovinSplashAdapter(root, act,
                adz(new SplashConfig(), 2), plat(760, "hotsplash_unit"), listener(HotSplashListener.class))));

        SplashConfig splash = adz(new SplashConfig(), 2);
        splash.skipOutTime = 5;
        // Registered in AdsFacade under its adzId, with skipOutTime 5, before the splash adapter
        // is built.
        AdsFacade.getInstance().adzConfigs.put(splash.adzId, splash);
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onCloseAd"), loadAndShow(new AdmobSplash(root, act,
                splash, plat(108, "splash_unit"), listener(SplashListener.class))));
    }

    @Test
    public void eachSdkFamilyLoadsAndShowsOnce() {
        List<String> show = Arrays.asList("onReceiveAdSuccess", "onShowAd", "onCloseAd");
        List<String> video = Arrays.asList("onReceiveAdSuccess", "onVideoStarted", "onVideoCompleted", "onVideoRewarded", "onCloseAd");
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd"), loadAndShow(new PangleBannerAdapter(root, act,
                adz(new BannerConfig(), 0), plat(681, "app,unit"), listener(AdCallbacks.AdzConfig.class))).subList(0, 2));
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd"), loadAndShow(new MintegralNativeBannerAdapter(root, act,
                adz(new BannerConfig(), 0), plat(821, "app,key,unit"), listener(AdCallbacks.AdzConfig.class))).subList(0, 2));
        assertEquals(show, loadAndShow(new FacebookInterstitialAdapter(act, adz(new InterstitialConfig(), 1), plat(664, "pid_a/pid_b"),
                listener(AdRequestListener.class))));
        assertEquals(show, loadAndShow(new MintegralNewInterstitialAdapter(act, adz(new InterstitialConfig(), 1), plat(804, "app,key,unit"),
                listener(AdRequestListener.class))));
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onVideoStarted", "onVideoCompleted", "onVideoRewarded", "onCloseAd"),
                loadAndShow(new MintegralVideoAdapter(act, adz(new VideoConfig(), 4), plat(661, "app,key,unit"), listener(VideoAdRequestListener.class))));
        assertEquals(video, loadAndShow(new PubmaticRewardedVideoAdapter(act, adz(new VideoConfig(), 4), plat(116, "pub,1234,unit"),
                listener(VideoAdRequestListener.class))));
        assertEquals(video, loadAndShow(new TapjoyVideoAdapter2(act, adz(new VideoConfig(), 4), plat(698, "sdkkey,placement"),
                listener(VideoAdRequestListener.class))));
    }

    @Test
    public void aLoadedFullScreenAdThatFailsToDisplayIsClosed() throws Exception {
        // Only code and message are given; the test needs just an error to pass to the listener.
        MaxError error = new MaxError() {
            public int getCode() {
                return -23;
            }

            public String getMessage() {
                return "display failed";
            }
        };
        AdsAdapterBase video = new MaxRewardedVideo(act, adz(new VideoConfig(), 4), plat(760, "video_unit"), listener(VideoAdRequestListener.class));
        AdsAdapterBase inters = new MaxInterstitialAdapter(act, adz(new InterstitialConfig(), 1), plat(760, "inters_unit"), listener(AdRequestListener.class));
        // Each pair holds an adapter and the name of its private field that keeps the SDK ad
        // object.
        for (Object[] adapter : new Object[][]{{video, "rewardedAd"}, {inters, "interstitialAd"}}) {
            events.clear();
            load((AdsAdapterBase) adapter[0]);
            // the listener the adapter gave the MAX object it holds
            Object sdkAd = ReflectionHelpers.getField(adapter[0], (String) adapter[1]);
            ((MaxAdListener) ReflectionHelpers.getField(sdkAd, "listener")).onAdDisplayFailed(null, error);
            // A loaded ad that fails to display must be closed, with no show event in between.
            assertEquals(Arrays.asList("onReceiveAdSuccess", "onCloseAd"), events);
        }
    }

    /** A request that timed out clears the adapter; the same adapter, asked again, still hears from the SDK. */
    @Test
    public void aMintegralAdapterLoadsAgainAfterItsCacheIsCleared() {
        AdsAdapterBase inters = new MintegralNewInterstitialAdapter(act, adz(new InterstitialConfig(), 1), plat(804, "app,key,unit"),
                listener(AdRequestListener.class));
        AdsAdapterBase banner = new MintegralNativeBannerAdapter(root, act, adz(new BannerConfig(), 0), plat(821, "app,key,unit"),
                listener(AdCallbacks.AdzConfig.class));
        for (AdsAdapterBase adapter : new AdsAdapterBase[]{inters, banner}) {
            load(adapter);
            // finish() clears the loaded adapter; the same object is then loaded and shown again.
            adapter.finish();
            assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd"), loadAndShow(adapter).subList(0, 2));
        }
    }

    @Test
    public void tapjoyBidVideoRewardsOnce() throws Exception {
        // the Tapjoy stand-in sends a reward request after the completed video, as the SDK does
        TapjoyInitManager.getInstance().initSDK(act, "sdkkey", null);
        idle();
        TapjoyVideoAdapter adapter = new TapjoyVideoAdapter(act, adz(new VideoConfig(), 4), plat(738, "sdkkey,placement"),
                listener(VideoAdRequestListener.class));
        adapter.setBiddingType(AdsBidType.BKS);
        adapter.handleBidder();
        // The bid result carries adzTag, price and a payload string nested as escaped JSON.
        adapter.onBidResult(new BidResultParser().setBKSBidder(new JSONObject(
                "{\"adzTag\":\"738\",\"price\":1.0,\"sdk_rendering_data\":{\"bid_payload\":\"{\\\"id\\\":\\\"1\\\",\\\"ext_data\\\":\\\"x\\\"}\"}}")));
        List<String> got = loadAndShow(adapter);
        // The reward must arrive once, after the completed video and before the close.
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onVideoStarted", "onVideoCompleted", "onVideoRewarded", "onCloseAd"), got);
    }

    @Test
    public void anEmptyUnitIdIsNotRequested() {
        MaxInterstitialAdapter adapter = new MaxInterstitialAdapter(act, adz(new InterstitialConfig(), 1), plat(760, ""),
                listener(AdRequestListener.class));
        // An empty id string makes handle return false, and no callback follows even after the
        // looper runs.
        assertFalse(adapter.handle(0));
        idle();
        assertFalse(adapter.isLoaded());
        assertEquals(Collections.emptyList(), events);
    }

    @Test
    public void tapjoyShowWithNothingLoadedDoesNothing() {
        TapjoyVideoAdapter2 adapter = new TapjoyVideoAdapter2(act, adz(new VideoConfig(), 4), plat(698, "sdkkey,placement"),
                listener(VideoAdRequestListener.class));
        // Showing with nothing loaded must send no callback.
        adapter.startShowAd();
        idle();
        assertEquals(Collections.emptyList(), events);
    }
}
