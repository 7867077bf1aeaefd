/*
 * Plain holder that Gson fills, with separate lists for pad and phone, each an ordered list of
 * time thresholds.
 */
package com.common.common.statistic;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 在线时长等级配置，由Gson从assets/AppUserTimeConfig.json解析：
 * {"pad":[...],"phone":[{"minTime":分钟,"events":["等级",...]}]}
 */
@Keep
public class OnLineTimeStatis {
    private ArrayList<EventItem> pad;
    private ArrayList<EventItem> phone;

    /**
     * Nothing but the parser sets these fields, so each getter returns null when the json lacks
     * its key.
     */
    public ArrayList<EventItem> getPad() {
        return pad;
    }

    public ArrayList<EventItem> getPhone() {
        return phone;
    }

    @Keep
    public static class EventItem {
        /** 达到该等级所需的累计在线分钟数 */
        private int minTime;
        /** 达到时上报的等级（app_run_level） */
        private ArrayList<String> events;

        public int getMinTime() {
            return minTime;
        }

        public ArrayList<String> getEvents() {
            return events;
        }
    }
}
