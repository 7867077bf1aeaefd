/*
 * Registers two privacy providers in order, each under its own interface: the base provider first,
 * then PrivacyManager for the agreement dialog. If the first add throws on a duplicate, the second
 * is never registered.
 */
package route.registry.providers;

import com.common.common.privacy.PrivacyManager;
import com.common.privacy.base.provider.PrivacyBaseProviderImpl;
import com.common.route.privacy.PrivacyBaseProvider;
import com.common.route.privacy.PrivacyProvider;

import route.registry.RouteRegistry;

public final class PrivacyProviderRegistrar {

    /**
     * 隐私相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(PrivacyBaseProvider.class, new PrivacyBaseProviderImpl());
        // 隐私协议弹框
        RouteRegistry.getInstance().addSingleProvider(PrivacyProvider.class, new PrivacyManager());
    }
}
