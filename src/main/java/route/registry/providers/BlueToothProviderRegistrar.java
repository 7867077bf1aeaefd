/*
 * Each call to register() creates a new BlueToothProviderImpl and adds it to the shared
 * RouteRegistry as the single BlueToothProvider.
 */
package route.registry.providers;

import com.common.route.bluetooth.BlueToothProvider;
import jnjs.provider.BlueToothProviderImpl;

import route.registry.RouteRegistry;

public final class BlueToothProviderRegistrar {

    /**
     * 蓝牙相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(BlueToothProvider.class, new BlueToothProviderImpl());
    }
}
