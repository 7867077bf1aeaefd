/*
 * Base class of scheduled startup tasks. A Lane binds each task to itself, calls run, and advances
 * only when finish reports back. finish is the single hand-off point, and it is guarded so the
 * lane moves forward only once per task.
 */
package com.common.tasker;

/**
 * 启动任务基类。TaskerManager按项目xml中列出的顺序逐个执行任务：
 * getCanRunCondition()为false时跳过（回调notifyNotRunConditionMakeEffect）；
 * run()结束后若waitForNotifyFinish()为true，则等到任务调用notifyWaitFinish()才执行下一个任务。
 */
public abstract class Task {
    /** 任务名，取自项目xml（默认类名） */
    protected String mName;

    private TaskerProject.Lane mLane;
    private boolean mFinished;

    public abstract void run();

    /** 是否满足执行条件，不满足时跳过本任务 */
    protected boolean getCanRunCondition() {
        return true;
    }

    /** 不满足执行条件、任务被跳过时回调 */
    protected void notifyNotRunConditionMakeEffect() {
    }

    /** run()结束后是否等待notifyWaitFinish()再继续后面的任务 */
    protected boolean waitForNotifyFinish() {
        return false;
    }

    /** 是否必须在UI线程执行 */
    boolean isMainThreadTask() {
        return false;
    }

    /** 等待中的任务完成时调用，调度器继续执行后面的任务；可在任意线程调用 */
    protected void notifyWaitFinish() {
        finish();
    }

    public String getName() {
        return mName;
    }

    void bind(TaskerProject.Lane lane) {
        mLane = lane;
    }

    /** 只生效一次 */
    void finish() {
        TaskerProject.Lane lane;
        synchronized (this) {
            // A task not bound to a lane, or a second call, returns silently. Because of this, a
            // late notifyWaitFinish after an exception-driven finish cannot skip the following
            // task.
            if (mFinished || mLane == null) {
                return;
            }
            mFinished = true;
            lane = mLane;
        }
        lane.onTaskFinish(this);
    }
}
