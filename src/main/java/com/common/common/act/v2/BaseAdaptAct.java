package com.common.common.act.v2;

import com.common.common.act.BaseAct;

/**
 * 页面基类：本身就是Activity（平台基类BaseAct），{@link #getAct()}返回自己
 */
public class BaseAdaptAct extends BaseAct {
}
