/*
 * Answers whether the current user is age-restricted by asking the registered age provider, and
 * treats a missing provider as not restricted.
 */
package com.jh.utils;

import com.common.route.age.AgeProvider;

import route.registry.RouteRegistry;

/**
 * 是否为受年龄限制（未成年）用户：取年龄组件的结果，没有年龄组件时为否
 */
public class AgeRestrictionUtil {
    public static boolean isAgeRestrictedUser() {
        AgeProvider ageProvider = RouteRegistry.getInstance().getSingleProvider(AgeProvider.class);
        return ageProvider != null && ageProvider.getAgeVaule();
    }
}
