/*
 * Adds PlatformInfoMissingProvider as the logger-map default for PlatformInfoProvider.
 */
package route.registry.providers;

import com.jh.utils.PlatformInfoProvider;

import route.registry.RouteRegistry;

public final class PlatformInfoProviderRegistrar {

    /**
     * 平台SDK信息相关
     */
    public void register() {
        RouteRegistry.getInstance().addLoggerProvider(PlatformInfoProvider.class, new PlatformInfoMissingProvider());
    }
}
