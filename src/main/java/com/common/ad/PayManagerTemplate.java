/*
 * Forwards payment calls to whatever PayProvider the route registry holds, asking the registry on
 * every call so nothing is cached here. With no provider, void calls do nothing and queries return
 * fixed defaults: false, 0 or an empty string. Instance methods carry lifecycle and init stages,
 * while static methods serve the game's payment calls. Calls with asynchronous results wrap
 * UserGameHelper callbacks, so order, restore, subscription and repair results reach the game
 * through those methods.
 */
package com.common.ad;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.common.common.utils.LogUtil;
import com.common.game.UserGameHelper;
import com.common.route.pay.PayProvider;
import com.common.route.pay.callback.GetFailedOrdersByPlatCallback;
import com.common.route.pay.callback.GetFixOrdersByPlatCallback;
import com.common.route.pay.callback.NewOrderInfoCallback;
import com.common.route.pay.callback.StartRestoreStaticCallback;
import com.common.route.pay.callback.SubscriptionResultCallback;
import com.common.route.pay.callback.TrackPayResultToServerCallback;
import com.common.route.pay.callback.TrackPlatPayResultToServerCallback;

import java.util.List;
import java.util.Map;

import route.registry.RouteRegistry;

/**
 * 支付调用类：生命周期和游戏的支付调用都转发给路由中注册的 PayProvider，未注册时返回默认值
 */
public class PayManagerTemplate {
    /**
     * Log tag for the debug output written through LogUtil.
     */
    private static final String TAG = "COM-PayManagerTemplate";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private volatile static PayManagerTemplate instance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private PayManagerTemplate() {
    }

    public static PayManagerTemplate getInstance() {
        if (instance == null) {
            synchronized (PayManagerTemplate.class) {
                if (instance == null) {
                    instance = new PayManagerTemplate();
                }
            }
        }
        return instance;
    }

    private static PayProvider getProvider() {
        // May return null when no provider is registered; every caller checks for that before
        // forwarding.
        return RouteRegistry.getInstance().getSingleProvider(PayProvider.class);
    }

    /** 下单结果交给游戏 */
    private static final NewOrderInfoCallback NEW_ORDER_CALLBACK = new NewOrderInfoCallback() {
        @Override
        public void onStartNewOrder(String orderId) {
            UserGameHelper.startNewOrderCallback(orderId);
        }
    };

    private static void log(String msg) {
        LogUtil.logDebug(TAG, msg);
    }

