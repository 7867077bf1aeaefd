package com.common.newstatistic;

import com.common.net.log.Logger2;
import com.common.newstatistic.utils.RemoteService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The NDS event SDK's entry (TimeCalibrator): what it hands to the remote service, and its event
 * name check. One SDK per process, so every test shares the remote service below.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeCalibratorTest {
    private static final BlockingQueue<JSONObject> sent = new LinkedBlockingQueue<>();
    private static volatile boolean serverDown;

    @Before
    public void onWifi() {
        // The default network mask sends on every type but 2G; Robolectric's default network is 2G.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static TimeCalibrator calibrator() {
        TimeCalibrator calibrator = TimeCalibrator.getInstance();
        calibrator.init(RuntimeEnvironment.getApplication(), () -> {
            try {
                return new JSONObject().put("_date", "20261214");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, (RemoteService) (root, json, retry, ssl) -> {
            if (serverDown) {
                throw new RemoteService.ServiceUnavailableException("Service unavailable");
            }
            sent.add(new JSONObject(json));
            return "{code:0}";
        });
        return calibrator;
    }

    @Test
    public void realtimeEventIsSentAtOnceWithTheCommonParams() throws Exception {
        sent.clear();
        calibrator().recordTimedEvent("level_win", new JSONObject().put("lv", 3), null, true);

        JSONObject body = sent.poll(10, TimeUnit.SECONDS);
        assertNotNull(body);
        assertEquals("20261214", body.getString("_date"));
        JSONObject event = body.getJSONArray("data").getJSONObject(0);
        assertEquals("level_win", event.getString("_event_name"));
        assertEquals(3, event.getJSONObject("properties").getInt("lv"));
    }

    @Test
    public void eventsFailedToSendAreSentOnTheNextFlush() throws Exception {
        sent.clear();
        serverDown = true;
        calibrator().recordTimedEvent("shop_open", new JSONObject(), null, true);
        Thread.sleep(500);
        assertTrue(sent.isEmpty());

        serverDown = false;
        calibrator().calibrate();
        JSONObject body = sent.poll(10, TimeUnit.SECONDS);
        assertNotNull(body);
        assertTrue(body.getJSONArray("data").toString().contains("\"_event_name\":\"shop_open\""));
    }

    @Test
    public void eventWithEmptyNameIsFlaggedInvalid() throws Exception {
        Logger2.setEnabled(true);
        calibrator().recordEvent("", new JSONObject().put("a", 1));

        boolean flagged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            flagged |= item.msg != null && item.msg.startsWith("Event name[] is invalid");
        }
        assertTrue(flagged);
    }
}
