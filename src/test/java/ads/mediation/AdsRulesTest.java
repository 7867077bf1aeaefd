/*
 * Checks two ad rules under Robolectric. The first is the request cap that an InterstitialConfig's
 * timesLimit sets, kept across a save and reload. The second is that a splash is refused right
 * after a full-screen close.
 */
package ads.mediation;

import com.jh.utils.AdLimitManager;
import com.jh.utils.AdsShowController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.core.AdConfigs.InterstitialConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {

    private static InterstitialConfig intersLimitedTo(String timesLimit) {
        InterstitialConfig config = new InterstitialConfig();
        config.adzType = 1;
        config.adzId = "inters_0";
        config.timesLimit = timesLimit;
        return config;
    }

    @Test
    public void anAdPositionStopsAtItsDailyRequestLimitAlsoAfterARestart() {
        AdLimitManager limits = AdLimitManager.getInstance();
        limits.initUtil(RuntimeEnvironment.getApplication());
        // Starts the singleton from no counts, so the first check below sees exactly one request.
        limits.clear();
        InterstitialConfig config = intersLimitedTo("2,0,0,0");
        // The count key starts with this config's adzType 1 and adzId inters_0; with a limit of 2,
        // one count still passes and the second reaches the cap.
        limits.setNumCount("1_inters_0_all_0");
        assertTrue(limits.canBaseConfigReqMaxNum(config));
        limits.setNumCount("1_inters_0_all_0");
        assertFalse(limits.canBaseConfigReqMaxNum(config));
        // saved when the app goes to the background, read back on the next start
        limits.pause();
        limits.initUtil(RuntimeEnvironment.getApplication());
        assertFalse(limits.canBaseConfigReqMaxNum(config));
        // The same counts under an all-zero limit still pass, so 0 places no cap.
        assertTrue(limits.canBaseConfigReqMaxNum(intersLimitedTo("0,0,0,0")));
    }

    @Test
    public void noSplashRightAfterAFullScreenAdClosed() {
        AdsShowController.getInstance().setIntersClose("level_end", "");
        assertFalse(AdsShowController.getInstance().canShowSplash("1"));
    }
}
