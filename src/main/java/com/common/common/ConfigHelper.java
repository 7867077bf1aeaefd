/*
 * Reads public static fields by name, through reflection, from two classes that are loaded by
 * name: AdsConstant for the int, boolean and String getters, and PayConstant for the pay string.
 * Once a class loads it is cached in a static field. A missing class is looked up again on every
 * call because its field stays null. Any failure, whether a missing class, a missing field or a
 * wrong type, is caught and logged. The ads getters then return the caller's default; the pay
 * getter also shows a toast and returns strError.
 */
package com.common.common;

import com.common.common.utils.CrashReporter;

import java.util.Locale;

public class ConfigHelper {
    static String payConstantClassName = "com.pay.PayConstant";
    static Class<?> payConstantClass;
    static String adsConstantClassName = "com.adv.core.AdsConstant";
    static Class<?> adsConstantClass;

    public static int getInt(String name, int invalidValue)
    {
        int result = invalidValue;
        try {
            if (adsConstantClass == null)
                adsConstantClass = Class.forName(adsConstantClassName);
            // The argument to get is ignored for static fields.
            Object obj = adsConstantClass.getField(name).get(adsConstantClass);
            // Unboxing throws for a non-Integer or null value. That exception is caught, so
            // invalidValue is returned.
            result = (int) obj;
        }catch (Exception e){
            String err = String.format(Locale.ENGLISH, "AdsConstant不存在%s变量", name);
            UserAppHelper.LogD(ConfigHelper.class.getName(), err);
        }
        return result;
    }

    public static String getPayStringConstant(String name, String defaultValue, String strError)
    {
        String result = defaultValue;
        try {
            if (payConstantClass == null)
                payConstantClass = Class.forName(payConstantClassName);
            Object obj = payConstantClass.getField(name).get(payConstantClass);
            // A null field value is returned as null without error. A non-String value throws and
            // takes the error path below.
            result = (String)obj;
        }catch (Exception e){
            String err = String.format(Locale.ENGLISH, "警告，PayConstant不存在%s变量，此包不能发布！！！", strError);
            String err2 = String.format(Locale.ENGLISH, "PayConstant不存在%s变量", strError);
            CrashReporter.getInstance().showShortToastCurrentApp(err);
            UserAppHelper.LogD(ConfigHelper.class.getName(), err2);
            // On failure the result is strError, the same text used in the toast and the log.
            result = strError;
        }
        return result;
    }

    public static boolean getBoolean(String name, boolean nDefault)
    {
        boolean result = nDefault;
        try {
            if (adsConstantClass == null)
                adsConstantClass = Class.forName(adsConstantClassName);
            Object obj = adsConstantClass.getField(name).get(adsConstantClass);
            result = (boolean) obj;
        }catch (Exception e){
            String err = String.format(Locale.ENGLISH, "AdsConstant不存在%s变量", name);
            UserAppHelper.LogD(ConfigHelper.class.getName(), err);
        }
        return result;
    }

    public static String getString(String name, String nDefault)
    {
        String result = nDefault;
        try {
            if (adsConstantClass == null)
                adsConstantClass = Class.forName(adsConstantClassName);
            Object obj = adsConstantClass.getField(name).get(adsConstantClass);
            result = (String) obj;
        }catch (Exception e){
            String err = String.format(Locale.ENGLISH, "AdsConstant不存在%s变量", name);
            UserAppHelper.LogD(ConfigHelper.class.getName(), err);
        }
        return result;
    }
}
