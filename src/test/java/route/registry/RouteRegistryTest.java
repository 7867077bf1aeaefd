/*
 * Tests RouteRegistry after the app has started under Robolectric. Each provider interface should
 * resolve to the expected implementation or default. A second registerAll should be refused with
 * RouterAnnotationTypeErrorException. Asking with a concrete class instead of an interface should
 * give IllegalArgumentException.
 */
package route.registry;

import com.common.pay.provider.PayProviderImpl;
import com.common.route.account.ThirdLoginOffProvider;
import com.common.route.applog.ApplogProvider;
import com.common.route.banhao.BanhaoProvider;
import com.common.route.bluetooth.BlueToothProvider;
import com.common.route.certification.CertificationProvider;
import com.common.route.pay.PayProvider;
import com.common.route.sensitiveword.SensitiveWordProvider;
import com.jh.utils.PlatformInfoProvider;
import com.router.exception.RouterAnnotationTypeErrorException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jnjs.provider.BlueToothProviderImpl;
import jnjs.provider.SensitiveWordProviderImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RouteRegistryTest {

    @Test
    public void startedAppFindsWhatTheRegistrarsRegistered() {
        // The registrations are expected to come from the started app, so this fails early if no
        // Application was created.
        assertNotNull(RuntimeEnvironment.getApplication());
        RouteRegistry registry = RouteRegistry.getInstance();
        // Single wins over the logger default that CoreProviderRegistrar adds.
        assertTrue(registry.getSingleProvider(SensitiveWordProvider.class) instanceof SensitiveWordProviderImpl);
        assertTrue(registry.getSingleProvider(PayProvider.class) instanceof PayProviderImpl);
        // Only a logger entry: it is the answer.
        assertEquals("SDK信息缺失", registry.getSingleProvider(PlatformInfoProvider.class).getPlatformMessage());
        assertEquals("", registry.getSingleProvider(BanhaoProvider.class).getBanhaoCode());
        assertTrue(registry.getSingleProvider(BlueToothProvider.class) instanceof BlueToothProviderImpl);
        // For these three the test requires only some provider, not a particular class.
        assertNotNull(registry.getSingleProvider(CertificationProvider.class));
        assertNotNull(registry.getSingleProvider(ApplogProvider.class));
        assertNotNull(registry.getSingleProvider(ThirdLoginOffProvider.class));
    }

    @Test(expected = RouterAnnotationTypeErrorException.class)
    public void registeringTwiceIsRefused() {
        // The app's start has already run registerAll once, so this second call must throw.
        RouteRegistry.registerAll();
    }

    @Test(expected = IllegalArgumentException.class)
    public void classKeyIsRefused() {
        // The raw Class cast gets an implementation class past the generic bound, so the registry
        // has to reject it at run time.
        RouteRegistry.getInstance().getSingleProvider((Class) PayProviderImpl.class);
    }
}
