/*
 * Exercises how ManagerClient looks up manager interfaces. With no registered implementation it
 * falls back to the interface's companion class named with a Test suffix, and it caches that
 * instance. A registered class name that can be loaded is reached through a dynamic proxy that
 * forwards calls and lets their exceptions through. An unknown class name leaves the fallback in
 * place, and a class key is refused. Registrations are undone in finally blocks, so later lookups
 * see the fallback again.
 */
package com.common.common.managers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManagerClientTest {

    @Test
    public void unregisteredManagerFallsBackToItsTestClass() {
        SentryManager manager = ManagerClient.getManager(SentryManager.class);
        assertTrue(manager instanceof SentryManagerTest);
        // The fallback is cached: the same instance comes back.
        assertSame(manager, ManagerClient.getManager(SentryManager.class));
        // AppsFlyerManager is registered by name only; with or without its Imp, getManager answers.
        assertNotNull(ManagerClient.getManager(AppsFlyerManager.class));
    }

    @Test
    public void registeredImpIsReachedThroughAProxy() {
        final boolean[] failed = {false};
        // Registers the implementation by its class name, so ManagerClient loads and creates it
        // from that name.
        ManagerClient.registerManager(LogcatManager.class, ManagerClientTest.PassingLogcatManager.class.getName());
        try {
            LogcatManager manager = ManagerClient.getManager(LogcatManager.class);
            // The returned object is a java.lang.reflect.Proxy class, not the implementation
            // itself.
            assertTrue(Proxy.isProxyClass(manager.getClass()));
            // LogcatManagerTest's answer differs from this one, so true shows that the call
            // reached PassingLogcatManager.
            assertTrue(manager.getPingResult());
            manager.gameCheckTestMode(new LogcatManagerCallback() {
                @Override
                public void onCheckFail() {
                    failed[0] = true;
                }

                @Override
                public void onCheckSuccess() {
                }
            });
            // The forwarded call reached onCheckSuccess and never reached onCheckFail.
            assertFalse(failed[0]);
        } finally {
            ManagerClient.unregisterManager(LogcatManager.class);
        }
        // Once the registration is removed, the lookup returns the fallback again.
        assertTrue(ManagerClient.getManager(LogcatManager.class) instanceof LogcatManagerTest);
    }

    @Test
    public void unknownImpClassLeavesTheFallback() {
        // This class name is not on the test classpath, so the lookup falls back instead of
        // failing.
        ManagerClient.registerManager(MiitManager.class, "com.common.third.manager.MiitManagerImp");
        assertTrue(ManagerClient.getManager(MiitManager.class) instanceof MiitManagerTest);
    }

    @Test(expected = IllegalArgumentException.class)
    public void classKeyIsRefused() {
        // Passing a class instead of an interface as the key throws IllegalArgumentException.
        ManagerClient.getManager(SentryManagerTest.class);
    }

    @Test(expected = IllegalStateException.class)
    public void impExceptionReachesTheCaller() {
        ManagerClient.registerManager(LogcatManager.class, ManagerClientTest.PassingLogcatManager.class.getName());
        try {
            // The IllegalStateException thrown inside the implementation reaches the caller
            // unwrapped, through the proxy.
            ManagerClient.getManager(LogcatManager.class).showLogcatView();
        } finally {
            ManagerClient.unregisterManager(LogcatManager.class);
        }
    }

    /** A registered implementation whose answers differ from LogcatManagerTest. */
    public static class PassingLogcatManager implements LogcatManager {
        /**
         * Always reports success, so a call routed to this class never reaches onCheckFail.
         */
        @Override
        public void gameCheckTestMode(LogcatManagerCallback callback) {
            callback.onCheckSuccess();
        }

        @Override
        public void initPing() {
        }

        @Override
        public boolean getPingResult() {
            return true;
        }

        @Override
        public void hideLogcatView() {
        }

        @Override
        public void showLogcatView() {
            // Throws so that impExceptionReachesTheCaller has an exception to follow through the
            // proxy.
            throw new IllegalStateException("no view");
        }
    }
}
