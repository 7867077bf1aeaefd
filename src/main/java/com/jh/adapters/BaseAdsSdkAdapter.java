/*
 * Builds a lazily filled table from platform id to the adapter that starts that platform's SDK.
 * Built-in entries wrap an init manager and its platform ids. Optional adapters named in
 * SDK_ADAPTERS are created by reflection and skipped when the class cannot be loaded or created.
 * initAdsSdk then starts the wrapped manager unless the online delay flag is set.
 */
package com.jh.adapters;

import android.app.Application;

import com.common.common.BaseActivityHelper;
import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 广告 SDK 初始化适配器基类。getInstance().getAllAppPlatId() 加载各 SDK 初始化适配器，
 * 建立 平台 id -> SDK 适配器 的对应表；不在包中的适配器跳过。只需启动初始化管理器的 SDK 用初始化管理器和平台 id 建立。
 */
public class BaseAdsSdkAdapter {
    /**
     * Each name is loaded as com.jh.adapters.<name> through a no-argument constructor. Those
     * instances have no init manager, so their own class must supply getPLAT_IDS and any init
     * behaviour.
     */
    private static final String[] SDK_ADAPTERS = {"AdsSdkManager", "SdkInitAdapter", "InMobiAdapter", "AdvApiAppAdapter"};

    private static volatile BaseAdsSdkAdapter instance;
    /**
     * Filled only once, on the first getAllAppPlatId call that finds it empty.
     */
    private final HashMap<Integer, BaseAdsSdkAdapter> platAdapters = new HashMap<>();
    private BaseInitManager initManager;
    private int[] platIds = new int[0];

    public BaseAdsSdkAdapter() {
    }

    private BaseAdsSdkAdapter(BaseInitManager initManager, int... platIds) {
        this.initManager = initManager;
        this.platIds = platIds;
    }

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
            List<BaseAdsSdkAdapter> adapters = new ArrayList<>(Arrays.asList(
                    new BaseAdsSdkAdapter(VungleSdkManager.getInstance(), 790),
                    new BaseAdsSdkAdapter(TapjoyInitManager.getInstance(), 738, 698),
                    new BaseAdsSdkAdapter(AppLovinSdkManager.getInstance(), 760, 805, 859),
                    new BaseAdsSdkAdapter(FacebookManager.getInstance(), 664, 737),
                    new BaseAdsSdkAdapter(AmazonSdkManager.getInstance(), 872),
                    new BaseAdsSdkAdapter(PubmaticInitManager.getInstance(), 116)));
            for (String name : SDK_ADAPTERS) {
                try {
                    adapters.add((BaseAdsSdkAdapter) Class.forName("com.jh.adapters." + name).newInstance());
                } catch (Throwable e) {
                    AdsTestUtil.LogDByDebug("BaseAdsSdkAdapter 没有 " + name);
                }
            }
            for (BaseAdsSdkAdapter adapter : adapters) {
                // A later adapter overwrites an earlier one for the same id, so a reflective
                // adapter that lists an id such as 790 replaces the built-in entry.
                for (int platId : adapter.getPLAT_IDS()) {
                    platAdapters.put(platId, adapter);
                }
            }
        }
        return platAdapters;
    }

    public int[] getPLAT_IDS() {
        return platIds;
    }

    /**
     * appId 为该平台配置的第一个 id
     */
    public void initAdsSdk(Application application, String appId) {
        // The listener is null, so the caller does not wait for the result. When delayed, nothing
        // starts here, and the manager must be started later by its own initSDK call.
        if (initManager != null && !delayInit()) {
            initManager.initSDK(application, appId, null);
        }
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
        // The fallback false is passed in, so a missing flag counts as not delayed.
        return ConfigValueParser.parseBoolean(BaseActivityHelper.getOnlineConfigParams(key), false);
    }
}
