/*
 * Registers PayProviderImpl as the sole PayProvider in the shared registry; a duplicate
 * registration throws.
 */
package route.registry.providers;

import com.common.pay.provider.PayProviderImpl;
import com.common.route.pay.PayProvider;

import route.registry.RouteRegistry;

public final class PayProviderRegistrar {

    /**
     * 支付相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(PayProvider.class, new PayProviderImpl());
    }
}
