/*
 * Holds per-context, per-token SDK settings: server address, send mode, logging and error flags,
 * time zone, allowed networks, and stored flush interval and batch size. getInstance keeps one
 * config per application context and token in a locked registry, and the private constructor opens
 * a per-token preferences file that backs the interval and batch stores. Other classes read the
 * mode through the is* methods, and shouldThrowOnError holds only in a debug mode.
 */
package com.common.newstatistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.newstatistic.storage.CounterStore;
import com.common.newstatistic.storage.IntervalStore;
import com.common.newstatistic.utils.StringDecryptor;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;

import javax.net.ssl.SSLSocketFactory;

public class NDConfig {

    /**
     * Base name for the per-token preferences file; the constructor appends an underscore and the
     * token.
     */
    private static final String prefsPrefix = StringDecryptor.decrypt("gifnoc.scitsitatsdn.tsebodew.moc");
    private static final PreferencesProvider prefsLoader = new PreferencesProvider();
    /**
     * Registry keyed by application context, then token; every access synchronizes on this map.
     */
    private static final Map<Context, Map<String, NDConfig>> instances = new HashMap<Context, Map<String, NDConfig>>();

    private final CounterStore batchSizeStore;
    private final String serverUrl;
    private final IntervalStore intervalStore;
    final Context appContext;
    final String token;
    private SSLSocketFactory sslSocketFactory;
    private TimeZone timeZone;
    private volatile ModeEnum mode = ModeEnum.NORMAL;
    private volatile boolean sendEnabled = true;
    private boolean logEnabled = false;
    private volatile boolean throwOnError;
    /**
     * Bit mask of allowed network flags: 30 is 2+4+8+16, allowing 3G, 4G, WIFI and 5G but not 2G
     * (1); NULL and unknown types map to 255 and always pass.
     */
    private int networkMask = 30;
    private boolean active = true;

    public enum ModeEnum {
        NORMAL,
        DEBUG,
        DEBUG_ONLY;
    }

    /**
     * Maps a network type name to one bit; matching is exact and case-sensitive, and unrecognized
     * names fall back to 255 like NULL.
     */
    private int toNetworkFlag(String networkType) {
        if ("NULL".equals(networkType)) {
            return 255;
        }

        if ("WIFI".equals(networkType)) {
            return 8;
        }

        if ("2G".equals(networkType)) {
            return 1;
        }

        if ("3G".equals(networkType)) {
            return 2;
        }

        if ("4G".equals(networkType)) {
            return 4;
        }

        if ("5G".equals(networkType)) {
            return 16;
        }
        return 255;
    }

    /**
     * Stores the application context, so callers passing different contexts of one app share a
     * registry entry; an empty server URL falls back to the default address. The interval and
     * batch stores are created with 60000 and 20.
     */
    private NDConfig(Context context, String token, String serverURL) {
        this.appContext = context.getApplicationContext();
        final Future<SharedPreferences> storedPreferences = prefsLoader.loadPreferences(appContext, prefsPrefix + "_" + token);

        MetaDataConfig.getInstance(this.appContext);

        this.token = token;
        this.serverUrl = TextUtils.isEmpty(serverURL) ? "https://www.test.com.cn/" : serverURL;
        intervalStore = new IntervalStore(storedPreferences, 60000);
        batchSizeStore = new CounterStore(storedPreferences, 20);
    }

    /**
     * Uses the default server URL and turns an IllegalArgumentException during creation into null.
     */
    static NDConfig getInstanceOrNull(Context context, String token){
        NDConfig config;
        try {
            config = getInstance(context, token, "https://www.test.com.cn/");
        } catch (IllegalArgumentException e) {
            config = null;
        }
        return config;
    }

    public static NDConfig getInstance(Context context, String token, String serverURL) {
        synchronized (instances) {
            // The first call for a context and token fixes that config's server URL; URLs passed
            // on later calls are ignored.
            Map<String, NDConfig> tokenInstances = instances.get(context.getApplicationContext());
            if (tokenInstances == null) {
                tokenInstances = new HashMap<String, NDConfig>();
                instances.put(context.getApplicationContext(), tokenInstances);
            }

            NDConfig config = tokenInstances.get(token);
            if (config == null) {
                config = new NDConfig(context, token, serverURL);
                tokenInstances.put(token, config);
            }
            return config;
        }
    }

    // This method is Public.
    public static NDConfig getDefaultInstance(Context context) {
        NDConfig config;
        try {
            config = getInstance(context, "000000", "https://www.test.com.cn/");
        } catch (IllegalArgumentException e) {
            config = null;
        }
        return config;
    }

    void deactivate() {
        active = false;
    }

    void activate() {
        active = true;
    }

    boolean isActive() {
        return active;
    }

    /**
     * Example: WIFI gives 8, and 8 & 30 = 8, so it is allowed; 2G gives 1, and 1 & 30 = 0, so it
     * is refused.
     */
    synchronized boolean isNetworkAllowed(String networkType) {
        int flag = toNetworkFlag(networkType);

        return (flag & networkMask) != 0;
    }

    public void setSendEnabled(boolean enabled) {
        this.sendEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    boolean isSendEnabled() {
        return sendEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    boolean isDebugOnly() {
        return ModeEnum.DEBUG_ONLY.equals(mode);
    }

    boolean isNormalMode() {
        return ModeEnum.NORMAL.equals(mode);
    }

    boolean isDebugMode() {
        return ModeEnum.DEBUG.equals(mode);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public ModeEnum getMode() {
        return mode;
    }

    public synchronized SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public synchronized TimeZone getTimeZone() {
        // Falls back to the device default zone while none has been set.
        return timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    public synchronized void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Throwing is limited to DEBUG and DEBUG_ONLY even when throwOnError is set, so NORMAL mode
     * never throws from tracking.
     */
    boolean shouldThrowOnError() {
        return throwOnError && (isDebugMode() || isDebugOnly());
    }

    String getServerUrl() {
        return serverUrl;
    }

    int getFlushInterval() {
        return intervalStore.get();
    }

    int getBatchSize() {
        return batchSizeStore.get();
    }
}
