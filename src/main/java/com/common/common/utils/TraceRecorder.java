/*
 * Times named events: starting stores a time under the id, and ending removes it and logs the
 * elapsed milliseconds. startEvent uses the current time, and stopEvent calls endTrace and
 * discards the result.
 */
package com.common.common.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 性能事件耗时记录：开始时记下时间点，结束时得到耗时（毫秒）并打印
 */
public class TraceRecorder {
    private static final String TAG = "COM-TraceRecorder";
    private static final TraceRecorder instance = new TraceRecorder();
    private final ConcurrentHashMap<String, Long> starts = new ConcurrentHashMap<>();

    public static TraceRecorder getInstance() {
        return instance;
    }

    public void startEvent(String eventId) {
        startTrace(eventId, System.currentTimeMillis());
    }

    public void stopEvent(String eventId) {
        endTrace(eventId);
    }

    public void startTrace(String eventId, long timeMs) {
        // Starting the same id again overwrites its start time, so only the latest start is
        // measured.
        starts.put(eventId, timeMs);
    }

    /** 结束事件，返回耗时；未开始过返回null */
    public Long endTrace(String eventId) {
        // remove rather than get means each start can be ended only once; a second endTrace for
        // the same id returns null.
        Long start = starts.remove(eventId);
        if (start == null) {
            return null;
        }
        long duration = System.currentTimeMillis() - start;
        LogUtil.logDebug(TAG, eventId + " 耗时:" + duration + "ms");
        return duration;
    }
}
