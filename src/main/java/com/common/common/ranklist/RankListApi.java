/*
 * Static facade for rank-list calls: each method looks up the single registered RankListProvider
 * and hands it the arguments and callback unchanged. With no provider registered, the call returns
 * silently and the callback is never invoked, so callers must not wait on it.
 */
package com.common.common.ranklist;

import com.common.route.ranklist.IRanklistCallback;
import com.common.route.ranklist.RankListProvider;

import route.registry.RouteRegistry;

/**
 * 将排行榜请求转发给已注册的 RankListProvider，未注册时忽略
 */
public class RankListApi {

    public static void queryRank(String channelId, String platform, IRanklistCallback iRankCallback) {
        // Looked up on every call rather than cached, so a provider registered later is still
        // picked up.
        RankListProvider iCache = RouteRegistry.getInstance().getSingleProvider(RankListProvider.class);
        if (iCache != null) {
            iCache.queryRank(channelId, platform, iRankCallback);
        }
    }

    public static void queryUserRankList(String channelId, String uid, String type, int page, String sortBy, String
            from, IRanklistCallback iRanklistCallback) {
        RankListProvider iProvider = RouteRegistry.getInstance().getSingleProvider(RankListProvider.class);
        if (iProvider != null) {
            iProvider.queryUserRankList(channelId, uid, type, page, sortBy, from, iRanklistCallback);
        }
    }

    public static void addRankData(String channelId, String uid, String type, String zanId, String bar, String platform, int page,
                                   IRanklistCallback iRanklistCallback) {
        // Identifiers, page and callback are passed through unchecked here.
        RankListProvider iProvider = RouteRegistry.getInstance().getSingleProvider(RankListProvider.class);
        if (iProvider != null) {
            iProvider.addRankData(channelId, uid, type, zanId, bar, platform, page, iRanklistCallback);
        }
    }

    public static void queryRankList(String channelId, String uid, String type, int start, int num,  int page, String
            sortBy, String isfromWeex, IRanklistCallback iRankCallback) {
        RankListProvider iProvider = RouteRegistry.getInstance().getSingleProvider(RankListProvider.class);
        if (iProvider != null) {
            iProvider.queryRankList(channelId, uid, type, num, start, page, sortBy, isfromWeex, iRankCallback);
        }
    }
}
