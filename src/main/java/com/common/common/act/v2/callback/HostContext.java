package com.common.common.act.v2.callback;

/**
 * 标记承载游戏的页面：游戏页登记到{@link com.common.common.act.v2.ActManager}时成为宿主上下文
 */
public interface HostContext {
}
