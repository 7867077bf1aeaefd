/*
 * Each call to register() creates a new ThirdLoginOffProviderImpl and adds it to the shared
 * RouteRegistry as the single ThirdLoginOffProvider.
 */
package route.registry.providers;

import com.common.route.account.ThirdLoginOffProvider;
import com.common.account.provider.ThirdLoginOffProviderImpl;

import route.registry.RouteRegistry;

public final class ThirdLoginOffProviderRegistrar {

    /**
     * 第三方账号注销相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(ThirdLoginOffProvider.class, new ThirdLoginOffProviderImpl());
    }
}
