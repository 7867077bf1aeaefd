/*
 * Exercises the logcat overlay from LogcatManager on a plain activity.
 * LogcatRecorder.logcatCommand is replaced by a shell printf of three known lines, so the recorder
 * reads fixed input. openRecordingPanel shows the overlay, taps its floating button to open the
 * panel and waits for all three lines. The tests then filter by level and tag and hide the
 * overlay, or press share and read the saved file. Views are found by resource name, and each wait
 * polls the adapter's item count while idling the main looper.
 */
package com.common.common.utils.logcat;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.common.common.ct.CtUrlHelper;
import com.common.common.managers.LogcatManager;
import com.common.common.managers.ManagerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogcatOverlayTest {

    /**
     * Three lines at levels D, W and E with different tags. Each "\\n" is a literal backslash-n
     * that printf turns into a newline, which is why the share test compares against LINES with
     * the pairs replaced.
     */
    private static final String LINES = "12-14 10:00:00.000 D/GameAct( 123): start\\n"
            + "12-14 10:00:00.001 W/Login( 123): token expired\\n"
            + "12-14 10:00:00.002 E/PayManager( 123): pay failed\\n";

    private static View find(Activity act, String name) {
        // Ids are looked up by name at run time, so an id that is not found makes find return
        // null.
        return act.findViewById(CtUrlHelper.getIdByName("id", name));
    }

    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        // Polls up to 500 times 30 ms apart (about 15 s), then asserts, so a timeout reports the
        // count actually reached.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    // The overlay shown over an activity, its floating button tapped: the panel opens and records all 3 lines.
    private static Activity openRecordingPanel() throws Exception {
        // The app's log as the logcat command would print it for this process.
        LogcatRecorder.logcatCommand = new String[]{"sh", "-c", "printf '" + LINES + "'"};
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ManagerClient.getManager(LogcatManager.class).showLogcatView();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = act.findViewById(android.R.id.content);
        // The overlay's floating button is taken to be the last child added to the content view.
        ImageView logo = (ImageView) content.getChildAt(content.getChildCount() - 1);

        // A tap on the floating button opens the panel, which starts recording.
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point make a tap rather than a drag.
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) find(act, "level")).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor((RecyclerView) find(act, "recyclerView"), 3);
        return act;
    }

    @Test
    public void overlayShowsLogLinesFiltersByLevelAndTagAndCloses() throws Exception {
        Activity act = openRecordingPanel();
        ViewGroup content = act.findViewById(android.R.id.content);
        View logo = content.getChildAt(content.getChildCount() - 1);
        RecyclerView list = (RecyclerView) find(act, "recyclerView");

        // Level Warn keeps W and E lines.
        ((Spinner) find(act, "level")).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(list, 2);

        // Tag filter keeps one tag.
        ((EditText) find(act, "filter")).setText("Login");
        shadowOf(Looper.getMainLooper()).idle();
        // The filters combine: Warn keeps two lines, and the Login tag leaves one of them.
        waitFor(list, 1);

        ManagerClient.getManager(LogcatManager.class).hideLogcatView();
        shadowOf(Looper.getMainLooper()).idle();
        // After hiding, the panel's views are gone from the activity and the button is no longer a
        // child of content.
        assertNull(find(act, "recyclerView"));
        assertEquals(-1, content.indexOfChild(logo));
    }

    @Test
    public void shareButtonSavesTheRecordedLines() throws Exception {
        Activity act = openRecordingPanel();

        // share: the overlay stops recording, then saves what it recorded
        find(act, "share").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looks where the overlay saves: the external files directory when there is one, otherwise
        // the internal files directory.
        File dir = act.getExternalFilesDir(null) != null ? act.getExternalFilesDir(null) : act.getFilesDir();
        File[] saved = dir.listFiles((d, name) -> name.startsWith("logcat_"));
        // Exactly one logcat_ file must exist, holding the three lines with real newlines.
        assertEquals(1, saved.length);
        assertEquals(LINES.replace("\\n", "\n"), new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
    }
}
