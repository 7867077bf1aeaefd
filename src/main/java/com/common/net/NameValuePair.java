/*
 * Holds one request parameter as a name and a value. Two pairs are equal when both strings match,
 * with TextUtils.equals treating null as equal only to null.
 */
package com.common.net;

import android.text.TextUtils;

/**
 * 功能介绍 <p/>
 * 描述 参数基类,参数对象不能被外面用户直接创建<br>
 */

public final class NameValuePair{
    private String name;
    private String value;

    public NameValuePair(String name, String value){
        this.name = name;
        this.value = value;
    }

    public String getName(){
        return name;
    }

    public String getValue(){
        return value;
    }

    @Override
    public boolean equals(Object o){
        if (o == null || !(o instanceof  NameValuePair)) {
            return false;
        }

        NameValuePair nVP = (NameValuePair) o;
        if (nVP == null) {
            return false;
        }

        // Both value and name must match; either differing gives false.
        if (TextUtils.equals(nVP.getValue(), this.getValue())
                && TextUtils.equals(nVP.getName(), this.getName())) {
            return true;
        } else {
            return false;
        }
    }
}
