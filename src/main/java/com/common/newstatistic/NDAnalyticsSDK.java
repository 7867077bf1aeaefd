/*
 * Keeps one analytics tracker per application context and token, turns each tracked event into a
 * JSON record and hands it to a DataSender. getInstance fills a two-level registry under a lock,
 * starts the quit-safely service the first time a context appears, and builds the sender from the
 * supplied network and interval policy and remote service. The public track methods check the
 * opt-out flag, wrap their arguments in a TrackEvent and pass it to trackEvent. trackEvent
 * validates, stamps the time, merges stored super properties, provider extras and event
 * properties, adds a timer duration, then chooses debug, immediate or queued delivery. The shared
 * preferences future and install-referrer cache are static and are created by the first
 * constructed instance.
 */
package com.common.newstatistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.newstatistic.storage.FlagStore;
import com.common.newstatistic.storage.PersistentStore;
import com.common.newstatistic.storage.PrefsCache;
import com.common.newstatistic.utils.JsonMerger;
import com.common.newstatistic.utils.JsonValidator;
import com.common.net.log.Logger2;
import com.common.newstatistic.utils.RemoteService;
import com.common.newstatistic.utils.StringDecryptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

class NDAnalyticsSDK {

    private static final String LOGTAG = "NDStatistic.NDAnalyticsSDK";
    private static final String VERSION = "2.4.1.2";

    private static final PreferencesProvider prefsLoader = new PreferencesProvider();
    /**
     * Base preferences name: the shared preferences use it as is, and each instance's own store
     * appends an underscore and its token.
     */
    private static final String prefsName = StringDecryptor.decrypt("scitsitatsdn.tsebodew.moc");

    /**
     * Registry keyed first by application context, then by token; getInstance and forEachInstance
     * both synchronize on this map before touching it.
     */
    private static final Map<Context, Map<String, NDAnalyticsSDK>> instances = new HashMap<Context, Map<String, NDAnalyticsSDK>>();

    /**
     * Set by the first constructor call and then shared by every instance; the constructor runs
     * only inside getInstance's lock on instances.
     */
    private static Future<SharedPreferences> prefsFuture;
    /**
     * Holds the install referrer from the shared preferences, so trackInstallOnce reports once
     * across all tokens of the process.
     */
    private static PrefsCache prefsCache;

    private final DataSender dataSender;
    private final FlagStore optOutStore;
    private final PersistentStore persistentStore;
    /**
     * Pending timers keyed by event name; trackEvent removes a timer when its event is tracked, so
     * each timer yields at most one duration.
     */
    private final Map<String, TimerEntry> timers;

    private NDConfig config;

    /**
     * Runs the visitor on each registered instance while holding the registry lock, so getInstance
     * calls from other threads wait until the walk ends.
     */
    static void forEachInstance(SdkVisitor sdkVisitor) {
        synchronized (instances) {
            for (Map<String, NDAnalyticsSDK> tokenMap : instances.values()) {
                for (NDAnalyticsSDK sdk : tokenMap.values()) {
                    sdkVisitor.visit(sdk);
                }
            }
        }
    }

    /**
     * Optional source of extra common properties; trackEvent skips it while null and ignores any
     * exception it throws.
     */
    private SuperPropertiesProvider extraProvider;

    /**
     * Opens a per-token preferences file that backs both the super-property store and the opt-out
     * flag, then asks createDataSender for the sender, so an override decides the delivery path.
     * Any mode other than NORMAL turns global logging on.
     */
    NDAnalyticsSDK(NDConfig config) {
        this.config = config;

        if (prefsFuture == null) {
            prefsFuture = prefsLoader.loadPreferences(config.appContext, prefsName);
            prefsCache = new PrefsCache(prefsFuture);
        }

        final Future<SharedPreferences> storedPreferences = prefsLoader.loadPreferences(config.appContext, prefsName + "_" + config.token);

        persistentStore = new PersistentStore(storedPreferences);
        optOutStore = new FlagStore(storedPreferences);

        SystemInformation.getInstance(config.appContext);
        dataSender = createDataSender(config.appContext);
        timers = new HashMap<String, TimerEntry>();

        if (!config.isNormalMode()) {
            enableLog(true);
        }
        config.isLogEnabled();

        Logger2.info(LOGTAG, String.format(Locale.CHINA,
                "New Data SDK Initialized with Version : %s, Launch Mode: %s", VERSION, config.getMode().name()));
    }

    /**
     * Mutable description of one event: immediate defaults to true, so plain track sends at once,
     * and skipValidation stays false, so properties are checked.
     */
    private class EventData {
        String sourceType;
        String eventType;
        String eventName;
        String eventTime;
        JSONObject properties;
        boolean immediate = true;
        boolean skipValidation;
    }

    private class TrackEvent extends EventData {
        TrackEvent(String eventName, JSONObject properties) {
            this.eventType = "track";
            this.sourceType = "NDS";
            this.eventName = eventName;
            this.properties = properties;
        }

