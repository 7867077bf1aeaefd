/*
 * Calls GameActHelper's static bridge methods as the game does and reads each reply from the
 * scripts Cocos2dxActivity records as evaluated, after setup starts a GameAct. seen counts the
 * scripts already read, so answer looks only at newer ones, takes the first that starts with the
 * callback name and "(", and moves seen to the end; assertAnswer then checks substrings of it.
 * Tests that need the network start the local Backend, stop it in finally, and poll the looper
 * until the reply arrives.
 */
package com.common.game;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.common.common.UserApp;
import com.common.common.utils.SharedPreferencesUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location, certification, redeem, rank-list, cancel-account, brightness, filing-info and Bluetooth queries through GameActHelper as the game calls them, with
 * the answers read from the scripts the game screen evaluates.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeQueriesTest {
    /**
     * How many evaluated scripts have already been read; answers are only searched after this
     * index.
     */
    private int seen;

    @Before
    public void startGameScreen() {
        Robolectric.buildActivity(GameAct.class).setup();
        // Idling 500 ms lets the game screen run its startup scripts, which seen then skips.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        seen = Cocos2dxActivity.getEvaluatedScripts().size();
    }

    private String answer(String callback) {
        // Advancing the main looper clock by 500 ms also runs replies that were posted with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> all = Cocos2dxActivity.getEvaluatedScripts();
        for (String s : all.subList(seen, all.size())) {
            if (s.startsWith(callback + "(")) {
                // seen moves to the end of the list, not just past the match; for example, with
                // seen 3, six scripts and a match at index 4, seen becomes 6 and index 5 is never
                // read.
                seen = all.size();
                return s;
            }
        }
        // The message lists the unread scripts, which shows what the call produced instead.
        throw new AssertionError("no " + callback + " in " + all.subList(seen, all.size()));
    }

    private void assertAnswer(String callback, String... parts) {
        String script = answer(callback);
        for (String part : parts) {
            assertTrue(script, script.contains(part));
        }
    }

    /** No location service is built in: ManagerClient's LocationManagerTest answers failure -1. */
    @Test
    public void locationWithoutServiceReachesTheGameAsFailure() {
        GameActHelper.getLocationStatic();
        String script = answer("locationCallback");
        // The failure reply must still carry its fields, with an empty country next to code -1.
        assertTrue(script, script.contains("\"code\":-1") && script.contains("\"country\":\"\""));
    }

    /** The certification stand-in certifies at once: the game gets 1. */
    @Test
    public void certificationReachesTheGameAsCertified() {
        GameActHelper.checkCertificationed();
        assertTrue(answer("checkCertificationedCallback").contains("\"result\":1"));
    }

    /**
     * Redeem through the program's own stand-in: a code got for an activity verifies (the game gets
     * "1" and the code) and is used up; an empty code reaches the game as the failure code.
     */
    @Test
    public void redeemCodeGoodAndEmpty() {
        GameActHelper.redeemGetCodeStatic("act1");
        // The code is the run of word characters inside "msg"; the verify, off and info calls
        // below all use it.
        Matcher got = Pattern.compile("\"msg\":\"(\\w+)\"").matcher(answer("redeemGetCodeCallback"));
        assertTrue(got.find());
        String code = got.group(1);
        GameActHelper.redeemVerifyCodeStatic(code);
        assertAnswer("redeemVerifyCodeCallback", "\"code\":\"1\"", "\"msg\":\"" + code + "\"");
        GameActHelper.redeemVerifyCodeStatic("");
        // An empty code must come back as "404".
        assertAnswer("redeemVerifyCodeCallback", "\"code\":\"404\"");
        GameActHelper.redeemOffCodeStatic("act1", code);
        assertAnswer("redeemOffCodeCallback", "\"code\":\"1\"");
        GameActHelper.redeemGetAllInfoStatic();
        // The pattern is "used":true with backslash-escaped quotes, because the info arrives as
        // escaped JSON text inside the script.
        assertAnswer("redeemGetAllInfoCallback", code, "\\\"used\\\":true", "act1");
    }

    /**
     * Two users' scores through the bridge: the list comes back by score, and the user's rank with it; a score
     * on another list (rank name) stays out of it.
     */
    @Test
    public void rankListOrdersScoresForTheGame() {
        // u1 and u2 post to the "score" list and u3 to "coins", so u3 must stay out of the score
        // query.
        GameActHelper.ranklistAddRankData("120", "u1", "score", "group", 1);
        assertAnswer("ranklistAddRankDataCallback", "\"code\":0");
        GameActHelper.ranklistAddRankData("300", "u2", "score", "group", 1);
        assertAnswer("ranklistAddRankDataCallback", "\"code\":0");
        GameActHelper.ranklistAddRankData("500", "u3", "coins", "group", 1);
        assertAnswer("ranklistAddRankDataCallback", "\"code\":0");
        GameActHelper.ranklistQueryRankList("u1", "group", 1, 2, 1, "score");
        String list = answer("ranklistQueryRankListCallback");
        // u2 (300) must come before u1 (120), and u3 must not appear.
        assertTrue(list, list.contains("\"code\":0") && list.matches("(?s).*u2.*u1.*") && !list.contains("u3"));
        GameActHelper.ranklistQueryUserRankList("u1", "group", 1, "score");
        // With only 300 above 120 on the score list, u1's rank is 2.
        assertAnswer("ranklistQueryUserRankListCallback", "\"code\":0", "\\\"rank\\\":2");
    }

    /** The online country by IP: the backend answers this machine's (its locale's), and the game gets it lowercase. */
    @Test
    public void onlineCountryCodeReachesTheGame() throws Exception {
        // The expected code comes from the JVM's default locale, lowercased; an empty country
        // would make the check meaningless, so the test fails early on one.
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
        assertFalse(country.isEmpty());
        Backend.start();
        try {
            GameActHelper.getOnlineOsCountryCode();
            // Polls up to 100 times 50 ms apart (about 5 s) for the reply that comes over the
            // network; assertAnswer then idles again and checks it.
            for (int i = 0; i < 100 && Cocos2dxActivity.getEvaluatedScripts().stream()
                    .noneMatch(s -> s.startsWith("OnlineIsoCountryCodeCallback(")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertAnswer("OnlineIsoCountryCodeCallback", "\"result\":\"" + country + "\"");
        } finally {
            Backend.stop();
        }
    }

    /** No cancel-account module is built in: CancelAccountManagerTest fails both calls, the game gets -1. */
    @Test
    public void cancelAccountWithoutModuleReachesTheGameAsFailure() {
        GameActHelper.getCancelAccountStatus("u1");
        assertAnswer("getCancelAccountStatusCallback", "\"result\":-1");
        GameActHelper.cancelAccount("u1", 1);
        assertAnswer("cancelAccountCallback", "\"result\":-1");
    }

    /** A brightness the game sets on the game screen is the one it reads back. */
    @Test
    public void screenBrightnessSetIsReadBack() {
        GameActHelper.setScreenBrightness(30);
        // The idle lets the brightness change reach the screen before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, GameActHelper.getScreenBrightness());
    }

    /** In China the filing-info button is shown (0) only once the online parameter ShowBanhaoInGame is "0". */
    @Test
    public void banhaoButtonFollowsTheOnlineParameter() throws Exception {
        // With APPLocal set to "cn" and no online value yet, the type is 1 (hidden).
        SharedPreferencesUtil.getInstance().setString(RuntimeEnvironment.getApplication(), "APPLocal", "cn");
        assertEquals(1, GameActHelper.getGameBanHaoType());
        Backend.start();
        try {
            // putOnlineConfig comes before initAfterPrivacy, so the configuration it fetches
            // already carries ShowBanhaoInGame.
            Backend.putOnlineConfig("ShowBanhaoInGame", "0");
            ((UserApp) RuntimeEnvironment.getApplication()).initAfterPrivacy();
            // Polls up to 300 times 20 ms apart (about 6 s) for the fetched value to take effect.
            for (int i = 0; i < 300 && GameActHelper.getGameBanHaoType() != 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(0, GameActHelper.getGameBanHaoType());
        } finally {
            Backend.stop();
        }
    }

    /**
     * One paired device on the adapter: the game's scan lists it, and a message goes out only while
     * connected to position 0.
     */
    @Test
    public void bluetoothSendsOnlyWhileConnected() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The device comes from a fixed address on the default adapter; the shadows name it and
        // mark it bonded, so the scan finds it.
        BluetoothDevice pad = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(pad).setName("Pad-7");
        shadowOf(adapter).setBondedDevices(Collections.singleton(pad));
        GameActHelper.scanDevicesStatic();
        assertTrue(GameActHelper.getConnectionDevicesStatic().contains("\"name\":\"Pad-7\""));
        // Before a connection, a send must return false.
        assertFalse(GameActHelper.sendMessageStatic("ping".getBytes()));
        GameActHelper.connectBluetoothStatic(0);
        assertTrue(GameActHelper.sendMessageStatic("ping".getBytes()));
        // The sink is read through a new socket on the same device and holds the bytes the game
        // sent.
        InputStream sent = shadowOf(pad.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        byte[] got = new byte[4];
        // All four bytes must arrive, spelling "ping".
        assertEquals(4, sent.read(got));
        assertEquals("ping", new String(got));
        GameActHelper.disconnectStatic();
        // After disconnecting, a send returns false again.
        assertFalse(GameActHelper.sendMessageStatic("ping".getBytes()));
    }
}
