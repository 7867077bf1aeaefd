/*
 * Runs one loaded project as two sequential lanes started together. Each Lane takes its next task,
 * picks a thread for it and runs it. It moves on only when the task's finish calls onTaskFinish,
 * which records the cost and calls next again. When a lane runs out of tasks it decrements the
 * shared lane counter, and the second lane to finish reports the costs and completion.
 */
package com.common.tasker;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一个任务项目：主队列（main）的任务依次在UI线程执行，子队列（sub）的任务依次在后台线程执行，
 * 两个队列同时开始；MainThreadTask总在UI线程执行。两个队列都执行完时项目结束。
 */
class TaskerProject {
    static final String TAG = "TaskerDispatcher";

    private final String mName;
    private final ProjectListener mListener;
    private final TaskMonitor mMonitor;
    private final Lane mMainLane;
    private final Lane mSubLane;
    /**
     * Synchronized because both lanes write into it from different threads; insertion order gives
     * the finish order.
     */
    private final Map<String, Long> mCosts = Collections.synchronizedMap(new LinkedHashMap<String, Long>());
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private long mStartTime;
    private int mLanesLeft = 2;

    TaskerProject(String name, List<Task> mainTasks, List<Task> subTasks, ProjectListener listener, TaskMonitor monitor) {
        mName = name;
        mListener = listener;
        mMonitor = monitor;
        mMainLane = new Lane(mainTasks, null);
        // An empty sub list gets no executor, so its lane starts no thread and finishes on its
        // first next call. The main lane never has an executor, so its tasks always run on the UI
        // thread.
        mSubLane = new Lane(subTasks, subTasks.isEmpty() ? null : Executors.newSingleThreadExecutor());
    }

    void start() {
        mStartTime = SystemClock.elapsedRealtime();
        if (mListener != null) {
            mListener.onProjectStart();
        }
        // The sub lane starts first, so background work is queued before main-lane tasks, which
        // may run inline on the UI thread, begin.
        mSubLane.next();
        mMainLane.next();
    }

    private void onLaneFinish() {
        synchronized (this) {
            // Only the lane that finishes second passes this check. The reports then run on
            // whichever thread finished that lane's last task.
            if (--mLanesLeft > 0) {
                return;
            }
        }
        if (mMonitor != null) {
            mMonitor.onTasksCost(new LinkedHashMap<>(mCosts));
            mMonitor.onTotalCost(SystemClock.elapsedRealtime() - mStartTime);
        }
        if (mListener != null) {
            mListener.onProjectFinish();
        }
    }

    /** 一个按顺序执行的任务队列 */
    class Lane {
        private final List<Task> mTasks;
        private final ExecutorService mIo;
        private int mIndex = 0;
        /**
         * One field is enough because a lane runs only one task at a time.
         */
        private long mTaskStart;

        Lane(List<Task> tasks, ExecutorService io) {
            mTasks = new ArrayList<>(tasks);
            mIo = io;
            for (Task t : mTasks) {
                t.bind(this);
            }
        }

        void next() {
            final Task task;
            synchronized (this) {
                // Reading and advancing the index happen together under the lane's lock.
                if (mIndex >= mTasks.size()) {
                    task = null;
                } else {
                    task = mTasks.get(mIndex++);
                }
            }
            if (task == null) {
                // Shutting down lets the background thread end after the last sub task.
                if (mIo != null) {
                    mIo.shutdown();
                }
                onLaneFinish();
                return;
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    execute(task);
                }
            };
            // Sub-lane tasks run on the background thread unless they are MainThreadTasks.
            // Everything else runs inline when already on the UI thread and is posted to it
            // otherwise.
            if (mIo != null && !task.isMainThreadTask()) {
                mIo.execute(r);
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                mMainHandler.post(r);
            }
        }

        private void execute(Task task) {
            // The time is recorded before the condition check, so a skipped task's cost includes
            // its skip callback.
            mTaskStart = SystemClock.elapsedRealtime();
            if (!task.getCanRunCondition()) {
                if (TaskerConfig.isDebug()) {
                    Log.d(TAG, "【" + mName + "】skip task " + task.mName);
                }
                task.notifyNotRunConditionMakeEffect();
                task.finish();
                return;
            }
            if (TaskerConfig.isDebug()) {
                Log.d(TAG, "【" + mName + "】run task " + task.mName);
            }
            try {
                task.run();
            } catch (Throwable e) {
                // 单个任务异常（含缺少SDK类的LinkageError）不阻塞后面的任务
                Log.e(TAG, "【" + mName + "】task " + task.mName + " failed", e);
                // A task that throws is finished at once, even if it asked to wait, so the lane
                // never stalls on it.
                task.finish();
                return;
            }
            // A waiting task holds the lane until notifyWaitFinish is called. If that call never
            // comes, neither the lane nor the project ends.
            if (!task.waitForNotifyFinish()) {
                task.finish();
            }
        }

        void onTaskFinish(Task task) {
            // Tasks with the same name overwrite each other's cost, keeping the position of the
            // first insertion in the linked map.
            mCosts.put(task.mName, SystemClock.elapsedRealtime() - mTaskStart);
            if (mListener != null) {
                mListener.onTaskFinish(task.mName);
            }
            // next runs on the finishing thread, so when a task finishes on another thread the
            // next main-lane task is posted to the UI thread.
            next();
        }
    }
}
