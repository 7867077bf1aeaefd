package com.jh.adapters;

import android.app.Application;

import com.common.common.BaseActivityHelper;
import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;

import java.util.HashMap;

/**
 * 广告 SDK 初始化适配器基类。getInstance().getAllAppPlatId() 加载各 SDK 初始化适配器，
 * 建立 平台 id -> SDK 适配器 的对应表；不在包中的适配器跳过。
 */
public class BaseAdsSdkAdapter {
    private static final String[] SDK_ADAPTERS = {"AdsSdkManager", "SdkInitAdapter", "InMobiAdapter", "AdvApiAppAdapter"};

    private static volatile BaseAdsSdkAdapter instance;
    private final HashMap<Integer, BaseAdsSdkAdapter> platAdapters = new HashMap<>();

    public static BaseAdsSdkAdapter getInstance() {
        if (instance == null) {
            synchronized (BaseAdsSdkAdapter.class) {
                if (instance == null) {
                    instance = new BaseAdsSdkAdapter();
                }
            }
        }
        return instance;
    }

    public HashMap<Integer, BaseAdsSdkAdapter> getAllAppPlatId() {
        if (platAdapters.isEmpty()) {
            for (String name : SDK_ADAPTERS) {
                try {
                    BaseAdsSdkAdapter adapter = (BaseAdsSdkAdapter) Class.forName("com.jh.adapters." + name).newInstance();
                    for (int platId : adapter.getPLAT_IDS()) {
                        platAdapters.put(platId, adapter);
                    }
                } catch (Throwable e) {
                    AdsTestUtil.LogDByDebug("BaseAdsSdkAdapter 没有 " + name);
                }
            }
        }
        return platAdapters;
    }

    public int[] getPLAT_IDS() {
        return new int[0];
    }

    public void initAdsSdk(Application application, String appId) {
    }

    public void updatePrivacyStates() {
    }

    /**
     * 在线参数 ads_initsdk_delay 为真时启动时不初始化 SDK，由首次请求广告时初始化
     */
    protected boolean delayInit() {
        return specialDelayInit("ads_initsdk_delay");
    }

    /**
     * 某个 SDK 自己的延迟初始化开关（在线参数，如 inmobi_initsdk_delay）
     */
    protected boolean specialDelayInit(String key) {
        return ConfigValueParser.parseBoolean(BaseActivityHelper.getOnlineConfigParams(key), false);
    }
}
