// Stand-in for the pay module's billing service (PayProvider behind PayManagerTemplate/PayManagerHelper):
// no billing is reached; a buy answers unpaid (pay failed with its order id), a restore finds nothing, a
// subscription is not active and the order lists are empty; only setPayStatusStatic (a test's own call) marks an id paid.
package com.common.pay.provider;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;

import com.common.common.login.LoginCallback;
import com.common.route.pay.PayProvider;
import com.common.route.pay.callback.CertificationDelegate;
import com.common.route.pay.callback.GetFailedOrdersByPlatCallback;
import com.common.route.pay.callback.GetFixOrdersByPlatCallback;
import com.common.route.pay.callback.NewOrderInfoCallback;
import com.common.route.pay.callback.ReportTestDeviceCallback;
import com.common.route.pay.callback.StartRestoreStaticCallback;
import com.common.route.pay.callback.SubscriptionResultCallback;
import com.common.route.pay.callback.TrackPayResultToServerCallback;
import com.common.route.pay.callback.TrackPlatPayResultToServerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import route.registry.version.ProviderVersionHelper;

/**
 * 支付：应用未接入计费服务（billing），购买一律回答未支付，恢复购买查不到商品，订阅未生效，订单列表为空；
 * 只有 setPayStatusStatic 能把商品/订单记为已支付，没有第三方登录服务。
 */
public class PayProviderImpl implements PayProvider {
    private static final String TAG = "COM-PayProvider";
    public static final int PAY_STATUS_UNPAID = 0;

    /** 商品或订单号 -> 支付状态 */
    private final Map<String, Integer> payStatus = new HashMap<>();
    private int lastPayStatus = PAY_STATUS_UNPAID;

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    private int getStatus(String id) {
        Integer status = payStatus.get(id);
        return status == null ? PAY_STATUS_UNPAID : status;
    }

