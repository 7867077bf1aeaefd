/*
 * No-op BanhaoProvider registered as the fallback default. showBanhao does nothing and every
 * string getter returns an empty string. getBanhaoByPrivacy returns null, so callers must handle
 * null. Only the provider version is computed, by ProviderVersionHelper.
 */
package route.registry.providers;

import android.app.Activity;
import android.content.Context;

import com.common.route.banhao.BanhaoProvider;

import java.util.List;

import route.registry.version.ProviderVersionHelper;

final class BanhaoProviderImpl implements BanhaoProvider {
    @Override
    public void showBanhao(Context activity) {
        //do nothing
    }

    @Override
    public List<String> getBanhaoByPrivacy(Activity activity) {
        return null;
    }

    @Override
    public String getBanhaoCode() {
        return "";
    }

    @Override
    public String getBanhaoInGame(Activity activity) {
        return "";
    }

    @Override
    public String getBanhaoString() {
        return "";
    }

    @Override
    public String getAppFilingsString() {
        return "";
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
