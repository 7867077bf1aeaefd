package com.common.game;

/**
 * 用于标记的空接口
 */
public interface GameMarker {
}
