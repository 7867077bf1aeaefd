/*
 * Routes share requests to SystemShareHelper, always aiming them at the current top activity from
 * UserApp. Both shareApp overloads funnel into one private share method that picks the helper call
 * by shareType. init initialises the helper.
 */
package jnjs.provider;

import com.common.common.UserApp;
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
        // Delegates with the same five arguments as the other overload, so both share identically
        // for the same inputs.
        share(shareType, callBackTag, packageName, contentDescription, path);
    }

    @Override
    public void shareApp(int shareType, String callBackTag, String packageName, String contentDescription, String[] path) {
        share(shareType, callBackTag, packageName, contentDescription, path);
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    /**
     * 系统分享：类型1分享文件、2分享图片（url为本地路径），其余分享应用链接
     */
    private static void share(int shareType, String title, String desc, String url, String[] params) {
        // Types 1 and 2 pass an empty string as the helper's fourth argument and url as the fifth.
        // Every other value, including 0 or negatives, calls shareApp with url fourth.
        switch (shareType) {
            case 1:
                SystemShareHelper.getInstance().shareFile(UserApp.getTopAct(), title, desc, "", url, params);
                break;
            case 2:
                SystemShareHelper.getInstance().shareImage(UserApp.getTopAct(), title, desc, "", url, params);
                break;
            default:
                SystemShareHelper.getInstance().shareApp(UserApp.getTopAct(), title, desc, url, params);
                break;
        }
    }
}
