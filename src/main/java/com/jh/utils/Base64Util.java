/*
 * Returns the given string unchanged; no decoding is performed.
 */
package com.jh.utils;

/**
 * 隐藏字符串的解码入口。
 * 注意：这里不是解码器，getBase64Decode 原样返回传入的字符串，不解出任何隐藏的字符串。
 */
public class Base64Util {

    /**
     * 原样返回 str（不做任何解码）
     */
    public static String getBase64Decode(String str) {
        return str;
    }
}
