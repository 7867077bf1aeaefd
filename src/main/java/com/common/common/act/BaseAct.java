/*
 * An Activity base that meets ActWrapper by returning itself and closes the page with a plain
 * finish().
 */
package com.common.common.act;

import android.app.Activity;

import com.common.common.act.v2.wrapper.ActWrapper;

/**
 * 平台Activity基类
 */
public class BaseAct extends Activity implements ActWrapper {

    @Override
    public Activity getAct() {
        return this;
    }

    /** 关闭页面 */
    public void finishAct() {
        finish();
    }
}
