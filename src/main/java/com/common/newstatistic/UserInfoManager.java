/*
 * Manages one user-properties reporter per Context and instance name. It keeps super properties
 * and a pending-data flag in per-instance shared preferences and sends assembled records through
 * an UploadManager. getInstance creates instances under a lock on the static registry and wires
 * the caller's UploadPolicy and RemoteService into an anonymous UploadManager subclass. upload
 * merges stored super properties, provider properties and source info, adds default fields and
 * submits the record, while checkAutoUpload chooses between uploading now and scheduling. The
 * setters do nothing while no pending data is flagged.
 */
package com.common.newstatistic;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.newstatistic.storage.FlagStore;
import com.common.newstatistic.storage.PersistentStore;
import com.common.newstatistic.utils.JsonMerger;
import com.common.newstatistic.utils.JsonValidator;
import com.common.newstatistic.utils.RemoteService;
import com.common.newstatistic.utils.StringDecryptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoManager {
    private static final String prefsName = StringDecryptor.decrypt("ofniresudn.tsebodew.moc");
    /**
     * Two-level registry from Context, then instance name, to the manager, guarded by
     * synchronizing on the map itself in getInstance.
     */
    private static final Map<Context, Map<String, UserInfoManager>> instances = new HashMap<>();
    private static final PreferencesProvider preferencesProvider = new PreferencesProvider();
    /**
     * Future for the common preferences file, set by the first constructor call that finds it null
     * and shared by all later instances.
     */
    private static Future<SharedPreferences> sharedPrefsFuture;

    private PropertiesProvider superPropertiesProvider;
    private final UploadManager uploadManager;
    private NDUserInfoConfig config;
    private final FlagStore settingsStore;
    private final PersistentStore superPropertiesStore;

    UserInfoManager(final NDUserInfoConfig config){
        this.config = config;
        if (sharedPrefsFuture == null) {
            sharedPrefsFuture = preferencesProvider.loadPreferences(config.context, prefsName);
        }

        // Each instance name gets its own preferences file, suffixed with an underscore and the
        // name, which backs both the flag store and the super-properties store, so instances don't
        // share super properties.
        Future<SharedPreferences> instanceSharedPrefs = preferencesProvider.loadPreferences(config.context, prefsName + "_" + config.instanceName);
        this.settingsStore = new FlagStore(instanceSharedPrefs);
        this.superPropertiesStore = new PersistentStore(instanceSharedPrefs);


        // The result is discarded; the call only makes sure the system information singleton for
        // this Context exists.
        SystemInformation.getInstance(this.config.context);
        // Goes through the overridable factory; getInstance overrides it to return a policy-driven
        // UploadManager instead of the shared one.
        this.uploadManager = createUploadManager(config.context);

        com.common.net.log.Logger2.info(
                "NDStatistic.NDUserInfoSDK",
                String.format(
                        Locale.CHINA,
                        "NDUserInfoSDK Initialized with Version : %s, Launch Mode: %s",
                        "2.4.1.2",
                        config.getMode().name()
                )
        );
    }

    /**
     * The default returns the shared UploadManager for the Context.
     */
    protected UploadManager createUploadManager(final Context context) {
        return UploadManager.getInstance(context);
    }

    /**
     * Callbacks that the per-instance UploadManager forwards to: they decide whether uploads run
     * automatically and set the batch size and interval.
     */
    public interface UploadPolicy {
        void onUploadTriggered();
        boolean shouldAutoUpload();
        int getUploadBatchSize();
        int getUploadInterval();
    }

    /**
     * Source of properties computed at upload time, merged into each record after the stored super
     * properties.
     */
    public interface PropertiesProvider {
        JSONObject getProperties();
    }

    public static UserInfoManager getInstance(final NDUserInfoConfig config, final RemoteService remoteService,
                                              final UploadPolicy uploadPolicy) {
        // A null config is logged and yields null rather than an exception, so callers must check
        // the result.
        if (config == null) {
            com.common.net.log.Logger2.error("NDStatistic.NDUserInfoSDK", "Cannot initial SDK instance with null config instance.");
            return null;
        }



        synchronized (instances) {
            Map<String, UserInfoManager> instancesForContext = instances.get(config.context);
            if (null == instancesForContext) {
                instancesForContext = new HashMap<>();
                instances.put(config.context, instancesForContext);
                // The quit-safely service is started once per Context key, when that key's
                // instance map is first created.
                NDQuitSafelyService.getInstance(config.context).start();

            }
            UserInfoManager instance = instancesForContext.get(config.instanceName);
            if (null == instance) {
                // A repeated call with the same Context and instance name returns the cached
                // instance and ignores the new policy and remote service.
                instance = new UserInfoManager(config) {
                    @Override
                    protected UploadManager createUploadManager(final Context context) {
                        return new UploadManager(context) {
                            @Override
                            protected boolean shouldAutoUpload() {
                                return uploadPolicy.shouldAutoUpload();
                            }

                            @Override
                            protected void onUploadTriggered() {
                                uploadPolicy.onUploadTriggered();
                            }

                            @Override
                            protected int getUploadBatchSize() {
                                return uploadPolicy.getUploadBatchSize();
                            }

                            @Override
                            protected int getUploadInterval() {
                                return uploadPolicy.getUploadInterval();
                            }

                            @Override
                            protected RemoteService getRemoteService() {
                                return remoteService;
                            }
                        };
                    }
                };
                instancesForContext.put(config.instanceName, instance);
            }
            return instance;
        }
    }

    void upload(final boolean forceUpload) {
        // Stored super properties are merged first, then the provider's properties, if one is set.
        JSONObject uploadDatum = new JSONObject();
        JSONObject properties = getSuperProperties();
        JSONObject userProperties = new JSONObject();
        // Any failure while assembling is only printed; the partly built record is still submitted
        // at the end.
        try {
            JsonMerger.merge(properties, uploadDatum);

            if (null != superPropertiesProvider) {
                final JSONObject providedProperties = superPropertiesProvider.getProperties();
                // Provider output that is null or fails validation is dropped without notice.
                if (providedProperties != null && JsonValidator.isValidProperties(providedProperties)) {
                    JsonMerger.merge(providedProperties, uploadDatum);
                }
            }

            // Merged properties are nested under the "properties" key, while the default fields
            // and source info sit at the top level beside it.
            userProperties.put("properties", uploadDatum);
            addDefaultProperties(userProperties);
            final JSONObject sourceInfo = NDUserInfoAgent.getInstance().getSourceInfo();
            if(null != sourceInfo){
                JsonMerger.merge(sourceInfo,userProperties);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // forceUpload is passed through unchanged; uploadIfNeeded always passes false.
        this.uploadManager.submit(userProperties, this.config.instanceName, forceUpload);
    }

    void addDefaultProperties(JSONObject properties) throws JSONException {
        String uuid = UUID.randomUUID().toString();
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; the timestamp follows the config's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        format.setTimeZone(config.getTimeZone());
        String date = format.format(new Date());

        properties.put("report_type", 1);
        properties.put("_uuid", uuid); //上报的唯一uuid
        properties.put("_user_time", date);
    }

    public JSONObject getSuperProperties() {
        // Uses the same lock that setSuperProperties holds for its read-merge-write, so a read
        // waits for an in-progress merge.
        synchronized (superPropertiesStore) {
            return superPropertiesStore.get();
        }
    }

    public void uploadIfNeeded() {
        if(hasPendingData()) {
            upload(false);
        }
    }

    public boolean hasPendingData() {
        return settingsStore.get();
    }

    boolean isEmpty() {
        // setSuperProperties and setPropertiesProvider return early when this is true, that is,
        // when no pending data is flagged.
        return !hasPendingData();
    }

    public void checkAutoUpload() {
        // When auto-upload applies, pending data is uploaded and onUploadTriggered is called even
        // if nothing was pending; otherwise an upload is scheduled for this instance name.
        if(this.uploadManager.shouldAutoUpload()) {

            uploadIfNeeded();

            com.common.net.log.Logger2.info("NDStatistic.NDUserInfoSDK", "Meet the conditions of 【 Auto Upload 】, Gonna upload Soon.");

            this.uploadManager.onUploadTriggered();
        }else {
            this.uploadManager.scheduleUpload(this.config.instanceName);
        }
    }

    public void setSuperProperties(JSONObject superProperties) {
        if (isEmpty()) { return; }

        try {
            // Null or invalid input raises NDDebugException in debug mode and is otherwise
            // ignored.
            if(null == superProperties || !JsonValidator.isValidProperties(superProperties)) {
                if(this.config.isDebugMode()) {
                    throw new NDDebugException("Set super properties failed. Please refer to the SDK debug log for details.");
                }

                return;
            }

            // Read, merge and write happen under one lock, so concurrent callers don't lose each
            // other's keys; getSuperProperties re-enters the same monitor.
            synchronized (superPropertiesStore) {
                final JSONObject currentProperties = getSuperProperties();
                JsonMerger.merge(superProperties, currentProperties);

                superPropertiesStore.set(currentProperties);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void setPropertiesProvider(PropertiesProvider provider) {
        if (isEmpty()) { return; }
        // Replaces any previous provider; passing null stops provider merging in later uploads.
        this.superPropertiesProvider = provider;
    }
}
