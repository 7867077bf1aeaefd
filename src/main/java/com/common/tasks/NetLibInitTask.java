package com.common.tasks;

import com.common.common.UserAppHelper;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.VersionHelper;
import com.common.common.utils.LogUtil;
import com.common.net.NetConfig;
import com.common.net.NetLib;
import com.common.net.NetParam;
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
        // These parameters are passed to NetLib as common parameters in the config.
        List<NetParam> commonParams = new ArrayList<>();
        commonParams.add(new NetParam("app_id", AdChannelUtils.getInstance().getAppId()));
        commonParams.add(new NetParam("pkg", UserAppHelper.curApp().getPackageName()));
        commonParams.add(new NetParam("app_ver", VersionHelper.getInstance().getVersionName(UserAppHelper.curApp())));
        NetConfig.Builder builder = new NetConfig.Builder();
        builder.setDebug(LogUtil.isDebug());
        builder.setParams(commonParams);
        //使用OKHTTP内核引擎
        builder.setEngineType(NetEngineType.OKHTTP);
        NetConfig netConfig = builder.build();
        NetLib.getInstance().init(UserAppHelper.curApp(), netConfig);
    }

    @Override
    public void run() {
        // The base run is called first, so base behaviour happens before the network library is
        // configured.
        super.run();
        initNetLib();
    }
}
