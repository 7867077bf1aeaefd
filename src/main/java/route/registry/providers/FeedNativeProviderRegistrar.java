/*
 * Each call to register() creates a new FeedNativeProviderImpl and adds it to the shared
 * RouteRegistry as the single FeedNativeProvider.
 */
package route.registry.providers;

import com.common.feednative.provider.FeedNativeProviderImpl;
import com.common.route.feednative.FeedNativeProvider;

import route.registry.RouteRegistry;

public final class FeedNativeProviderRegistrar {

    /**
     * 信息流广告相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(FeedNativeProvider.class, new FeedNativeProviderImpl());
    }
}
