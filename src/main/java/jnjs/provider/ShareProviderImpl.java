package jnjs.provider;

import com.common.game.helper.ShareHelper;
import com.common.route.share.ShareProvider;
import com.common.share.SystemShareHelper;
import route.registry.version.ProviderVersionHelper;

public class ShareProviderImpl implements ShareProvider {
    @Override
    public void init() {
        SystemShareHelper.getInstance().init();
    }

    @Override
    public void shareApp(int shareType, String callBackTag, String packageName, String contentDescription, String[] path, int needDownLoadImage) {
        ShareHelper.shareApp(shareType, callBackTag, packageName, contentDescription, path, needDownLoadImage);
    }

    @Override
    public void shareApp(int shareType, String callBackTag, String packageName, String contentDescription, String[] path) {
        ShareHelper.shareApp(shareType, callBackTag, packageName, contentDescription, path);
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
