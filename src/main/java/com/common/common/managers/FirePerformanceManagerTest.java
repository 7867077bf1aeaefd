/*
 * Test double of FirePerformanceManager: each trace start, metric increment, stop and log call is
 * written to the local log with its arguments, and nothing is measured.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep

public class FirePerformanceManagerTest implements FirePerformanceManager {

    @Override
    public void init() {
        LogUtil.log("COM-FirePerformanceManager", "Test init");
    }

    @Override
    public void startTrace(String traceName){
        LogUtil.log("COM-FirePerformanceManager", "Test startTrace eventId:" + traceName);
    }

    /**
     * Records no count; the trace name, label and value only appear in the log line.
     */
    @Override
    public void incrementMetric(String traceName,String log,int value){
        LogUtil.log("COM-FirePerformanceManager", "Test incrementMetric eventId:" + traceName+" label:"+log+" num:"+value);
    }

    @Override
    public void stopTrace(String traceName){
        LogUtil.log("COM-FirePerformanceManager", "Test stopTrace eventId:" + traceName);
    }

    /**
     * Prefixes the message with "Test log msg:" under the FirePerformanceManager tag.
     */
    @Override
    public void log(String msg){
        LogUtil.log("COM-FirePerformanceManager", "Test log msg:" + msg);
    }
}
