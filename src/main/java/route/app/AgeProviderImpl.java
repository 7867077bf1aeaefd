/*
 * Age provider that does nothing. showAge only logs the placement and never calls the callback,
 * and getAgeVaule always returns false, so no user is treated as age-restricted.
 */
package route.app;

import android.app.Activity;

import com.common.common.managers.ShowAgeCallBack;
import com.common.common.utils.LogUtil;
import com.common.route.age.AgeProvider;

import route.registry.version.ProviderVersionHelper;

/**
 * 年龄提示：应用未打包年龄选择页面，不弹框，也不记录年龄
 */
public class AgeProviderImpl implements AgeProvider {

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    @Override
    public void showAge(Activity context, String placement, ShowAgeCallBack showAgeCallBack) {
        LogUtil.logDebug(TAG, "showAge placement:" + placement + "，未打包年龄选择页面");
    }

    @Override
    public boolean getAgeVaule() {
        return false;
    }
}
