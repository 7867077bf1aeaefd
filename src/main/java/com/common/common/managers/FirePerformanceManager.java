package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface FirePerformanceManager {

    void init();

    void startTrace(String traceName);

    void incrementMetric(String traceName,String log,int value);

    void stopTrace(String traceName);

    void log(String msg);
}
