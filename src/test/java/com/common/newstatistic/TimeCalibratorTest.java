/*
 * Checks what TimeCalibrator posts to the report endpoint and how it treats an invalid event name.
 * One backend server runs for the whole class, and each test sets a connected Wi-Fi network so the
 * send is allowed. calibrator() inits the singleton with a common-params supplier, then events are
 * recorded and the posted bodies read back from the server's record. Each body is URL-decoded and
 * decrypted before its fields are checked. Sends and their replies finish only as the test idles
 * the main looper, which sentFrom does while it polls.
 */
package com.common.newstatistic;

import com.common.common.utils.CryptoUtil;
import com.common.net.log.Logger2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URLDecoder;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The NDS event SDK's entry (TimeCalibrator): what it sends, and its event name check. The app sets
 * the SDK up at launch (StatisticHelper.preInit) with its own remote service, which posts to the
 * backend stand-in; a later init only swaps the common params.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeCalibratorTest {
    /**
     * The path the SDK posts event reports to on the backend.
     */
    private static final String REPORT = "/EventStatServ/report.do";

    @BeforeClass
    public static void backendUp() throws Exception {
        // Started once for the class; every test reads the requests it recorded.
        Backend.start();
    }

    @AfterClass
    public static void backendDown() {
        Backend.stop();
    }

    @Before
    public void onWifi() {
        // The default network mask sends on every type but 2G; Robolectric's default network is 2G.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static TimeCalibrator calibrator() {
        // The singleton is shared across tests, so init is called again each time; the supplier's
        // _date field is then expected in every sent body.
        TimeCalibrator calibrator = TimeCalibrator.getInstance();
        calibrator.init(RuntimeEnvironment.getApplication(), () -> {
            try {
                return new JSONObject().put("_date", "20261214");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, null);
        return calibrator;
    }

    /**
     * The first event body posted to the backend from index from on, decrypted; null after 10 s.
     * Volley hands the reply to the sender through the main looper, which the test idles meanwhile
     * and for a moment after, so the sender is free for the next send.
     */
    private static JSONObject sentFrom(int from) throws Exception {
        JSONObject body = null;
        // Up to 500 rounds of 20 ms, about 10 s; only requests carrying both apiVer and
        // ENCODE_DATA count as event reports, and the first one from from onward is used.
        for (int i = 0; i < 500 && body == null; i++) {
            List<Backend.Received> got = Backend.received(REPORT);
            for (int k = from; k < got.size(); k++) {
                String data = got.get(k).param("ENCODE_DATA");
                if (got.get(k).param("apiVer") != null && data != null) {
                    // ENCODE_DATA arrives URL-encoded, so it is decoded before decryption.
                    body = new JSONObject(CryptoUtil.decrypt(URLDecoder.decode(data, "UTF-8"), "REQUEST_KEY_HERE", "0000000000000000"));
                    break;
                }
            }
            // Each idle lets the reply posted to the main looper reach the sender.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // About 0.5 s more of idling after the body is found, so the reply to this send is handled
        // before the next send starts.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return body;
    }

    @Test
    public void realtimeEventIsSentAtOnceWithTheCommonParams() throws Exception {
        // Requests already recorded by earlier tests are skipped.
        int from = Backend.received(REPORT).size();
        calibrator().recordTimedEvent("level_win", new JSONObject().put("lv", 3), null, true);

        JSONObject body = sentFrom(from);
        assertNotNull(body);
        assertEquals("20261214", body.getString("_date"));
        // events the app queued before (e.g. app_foreground) go in the same send; the realtime one is last
        JSONArray data = body.getJSONArray("data");
        // The realtime event is the last item in data.
        JSONObject event = data.getJSONObject(data.length() - 1);
        assertEquals("level_win", event.getString("_event_name"));
        // The properties passed at record time are sent under properties.
        assertEquals(3, event.getJSONObject("properties").getInt("lv"));
    }

    @Test
    public void eventsFailedToSendAreSentOnTheNextFlush() throws Exception {
        // a reply that is not {code,msg} is a failed send
        Backend.override(REPORT, r -> "Service unavailable");
        int from = Backend.received(REPORT).size();
        calibrator().recordTimedEvent("shop_open", new JSONObject(), null, true);
        // The request still goes out; only its reply makes it count as failed.
        assertNotNull(sentFrom(from));

        Backend.stop();
        Backend.start();
        // Only requests received after the restart are examined.
        from = Backend.received(REPORT).size();
        // calibrate sends again; the failed shop_open event has to appear in this new batch.
        calibrator().calibrate();
        JSONObject body = sentFrom(from);
        assertNotNull(body);
        assertTrue(body.getJSONArray("data").toString().contains("\"_event_name\":\"shop_open\""));
    }

    @Test
    public void eventWithEmptyNameIsFlaggedInvalid() throws Exception {
        // Logging is enabled so the name check's warning reaches Robolectric's captured log.
        Logger2.setEnabled(true);
        calibrator().recordEvent("", new JSONObject().put("a", 1));

        boolean flagged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Some captured entries have no message, so null is checked before matching.
            flagged |= item.msg != null && item.msg.startsWith("Event name[] is invalid");
        }
        assertTrue(flagged);
    }
}
