/*
 * Reads statistics settings from the application's manifest meta-data and caches one parsed config
 * per Context. getInstance builds a config lazily under a lock on the shared map. The constructor
 * fills defaults and replaces non-positive numbers with them. The getters expose the results, with
 * the database limit scaled from megabytes to bytes.
 */
package com.common.newstatistic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.common.net.log.Logger2;

import java.util.HashMap;
import java.util.Map;

class MetaDataConfig {
    private final int quitSafelyTimeout;
    private final boolean quitSafelyEnabled;
    private final int minimumDatabaseLimit;

    private MetaDataConfig(final Context context) {
        // If the package lookup fails or the app declares no meta-data, an empty Bundle is used
        // below, so every read falls back to its default.
        Bundle metaData = null;
        String packageName = context.getApplicationContext().getPackageName();
        try {
            final ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().
                    getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (null == metaData) {
            metaData = new Bundle();
        }

        metaData.getString("com.common.NDStatistics.MainProcessName");
        metaData.getInt("com.common.NDStatistics.RetentionDays", 15);
        quitSafelyEnabled = metaData.getBoolean("com.common.NDStatistics.EnableQuitSafely", false);
        final int customizedTimeout = metaData.getInt("com.common.NDStatistics.QuitSafelyTimeout", 2000);
        // Zero or negative values fall back to the default; a manifest value of -5 yields 2000.
        quitSafelyTimeout = customizedTimeout > 0 ? customizedTimeout : 2000;
        final int customizedLimit = metaData.getInt("com.common.NDStatistics.MinimumDatabaseLimit", 32);
        minimumDatabaseLimit = customizedLimit > 0 ? customizedLimit : 32;

        // Logging is changed only when the key is present, so an absent key leaves Logger2's
        // current setting as it was.
        if (metaData.containsKey("com.common.NDStatistics.EnableTrackLogging")) {
            Logger2.setEnabled(metaData.getBoolean("com.common.NDStatistics.EnableTrackLogging", false));
        }
    }

    private static final Map<Context, MetaDataConfig> instances = new HashMap<>();

    /**
     * Each distinct Context key gets its own config, parsed once on first request and reused by
     * later calls.
     */
    static MetaDataConfig getInstance(final Context context) {
        synchronized (instances) {
            MetaDataConfig instance = instances.get(context);
            if (null == instance) {
                instance = new MetaDataConfig(context);
                instances.put(context, instance);
            }

            return instance;
        }

    }

    int getMinimumDatabaseBytes() {
        // Scales the megabyte count to bytes: the default 32 gives 1024 * 1024 * 32 = 33554432.
        return 1024 * 1024 * minimumDatabaseLimit;
    }

    boolean isQuitSafelyEnabled() {
        return quitSafelyEnabled;
    }

    int getQuitSafelyTimeout() {
        return quitSafelyTimeout;
    }

}
