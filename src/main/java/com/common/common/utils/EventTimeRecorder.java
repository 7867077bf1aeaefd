/*
 * Process-wide store of named timestamps shared by several timing features. recordTime overwrites
 * any earlier time for a key. The readers compute the age of one point or the gap between two, and
 * return null instead of a number when a key was never recorded.
 */
package com.common.common.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件时间点记录（启动、页面、前后台等耗时统计共用一份）
 */
public class EventTimeRecorder {
    private static final EventTimeRecorder instance = new EventTimeRecorder();
    private final ConcurrentHashMap<String, Long> times = new ConcurrentHashMap<>();

    public static EventTimeRecorder getInstance() {
        return instance;
    }

    /** 记录事件的时间点（毫秒） */
    public void recordTime(String key, long timeMs) {
        times.put(key, timeMs);
    }

    /** 距事件时间点已过去的毫秒数，未记录过返回null */
    public Long getElapsedTime(String key) {
        Long time = times.get(key);
        return time == null ? null : System.currentTimeMillis() - time;
    }

    /** 两个事件时间点之间的毫秒数（end - start），任一未记录返回null */
    public Long getDuration(String startKey, String endKey) {
        Long start = times.get(startKey);
        Long end = times.get(endKey);
        // The result is negative if the end key was recorded before the start key.
        return start == null || end == null ? null : end - start;
    }
}
