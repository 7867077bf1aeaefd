// Stand-in for the rank-list module and its server (the RankListProvider that RankListApi reaches through the
// router): no server is reached; scores are kept in memory per rank id (the game id) and rank name, and the
// lists and ranks are worked out from them. As GameActHelper fills the calls, the game's user id arrives in
// uid/reqUId, its rank value (rankProp) in param, and the rank name (rankPropertyName) in score (addRankData),
// dbId (queryRankList) or uId (queryUserRankList).
package com.common.ranklist.provider;

import android.util.Log;

import com.common.route.ranklist.IRanklistCallback;
import com.common.route.ranklist.RankListProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import route.registry.version.ProviderVersionHelper;

/**
 * 排行榜：应用未接入排行榜服务，分数按排行id和榜单名存在内存中，榜单和名次由此算出。
 */
public class RankListProviderImpl implements RankListProvider {
    private static final String LOG_TAG = "COM-RankListProvider";

    /** 排行id -> (榜单名 -> (用户id -> 分数)) */
    private final Map<String, Map<String, Map<String, Double>>> scores = new LinkedHashMap<>();

    /** 按分数从高到低排好的榜单，每项 {uid, score, rank} */
    private List<Map<String, Object>> sorted(String rankId, String rankName) {
        List<Map.Entry<String, Double>> entries = new ArrayList<>(scores.getOrDefault(rankId, new HashMap<>())
                .getOrDefault(rankName, new HashMap<>()).entrySet());
        entries.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : entries) {
            Map<String, Object> item = new HashMap<>();
            item.put("uid", e.getKey());
            item.put("score", e.getValue());
            item.put("rank", list.size() + 1);
            list.add(item);
        }
        return list;
    }

    @Override
    public void addRankData(String rankId, String param, String uid, String dbId, String score, String ext, int period, IRanklistCallback callback) {
        Log.d(LOG_TAG, "addRankData---rankId:" + rankId + ",rankName:" + score + ",uid:" + uid + ",value:" + param);
        double value;
        try {
            value = Double.parseDouble(param);
        } catch (Exception e) {
            callback.onFail("400", "score is no number: " + param);
            return;
        }
        scores.computeIfAbsent(rankId, k -> new LinkedHashMap<>()).computeIfAbsent(score, k -> new HashMap<>()).put(uid, value);
        callback.onSuccess(uid);
    }

    @Override
    public void queryRank(String rankId, String appId, IRanklistCallback callback) {
        callback.onSuccess(new JSONArray(scores.getOrDefault(rankId, new HashMap<>()).keySet()).toString());
    }

    /** start 为起始名次（从 1 起），num 为条数 */
    @Override
    public void queryRankList(String rankId, String reqUId, String type, int num, int start, int datePid, String dbId, String ext, IRanklistCallback callback) {
        List<Map<String, Object>> list = sorted(rankId, dbId);
        int from = Math.min(Math.max(start, 1) - 1, list.size());
        callback.onSuccess(new JSONArray(list.subList(from, Math.min(from + Math.max(num, 0), list.size()))).toString());
    }

    @Override
    public void queryUserRankList(String rankId, String reqUId, String dbId, int datePid, String uId, String ext, IRanklistCallback callback) {
        for (Map<String, Object> item : sorted(rankId, uId)) {
            if (item.get("uid").equals(reqUId)) {
                callback.onSuccess(new JSONObject(item).toString());
                return;
            }
        }
        callback.onFail("404", "no score for user: " + reqUId);
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
