/*
 * Registers UpgradeProviderImpl under the ForeignUpgradeProvider interface in the shared registry,
 * so lookups by that interface return this implementation.
 */
package route.registry.providers;

import com.common.appconfig.upgrade.UpgradeProviderImpl;
import com.common.route.upgrade.ForeignUpgradeProvider;

import route.registry.RouteRegistry;

public final class ForeignUpgradeProviderRegistrar {

    /**
     * 海外升级相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(ForeignUpgradeProvider.class, new UpgradeProviderImpl());
    }
}
