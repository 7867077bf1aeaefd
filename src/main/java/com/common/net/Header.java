/*
 * Holds an immutable request header as a name and a value, with value-based equals and hashCode so
 * headers can be compared or kept in hash collections.
 */
package com.common.net;

import android.text.TextUtils;

/**
 * 功能介绍 <p/>
 * 描述 请求头<br>
 */

public final class Header {
    // Header
    private final String name;

    private final String value;

    public Header(String name, String value) {

        this.name = name;

        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals( Object o ) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        Header header = (Header) o;
        // 比较name和value
        return TextUtils.equals(name,header.name)
                && TextUtils.equals(value,header.value);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier. For example, name "a" (hash 97) and value "b" (hash 98)
        // give 31*97+98 = 3105.
        int result = name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Header[" + "name=" + name + ","
                + "value=" + value + "]";
    }
}
