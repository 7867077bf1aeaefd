package com.common.route.ranklist;

import route.registry.provider.ProviderVersionSource;

/**
 * Every method returns void, so results reach the caller only through IRanklistCallback. score is
 * passed as a String, and its formatting is up to the caller.
 */
public interface RankListProvider extends ProviderVersionSource {
    /**
     * Implicitly public static final and shared by implementations as a log tag.
     */
    String TAG = "RankListProvider";

    /**
     * 添加排行榜数据到服务器
     *
     * @param rankId    排行id
     * @param param     参数
     * @param uid       用户id
     * @param dbId      开户id
     * @param score     排行榜积分
     * @param ext       扩展字段
     * @param period    数据周期
     * @param callback   回调
     */
    void addRankData(String rankId, String param, String uid, String dbId, String score, String ext, int period, final IRanklistCallback callback);

    /**
     * 获取当前排行榜
     *
     * @param rankId    排行id
     * @param appId     游戏id
     * @param callback   回调
     */
    void queryRank(String rankId, String appId, final IRanklistCallback callback);

    /**
     * 获取排行榜列表
     *
     * @param rankId    排行id
     * @param reqUId    游戏id
     * @param type      类型
     * @param num       榜单人数
     * @param start     从第几个开始
     * @param datePid   数据周期
     * @param dbId      开户id
     * @param ext       扩展字段
     * @param callback   回调
     */
    void queryRankList(String rankId, String reqUId, String type,
                              int num, int start, final int datePid, String dbId, String ext,
                              final IRanklistCallback callback);

    /**
     * 获取用户排行榜(用户的分数和排名)
     *
     * @param rankId    排行id
     * @param reqUId    游戏id
     * @param dbId      开户id
     * @param datePid   数据周期
     * @param uId       用户id
     * @param ext       扩展字段
     * @param callback   回调
     */
    void queryUserRankList(String rankId, String reqUId,
                              final String dbId, final int datePid, String uId, String ext, final IRanklistCallback callback);

    /**
     * Declared here as well, so this type alone is enough to read the version.
     */
    String getProviderVersion();
}
