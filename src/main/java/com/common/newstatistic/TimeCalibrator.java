/*
 * Singleton front end that forwards statistics events to an NDAnalyticsSDK built in init. Every
 * recording method and start only log and return while the SDK is null, so events recorded before
 * init are not kept here. init builds the SDK from an NDConfig and a SendPolicyProvider whose
 * callbacks read the optional interval and bulk-size providers, falling back to the last value
 * returned or to fixed defaults. The duration, extra-data and server-time providers are only held
 * here and read through package-private getters that return 0 or null when unset.
 */
package com.common.newstatistic;

import android.content.Context;

import com.common.net.log.Logger2;
import com.common.newstatistic.utils.RemoteService;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件上报入口
 */
public class TimeCalibrator {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static TimeCalibrator instance;

    /**
     * Passed to NDConfig.setLogEnabled when init builds the SDK.
     */
    private boolean debugMode = false;

    private NDAnalyticsSDK sdk;
    private DurationProvider durationProvider;
    private IntervalProvider intervalProvider;
    private BulkSizeProvider bulkSizeProvider;
    /**
     * Last interval and bulk size handed to the SDK; null until the first callback, then used as
     * the fallback when no provider is set and to log only on change.
     */
    private Integer lastInterval = null;
    private Integer lastBulkSize = null;
    private ExtraProvider extraProvider;
    private ServerTimeProvider serverTimeProvider;


    public interface DurationProvider {
        long getDuration();
    }

    public interface IntervalProvider {
        int getInterval();
    }

    public interface BulkSizeProvider {
        int getBulkSize();
    }

    public interface ExtraProvider {
        JSONObject getExtraData();
    }

    public interface ServerTimeProvider {
        /** 当前服务器时间（毫秒），0表示未知 */
        long getServerTime();
    }

