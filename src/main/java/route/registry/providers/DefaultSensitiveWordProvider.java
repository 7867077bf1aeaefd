/*
 * Fallback SensitiveWordProvider in which init and checkThirdSensitiveInfo do nothing. The check
 * never invokes its callback, so a caller waiting on the result gets no reply.
 */
package route.registry.providers;

import com.common.common.utils.ResultCallback;
import com.common.route.sensitiveword.SensitiveWordProvider;

import route.registry.version.ProviderVersionHelper;

final class DefaultSensitiveWordProvider implements SensitiveWordProvider {
    @Override
    public void init() {

    }

    @Override
    public void checkThirdSensitiveInfo(int type, String checkInfo, String scene, ResultCallback<String> callback) {
        //do nothing
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
