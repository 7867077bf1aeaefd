/*
 * Maps a platform id to {id, id % 100}, so 521 gives {521, 21} and 1005 gives {1005, 5}.
 */
package com.jh.adapters;

/**
 * API 广告平台 id 对应的 API 编号：{平台 id, apiId}，apiId 为平台 id 的后两位（如 521 为 21）
 */
public class ApiIdsHelper {
    public static int[] getApiIds(int platId) {
        return new int[]{platId, platId % 100};
    }
}
