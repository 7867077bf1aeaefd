/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.common.common.utils;

public interface ResultCallback<T> {
    void onResult(T t);
}
