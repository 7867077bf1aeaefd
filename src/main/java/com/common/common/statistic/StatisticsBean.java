/*
 * Mutable bean for one event record. It has a no-argument constructor for reflective creation and
 * a full constructor that sets every field. All numeric fields are boxed, so a missing column or
 * unset value stays null instead of becoming 0.
 */
package com.common.common.statistic;

import androidx.annotation.Keep;

/**
 * 一条事件统计记录（表STATISTICS_BEAN的一行），字段顺序与StatisticsDao一致。
 * 旧版计数统计的tstamp为秒，统计2.0顺序事件的tstamp为毫秒。字段名即上报json的字段名。
 */
@Keep
public class StatisticsBean {
    private String uuid;
    private String event;
    private String label;
    private Integer times;
    private Long du;
    private String date;
    private Long tstamp;
    private Integer status;
    private String upid;
    private String ver;

    /**
     * Used by Gson, which creates the object through this constructor and then fills the fields
     * directly.
     */
    public StatisticsBean() {
    }

    /**
     * Arguments follow field order with no checks, and nulls stay null. du and tstamp are both
     * Long, so passing them in swapped slots still compiles.
     */
    public StatisticsBean(String uuid, String event, String label, Integer times, Long du,
                          String date, Long tstamp, Integer status, String upid, String ver) {
        this.uuid = uuid;
        this.event = event;
        this.label = label;
        this.times = times;
        this.du = du;
        this.date = date;
        this.tstamp = tstamp;
        this.status = status;
        this.upid = upid;
        this.ver = ver;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public Long getDu() {
        return du;
    }

    public void setDu(Long du) {
        this.du = du;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long getTstamp() {
        return tstamp;
    }

    public void setTstamp(Long tstamp) {
        this.tstamp = tstamp;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
