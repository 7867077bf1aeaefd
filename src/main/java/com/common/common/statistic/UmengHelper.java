/*
 * A static facade over UmengAnalyticManager, fetched from ManagerClient on each call, for SDK
 * setup, lifecycle and page callbacks, level progress and purchase reporting. Both initialization
 * paths first ask EeaLocationHelper whether data may be collected and return early when it may
 * not. initSDKAuto also returns early once enableManualInit has set the static flag. That leaves
 * initialization to initSDKManually, which does not check the flag.
 */
package com.common.common.statistic;

import android.app.Activity;
import android.content.Context;

import com.common.common.AppType;
import com.common.common.UserAppHelper;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.UmengAnalyticManager;
import com.common.common.privacy.EeaLocationHelper;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.LogUtil;

import java.util.concurrent.ExecutorService;

public class UmengHelper {

    /**
     * Delegates entirely to EeaLocationHelper.canCollectDataInEea, and both init methods treat
     * false as a reason to skip initialization.
     */
    public static boolean isGdprAllowed(Context context) {
            return EeaLocationHelper.canCollectDataInEea(context);
    }

    public static void initSDKInGame(Activity activity){
        ManagerClient.getManager(UmengAnalyticManager.class).initSDKInGameAct(activity);
    }

    /**
     * 手动初始化Umeng SDK
     * @param context 上下文
     */
    public static void initSDKManually(Context context, ExecutorService initService) {
        // Unlike initSDKAuto, this ignores hasManualInitStrategy and the app type and always uses
        // the executor overload.
        LogUtil.d("UmengHelper","手动初始化Umeng，即将初始化友盟...");
        // Initialization is skipped when data may not be collected (EEA user without consent).
        if(!isGdprAllowed(context)){
            LogUtil.d("UmengHelper","欧盟地区，用户拒接GDPR协议，不初始化友盟");
            return;
        }
        ManagerClient.getManager(UmengAnalyticManager.class).initSDK(context, initService);
    }

    // 标记是否手动初始化
    private static boolean hasManualInitStrategy = false;
    /**
     * 启用手动初始化策略
     */
    public static void enableManualInit() {
        hasManualInitStrategy = true;
    }
    /**
     * 在Activity.onResume中调用
     */
    public static void onActivityResume(Activity activity){
        ManagerClient.getManager(UmengAnalyticManager.class).onResume(activity);
    }

    /**
     * app回到前台调用
     * @param context
     */
    public static void onAppForeground(Context context){
        ManagerClient.getManager(UmengAnalyticManager.class).onAppEnterForeground(context);
    }
    public static void setSessionContinueTime(long continueMillis){
        ManagerClient.getManager(UmengAnalyticManager.class).setSessionContinueMillis(continueMillis);
    }
    /**
     * 在Activity.onPause调用
     * @param activity
     */
    public static void onActivityPause(Activity activity){
        ManagerClient.getManager(UmengAnalyticManager.class).onPause(activity);
    }
    public static void onAppBackground(Context context){
        ManagerClient.getManager(UmengAnalyticManager.class).onAppEnterBackground(context);
    }

    public static void reportLevelFinish(String level){
        ManagerClient.getManager(UmengAnalyticManager.class).onLevelFinish(level);
    }


    public static void reportLevelStart(String level){
        ManagerClient.getManager(UmengAnalyticManager.class).onLevelStart(level);
    }

    public static void reportPageStart(String page){
        ManagerClient.getManager(UmengAnalyticManager.class).onPageStart(page);
    }

    public static void setDebugMode2(boolean debug){
        ManagerClient.getManager(UmengAnalyticManager.class).setDebugMode(debug);
    }

    public static void reportPageEnd(String page){
        ManagerClient.getManager(UmengAnalyticManager.class).onPageEnd(page);
    }

    /**
     * Forwards process termination to the manager; no flag or state in this class is changed.
     */
    public static void onProcessKill(Context context){
        ManagerClient.getManager(UmengAnalyticManager.class).onKillProcess(context);
    }

    public static void reportLevelFail(String level){
        ManagerClient.getManager(UmengAnalyticManager.class).onLevelFail(level);
    }

    public static void initSDKAuto(Context context, java.util.concurrent.ExecutorService service) {
        // 如果启用了手动初始化策略，则不在此初始化友盟
        if (hasManualInitStrategy) {
            LogUtil.d("UmengHelper", "启用手动初始化Umeng，不自动初始化友盟");
            return;
        }
        
        // GDPR检查和初始化逻辑
        if(!isGdprAllowed(context)){
            LogUtil.d("UmengHelper","欧盟地区，用户拒接GDPR协议，不初始化友盟");
            return;
        }

        // SDK-type apps initialize with the ad channel and the Umeng channel from ChannelManager
        // and ignore the executor; other app types pass the executor instead.
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            ManagerClient.getManager(UmengAnalyticManager.class).initSDK(context, AdChannelUtils.getAdChannel(context),
                    ChannelManager.getInstance().getUmengChannel());
        }else{
            ManagerClient.getManager(UmengAnalyticManager.class).initSDK(context, service);
        }
    }

    /**
     * 上报应用内充值、购买行为
     * @param id        商品ID
     * @param number    充值数量
     * @param price     价格
     */
    public static void reportBuyItem(String id, int number, double price) {
        // Id, quantity and price are passed on unchanged with no rounding, unlike the purchase
        // report in ToutiaoHelper.
        ManagerClient.getManager(UmengAnalyticManager.class).onBuyItem(id, number, price);
    }
}
