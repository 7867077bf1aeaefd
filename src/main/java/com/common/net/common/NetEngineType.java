/*
 * Lists the engines the network layer can run on: Volley or OkHttp.
 */
package com.common.net.common;

/**
 * 网络库内核引擎类型
 */
public enum NetEngineType {
    VOLLEY,
    OKHTTP
}
