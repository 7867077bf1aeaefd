/*
 * Filters statistics events down to a configured set and forwards only those, with their
 * properties, to AppsFlyerHelper. A lazily created singleton holds the set. init must run before
 * reportEvent, because while the set is empty every event is dropped.
 */
package com.common.common.statistic;

import android.text.TextUtils;

import com.common.common.ConfigHelper;
import com.common.common.utils.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 归因事件上报：配置项attribution_events（逗号分隔的事件ID）里的自有统计事件，
 * 同时作为归因事件上报给AppsFlyer。
 */
public class AttributionEventReport {
    private static volatile AttributionEventReport instance;
    private final Set<String> attributionEvents = new HashSet<>();

    public static AttributionEventReport getInstance() {
        if (instance == null) {
            synchronized (AttributionEventReport.class) {
                if (instance == null) {
                    instance = new AttributionEventReport();
                }
            }
        }
        return instance;
    }

    /**
     * 读取需要上报归因的事件列表
     */
    public void init() {
        String events = ConfigHelper.getString("attribution_events", "");
        synchronized (attributionEvents) {
            attributionEvents.clear();
            if (!TextUtils.isEmpty(events)) {
                // Tokens are trimmed and blank ones dropped, so "a, b,,c " gives {a, b, c};
                // calling init again replaces the whole set.
                for (String event : events.split(",")) {
                    if (!TextUtils.isEmpty(event.trim())) {
                        attributionEvents.add(event.trim());
                    }
                }
            }
        }
        LogUtil.d("COM-AttributionEventReport", "归因事件列表:" + attributionEvents);
    }

    public void reportEvent(String eventId, HashMap<String, Object> properties) {
        synchronized (attributionEvents) {
            // Only the lookup is locked, so the AppsFlyer call runs outside the lock. A null
            // eventId is never added to the set, so it is always dropped.
            if (!attributionEvents.contains(eventId)) {
                return;
            }
        }
        AppsFlyerHelper.trackEventWithParams(eventId, properties);
    }
}
