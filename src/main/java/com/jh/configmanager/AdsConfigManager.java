/*
 * Turns the ad placement configuration into a map from adzId to typed config objects. loadConfig
 * prefers the JSON synced into shared preferences and falls back to a bundled asset; as a side
 * effect, parseConfig also copies appId, cfgVer and the tag list onto the AdsFacade singleton. The
 * preferences name and key are package-visible so NetConfigManager writes to the same store this
 * class reads.
 */
package com.jh.configmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jh.utils.AdsTestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adsdk.core.AdConfigs.AdzConfig;
import adsdk.core.AdConfigs.BannerConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.AdConfigs.VideoConfig;
import ads.mediation.AdsFacade;
import gson.config.bean.local.AdzTag;

/**
 * 广告配置：优先读取网络同步下来的配置（NetConfigManager 保存），没有时读取 assets 中的本地配置。
 * 配置为 JSON：{"appId", "cfgVer", "adzTag":[...], "adzConfigs":[{adzType, adzId, adzUnionType, ..., "adPlatDistribConfigs":[...]}]}
 */
public class AdsConfigManager {
    /**
     * Type codes matched against each entry's adzType; any other value, such as 3, maps to the
     * base AdzConfig class.
     */
    public static final int ADS_TYPE_BANNER = 0;
    public static final int ADS_TYPE_INTERS = 1;
    public static final int ADS_TYPE_SPLASH = 2;
    public static final int ADS_TYPE_VIDEO = 4;

    static final String LOCAL_CONFIG_FILE = "ads_config.json";
    private static final String SP_NAME = "DAU_ADS_CONFIG";
    static final String KEY_NET_CONFIG = "net_config";

    private static volatile AdsConfigManager instance;

    public static AdsConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdsConfigManager.class) {
                if (instance == null) {
                    instance = new AdsConfigManager();
                }
            }
        }
        return instance;
    }

    static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取配置，返回 adzId -> 配置；没有配置或解析失败返回 null
     */
    public Map<String, AdzConfig> loadConfig(Context ctx) {
        String json = getPrefs(ctx).getString(KEY_NET_CONFIG, "");
        // A stored network config fully shadows the asset, which is read only while nothing has
        // been synced.
        if (TextUtils.isEmpty(json)) {
            json = readAsset(ctx, LOCAL_CONFIG_FILE);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return parseConfig(json);
        } catch (Exception e) {
            AdsTestUtil.LogE("AdsConfigManager 解析配置失败 : " + e.getMessage());
            return null;
        }
    }

    /**
     * Throws on malformed JSON, and loadConfig turns that into null. The facade fields are written
     * as parsing goes, so a failure inside adzConfigs still leaves the new appId and tags in
     * place.
     */
    private Map<String, AdzConfig> parseConfig(String json) throws Exception {
        Gson gson = new Gson();
        JSONObject root = new JSONObject(json);
        AdsFacade facade = AdsFacade.getInstance();
        facade.appId = root.optString("appId", facade.appId);
        facade.cfgVer = root.optString("cfgVer", facade.cfgVer);
        JSONArray tags = root.optJSONArray("adzTag");
        // When adzTag is present, both tag collections are rebuilt so old tags do not linger; when
        // it is absent, they keep their earlier contents. Tags are keyed by rotaId, a missing
        // rotaId counts as 0, and a repeated key keeps the last tag.
        if (tags != null) {
            facade.adzTag = new ArrayList<>();
            facade.adzMap.clear();
            for (int i = 0; i < tags.length(); i++) {
                JSONObject obj = tags.getJSONObject(i);
                AdzTag tag = gson.fromJson(obj.toString(), AdzTag.class);
                facade.adzTag.add(tag);
                facade.adzMap.put(obj.optInt("rotaId"), tag);
            }
        }
        Map<String, AdzConfig> configs = new HashMap<>();
        JSONArray array = root.optJSONArray("adzConfigs");
        if (array == null) {
            return configs;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // adzType selects the subclass, e.g. 1 gives InterstitialConfig, while a missing
            // adzType reads as -1 and gives the base class. Entries with the same adzId overwrite
            // each other, and the last one wins.
            AdzConfig config = gson.fromJson(obj.toString(), getConfigClass(obj.optInt("adzType", -1)));
            configs.put(config.adzId, config);
        }
        return configs;
    }

    private static Class<? extends AdzConfig> getConfigClass(int adzType) {
        switch (adzType) {
            case ADS_TYPE_BANNER:
                return BannerConfig.class;
            case ADS_TYPE_INTERS:
                return InterstitialConfig.class;
            case ADS_TYPE_SPLASH:
                return SplashConfig.class;
            case ADS_TYPE_VIDEO:
                return VideoConfig.class;
            default:
                return AdzConfig.class;
        }
    }

    /**
     * Any failure, including a missing asset, yields an empty string, which loadConfig treats as
     * no config.
     */
    private static String readAsset(Context ctx, String name) {
        try (InputStream in = ctx.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            AdsTestUtil.LogDForConfig("没有本地广告配置 " + name);
            return "";
        }
    }
}
