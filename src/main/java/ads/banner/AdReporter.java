/*
 * Holds one ad slot's config and its list of adapter classes, and finds the adapter class for a
 * platform id by reading public static int fields on each class through reflection. Waterfall
 * lookups match ADPLAT_ID or ADPLAT_ID2. Bidding lookups match the C2S, S2S or BKS field, which
 * also gives the bid type. The report methods build one slot-level parameter string from the
 * config plus device info and append an upType code. Nothing is sent while config is null, so
 * subclasses must set config, AdType and adapters before relying on these methods.
 */
package ads.banner;

import android.content.Context;

import com.jh.adapters.AdsAdapterBase;
import com.jh.utils.AdsBidType;
import com.jh.utils.AdsTestUtil;
import com.jh.utils.DeviceInfoUtil;
import com.jh.utils.ErrorMsgCollector;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import adsdk.core.AdConfigs.AdzConfig;
import ads.mediation.AdsReportManager;

/**
 * 控制器基类：广告位配置、适配器类列表（按平台 id 查找）和广告位级别的上报。
 * 平台 id 取自适配器类的静态字段：瀑布流 ADPLAT_ID / ADPLAT_ID2，竞价 ADPLAT_C2S_ID / ADPLAT_S2S_ID / ADPLAT_BKS_ID。
 * platId 大于 10000 的是自有 API 广告，对应 ADPLAT_ID 为 0 的适配器。
 */
public class AdReporter {
    public static final int STATE_WATERFALL_WIN = 1;
    public static final int STATE_BIDDING_WIN = 2;

    public AdzConfig config;
    public String AdType;
    protected List<Class<?>> adapters;
    protected AdsAdapterBase adapter;
    protected int AdState;
    protected Context ctx;

    public void init(Context context) {
        ctx = context;
    }

    /**
     * Returns -1 when the field cannot be read as a public static int (absent, not public, not
     * static, or not int-convertible), so that field never matches a non-negative platform id.
     */
    private static int getStaticId(Class<?> clazz, String name) {
        try {
            Field field = clazz.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 瀑布流平台 id 对应的适配器类
     */
    public Class<?> getAdapterClass(int platId) {
        // Before a subclass assigns adapters, every lookup yields null and logs nothing.
        if (adapters == null) {
            return null;
        }
        for (Class<?> clazz : adapters) {
            // Ids above 10000 ignore the exact value: for 10005 or 20001 alike, the first class in
            // list order whose ADPLAT_ID is 0 is returned, so list order decides among such
            // classes.
            if (platId > 10000) {
                if (getStaticId(clazz, "ADPLAT_ID") == 0) {
                    return clazz;
                }
            } else if (getStaticId(clazz, "ADPLAT_ID") == platId || getStaticId(clazz, "ADPLAT_ID2") == platId) {
                return clazz;
            }
        }
        // Reached when no class matched; callers such as requestNext then skip this platform.
        AdsTestUtil.LogDByDebug(AdType + " 没有平台对应的适配器 platId : " + platId);
        return null;
    }

    /**
     * 竞价平台 id 对应的适配器类
     */
    public Class<?> getClassByBidAdPlatId(int platId) {
        if (adapters == null) {
            return null;
        }
        for (Class<?> clazz : adapters) {
            // Returns the first class in list order that carries platId in any of its three bid
            // fields.
            if (getBidType(clazz, platId) != AdsBidType.WTF) {
                return clazz;
            }
        }
        return null;
    }

    private static AdsBidType getBidType(Class<?> clazz, int platId) {
        if (getStaticId(clazz, "ADPLAT_C2S_ID") == platId) {
            return AdsBidType.C2S;
        }
        if (getStaticId(clazz, "ADPLAT_S2S_ID") == platId) {
            return AdsBidType.S2S;
        }
        if (getStaticId(clazz, "ADPLAT_BKS_ID") == platId) {
            return AdsBidType.BKS;
        }
        return AdsBidType.WTF;
    }

    /**
     * Fields are checked in C2S, S2S, BKS order, so a class carrying the same id in two fields
     * reports C2S; no matching class gives WTF.
     */
    public AdsBidType getPlatIdBidType(int platId) {
        Class<?> clazz = getClassByBidAdPlatId(platId);
        return clazz == null ? AdsBidType.WTF : getBidType(clazz, platId);
    }

    /**
     * 广告位级别的上报参数（platformId 为 0）
     */
    private String getReportParam() {
        // platformId is fixed at 0 so these rows describe the whole slot rather than one platform;
        // AdsReportManager.getParam turns the map into the string that report extends.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("adzType", config.adzType);
        map.put("platformId", 0);
        map.put("adzId", config.adzId);
        map.put("setId", config.setId);
        map.put("flowGroupId", config.flowGroupId);
        map.put("rotaId", config.rotaId);
        map.put("adzReserved", config.adzReserved);
        map.put("setReserved", config.setReserved);
        map.put("flowGroupReserved", config.flowGroupReserved);
        map.put("rotaReserved", config.rotaReserved);
        map.put("device_memory_size", DeviceInfoUtil.getDevMemory());
        map.put("day_of_week", DeviceInfoUtil.getDayOfWeek());
        map.put("life_first", DeviceInfoUtil.isNewUser());
        map.put("error_msg", ErrorMsgCollector.getInstance().getErrorMsgJson());
        return AdsReportManager.getInstance().getParam(map);
    }

    private void report(String upParams) {
        // Without config the slot fields cannot be read, so the report is dropped silently;
        // upParams starts with '&' because it is appended straight after the built parameter
        // string.
        if (config == null) {
            return;
        }
        AdsReportManager.getInstance().reportSever(getReportParam() + upParams);
    }

    //轮转请求
    public void reportRotaRequestAd() {
        report("&upType=5");
    }

    //轮转请求成功
    public void reportRotaRequestAdSuccess(long startTime) {
        // Dividing by 1000.0 keeps the fraction: a start 2500 ms earlier sends fillTime=2.5
        // seconds, where integer division would have sent 2.
        report("&upType=6&fillTime=" + (System.currentTimeMillis() - startTime) / 1000.0);
    }

    //轮转请求失败
    public void reportRotaRequestAdFail(long startTime) {
        // Same elapsed-seconds rule as fillTime: 800 ms gives backTime=0.8.
        report("&upType=7&backTime=" + (System.currentTimeMillis() - startTime) / 1000.0);
    }

    //轮转总超时
    public void reportReqOutAdFail() {
        report("&upType=11");
    }

    //发起竞价
    public void reportBidderRequest() {
        report("&upType=14");
    }

    //全屏广告：游戏请求展示
    public void reportPlatformRequest() {
        report("&upType=8");
    }

    //全屏广告：展示成功
    public void reportPlatformBack() {
        report("&upType=9");
    }
}
