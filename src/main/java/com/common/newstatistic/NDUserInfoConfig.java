/*
 * Keeps one configuration object per application context and instance name, created on first
 * request under a lock on a shared registry and reused afterwards. Creating one starts loading
 * that instance's own preferences on a background thread and sets defaults: normal mode, an
 * allowed-network mask, and a fallback base URL when none is given. Callers then ask it for the
 * mode to decide on logging, for the time zone and base URL, and whether a network type may be
 * used, which is tested by matching that type's bit against the mask.
 */
package com.common.newstatistic;

import android.content.Context;
import android.text.TextUtils;

import com.common.newstatistic.utils.StringDecryptor;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.SSLSocketFactory;

class NDUserInfoConfig {
    /**
     * Shared by every instance, so all preference loads queue on its single background thread.
     */
    private static final PreferencesProvider prefsLoader = new PreferencesProvider();
    private static final String prefsNamePrefix = StringDecryptor.decrypt("gifnocofniresu.scitsitatsdn.tsebodew.moc");
    /**
     * Keyed first by application context, then by instance name; it is only read or changed inside
     * getInstance while holding its lock.
     */
    private static final Map<Context, Map<String, NDUserInfoConfig>> instances = new HashMap<>();
    private volatile boolean enabled;
    final String instanceName;
    final Context context;
    private volatile ModeEnum mode;
    private final String baseUrl;
    private int networkMask;
    private TimeZone timeZone;
    private SSLSocketFactory sslSocketFactory;

    private NDUserInfoConfig(Context context, String instanceName, String baseUrl) {
        this.mode = ModeEnum.NORMAL;
        // The default mask 30 sets the bits 2, 4, 8 and 16, so 3G, 4G, WIFI and 5G are allowed and
        // 2G is not.
        this.networkMask = 30;
        this.context = context.getApplicationContext();
        // Joining the prefix and the instance name gives each instance its own preference file;
        // the load runs asynchronously and the constructor does not wait for it.
        prefsLoader.loadPreferences(this.context, prefsNamePrefix + "_" + instanceName);
        MetaDataConfig.getInstance(this.context);
        this.instanceName = instanceName;
        // A null or empty base URL falls back to the default address.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://www.test.com/";
        }

        this.baseUrl = baseUrl;
    }

    static NDUserInfoConfig getInstanceSafely(Context context, String instanceName) {
        try {
            // Returns null instead of letting an IllegalArgumentException from getInstance escape;
            // the base URL passed here only counts when the instance is first created.
            return getInstance(context, instanceName, "https://www.test.com/");
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static NDUserInfoConfig getInstance(Context context, String instanceName, String baseUrl) {
        // Normalising to the application context lets calls made from different activities share
        // one registry entry.
        context = context.getApplicationContext();
        synchronized(instances) {
            Map<String, NDUserInfoConfig> configsByContext = instances.get(context);
            if (configsByContext == null) {
                configsByContext = new HashMap<>();
                instances.put(context, configsByContext);
            }

            // An existing instance is returned unchanged, so a later call with a different base
            // URL still gets the first one's URL.
            NDUserInfoConfig config = configsByContext.get(instanceName);
            if (config == null) {
                config = new NDUserInfoConfig(context, instanceName, baseUrl);
                configsByContext.put(instanceName, config);
            }

            return config;
        }
    }

    // Maps a network type name to its bit in the allowed-network mask.
    private int toNetworkMask(String networkType) {
        // Both "NULL" and any unrecognised name give 255, which overlaps any nonzero mask, so such
        // networks are treated as allowed.
        if ("NULL".equals(networkType)) {
            return 255;
        } else if ("WIFI".equals(networkType)) {
            return 8;
        } else if ("2G".equals(networkType)) {
            return 1;
        } else if ("3G".equals(networkType)) {
            return 2;
        } else if ("4G".equals(networkType)) {
            return 4;
        } else {
            return "5G".equals(networkType) ? 16 : 255;
        }
    }

    public static NDUserInfoConfig getDefaultInstance(Context context) {
        try {
            return getInstance(context, "111111", "https://www.test.com/");
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public synchronized TimeZone getTimeZone() {
        // Without an explicit zone the device default is read on each call, so it follows changes
        // made to it.
        return this.timeZone == null ? TimeZone.getDefault() : this.timeZone;
    }

    public synchronized SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public ModeEnum getMode() {
        return this.mode;
    }

    boolean isNormalMode() {
        return ModeEnum.NORMAL.equals(this.mode);
    }

    synchronized boolean isNetworkAllowed(String networkType) {
        // Example: "2G" maps to 1, and 1 & 30 is 0, so 2G is refused under the default mask;
        // "WIFI" maps to 8, which is set in 30.
        return (this.toNetworkMask(networkType) & this.networkMask) != 0;
    }

    boolean isLoggingEnabled() {
        // Logging needs both the enabled flag and a debug mode, so in NORMAL mode it stays off
        // whatever the flag holds.
        return this.enabled && (this.isDebugMode() || this.isDebugOnlyMode());
    }

    public synchronized void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    boolean isDebugMode() {
        return ModeEnum.DEBUG.equals(this.mode);
    }

    boolean isDebugOnlyMode() {
        return ModeEnum.DEBUG_ONLY.equals(this.mode);
    }

    String getBaseUrl() {
        return this.baseUrl;
    }

    public enum ModeEnum {
        NORMAL,
        DEBUG,
        DEBUG_ONLY
    }
}
