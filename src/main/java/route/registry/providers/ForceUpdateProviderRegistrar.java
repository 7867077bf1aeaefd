/*
 * Registers ForceUpdateProviderImpl as the sole ForceUpdateProvider in the shared registry; a
 * second registration of this interface throws.
 */
package route.registry.providers;

import com.common.route.upgrade.ForceUpdateProvider;

import route.app.ForceUpdateProviderImpl;
import route.registry.RouteRegistry;

public final class ForceUpdateProviderRegistrar {

    /**
     * app升级相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(ForceUpdateProvider.class, new ForceUpdateProviderImpl());
    }
}
