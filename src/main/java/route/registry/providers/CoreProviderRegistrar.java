/*
 * Registers fallback defaults for feedback, banhao and sensitive-word checks in the registry's
 * logger map. Lookup returns them only for interfaces that no module added through
 * addSingleProvider.
 */
package route.registry.providers;

import com.common.route.banhao.BanhaoProvider;
import com.common.route.feedback.FeedBackProvider;
import com.common.route.sensitiveword.SensitiveWordProvider;

import route.registry.RouteRegistry;

public final class CoreProviderRegistrar {

    /**
     * 注册反馈、版号、敏感词的默认@Logger实现
     */
    public void register() {
        RouteRegistry.getInstance().addLoggerProvider(FeedBackProvider.class, new DefaultFeedBackProvider());

        RouteRegistry.getInstance().addLoggerProvider(BanhaoProvider.class, new BanhaoProviderImpl());

        RouteRegistry.getInstance().addLoggerProvider(SensitiveWordProvider.class, new DefaultSensitiveWordProvider());

    }
}
