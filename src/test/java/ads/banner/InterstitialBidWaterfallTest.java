/*
 * Drives InterstitialController directly against the real adapters. Each test builds a config,
 * requests adapters, advances the main looper and then checks the callback names in events or the
 * requests the Backend received. The Backend is started once for the class and never stopped, so
 * its received lists grow across tests; the bid tests therefore read a baseline count first.
 * bidRound() is the shared bidding path: SDK init, bid, load of the winner, show.
 */
package ads.banner;

import android.app.Activity;
import android.os.Looper;

import com.adv.core.AdsClassLoader;
import com.jh.adapters.AdsAdapterBase;
import com.jh.adapters.InmobiInitManager;
import com.jh.adapters.MaxInterstitialAdapter;
import com.jh.adapters.TapjoyInitManager;
import com.jh.adapters.VungleSdkManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.core.listener.InterstitialCallback;
import ads.mediation.AdsFacade;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import backend.Backend;
import dau.ads.config.BidPlatformConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interstitial controller's waterfall and bid round over the adapters and SDK stand-ins, with
 * the remote bids and the win/loss notices going to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialBidWaterfallTest {
    private Activity act;
    /**
     * Callback names in arrival order; JUnit makes a new instance per test method, so every test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final InterstitialCallback callback = new InterstitialCallback() {
        @Override
        public void onClickAd() {
            events.add("click");
        }

        @Override
        public void onCloseAd() {
            events.add("close");
        }

        @Override
        public void onReceiveAdFailed(String error) {
            events.add("failed");
        }

        @Override
        public void onReceiveAdSuccess() {
            events.add("loaded");
        }

        @Override
        public void onShowAd() {
            events.add("show");
        }
    };

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        // A fresh, fully set-up activity per test, and the adapter classes are registered with
        // AdsFacade before any controller is built.
        act = Robolectric.buildActivity(Activity.class).setup().get();
        AdsFacade.getInstance().initAdapterClass(AdsClassLoader.getAdapterClass());
    }

    private void idle() {
        // Moves the main looper clock on by 500 ms and runs the callbacks the adapters posted up
        // to then; it does not wait in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static InterstitialConfig config() {
        InterstitialConfig config = new InterstitialConfig();
        config.adzType = 1;
        config.adzId = "inters_test";
        config.adzCode = "inters";
        // All-zero limits place no request cap, as AdsRulesTest shows for this same form.
        config.timesLimit = "0,0,0,0";
        config.bidTimeOut = 3;
        return config;
    }

    private static AdPlatConfig plat(int platId, int priority, String ids) {
        AdPlatConfig plat = new AdPlatConfig();
        plat.platId = platId;
        plat.priority = priority;
        plat.adIdVals = ids;
        plat.timesLimit = "0,0,0,0";
        return plat;
    }

    private static BidPlatformConfig bid(int platformId, String ids) {
        BidPlatformConfig bid = new BidPlatformConfig();
        bid.platformId = platformId;
        bid.adIdVals = ids;
        return bid;
    }

    @Test
    public void anEmptyUnitIdFailsAndTheWaterfallMovesOn() {
        InterstitialConfig config = config();
        // Priority 1 has an empty unit id, so its load fails and the waterfall moves on to
        // platform 804 at priority 2; the first event is still loaded, so that failure never
        // reaches the callback.
        config.adPlatDistribConfigs.add(plat(MaxInterstitialAdapter.ADPLAT_ID, 1, ""));
        config.adPlatDistribConfigs.add(plat(804, 2, "app,key,unit_804"));
        InterstitialController controller = new InterstitialController(config, act, callback);
        controller.requestAdapters();
        idle();
        assertEquals("loaded", events.get(0));
        controller.show();
        idle();
        // Both show and close arrive within the same half-second of looper time, without the test
        // closing the ad.
        assertTrue(events.toString(), events.contains("show") && events.contains("close"));
    }

    /** Starts a bid round among MAX (C2S 2.5), InMobi (C2S 1.5), Vungle (S2S from the backend) and Tapjoy (BKS 1.0). */
    private AdsAdapterBase bidRound() throws Exception {
        // The three SDKs are initialised and the looper idled before the controller exists, so
        // their init has already run when bidding starts.
        VungleSdkManager.getInstance().initSDK(act, "vungle_app", null);
        InmobiInitManager.getInstance().initSDK(act, "inmobi_account", null);
        TapjoyInitManager.getInstance().initSDK(act, "tapjoy_key", null);
        idle();
        InterstitialConfig config = config();
        config.bidPlatVirIds.add(bid(MaxInterstitialAdapter.ADPLAT_C2S_ID, "max_bid_unit"));
        config.bidPlatVirIds.add(bid(850, "inmobi_account,1234"));
        config.bidPlatVirIds.add(bid(790, "vungle_app,placement_790"));
        config.bidPlatVirIds.add(bid(738, "tapjoy_key,placement_738"));
        InterstitialController controller = new InterstitialController(config, act, callback);
        controller.requestAdapters();
        // Each pass runs 500 ms of looper time and sleeps 50 ms of real time so the network thread
        // can answer; after 100 passes the loop gives up silently and assertNotNull below reports
        // it.
        for (int i = 0; i < 100 && !controller.isSuccessBidAd(); i++) {
            idle();
            Thread.sleep(50);
        }
        AdsAdapterBase winner = controller.getBidWinAdapter();
        assertNotNull(winner);
        // Only the winner is loaded; show() follows once isBidLoadSuccess() holds or the 100
        // passes run out.
        controller.loadBid();
        for (int i = 0; i < 100 && !controller.isBidLoadSuccess(); i++) {
            idle();
            Thread.sleep(20);
        }
        controller.show();
        idle();
        return winner;
    }

    /** The backend's S2S answer: one Vungle (7) bid at the given eCPM with its win and loss notices. */
    private static void vungleBids(double price) {
        // The reply body goes through Backend.encrypt before it is sent; nurl and lurl point back
        // at the Backend, and the client fills the loss URL's ${AUCTION_PRICE} macro with the
        // winning price.
        Backend.override("/BiddingServer/bid/reqBidList", r -> Backend.encrypt("{\"bidList\":[{\"platId\":7,\"seatBid\":[{\"bid\":[{"
                + "\"adzTag\":\"7\",\"price\":" + price + ",\"adm\":\"vungle-markup\","
                + "\"nurl\":\"http://127.0.0.1:" + Backend.PORT + "/BiddingServer/bid/win\","
                + "\"lurl\":\"http://127.0.0.1:" + Backend.PORT + "/BiddingServer/bid/loss?price=${AUCTION_PRICE}\"}]}]}]}",
                "==JV8GZEQKbGcxcPNE7P2JeF", null));
    }

    private static List<Backend.Received> await(String path, int count) throws InterruptedException {
        // Polls in real time, up to 100 × 20 ms, and returns whatever has arrived; callers assert
        // the size themselves.
        for (int i = 0; i < 100 && Backend.received(path).size() < count; i++) {
            Thread.sleep(20);
        }
        return Backend.received(path);
    }

    @Test
    public void theHighestBidWinsAndTheRemoteLoserHearsTheWinningPrice() throws Exception {
        vungleBids(2.0);
        int losses = Backend.received("/BiddingServer/bid/loss").size();
        AdsAdapterBase winner = bidRound();
        // The Max adapter's 2.5 beats the remote 2.0, and the adapter holds the price per
        // impression: 2.5 / 1000 = 0.0025.
        assertEquals(MaxInterstitialAdapter.ADPLAT_C2S_ID, winner.getAdPlatId());
        assertEquals(0.0025, winner.getAdPrice(), 1e-9);
        assertTrue(events.toString(), events.contains("show"));
        List<Backend.Received> loss = await("/BiddingServer/bid/loss", losses + 1);
        assertEquals(losses + 1, loss.size());
        // The newest loss notice, at index losses, carries the winner's 2.5 in place of the macro.
        assertEquals("2.5", loss.get(losses).param("price"));
    }

    @Test
    public void aRemoteWinnerHearsItWon() throws Exception {
        vungleBids(3.0);
        int wins = Backend.received("/BiddingServer/bid/win").size();
        // At 3.0 the remote bid beats 2.5 and wins, so the winner's price is 3.0 / 1000 = 0.003.
        assertEquals(0.003, bidRound().getAdPrice(), 1e-9);
        assertTrue(events.toString(), events.contains("show"));
        assertEquals(wins + 1, await("/BiddingServer/bid/win", wins + 1).size());
    }
}
