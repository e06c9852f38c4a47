/*
 * Reads and writes Android system properties through reflection on the hidden
 * android.os.SystemProperties class. Each getter looks up the matching get, getBoolean or getInt
 * method, invokes it with the key and a default, and returns null, false or 0 when reflection
 * fails. getCMDBASE in SystemServiceHelper relies on these getters. setProperty reports only
 * whether its reflective call returned without throwing.
 */
package com.dorvovan.oaf.apiv3;

import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Utils {
    /**
     * Passes null as the property default and returns null when any listed reflection step fails.
     */
    public static String getProperty(String key) {
        String value = null;
        Class<?> c=null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // Below Android P the call runs on an instance made through the public no-arg
            // constructor; from P on it uses the Class object. Because get is static, the receiver
            // is ignored in both cases.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Constructor<?> cons = c.getConstructor();
                Object[] param = new Object[]{key, null};
                Object invoker = cons.newInstance();
                value = (String) get.invoke(invoker, param);
            }else {
                Object[] param = new Object[]{key, null};
                value = (String) get.invoke(c, param);
            }
        }catch (ClassNotFoundException e){
        }catch (NoSuchMethodException e){
        }catch (IllegalAccessException e){
        }catch (InvocationTargetException e){
        }catch (InstantiationException e){
        }
        return value;
    }

    /**
     * def is only the property's default inside SystemProperties.get; if reflection fails, this
     * returns null rather than def, and SystemServiceHelper.getCMDBASE treats that as an unknown
     * device.
     */
    public static String getProperty(String key,String def) {
        String value = null;
        Class<?> c=null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class,String.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Constructor<?> cons = c.getConstructor();
                Object[] param = new Object[]{key, def};
                Object invoker = cons.newInstance();
                value = (String) get.invoke(invoker, param);
            }else {
                Object[] param = new Object[]{key, def};
                value = (String) get.invoke(c, param);
            }
        }catch (NoSuchMethodException e){
        }catch (IllegalAccessException e){
        }catch (InvocationTargetException e){
        }catch (InstantiationException e){
        }catch (ClassNotFoundException e){
        }
        return value;
    }

    /**
     * Returns false both when the property is unset and when reflection fails, so the two cases
     * look the same.
     */
    public static boolean getPropertyBoolean(String key) {
        boolean result = false;

        Class<?> c=null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getBoolean", String.class, boolean.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Constructor<?> cons = c.getConstructor();
                Object[] param = new Object[]{key, false};
                Object invoker = cons.newInstance();
                result = (boolean) get.invoke(invoker, param);
            }else {
                Object[] param = new Object[]{key, false};
                result = (boolean) get.invoke(c, param);
            }
        }catch (ClassNotFoundException e){
        }catch (NoSuchMethodException e){
        }catch (IllegalAccessException e){
        }catch (InvocationTargetException e){
        }catch (InstantiationException e){
        }
        return result;
    }

    /**
     * Returns 0 when the property is unset and when reflection fails; getCMDBASE treats any value
     * not above 0 as absent.
     */
    public static int getPropertyInt(String key) {
        int result = 0;
        Class<?> c=null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getInt", String.class, int.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Constructor<?> cons = c.getConstructor();
                Object[] param = new Object[]{key, 0};
                Object invoker = cons.newInstance();
                result = (int) get.invoke(invoker, param);
            } else {
                Object[] param = new Object[]{key, 0};
                result = (int) get.invoke(c, param);
            }

        }catch (ClassNotFoundException e){
        }catch (NoSuchMethodException e){
        }catch (IllegalAccessException e){
        }catch (InvocationTargetException e){
        }catch (InstantiationException e){
        }

        return result;
    }
    /**
     * Looks up the static set(String, String) with getDeclaredMethod and returns true only when
     * the invoke returns without throwing; any exception gives false.
     */
    public static boolean setProperty( String key, String val) {
        //得到SystemProperties的class
        Class<?> SystemProperties = null;
        try {
            SystemProperties = Class.forName("android.os.SystemProperties");
            //设置set函数的参数类型
            Class<?>[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = String.class;
            //得到set函数
            Method SystemPropertiesSet = SystemProperties.getDeclaredMethod("set", typeArgs);
            //参数值
            Object[] valueArgs = new Object[2];
            valueArgs[0] = key;
            valueArgs[1] = val;
            //第一个参数为方法所依赖的实体，对于静态方法而言，可以为空
            //调用set方法
            SystemPropertiesSet.invoke(null, valueArgs);

            return true;
        } catch (Exception e) {
        }
        return false;
    }


}
