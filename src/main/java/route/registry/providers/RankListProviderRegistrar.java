/*
 * Each call to register() creates a new RankListProviderImpl and adds it to the shared
 * RouteRegistry as the single RankListProvider.
 */
package route.registry.providers;

import com.common.ranklist.provider.RankListProviderImpl;
import com.common.route.ranklist.RankListProvider;

import route.registry.RouteRegistry;

public final class RankListProviderRegistrar {

    /**
     * 排行榜相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(RankListProvider.class, new RankListProviderImpl());
    }
}
