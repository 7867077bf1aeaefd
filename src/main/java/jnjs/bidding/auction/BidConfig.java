/*
 * Mutable holder for per-request bid parameters: impression, placement, platform and app ids,
 * token, interstitial flag and ad-zone type. Every setter returns this, so a configuration can be
 * built in one chained expression, and the getters read the fields back. Any String field that is
 * never set stays null.
 */
package jnjs.bidding.auction;

public class BidConfig {
    /**
     * Fields are package-private, so code in jnjs.bidding.auction can read them without going
     * through the getters.
     */
    String impressionId;
    String bidName;
    int instl;
    String zKey;
    String placementId;
    String platId;
    String appId;
    String token;
    /**
     * Only adzType is given an explicit initial value; instl is 0 by Java default and all String
     * fields start as null.
     */
    int adzType = 0;

    public int getAdzType() {
        return adzType;
    }

    public String getAppId() {
        return appId;
    }

    public String getBidName() {
        return bidName;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public int getInstl() {
        return instl;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlatId() {
        return platId;
    }

    public String getToken() {
        return token;
    }

    public String getzKey() {
        return zKey;
    }

    public BidConfig setAdzType(int adzType) {
        this.adzType = adzType;
        return this;
    }

    public BidConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public BidConfig setBidName(String bidName) {
        this.bidName = bidName;
        return this;
    }

    public BidConfig setImpressionId(String impressionId) {
        this.impressionId = impressionId;
        return this;
    }

    public BidConfig setInstl(int instl) {
        this.instl = instl;
        return this;
    }

    public BidConfig setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public BidConfig setPlatId(String platId) {
        this.platId = platId;
        return this;
    }

    public BidConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public BidConfig setzKey(String zKey) {
        this.zKey = zKey;
        return this;
    }
}
