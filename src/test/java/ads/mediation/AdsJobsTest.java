/*
 * Runs the app's own activities under Robolectric and checks the ad jobs end to end. A test starts
 * the game screen, or the welcome screen first, and may seed a saved ad config that the Backend
 * repeats back. It then calls the static GameActHelper entry points and waits with waitFor for a
 * log line, a view or a Backend request. The Backend starts before each test and stops in end(),
 * which also lets pending loads finish and clears the AdsShowController instance, so state does
 * not carry over between tests in the same process.
 */
package ads.mediation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.UserApp;
import com.common.common.helper.AdsManagerHelper;
import com.common.game.GameActHelper;
import com.jh.configmanager.AdsConfigManager;
import com.jh.utils.AdsShowController;
import com.jh.view.BannerRootLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import toilet.poop.rush.draw.puzzle.line.GameAct;
import toilet.poop.rush.draw.puzzle.line.StartAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad jobs as the game runs them: the welcome screen shows the cold splash, the game screen
 * starts the ads (MainGameAct.initCommonView), then the game calls GameActHelper; results come
 * back through GameCallbackBridge's log.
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

    // an insert video (video_1) and no interstitial
    private static final String INSERT_VIDEO = "{\"appId\":\"10001\",\"cfgVer\":\"3\",\"adzConfigs\":[{\"adzType\":4,"
            + "\"adzId\":\"video_1\",\"adzUnionType\":0,\"adzCode\":\"insertvideo\",\"videotype\":1,\"reqOutTime\":15,"
            + "\"skipOutTime\":5,\"timesLimit\":\"0,0,0,0\",\"adPlatDistribConfigs\":[{\"platId\":760,\"priority\":1,"
            + "\"percent\":1,\"adIdVals\":\"insertvideo_unit_760\",\"timesLimit\":\"0,0,0,0\"}]}]}";
    // a banner with a Vungle S2S bidder
    private static final String BANNER_BIDDING = "{\"appId\":\"10001\",\"cfgVer\":\"4\",\"adzConfigs\":[{\"adzType\":0,"
            + "\"adzId\":\"banner_0\",\"adzUnionType\":0,\"adzCode\":\"banner\",\"bannerType\":0,\"reqOutTime\":9,"
            + "\"skipOutTime\":3,\"bidTimeOut\":5,\"timesLimit\":\"0,0,0,0\",\"banCloseTime\":30,\"banRefreshTime\":30,"
            + "\"bidAdvanceTime\":5,\"adPlatDistribConfigs\":[{\"platId\":760,\"priority\":1,\"percent\":1,"
            + "\"adIdVals\":\"banner_unit_760\",\"timesLimit\":\"0,0,0,0\"}],"
            + "\"bidPlatVirIds\":[{\"platformId\":790,\"adIdVals\":\"vungle_app,placement_790\"}]}]}";

    // a banner whose two top platforms tie on priority and carry no weight
    private static final String BANNER_NO_WEIGHT = "{\"appId\":\"10001\",\"cfgVer\":\"5\",\"adzConfigs\":[{\"adzType\":0,"
            + "\"adzId\":\"banner_0\",\"adzUnionType\":0,\"adzCode\":\"banner\",\"bannerType\":0,\"reqOutTime\":9,"
            + "\"skipOutTime\":3,\"timesLimit\":\"0,0,0,0\",\"banCloseTime\":30,\"banRefreshTime\":30,\"adPlatDistribConfigs\":["
            + "{\"platId\":760,\"priority\":1,\"percent\":0,\"adIdVals\":\"banner_unit_a\",\"timesLimit\":\"0,0,0,0\"},"
            + "{\"platId\":760,\"priority\":1,\"percent\":0,\"adIdVals\":\"banner_unit_b\",\"timesLimit\":\"0,0,0,0\"}]}]}";

    /**
     * Kept so lifecycle tests can pause, stop and restart the game screen; startGame() and the
     * welcome-screen tests assign it.
     */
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
        // set with a null target works because the field is static; setAccessible lets the write
        // through whatever the field's declared access.
        show.setAccessible(true);
        show.set(null, null);
    }

    private Activity startGame() {
        // setup() runs create, start, resume and visible in order before returning.
        game = Robolectric.buildActivity(GameAct.class).setup();
        return game.get();
    }

    /** The launcher as a user starts it (privacy accepted); returns the game screen it opens. */
    private static Intent startWelcome() throws Exception {
        ActivityController<StartAct> welcome = Robolectric.buildActivity(StartAct.class).setup();
        // The latest alert is the privacy prompt; pressing its positive button lets the launcher
        // go on to the game screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued so the next line can take it; if it is still missing after
        // 10 s, the assertion fails here.
        assertTrue(waitFor(() -> shadowOf(welcome.get()).peekNextStartedActivity() != null));
        return shadowOf(welcome.get()).getNextStartedActivity();
    }

    /** The ad config the app kept from its last sync, which the backend still answers. */
    private static void savedConfig(String json) {
        // commit() writes synchronously, so the config is stored before the game screen reads it;
        // mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("DAU_ADS_CONFIG", 0).edit().putString("net_config", json).commit();
        // The Backend answers with the same JSON, so the sync at start does not replace the seeded
        // config.
        Backend.override("/ads/config", r -> json);
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 s of real time; every pass sleeps at least 50 ms, so at most about
        // 200 passes run before false is returned and the caller's assertTrue fails.
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            // adapters post their callbacks with delays: let the main looper's clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            // The real sleep lets work off the looper, such as requests to the Backend, make
            // progress between checks.
            Thread.sleep(50);
        }
        return false;
    }

    private static boolean logged(String text) {
        return count(text) > 0;
    }

    private static int count(String text) {
        int n = 0;
        // Counts every log entry whose message contains the text, under any tag; entries with a
        // null message are skipped.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    private static boolean hasBanner(Activity act) {
        ViewGroup content = act.findViewById(android.R.id.content);
        // Only direct children of the content view are checked, so a BannerRootLayout nested
        // deeper is not found.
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
        // hideBannerStatic takes the banner out at once, since the check below runs without idling
        // the looper.
        GameActHelper.hideBannerStatic();
        assertFalse(hasBanner(act));
    }

    @Test
    public void bannerShowsWhenItsTiedPlatformsHaveNoWeight() throws Exception {
        // Both top entries share priority 1 with percent 0, so the pick cannot rest on weights;
        // the banner must still show.
        savedConfig(BANNER_NO_WEIGHT);
        Activity act = startGame();
        GameActHelper.showBannerStatic(0);
        assertTrue(waitFor(() -> logged("onBannerShow")));
        assertTrue(hasBanner(act));
    }

    @Test
    public void interstitialShowsAndItsCloseReachesTheGame() throws Exception {
        startGame();
        // The second argument "0" picks the interstitial type; readiness is polled because the
        // load completes on posted callbacks.
        assertTrue(waitFor(() -> GameActHelper.isInterstitialReadyStatic("level_end", "0")));
        assertTrue(GameActHelper.showInterstitialResult("level_end"));
        assertTrue(waitFor(() -> logged("showInterstitialCloseCallback")));
    }

    @Test
    public void insertVideoShowsWhenTheInterstitialIsNotReady() throws Exception {
        // The seeded config has only an insert video position, so showInterstitialResult returns
        // true by showing that video in place of an interstitial.
        savedConfig(INSERT_VIDEO);
        startGame();
        assertTrue(waitFor(() -> AdsFacade.getInstance().isInsertVideoReady()));
        assertFalse(GameActHelper.isInterstitialReadyStatic("level_end", "0"));
        assertTrue(GameActHelper.showInterstitialResult("level_end"));
        assertTrue(waitFor(() -> logged("showInterstitialCloseCallback")));
    }

    @Test
    public void playVideoStaticShowsTheRewardedVideo() throws Exception {
        startGame();
        assertTrue(waitFor(GameActHelper::isVideoReadyStatic));
        // playVideoStatic reports with videoFlag 0, while showVideoStatic below reports the flag
        // it was given, 3.
        assertTrue(GameActHelper.playVideoStatic(false, "level_end"));
        assertTrue(waitFor(() -> logged("videoFlag:0,result:0")));
    }

    @Test
    public void bannerBidsWithItsS2SBidderFromTheFirstRound() throws Exception {
        savedConfig(BANNER_BIDDING);
        // Opened with the welcome screen's intent, as a user would; the test only requires that a
        // bid request reached the Backend.
        game = Robolectric.buildActivity(GameAct.class, startWelcome()).setup();
        assertTrue(waitFor(() -> !Backend.received("/BiddingServer/bid/reqBidList").isEmpty()));
    }

    @Test
    public void rewardedVideoRewardsTheGame() throws Exception {
        startGame();
        assertTrue(waitFor(GameActHelper::isVideoReadyStatic));
        GameActHelper.showVideoStatic(3);
        assertTrue(waitFor(() -> logged("videoFlag:3,result:0")));
    }

    @Test
    public void coldSplashOnTheWelcomeScreenOnly() throws Exception {
        Intent next = startWelcome();
        // shown and closed before the welcome screen opened the game
        assertTrue(logged("cold splash onShowAd"));
        assertTrue(logged("cold splash onCloseAd"));
        // The game screen is built from the intent the welcome screen started.
        game = Robolectric.buildActivity(GameAct.class, next).setup();
        // Waiting for the hot splash to load gives the game screen time to run its ad start-up, so
        // the count below would catch a second cold splash.
        assertTrue(waitFor(() -> logged("DAUHotSplashController-HotSplash-onReceiveAdSuccess")));
        assertEquals(1, count("cold splash onShowAd"));
    }

    @Test
    public void hotSplashOnReturn() throws Exception {
        startGame();
        assertTrue(waitFor(() -> logged("DAUHotSplashController-HotSplash-onReceiveAdSuccess")));
        // pause/stop followed by restart/start/resume sends the app to the background and back,
        // which is the return the hot splash waits for.
        game.pause().stop();
        game.restart().start().resume();
        assertTrue(waitFor(() -> logged("hot splash onShowAd")));
    }

    @Test
    public void removeAdsIsSavedAndHonoured() {
        startGame();
        GameActHelper.setRemoveAdsStatic();
        // The flag is stored as "1" in the app's shared preferences under the key shown, with "0"
        // as the default when it is absent.
        assertEquals("1", UserApp.getSharePrefParamValue(RuntimeEnvironment.getApplication(), "q4g3g2", "0"));
        assertEquals(1, GameActHelper.getRemoveAdsState());
        assertTrue(GameActHelper.isNoInterstitial());
        // Here "honoured" means isNoInterstitial() is true and the show request returns false.
        assertFalse(GameActHelper.showInterstitialResult("level_end"));
    }

    @Test
    public void adConfigIsSyncedFromTheBackend() throws Exception {
        // the backend answers once the game is up and the config it started with has been looked at
        CountDownLatch started = new CountDownLatch(1);
        // The answer waits up to 10 s on the latch; if the latch is never counted down, CONFIG_V2
        // is still answered once the wait times out.
        Backend.override("/ads/config", r -> {
            started.await(10, TimeUnit.SECONDS);
            return CONFIG_V2;
        });
        startGame();
        // Before the sync, the config the app started with has a banner at index 0.
        assertNotNull(AdsFacade.getInstance().getBannerConfig(AdsConfigManager.ADS_TYPE_BANNER, 0));
        // Only now may the Backend answer; CONFIG_V2 has no banner, so once cfgVer turns "2" the
        // banner config is gone.
        started.countDown();
        assertTrue(waitFor(() -> "2".equals(AdsFacade.getInstance().cfgVer)));
        assertNull(AdsFacade.getInstance().getBannerConfig(AdsConfigManager.ADS_TYPE_BANNER, 0));
        // The config request carries the app id as a parameter.
        assertEquals("10001", Backend.received("/ads/config").get(0).param("appId"));
    }

    @Test
    public void aConfigWithoutAdPositionsIsNotTaken() throws Exception {
        // The answer has a cfgVer but no adzConfigs, so the app must keep its current config.
        Backend.override("/ads/config", r -> "{\"cfgVer\":\"9\"}");
        // Counting from a baseline makes the wait below require a request made by this test's game
        // start.
        int asked = Backend.received("/ads/config").size();
        startGame();
        assertTrue(waitFor(() -> Backend.received("/ads/config").size() > asked));
        // Runs whatever the response handling posted to the main looper before the version is
        // checked; "1" is the version the app started with.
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

    /** Feed, icon and game-over big ads (the feed-ads stand-in) as the game calls them on the game screen. */
    @Test
    public void feedIconAndGameOverAdsShowOnTheGameScreen() {
        // The icon, feed and game-over calls all act on the content view; views is its child count
        // before any ad and serves as the baseline.
        ViewGroup content = startGame().findViewById(android.R.id.content);
        int views = content.getChildCount();
        GameActHelper.loadAndShowNewIconAndStreamerAdsStatic("icon_home", 1, 20, 40, 120, 120);
        // The icon view is appended as the last child, and its left margin is the 20 passed as the
        // third argument.
        assertEquals(20, ((ViewGroup.MarginLayoutParams) content.getChildAt(views).getLayoutParams()).leftMargin);
        GameActHelper.removeNewIconAndStreamerAdsStatic("icon_home", 1);
        assertEquals(views, content.getChildCount());
        // The game hears back through an evaluated script, and the last entry in the list is the
        // newest.
        GameActHelper.requestGameOverBigAdsStatic();
        List<String> heard = Cocos2dxActivity.getEvaluatedScripts();
        assertEquals("requestGameOverBigAdsCallback({\"result\":1})", heard.get(heard.size() - 1));
        // loadAdsNew returning 1 lets showAds add exactly one view; removeAdsWidgetStatic takes it
        // away again.
        assertEquals(1, GameActHelper.loadAdsNew(1, 0, 0));
        GameActHelper.showAds(1, 0, 0);
        assertEquals(views + 1, content.getChildCount());
        heard = Cocos2dxActivity.getEvaluatedScripts();
        assertEquals("onFeedAdShow({})", heard.get(heard.size() - 1));
        GameActHelper.removeAdsWidgetStatic(1);
        assertEquals(views, content.getChildCount());
    }
}