        /**
         * Lets the caller choose the source type; passing "ADS" makes trackEvent tag the record
         * with _event_type ADS.
         */
        TrackEvent(String type, String eventName, JSONObject properties) {
            this.eventType = "track";
            this.sourceType = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    private void trackEvent(EventData data) {
        if (TextUtils.isEmpty(data.eventType)) {
            Logger2.debug(LOGTAG, "EventType could not be empty");
            return;
        }

        // A bad event name is only logged; the event still goes on to the property check and can
        // be sent.
        if (data.eventType.equals("track")){
            if (JsonValidator.isInvalidEventName(data.eventName)) {
                Logger2.error(LOGTAG, "Event name[" + data.eventName + "] is invalid. "
                        + "Event name must be string that starts with English letter, and contains letter, number, and '_'. The max length of the event name is " + 50 + ".");
            }
        }

        // Invalid properties drop the event; in DEBUG or DEBUG_ONLY mode with throw-on-error set,
        // an NDDebugException is raised instead of returning quietly.
        if (!data.skipValidation && !JsonValidator.isValidProperties(data.properties)) {
            Logger2.error(LOGTAG, "The data will not be tracked due to properties checking failure: " + data.properties.toString());
            if (config.shouldThrowOnError()) {
                throw new NDDebugException("Invalid properties. Please refer to SDK debug log for detail reasons.");
            }
            return;
        }

        try {
            String eventTime = data.eventTime;
            String calibrationTime = null;
            // A caller-supplied time is used as is, with no calibration time; otherwise the
            // current time is formatted as yyyyMMdd HH:mm:ss.SSS in the config's time zone.
            if (eventTime == null) {
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS", Locale.CHINA);
                dateFormat.setTimeZone(config.getTimeZone());
                eventTime = dateFormat.format(new Date());

                long timeCalibration = 0;
                // A calibrated time of 0 means none is available, so _calibration_time is left
                // out.
                if ((timeCalibration = TimeCalibrator.getInstance().getCalibratedTime()) != 0 ){
                    calibrationTime = dateFormat.format(new Date(timeCalibration));
                }
            }

            final JSONObject dataObj = new JSONObject();
            dataObj.put("_event_time", eventTime);
            if (calibrationTime != null) {
                dataObj.put("_calibration_time", calibrationTime);
            }
            if (data.eventType.equals("track")) {//eventName
                dataObj.put("_event_name", data.eventName == null ? JSONObject.NULL : data.eventName);
            }
            if (data.sourceType.equals("ADS")) {
                dataObj.put("_event_type", "ADS");
            }

            // Properties
            final JSONObject eventProperties = new JSONObject();
            if (data.properties != null) {
                for (final Iterator<?> iter = data.properties.keys(); iter.hasNext(); ) {
                    final String key = (String) iter.next();
                    // JSON null values are skipped, so a property set to JSONObject.NULL never
                    // reaches the record.
                    if (!data.properties.isNull(key)) {
                        eventProperties.put(key, data.properties.get(key));
                    }
                }
            }

            // Common properties
            final JSONObject sendProperties = new JSONObject();
            // Super properties are merged first, then valid provider extras, and the event's own
            // properties are merged last, after this block.
            if (data.eventType.equals("track")) { // automatically add common properties for ND's track.
                JsonMerger.merge(getSuperProperties(), sendProperties);
                try {
                    if (extraProvider != null) {
                        final JSONObject extraProp = extraProvider.getExtraProperties();
                        if (extraProp != null && JsonValidator.isValidProperties(extraProp)) {
                            JsonMerger.merge(extraProp, sendProperties);
                        }
                    }
                } catch (Exception e) {
                    // A failing extra provider is printed and ignored so the event is still sent.
                    e.printStackTrace();
                }
            }
            JsonMerger.merge(eventProperties, sendProperties);

            // Duration
            if (data.eventType.equals("track")) {
                TimerEntry timer = null;
                // Get and remove run under one lock so two tracks of the same name cannot both
                // take the same timer.
                synchronized (timers) {
                    timer = timers.get(data.eventName);
                    timers.remove(data.eventName);
                }
                if (timer != null) {
                    try {
                        // The timer value goes through Double and is truncated toward zero, so
                        // 1500.7 becomes 1500; a result of 0 or less adds no _duration.
                        final Long duration = Double.valueOf(timer.format()).longValue();
                        if (duration > 0) {
                            sendProperties.put("_duration", duration);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            dataObj.put("properties", sendProperties);

            // Debug modes always use sendDebug whatever the immediate flag says; otherwise
            // immediate events are sent at once and delayed ones are queued.
            if (config.isDebugOnly() || config.isDebugMode()) {
                dataSender.sendDebug(dataObj, getToken());
            } else if (data.immediate) {
                dataSender.sendNow(dataObj, getToken());
            } else {
                dataSender.enqueue(dataObj, getToken());
            }
        } catch (final Exception e) {
            Logger2.error(LOGTAG, "Exception occurred in track data: " + data.eventType + ": " + data.properties);
            e.printStackTrace();
            if (config.shouldThrowOnError()) {
                throw new NDDebugException(e);
            }
        }
    }

    /**
     * Returns null for a null config; otherwise returns the instance for the config's context and
     * token, creating it with a DataSender that reads network type and flush interval from
     * sendPolicy and uses remoteService. Policy and service passed on later calls for an existing
     * pair are ignored.
     */
    public static NDAnalyticsSDK getInstance(NDConfig config, final RemoteService remoteService, final SendPolicyProvider sendPolicy) {
        if (config == null) {
            Logger2.error(LOGTAG, "Cannot initial SDK instance with null config instance.");
            return null;
        }
        synchronized (instances) {
            Map<String, NDAnalyticsSDK> tokenMap = instances.get(config.appContext);
            if (tokenMap == null) {
                tokenMap = new HashMap<String, NDAnalyticsSDK>();
                instances.put(config.appContext, tokenMap);

                // Started once per application context, when that context's token map is first
                // created.
                final NDQuitSafelyService service = NDQuitSafelyService.getInstance(config.appContext);
                service.start();
            }

            NDAnalyticsSDK instance = tokenMap.get(config.token);
            if (instance == null) {
                instance = new NDAnalyticsSDK(config) {
                    @Override
                    protected DataSender createDataSender(Context context) {
                        return new DataSender(context) {
                            @Override
                            protected int getNetworkType(String dataToken) {
                                return sendPolicy.getNetworkType();
                            }

                            @Override
                            protected int getFlushInterval(String dataToken) {
                                return sendPolicy.getIntervalSeconds();
                            }

                            @Override
                            protected RemoteService getRemoteService() {
                                return remoteService;
                            }
                        };
                    }
                };
                tokenMap.put(config.token, instance);
            }
            return instance;
        }
    }

    /**
     * Default delivery uses the shared DataSender for the context; instances made by getInstance
     * override this.
     */
    protected DataSender createDataSender(Context context) {
        return DataSender.getInstance(context);
    }

    public String getToken() {
        return config.token;
    }


    // Public Interfaces
    public interface SendPolicyProvider {
        int getNetworkType();

        int getIntervalSeconds();
    }
    public static void enableLog(boolean enabled) {
        Logger2.setEnabled(enabled);
    }

    /**
     * Caches the referrer before tracking it; because the cache is static, only the first call
     * across all instances tracks install_reference.
     */
    public void trackInstallOnce(String referrer) {
        if (prefsCache.get() == null) {
            prefsCache.set(referrer);
            trackInstallReference(referrer);
        }
    }

    public JSONObject getSuperProperties() {
        synchronized (persistentStore) {
            return persistentStore.get();
        }
    }

    /**
     * Opted-out instances leave the stored super properties unchanged.
     */
    public void clearSuperProperties() {
        if (isOptedOut()) {
            return;
        }

        synchronized (persistentStore) {
            persistentStore.set(new JSONObject());
        }
    }

    public void flush() {
        if (isOptedOut()) {
            return;
        }
        dataSender.flush(getToken());
    }

    /**
     * isDelayed is inverted into immediate, so true queues the event instead of sending it at
     * once, outside the debug modes.
     */
    public void trackWithType(String type, String eventName, JSONObject properties, boolean isDelayed) {
        if (isOptedOut()) {
            return;
        }
        final EventData data = new TrackEvent(type, eventName, properties);
        data.immediate = !isDelayed;
        trackEvent(data);
    }

    public void trackWithFlag(String eventName, JSONObject properties, boolean isDelayed) {
        if (isOptedOut()) {
            return;
        }
        final EventData data = new TrackEvent(eventName, properties);
        data.immediate = !isDelayed;
        trackEvent(data);
    }

    public void track(String eventName, JSONObject properties) {
        if (isOptedOut()) {
            return;
        }
        final EventData data = new TrackEvent(eventName, properties);
        trackEvent(data);
    }

    /**
     * Reads the per-token flag store; isOptedOut negates it, and every public tracking, flush and
     * clear call returns early when opted out.
     */
    public boolean isEnabled() {
        return (boolean) optOutStore.get();
    }

    boolean isOptedOut() {
        return !isEnabled();
    }

   interface SdkVisitor {
       void visit(NDAnalyticsSDK instance);
   }

   /**
    * Goes through track, so the install event obeys the opt-out check and uses the NDS source
    * type.
    */
   void trackInstallReference(String referrer) {
       final JSONObject properties = new JSONObject();
       try {
           properties.put("referrer", referrer);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       track("install_reference", properties);
   }

   public enum NDdataNetworkType {
       NETWORKTYPE_DEFAULT,
       NETWORKTYPE_WIFI,
       NETWORKTYPE_ALL
   }

   /**
    * Supplies extra common properties for each track event; results that fail property validation
    * are dropped.
    */
   public interface SuperPropertiesProvider {
       JSONObject getExtraProperties();
   }
}
