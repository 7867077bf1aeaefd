/*
 * Each call to register() creates a new AccountLoginProviderImpl and adds it to the shared
 * RouteRegistry as the single AccountLoginProvider.
 */
package route.registry.providers;

import com.common.account.provider.AccountLoginProviderImpl;
import com.common.route.account.AccountLoginProvider;

import route.registry.RouteRegistry;

public final class AccountLoginProviderRegistrar {

    /**
     * 账号登录相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(AccountLoginProvider.class, new AccountLoginProviderImpl());
    }
}
