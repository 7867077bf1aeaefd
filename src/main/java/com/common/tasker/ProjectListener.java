/*
 * Progress hooks called at project start, after each task, and once both lanes end.
 */
package com.common.tasker;

/**
 * 项目执行进度回调
 */
public interface ProjectListener {
    void onProjectStart();

    void onTaskFinish(String taskName);

    void onProjectFinish();
}
