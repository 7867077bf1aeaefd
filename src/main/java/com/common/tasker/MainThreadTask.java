/*
 * Makes isMainThreadTask final and true, so a lane always runs the task on the UI thread.
 */
package com.common.tasker;

/**
 * 无论在哪个任务队列中，都在UI线程执行的任务
 */
public abstract class MainThreadTask extends Task {
    @Override
    final boolean isMainThreadTask() {
        return true;
    }
}
