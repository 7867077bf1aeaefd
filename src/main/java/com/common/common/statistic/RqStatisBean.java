/*
 * Request payload built through setters and then serialised. Apart from getAppId it has no
 * getters, so the values are read only by serialisation. Unset fields stay null, and under Gson's
 * default settings null fields are left out of the json, so a caller sets only the fields it has.
 */
package com.common.common.statistic;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 事件统计上报请求体：设备与渠道信息加上一批StatisticsBean，由Gson转成json后加密上报。
 * 字段名即上报json的字段名；timeSp只有统计2.0（顺序事件）填写，为空时Gson不输出。
 */
@Keep
public class RqStatisBean {
    private String uuid;
    private String appVer;
    private String oaid;
    private String proxy;
    private String adId;
    private String oriChnl;
    private String appId;
    private String pkg;
    private String chnl;
    private String devType;
    private String osVer;
    private String deviceId;
    private String adrid;
    private String imei;
    private String imsi;
    private String devsn;
    private String mac;
    private String afid;
    private String camp;
    private String site_id;
    private String media;
    /**
     * Boxed Long rather than long, so an unset value is null and left out instead of being written
     * as 0.
     */
    private Long fstTime;
    private String installVer;
    private Long timeSp;
    /**
     * Holds the batch of event rows for this request; setData stores the list as given without
     * copying it.
     */
    private List<StatisticsBean> data;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setOriChnl(String oriChnl) {
        this.oriChnl = oriChnl;
    }

    /**
     * The only getter, so appId is the one field callers can read back after setting it.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setChnl(String chnl) {
        this.chnl = chnl;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAdrid(String adrid) {
        this.adrid = adrid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setDevsn(String devsn) {
        this.devsn = devsn;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAfid(String afid) {
        this.afid = afid;
    }

    public void setCamp(String camp) {
        this.camp = camp;
    }

    /**
     * The setter keeps the underscore so it matches the site_id field and its json key.
     */
    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setFstTime(Long fstTime) {
        this.fstTime = fstTime;
    }

    public void setInstallVer(String installVer) {
        this.installVer = installVer;
    }

    public void setTimeSp(Long timeSp) {
        this.timeSp = timeSp;
    }

    public void setData(List<StatisticsBean> data) {
        this.data = data;
    }
}
