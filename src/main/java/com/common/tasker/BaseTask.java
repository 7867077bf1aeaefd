/*
 * Concrete task whose run does nothing, so the lane finishes it immediately.
 */
package com.common.tasker;

/**
 * 普通任务，在所在任务队列的线程执行（主队列为UI线程，子队列为后台线程）
 */
public class BaseTask extends Task {
    @Override
    public void run() {
    }
}
