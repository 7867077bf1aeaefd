/*
 * Wraps an object in a java.lang.reflect.Proxy for one interface and forwards every call on that
 * proxy to the object by reflection. The object must therefore have each method of the interface
 * as a public method. Otherwise Method.invoke fails.
 */
package com.common.share;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 动态代理，将接口调用通过反射转发给被包装的对象
 */
public class ShareConfigProxyHandler implements InvocationHandler {
    //需要包装的对象
    private final Object target;

    public ShareConfigProxyHandler(Object sharePlatform) {
        this.target = sharePlatform;
    }

    public <T> Object createProxy(Class<T> clazz) {
        return Proxy.newProxyInstance(
                target.getClass().getClassLoader(),
                new Class<?>[]{clazz},
                this
        );
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // If the target throws, Method.invoke wraps the exception in an InvocationTargetException
        // rather than rethrowing it as it is.
        return method.invoke(target, args);
    }
}