    /**
     * The init hooks differ only in the stage they are called from, and each one does nothing when
     * no provider is registered.
     */
    public void initInApplication(Application application) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.initInApplication(application);
        }
    }

    public void initAfterPrivacy(Context context) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.initAfterPrivacy(context);
        }
    }

    public void initInStartAct(Context context) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.initInStartAct(context);
        }
    }

    public void initInGameFirstSceneLoadEnd(Context context) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.initInGameFirstSceneLoadEnd(context);
        }
    }

    public void init(Context context) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.init(context);
        }
    }

    /**
     * Touch events are passed on unchanged; without a provider they are dropped.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.dispatchTouchEvent(ev);
        }
    }

    /**
     * Activity and permission results are passed with their arguments unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Lifecycle hooks forward in whatever order the activity calls them; nothing here checks the
     * order.
     */
    public void onResume() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onResume();
        }
    }

    public void onStart() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onStart();
        }
    }

    public void onStop() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onStop();
        }
    }

    public void onPause() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onPause();
        }
    }

    public void onDestroy() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onDestroy();
        }
    }

    /**
     * Defaults to false when no provider is registered, so exit is reported as unsupported.
     */
    public boolean supportExit() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.supportExit();
        }
        return false;
    }

    public void exit(Context context) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.exit(context);
        }
    }

    /**
     * Without a provider the store comment jump is reported unavailable, and jumpStoreComment does
     * nothing.
     */
    public boolean canJumpStoreComment() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.canJumpStoreComment();
        }
        return false;
    }

    public void jumpStoreComment() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.jumpStoreComment();
        }
    }

    /**
     * Without a provider this reports that the game was not launched from a game center.
     */
    public boolean launcherByGameCenter() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.launcherByGameCenter();
        }
        return false;
    }

    public void jumpLeisureSubject() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.jumpLeisureSubject();
        }
    }

    public void jumpGameCenter() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.jumpGameCenter();
        }
    }

    /**
     * 管理全部订阅：空商品id交给支付模块
     */
    public static void manageAllSubscriptionStatic() {
        manageSubscriptionStatic("");
    }

    /**
     * Returns the provider's string, or an empty string without a provider, so callers cannot tell
     * that case from an empty provider result.
     */
    public static String buyProductStatic(String productId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.buyProductStatic(productId);
        }
        return "";
    }

    /**
     * This overload reports asynchronously: a paid result goes to platSucceedCallback, and any
     * other result goes to payFailedCallback, both with the result order id.
     */
    public static void buyProductStatic(final String productId, final String orderId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.buyProductStatic(productId, orderId, new TrackPlatPayResultToServerCallback() {
                @Override
                public void onPayResult(String resultProductId, String resultOrderId, boolean isPaid, String msg) {
                    log("buyProductStatic result productId:" + resultProductId + ", orderId:" + resultOrderId + ", paid:" + isPaid + ", msg:" + msg);
                    // Only isPaid decides the branch, and msg reaches the game either way;
                    // example: (p, o, true, m) gives platSucceedCallback(o, m), and (p, o, false,
                    // m) gives payFailedCallback(o, m).
                    if (isPaid) {
                        UserGameHelper.platSucceedCallback(resultOrderId, msg);
                    } else {
                        UserGameHelper.payFailedCallback(resultOrderId, msg);
                    }
                }
            });
        }
    }

    /**
     * Empty string without a provider, as for the other string queries.
     */
    public static String restoreProductStatic(String productId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.restoreProductStatic(productId);
        }
        return "";
    }

    /**
     * Both values are forwarded unchanged, and nothing is stored here.
     */
    public static void setPayStatusStatic(int status, String orderId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.setPayStatusStatic(status, orderId);
        }
    }

    public static void getFailedOrdersByPlatStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            // The list from the provider goes to the game unchanged, in the provider's order.
            provider.getFailedOrdersByPlatStatic(new GetFailedOrdersByPlatCallback() {
                @Override
                public void onFailedOrdersByPlat(List<Map<String, String>> sortedOrderList) {
                    UserGameHelper.getFailedOrdersByPlatCallback(sortedOrderList);
                }
            });
        }
    }

    public static void getFixOrdersByPlatStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            // Repair orders are handled like failed orders: the provider's list is passed to the
            // game unchanged.
            provider.getFixOrdersByPlatStatic(new GetFixOrdersByPlatCallback() {
                @Override
                public void onFixOrdersByPlat(List<Map<String, String>> sortedOrderList) {
                    UserGameHelper.getFixOrdersByPlatCallback(sortedOrderList);
                }
            });
        }
    }

    /**
     * The repair result string is forwarded as is and nothing checks its value.
     */
    public static void fixOrderResultByPlatStatic(String orderId, String productId, String result) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.fixOrderResultByPlatStatic(orderId, productId, result);
        }
    }

    public static void gameCenterStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.gameCenterStatic();
        }
    }

    /**
     * Empty string without a provider, for both order id queries.
     */
    public static String getAllFailedOrderIDStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getAllFailedOrderIDStatic();
        }
        return "";
    }

    public static String getAllUnFinishOrderIDStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getAllUnFinishOrderIDStatic();
        }
        return "";
    }

    /**
     * Calls the provider's getMarketType and returns 0 when no provider is registered.
     */
    public static int getMarketTypeStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getMarketType();
        }
        return 0;
    }

    /**
     * 0 without a provider, as for getServerStatusStatic.
     */
    public static int getPayStatusStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getPayStatusStatic();
        }
        return 0;
    }

    public static String getPayVarStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getPayVarStatic();
        }
        return "";
    }

    public static String getPlatKeyStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getPlatKeyStatic();
        }
        return "";
    }

    public static String getProductInfoStatic(String productId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getProductInfoStatic(productId);
        }
        return "";
    }

    public static String getProductNameStatic(String productId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getProductNameStatic(productId);
        }
        return "";
    }

    public static int getServerStatusStatic(String orderId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.getServerStatusStatic(orderId);
        }
        return 0;
    }

    /**
     * Both strings are forwarded untouched; the product id, status and expiry date come back
     * through getSubscriptionResultCallBack.
     */
    public static void getSubscriptionResultStatic(String sku, String base64EncodedPublicKey) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.getSubscriptionResultStatic(sku, base64EncodedPublicKey, new SubscriptionResultCallback() {
                @Override
                public void onSubscriptionResult(String productId, int status, String expiresDate) {
                    UserGameHelper.getSubscriptionResultCallBack(productId, status, expiresDate);
                }
            });
        }
    }

    /**
     * false without a provider, so the product is reported as having no unfinished order.
     */
    public static boolean hasUnFinishOrderStatic(String productId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.hasUnFinishOrderStatic(productId);
        }
        return false;
    }

    /**
     * false without a provider, so the game sees no restore as needed.
     */
    public static boolean isNeedResotreStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.isNeedResotreStatic();
        }
        return false;
    }

    public static void startRestoreStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            // Restored items arrive as a list of string maps and go to the game unchanged.
            provider.startRestoreStatic(new StartRestoreStaticCallback() {
                @Override
                public void onStartRestoreStatic(List<Map<String, String>> objects) {
                    UserGameHelper.startRestoreStaticCallback(objects);
                }
            });
        }
    }

    public static boolean supportMsgPayStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.supportMsgPayStatic();
        }
        return false;
    }

    public static void buyProductEventStatic(String payScenes, String prePayScenes) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.buyProductEventStatic(payScenes, prePayScenes);
        }
    }

    public static void buySuccessCallBackFormUserStatic(String orderId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            // The callback passed here overrides nothing, so only the interface's own default
            // behaviour handles whatever the provider reports for this order.
            provider.buySuccessCallBackFormUserStatic(orderId, new TrackPayResultToServerCallback() {
            });
        }
    }

    /**
     * The pay click, fail and show events pass their scene string through unchanged.
     */
    public static void payClickEventStatic(String scenesInfo) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.payClickEventStatic(scenesInfo);
        }
    }

    public static void payFailEventStatic(String scenesInfo) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.payFailEventStatic(scenesInfo);
        }
    }

    public static void payShowEventStatic(String scenesInfo) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.payShowEventStatic(scenesInfo);
        }
    }

    /**
     * Returns false when no provider is registered.
     */
    public static boolean quaryUnFinishOrderFromServerStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.queryUnFinishOrderFromServerStatic();
        }
        return false;
    }

    public static void queryOrderfromServerStatic(String orderId, int callType) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.queryOrderfromServerStatic(orderId, callType);
        }
    }

    /**
     * false without a provider, so the price display rule is treated as off.
     */
    public static boolean isShowBuyPriceMoreThen30Static() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.isShowBuyPriceMoreThen30Static();
        }
        return false;
    }

    /**
     * false without a provider, so the game sees payment as unsupported.
     */
    public static boolean isSupportPayStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            return provider.isSupportPayStatic();
        }
        return false;
    }

    public static void jumpGameRecommendStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.jumpGameRecommendStatic();
        }
    }

    /**
     * The sku string is forwarded as given, and nothing here splits or checks it.
     */
    public static void loadProductInfoStatic(String skus) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.loadProductInfoStatic(skus);
        }
    }

    /**
     * manageAllSubscriptionStatic calls this with an empty product id; any value is forwarded
     * unchanged.
     */
    public static void manageSubscriptionStatic(String productId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.manageSubscriptionStatic(productId);
        }
    }

    /**
     * Both new-order variants share NEW_ORDER_CALLBACK, so the game gets startNewOrderCallback
     * with whatever order id the provider reports back.
     */
    public static void newOrderInfoByGameStatic(String productId, String gameOrderId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.newOrderInfoByGameStatic(productId, gameOrderId, NEW_ORDER_CALLBACK);
        }
    }

    public static void newOrderInfoByStrongNetGameStatic(String productId, String gameOrderId) {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.newOrderInfoByStrongNetGameStatic(productId, gameOrderId, NEW_ORDER_CALLBACK);
        }
    }
}
