/*
 * Fetches online parameters from the local backend after initAfterPrivacy and reads them back
 * through BaseActivityHelper and OnlineParams. One backend serves the whole class. A value put on
 * the backend must become what the game reads, and an absent key reads as empty. A later reply
 * that carries an error code must leave the values fetched earlier in place.
 */
package com.common.common.onlineconfig;

import android.os.Looper;

import com.common.common.BaseActivityHelper;
import com.common.common.UserApp;
import com.common.common.utils.ConfigValueParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online config comes from the backend stand-in once the user has agreed to the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {
    /**
     * The config endpoint, which is both overridden and counted below.
     */
    private static final String OBTAIN = "/DbtRemoteConfig/getParameter/obtain";

    @BeforeClass
    public static void backendUp() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void backendDown() {
        Backend.stop();
    }

    @Test
    public void valuePutOnTheBackendIsWhatTheGameReads() throws Exception {
        // The value is put on the backend before init, so the first fetch already carries it.
        Backend.putOnlineConfig("delayShowBigAds", "7");
        ((UserApp) RuntimeEnvironment.getApplication()).initAfterPrivacy();

        waitFor(() -> "7".equals(BaseActivityHelper.getOnlineConfigParams("delayShowBigAds")));
        // A successful fetch marks the parameters as synced.
        assertTrue(OnlineParams.getInstance().isSynced());
        // an absent key reads as empty, so the game's own default applies
        assertEquals("", BaseActivityHelper.getOnlineConfigParams("no_such_key"));
        // An empty string cannot be parsed, so parseInt returns the default, 3.
        assertEquals(3, ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("no_such_key"), 3));
        // the request carried the app's encrypted parameters
        assertNotNull(Backend.received(OBTAIN).get(0).param("ENCODE_DATA"));
    }

    @Test
    public void aReplyWithAnErrorCodeKeepsTheValuesFetchedBefore() throws Exception {
        Backend.putOnlineConfig("ShareUrl", "http://127.0.0.1:18731/share");
        ((UserApp) RuntimeEnvironment.getApplication()).initAfterPrivacy();
        waitFor(() -> "http://127.0.0.1:18731/share".equals(OnlineParams.getConfigValue("ShareUrl")));

        // From now on the endpoint answers with the error code "1001" inside an encrypted reply.
        Backend.override(OBTAIN, r -> Backend.encrypt("{\"code\":\"1001\"}", "DECRYPT_KEY_HERE", "0000000000000000"));
        try {
            // Waits for the earlier fetch to end so that sync can start a new one.
            waitFor(() -> !OnlineConfigManager.getInstance().running);
            int before = Backend.received(OBTAIN).size();
            // sync() must report that another fetch was started.
            assertTrue(OnlineParams.getInstance().sync());
            // Waits until a new request has reached the backend and its run has ended. Only then
            // does the old value get checked.
            waitFor(() -> Backend.received(OBTAIN).size() > before && !OnlineConfigManager.getInstance().running);
            assertEquals("http://127.0.0.1:18731/share", OnlineParams.getConfigValue("ShareUrl"));
        } finally {
            // Restarts the backend so the class-wide server keeps running for the remaining tests.
            Backend.stop();
            Backend.start();
        }
    }

    /**
     * Runs up to 300 rounds of main-looper idling with 20 ms sleeps, about 6 seconds, then asserts
     * so that a timeout fails with "timed out".
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }
}
