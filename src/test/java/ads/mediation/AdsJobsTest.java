package ads.mediation;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.UserApp;
import com.common.common.helper.AdsManagerHelper;
import com.common.game.GameActHelper;
import com.jh.configmanager.AdsConfigManager;
import com.jh.utils.AdsShowController;
import com.jh.view.BannerRootLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad jobs as the game runs them: the game screen starts the ads (MainGameAct.initCommonView),
 * then the game calls GameActHelper; results come back through GameCallbackBridge's log.
 * Ad config: assets/ads_config.json, then the backend stand-in's /ads/config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    // keeps the cold splash (AdmobSplash reads its position from the current config while it loads)
    private static final String CONFIG_V2 = "{\"appId\":\"10001\",\"cfgVer\":\"2\",\"adzConfigs\":[{\"adzType\":1,"
            + "\"adzId\":\"inters_0\",\"adzUnionType\":0,\"adzCode\":\"inters\",\"playinters\":0,\"reqOutTime\":9,"
            + "\"skipOutTime\":3,\"timesLimit\":\"0,0,0,0\",\"adPlatDistribConfigs\":[{\"platId\":760,\"priority\":1,"
            + "\"percent\":1,\"adIdVals\":\"inters_unit_760\",\"timesLimit\":\"0,0,0,0\"}]},{\"adzType\":2,"
            + "\"adzId\":\"splash_0\",\"adzUnionType\":0,\"adzCode\":\"splash\",\"hotsplash\":0,\"reqOutTime\":5,"
            + "\"skipOutTime\":3,\"timesLimit\":\"0,0,0,0\",\"adPlatDistribConfigs\":[{\"platId\":108,\"priority\":1,"
            + "\"percent\":1,\"adIdVals\":\"splash_unit_108\",\"timesLimit\":\"0,0,0,0\"}]}]}";

    private ActivityController<GameAct> game;

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void end() throws Exception {
        // let loads under way finish (their request timers run on real time and would otherwise
        // fire in the next test, on the ad SDK objects the adapters share per unit id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AdsManagerHelper.getInstance().onDestory();
        // a test's own ad config answer ends with it
        Backend.stop();
        // the tests share one process, but each starts the app anew: a full-screen close from an
        // earlier test (on a clock that starts again at each test) must not hold back this one's splash
        Field show = AdsShowController.class.getDeclaredField("instance");
        show.setAccessible(true);
        show.set(null, null);
    }

    private Activity startGame() {
        game = Robolectric.buildActivity(GameAct.class).setup();
        return game.get();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            // adapters post their callbacks with delays: let the main looper's clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasBanner(Activity act) {
        ViewGroup content = act.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof BannerRootLayout) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bannerShowsAndHides() throws Exception {
        Activity act = startGame();
        GameActHelper.showBannerStatic(0);
        assertTrue(waitFor(() -> logged("onBannerShow")));
        assertTrue(hasBanner(act));
        GameActHelper.hideBannerStatic();
        assertFalse(hasBanner(act));
    }

    @Test
    public void interstitialShowsAndItsCloseReachesTheGame() throws Exception {
        startGame();
        assertTrue(waitFor(() -> GameActHelper.isInterstitialReadyStatic("level_end", "0")));
        assertTrue(GameActHelper.showInterstitialResult("level_end"));
        assertTrue(waitFor(() -> logged("showInterstitialCloseCallback")));
    }

    @Test
    public void rewardedVideoRewardsTheGame() throws Exception {
        startGame();
        assertTrue(waitFor(GameActHelper::isVideoReadyStatic));
        GameActHelper.showVideoStatic(3);
        assertTrue(waitFor(() -> logged("videoFlag:3,result:0")));
    }

    @Test
    public void coldSplashAtStartAndHotSplashOnReturn() throws Exception {
        startGame();
        assertTrue(waitFor(() -> logged("cold splash onShowAd")));
        game.pause().stop();
        game.restart().start().resume();
        assertTrue(waitFor(() -> logged("hot splash onShowAd")));
    }

    @Test
    public void removeAdsIsSavedAndHonoured() {
        startGame();
        GameActHelper.setRemoveAdsStatic();
        assertEquals("1", UserApp.getSharePrefParamValue(RuntimeEnvironment.getApplication(), "q4g3g2", "0"));
        assertEquals(1, GameActHelper.getRemoveAdsState());
        assertTrue(GameActHelper.isNoInterstitial());
        assertFalse(GameActHelper.showInterstitialResult("level_end"));
    }

    @Test
    public void adConfigIsSyncedFromTheBackend() throws Exception {
        // the backend answers once the game is up and the config it started with has been looked at
        CountDownLatch started = new CountDownLatch(1);
        Backend.override("/ads/config", r -> {
            started.await(10, TimeUnit.SECONDS);
            return CONFIG_V2;
        });
        startGame();
        assertNotNull(AdsFacade.getInstance().getBannerConfig(AdsConfigManager.ADS_TYPE_BANNER, 0));
        started.countDown();
        assertTrue(waitFor(() -> "2".equals(AdsFacade.getInstance().cfgVer)));
        assertNull(AdsFacade.getInstance().getBannerConfig(AdsConfigManager.ADS_TYPE_BANNER, 0));
        assertEquals("10001", Backend.received("/ads/config").get(0).param("appId"));
    }

    @Test
    public void aConfigWithoutAdPositionsIsNotTaken() throws Exception {
        Backend.override("/ads/config", r -> "{\"cfgVer\":\"9\"}");
        int asked = Backend.received("/ads/config").size();
        startGame();
        assertTrue(waitFor(() -> Backend.received("/ads/config").size() > asked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", AdsFacade.getInstance().cfgVer);
    }

    @Test
    public void anAdPositionWithoutConfigIsRefused() {
        startGame();
        // the config has no game-time interstitial (playinters 3), asked for with type "1"
        assertFalse(GameActHelper.isInterstitialReadyStatic("level_end", "1"));
        assertFalse(GameActHelper.showInterstitialResult("level_end", "", "1"));
    }
}
