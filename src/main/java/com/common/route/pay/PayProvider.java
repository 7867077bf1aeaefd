/*
 * Declares the payment contract. It covers setup at several stages (application, start activity,
 * after privacy consent, first scene load), product loading and purchase, order reporting, fixing
 * and restore, subscriptions, and notices of ad removal and restore. It also covers store and
 * game-center jumps, and forwarding of lifecycle, activity-result and permission events. Results
 * of several calls come back through the callback object passed in, while status and order lookups
 * return a String, int or boolean directly. Every method is abstract.
 */
package com.common.route.pay;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.common.common.login.LoginCallback;
import com.common.route.pay.callback.CertificationDelegate;
import com.common.route.pay.callback.GetFailedOrdersByPlatCallback;
import com.common.route.pay.callback.GetFixOrdersByPlatCallback;
import com.common.route.pay.callback.NewOrderInfoCallback;
import com.common.route.pay.callback.ReportTestDeviceCallback;
import com.common.route.pay.callback.StartRestoreStaticCallback;
import com.common.route.pay.callback.SubscriptionResultCallback;
import com.common.route.pay.callback.TrackPayResultToServerCallback;
import com.common.route.pay.callback.TrackPlatPayResultToServerCallback;

import route.registry.provider.ProviderVersionSource;

public interface PayProvider extends ProviderVersionSource{
    /**
     * 隐私同意后的初始化
     */
    void initAfterPrivacy(Context act);

    /**
     * 获取版本
     * @return
     */
    String getProviderVersion();


    boolean isNeedResotreStatic();

    /**
     * The result of reporting this orderId reaches the caller through the
     * TrackPayResultToServerCallback, not a return value.
     */
    void buySuccessCallBackFormUserStatic(String orderId, TrackPayResultToServerCallback trackPayResultToServerCallback);

    void gameCenterStatic();

    void payClickEventStatic(String scenesInfo);

    void payShowEventStatic(String scenesInfo);

    void payFailEventStatic(String scenesInfo);

    void buyProductEventStatic(String payScenes, String prePayScenes);

    void loadProductInfoStatic(String s);

    /**
     * One of two buyProductStatic overloads: this one takes a productId, an orderId and a callback
     * and returns nothing, while the one-argument form takes a game order id and returns a String.
     */
    void buyProductStatic(String productId, String orderId, TrackPlatPayResultToServerCallback trackPlatPayResultToServerCallback);

    /**
     * Takes only a callback, so the outcome of the restore comes back through
     * StartRestoreStaticCallback.
     */
    void startRestoreStatic(StartRestoreStaticCallback startRestoreStaticCallback);

    String restoreProductStatic(String productId);
    /**
     * The public key is passed in on every call and is not held by the interface.
     */
    void getSubscriptionResultStatic(String sku, String base64EncodedPublicKey, SubscriptionResultCallback subscriptionResultCallback);
    String getProductNameStatic(String productId);

    void manageSubscriptionStatic(String productId);

    void getFixOrdersByPlatStatic(GetFixOrdersByPlatCallback getFixOrdersByPlatCallback);

    void queryOrderfromServerStatic(String orderId, int callType);

    void fixOrderResultByPlatStatic(String orderId, String productid, String result);

    void newOrderInfoByGameStatic(String productId, String gameOrderId, NewOrderInfoCallback newOrderInfoCallback);

    void newOrderInfoByStrongNetGameStatic(String productId, String gameOrderId, NewOrderInfoCallback newOrderInfoCallback);

    String getProductInfoStatic(String productId);

    boolean isShowBuyPriceMoreThen30Static();

    /**
     * Stores a status together with its orderId, while getPayStatusStatic returns only the int and
     * no order id.
     */
    void setPayStatusStatic(int status, String orderId);

    int getPayStatusStatic();

    boolean queryUnFinishOrderFromServerStatic();

    boolean hasUnFinishOrderStatic(String productId);

    int getServerStatusStatic(String orderId);

    String getPayVarStatic();

    String getPlatKeyStatic();

    boolean isSupportPayStatic();
    boolean isLimitPay();
    void exit(Context activity);

    /**
     * One of two init overloads; the other adds an isPortrait flag.
     */
    void init(Context context);

    void initInGameFirstSceneLoadEnd(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void getFailedOrdersByPlatStatic(GetFailedOrdersByPlatCallback getFailedOrdersByPlatCallback);

    String getAllUnFinishOrderIDStatic();

    void jumpGameRecommendStatic();

    boolean supportExit();

    boolean supportMsgPayStatic();

    String getAllFailedOrderIDStatic();

    boolean needCertification(boolean championship);

    void onResume();

    void startCertification(CertificationDelegate delegate);
    /**
     * Adds an int showType to the one-argument form; both report through the
     * CertificationDelegate.
     */
    void startCertification(CertificationDelegate delegate, int showType);


    int getMarketType();


    void onPause();

    void onDestroy();

    void onRemoveAdsStatic();

    void onRemoveVideoAdsStatic();


    void onRestoreAdsStatic();

    void onRestoreVideoAdsStatic();

    void dispatchTouchEvent(MotionEvent motionEvent);

    void reportTestDevice(ReportTestDeviceCallback reportTestDeviceCallback);

    void jumpLeisureSubject();

    void init(Context activity, boolean isPortrait);

    void jumpStoreComment();

    void jumpGameCenter();

    boolean canJumpStoreComment();

    void initInStartAct(Context context);

    /**
     * Has the same parameters as Activity.onRequestPermissionsResult, so a host can forward them
     * unchanged.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean launcherByGameCenter();

    void launcherOnCreate(Intent intent);

    void onStart();

    void onStop();

    void initInApplication(Application application);


    /**
     * Takes only a game order id and returns a String, unlike the three-argument overload, which
     * reports through a callback.
     */
    String buyProductStatic(String gameOrderId);

    /**
     * Returns nothing, so the login result comes back only through the LoginCallback.
     */
    void thirdUserLogin(LoginCallback loginCallback);
}
