package com.common.common.act.v2.contract;

import android.app.Activity;

/**
 * 对Activity提供者的抽象
 *
 */
public interface ActivityProvider {
    /**
     * 获取被通知的Activity
     *
     * @return 被通知的Activity
     */
    Activity getAct();
}
