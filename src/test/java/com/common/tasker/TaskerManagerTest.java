/*
 * Runs a small task project through TaskerManager and records in a static list what each task
 * class does when the dispatcher calls it. The XML lists five tasks on the main lane and none on
 * the sub lane. WaitTask holds the queue until the test calls notifyWaitFinish on the instance it
 * stored. Skipped reports through notifyNotRunConditionMakeEffect instead of running. The entry
 * whose class cannot be loaded drops out. Listener and monitor callbacks collect the finish order
 * and the per-task costs.
 */
package com.common.tasker;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dispatcher's rules: listed order, a waiting task holds the next one until notifyWaitFinish,
 * a task whose run condition fails is skipped, main-lane tasks run on the UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskerManagerTest {
    /**
     * Static because the dispatcher creates the task objects from the class names in the XML, so
     * the test cannot hand them a list; it is cleared at the start of the test.
     */
    static final List<String> ran = new ArrayList<>();
    /**
     * Set by WaitTask.run so that the test can later release the held queue.
     */
    static WaitTask waiting;

    public static class First extends BaseTask {
        @Override
        public void run() {
            // Tags each run with its thread: "@main" when the current looper is the main looper,
            // otherwise "@io".
            ran.add(mName + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@io"));
        }
    }

    public static class WaitTask extends BaseTask {
        @Override
        public void run() {
            ran.add(mName);
            waiting = this;
        }

        @Override
        protected boolean waitForNotifyFinish() {
            return true;
        }
    }

    public static class Skipped extends BaseTask {
        @Override
        protected boolean getCanRunCondition() {
            return false;
        }

        @Override
        protected void notifyNotRunConditionMakeEffect() {
            ran.add("skip " + mName);
        }

        @Override
        public void run() {
            ran.add(mName);
        }
    }

    @Test
    public void runsInListedOrderAndWaits() {
        ran.clear();
        final List<String> finished = new ArrayList<>();
        // The nameless no.such.Task entry appears in none of the expected lists, so an unloadable
        // class neither runs nor reports a finish or a cost.
        String xml = "<project name=\"t\"><main>"
                + "<task name=\"First\" class=\"com.common.tasker.TaskerManagerTest$First\"/>"
                + "<task name=\"WaitTask\" class=\"com.common.tasker.TaskerManagerTest$WaitTask\"/>"
                + "<task name=\"Skipped\" class=\"com.common.tasker.TaskerManagerTest$Skipped\"/>"
                + "<task class=\"no.such.Task\"/>"
                + "<task name=\"Last\" class=\"com.common.tasker.TaskerManagerTest$First\"/>"
                + "</main><sub></sub></project>";
        TaskerManager m = TaskerManager.getInstance(RuntimeEnvironment.getApplication());
        final Map<String, Long>[] costs = new Map[1];
        m.loadProject(new ByteArrayInputStream(xml.getBytes()), new ProjectListener() {
            public void onProjectStart() { }
            public void onTaskFinish(String n) { finished.add(n); }
            public void onProjectFinish() { finished.add("END"); }
        }, new TaskMonitor() {
            public void onTasksCost(Map<String, Long> map) { costs[0] = map; }
            public void onTotalCost(long t) { }
        });
        m.start();
        // Only two tasks have run so far, because WaitTask returned true from waitForNotifyFinish
        // and the tasks after it wait.
        assertEquals("[First@main, WaitTask]", ran.toString());
        waiting.notifyWaitFinish();
        // The tasks after the release run only once the main looper is idled, so the looper must
        // be idled before the full list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[First@main, WaitTask, skip Skipped, Last@main]", ran.toString());
        assertEquals("[First, WaitTask, Skipped, Last, END]", finished.toString());
        assertEquals("[First, WaitTask, Skipped, Last]", costs[0].keySet().toString());
    }
}
