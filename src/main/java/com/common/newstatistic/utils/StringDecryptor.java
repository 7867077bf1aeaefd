/*
 * Passes strings through unchanged: decrypt returns its argument as given.
 */
package com.common.newstatistic.utils;

public class StringDecryptor {

    /**
     * 应用自己隐藏的字符串：这里不做解码，原样返回传入的字符串。
     */
    public static String decrypt(String value) {
        return value;
    }
}
