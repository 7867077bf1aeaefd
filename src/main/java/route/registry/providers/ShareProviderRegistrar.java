/*
 * Registers ShareProviderImpl as the sole ShareProvider in the shared registry; a duplicate
 * registration throws.
 */
package route.registry.providers;

import com.common.route.share.ShareProvider;

import route.registry.RouteRegistry;
import jnjs.provider.ShareProviderImpl;

public final class ShareProviderRegistrar {

    /**
     * 分享相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(ShareProvider.class, new ShareProviderImpl());
    }
}
