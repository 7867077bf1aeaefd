/*
 * URL-encodes a value with UTF-8 form encoding, where spaces become plus signs, and turns null or
 * empty input into an empty string.
 */
package com.jh.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 参数编码
 */
public class UrlEncodeUtil {

    public static String toURLEncoded(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
