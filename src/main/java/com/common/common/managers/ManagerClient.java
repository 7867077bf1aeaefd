/*
 * Service locator that maps an interface to one cached implementation. registerManager builds the
 * implementation by class name through reflection and stores it wrapped in a dynamic proxy routed
 * through CommonInvocationHandler. On a cache miss, getManager loads the class named after the
 * interface plus "Test" and caches that bare instance. Both methods share managerCache under its
 * own lock, so a later registerManager replaces the fallback for later lookups.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口管理器
 * 未注册实现类时，使用接口名加 Test 后缀的类作为默认实现
 */
@Keep
public class ManagerClient {
    public static final String TAG = "COM-Client";
    /**
     * Keyed by interface Class; values are either proxies from registerManager or raw fallback
     * instances from getManager.
     */
    private static final Map<Class<?>, Object> managerCache = new HashMap<>();

    public static <T> void registerManager(Class<T> clazz, String dlsClass) {
        LogUtil.logDev(dlsClass + "正在注册");
        // Checked before anything is built, because Proxy.newProxyInstance accepts only
        // interfaces.
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("clazz must be interface");
        }
        synchronized (managerCache) {
            Object dlsObject = newInstance(dlsClass);
            // newInstance returns null when the class is absent or lacks a public no-arg
            // constructor; any existing cache entry is then left untouched.
            if (dlsObject != null) {
                InvocationHandler invocationHandler = new CommonInvocationHandler(dlsObject);
                ClassLoader loader = clazz.getClassLoader();
                Object proxy = Proxy.newProxyInstance(loader, new Class[]{clazz}, invocationHandler);
                managerCache.put(clazz, proxy);
                LogUtil.log(TAG, dlsClass + "注册成功");
            } else {
                LogUtil.log(TAG, dlsClass + "没有配置");
            }
        }
    }

    public static <T> T getManager(Class<T> clazz) {
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("clazz must be interface");
        }
        synchronized (managerCache) {
            Object proxy = managerCache.get(clazz);
            if (proxy == null) {
                // For example, com.common.common.managers.SetupManager resolves to
                // com.common.common.managers.SetupManagerTest.
                String className = clazz.getName() + "Test";
                proxy = newInstance(className);
                LogUtil.log(TAG, clazz.getName() + "的实现类还未注册或者没有被打入");
                if (proxy != null) {
                    managerCache.put(clazz, proxy);
                } else
                    throw new IllegalArgumentException(clazz.getName() + " miss Test class");
            }
            // Unchecked cast; the proxy implements clazz, and the fallback is assumed to.
            return (T) proxy;
        }
    }

    public static <T> void unregisterManager(Class<T> clazz) {
        managerCache.remove(clazz);
    }

    /**
     * Any failure, including a missing class, no public no-arg constructor or a throwing
     * constructor, is logged and turned into null.
     */
    private static Object newInstance(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Constructor constructor = clazz.getConstructor();
            return constructor.newInstance();
        } catch (Exception ignored) {
            LogUtil.log(TAG, className + "没有配置 newInstance");
            return null;
        }
    }
}
