/*
 * Each call to register() creates a new QRCodeProviderImpl and hands it to the shared
 * RouteRegistry as the single QRCodeProvider implementation.
 */
package route.registry.providers;

import com.common.route.qrcode.QRCodeProvider;

import route.registry.RouteRegistry;
import jnjs.provider.QRCodeProviderImpl;

public final class QRCodeProviderRegistrar {

    /**
     * 二维码相关
     */
    public void register() {
        // Single provider; registering QRCodeProvider twice throws.
        RouteRegistry.getInstance().addSingleProvider(QRCodeProvider.class, new QRCodeProviderImpl());
    }
}
