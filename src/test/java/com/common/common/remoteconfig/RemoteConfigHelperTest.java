/*
 * RemoteConfigHelper.getOnlineParam with platform 1 must read through the FireconfigManager that
 * is registered with ManagerClient, and platform 2 must give an empty string. The test registers
 * FixedFireconfigManager's class name for the interface, checks both platforms, and always
 * unregisters it again.
 */
package com.common.common.remoteconfig;

import com.common.common.managers.FireconfigManager;
import com.common.common.managers.ManagerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHelperTest {

    @Test
    public void platformOneReadsTheFirebaseConfig() {
        ManagerClient.registerManager(FireconfigManager.class, FixedFireconfigManager.class.getName());
        try {
            // FixedFireconfigManager prefixes the key, so "fire:level" shows the value came from
            // the registered manager.
            assertEquals("fire:level", RemoteConfigHelper.getOnlineParam("level", 1));
            assertEquals("", RemoteConfigHelper.getOnlineParam("level", 2));
        } finally {
            // Unregistering in finally keeps the registration from reaching other tests in the
            // same process, even when an assertion fails.
            ManagerClient.unregisterManager(FireconfigManager.class);
        }
    }

    /**
     * Answers every lookup with "fire:" plus the key, so each result can be traced back to the key
     * that was asked for.
     */
    public static class FixedFireconfigManager implements FireconfigManager {
        @Override
        public void init() {
        }

        @Override
        public String getFireConfigValue(String key) {
            return "fire:" + key;
        }
    }
}
