/*
 * Sends announcement analytics events through StatisticUtils.onNewEvent: show, request success and
 * close.
 */
package com.common.common.announcement.stats;

import com.common.common.utils.StatisticUtils;

import java.util.HashMap;

/**
 * 公告模块打点
 */
public class AnnouncementStats {
    /**
     * 展示公告
     */
    public static void reportShow() {
        // Events with no parameters still get a new empty map.
        StatisticUtils.onNewEvent("announcement_show", new HashMap<String, Object>());
    }

    /**
     * 请求公告成功
     */
    public static void reportRequestSuccess() {
        StatisticUtils.onNewEvent("announcement_request_success", new HashMap<String, Object>());
    }

    /**
     * 公告关闭
     *
     * @param func 1：停运
     */
    public static void reportClose(int func) {
        HashMap<String, Object> event = new HashMap<String, Object>();
        // func 1 is reported as type stop_service; any other value, e.g. 0 or 2, falls back to
        // common.
        if (func == 1) {
            event.put("type", "stop_service");
        } else {
            event.put("type", "common");
        }
        StatisticUtils.onNewEvent("announcement_close", event);
    }
}
