// Stand-in for the applog analytics SDK (the ApplogProvider that ApplogHelper reaches through the router): no
// analytics service is reached; each call is logged with what it carries.
package com.common.applog.provider;

import android.content.Context;

import com.common.common.utils.LogUtil;
import com.common.route.applog.ApplogProvider;

import java.util.Map;

import route.registry.version.ProviderVersionHelper;

/**
 * applog 统计：应用未接入 applog SDK，事件只记日志。
 */
public class ApplogProviderImpl implements ApplogProvider {
    private static final String TAG = "COM-ApplogProvider";

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    @Override
    public void onEvent(String eventid, Map<String, Object> map) {
        LogUtil.log(TAG, "Test onEvent eventid:" + eventid + ", map:" + map);
    }

    @Override
    public void eventPayPurchase(String orderid, String pricecode, String count, int payval, String paytype, boolean success, float price) {
        LogUtil.log(TAG, "Test eventPayPurchase orderid:" + orderid + ", pricecode:" + pricecode + ", count:" + count
                + ", payval:" + payval + ", paytype:" + paytype + ", success:" + success + ", price:" + price);
    }

    @Override
    public void testEvents() {
        LogUtil.log(TAG, "Test testEvents");
    }

    @Override
    public void initApplog(Context context) {
        LogUtil.log(TAG, "Test initApplog");
    }

    @Override
    public void registerPay(String payType) {
        LogUtil.log(TAG, "Test registerPay payType:" + payType);
    }

    @Override
    public void setUserId(String userId) {
        LogUtil.log(TAG, "Test setUserId userId:" + userId);
    }

    @Override
    public void keyBehaviors(String placement) {
        LogUtil.log(TAG, "Test keyBehaviors placement:" + placement);
    }

    @Override
    public void onEventNextDayStart(Context context) {
        LogUtil.log(TAG, "Test onEventNextDayStart");
    }

    @Override
    public void onEventOnLineTimeNum(int time) {
        LogUtil.log(TAG, "Test onEventOnLineTimeNum time:" + time);
    }
}
