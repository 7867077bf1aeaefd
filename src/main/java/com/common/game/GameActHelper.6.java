package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.helper.AccountLoginHelper;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.FeedbackHelper;
import com.common.common.helper.NativeAdsHelper;
import com.common.common.login.LoginCallback;
import com.common.common.login.LoginFlow;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.privacy.DevicePermissionHelper;
import com.common.common.privacy.EeaLocationHelper;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.RegionUtil;
import com.common.game.feed.Cocos2dxAdsViewHelper;
import com.safedk.android.utils.Logger;

/**
 * 帮助类，游戏端通过它调用各个库的接口
 */
@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {


    public static final String TAG = "COM-" + GameActHelper.class.getName();


    /**
     * 是否满足 GDPR 授权条件
     * @return
     */
    public static boolean isSatisfiedGDPREngagementStatic() {
        LogUtil.log(TAG, "isSatisfiedGDPREngagementStatic");
        // The EEA check is delegated; the result is only logged and returned.
        boolean result = EeaLocationHelper.isSatisfied();
        LogUtil.log(TAG, "isSatisfiedGDPREngagementStatic---result:" + result);
        return result;
    }

    /**
     * 判断是否显示广告购买物品；若所有广告类型都不显示，则不显示
     * @return
     */
    public static boolean isShowAdsBuyItems() {
        LogUtil.log(TAG, "isShowAdsBuyItems");
        boolean result = ConfigHelper.getBoolean("ShowAdsBuyItems", false);
        // The ShowAdsBuyItems flag alone is not enough: at least one of the banner, interstitial,
        // splash or video flags must also be on, and all of them default to false.
        if(result) {
            boolean showBanner = ConfigHelper.getBoolean("ShowBannerAd", false);
            boolean showInterstitial = ConfigHelper.getBoolean("ShowInterstitialAd", false);
            boolean showSplash = ConfigHelper.getBoolean("ShowSplashAd", false);
            boolean showVideo = ConfigHelper.getBoolean("ShowVideoAd", false);
            result = showBanner || showInterstitial || showSplash || showVideo;
        }
        return result;
    }

    /**
     * 游戏调用，是否显示的购买金额大于30
     * @return
     */
    public static boolean isShowBuyPriceMoreThen30Static() {
        LogUtil.log(TAG, "isShowBuyPriceMoreThen30Static");
        boolean result = PayManagerTemplate.isShowBuyPriceMoreThen30Static();
        return result;
    }

    /**
     * 是否显示联系方式
     * @return
     */
    public static boolean isShowContactInformation() {
        LogUtil.log(TAG, "isShowContactInformation");
        // Contact information is shown unless the config explicitly disables it; the default is
        // true.
        boolean result = ConfigHelper.getBoolean("ShowContactInformation", true);
        return result;
    }

    /**
     * 判断是否显示评论功能
     * @return
     */
    @JavascriptInterface
    public static boolean isShowEvaluate() {
        LogUtil.log(TAG, "isShowEvaluate");
        String appVerType = UserApp.getAppVerType();
        // This is a substring match, so any version type containing HIDDEN_COMMENT0 hides the
        // comment entry whatever the config says.
        if(appVerType.contains("HIDDEN_COMMENT0")) {
            return false;
        } else {
            // When not hidden by the version type, comments default to shown.
            return ConfigHelper.getBoolean("isShowComment", true);
        }
    }


    /**
     * 判断是否显示反馈
     * @return
     */
    public static boolean isShowFeedback() {
        LogUtil.log(TAG, "isShowFeedback");
        return FeedbackHelper.isEnabled();
    }

    /**
     * 是否显示国外隐私策略
     * @return
     */
    public static boolean isShowForeignPolicy() {
        LogUtil.log(TAG, "isShowForeignPolicy");
        // The main activity is passed as context to the foreign-policy check.
        boolean result = DevicePermissionHelper
                .isForeignPolicyShown(UserAppHelper.getInstance().getMainAct());
        return result;
    }

    /**
     * 获取游戏注入播放广告按钮
     * @return
     */
    public static boolean isShowGameAdsBtnStatic() {
        LogUtil.log(TAG, "isShowGameAdsBtnStatic");
        return AdsManagerHelper.getInstance().isShowGameAdsBtn();
    }

    /**
     * 是否显示更多设置
     * @return true 表示显示，false 表示不显示
     */
    public static boolean isShowMoreSettingStatic() {
        LogUtil.log(TAG, "游戏调用是否显示更多设置：isShowMoreSettingStatic");
        // 从在线参数获取值（为"0"时不显示）
        String configValue = OnlineParams.getConfigValue("show_more_setting");
        LogUtil.log(TAG, "在线参数：show_more_setting: " + configValue);

        // 根据地区判断
        boolean isDomesticRegion = RegionUtil.isDomestic();
        LogUtil.log(TAG, "当前地区：" + (isDomesticRegion ? "国内" : "国外"));

        // 显示逻辑：国内显示 且在线参数不为"0"时显示
        // 国外地区直接不显示，不受在线参数影响
        boolean isShow = isDomesticRegion && !TextUtils.equals("0", configValue);
        LogUtil.log(TAG, "返回游戏是否显示更多设置：" + (isShow ? "显示" : "不显示"));
        return isShow;
    }

    /**
     * 当前游戏是否展示一个页面显示所有多玩法游戏
     * @return
     */
    public static boolean isShowOneEntraceForMoreGameStatic() {
        LogUtil.log(TAG, "isShowOneEntraceForMoreGameStatic");
        String procFlag = "OneMoreGame";
        boolean isShow = ConfigHelper.getBoolean("isShowOneEntraceForMoreGame", false);
        // The config flag is a gate: when it is off, the method returns false without checking the
        // version or build age.
        if(isShow) {
            // Only install versions reach the build-age check; any other version returns false
            // even when the config flag is on.
            if (BaseActivityHelper.isInstallVersion(UserAppHelper.getInstance().getMainAct())) {
                long buildTime = CommonUtil.getBuildTime(UserApp.curApp());
                long curTime = System.currentTimeMillis();
                Long nd = Long.valueOf(curTime/1000);
                Long nd3 = nd - buildTime;
                // Fires when at least 3 days (24 * 3600 * 3 = 259200 s) have passed since the
                // build time. curTime is divided by 1000, so buildTime is treated as seconds: a
                // build 100000 s old gives false, one 300000 s old gives true.
                if (nd3 >= 24 * 3600 * 3) {
                    // 打包超过3天，全部显示多玩法
                    UserApp.LogE(TAG, procFlag + " 新用户打包时间超过3天，全部显示多玩法");
                    isShow = false;
                } else {
                    // 3天之内，不需要显示多玩法
                    UserApp.LogE(TAG,  procFlag  + " 新用户3天内，不显示多玩法");
                    isShow = true;
                }
            } else {
                isShow = false;
            }
        }
        return isShow;
    }

    /**
     * 隐私策略是否显示
     * @return
     */
    public static boolean isShowPolicy() {
        LogUtil.log(TAG, "isShowPolicy");
        // The policy check uses the main activity as its context.
        boolean result = DevicePermissionHelper
                .isPolicyShown(UserAppHelper.getInstance().getMainAct());
        return result;
    }

    /**
     * 实名注册是否显示
     * @return
     */
    public static boolean isShowRealNameRegistration() {
        LogUtil.log(TAG, "isShowRealNameRegistration");
        // Real-name registration defaults to shown when the key is absent.
        boolean result = ConfigHelper.getBoolean("ShowRealNameRegistration", true);
        return result;
    }

    /**
     * 分享是否显示
     * @return
     */
    public static boolean isShowShare() {
        LogUtil.log(TAG, "isShowShare");
        boolean result = ConfigHelper.getBoolean("ShowShare", true);
        // The config value is returned either way; true is only returned early.
        if (result) return true;
        return result;
    }

    /**
     * 是否显示未足十八岁
     * @return
     */
    public static boolean isShowUnderAgeIconStatic() {
        boolean isUnderAgeRule = false;
        // The under-age icon is considered only when getAppLocal() is 0 and the locale tag equals
        // "cn" ignoring case. Otherwise the result is false whatever the config says.
        if (getAppLocal() == 0) {
            String appLang = DeviceUtils.getLocaleTag(UserApp.curApp());
            if ("cn".equalsIgnoreCase(appLang)) {
                isUnderAgeRule = true;
            }
        }
        boolean result = false;
        if(isUnderAgeRule) {
            // In that case the config default is true, so a missing key shows the icon.
            result = ConfigHelper.getBoolean("ShowUnderAgeIcon", true);
        }
        LogUtil.log(TAG, "isShowUnderAgeIconStatic:" + result);
        return result;
    }

    /**
     * 是否显示用户协议
     * @return
     */
    public static boolean isShowUserProtocolStatic() {
        LogUtil.log(TAG, "isShowUserProtocolStatic");
        // The user protocol defaults to shown when the key is absent.
        boolean result = ConfigHelper.getBoolean("isShowUserProtocol", true);
        return result;
    }

    /**
     * 游戏是否显示播放广告
     * @return
     */
    public static boolean isShowVideoStatic() {
        LogUtil.log(TAG, "isShowVideoStatic");
        boolean result = AdsManagerHelper.getInstance().isShowVideo();
        return result;
    }

    /**
     * 渠道版是否分割线上线下
     * @return
     */
    public static boolean isSpliteChannelMode() {
        LogUtil.log(TAG, "isSpliteChannelMode");
        boolean result = ChannelManager.getInstance().isMultiChannel();
        return result;
    }

    /**
     * 是否支持日志输出
     * @return
     */
    public static boolean isSupportLogStatic() {
        LogUtil.log(TAG, "isSupportLogStatic");
        boolean result = LogUtil.isDebug();
        LogUtil.log(TAG, "isSupportLogStatic---result:" + result);
        return result;
    }

    /**
     * 是否支持offWallAds
     * @return
     */
    public static boolean isSupportOfferWallAdsStatic() {
        UserApp.LogD(TAG, "isSupportOfferWallAdsStatic");
        return AdsManagerHelper.getInstance().isSupportOfferWallAds();
    }

    /**
     * 游戏是否显示支持支付；
     * @return
     */
    public static boolean isSupportPayStatic() {
        LogUtil.log(TAG, "isSupportPayStatic");
        boolean result = PayManagerTemplate.isSupportPayStatic();
        return result;
    }

    /**
     * 是否是平板设备
     * @param context
     * @return true 表示平板设备，false 表示其它设备
     */
    public static boolean isTabletDevice(Context context) {
        LogUtil.log(TAG, "isTabletDevice");
        // Masking isolates the size bits of screenLayout, so both LARGE and XLARGE count as
        // tablets; SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断是否视频已经准备好了
     * @return
     */
    public static boolean isVideoReadyStatic() {
        LogUtil.log(TAG, "isVideoReadyStatic");
        boolean result = AdsManagerHelper.getInstance().isVideoReady();
        return result;
    }

    /**
     * 是否 wifi 模式
     * @return
     */
    @JavascriptInterface
    public static boolean isWifi(){
        LogUtil.log(TAG, "isWifi");
        boolean isWifiOn = false;
        // The application context is used so that the system service lookup does not hold an
        // activity.
        WifiManager wifiManager = (WifiManager) UserApp.curApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // This reports whether the Wi-Fi radio is enabled, not whether the device is connected
        // through it.
        isWifiOn = wifiManager.isWifiEnabled();
        return isWifiOn;
    }


    /**
     * 跳转多玩法
     */
    public static void jumpGameRecommendStatic() {
        LogUtil.log(TAG, "jumpGameRecommendStatic");
        PayManagerTemplate.jumpGameRecommendStatic();
    }

    /**
     * 跳转到应用详情中去进行自己设置
     */
    public static void jumpToAppSetting() {
        UserApp.LogD(TAG, "jumpToAppSetting");
        CommonUtil.jumpToAppSetting();
    }

    /**
     * 跳转到GPS设置界面
     */
    public static void jumpToGPSSettingStatic() {
        LogUtil.log(TAG, "jumpToGPSSettingStatic");
        Activity act = (Activity) UserAppHelper.getInstance().getMainAct();
        // This returns early when there is no live main activity to post to. The runnable fetches
        // the main activity again when it runs.
        if(act == null || act.isFinishing()) {return;}
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startIntent(UserAppHelper.getInstance().getMainAct(), intent);
            }

            // 记录调用后启动页面，intent 为空时忽略
            private void startIntent(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                // A null intent is skipped so that startActivity is never called with it.
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * 跳转到权限设置 界面
     */
    public static void jumpToPermissionSettingStatic() {
        LogUtil.log(TAG, "jumpToPermissionSettingStatic");

        Activity act = (Activity) UserAppHelper.getInstance().getMainAct();
        if(act == null || act.isFinishing()) {return;}
        // Activities are started on the UI thread. A null or finishing main activity returns
        // early, so nothing is queued.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String devive = Build.MANUFACTURER;//获取手机厂商
                LogUtil.log(TAG, "jumpToPermissionSettingStatic: device:" + devive);

                // Only Xiaomi devices open a screen here; on any other manufacturer this runnable
                // does nothing.
                if ("Xiaomi".equalsIgnoreCase(devive)) {
                    try {
                        Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        localIntent.setClassName("com.miui.securitycenter",
                                "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        localIntent.putExtra("extra_pkgname", getPackageName());
                        startIntent(act, localIntent);
                    } catch (Exception e) {
                        // If the first permission editor cannot be started, the alternative editor
                        // activity in the same package is tried.
                        try {
                            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            localIntent.setClassName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            localIntent.putExtra("extra_pkgname", getPackageName());
                            startIntent(act, localIntent);
                        } catch (Exception e1) {
                            // The last fallback is the standard app-details screen. It is not
                            // inside a try, so a failure here propagates.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startIntent(act, intent);
                        }
                    }
                }
            }

            // 记录调用后启动页面，intent 为空时忽略
            private void startIntent(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                // A null intent is ignored here as well. Exceptions from startActivity reach the
                // caller's try/catch.
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 跳转到应用详情设置界面
     */
    public static void jumpToSetAccessRightStatic() {
        LogUtil.log(TAG, "jumpToSetAccessRightStatic");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Unlike the runnable-based jumps, this runs on the caller's thread and has no null or
        // finishing check on the main activity.
        intent.setData(Uri.fromParts("package", UserAppHelper.getInstance().getMainAct().getPackageName(), null));
        startActivitySafely(UserAppHelper.getInstance().getMainAct(), intent);
    }

    /**
     * 跳转系统设置
     */
    public static void jumpToSettingStatic() {
        LogUtil.log(TAG, "jumpToSettingStatic");
        Activity act = (Activity) UserAppHelper.getInstance().getMainAct();
        // This guard matches the one in the GPS jump: no live main activity means no settings
        // screen.
        if(act == null || act.isFinishing()) {return;}
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_SETTINGS);
                startIntent(UserAppHelper.getInstance().getMainAct(), intent);
            }

            // 记录调用后启动页面，intent 为空时忽略
            private void startIntent(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                // Null intents are dropped before startActivity.
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * 关闭进程
     */
    public static void killProcess() {
        LogUtil.log(TAG, "killProcess");
        // Process termination is delegated; callers should expect no return to the game
        // afterwards.
        UserApp.killProcess();
    }


    /**
     * 是否通过游戏中心启动
     * @return
     */
    public static boolean launcherByVivoGameCenterStatic() {
        LogUtil.log(TAG, "launcherByVivoGameCenterStatic");
        boolean result = PayManagerTemplate.getInstance().launcherByGameCenter();
        return result;
    }

    /**
     * 启动小游戏
     * @param gameID --- 游戏id
     */
    public static void launcherMiniGame(String gameID) {
        LogUtil.log(TAG, "launcherMiniGame---gameID:" + gameID);
        // An empty anonymous GameMarker is passed as the marker argument.
        GameBoxManagerTemplate.getInstance().launcherMiniGame(gameID, new GameMarker() {});
    }

    /**
     * 加载广告新接口
     * @param config_id
     * @param flag
     * @param priorityFlag
     * @return
     */
    public static int loadAdsNew(int config_id, int flag, int priorityFlag) {
        // The log labels differ from the parameter names: config_id is logged as index, flag as
        // scene and priorityFlag as id.
        UserApp.LogD(TAG, "loadAdsNew index = " + config_id + ", scene = " + flag + ", id = " + priorityFlag);
        return Cocos2dxAdsViewHelper.loadAdsNew(config_id, flag ,priorityFlag);
    }

    /**
     * 加载并展示新的图标和推流广告
     * @param adKey
     * @param type
     * @param x
     * @param y
     * @param width
     * @param height
     * @return
     */
    public static int loadAndShowNewIconAndStreamerAdsStatic(String adKey, int type, int x, int y, int width, int height) {
        UserApp.LogD(TAG, "showNewIconAndStreamerAdsStatic,展示广告adKey："
                + adKey + " type:" + type + " x:" + x + " y:" + y
                + " width:" + width + " height:" + height);
        return NativeAdsHelper.getInstance().showAd(adKey, type, x, y, width, height);
    }

    /**
     * 加载商品信息
     * @param skus --- 商品sku
     */
    public static void loadProductInfoStatic(String skus) {
        LogUtil.log(TAG, "loadProductInfoStatic skus = " + skus);
        PayManagerTemplate.loadProductInfoStatic(skus);
    }

    /**
     * 后台登陆
     */
    public static void loginAppServerStatic() {
        UserApp.LogD("GameActHelper-游戏调用loginAppServerStatic ");
        AccountLoginHelper.loginAppServer();
    }

    /**
     * 登录接口
     */
    public static void loginComStatic(final int inOrOut)
    {
        LogUtil.log(TAG, "loginComStatic---inOrOut:" + inOrOut);
        // The top activity is cast to MainGameAct, so this call assumes the game activity is on
        // top.
        MainGameAct topAct = (MainGameAct)ActManager.getInstance().getTopAct();

        topAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login type is converted to a string so that it can be compared with "2" and
                // passed to login().
                String loginType = String.valueOf(LoginFlow.getLoginType(UserAppHelper.getInstance().getMainAct()));
                LoginCallback callback = new LoginCallback() {
                    @Override
                    public void onLoginFailed(int code, String msg) {
                        // 登录失败也回调通知
                        UserApp.LogD("COM-Login", "登入失败， code = " + code + ", msg = " + msg);
                        // Failures are reported to the game as code 0 along with the message.
                        UserGameHelper.loginCallback(0, msg);
                    }
                };

                // 登录类型为 "2" 时，只传回调登录
                if (TextUtils.equals("2", loginType)) {
                    AccountLoginHelper.loginWithCallback(callback);
                } else {
                    int iOut = inOrOut;
                    AccountLoginHelper.login(iOut, loginType, callback);
                }
            }
        });
    }

    /**
     * 登录对话框消失
     */
    public static void loginDismissDialog() {
        // This only logs; no dialog is dismissed here.
        UserApp.LogD("COM-Login", "loginGetCurrentUserInfo");
    }

    /**
     * 触发 facebook 登录
     */
    public static void loginFacebookStatic(){
        LogUtil.log(TAG, "loginFacebookStatic");

        // This result is unused; the next line fetches the main activity again and casts it
        // without a null check.
        UserAppHelper.getInstance().getMainAct();
        ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 107 is passed as given. The callback ignores code and msg and always
                // reports result 2 to the game.
                AccountLoginHelper.loginWithType(107, (code, msg) ->
                        UserGameHelper.serverLoginResultCallBack(2));
            }
        });
    }

    /**
     * 获取登录用户信息
     */
    public static void loginGetCurrentUserInfo() {
        LogUtil.log(TAG, "loginGetCurrentUserInfo");

        Activity act = (Activity) UserAppHelper.getInstance().getMainAct();
        // act is reassigned from the same source before the null and finishing check.
        act = (Activity) UserAppHelper.getInstance().getMainAct();
        if(act == null || act.isFinishing()) {return;}
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String userInfoStr = AccountLoginHelper.getUserInfo(false);
                LogUtil.log(TAG, "loginGetCurrentUserInfo---userInfoStr:" + userInfoStr);
                // A null or empty user info is passed to the game as "", never as null.
                if(TextUtils.isEmpty(userInfoStr)) {
                    UserGameHelper.loginGetUserInfoCallback("");
                } else {
                    UserGameHelper.loginGetUserInfoCallback(userInfoStr);
                }
            }
        });
    }

    /**
     * 后台获取数据
     * @param keyInfo --- 数据的key
     */
    public static void loginGetUserDataStatic(final String keyInfo){
        UserApp.LogD("GameActHelper-游戏调用loginGetUserDataStatic-keyInfo： " + keyInfo);
        // The key is forwarded unchanged to the server fetch helper.
        serverLoginGetDataStatic(keyInfo);
    }

    /**
     * 获取当前登录状态
     * @return
     */
    public static int loginServerStateStatic(){
        // The state is passed through from the account helper and is only logged here.
        int loginState = AccountLoginHelper.getLoginState();
        UserApp.LogD("GameActHelper-游戏调用loginServerStateStatic 返回loginState:" + loginState);
        return loginState;
    }

    /**
     * 上传数据到后台
     * @param key --- 数据的key
     * @param parameter --- 数据的值
     */
    public static void loginUploadUserDataStatic(final String key, final String parameter) {
        UserApp.LogD("GameActHelper-游戏调用loginUploadUserDataStatic  keyInfo:" + key + " valueInfo:" + parameter);
        // Key and value are forwarded unchanged to the server upload helper.
        serverLoginUploadDataStatic(key, parameter);
    }

    /**
     * 管理订阅
     */
    public static void manageAllSubscriptionStatic() {
        LogUtil.log(TAG, "manageAllSubscriptionStatic");
        PayManagerTemplate.manageAllSubscriptionStatic();
    }

    /**
     * 管理订阅,个别商品
     * @param sku ----订阅商品sku
     */
    public static void manageSubscriptionStatic(String sku) {
        LogUtil.log(TAG, "manageSubscriptionStatic---sku:" + sku);
        PayManagerTemplate.manageSubscriptionStatic(sku);
    }

    /**
     * 是否需要初始化ShareSDK；
     * @return
     */
    public static boolean needInitShareSDK() {
        LogUtil.log(TAG, "needInitShareSDK");
        boolean showShare = ConfigHelper.getBoolean("ShowShare", true);
        String channel = UserApp.getAppChannelStatic();
        UserApp.LogD(TAG, "判断ShareSDK初始化，showShare:" + showShare
                + ", channel:" + channel);
        // ShareSDK is initialised only when sharing is enabled and the channel name does not
        // contain "google". A null channel would throw here.
        return (showShare && !channel.contains("google"));
    }


    /**
     * 游戏调用生成订单
     * @param productID --- 商品id
     * @param content --- 商品内容
     */
    public static void newOrderInfoByGameStatic(String productID, String content) {
        LogUtil.log(TAG, "newOrderInfoByGameStatic");
        PayManagerTemplate.newOrderInfoByGameStatic(productID, content);
    }

    /**
     * 游戏调用生成订单
     * @param productID --- 商品id
     * @param content  --- 商品内容
     */
    public static void newOrderInfoByStrongNetGameStatic(String productID, String content) {
        LogUtil.log(TAG, "newOrderInfoByStrongNetGameStatic");
        PayManagerTemplate.newOrderInfoByStrongNetGameStatic(productID, content);
    }

    /**
     * 判断adsCode是否准备好
     * @param adsCode --- 广告标识
     * @return true 表示好了；false 表示没有好
     */
    public static boolean offWallAdsIsReadyStatic(String adsCode) {
        UserApp.LogD(TAG, "offWallAdsIsReadyStatic adsCode = " + adsCode);
        return AdsManagerHelper.getInstance().offWallAdsIsReady(adsCode);
    }


    /**
     * 统计购买商品
     * @param item_id
     * @param number
     * @param price
     */
    public static void onBuyItem(String item_id, int number, double price) {
        LogUtil.log(TAG, "onBuyItem item_id = " + item_id + ", number = " + number + ", price = " + price);
        BaseActivityHelper.onBuyItem(item_id, number, price);
    }

    /**
     * 日志带时间
     * @param eventID --- 事件id
     * @param eventLabel --- 标签说明
     * @param time --- 持续时间长度
     */
    @JavascriptInterface
    public static void onDuration(String eventID, String eventLabel, int time){
        // This is exposed to WebView JavaScript and logs nothing itself before forwarding.
        BaseActivityHelper.onEventDuration(eventID, eventLabel, time);
    }

    /**
     * Log 日志
     * @param event_id 日志id
     * @param label 日志标签说明
     * @param value 数值
     */
    @JavascriptInterface
    public static void onEvent(String event_id, String label, int value){
        // The application context is used for the event so it does not depend on a live activity.
        BaseActivityHelper.onEvent(UserApp.curApp(), event_id, label, value);
    }

    /**
     * 事件持续时间
     * @param event_id 事件id
     * @param ms 毫秒单位
     */
    public static void onEventDuration(String event_id, int ms) {
        LogUtil.log(TAG, "onEventDuration event_id = " + event_id + ",ms = " + ms);
        BaseActivityHelper.onEventDuration(event_id, ms);
    }

    /**
     * 事件，获得虚拟货币
     * @param virtual_currency_name --- 名字
     * @param value --- 值
     */
    public static void onEventFirebaseEarnVirtualCurrency(String virtual_currency_name, int value) {
        LogUtil.log(TAG, "onEventFirebaseEarnVirtualCurrency virtual_currency_name = " + virtual_currency_name + ", value = " + value);
        BaseActivityHelper.onEventFirebaseEarnVirtualCurrency(virtual_currency_name, value);
    }

    /**
     * 事件，分数
     * @param character --- 玩法角色
     * @param level --- 关卡级别
     * @param score --- 最后分数
     */
    public static void onEventFirebasePostScore(String character, String level, String score) {
        LogUtil.log(TAG, "onEventFirebasePostScore character = " + character + ", level = " + level + ", score = " + score);
        BaseActivityHelper.onEventFirebasePostScore(character, level, score);
    }


    /**
     * 事件 --- 选择内容
     * @param content_type
     * @param item_id
     */
    public static void onEventFirebaseSelectContent(String content_type, String item_id) {
        LogUtil.log(TAG, "onEventFirebaseSelectContent content_type = " + content_type + ", item_id = " + item_id);
        BaseActivityHelper.onEventFirebaseSelectContent(content_type, item_id);
    }

    /**
     * 事件 -- 分享
     * @param content_type
     * @param item_id
     */
    public static void onEventFirebaseShare(String content_type, String item_id) {
        LogUtil.log(TAG, "onEventFirebaseShare content_type = " + content_type + ", item_id = " + item_id);
        BaseActivityHelper.onEventFirebaseShare(content_type, item_id);
    }

}
