/*
 * Registers AgeProviderImpl as the sole AgeProvider, so getSingleProvider(AgeProvider.class)
 * returns it.
 */
package route.registry.providers;

import com.common.route.age.AgeProvider;

import route.app.AgeProviderImpl;
import route.registry.RouteRegistry;

public final class AgeProviderRegistrar {

    /**
     * 添加AgeProvider实现
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(AgeProvider.class, new AgeProviderImpl());
    }
}
