// Stand-in for the login SDK's account log-off (the ThirdLoginOffProvider that LoginOffSuccessHelper reaches
// through the router): no login SDK is reached; each call is logged.
package com.common.account.provider;

import com.common.common.utils.LogUtil;
import com.common.route.account.ThirdLoginOffProvider;

import route.registry.version.ProviderVersionHelper;

/**
 * 第三方账号注销：应用未接入登录 SDK，注销只记日志。
 */
public class ThirdLoginOffProviderImpl implements ThirdLoginOffProvider {
    private static final String TAG = "COM-ThirdLoginOffProvider";

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    @Override
    public void doLogOff() {
        LogUtil.log(TAG, "Test doLogOff");
    }

    @Override
    public void doLogOffSuccess() {
        LogUtil.log(TAG, "Test doLogOffSuccess");
    }
}
