package com.common.common.act.v2.contract;

/**
 * 标记接口
 */
public interface ActivityMarker {
}
