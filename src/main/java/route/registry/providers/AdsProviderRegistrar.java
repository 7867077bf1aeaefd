/*
 * Registers AdsManagerImp as the sole AdsManagerProvider in the shared registry; calling register
 * twice throws on the duplicate key.
 */
package route.registry.providers;

import com.adv.core.AdsManagerImp;
import com.common.route.ads.AdsManagerProvider;

import route.registry.RouteRegistry;

public final class AdsProviderRegistrar {

    /**
     * 广告相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(AdsManagerProvider.class, new AdsManagerImp());
    }
}
