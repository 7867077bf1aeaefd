/*
 * Starts and stops named performance events through the shared TraceRecorder, but only while the
 * switch read from online config is on; when it is off both calls do nothing.
 */
package com.common.common.perf;

import com.common.common.BaseActivityHelper;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.TraceRecorder;

public class EventTracker {
    // 仅在在线参数开启时记录性能事件
    private static boolean enabled = false;
    static {
        // Read once when the class loads, so a later change to the online parameter has no effect;
        // any nonzero value turns tracing on.
        enabled = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("enable_dbt_performance"), 0) != 0;
    }

    public static void startTrace(String eventID) {
        if (enabled) {
            TraceRecorder.getInstance().startEvent(eventID);
        }
    }

    public static void stopTrace(String eventID) {
        if (enabled) {
            TraceRecorder.getInstance().stopEvent(eventID);
        }
    }
}
