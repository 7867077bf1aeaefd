/*
 * Resolves the app's distribution channel from a manifest meta-data string and persists the choice
 * in SharedPreferences so later calls return the same value. The meta string can hold one name,
 * several names joined by "|", or weighted "name:weight" entries. On the first call one entry is
 * drawn at random, and only the first entry may get an A/B variant. init must run first, because
 * getChannel, getChannelId, getRegion and the save methods read the context field it sets. Derived
 * values (ab/azb ids, group, flag, country, region) are computed once, stored under their own
 * preference keys and cached in fields.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.common.common.AppInfo;
import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.Channel;
import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.WangZhuanChannelManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ChannelManager {
    /**
     * volatile is needed so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ChannelManager instance;
    private Context context;
    /**
     * These keys are static but are overwritten by the constructor for SDK apps, so they should
     * only be read after getInstance has run.
     */
    private static String channelKey = "UMENG_CHANNEL";
    private static String secondaryChannelKey = "DBT_CHANNEL2";
    private static Pattern pattern = Pattern.compile("([a-zA-Z0-9]+):([0-9]+)");
    private static String channelIdKey = "UMENG_CHANNEL_ID";
    private static String adChannelIdKey = "UMENG_CHANNEL_AD_ID";
    /**
     * -1 means init found no debug flag file; any other value overrides the stored channel id in
     * getChannelId.
     */
    private int channelIndex = -1;
    private static String channelGroupKey = "CHANNEL_GROUP";
    /**
     * Empty means the manifest has not been read yet, so an empty manifest value is looked up
     * again on every call.
     */
    private @Nullable String metaChannel = "";
    private String metaSecondaryChannel = "";

    /**
     * A null in these fields means the value is not loaded yet; fileChannel is set only by init
     * and takes priority over every other channel source.
     */
    private String metaGroup, group, channelFlag, country, fileChannel; // 文件渠道

    // 渠道配置
    private String azbChannelId, abChannelId;

    /**
     * SDK apps read and write a separate set of manifest and preference keys, so their channel
     * data does not mix with the default keys.
     */
    private ChannelManager() {
        if (AppType.SDK.equals(UserAppHelper.getAppType())) {
            channelKey = "DBT_CHANNEL";
            secondaryChannelKey = "DBT_CHANNEL2";
            channelIdKey = "DBT_CHANNEL_ID";
            adChannelIdKey = "DBT_CHANNEL_AD_ID";
        }
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否多渠道
     */
    public boolean isMultiChannel() {
        // A "|" marks a list of entries, e.g. "a|b" or "a:1|b:3".
        String metaChannel = getMetaChannel();
        if (metaChannel != null) {
            return metaChannel.contains("|");
        }
        return false;
    }

    /**
     * 获取渠道
     */
    public String getChannel() {
        // Order of lookup: the debug flag-file channel, then the persisted choice, then a fresh
        // pick from the manifest value, which is saved.
        if (!TextUtils.isEmpty(fileChannel)) {
            return fileChannel;
        }
        String channel = SharedPreferencesUtil.getInstance().getString(context, channelKey, "");
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        try {
            String umengChannelContent = getMetaChannel();
            if (TextUtils.isEmpty(umengChannelContent)) {
                Log.e("COM-ChannelUtil", "渠道(channel)为空");
                return "";
            }
            // 多渠道，没有比例配置
            if (umengChannelContent.contains("|") && !umengChannelContent.contains(":")) {
                log("多渠道。没有比例" + umengChannelContent);
                String[] allChannel = umengChannelContent.split("\\|");
                int randomIndex = CommonUtil.getRandom(0, allChannel.length - 1);
                String umengChannel = allChannel[randomIndex];
                // Only entry 0 takes part in the A/B split: a second draw of 0 or 1 is stored as
                // the ad channel id, and 1 also renames the channel through adjustForAbTest.
                if (randomIndex == 0) {
                    int isAbTest = CommonUtil.getRandom(0, 1);
                    if (isAbTest == 0) {
                        return saveChannel(umengChannel, randomIndex, isAbTest);
                    } else {
                        umengChannel = adjustForAbTest(umengChannel);
                        return saveChannel(umengChannel, randomIndex, isAbTest);
                    }
                } else {
                    return saveChannel(umengChannel, randomIndex, -1);
                }
            }
            // 不带权重
            if (!umengChannelContent.contains("|") || !umengChannelContent.contains(":")) {
                log("只有单一渠道：" + umengChannelContent);
                int isAbTest = CommonUtil.getRandom(0, 1);
                if (isAbTest == 0) {
                    return saveChannel(umengChannelContent, -1, isAbTest);
                } else {
                    umengChannelContent = adjustForAbTest(umengChannelContent);
                    return saveChannel(umengChannelContent, -1, isAbTest);
                }
            }
            // 带权重
            log("多渠道。有比例：" + umengChannelContent);
            // Each item must be "name:weight"; an item without ":" or with a non-numeric weight
            // throws, and the catch below returns "" without saving anything.
            List<WeightedChannel> allWeightedChannels = new ArrayList<>();
            String[] allChannel = umengChannelContent.split("\\|");
            int totalWeight = 0;
            int index = 0;
            for (String item : allChannel) {
                String subUmengChannel = item.split(":")[0];
                int weight = Integer.parseInt(item.split(":")[1]);
                totalWeight += weight;
                allWeightedChannels.add(new WeightedChannel(index, weight, subUmengChannel));
                index += 1;
            }
            // A total of zero would make every range a division by zero, so it is rejected here.
            if (totalWeight == 0) {
                throw new IllegalArgumentException("当前渠道配置有误，请检查渠道比例配置是否都为0");
            }
            // Example: "a:1|b:3" gives a total of 4, so a covers [0, 0.25] and b covers [0.25,
            // 1.0]; a random value of 0.6 selects b, which is saved with index 1 and ad id -1. A
            // value that falls exactly on a boundary matches the earlier entry, because entries
            // are checked in order.
            double randomValue = Math.random();
            log("渠道随机数：" + randomValue);

            int currentWeight = 0;
            for (int i = 0; i < allWeightedChannels.size(); i++) {
                WeightedChannel weightedChannel = allWeightedChannels.get(i);
                weightedChannel.setRangeStart(currentWeight * 1.0 / totalWeight);
                currentWeight += weightedChannel.getWeight();
                weightedChannel.setRangeEnd(currentWeight * 1.0 / totalWeight);
                // The currentWeight > 0 check stops leading zero-weight entries, whose range is
                // [0, 0], from matching a random value of 0.
                if (currentWeight > 0 && randomValue >= weightedChannel.getRangeStart() && randomValue <= weightedChannel.getRangeEnd()) {
                    log("渠道随机数匹配到的区间：" + weightedChannel.getRangeStart() + "到" + weightedChannel.getRangeEnd());
                    int index1 = weightedChannel.getIndex();
                    log("渠道随机数匹配到的id：" + index1);
                    String channelName = weightedChannel.getChannelName();
                    log("渠道随机数匹配到的渠道：" + channelName);
                    // 当前渠道ab测试
                    if (index1 == 0) {
                        int isAbTest = CommonUtil.getRandom(0, 1);
                        if (isAbTest == 0) {
                            return saveChannel(channelName, index1, isAbTest);
                        } else {
                            channelName = adjustForAbTest(channelName);
                            return saveChannel(channelName, index1, isAbTest);
                        }
                    } else {
                        return saveChannel(channelName, index1, -1);
                    }
                }
            }

        } catch (Exception e) {
            log("渠道读取异常：" + e.getMessage());
            CrashReporter.getInstance().showToast(context, "渠道读取异常:" + e.getMessage(), true);
        }
        return "";
    }

    /**
     * Applies only when BaseActivityHelper.isAdsABTest() is true: "ch1" becomes "ch9" and "ch"
     * becomes "ch9"; otherwise the name is returned unchanged.
     */
    private String adjustForAbTest(String channelName) {
        if (BaseActivityHelper.isAdsABTest()) {
            if (channelName.endsWith("1")) {
                channelName = channelName.substring(0, channelName.length() - 1) + "9";
            } else {
                channelName += "9";
            }
        }
        return channelName;
    }

    /**
     * 获取渠道的id
     */
    public int getChannelId() {
        // A channel pinned by init's flag file overrides any stored index.
        if (channelIndex != -1) {
            return channelIndex;
        }
        int channelId = -1;
        try {
            // If reading the value as an int throws, it is read again as a string and parsed, with
            // -1 as the default.
            channelId = SharedPreferencesUtil.getInstance().getInt(context, channelIdKey, -1);
        } catch (Exception e) {
            LogUtil.logDevError("获取渠道ID出错:" + e.getMessage());
            try {
                channelId = ConfigValueParser.parseInt(SharedPreferencesUtil.getInstance().getString(context, channelIdKey, "-1"), -1);
            } catch (Exception e1) {
                LogUtil.logDevError("获取渠道ID出错2:" + e1.getMessage());
            }
        }
        return channelId;
    }

    /**
     * Writes the channel, its index and the A/B draw under the current key set; getChannel,
     * getChannelId and getAdChannelId return these values later. Channels containing "google", or
     * all channels when channelEndWithLocal is set, get a region suffix, e.g. "google" becomes
     * "google-us".
     */
    public String saveChannel(String channel, int channelIndex, int isAbTest) {
        boolean endWithLocal = ConfigHelper.getBoolean("channelEndWithLocal", false);
        // 商店渠道保留地域
        if (channel.contains("google") || endWithLocal) {
            channel = channel + "-" + getRegion();
        }
        SharedPreferencesUtil.getInstance().setString(context, channelKey, channel);
        SharedPreferencesUtil.getInstance().setInt(context, channelIdKey, channelIndex);
        SharedPreferencesUtil.getInstance().setInt(context, adChannelIdKey, isAbTest);
        log("渠道,channel=" + channel + ", channel id = " + channelIndex + ", 广告渠道 id = " + isAbTest);
        return channel;
    }

    /**
     * ab渠道id
     */
    public String getAbChannelId() {
        // -9999 means the id was never stored, so persistChannelIds computes and saves both the ab
        // and azb ids.
        if (abChannelId == null) {
            int abChannelId = SharedPreferencesUtil.getInstance().getInt(UserAppHelper.curApp(), "ND_CHNL_AB", -9999);

            if (-9999 == abChannelId) {
                persistChannelIds();
            } else {
                this.abChannelId = "" + abChannelId;
            }
        }
        return this.abChannelId;
    }

    /**
     * 广告渠道：区分AB渠道和广告渠道
     * 这个方法只有安装版会返回渠道值，单包只会返回-1
     */
    public int getAdChannelId() {
        // Builds that are not install versions skip the preference read and report -1.
        if (!BaseActivityHelper.isInstallVersion(context)) {
            return -1;
        }
        int channelId = -1;
        try {
            channelId = SharedPreferencesUtil.getInstance().getInt(context, adChannelIdKey, -1);
        } catch (Exception e) {
            LogUtil.logDevError("获取渠道ID出错:" + e.getMessage());
            try {
                channelId = ConfigValueParser.parseInt(SharedPreferencesUtil.getInstance().getString(context, adChannelIdKey, "-1"), -1);
            } catch (Exception e1) {
                LogUtil.logDevError("获取渠道ID出错2:" + e1.getMessage());
            }
        }
        return channelId;
    }

    /**
     * 获取辅助渠道
     */
    public String getMetaSecondaryChannel() {
        try {
            // Cached the same way as getMetaChannel: read from the manifest only while the field
            // is empty, and exceptions leave the previous value in place.
            if (TextUtils.isEmpty(metaSecondaryChannel)) {
                ApplicationInfo appInfo = UserAppHelper.curApp().getPackageManager().getApplicationInfo(UserAppHelper.curApp().getPackageName(), PackageManager.GET_META_DATA);
                Object channel2 = appInfo.metaData.get(secondaryChannelKey);
                metaSecondaryChannel = ConfigValueParser.asString(channel2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaSecondaryChannel;
    }

    public String getCountry() {
        if (country == null) {
            // The first region result is frozen under ND_CHNL_COUNTRY, separately from getRegion's
            // own cache.
            String country = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "ND_CHNL_COUNTRY", null);

            if (country == null) {
                country = getInstance().getRegion();
                SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "ND_CHNL_COUNTRY", country);
            }

            this.country = country;
        }
        return this.country;
    }

    /**
     * The context is stored before any check, so release builds still get a usable manager. Only
     * debug builds with a multi-entry meta value go on to look for a flag file named
     * "<path>_<channel>". The first entry, in manifest order, whose file exists pins both the
     * channel and its index.
     */
    public void init(Context ctx) {
        this.context = ctx;
        String filePath = null;
        if (!LogUtil.isDebug()) {
            return;
        }
        String metaChannel = getMetaChannel();
        filePath = LogUtil.logFilePath;
        if (TextUtils.isEmpty(metaChannel) || !metaChannel.contains("|")) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            String appKey = CommonUtil.getAppKey(AppInfo.current.name, ctx);
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            filePath = sdcardPath + File.separator + "APP_TOOLS" + File.separator + appKey;
        }
        String[] multiChannel = metaChannel.split("\\|");
        for (int i = 0; i < multiChannel.length; i++) {
            // Splitting on ":" drops any weight, so "b:3" looks for the file suffix "_b".
            String channel = multiChannel[i].split(":")[0];
            String name = channel;
            String flagFile = filePath + "_" + name;
            File file = new File(flagFile);
            if (file.exists()) {
                fileChannel = channel;
                channelIndex = i;
                return;
            }
        }
    }

    /**
     * 获取友盟渠道
     */
    public String getMetaChannel() {
        try {
            if (TextUtils.isEmpty(metaChannel)) {
                ApplicationInfo appInfo = UserAppHelper.curApp().getPackageManager().getApplicationInfo(UserAppHelper.curApp().getPackageName(), PackageManager.GET_META_DATA);
                Object channel2 = appInfo.metaData.get(channelKey);
                metaChannel = ConfigValueParser.asString(channel2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaChannel;
    }

    /**
     * Has no effect before init sets the context. It does not change channelIndex, so a flag-file
     * index still takes priority in getChannelId.
     */
    public void setChannelId(int channelId) {
        if (context != null) {
            SharedPreferencesUtil.getInstance().setInt(context, channelIdKey, channelId);
            LogUtil.logDev("外部设置渠道ID为:" + channelId + "");
        }
    }

    public String getAzbChannel() {
        if (azbChannelId == null) {
            int channelId = SharedPreferencesUtil.getInstance().getInt(UserAppHelper.curApp(), "ND_CHNL_AZB", -9999);
            if (-9999 == channelId) {
                persistChannelIds();
            } else {
                this.azbChannelId = "" + channelId;
            }
        }
        return this.azbChannelId;
    }

    /**
     * If the ad id is still -1, getChannel is called to force the first pick, and both ids are
     * read again. The azb id is the ab id when that is neither 0 nor -1, otherwise 9 when the ad
     * id is 1, otherwise 0. Examples: ab 2 gives 2; ab 0 with ad 1 gives 9; ab -1 with ad 0 gives
     * 0.
     */
    private void persistChannelIds() {
        int abChannelId = getInstance().getChannelId();
        int adChannelId = getInstance().getAdChannelId();
        if (adChannelId == -1) {
            getInstance().getChannel();
            abChannelId = getInstance().getChannelId();
            adChannelId = getInstance().getAdChannelId();
        }
        int azbChannelId = 0;
        if (abChannelId != 0 && abChannelId != -1) {
            azbChannelId = abChannelId;
        } else if (adChannelId == 1) {
            azbChannelId = 9;
        } else {
            azbChannelId = 0;
        }
        this.azbChannelId = "" + azbChannelId;
        this.abChannelId = "" + abChannelId;

        SharedPreferencesUtil.getInstance().setInt(UserAppHelper.curApp(), "ND_CHNL_AZB", azbChannelId);
        SharedPreferencesUtil.getInstance().setInt(UserAppHelper.curApp(), "ND_CHNL_AB", abChannelId);
    }

    /**
     * Takes the first manifest entry with its weight removed, with no random pick and no region
     * suffix, e.g. "a:3|b:1" gives "a".
     */
    public String getChannelTag() {
        String channel = "";
        try {
            String umengchannel = getInstance().getMetaChannel();
            if (umengchannel != null && !umengchannel.isEmpty()) {
                channel = umengchannel.split("\\|")[0];
                if (channel.contains(":")) {
                    channel = channel.substring(0, channel.indexOf(":"));
                }
                LogUtil.logDev("渠道标识:" + channel);
            } else {
                LogUtil.logDev("渠道标识为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Compares the first manifest entry, after the same region rule used by getUmengChannel,
     * against the store channel constants.
     */
    public boolean isStoreChannel() {
        String umengChannel = getUmengChannel();
        return Channel.GOOGLE.equals(umengChannel)
                || Channel.SAMSUNG.equals(umengChannel)
                || Channel.AMAZON.equals(umengChannel);
    }

    /**
     * 获取属地
     */

    public String getRegion() {
        // The first result, including the "ot" default, is cached under "APPLocal", so later
        // changes to the device country are not picked up. Language and time zone are only logged.
        String country = "ot";
        String APPLocal = SharedPreferencesUtil.getInstance().getString(context, "APPLocal", "");
        if (!TextUtils.isEmpty(APPLocal)) {
            log("SP地区:" + APPLocal);
            return APPLocal;
        }
        String currentCountry = DeviceUtils.getCountryCode(context);
        String currentLang = LocaleUtils.getInstance().getLanguage(context);

        String currentTimeZone = DeviceUtils.getTimeZoneName(context);

        String areaValue = "cn:cn,jp:ja,us:us,hk:tw,tw:tw,mo:tw";
        String serveLocal = ConfigHelper.getString("PublishLocal", areaValue);
        // The server-provided table replaces the built-in one only when it is non-empty and
        // contains at least one ":".
        if (!(serveLocal == null || serveLocal.length() == 0 || !serveLocal.contains(":"))) {
            areaValue = serveLocal;
        }
        log("语言:" + currentLang + ",时区:" + currentTimeZone + ",当前地区:" + currentCountry + ", 所有地区:" + areaValue);
        String[] values = areaValue.split(",");

        if (values != null && values.length > 0) {
            for (String value : values) {
                String[] subValue = value.split(":");
                // Pairs that are not exactly "code:value" are skipped. Because the loop never
                // breaks, a later matching pair overrides an earlier one.
                if (subValue.length != 2) {
                    continue;
                }

                // The match uses a suffix test on the device country code, e.g. "hk" maps to "tw"
                // and "de" keeps "ot".
                if (currentCountry.endsWith(subValue[0])) {
                    country = subValue[1];
                }
            }
        }
        log("首次获取地区:" + country);

        SharedPreferencesUtil.getInstance().setString(context, "APPLocal", country);
        return country;
    }

    /**
     * 获取友盟渠道
     */
    public String getUmengChannel() {
        // Same first-entry parsing as getChannelTag, plus the region suffix rule from saveChannel,
        // so "google:2|x" gives, for example, "google-us".
        String channel = "";
        try {
            String umengchannel = getMetaChannel();
            if (umengchannel != null && !umengchannel.isEmpty()) {
                channel = umengchannel.split("\\|")[0];
                if (channel.contains(":")) {
                    channel = channel.substring(0, channel.indexOf(":"));
                }
                // 商店渠道保留地域
                boolean endWithLocal = ConfigHelper.getBoolean("channelEndWithLocal", false);
                if (channel.contains("google") || endWithLocal) {
                    channel = channel + "-" + getRegion();
                }
            } else {
                LogUtil.log("COM-ChannelUtil", "友盟渠道为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取渠道组
     */
    public String getChannelGroup() {
        // Unlike the other meta readers, a failed or null read is cached as "", so the manifest is
        // not read again.
        if (metaGroup == null) {
            try {
                ApplicationInfo appInfo = UserAppHelper.curApp().getPackageManager().getApplicationInfo(UserAppHelper.curApp().getPackageName(), PackageManager.GET_META_DATA);
                Object channel2 = appInfo.metaData.get(channelGroupKey);
                metaGroup = ConfigValueParser.asString(channel2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (metaGroup == null) {
                metaGroup = "";
            }
        }
        return metaGroup;
    }

    public String getGroup() {
        if (this.group == null) {
            // Stored under ND_CHNL_GROUP, so the first group value seen stays in use even if the
            // manifest changes.
            String group = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "ND_CHNL_GROUP", null);

            if (group == null) {
                group = getInstance().getChannelGroup();

                SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "ND_CHNL_GROUP", group);
            }

            this.group = group;
        }
        return this.group;
    }

    private static void log(String message) {
        Log.d("COM-ChannelUtil", message);
    }

    /**
     * 获取辅助渠道
     */
    public String getAppChannel() {
        // Lookup order: the persisted value, then the WangZhuanChannelManager value, then the
        // manifest secondary channel. The first non-empty result is persisted; an empty result is
        // not stored, so the lookup runs again next time.
        String channel2 = SharedPreferencesUtil.getInstance().getString(context, secondaryChannelKey, "");
        if (!TextUtils.isEmpty(channel2)) {
            return channel2;
        }
        try {
            String wzChannel = ManagerClient.getManager(WangZhuanChannelManager.class).getWZChannel();
            log("getAppChannel2---wzChannel:" + wzChannel);
            if (!TextUtils.isEmpty(wzChannel)) {
                SharedPreferencesUtil.getInstance().setString(context, secondaryChannelKey, wzChannel);
                return wzChannel;
            }
            // 网赚渠道为空时，取meta配置值
            channel2 = getMetaSecondaryChannel();
            log("getAppChannel2---channel2:" + channel2);
            if (!TextUtils.isEmpty(channel2)) {
                SharedPreferencesUtil.getInstance().setString(context, secondaryChannelKey, channel2);
                return channel2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.log("COM-ChannelUtil", "二级渠道(dbt_channel2)为空");
        return "";
    }

    public String getChannelFlag() {
        if (channelFlag == null) {
            // Persisted from getChannelTag on first use and cached in the field afterwards.
            String channelFlag = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "ND_CHNL_FLAG", null);

            if (channelFlag == null) {
                channelFlag = getInstance().getChannelTag();
                SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "ND_CHNL_FLAG", channelFlag);
            }

            this.channelFlag = channelFlag;
        }
        return this.channelFlag;

    }


    /**
     * Holds one weighted entry's position, weight and name, plus the cumulative probability range
     * [rangeStart, rangeEnd] that getChannel assigns while walking the list.
     */
    static class WeightedChannel {
        private int index;
        private int weight;
        private double rangeStart;
        private double rangeEnd;
        private String channelName;

        public WeightedChannel(int index, int weight, String channelName) {
            this.index = index;
            this.weight = weight;
            this.channelName = channelName;
        }

        public int getIndex() {
            return index;
        }

        public double getRangeEnd() {
            return rangeEnd;
        }

        public int getWeight() {
            return weight;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setRangeEnd(double rangeEnd) {
            this.rangeEnd = rangeEnd;
        }

        public void setRangeStart(double rangeStart) {
            this.rangeStart = rangeStart;
        }

        public double getRangeStart() {
            return rangeStart;
        }
    }
}
