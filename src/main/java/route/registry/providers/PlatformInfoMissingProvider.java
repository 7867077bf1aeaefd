/*
 * Fallback PlatformInfoProvider for when no module supplies one. It returns a fixed message and
 * the version "0.0" instead of real platform details.
 */
package route.registry.providers;

import com.jh.utils.PlatformInfoProvider;

import route.registry.version.ProviderVersionHelper;

final class PlatformInfoMissingProvider implements PlatformInfoProvider {


    @Override
    public String getPlatformMessage() {
        return "SDK信息缺失";
    }

    @Override
    public String getPlatformVersion() {
        return "0.0";
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
