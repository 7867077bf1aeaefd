package com.common.common.act.v2.lifecycle;

import android.os.Bundle;

import com.common.common.act.v2.contract.ActivityHost;

/**
 * 对{@link android.app.Activity}核心生命周期的抽象。
 *
 */
public abstract class ActivityHooks extends ActivityHandler implements ActivityHost {
    /**
     * 创建之前的钩子
     */
    public void onPreCreate(Bundle savedInstanceState) {
    }

    /**
     * 创建之后的钩子
     */
    public void onPostCreate(Bundle savedInstanceState) {
    }

    /**
     * 在激活一个{@link android.app.Activity}后的钩子
     */
    public void onPostResume() {
    }
}
