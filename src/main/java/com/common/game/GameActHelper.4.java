package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.BluetoothHelper;
import com.common.common.managers.GoogleAssetDeliveryManager;
import com.common.common.managers.LocationCallback;
import com.common.common.managers.LocationManager;
import com.common.common.managers.ManagerClient;
import com.common.common.net.HostConfigManager;
import com.common.common.net.NetworkHelper;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.permission.PermissionHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.LocaleUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.NotchUtils;
import com.common.common.utils.ScreenBrightnessUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.game.location.LocationManagerGlobalHelper;

// Static helpers for the game layer: device, locale, network, location, notch, pay and screen queries.
@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {

    public static final String TAG = "COM-" + GameActHelper.class.getName();

    /**
     * Read by getScreenWidth and getScreenHeight to decide which side of the game view counts as
     * width.
     */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;

    public static String SP_KEY_INSTALL_VERSION_NAME = "InsVerName";

    public static String getGameUserDefalutStringValue(Context context, String key, String defalutValue) {
        LogUtil.d(TAG, "getGameUserDefalutStringValue");

        // Reads the Cocos2d-x preferences file, so the values written by the game engine are
        // visible here.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Cocos2dxPrefsFile", 0);
        return sharedPreferences.getString(key, defalutValue);
    }

    public static String getGlobeIntent() {
        UserApp.LogD(TAG, "getGlobeIntent");
        return BaseActivityHelper.getGlobeIntent();
    }

    public static String getGoogleAssetPath(String s) {
        UserApp.LogD(TAG, "getGoogleAssetPath---moduleName:" + s);
        String string = ManagerClient.getManager(GoogleAssetDeliveryManager.class).getGoogleAssetPath(s);
        UserApp.LogD(TAG, "getGoogleAssetPath---moduleName:" + s + "---path:" + string);
        return string;
    }

    public static int getHuTuiEnableStatic(){
        LogUtil.d(TAG, "getHuTuiEnableStatic");
        // Returns 1 only for channels containing "oppo" with supportHuTui enabled in config; 0 in
        // every other case, including an empty channel.
        int result = 0;
        String channel = UserApp.getAppChannelStatic();
        if (!TextUtils.isEmpty(channel)) {
            if (channel.contains("oppo")) {
                if(ConfigHelper.getBoolean("supportHuTui", false)) {
                    result = 1;
                }
            }
        }
        return result;
    }

    @JavascriptInterface
    public static String getIMEI() {
        LogUtil.d(TAG, "getIMEI");

        return UserApp.getIMEI();
    }

    @JavascriptInterface
    public static String getIMSI() {
        LogUtil.d(TAG, "getIMSI");

        return UserApp.getIMSI();
    }

    @JavascriptInterface
    public static String getInstallVersion() {
        LogUtil.d(TAG, "getInstallVersion");

        // Falls back to the current version name when no install version has been stored.
        String result = UserApp.getSharePrefParamValue(UserApp.curApp(), SP_KEY_INSTALL_VERSION_NAME, "");
        if (TextUtils.isEmpty(result)) {
            result = getVersionName();
        }
        return result;
    }

    public static int getKeyboardHeightStatic() {
        LogUtil.d(TAG,"getKeyboardHeightStatic");
        int keyboardHeight = UserApp.curApp().getSharePrefParamIntValue("KeyboardHeight", 0);
        return keyboardHeight;
    }

    public static int getLastGoBackDuStatic() {
        UserApp.LogD("游戏调用获取最近一次应用在后台的时长");
        int duration = UserApp.curApp().getLastGoBackDu();
        return duration;
    }
    public static int getLikeType() {
        LogUtil.d(TAG,"getLikeType");
        return ConfigHelper.getInt("GooglePlayLikeType",0);
    }

    public static String getLocalIpAddress() {
        LogUtil.d(TAG, "getLocalIpAddress");

        return CommonUtil.getLocalIpAddress();
    }

    @JavascriptInterface
    public static String getLocalMacAddress() {
        LogUtil.d(TAG, "getLocalMacAddress");
        return UserApp.getLocalMacAddress(UserApp.curApp());
    }

    @JavascriptInterface
    public static int getLocaleCountryCode() {
        LogUtil.d(TAG, "getLocaleCountryCode");

        return LocaleUtils.getInstance().getCountryCode(UserApp.curApp());
    }

    @JavascriptInterface
    public static int getLocaleLanguageCode() {
        LogUtil.d(TAG, "getLocaleLanguageCode");

        return LocaleUtils.getInstance().getLanguageCode(UserApp.curApp());
    }

    @JavascriptInterface
    public static String getLocaleLanguageString() {
        LogUtil.d(TAG, "getLocaleLanguageString");

        return LocaleUtils.getInstance().getLanguageString(UserApp.curApp());
    }

    @JavascriptInterface
    public static String getLocaleOnlyLanguage() {
        LogUtil.d(TAG, "getLocaleOnlyLanguage");

        return LocaleUtils.getInstance().getOnlyLanguage(UserApp.curApp());
    }

    public static void getLocationByIpStatic() {
        LogUtil.d(TAG, "getLocationByIpStatic");
        LocationManagerGlobalHelper.getInstance().getByIp(new LocationManagerGlobalHelper.LocationByIpCallback() {
            @Override
            public void onFail(String msg) {
                LogUtil.d(TAG, "onFail---msg:" + msg);
                // The game receives "1" with the location on success, and "0" with the failure
                // message otherwise.
                UserGameHelper.locationByIpCallback("0", msg);
            }

            @Override
            public void onSuccess(String location) {
                LogUtil.d(TAG, "onSuccess---location:" + location);
                UserGameHelper.locationByIpCallback("1", location);
            }
        });
    }

    public static void getLocationStatic() {
        LogUtil.d(TAG, "getLocationStatic");
        // The cast assumes the current act is a MainGameAct; the activity is checked before the
        // location request so that no request runs against a finishing activity.
        MainGameAct mainGameAct = (MainGameAct)ActManager.getInstance().getCurrentAct();
        if (mainGameAct.getAct() == null || mainGameAct.getAct().isFinishing()) {
            return;
        }
        // The location request is started on the UI thread. The result is always reported through
        // UserGameHelper.locationCallback.
        mainGameAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManagerClient.getManager(LocationManager.class).getLocation(mainGameAct.getAct(), new LocationCallback() {
                    @Override
                    public void onFailLocation(int type) {
                        LogUtil.d(TAG, "onFailLocation---type:" + type);
                        // On failure the type code is passed through with empty strings and 0,0
                        // coordinates. A success is reported with type 0.
                        UserGameHelper.locationCallback(type, "", "", "", "", 0, 0);
                    }

                    @Override
                    public void onGetLocation(String country, String state, String city, String subLocality, double latitude, double longitude) {
                        LogUtil.d(TAG, "onGetLocation---country:" + country + ",state:" + state + ",city:" + city + ",subLocality:" + subLocality + ",lat:" + latitude + ",lng:" + longitude);
                        UserGameHelper.locationCallback(0, country, state, city, subLocality, latitude, longitude);
                    }
                });
            }
        });
    }

    public static String getMacAdress() {
        LogUtil.d(TAG, "getMacAdress");
        return UserApp.getLocalMacAddress(UserAppHelper.getInstance().getMainAct());
    }

    public static String getMarketShareUrl() {
        LogUtil.d(TAG, "getMarketShareUrl");
        // Returns "" before the application object exists, so the calls below can dereference
        // curApp.
        if (UserApp.curApp() == null) {
            return "";
        }
        String marketUrlPre = "";
        // The online parameter takes priority, then the local config. A market URL is built from
        // the channel only when both are empty.
        String shareUrl = OnlineParams.getConfigValue("ShareUrl");
        if(TextUtils.isEmpty(shareUrl)){
            shareUrl = ConfigHelper.getString("ShareUrl", null);
        }
        if (TextUtils.isEmpty(shareUrl)) {
            // Google and oppo_foreign channels use one store prefix and all other channels use the
            // other. The package name is appended in both cases.
            if (UserApp.curApp().getAppChannel().contains("google") ||
                    UserApp.getAppChannelStatic().contains("oppo_foreign")){
                // If decoding fails, the prefix stays "" and the result is just the package name.
                try {
                    marketUrlPre = new String(CryptoUtil.decode("aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPQ=="));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareUrl = marketUrlPre + UserApp.curApp().getPackageName();
            } else  {
                try {
                    marketUrlPre = new String(CryptoUtil.decode("aHR0cDovL3NqLnFxLmNvbS9teWFwcC9kZXRhaWwuaHRtP2Fwa05hbWU9"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareUrl = marketUrlPre + UserApp.curApp().getPackageName();
            }
        }

        UserApp.LogD(TAG, "游戏调用获取分享URL" + shareUrl);
        return shareUrl;
    }

    public static int getMarketTypeStatic() {
        LogUtil.d(TAG, "getMarketTypeStatic");
        return PayManagerTemplate.getMarketTypeStatic();
    }

    public static byte[] getMessageStatic(int length) {
        LogUtil.d(TAG,"getMessageStatic length = " + length);
        return BluetoothHelper.getMessage(length);
    }

    public static String getMode() {
        UserApp.LogD(TAG, "getMode");
        return UserApp.getMode();
    }

    @JavascriptInterface
    public static String getNetworkTypeStatic() {
        LogUtil.d(TAG, "getNetworkTypeStatic");

        return NetworkHelper.getNetworkType((Activity)UserAppHelper.getInstance().getMainAct());
    }

    public static int getNetworkingStateStatic() {
        LogUtil.d(TAG, "getNetworkingStateStatic");

        // Returns 1 or 0 rather than a boolean for the game bridge.
        if (NetworkHelper.isNetworkAvailable(UserAppHelper.getInstance().getMainAct())) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int getNotchHeightStatic() {
        UserApp.LogD(TAG, "getNotchHeightStatic");
        int notchHeight = NotchUtils.getInstance(UserAppHelper.getInstance().getMainAct()).getNotchHeight();
        UserApp.LogD(TAG, "游戏调用，获取刘海屏高度:" + notchHeight);

        // A StatusBarStatus of 1 makes the notch height at least the status bar height.
        int statusBarStatus = ConfigHelper.getInt("StatusBarStatus", 0);
        if (statusBarStatus == 1) {
            UserApp.LogD(TAG, "statusBarStatus:" + statusBarStatus);
            int statusBarHeight = BaseActivityHelper.getStatusBarHeight(UserAppHelper.getInstance().getMainAct());
            UserApp.LogD(TAG, "statusBarHeight:" + statusBarHeight);
            // Applied only when a notch is reported. Example: status bar 72 and notch 60 gives 72.
            // With no notch the result stays 0 even when the status bar setting is 1.
            if (notchHeight > 0) {
                notchHeight = Math.max(statusBarHeight, notchHeight);
            }
        }
        UserApp.LogD(TAG, "游戏调用，获取最终刘海屏高度:" + notchHeight);

        return notchHeight;
    }

    public static String getNotchInfoStatic() {
        LogUtil.d(TAG, "getNotchInfoStatic");
        String result = NotchUtils.getInstance(UserAppHelper.getInstance().getMainAct()).getNotchInfo();
        LogUtil.d(TAG, "getNotchInfoStatic---result:" + result);
        return result;
    }

    public static String getOnlineConfigParams(String key){
        LogUtil.d(TAG,"getOnlineConfigParams param = " + key);
        return BaseActivityHelper.getOnlineConfigParams(key);
    }
    public static String getOnlineConfigParamsByAppVer(String key){
        LogUtil.d(TAG,"getOnlineConfigParamsByAppVer param = " + key);
        return BaseActivityHelper.getOnlineConfigParamsByAppVer(key);
    }

    private static boolean getOnlineOsCountryCodeIng = false;
    public static void getOnlineOsCountryCode() {
        LogUtil.d(TAG, "getOnlineOsCountryCode");
        // Only one online country-code request is started while a previous one has not yet
        // reported back; a skipped call gets no callback of its own.
        if (!getOnlineOsCountryCodeIng) {
            DeviceUtils.requestOnlineCountryCode(new DeviceUtils.CountryCodeCallback() {
                @Override
                public void onCountryCode(final String result) {
                    LogUtil.d(TAG, "getOnlineOsCountryCode---onIsoCountryCodeResult---result:" + result);
                    UserGameHelper.OnlineIsoCountryCodeCallback(result);
                    getOnlineOsCountryCodeIng = false;
                }
            });
        }

        // The flag is raised after the request is issued and lowered only inside the callback, so
        // later calls skip the request until a result has been delivered to the game.
        getOnlineOsCountryCodeIng = true;
    }

    public static int getOrganicInstallStatic() {
        LogUtil.d(TAG, "getOrganicInstallStatic");

        // Result codes: 0 = stored status is "Organic" (any case), 1 = any other stored status, 2
        // = no status and the AppsFlyer manager class is absent, -1 = no status yet but the class
        // exists.
        int status = -1;
        String afStatus = SharedPreferencesUtil.getInstance().getString("AF_STATUS", "");
        if (TextUtils.isEmpty(afStatus)) {
            boolean afExist = true;
            try {
                // Only whether the class can be loaded matters here; it is never instantiated.
                Class.forName("com.common.third.manager.AppsFlyerManagerImp");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                afExist = false;
            }
            if (!afExist) {
                status = 2;
            } else {
                status = -1;
            }
        } else {
            if ("Organic".equalsIgnoreCase(afStatus)) {
                status = 0;
            } else {
                status = 1;
            }
        }
        LogUtil.d(TAG, "getOrganicInstallStatic---status:" + status);
        return status;
    }

    @JavascriptInterface
    public static String getOsCountryCode() {
        LogUtil.d(TAG, "getOsCountryCode");

        return UserApp.getOsCountryCode(UserApp.curApp());
    }

    @Deprecated
    @JavascriptInterface
    public static String getOsLanguage() {
        LogUtil.d(TAG, "getOsLanguage");

        return UserApp.getOsLanguage(UserApp.curApp());
    }

    public static String getOsVersion() {
        UserApp.LogD(TAG, "getOsVersion");
        return UserApp.getOsVersion();
    }

    @JavascriptInterface
    public static String getPackageName() {
        LogUtil.d(TAG, "getPackageName");
        return UserApp.curApp().getPackageName();
    }

    public static int getPayStatusStatic() {
        LogUtil.d(TAG, "getPayStatusStatic");
        return PayManagerTemplate.getPayStatusStatic();
    }

    public static String getPayVarStatic() {
        LogUtil.d(TAG, "getPayVarStatic");
        return PayManagerTemplate.getPayVarStatic();
    }

    @JavascriptInterface
    public static String getPhoneInfo() {
        LogUtil.d(TAG, "getPhoneInfo");

        return UserApp.getPhoneInfo();
    }

    public static int getPhotoCameraAuthorizationStateStatic(int type) {
        LogUtil.d(TAG, "getPhotoCameraAuthorizationStateStatic---type" + type);
        int result = 0;
        // Uses the current act rather than the main act, so the check runs against whichever
        // activity is on top.
        Activity mainAct = ActManager.getInstance().getCurrentAct().getAct();
        // Type 1 checks the photo permission and type 2 the camera permission. Any other type
        // returns 0. 9911 and 9912 are the request codes passed to PermissionHelper.
        if (type == 1) {
            if (PermissionHelper.hasPhotoPermission(mainAct, 9911)) {
                result = 1;
            }
        } else if (type == 2) {
            if (PermissionHelper.hasCameraPermission(mainAct, 9912)) {
                result = 1;
            }
        }
        LogUtil.d(TAG, "getPhotoCameraAuthorizationStateStatic---result:" + result);
        return result;
    }

    public static String getPlatKeyStatic() {
        LogUtil.d(TAG, "getPlatKeyStatic");
        return PayManagerTemplate.getPlatKeyStatic();
    }
    /**
     * 获取隐私政策URL
     */
    public static String getPolicyUrl(Context context) {
        LogUtil.d(TAG,"getPolicyUrl");
        String policyUrl = BaseActivityHelper.getOnlineConfigParams(context, "PolicyUrl");
        // The online parameter wins. Otherwise the Chinese page is used only for the exact
        // language "zh_CN" and the English page for every other language.
        if(TextUtils.isEmpty(policyUrl)){
            if ("zh_CN".equals(UserApp.getAppLanguage(context))) {
                policyUrl = HostConfigManager.getInstance().getBizHost("dads") + "/app/xieyi/common/index_cn.html";
            } else {
                policyUrl = HostConfigManager.getInstance().getBizHost("dads") + "/app/xieyi/common/index_en.html";
            }
        }
        return policyUrl;
    }

    public static String getPreviousVersion() {
        LogUtil.d(TAG, "getPreviousVersion");

        String appVer = UserApp.getVersionName(UserApp.curApp());
        // Read before any update, so when the version has not changed this returns whatever
        // earlier run recorded, or "".
        String ver = UserApp.curApp().getSharePrefParamValue("previVerSp", "");
        String lastVer = UserApp.curApp().getSharePrefParamValue("lastVerSp", "");
        // On first use nothing is stored, so the current version is recorded and the result stays
        // "" until a later run with a different version.
        if (TextUtils.isEmpty(lastVer)) {
            lastVer = appVer;
            UserApp.curApp().setSharePrefParamValue("lastVerSp", lastVer); //存储最后的版本号
        }
        // The version is compared with the one stored on the previous run. When they differ, the
        // stored one becomes the previous version, and the current one is stored for the next
        // comparison. Example: stored "1.2.0", now "1.3.0" gives previVerSp="1.2.0" and
        // lastVerSp="1.3.0", and "1.2.0" is returned.
        if (!lastVer.equals(appVer)) {
            ver = lastVer;
            //保存到SP中,上一次版本号
            UserApp.curApp().setSharePrefParamValue("previVerSp", ver);
            //保存到SP中,最新的版本号
            UserApp.curApp().setSharePrefParamValue("lastVerSp", appVer);
        }
        UserApp.LogD("获取上一版本号getPreviousVersion:"+ver);
        return ver;
    }

    @Deprecated
    public static String getPrivacyPolicyUrlStatic() {
        LogUtil.d(TAG, "getPrivacyPolicyUrlStatic");

        String privacyPolicyUrl = "";
        // Only Google channels read the configured URL, which may be "". All others get the
        // bundled asset page.
        if(UserApp.getAppChannelStatic().contains("google")){
            privacyPolicyUrl = ConfigHelper.getString("PrivacyPolicyUrl", "");
        }else {
            UserApp.LogD("PrivacyPolicyUrl");
            privacyPolicyUrl = "file:///android_asset/privacy.html";
        }
        return privacyPolicyUrl;
    }

    public static String getProductInfoStatic(String sku) {
        LogUtil.d(TAG,"getProductInfoStatic---sku:"+sku);
        return PayManagerTemplate.getProductInfoStatic(sku);
    }

    public static String getProductNameStatic(String productID) {
        LogUtil.d(TAG, "getProductNameStatic---productID:"+productID);

        return PayManagerTemplate.getProductNameStatic(productID);
    }

    @JavascriptInterface
    public static int getPublishCountryCode() {
        LogUtil.d(TAG, "getPublishCountryCode");

        int countryCode = getAppLocal();
        return countryCode;
    }

    public static int getRemoveAdsState() {
        LogUtil.d(TAG,"getRemoveAdsState");
        return AdsManagerHelper.getInstance().getRemoveAdsState();
    }

    public static int getRemoveVideoAdsState() {
        UserApp.LogD(TAG, "getRemoveVideoAdsState");
        return AdsManagerHelper.getInstance().getRemoveVideoAds();
    }

    public static int getSDAvailableSizeStatic() {
        LogUtil.d(TAG, "getSDAvailableSizeStatic");
        int sdSize = 0;
        // Uses the app's external files directory when isAvailable() is true, otherwise the
        // internal data directory.
        if (isAvailable())
        {
            sdSize = getAvailableSize(UserApp.curApp().getExternalFilesDir(null).getPath());
        }
        else{
            sdSize = getAvailableSize(Environment.getDataDirectory().getPath());
        }
        return sdSize;
    }

    public static int getScreenBrightness() {
        LogUtil.d(TAG, "getScreenBrightness");
        // Without a main activity, 50 is returned as the default brightness.
        if (UserAppHelper.getInstance().getMainAct() == null) return 50;
        return ScreenBrightnessUtil.getBrightness((Activity) UserAppHelper.getInstance().getMainAct());
    }

    public static int getScreenHeight() {
        LogUtil.d(TAG, "getScreenHeight");
        int result = 0;
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        result = BaseActivityHelper.getScreenHeight(mainAct);
        // The cast assumes the current act is a MainGameAct; any other type throws
        // ClassCastException.
        MainGameAct mainGameAct = (MainGameAct)ActManager.getInstance().getCurrentAct();
        // Game-view sizes are used only when the main activity is the current one; otherwise the
        // activity-level height from BaseActivityHelper is returned.
        if (mainAct == ActManager.getInstance().getCurrentAct().getAct()) {

            if (AppType.COCOS_GAME_APP.equals(UserApp.getAppType())) {
                int width = mainGameAct.getGameGLSurfaceView().getWidth();
                int height = mainGameAct.getGameGLSurfaceView().getHeight();
                // A view that has not been laid out reports 0, so the activity-level value is kept
                // in that case.
                if (width != 0 && height != 0) {
                    // In landscape the height is the shorter side, otherwise the longer side.
                    // Example: a 1920x1080 view gives 1080 in landscape and 1920 in portrait,
                    // whatever order the view reports them in.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        result = (height < width) ? height : width;
                    } else {
                        result = (height > width) ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getCocosGameWidth:" + result);
            } else if (AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())) {
                int width = mainGameAct.getUnityFrameLayout().getWidth();
                int height = mainGameAct.getUnityFrameLayout().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        result = (height < width) ? height : width;
                    } else {
                        result = (height > width) ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getUnityGameWidth:" + result);
            }
        }
        return result;
    }

    public static int getScreenWidth() {
        LogUtil.d(TAG, "getScreenWidth");
        int result = 0;
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        result = BaseActivityHelper.getScreenWidth(mainAct);
        MainGameAct mainGameAct = (MainGameAct)ActManager.getInstance().getCurrentAct();
        if (mainAct == ActManager.getInstance().getCurrentAct().getAct()) {

            if (AppType.COCOS_GAME_APP.equals(UserApp.getAppType())) {
                int width = mainGameAct.getGameGLSurfaceView().getWidth();
                int height = mainGameAct.getGameGLSurfaceView().getHeight();
                if (width != 0 && height != 0) {
                    // Mirror of getScreenHeight: in landscape the width is the longer side,
                    // otherwise the shorter side. Example: 1080x1920 gives 1920 in landscape and
                    // 1080 in portrait.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        result = (height > width) ? height : width;
                    } else {
                        result = (height < width) ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getCocosGameWidth:" + result);
            } else if (AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())) {
                int width = mainGameAct.getUnityFrameLayout().getWidth();
                int height = mainGameAct.getUnityFrameLayout().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        result = (height > width) ? height : width;
                    } else {
                        result = (height < width) ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getUnityGameWidth:" + result);
            }
        }
        return result;
    }

    public static int getServerStatusStatic(String orderID) {
        LogUtil.d(TAG,"getServerStatusStatic---orderID:"+orderID);
        return PayManagerTemplate.getServerStatusStatic(orderID);
    }
}
