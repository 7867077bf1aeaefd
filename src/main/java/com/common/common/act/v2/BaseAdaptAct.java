package com.common.common.act.v2;

import android.app.Activity;

import com.common.common.act.v2.wrapper.ActWrapper;

/**
 * 页面基类：本身就是Activity，{@link #getAct()}返回自己
 */
public class BaseAdaptAct extends Activity implements ActWrapper {

    @Override
    public Activity getAct() {
        return this;
    }
}
