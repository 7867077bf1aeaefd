package com.common.tasker;

/**
 * 简单任务，只需实现run()
 */
public abstract class SimpleTask extends Task {
}
