package com.common.common.act.v2.wrapper;

import android.app.Activity;

/**
 * 对一个已登记到{@link com.common.common.act.v2.ActManager}的页面的包装
 */
public interface ActWrapper {
    /**
     * 获取被包装的Activity
     *
     * @return 被包装的Activity
     */
    Activity getAct();
}
