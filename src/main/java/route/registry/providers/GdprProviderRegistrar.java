/*
 * Registers GDPRProviderImpl as the sole GDPRProvider in the shared registry; registering it a
 * second time throws.
 */
package route.registry.providers;

import com.common.route.privacy.GDPRProvider;
import com.google.ads.consent.component.GDPRProviderImpl;

import route.registry.RouteRegistry;

public final class GdprProviderRegistrar {

    /**
     *  GDPR相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(GDPRProvider.class, new GDPRProviderImpl());
    }
}
