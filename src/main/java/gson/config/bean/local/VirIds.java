/*
 * Read-only virtual id entry; platform lookups match on adzPlat.
 */
package gson.config.bean.local;

/**
 * 聚合平台下的虚拟 id（子平台 id、广告位平台、虚拟广告 id）
 */
public class VirIds {
    private int platformId;
    private int adzPlat;
    private String virId;

    public int getPlatformId() {
        return platformId;
    }

    public int getAdzPlat() {
        return adzPlat;
    }

    public String getVirId() {
        return virId;
    }
}
