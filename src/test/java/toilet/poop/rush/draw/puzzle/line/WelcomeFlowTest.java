/*
 * Drives StartAct through three outcomes: accepting outside the EEA, accepting plus GDPR on a
 * German locale, and refusing. After each click the main looper is pumped. The test then checks
 * the next started activity, whether the activity is finishing, and the task lists that
 * finishedTasks reads from the dispatcher's log.
 */
package toilet.poop.rush.draw.puzzle.line;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;

import com.common.common.utils.LogUtil;

import com.common.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: welcome layout, privacy consent, then (outside the EEA no GDPR page) the splash
 * wait and GameAct; refusing ends the app. The task monitor's log gives each stage's order.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFlowTest {
    @Before
    public void logs() {
        // Switches LogUtil's debug flag on and empties the captured log, so finishedTasks reads
        // only this test's dispatcher lines.
        LogUtil.debugEnabled = true;
        ShadowLog.clear();
    }

    private static List<String> finishedTasks(String stage) {
        List<String> names = new ArrayList<>();
        String prefix = "【Project】【" + stage + "】Task *** ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("COM-TaskerDispatcher")) {
            if (item.msg.startsWith(prefix)) {
                // For a message "【Project】【LAUNCH】Task *** PrivacyTask *** ...", the name is the
                // text between the prefix and the next " ***", here PrivacyTask; a matching line
                // with no later " ***" makes indexOf give -1 and substring throw.
                names.add(item.msg.substring(prefix.length(), item.msg.indexOf(" ***", prefix.length())));
            }
        }
        return names;
    }

    @Test
    public void acceptGoesThroughSplashIntoGame() throws Exception {
        ActivityController<StartAct> controller = Robolectric.buildActivity(StartAct.class).setup();
        StartAct act = controller.get();
        // The id comes from the pay module's R class imported above; finding its view shows that
        // the welcome layout is set.
        assertNotNull(act.findViewById(R.id.welcome));
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(act).peekNextStartedActivity());

        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the splash step waits for the cold splash, which loads on the ads' own threads
        for (int i = 0; i < 100 && shadowOf(act).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GameAct.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
        // GDPRTask is expected in the list even here, where no GDPR page is shown.
        assertEquals("[StartLayoutTask, PrivacyTask, GDPRTask, WelcomeHelperTask, EnterGameTask]", finishedTasks("LAUNCH").toString());
        // the agree stage ran when privacy was accepted (its UI-thread list, in order)
        List<String> agree = finishedTasks("AGREE");
        // retainAll keeps only the listed names in the order they were logged, so other AGREE
        // tasks do not matter, while a repeat of a listed one would still fail the equality.
        agree.retainAll(java.util.Arrays.asList("PayAgreeTask", "StatisticInitTask", "LoginInitTask", "SentryInitTask", "HIAMInitTask", "FirebaseInitTask", "DoConfigTask"));
        assertEquals("[PayAgreeTask, StatisticInitTask, LoginInitTask, SentryInitTask, HIAMInitTask, FirebaseInitTask, DoConfigTask]", agree.toString());
        controller.destroy();
    }

    /** A German device: privacy accepted, then GDPR agreed; the agree stage still runs once. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void eeaAgreeStageRunsOnce() {
        ActivityController<StartAct> controller = Robolectric.buildActivity(StartAct.class).setup();
        StartAct act = controller.get();
        // After accepting privacy, idle() runs what is already queued, so the GDPR dialog is up
        // before it is fetched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gdpr = ShadowDialog.getLatestDialog();
        gdpr.findViewById(com.common.gdpr.R.id.check1).performClick();
        gdpr.findViewById(com.common.gdpr.R.id.check2).performClick();
        gdpr.findViewById(com.common.gdpr.R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(GameAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        List<String> agree = finishedTasks("AGREE");
        for (String task : Arrays.asList("PayAgreeTask", "StatisticInitTask", "LoginInitTask", "SentryInitTask", "HIAMInitTask", "FirebaseInitTask", "DoConfigTask")) {
            // Counted rather than listed: each agree task must finish exactly once, though both
            // privacy and GDPR consent were given.
            assertEquals(task, 1, Collections.frequency(agree, task));
        }
        controller.destroy();
    }

    @Test
    public void refuseEndsTheApp() {
        ActivityController<StartAct> controller = Robolectric.buildActivity(StartAct.class).setup();
        StartAct act = controller.get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(act.isFinishing());
        // ShadowProcess records killProcess instead of ending the JVM, so the test can check that
        // the app killed its own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(shadowOf(act).getNextStartedActivity());
        // Only the layout task is expected to finish; on refusal PrivacyTask never reaches the
        // finished log.
        assertEquals("[StartLayoutTask]", finishedTasks("LAUNCH").toString());
        controller.destroy();
    }
}
