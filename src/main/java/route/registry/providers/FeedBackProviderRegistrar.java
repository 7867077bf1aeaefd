/*
 * Registers FeedBackProviderImpl as the module FeedBackProvider. Lookup prefers it over the
 * default that CoreProviderRegistrar adds.
 */
package route.registry.providers;

import com.common.feedback.provider.FeedBackProviderImpl;
import com.common.route.feedback.FeedBackProvider;

import route.registry.RouteRegistry;

public final class FeedBackProviderRegistrar {

    /**
     * 反馈相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(FeedBackProvider.class, new FeedBackProviderImpl());
    }
}
