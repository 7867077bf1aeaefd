/*
 * Configures the shared network library. run calls super.run() first, then initNetLib. initNetLib
 * builds a NetConfig with three common parameters (app_id, pkg, app_ver), the current debug flag
 * and the OkHttp engine, then passes it with the application to NetManager.init.
 */
package com.common.tasks;

import com.common.common.UserAppHelper;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.VersionHelper;
import com.common.common.utils.LogUtil;
import com.common.net.NetConfig;
import com.common.net.NetManager;
import com.common.net.NameValuePair;
import com.common.net.common.NetEngineType;
import com.common.tasker.BaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络库管理器初始化Task
 */
public class NetLibInitTask extends BaseTask {
    private static final String CONFIG_NAME = "NetLibSwitcher";

    private void initNetLib() {
        List<NameValuePair> commonParams = new ArrayList<>();
        commonParams.add(new NameValuePair("app_id", AdChannelUtils.getInstance().getAppId()));
        commonParams.add(new NameValuePair("pkg", UserAppHelper.curApp().getPackageName()));
        commonParams.add(new NameValuePair("app_ver", VersionHelper.getInstance().getVersionName(UserAppHelper.curApp())));
        NetConfig.NetConfigBuilder builder = new NetConfig.NetConfigBuilder();
        // The network library's debug mode follows LogUtil's debug flag.
        builder.setDebug(LogUtil.isDebug());
        builder.setParams(commonParams);
        //使用OKHTTP内核引擎
        builder.setEngineType(NetEngineType.OKHTTP);
        NetConfig netConfig = builder.build();
        NetManager.getInstance().init(UserAppHelper.curApp(), netConfig);
    }

    @Override
    public void run() {
        // super.run() comes before initNetLib, so whatever the base class does happens before
        // NetManager is initialised.
        super.run();
        initNetLib();
    }
}
