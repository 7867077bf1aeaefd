/*
 * Forwards every call made on a dynamic proxy to one target object by reflection, so interface
 * calls reach the registered implementation.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ManagerClient 代理：把接口调用转给注册的实现类
 */
@Keep
public class CommonInvocationHandler implements InvocationHandler {
    private final Object target;

    public CommonInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // The target must be an instance of the method's declaring interface. Otherwise
            // Method.invoke throws IllegalArgumentException, which is not caught here.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Reflection wraps anything the target throws in InvocationTargetException; rethrowing
            // the cause lets callers catch the implementation's own exception type.
            throw e.getCause();
        }
    }
}
