/*
 * Durations are milliseconds from SystemClock.elapsedRealtime, delivered once when both lanes end.
 */
package com.common.tasker;

import java.util.Map;

/**
 * 项目结束后汇报各任务耗时（按完成顺序）和总耗时
 */
public interface TaskMonitor {
    void onTasksCost(Map<String, Long> taskCosts);

    void onTotalCost(long totalCost);
}
