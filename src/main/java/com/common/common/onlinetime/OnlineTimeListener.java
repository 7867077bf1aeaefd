package com.common.common.onlinetime;

/**
 * Receives the accumulated online seconds and the seconds added by this update.
 */
public interface OnlineTimeListener {
    /**
     * 时间更新
     *
     * @param totalTime 累计在线时长
     * @param time      本次运行时间增量
     */
    void onTimeUpdate(Long totalTime, int time);
}
