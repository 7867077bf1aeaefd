/*
 * Starts the AGREE and game stages through UserApp and checks, from the dispatcher's debug log,
 * that the tasks ran in the order their asset lists give. listed() reads an asset task list and
 * keeps the classes that load. finished() idles the main looper until the log says the stage's
 * project finished, then collects the task names the log reports. assertRanInListedOrder filters
 * the run down to each list before comparing, so main and sub tasks may interleave.
 */
package com.common.tasks;

import android.app.Application;
import android.os.Looper;

import com.common.common.UserApp;
import com.common.common.utils.LogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A stage started the way the app starts it runs its tasks in the order of its task list
 * (assets it_<stage>.xml on the UI thread, it_<stage>_sub.xml on a background thread), as the
 * task monitor reports them; tasks whose class is not in the build are left out of the run.
 */
@RunWith(RobolectricTestRunner.class)
public class StageOrderTest {
    /**
     * finished() reads only log items under this tag.
     */
    private static final String TAG = "COM-TaskerDispatcher";

    @Before
    public void logs() {
        // finished() works from log output, so debug logging is switched on and entries from
        // earlier tests are cleared before each test.
        LogUtil.debugEnabled = true;
        ShadowLog.clear();
    }

    /** the listed tasks whose class is in the build, in list order (a missing list is empty) */
    private static List<String> listed(String asset) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder sb = new StringBuilder();
        // An asset that is missing leaves the buffer empty, so the result is an empty list.
        if (Arrays.asList(app.getAssets().list("")).contains(asset)) {
            BufferedReader in = new BufferedReader(new InputStreamReader(app.getAssets().open(asset)));
            // Lines are joined with no separator; the pattern then runs over the whole file as one
            // string.
            for (String line; (line = in.readLine()) != null; ) {
                sb.append(line);
            }
        }
        List<String> names = new ArrayList<>();
        // For class="com.a.B" the group is "com.a.B", and the name kept is "B", taken after the
        // last dot.
        Matcher m = Pattern.compile("class=\"([\\w.]+)\"").matcher(sb);
        while (m.find()) {
            try {
                // Only classes that load are kept, which matches the loader leaving out tasks that
                // are not in the build.
                Class.forName(m.group(1));
                names.add(m.group(1).substring(m.group(1).lastIndexOf('.') + 1));
            } catch (ClassNotFoundException notInBuild) {
                // not in the build yet: the loader skips it
            }
        }
        return names;
    }

    /** runs the main looper until the stage's project is finished; returns the finished tasks */
    private static List<String> finished(String stage) throws Exception {
        String prefix = "【Project】【" + stage + "】";
        // At most 100 rounds, each advancing the looper by 100 ms and sleeping 20 ms of real time,
        // which gives the background lane time to progress.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean done = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
                // Matches the whole message exactly, including the stage prefix, so another stage
                // finishing does not count.
                done |= item.msg.equals(prefix + "Project is finished.");
            }
            if (done) {
                break;
            }
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<>();
        boolean done = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
            // For "<prefix>Task *** Foo *** rest", the name is the text between the marker and the
            // last " *** ", here "Foo".
            if (item.msg.startsWith(prefix + "Task *** ")) {
                names.add(item.msg.substring((prefix + "Task *** ").length(), item.msg.lastIndexOf(" *** ")));
            }
            done |= item.msg.equals(prefix + "Project is finished.");
        }
        // Checked after the loop as well, so a stage that never finished within the rounds fails
        // here instead of comparing a partial list.
        assertTrue(stage + " finished", done);
        return names;
    }

    /**
     * retainAll keeps the order of the run: ran [A, X, B] with main [A, B] gives [A, B]. A task
     * that ran twice would stay in twice and fail the comparison.
     */
    private static void assertRanInListedOrder(List<String> ran, List<String> main, List<String> sub) {
        List<String> ranMain = new ArrayList<>(ran);
        ranMain.retainAll(main);
        List<String> ranSub = new ArrayList<>(ran);
        ranSub.retainAll(sub);
        assertEquals(main, ranMain);
        assertEquals(sub, ranSub);
    }

    @Test
    public void agreeStageAfterPrivacyRunsInListedOrder() throws Exception {
        UserApp.curApp().initAfterPrivacy();
        assertRanInListedOrder(finished("AGREE"), listed("it_agree.xml"), listed("it_agree_sub.xml"));
    }

    @Test
    public void gameStageFromTheFirstSceneRunsInListedOrder() throws Exception {
        UserApp.curApp().onAppInGame();
        assertRanInListedOrder(finished("game"), listed("it_game.xml"), listed("it_game_sub.xml"));
    }
}
