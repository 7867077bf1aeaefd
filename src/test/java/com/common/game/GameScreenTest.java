/*
 * Robolectric tests that start GameAct fresh before each test and destroy it after, then call
 * GameActHelper's static entry points as the game does. Results are checked through shadows:
 * dialogs, web views, the sound pool, clipboard, vibrator, and the scripts the activity evaluates
 * back into the game. Private fields of the helper, the activity and the sound manager are read or
 * set by reflection, so renaming any of them breaks these tests. The main looper is advanced by
 * idle() after each call whose effect is posted rather than immediate.
 */
package com.common.game;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.common.common.AppInfo;
import com.common.common.act.v2.ActManager;
import com.common.common.dialog.PolicyDialog;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.EventTimeRecorder;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game screen (GameAct on the engine stand-in) started from the app, with the game's calls made
 * through GameActHelper as the Cocos game makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private Application app;
    private GameAct game;
    private ActivityController<GameAct> controller;

    @Before
    public void startGameScreen() throws Exception {
        // The static first-scene flag is reset before the activity is built, since static state
        // carries over between tests in one process.
        app = RuntimeEnvironment.getApplication();
        setStatic("isFirstSenceLoadEnd", false);
        controller = Robolectric.buildActivity(GameAct.class).setup();
        game = controller.get();
        // Lets work posted during startup run before any test looks at the screen.
        idle();
    }

    /** Destroyed as the system would, so no layout pass of this test's window runs in the next test's start. */
    @After
    public void closeGameScreen() {
        controller.pause().stop().destroy();
    }

    /**
     * Sets a private static of GameActHelper; the owner is null because the field is static.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field f = GameActHelper.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * getDeclaredField does not search superclasses, so callers pass the class that declares the
     * field; owner is null for statics.
     */
    private static Object getField(Object owner, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Runs everything posted or delayed on the paused main looper up to 500 ms ahead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private ImageView welcomeImage() throws Exception {
        // Uses the field name exactly as declared on MainGameAct.
        return (ImageView) getField(game, MainGameAct.class, "weclomeBgView");
    }

    @Test
    public void gameScreenComesUpAndFirstSceneRemovesWelcomeImage() throws Exception {
        assertSame(game, ActManager.getInstance().getCurrentGameAct());
        ImageView welcome = welcomeImage();
        // The welcome image must be attached before the first scene ends, or the detach check
        // below would prove nothing.
        assertNotNull("the engine shows the welcome image", welcome.getParent());
        GameActHelper.gameFirstSenceLoadEnd();
        idle();
        assertTrue(GameActHelper.isGameFirstScenceLoadEnd());
        assertEquals(null, welcome.getParent());
    }

    @Test
    public void rotationKeepsTheGameScreenUpAndTheProcessAlive() {
        // The assertion below pins that argument 0 asks for landscape.
        GameActHelper.changeScreenOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        // the device turns: the new configuration reaches the game screen
        RuntimeEnvironment.setQualifiers("+land");
        // Robolectric keeps the same activity only when it handles the change itself; a recreated
        // one would fail the assertSame below.
        controller.configurationChange(app.getResources().getConfiguration());
        idle();
        assertSame("the game screen takes the change itself", game, controller.get());
        assertSame(game, ActManager.getInstance().getCurrentGameAct());
        assertFalse(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, game.getResources().getConfiguration().orientation);
    }

    @Test
    public void deviceAndAppGettersAnswer() {
        assertEquals("toilet.poop.rush.draw.puzzle.line", GameActHelper.getPackageName());
        assertEquals("1.1050", GameActHelper.getVersionName(app));
        assertFalse(GameActHelper.getOsVersion().isEmpty());
    }

    @Test
    public void gameUserDefaultsAreSavedAndReadBack() {
        // Written through the helper's setters and read back through its getters; the last check
        // reads the preferences file directly to show both share that store.
        GameActHelper.setGameUserDefalutIntValue(app, "level", 7);
        GameActHelper.setGameUserDefalutBooleanValue(app, "music", true);
        GameActHelper.setGameUserDefalutStringValue(app, "name", "rush");
        assertEquals(7, GameActHelper.getGameUserDefalutIntValue(app, "level", 0));
        assertTrue(GameActHelper.getGameUserDefalutBooleanValue(app, "music", false));
        assertEquals("rush", GameActHelper.getGameUserDefalutStringValue(app, "name", ""));
        // the engine's own store
        assertEquals(7, app.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getInt("level", 0));
    }

    /**
     * Fails at the cast if the latest dialog is not a PolicyDialog, and fails if it is not
     * showing.
     */
    private PolicyDialog showExitDialog() {
        GameActHelper.showExitDialog();
        idle();
        PolicyDialog dialog = (PolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Depth-first search for a Button whose text equals the label; null when none matches, so a
     * wrong label fails at performClick.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void exitDialogCancelKeepsTheGameAndExitFinishesIt() {
        PolicyDialog dialog = showExitDialog();
        // The labels must match the dialog's Chinese button texts exactly.
        button(dialog.getWindow().getDecorView(), "取消").performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // A new dialog is shown because the first was dismissed by cancel.
        dialog = showExitDialog();
        button(dialog.getWindow().getDecorView(), "退出").performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void soundEffectsReachTheSoundManager() throws Exception {
        File effect = new File(app.getFilesDir(), "click.mp3");
        // An empty file is enough because the shadow pool records paths without decoding audio;
        // the absolute path makes the manager load it as a file, not an asset.
        new FileOutputStream(effect).close();
        String path = effect.getAbsolutePath();
        // Preloaded first, so playEffect does not wait for a load-complete callback this test
        // never sends.
        GameActHelper.preloadEffect(path);
        GameActHelper.playEffect(path, false);
        Object manager = getField(null, GameActHelper.class, "sCocos2dSound");
        // The pool field is set only after the first load has built it.
        SoundPool pool = (SoundPool) getField(manager, Cocos2dSoundManager.class, "mSoundPool");
        assertTrue(shadowOf(pool).wasPathPlayed(path));
        // the effect volume is kept between 0 and 1
        GameActHelper.setEffectsVolume(3f);
        assertEquals(1f, GameActHelper.getEffectsVolume(), 0f);
    }

    /** The game calls from its own thread; SoundPool loads a new effect in the background. */
    @Test
    public void anEffectNotPreloadedPlaysOnceItIsLoaded() throws Exception {
        File effect = new File(app.getFilesDir(), "jump.mp3");
        new FileOutputStream(effect).close();
        String path = effect.getAbsolutePath();
        // Run on its own thread because, for a path not yet loaded, playEffect blocks until the
        // load completes.
        Thread gameThread = new Thread(() -> GameActHelper.playEffect(path, false));
        gameThread.start();
        Object manager = getField(null, GameActHelper.class, "sCocos2dSound");
        // until the game's call has played, or waits with the effect loading
        for (int i = 0; i < 500 && gameThread.isAlive() && !(gameThread.getState() == Thread.State.WAITING
                && ((Map<?, ?>) getField(manager, Cocos2dSoundManager.class, "mSoundIds")).containsKey(path)); i++) {
            Thread.sleep(10);
        }
        SoundPool pool = (SoundPool) getField(manager, Cocos2dSoundManager.class, "mSoundPool");
        assertFalse(shadowOf(pool).wasPathPlayed(path));
        // Marking the path loaded fires the pool's listener, which records the id and wakes the
        // game thread to play.
        shadowOf(pool).notifyPathLoaded(path, true);
        // A bounded join turns a missed wakeup into a failed assertion instead of a hang.
        gameThread.join(30000);
        assertTrue(shadowOf(pool).wasPathPlayed(path));
    }

    /** Debug log switched on by the tools preference, and the auto-test marker on the device: the game screen times its display. */
    @Test
    public void anAutoTestBuildWithDebugLogOnTimesTheGameDisplay() throws Exception {
        // Must be absent now so the final check shows the restarted screen recorded it.
        assertNull(EventTimeRecorder.getInstance().getElapsedTime("AUTOTEST_GAME_DISPLAY"));
        SharedPreferencesUtil.getInstance().setString(app, "apptool_log", "true");
        // Debug mode needs both the tools preference and this marker file, named from the app key
        // under APP_TOOLS on external storage.
        File marker = new File(Environment.getExternalStorageDirectory(), "APP_TOOLS/" + CommonUtil.getAppKey(AppInfo.current.name, app) + "_autoTest");
        marker.getParentFile().mkdirs();
        new FileOutputStream(marker).close();
        LogUtil.logFilePath = null; // a new process, started with debug log on
        LogUtil.initDebugFlag(app);
        closeGameScreen();
        // Restarting runs the screen's startup again with the new flags in force.
        startGameScreen();
        assertNotNull(EventTimeRecorder.getInstance().getElapsedTime("AUTOTEST_GAME_DISPLAY"));
    }

    @Test
    public void onlineCountryLookupAnswersTheGameEachTime() {
        // With a saved country code both lookups should evaluate a callback script, not only the
        // first.
        SharedPreferencesUtil.getInstance().setString(app, "online_iso_country_code", "us");
        GameActHelper.getOnlineOsCountryCode();
        GameActHelper.getOnlineOsCountryCode();
        List<String> scripts = Cocos2dxActivity.getEvaluatedScripts();
        int answers = 0;
        for (String s : scripts) {
            if (s.startsWith("OnlineIsoCountryCodeCallback(") && s.contains("us")) answers++;
        }
        assertTrue("each lookup answers the game, got " + scripts, answers >= 2);
    }

    /** Two zips and a png in the game's folder: the chooser lists the zips, and the tapped one's path reaches the game. */
    @Test
    public void fileSelectorGivesTheGameTheTappedFile() throws Exception {
        // Two zips and a png go into the game's source folder; the zip filter must list only the
        // zips.
        File dir = new File(GameActHelper.getGameSourcePath());
        for (String name : new String[]{"a.zip", "b.zip", "c.png"}) {
            new FileOutputStream(new File(dir, name)).close();
        }
        GameActHelper.fileSelectorStatic("zip");
        idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(chooser).getItems());
        assertEquals(2, items.size());
        assertTrue(items.toString(), items.contains("a.zip") && items.contains("b.zip"));
        // Clicking b.zip by its index checks that the tapped item, not the first one, is passed
        // on.
        shadowOf(chooser).clickOnItem(items.indexOf("b.zip"));
        idle();
        List<String> scripts = Cocos2dxActivity.getEvaluatedScripts();
        // The last evaluated script must be the selector callback; its argument is the text
        // between the first '(' and the final character, parsed as JSON.
        String last = scripts.get(scripts.size() - 1);
        assertTrue(last, last.startsWith("serverFileSelectorCallBack("));
        assertEquals(new File(dir, "b.zip").getAbsolutePath(),
                new JSONObject(last.substring(last.indexOf('(') + 1, last.length() - 1)).getString("path"));
    }

    /**
     * The four privacy and terms calls each open their page in the app's web view: the policy page
     * from the game's backend ("dads" host, English here), the others (no configured address) offline.
     */
    @Test
    public void privacyAndTermsCallsOpenTheirPages() {
        // Calls and expected pages are paired by index.
        Runnable[] calls = {GameActHelper::gotoPrivacyPolicyStatic, GameActHelper::gotoPrivacyPolicyForeignStatic,
                GameActHelper::gotoTermsServiceStatic, GameActHelper::gotoTermsServiceForeignStatic};
        String[] pages = {"http://127.0.0.1:18731/app/xieyi/common/index_en.html", "file:///android_asset/privacy.html",
                "file:///android_asset/agreement.html", "file:///android_asset/agreement.html"};
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            idle();
            Dialog page = ShadowDialog.getLatestDialog();
            assertTrue(page.isShowing());
            // The web view is taken as the first child of the dialog's content frame.
            WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(pages[i], shadowOf(web).getLastLoadedUrl());
            // Dismissed so the next getLatestDialog returns the next page's dialog.
            page.dismiss();
        }
    }

    /** No age level is set (0): as getShilingtishi gives no tip, the age alert shows nothing. */
    @Test
    public void noAgeAlertWithoutAgeLevel() {
        // Comparing counts before and after ignores dialogs already shown during startup.
        int shown = ShadowDialog.getShownDialogs().size();
        GameActHelper.showEligibleAgeAlertStatic();
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void copyToClipboardAndVibrate() {
        GameActHelper.copyMsgToClipboard("code-123");
        // The copy is posted, so the looper runs before the clipboard is read.
        idle();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-123", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("code-123", GameActHelper.getClipboardMsg(game));

        // The permission is granted first so the vibrate call can reach the vibrator.
        shadowOf(app).grantPermissions("android.permission.VIBRATE");
        GameActHelper.vibrateStatic(5, 2);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // a very short vibration is raised to 10 ms a shake level plus 40 ms
        assertEquals(60L, shadowOf(vibrator).getMilliseconds());
    }
}
