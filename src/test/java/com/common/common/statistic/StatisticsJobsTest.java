/*
 * Runs the statistics pipeline end to end in Robolectric against a local Backend, which is started
 * once per class and records the requests each path receives. Before every test the app is put on
 * Wi-Fi, and initAfterPrivacy runs the setup that follows the agreement. Tests then call
 * StatisticUtils or the helpers and poll with waitFor, which idles the main looper between checks.
 * uploads decrypts each recorded ENCODE_DATA to search for text, and timesInDb reads the SQLite
 * file the agent writes, so a test can check both what left the device and what stayed queued.
 */
package com.common.common.statistic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.common.common.UserApp;
import com.common.common.onlinetime.OnlineTimeAgent;
import com.common.common.onlinetime.OnlineTimeListener;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;
import com.common.net.log.Logger2;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics jobs from the started app (privacy agreed, so the agree tasks set statistics up),
 * with the game's calls made through StatisticUtils, against the backend stand-in.
 * The event upload runs first: the agent's scheduler and its Volley queue live for the whole
 * process, and the later tests' fresh applications would leave it delivering to the first one's looper.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {
    /**
     * The application Robolectric created for the current test; it is reassigned in every setup
     * because each test gets a fresh one.
     */
    private UserApp app;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void agreePrivacy() {
        app = (UserApp) RuntimeEnvironment.getApplication();
        // The senders skip 2G, Robolectric's default network.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // initAfterPrivacy runs after the network is set, so the senders it starts see Wi-Fi; the
        // idle then runs what it posted to the main looper.
        app.initAfterPrivacy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventIsCountedInDbAndUploaded() {
        // The rows counted at launch go first and a failed batch is retried before newer rows: let them through.
        int before = uploads("/EventStatServ/report.do", "user_days");
        // Requests that carry statVer get the bare "0" reply and all others get a JSON code 0, so
        // every launch upload is accepted.
        Backend.handle("/EventStatServ/report.do", r -> r.param("statVer") != null ? "0" : "{\"code\":0,\"msg\":\"\"}");
        // before is read first so only a new user_days upload counts, and waiting for the table to
        // reach 0 shows the launch rows were sent and then deleted.
        waitFor(() -> uploads("/EventStatServ/report.do", "user_days") > before && timesInDb("statistic.db", "user_days") == 0);
        // An error code that contains '0' is not a success: the rows must stay.
        Backend.handle("/EventStatServ/report.do", r -> r.param("statVer") != null ? "10" : "{\"code\":0,\"msg\":\"\"}");
        StatisticUtils.onEvent("level_win", "stage_1");
        StatisticUtils.onEvent("level_win", "stage_1");
        // Going to the background sends the two queued level_win rows.
        StatisticsAgent.getInstance().onAppBackground();

        waitFor(() -> uploads("/EventStatServ/report.do", "level_win") > 0);
        // After the "10" reply the rows remain. Two identical onEvent calls count as 2, whether
        // they are stored as two rows or as one row with TIMES 2, because timesInDb sums TIMES.
        assertEquals(2, timesInDb("statistic.db", "level_win"));

        // Switching back to a success reply lets the retry delete the rows; by then at least two
        // uploads have mentioned level_win, the refused one and the retried one.
        Backend.handle("/EventStatServ/report.do", r -> r.param("statVer") != null ? "0" : "{\"code\":0,\"msg\":\"\"}");
        waitFor(() -> timesInDb("statistic.db", "level_win") == 0);
        assertTrue(uploads("/EventStatServ/report.do", "level_win") >= 2);
    }

    @Test
    public void sequenceEventIsUploadedWhenAppGoesToBackground() {
        // onEventOrder goes to statistic2.db and to the sequence path, not to the event path used
        // above.
        StatisticUtils.onEventOrder("guide", "step_1");
        StatisticHelper2.onEnterBackground(app);

        waitFor(() -> uploads("/EventStatSeqRTServ/report.do", "step_1") > 0);
        waitFor(() -> timesInDb("statistic2.db", "guide") == 0);
    }

    @Test
    public void userPropertyIsFlushed() {
        // GameActHelper.setUserProperty
        StatisticHelper.flushUserInfo("{\"vip_level\":3}");

        // Finding vip_level in a decrypted body on the user path is enough to show the property
        // was flushed.
        waitFor(() -> uploads("/UserStatServ/reportV2", "vip_level") > 0);
    }

    @Test
    public void eventWithEmptyIdIsFlaggedByTheNameCheck() {
        // Logging is turned on so the name check's message reaches ShadowLog; every log item is
        // scanned for the prefix.
        Logger2.setEnabled(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("a", 1);
        StatisticUtils.onNewEvent("", map);

        boolean flagged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            flagged |= item.msg != null && item.msg.startsWith("Event name[] is invalid");
        }
        assertTrue(flagged);
    }

    @Test
    public void onlineTimeLevelsFireFromTheAsset() {
        // The uploader is taken to be the last listener registered with OnlineTimeAgent, which
        // means it is expected to be the one the setup added last.
        List<OnlineTimeListener> listeners = OnlineTimeAgent.instance().timeCallbcks;
        OnlineTimeListener uploader = listeners.get(listeners.size() - 1);

        // AppUserTimeConfig.json: level 1 at 1 minute, level 2 at 5 minutes.
        uploader.onTimeUpdate(60L, 20);
        assertEquals("1", levelsReported());
        // 80 s crosses no threshold.
        uploader.onTimeUpdate(80L, 20);
        assertEquals("1", levelsReported());
        // 300 s reaches the 5-minute level, so the count becomes "2".
        uploader.onTimeUpdate(300L, 20);
        assertEquals("2", levelsReported());
    }

    /**
     * Reads how many online-time levels have been reported, or "0" when nothing has been stored
     * yet.
     */
    private String levelsReported() {
        return SharedPreferencesUtil.getInstance().getString(app, "liveTimeUpedCount", "0");
    }

    /** Requests on path whose decrypted ENCODE_DATA mentions text (CryptoUtil2's key and iv). */
    private static int uploads(String path, String text) {
        // Each recorded request's ENCODE_DATA is URL-decoded, Base64-decoded and AES-CBC-decrypted
        // with the fixed key and iv, and the request is counted when the plaintext contains text.
        // A request that fails any of these steps is skipped, not failed.
        int n = 0;
        for (Backend.Received r : Backend.received(path)) {
            try {
                String data = URLDecoder.decode(r.param("ENCODE_DATA"), "UTF-8");
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("REQUEST_KEY_HERE".getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.UTF_8)));
                if (new String(c.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8).contains(text)) {
                    n++;
                }
            } catch (Exception ignored) {
            }
        }
        return n;
    }

    /**
     * Gives 0 while the database file does not exist yet, so a wait for "no rows" also passes
     * before the first write.
     */
    private int timesInDb(String dbName, String event) {
        File file = app.getDatabasePath(dbName);
        if (!file.exists()) {
            return 0;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select count(*), sum(TIMES) from STATISTICS_BEAN where EVENT=?", new String[]{event})) {
            c.moveToFirst();
            // count(*) shows whether any row exists, and sum(TIMES) gives the total, raised to at
            // least 1 so a matching row always counts; for example, one row with TIMES 2 gives 2,
            // and no rows gives 0.
            return c.getInt(0) == 0 ? 0 : Math.max(c.getInt(1), 1);
        } finally {
            db.close();
        }
    }

    /** Runs the main looper (Volley delivers there) until cond holds, up to 20 s. */
    private static void waitFor(BooleanSupplier cond) {
        // The condition is checked before anything is idled, so one that already holds returns at
        // once; otherwise the test fails with "timed out" after about 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives background threads time to run between idles.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
