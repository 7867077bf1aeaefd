/*
 * Converts loosely typed config values into primitives with a fallback. Each parser tries a Number
 * cast first, then parses the trimmed String.valueOf text. The integer parsers retry through
 * Double so that decimal or exponent text still converts, and only unparsable text yields the
 * default. null becomes "" through asString and therefore fails parsing.
 */
package com.common.common.utils;

import android.util.Base64;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * 配置值转换：在线参数、SP、JSON中取出的值（String、Number、Boolean或null）转为所需类型，
 * 无法转换时返回默认值
 */
public class ConfigValueParser {

    /** null为""，其余为String.valueOf */
    public static String asString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** null时返回默认值 */
    public static String parseString(Object value, String defValue) {
        return value == null ? defValue : String.valueOf(value);
    }

    public static int parseInt(Object value, int defValue) {
        if (value instanceof Number) {
            // Number values are narrowed without range checks: 3.9 becomes 3, and a Long beyond
            // int range wraps around.
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(asString(value).trim());
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal text: "12.7" fails Integer.parseInt, Double gives 12.7, and
                // the cast truncates it to 12. Text beyond int range, such as "3000000000", also
                // lands here and is clamped to Integer.MAX_VALUE.
                return (int) Double.parseDouble(asString(value).trim());
            } catch (NumberFormatException e1) {
                return defValue;
            }
        }
    }

    public static long parseLong(Object value, long defValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(asString(value).trim());
        } catch (NumberFormatException e) {
            try {
                // Same fallback as parseInt: "1.7E9" gives 1700000000.
                return (long) Double.parseDouble(asString(value).trim());
            } catch (NumberFormatException e1) {
                return defValue;
            }
        }
    }

    public static float parseFloat(Object value, float defValue) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(asString(value).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** 无法转换时为0 */
    public static double parseDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(asString(value).trim());
        } catch (NumberFormatException e) {
            // There is no default parameter here, so both null and unparsable text give 0.
            return 0;
        }
    }

    /** Boolean原样返回；"true"/"false"（不区分大小写）；数字非0为true；其余为默认值 */
    public static boolean parseBoolean(Object value, boolean defValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // intValue truncates first, so 0.5 counts as false.
            return ((Number) value).intValue() != 0;
        }
        String s = asString(value).trim();
        if ("true".equalsIgnoreCase(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s)) {
            return false;
        }
        try {
            // Numeric text: "1" gives true and "0" gives false. Decimal text such as "0.5" fails
            // Integer.parseInt and returns defValue.
            return Integer.parseInt(s) != 0;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** 不带科学计数法、去掉末尾0的小数串，如2500.0为"2500" */
    public static String toPlainString(double value) {
        // BigDecimal.valueOf goes through the double's shortest string form, so 0.1 stays 0.1, and
        // 1E+3 prints as 1000.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** 结果码转成回调游戏用的字符串 */
    public static String convertCode(int code) {
        return String.valueOf(code);
    }

    /** 请求参数编码：UTF-8文本转为不换行的Base64 */
    public static String encode(String value) {
        // NO_WRAP keeps the output on one line so it can be used as a request parameter.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
