/*
 * Forwards LED price-display commands to a class loaded at run time from the com.common.service
 * package. init resolves that class through the package's class loader and keeps one instance of
 * it in the two static fields. Every other method looks up its same-named method by reflection on
 * each call and invokes it on that instance. init must run first: until it succeeds the fields are
 * null, so each call hits a NullPointerException that is caught, leaving void methods doing
 * nothing and int methods returning -1.
 */
package com.common.apiutil.ledscreen;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LedScreenUtil {
    /**
     * The loaded class and its instance are shared by all static methods; both stay null if any
     * step of init fails, since init catches every failure it expects.
     */
    private static Class clazz = null;
    private static Object owner = null;

    /**
     * Index codes for switchCharacter, which passes its argument on unchecked, so values outside 0
     * to 4 reach the service as given.
     */
    public static final int character_none_bright = 0;
    public static final int character_unit_price = 1;
    public static final int character_total_price = 2;
    public static final int character_collect_bill = 3;
    public static final int character_give_change = 4;


    public static void init(Context context) {
        SystemUtil.releaseReflectionLimit();
        try {
            // CONTEXT_INCLUDE_CODE makes the returned context carry the other package's code, so
            // its class loader can load the service class; a missing package ends in the
            // NameNotFoundException catch with both fields left null.
            Context ctx = SystemUtil.createPackageContext(context, "com.common.service",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            ClassLoader cl = ctx.getClassLoader();
            clazz = cl.loadClass("com.common.sdk.ledscreen.LedScreenUtil");
            // newInstance needs an accessible no-argument constructor; init returns nothing, so a
            // failure here only shows up later as -1 or a call that does nothing.
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException e) {
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
    }

    public static void openLedScreen(String port) {
        try {
            // The method is looked up again on every call rather than cached; a name or signature
            // mismatch ends in NoSuchMethodException and nothing is sent.
            Method method = clazz.getMethod("openLedScreen", String.class);
            method.invoke(owner, port);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
    }

    public static void switchCharacter(int index) {
        try {
            Method method = clazz.getMethod("switchCharacter", int.class);
            method.invoke(owner, index);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
    }

    public static int showInputMoney(String inputMoney) {
        try {
            Method method = clazz.getMethod("showInputMoney", String.class);
            // The cast unboxes the returned Integer; a null result throws NullPointerException,
            // which the catch below turns into -1 like any other failure.
            return (int) method.invoke(owner, inputMoney);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
        // -1 is the only failure signal, so a service call that itself returns -1 cannot be told
        // apart from a failed lookup.
        return -1;
    }

    public static void clearAll() {
        try {
            Method method = clazz.getMethod("clearAll");
            method.invoke(owner);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
    }

    public static void reset() {
        try {
            Method method = clazz.getMethod("reset");
            method.invoke(owner);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
    }

    public static int modifyBaud(String baudStr) {
        try {
            Method method = clazz.getMethod("modifyBaud", String.class);
            return (int) method.invoke(owner, baudStr);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
        return -1;
    }

    /**
     * Unlike clearAll and reset, this passes back the service's int result.
     */
    public static int closeLedScreen() {
        try {
            Method method = clazz.getMethod("closeLedScreen");
            return (int) method.invoke(owner);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
        return -1;
    }

}
