package route.registry.providers;

import com.common.privacy.base.provider.PrivacyBaseProviderImpl;
import com.common.route.privacy.PrivacyBaseProvider;

import route.registry.RouteRegistry;

public final class PrivacyProviderRegistrar {

    /**
     * 隐私相关
     */
    public void register() {
        // Single provider; adding PrivacyBaseProvider again throws a router exception.
        RouteRegistry.getInstance().addSingleProvider(PrivacyBaseProvider.class, new PrivacyBaseProviderImpl());
    }
}
