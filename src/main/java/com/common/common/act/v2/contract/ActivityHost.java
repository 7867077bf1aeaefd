package com.common.common.act.v2.contract;

import android.app.Activity;

/**
 * 对Activity的抽象。
 *
 */
public interface ActivityHost {
    /**
     * 获取被托管的Activity
     *
     * @return 托管的Activity
     */
    Activity getAct();

    /**
     * 结束托管的Activity
     */
    void finishAct();
}
