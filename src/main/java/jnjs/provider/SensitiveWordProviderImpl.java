/*
 * Exposes the sensitive-word route by passing every check straight to the SensitiveChecker
 * singleton; init does nothing and the version comes from ProviderVersionHelper.
 */
package jnjs.provider;

import com.common.common.utils.ResultCallback;
import com.common.route.sensitiveword.SensitiveWordProvider;
import sensitive.impl.SensitiveChecker;
import route.registry.version.ProviderVersionHelper;

public class SensitiveWordProviderImpl implements SensitiveWordProvider {

    @Override
    public void init() {

    }

    @Override
    public void checkThirdSensitiveInfo(int type, final String key, String content, final ResultCallback<String> resultCallback) {
        // Type, key, content and callback pass through unchanged, so the result arrives however
        // the checker delivers it.
        SensitiveChecker.getInstance().check(type, key, content, resultCallback);
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

}
