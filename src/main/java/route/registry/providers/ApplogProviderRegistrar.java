/*
 * Each call to register() creates a new ApplogProviderImpl and adds it to the shared RouteRegistry
 * as the single ApplogProvider.
 */
package route.registry.providers;

import com.common.route.applog.ApplogProvider;
import com.common.applog.provider.ApplogProviderImpl;

import route.registry.RouteRegistry;

public final class ApplogProviderRegistrar {

    /**
     * applog统计相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(ApplogProvider.class, new ApplogProviderImpl());
    }
}
