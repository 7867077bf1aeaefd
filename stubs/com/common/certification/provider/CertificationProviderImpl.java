// Stand-in for the real-name certification module and its server (the CertificationProvider that
// CertificationHelper reaches through the router): no certification server is reached; a check certifies the
// user at once, as the account stand-in signs in at once, and a check with a callback answers certified.
package com.common.certification.provider;

import android.content.Context;

import com.common.common.utils.LogUtil;
import com.common.route.certification.CertificationProvider;
import com.common.route.certification.CertificationResultCallback;

import route.registry.version.ProviderVersionHelper;

/**
 * 实名认证：应用未接入实名认证服务，检测即认证通过。
 */
public class CertificationProviderImpl implements CertificationProvider {

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    @Override
    public void startCheck(Context context) {
        LogUtil.log(TAG, "Test startCheck: certified");
    }

    @Override
    public void startCheckFromPayLimit(Context context) {
        LogUtil.log(TAG, "Test startCheckFromPayLimit: certified");
    }

    @Override
    public void startCheckForResult(Context activity, boolean showDialog, CertificationResultCallback callback) {
        LogUtil.log(TAG, "Test startCheckForResult showDialog:" + showDialog + ": certified");
        callback.onResult(true, false);
    }

    @Override
    public void setManualUnderageLimitInfo(boolean isAdult, boolean isLimited, int userId) {
        LogUtil.log(TAG, "Test setManualUnderageLimitInfo isAdult:" + isAdult + ", isLimited:" + isLimited + ", userId:" + userId);
    }

    @Override
    public void showLimitPayDialog(Context activity) {
        LogUtil.log(TAG, "Test showLimitPayDialog");
    }
}
