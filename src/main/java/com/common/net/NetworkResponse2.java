package com.common.net;

/**
 * 网络响应，当前不带任何数据
 */
public class NetworkResponse2 {
}
