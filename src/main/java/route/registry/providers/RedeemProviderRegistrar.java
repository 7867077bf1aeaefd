/*
 * Each call to register() creates a new RedeemProviderImpl and adds it to the shared RouteRegistry
 * as the single RedeemProvider.
 */
package route.registry.providers;

import com.common.redeem.provider.RedeemProviderImpl;
import com.common.route.redeem.RedeemProvider;

import route.registry.RouteRegistry;

public final class RedeemProviderRegistrar {

    /**
     * 兑换码相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(RedeemProvider.class, new RedeemProviderImpl());
    }
}
