// Stand-in for the redeem module and its server (the RedeemProvider that RedeemBridge reaches through the
// router): no server is reached; codes are issued and kept in memory, a verify checks an issued unused code,
// an off marks it used, and get-all-info lists the issued codes.
package com.common.redeem.provider;

import android.util.Log;

import com.common.route.redeem.RedeemCallback;
import com.common.route.redeem.RedeemProvider;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import route.registry.version.ProviderVersionHelper;

/**
 * 兑换码：应用未接入兑换码服务，兑换码在内存中发放、校验和核销。
 */
public class RedeemProviderImpl implements RedeemProvider {
    private static final String LOG_TAG = "COM-RedeemProvider";
    public static final String FAIL_UNKNOWN = "404";
    public static final String FAIL_USED = "410";

    /** 兑换码 -> {code, activityId, used} */
    private final Map<String, Map<String, Object>> codes = new LinkedHashMap<>();

    @Override
    public void redeemGetCode(String platformId, RedeemCallback callback) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        Map<String, Object> entry = new HashMap<>();
        entry.put("code", code);
        entry.put("activityId", platformId);
        entry.put("used", false);
        codes.put(code, entry);
        Log.d(LOG_TAG, "redeemGetCode---platformId:" + platformId + ",code:" + code);
        callback.onSuccess(code);
    }

    /** 已发放且未使用的码返回其记录，否则以失败回调并返回 null */
    private Map<String, Object> usable(String code, RedeemCallback callback) {
        Map<String, Object> entry = code == null ? null : codes.get(code);
        if (entry == null) {
            callback.onFail(FAIL_UNKNOWN, "unknown code: " + code);
        } else if (Boolean.TRUE.equals(entry.get("used"))) {
            callback.onFail(FAIL_USED, "code already used: " + code);
            return null;
        }
        return entry;
    }

    @Override
    public void redeemVerifyCode(String code, RedeemCallback callback) {
        if (usable(code, callback) != null) {
            callback.onSuccess(code);
        }
    }

    @Override
    public void redeemOffCode(String platformId, String code, RedeemCallback callback) {
        Map<String, Object> entry = usable(code, callback);
        if (entry != null) {
            entry.put("used", true);
            callback.onSuccess(code);
        }
    }

    @Override
    public void redeemGetAllInfo(RedeemCallback callback) {
        callback.onSuccess(new JSONArray(codes.values()).toString());
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
