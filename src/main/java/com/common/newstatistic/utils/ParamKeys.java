package com.common.newstatistic.utils;

/**
 * 上报参数名
 */
public class ParamKeys {
    /** 事件公共参数里的应用key */
    public static final String APP_KEY = "_app_key";
    /** 用户属性里的应用key */
    public static final String USER_APP_KEY = "_app_key";
}
