/*
 * Reads app identifiers and attribution values for other modules. The instance methods pick a
 * source by app type: SDK hosts read manifest meta-data through UserApp.getAndroidValueStatic, and
 * all others use UserAppHelper.getUmengAppKey. The static getters read meta-data directly, or
 * stored strings through SharedPreferencesUtil, so they need no instance.
 */
package com.common.common.utils;

import android.content.Context;

import com.common.common.AppType;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;

/**
 * 应用标识与归因渠道信息：
 * SDK接入时应用标识取宿主配置的meta-data（DBT_APPID、DBT_APPKEY、DBT_ID、DBT_AD_CHANNEL、DBT_COMPANY_NAME），
 * 否则取友盟appkey；归因信息（AppsFlyer转化数据）取AppsFlyerManager2保存在公共存储中的值
 */
public class AdChannelUtils {
    private static final AdChannelUtils instance = new AdChannelUtils();

    public static AdChannelUtils getInstance() {
        return instance;
    }

    private static boolean isSdk() {
        // Calling equals on the constant means a null app type counts as not SDK.
        return AppType.SDK.equals(UserAppHelper.getAppType());
    }

    /** 应用id：SDK接入为DBT_APPID，否则为友盟appkey */
    public String getAppId() {
        return isSdk() ? getAppId(UserApp.curApp()) : UserAppHelper.getUmengAppKey();
    }

    /** dbt id：SDK接入为DBT_ID，否则为友盟appkey */
    public String getDbtId() {
        return isSdk() ? getDbtId(UserApp.curApp()) : UserAppHelper.getUmengAppKey();
    }

    /** 归因用户标识（AppsFlyer customerUserId中设备id之后的部分） */
    public String getUserTag() {
        // Delegates to getAppId, so it switches its source with the app type in the same way.
        return getAppId();
    }

    public static String getAppId(Context ctx) {
        return UserApp.getAndroidValueStatic("DBT_APPID");
    }

    public static String getAppKey(Context ctx) {
        return UserApp.getAndroidValueStatic("DBT_APPKEY");
    }

    public static String getDbtId(Context ctx) {
        return UserApp.getAndroidValueStatic("DBT_ID");
    }

    public static String getAdChannel(Context ctx) {
        return UserApp.getAndroidValueStatic("DBT_AD_CHANNEL");
    }

    public static String getCompanyName() {
        return UserApp.getAndroidValueStatic("DBT_COMPANY_NAME");
    }

    private static String stored(Context ctx, String key) {
        // Every attribution getter below goes through here and passes "" as the default for a key
        // that was never saved.
        return SharedPreferencesUtil.getInstance().getString(ctx, key, "");
    }

    public static String getAfId(Context ctx) {
        return stored(ctx, "APPSFLY_ID");
    }

    public static String getMediaSource(Context ctx) {
        return stored(ctx, "AF_MEDIA_SOURCE");
    }

    public static String getCampaign(Context ctx) {
        return stored(ctx, "AF_CAMPAIGN");
    }

    public static String getSiteId(Context ctx) {
        return stored(ctx, "AF_SITE_ID");
    }

    public static String getAdsetName(Context ctx) {
        return stored(ctx, "AF_ADSET");
    }

    public static String getAdsetId(Context ctx) {
        return stored(ctx, "AF_ADSET_ID");
    }

    public static String getAdName(Context ctx) {
        return stored(ctx, "AF_AD");
    }

    public static String getAdId(Context ctx) {
        return stored(ctx, "AF_AD_ID");
    }

    /** 打包快照id，取meta-data af_snapshotId，未配置为"" */
    public static String getSnapshotId(Context ctx) {
        return UserApp.getAndroidValueStatic("af_snapshotId");
    }
}
