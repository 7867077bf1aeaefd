/*
 * Throws nothing; it hands a SocketException straight to the app's default uncaught-exception
 * handler and checks that the crash reporter was reached. The handler must be CrashHandler and the
 * Bugly manager a registered proxy, otherwise the report could not go that way. Success is read
 * from Robolectric's captured log: the reporter's "CrashReport" tag with an initCrashReport
 * message.
 */
package com.common.game;

import com.common.common.CrashHandler;
import com.common.common.managers.BuglyManager;
import com.common.common.managers.ManagerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.net.SocketException;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A caught network exception goes from the handler the app installs, through the registered Bugly
 * manager (BuglySDKTask), to Bugly's CrashReport. No Bugly id is configured, so Bugly is not
 * initialised and says so in its log: that log line is the sign the report reached it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {
    @Test
    public void caughtNetworkExceptionReachesTheCrashReporter() {
        // The app installs CrashHandler as the process-wide handler when it starts; without it the
        // call below would not reach the app's code.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // registered managers are proxies; the unregistered fallback is BuglyManagerTest
        assertTrue(Proxy.isProxyClass(ManagerClient.getManager(BuglyManager.class).getClass()));
        // Clearing the log first means only lines written by this report are scanned.
        ShadowLog.clear();
        // Called directly on the current thread; the handler must pass the exception on without
        // ending the test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new SocketException("reset"));
        boolean reached = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any one matching line is enough; the |= keeps reached true once it is set.
            reached |= "CrashReport".equals(item.tag) && item.msg.contains("initCrashReport");
        }
        assertTrue("CrashReport.postCatchedException was called", reached);
    }
}
