/*
 * Declares a logoff contract with a call that starts logging off, a separate call for the success
 * step, and the provider version.
 */
package com.common.route.account;

import route.registry.provider.ProviderVersionSource;

public interface ThirdLoginOffProvider extends ProviderVersionSource {
    /**
     * 获取版本
     *
     * @return
     */
    String getProviderVersion();


    void doLogOff();

    void doLogOffSuccess();
}
