/*
 * Each call to register() creates a new CertificationProviderImpl and adds it to the shared
 * RouteRegistry as the single CertificationProvider implementation.
 */
package route.registry.providers;

import com.common.route.certification.CertificationProvider;
import com.common.certification.provider.CertificationProviderImpl;

import route.registry.RouteRegistry;

public final class CertificationProviderRegistrar {

    /**
     * 实名认证相关
     */
    public void register() {
        RouteRegistry.getInstance().addSingleProvider(CertificationProvider.class, new CertificationProviderImpl());
    }
}