    public static TimeCalibrator getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TimeCalibrator.class) {
                if (instance == null) {
                    instance = new TimeCalibrator();
                }
            }
        }
        return instance;
    }


    public void setIntervalProvider(IntervalProvider intervalProvider) {
        this.intervalProvider = intervalProvider;
    }


    /**
     * Only forces the SDK to flush queued events; it does nothing while the SDK is null.
     */
    public void calibrate() {
        if (sdk != null) {
            sdk.flush();
        }
    }

    public void setServerTimeProvider(ServerTimeProvider serverTimeProvider) {
        this.serverTimeProvider = serverTimeProvider;
    }

    /**
     * 按服务器时间校准后的当前时间（毫秒），未知时为0
     */
    long getCalibratedTime() {
        return serverTimeProvider != null ? serverTimeProvider.getServerTime() : 0L;
    }

    /**
     * 开始上报：发送初始化完成前已记录的事件
     */
    public void start(Context context) {
        if (sdk == null) {
            Logger2.info("NDStatistic.NDStatisticsAgent", "请勿在初始化之前调用此方法");
            return;
        }
        sdk.flush();
    }



    /**
     * 记录一个事件(无时长的)
     */
    public void recordEvent(String eventID, JSONObject properties) {
        recordTimedEvent(eventID, properties, null, false);
    }

    /**
     * 记录一个广告事件
     */
    public void recordAdEvent(String eventID, JSONObject properties) {
        recordCategoryEvent("ADS", eventID, properties, null, false);
    }

    public void recordTimedEvent(String eventID, JSONObject properties, Long duration, boolean isRealtime) {
        if (sdk == null) {
            Logger2.info("NDStatistic.NDStatisticsAgent", "请勿在初始化之前调用此方法");
            return;
        }
        // The duration is written into the caller's JSONObject under _duration, so the passed
        // object is changed; with null properties the duration is dropped.
        if (properties != null && duration != null) {
            try {
                properties.put("_duration", duration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A realtime event is sent at once; the others are queued (isDelayed = !isRealtime).
        sdk.trackWithFlag(eventID, properties, !isRealtime);
    }

    public void recordCategoryEvent(String category, String eventID, JSONObject properties, Long duration, boolean isRealtime) {
        if (sdk == null) {
            Logger2.info("NDStatistic.NDStatisticsAgent", "请勿在初始化之前调用此方法");
            return;
        }
        if (properties != null && duration != null) {
            try {
                properties.put("_duration", duration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Unlike recordTimedEvent, isRealtime is passed on unchanged here rather than negated.
        sdk.trackWithType(category, eventID, properties, isRealtime);
    }

    /**
     * 记录用户首次登陆行为
     */
    public void setUserId(String properties) {
        if (sdk == null) {
            Logger2.info("NDStatistic.NDStatisticsAgent", "请勿在初始化之前调用此方法");
            return;
        }
        sdk.trackInstallOnce(properties);
    }

    /**
     * 设置一个duration回调
     */
    public void setDurationProvider(DurationProvider durationProvider) {
        this.durationProvider = durationProvider;
    }

    void setExtraProvider(ExtraProvider extraProvider) {
        this.extraProvider = extraProvider;
    }

    public void init(Context context, ExtraProvider extraProvider, RemoteService remoteService) {
        // The extra provider is replaced on every call, even when the SDK already exists and the
        // rest of init is skipped.
        setExtraProvider(extraProvider);
        if (sdk == null) {
            NDConfig config = NDConfig.getDefaultInstance(context);
            // A null config ends init with sdk still null, so every recording method keeps
            // returning early.
            if (config == null) {
                Logger2.info("NDStatistic.NDStatisticsAgent", "NDConfig initialized fail");
                return;
            }
            // Time zone, mode and log flag are fixed here, whatever the device settings are.
            config.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            config.setMode(NDConfig.ModeEnum.NORMAL);
            config.setLogEnabled(debugMode);
            sdk = NDAnalyticsSDK.getInstance(config, remoteService, new NDAnalyticsSDK.SendPolicyProvider() {
                @Override
                public int getNetworkType() {
                    // Resolves the send interval in milliseconds: the provider wins, then the last
                    // value returned, then 60 * 1000 = 60000; getNetworkType returns this
                    // interval.
                    int interval = intervalProvider == null ? lastInterval == null ? 60 * 1000 : lastInterval : intervalProvider.getInterval();
                    // lastInterval is unboxed for the comparison, so it is numeric; the debug line
                    // is written only on the first call or when the value changes.
                    if (lastInterval == null || lastInterval != interval) {
                        Logger2.debug("NDStatistic.NDStatisticsAgent", "Current Send Server Interval Time is == " + interval + "(ms)");
                        lastInterval = interval;
                    }
                    return interval;
                }

                @Override
                public int getIntervalSeconds() {
                    // Same fallback order for the bulk size, defaulting to 20, and
                    // getIntervalSeconds returns it.
                    int bulkSize = bulkSizeProvider == null ? lastBulkSize == null ? 20 : lastBulkSize : bulkSizeProvider.getBulkSize();
                    if (lastBulkSize == null || lastBulkSize != bulkSize) {
                        Logger2.debug("NDStatistic.NDStatisticsAgent", "Current Send Server Bulk Size is == " + bulkSize);
                        lastBulkSize = bulkSize;
                    }
                    return bulkSize;
                }
            });
            sdk.clearSuperProperties();
            return;
        }
        Logger2.info("NDStatistic.NDStatisticsAgent", "已经初始化SDK，请勿重复调用");
    }

    public void clearCache(Context context) {
        NDConfig defaultInstance = NDConfig.getDefaultInstance(context);
        if (defaultInstance != null) {
            defaultInstance.activate();
        }
    }


    /**
     * Deactivates the default config, then calls init; sdk is not reset, so when it already exists
     * init only swaps the extra provider and logs that the SDK is initialized.
     */
    public void reinit(Context context, ExtraProvider extraProvider, RemoteService remoteService) {

        NDConfig defaultInstance = NDConfig.getDefaultInstance(context);
        if (defaultInstance != null) {
            defaultInstance.deactivate();
        }
        init(context, extraProvider, remoteService);
    }

    JSONObject getExtraData() {
        return extraProvider != null ? extraProvider.getExtraData() : null;
    }

    long getDuration() {
        // Gives 0 when no duration provider has been set.
        return durationProvider != null ? durationProvider.getDuration() : 0L;
    }

}
