/*
 * Fallback crash-reporting setup that only logs the DSN it was given; no reporter is started.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class SentryManagerTest implements SentryManager {

    @Override
    public void init(Context context, String sentryDsn) {
        LogUtil.log("COM-SentryManager", "Test init Sentry dsn:" + sentryDsn);
    }
}
