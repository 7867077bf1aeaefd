/*
 * Starts GameAct, resets the helper's one-shot flag and fires the first-scene end. It then pumps
 * the main looper until the chain's closing log line appears. steps() turns the captured log into
 * the ordered step tags for the comparison.
 */
package jnjs.task;

import android.os.Looper;

import com.common.common.utils.LogUtil;
import com.common.game.GameActHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's first scene loading (GameActHelper.gameFirstSenceLoadEnd) starts the game stage, whose
 * GameFirstSceneTask builds the first-scene TaskChain: its checks run in order, then the chain ends.
 * The force-update step logs nothing when it calls back; the upgrade step running after it shows it did.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstSceneChainTest {
    private boolean debug;

    @Before
    public void startGameScreen() throws Exception {
        // debugEnabled is static and shared across tests, so it is saved here and put back in
        // restore() after being switched on below.
        debug = LogUtil.debugEnabled;
        Robolectric.buildActivity(GameAct.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // isFirstSenceLoadEnd is private and static, so reflection sets it to false after setup,
        // whatever setup left in it, before the test's own call.
        Field f = GameActHelper.class.getDeclaredField("isFirstSenceLoadEnd");
        f.setAccessible(true);
        f.set(null, false);
        LogUtil.debugEnabled = true;
        // Cleared after setup so that steps() sees only what the test's own call logs.
        ShadowLog.clear();
    }

    @After
    public void restore() {
        LogUtil.debugEnabled = debug;
    }

    /** the chain's steps as they log, one entry for each run of a step */
    private static List<String> steps() {
        List<String> steps = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            String tag = item.tag;
            // Drops the task's own tag and collapses runs of one tag, so a step logging three
            // lines in a row counts once, while a step run again after another step appears twice.
            if (tag.startsWith("GameTask-") && !tag.equals("GameTask-GameFirstSceneTask")
                    && (steps.isEmpty() || !steps.get(steps.size() - 1).equals(tag))) {
                steps.add(tag);
            }
        }
        return steps;
    }

    @Test
    public void firstSceneRunsTheChainInOrder() throws Exception {
        GameActHelper.gameFirstSenceLoadEnd();
        // At most 50 rounds of 100 ms looper time plus 10 ms real sleep, stopping once
        // FirstSceneChain has logged; the sleep gives other threads time to post back.
        for (int i = 0; i < 50 && !steps().contains("GameTask-FirstSceneChain"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("[GameTask-PayGameFirstSceneInterceptor, GameTask-CertificationCheckInterceptor, "
                + "GameTask-PermissionCheckInterceptor, GameTask-UpgradeShowInterceptor, GameTask-FirstSceneChain]",
                steps().toString());
    }
}
