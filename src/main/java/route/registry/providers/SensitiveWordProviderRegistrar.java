/*
 * Registers SensitiveWordProviderImpl as the module SensitiveWordProvider. Lookup prefers it over
 * DefaultSensitiveWordProvider from CoreProviderRegistrar.
 */
package route.registry.providers;

import com.common.route.sensitiveword.SensitiveWordProvider;

import route.registry.RouteRegistry;
import jnjs.provider.SensitiveWordProviderImpl;

public final class SensitiveWordProviderRegistrar {

    /**
     * 敏感词相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(SensitiveWordProvider.class, new SensitiveWordProviderImpl());
    }
}
