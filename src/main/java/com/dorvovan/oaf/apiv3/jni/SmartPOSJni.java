/*
 * Singleton that loads two native libraries when the class initializes, before any caller can
 * obtain the single eagerly created instance.
 */
package com.dorvovan.oaf.apiv3.jni;

public class SmartPOSJni {

    private static SmartPOSJni ourInstance = new SmartPOSJni();

    static {
        System.loadLibrary("o722fc");
        System.loadLibrary("H6555b");
    }

    private SmartPOSJni() {
    }

    /**
     * 获取类实例
     *
     * @return 返回SmartPOSJni实例
     */
    public static SmartPOSJni getInstance() {
        return ourInstance;
    }
}
