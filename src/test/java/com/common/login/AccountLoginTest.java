/*
 * Drives account login through GameActHelper and reads each result from the scripts the game
 * screen evaluates. One test signs in with the UI login, reads the user info and signs out; the
 * other signs in without UI, uploads and reads user data, binds and unbinds, clears the data and
 * signs out. After each call the test idles the main looper once and takes the next matching
 * callback script, so the steps must run in the order written.
 */
package com.common.login;

import android.os.Looper;

import com.common.game.GameActHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account login through GameActHelper as the game calls it: AccountLoginHelper reaches the account
 * provider that the program registers (the sign-in stand-in), whose results come back through
 * LoginManagerTemplate's shared callbacks as the scripts the game screen evaluates.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * Index of the first script not yet taken; each test sets it to the list's current length
     * before its first call.
     */
    private int seen;

    @Before
    public void startGameScreen() {
        // The activity isn't kept: it only has to exist so the helper can reach a running game
        // screen.
        Robolectric.buildActivity(GameAct.class).setup();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The first new script starting with the callback name. */
    private String answer(String callback) {
        // A single idle and no waiting, so each result has to be evaluated right away or posted to
        // the main looper.
        idle();
        List<String> all = Cocos2dxActivity.getEvaluatedScripts();
        for (String s : all.subList(seen, all.size())) {
            if (s.startsWith(callback + "(")) {
                // seen jumps to the end of the list, not just past the match, so any other scripts
                // already there are skipped as well.
                seen = all.size();
                return s;
            }
        }
        throw new AssertionError("no " + callback + " in " + all.subList(seen, all.size()));
    }

    @Test
    public void loginGivesTheUserInfoAndExitLogsOut() {
        seen = Cocos2dxActivity.getEvaluatedScripts().size();
        GameActHelper.loginComStatic(1);
        String login = answer("loginCallback");
        assertTrue(login, login.contains("\"code\":1") && login.contains("\"userInfo\":\"local-user\""));
        // 1 means signed in.
        assertEquals(1, GameActHelper.loginServerStateStatic());

        GameActHelper.loginGetCurrentUserInfo();
        String info = answer("loginGetUserInfoCallback");
        // The info arrives as key=value text, not JSON, hence the userId= and pkg_name= checks.
        assertTrue(info, info.contains("userId=local-user") && info.contains("pkg_name=toilet.poop.rush.draw.puzzle.line"));

        GameActHelper.serverLoginExitStatic();
        answer("serverLoginStateExitCallBack");
        // Signing out sets the state back to 0 and leaves the user info empty.
        assertEquals(0, GameActHelper.loginServerStateStatic());
        GameActHelper.loginGetCurrentUserInfo();
        assertTrue(answer("loginGetUserInfoCallback").contains("\"userInfo\":\"\""));
    }

    @Test
    public void noUiLoginKeepsUserDataUntilClearedOrSignedOut() {
        seen = Cocos2dxActivity.getEvaluatedScripts().size();
        GameActHelper.serverNoUiLoginAppStatic("google", "g-openid-55", "pw-55");
        assertTrue(answer("serverNoUiLoginCallBack").contains("\"state\":\"1\""));
        // 1 means the no-UI login is active.
        assertEquals(1, GameActHelper.serverNoUiLoginStateStatic());

        String level = "{\"lv\":12,\"stars\":31}";
        GameActHelper.loginUploadUserDataStatic("level", level);
        assertTrue(answer("loginUploadUserDataCallback").contains("\"code\":1"));
        GameActHelper.loginGetUserDataStatic("level");
        String got = answer("loginGetUserDataCallback");
        // The stored JSON comes back as an escaped string inside the callback, so the expected
        // text is JSONObject.quote(level), e.g. "{\"lv\":12,\"stars\":31}".
        assertTrue(got, got.contains("\"code\":1") && got.contains(JSONObject.quote(level)));
        GameActHelper.serverLoginNoUiGetDataStatic("coins");
        // Nothing was uploaded under "coins", so the read reports code 0.
        assertTrue(answer("loginGetUserDataCallback").contains("\"code\":0"));

        GameActHelper.serverNoUiBindAccountStatic("google", "mail", "g-openid-55", "");
        // Bind and unbind are only required to answer; their payloads are not checked.
        answer("serverNoUiLoginBindCallBack");
        GameActHelper.serverNoUiUnBindAccountStatic("google", "mail", "g-openid-55", "");
        answer("serverNoUiLoginUnBindCallBack");

        GameActHelper.serverNoUiClearUserDateStatic();
        GameActHelper.serverLoginGetDataStatic("level");
        // After the clear, the "level" data uploaded above is gone.
        assertTrue(answer("loginGetUserDataCallback").contains("\"code\":0"));

        GameActHelper.serverLoginExitStatic();
        GameActHelper.serverLoginNoUiUploadDataStatic("level", level);
        // With no one signed in, the upload is refused with code 0.
        assertTrue(answer("loginUploadUserDataCallback").contains("\"code\":0"));
    }
}
