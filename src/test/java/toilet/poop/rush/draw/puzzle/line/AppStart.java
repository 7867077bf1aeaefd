package toilet.poop.rush.draw.puzzle.line;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): boots the app under Robolectric as Android would, the manifest's
 * Application first, then its LAUNCHER activity and each activity it starts, printing the app's log.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void backend() throws Exception {
        backend.Backend.start();
    }

    @Test
    public void start() throws Exception {
        // Sends Robolectric's captured log to standard output as it is written, so the run shows
        // the app's own log lines.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START: application " + app.getClass().getName() + " created");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // found.get(0) needs the manifest to declare a launcher activity for this package; with
        // none, it throws IndexOutOfBoundsException.
        String name = found.get(0).activityInfo.name;
        Intent next = new Intent(main).setClassName(app, name);
        for (int i = 0; next != null && i < 5; i++) {
            Class<?> cls;
            try {
                // A started activity whose class is not on the classpath ends the walk with a
                // message instead of a test failure.
                cls = Class.forName(next.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("START: " + next.getComponent().getClassName() + " is not in the build yet");
                return;
            }
            Activity act = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
            System.out.println("START: activity " + cls.getName() + " up");
            // At most 50 rounds of 100 ms of looper time, five seconds for each activity, stopping
            // as soon as the activity has started another one.
            for (int t = 0; t < 50 && shadowOf(act).peekNextStartedActivity() == null; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                // a consent dialog waits for the user: accept it as a user would
                Dialog d = ShadowDialog.getLatestDialog();
                if (d instanceof AlertDialog && d.isShowing()) {
                    System.out.println("START: accepting dialog on " + cls.getSimpleName());
                    ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
            }
            // getNextStartedActivity consumes the intent that peek only looked at; it gives null
            // when nothing was started, which ends the loop.
            next = shadowOf(act).getNextStartedActivity();
        }
    }
}