    @Override
    public void initAfterPrivacy(Context act) {
        log("initAfterPrivacy");
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    @Override
    public boolean isNeedResotreStatic() {
        return false;
    }

    @Override
    public void buySuccessCallBackFormUserStatic(String orderId, TrackPayResultToServerCallback trackPayResultToServerCallback) {
        log("buySuccessCallBackFormUserStatic orderId:" + orderId);
    }

    @Override
    public void gameCenterStatic() {
    }

    @Override
    public void payClickEventStatic(String scenesInfo) {
        log("payClickEventStatic " + scenesInfo);
    }

    @Override
    public void payShowEventStatic(String scenesInfo) {
        log("payShowEventStatic " + scenesInfo);
    }

    @Override
    public void payFailEventStatic(String scenesInfo) {
        log("payFailEventStatic " + scenesInfo);
    }

    @Override
    public void buyProductEventStatic(String payScenes, String prePayScenes) {
        log("buyProductEventStatic " + payScenes + ", " + prePayScenes);
    }

    @Override
    public void loadProductInfoStatic(String s) {
        log("loadProductInfoStatic " + s);
    }

    @Override
    public void buyProductStatic(String productId, String orderId, TrackPlatPayResultToServerCallback trackPlatPayResultToServerCallback) {
        int status = getStatus(orderId);
        log("buyProductStatic productId:" + productId + ", orderId:" + orderId + ", status:" + status);
        if (trackPlatPayResultToServerCallback != null) {
            trackPlatPayResultToServerCallback.onPayResult(productId, orderId, status != PAY_STATUS_UNPAID,
                    status != PAY_STATUS_UNPAID ? "paid" : "billing unavailable");
        }
    }

    @Override
    public void startRestoreStatic(StartRestoreStaticCallback startRestoreStaticCallback) {
        log("startRestoreStatic");
        startRestoreStaticCallback.onStartRestoreStatic(new ArrayList<Map<String, String>>());
    }

    @Override
    public String restoreProductStatic(String productId) {
        return String.valueOf(getStatus(productId));
    }

    @Override
    public void getSubscriptionResultStatic(String sku, String base64EncodedPublicKey, SubscriptionResultCallback subscriptionResultCallback) {
        log("getSubscriptionResultStatic " + sku);
        subscriptionResultCallback.onSubscriptionResult(sku, getStatus(sku), "");
    }

    @Override
    public String getProductNameStatic(String productId) {
        return "";
    }

    @Override
    public void manageSubscriptionStatic(String productId) {
    }

    @Override
    public void getFixOrdersByPlatStatic(GetFixOrdersByPlatCallback getFixOrdersByPlatCallback) {
        getFixOrdersByPlatCallback.onFixOrdersByPlat(new ArrayList<Map<String, String>>());
    }

    @Override
    public void queryOrderfromServerStatic(String orderId, int callType) {
    }

    @Override
    public void fixOrderResultByPlatStatic(String orderId, String productid, String result) {
    }

    @Override
    public void newOrderInfoByGameStatic(String productId, String gameOrderId, NewOrderInfoCallback newOrderInfoCallback) {
        log("newOrderInfoByGameStatic " + productId + ", " + gameOrderId);
        newOrderInfoCallback.onStartNewOrder(gameOrderId);
    }

    @Override
    public void newOrderInfoByStrongNetGameStatic(String productId, String gameOrderId, NewOrderInfoCallback newOrderInfoCallback) {
        log("newOrderInfoByStrongNetGameStatic " + productId + ", " + gameOrderId);
        newOrderInfoCallback.onStartNewOrder(gameOrderId);
    }

    @Override
    public String getProductInfoStatic(String productId) {
        return "";
    }

    @Override
    public boolean isShowBuyPriceMoreThen30Static() {
        return false;
    }

    @Override
    public void setPayStatusStatic(int status, String orderId) {
        log("setPayStatusStatic status:" + status + ", orderId:" + orderId);
        payStatus.put(orderId, status);
        lastPayStatus = status;
    }

    @Override
    public int getPayStatusStatic() {
        return lastPayStatus;
    }

    @Override
    public boolean queryUnFinishOrderFromServerStatic() {
        return false;
    }

    @Override
    public boolean hasUnFinishOrderStatic(String productId) {
        return false;
    }

    @Override
    public int getServerStatusStatic(String orderId) {
        return getStatus(orderId);
    }

    @Override
    public String getPayVarStatic() {
        return "";
    }

    @Override
    public String getPlatKeyStatic() {
        return "";
    }

    @Override
    public boolean isSupportPayStatic() {
        return false;
    }

    @Override
    public boolean isLimitPay() {
        return false;
    }

    @Override
    public void exit(Context activity) {
    }

    @Override
    public void init(Context context) {
        log("init");
    }

    @Override
    public void initInGameFirstSceneLoadEnd(Context context) {
        log("initInGameFirstSceneLoadEnd");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void getFailedOrdersByPlatStatic(GetFailedOrdersByPlatCallback getFailedOrdersByPlatCallback) {
        getFailedOrdersByPlatCallback.onFailedOrdersByPlat(new ArrayList<Map<String, String>>());
    }

    @Override
    public String getAllUnFinishOrderIDStatic() {
        return "";
    }

    @Override
    public void jumpGameRecommendStatic() {
    }

    @Override
    public boolean supportExit() {
        return false;
    }

    @Override
    public boolean supportMsgPayStatic() {
        return false;
    }

    @Override
    public String getAllFailedOrderIDStatic() {
        return "";
    }

    @Override
    public boolean needCertification(boolean championship) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void startCertification(CertificationDelegate delegate) {
    }

    @Override
    public void startCertification(CertificationDelegate delegate, int showType) {
    }

    @Override
    public int getMarketType() {
        return 0;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRemoveAdsStatic() {
        log("onRemoveAdsStatic");
    }

    @Override
    public void onRemoveVideoAdsStatic() {
        log("onRemoveVideoAdsStatic");
    }

    @Override
    public void onRestoreAdsStatic() {
        log("onRestoreAdsStatic");
    }

    @Override
    public void onRestoreVideoAdsStatic() {
        log("onRestoreVideoAdsStatic");
    }

    @Override
    public void dispatchTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public void reportTestDevice(ReportTestDeviceCallback reportTestDeviceCallback) {
    }

    @Override
    public void jumpLeisureSubject() {
    }

    @Override
    public void init(Context activity, boolean isPortrait) {
        log("init isPortrait:" + isPortrait);
    }

    @Override
    public void jumpStoreComment() {
    }

    @Override
    public void jumpGameCenter() {
    }

    @Override
    public boolean canJumpStoreComment() {
        return false;
    }

    @Override
    public void initInStartAct(Context context) {
        log("initInStartAct");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean launcherByGameCenter() {
        return false;
    }

    @Override
    public void launcherOnCreate(Intent intent) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void initInApplication(Application application) {
        log("initInApplication");
    }

    /**
     * 返回该订单的支付状态，未接入计费时为未支付（0）
     */
    @Override
    public String buyProductStatic(String gameOrderId) {
        int status = getStatus(gameOrderId);
        log("buyProductStatic gameOrderId:" + gameOrderId + ", status:" + status);
        return String.valueOf(status);
    }

    @Override
    public void thirdUserLogin(LoginCallback loginCallback) {
        log("thirdUserLogin，无第三方登录服务");
        if (loginCallback != null) {
            loginCallback.onLoginFailed(-1, "no sign-in service");
        }
    }
}
