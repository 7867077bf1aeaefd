/*
 * Declares an upgrade contract: show a dialog that reports through IUpgradeCallBack, and load
 * config on the welcome page.
 */
package com.common.route.upgrade;

import route.registry.provider.ProviderVersionSource;

public interface UpgradeProvider extends ProviderVersionSource {
    void showUpgradeDialog(IUpgradeCallBack callBack);

    /**
     * 在欢迎页加载配置
     */
    void onWelcomeLoadConfig();

    String getProviderVersion();
}
