/*
 * Fallback FeedBackProvider whose showFeedback does nothing while isShowFeedback always returns
 * true; its version comes from ProviderVersionHelper.
 */
package route.registry.providers;

import android.content.Context;

import com.common.route.feedback.FeedBackProvider;

import route.registry.version.ProviderVersionHelper;

final class DefaultFeedBackProvider implements FeedBackProvider {

    @Override
    public void showFeedback(Context context) {

    }

    @Override
    public boolean isShowFeedback() {
        return true;
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
