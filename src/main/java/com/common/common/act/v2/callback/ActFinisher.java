package com.common.common.act.v2.callback;

/**
 * 结束页面时的回调
 */
public interface ActFinisher {
    /**
     * 结束页面前释放页面持有的资源
     */
    void finishAct();
}
