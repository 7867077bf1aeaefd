package com.common.common.redeem;

import com.common.common.ranklist.RankListApi;
import com.common.route.ranklist.IRanklistCallback;
import com.common.route.ranklist.RankListProvider;
import com.common.route.redeem.RedeemCallback;
import com.common.route.redeem.RedeemProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import route.registry.RouteRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program registers no redeem or rank-list provider; the test registers one of each, as a
 * module would, and calls the bridges the game's GameActHelper calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderBridgesTest {

    private final List<String> answers = new ArrayList<>();

    private final RedeemCallback redeemCallback = new RedeemCallback() {
        @Override
        public void onFail(String code, String msg) {
            answers.add("fail " + code);
        }

        @Override
        public void onSuccess(String data) {
            answers.add(data);
        }
    };

    private final IRanklistCallback rankCallback = new IRanklistCallback() {
        @Override
        public void onFail(String code, String msg) {
            answers.add("fail " + code);
        }

        @Override
        public void onSuccess(String data) {
            answers.add(data);
        }
    };

    @Test
    public void bridgesReachTheRegisteredProvider() {
        RouteRegistry registry = RouteRegistry.getInstance();
        if (registry.getSingleProvider(RedeemProvider.class) == null) {
            registry.addSingleProvider(RedeemProvider.class, new EchoRedeemProvider());
            registry.addSingleProvider(RankListProvider.class, new EchoRankListProvider());
        }
        RedeemBridge.getCode("p1", redeemCallback);
        RedeemBridge.verifyCode("c1", redeemCallback);
        RedeemBridge.offCode("p1", "c1", redeemCallback);
        RedeemBridge.getAllInfo(redeemCallback);
        RankListApi.queryRank("r1", "a1", rankCallback);
        RankListApi.queryRankList("r1", "u1", "t", 1, 10, 2, "score", "game", rankCallback);
        assertEquals("getCode p1", answers.get(0));
        assertEquals("fail verify", answers.get(1));
        assertEquals("offCode p1 c1", answers.get(2));
        assertEquals("allInfo", answers.get(3));
        assertEquals("queryRank r1 a1", answers.get(4));
        assertEquals("queryRankList r1 1 10", answers.get(5));
    }

    static class EchoRedeemProvider implements RedeemProvider {
        @Override
        public void redeemVerifyCode(String code, RedeemCallback callback) {
            callback.onFail("verify", code);
        }

        @Override
        public void redeemGetCode(String code, RedeemCallback callback) {
            callback.onSuccess("getCode " + code);
        }

        @Override
        public void redeemOffCode(String code, String jsonList, RedeemCallback callback) {
            callback.onSuccess("offCode " + code + " " + jsonList);
        }

        @Override
        public void redeemGetAllInfo(RedeemCallback callback) {
            callback.onSuccess("allInfo");
        }

        @Override
        public String getProviderVersion() {
            return "test";
        }
    }

    static class EchoRankListProvider implements RankListProvider {
        @Override
        public void addRankData(String rankId, String param, String uid, String dbId, String score, String ext, int period, IRanklistCallback callback) {
            callback.onSuccess("addRankData " + rankId);
        }

        @Override
        public void queryRank(String rankId, String appId, IRanklistCallback callback) {
            callback.onSuccess("queryRank " + rankId + " " + appId);
        }

        @Override
        public void queryRankList(String rankId, String reqUId, String type, int num, int start, int datePid, String dbId, String ext, IRanklistCallback callback) {
            callback.onSuccess("queryRankList " + rankId + " " + num + " " + start);
        }

        @Override
        public void queryUserRankList(String rankId, String reqUId, String dbId, int datePid, String uId, String ext, IRanklistCallback callback) {
            callback.onSuccess("queryUserRankList " + rankId);
        }

        @Override
        public String getProviderVersion() {
            return "test";
        }
    }
}
