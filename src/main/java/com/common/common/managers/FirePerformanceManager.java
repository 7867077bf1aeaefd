/*
 * Contract for performance traces keyed by traceName: start, add to a metric, stop, plus init and
 * free-form logging.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * FirePerformanceManager 接口；未注册实现类时 ManagerClient 使用 FirePerformanceManagerTest
 */
@Keep
public interface FirePerformanceManager {

    void init();

    void startTrace(String traceName);

    void incrementMetric(String traceName,String log,int value);

    void stopTrace(String traceName);

    void log(String msg);
}
