/*
 * Request body for a server-side bid: a top-level record with three nested sections (Ext, App,
 * Device) plus a map of impression lists keyed by an integer. The nested objects and maps are
 * created eagerly and exposed only through getters, so callers fill them in place and every
 * section exists when the object is serialized. Most scalar fields are write-only here: they are
 * set before serialization and never read back by this class.
 */
package com.jh.biddingkit.bidbean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * S2S 竞价请求（Gson 序列化后加密发送）
 */
public class BidRequestBean {
    private int adzType;
    private String zkey;
    /**
     * Keyed by Integer; Gson writes a map key through its string form, so key 3 appears as "3" in
     * the JSON object.
     */
    private Map<Integer, List<BidImpBean>> impList = new HashMap<>();
    private Ext ext = new Ext();
    private App app = new App();
    private Device device = new Device();
    private int bidType;
    /**
     * apiVer is a double, so a value of 2 is serialized by Gson as 2.0.
     */
    private double apiVer;
    private int coppa;

    public void setAdzType(int adzType) {
        this.adzType = adzType;
    }

    public void setZkey(String zkey) {
        this.zkey = zkey;
    }

    /**
     * Returns the live map with no copy; there is no setter, so entries are added here directly.
     */
    public Map<Integer, List<BidImpBean>> getImpList() {
        return impList;
    }

    public Ext getExt() {
        return ext;
    }

    public App getApp() {
        return app;
    }

    public Device getDevice() {
        return device;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public void setApiVer(double apiVer) {
        this.apiVer = apiVer;
    }

    public void setCoppa(int coppa) {
        this.coppa = coppa;
    }

    /**
     * Like impList, the buyerId map starts empty and is filled through its getter; adspace and pub
     * are write-only strings.
     */
    public static class Ext {
        private Map<Integer, String> buyerId = new HashMap<>();
        private String adspace;
        private String pub;

        public Map<Integer, String> getBuyerId() {
            return buyerId;
        }

        public void setAdspace(String adspace) {
            this.adspace = adspace;
        }

        public void setPub(String pub) {
            this.pub = pub;
        }
    }

    /**
     * Unset int fields such as orientation and privacypolicy are still written as 0, while unset
     * strings are left out under Gson's default null handling; appId is filled in place through
     * its getter.
     */
    public static class App {
        private Map<Integer, String> appId = new HashMap<>();
        private String bundle;
        private String name;
        private String ver;
        private int orientation;
        private int privacypolicy;

        public Map<Integer, String> getAppId() {
            return appId;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public void setPrivacypolicy(int privacypolicy) {
            this.privacypolicy = privacypolicy;
        }
    }

    /**
     * String fields left unset stay null and are omitted by Gson by default, while unset int
     * fields such as dnt and lmt are still written as 0.
     */
    public static class Device {
        private String ua;
        private int height;
        private int weight;
        private int connectionType;
        private String region;
        private int deviceType;
        private String make;
        private String model;
        private String os;
        private String osv;
        private String language;
        private String androidId;
        private String oaid;
        private String timeZone;
        private String gaid;
        private String imei;
        private int dnt;
        private int lmt;

        public void setUa(String ua) {
            this.ua = ua;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setConnectionType(int connectionType) {
            this.connectionType = connectionType;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsv(String osv) {
            this.osv = osv;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public void setGaid(String gaid) {
            this.gaid = gaid;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setDnt(int dnt) {
            this.dnt = dnt;
        }

        public void setLmt(int lmt) {
            this.lmt = lmt;
        }
    }
}
