/*
 * Switches a money box on and off through one of two back ends, chosen by whether the service
 * package is installed. init binds the static class and instance either to a power-control system
 * service or to a class loaded from com.common.service. open and close then either call
 * moneyBoxPower with 1 or 0 on the first, or call open and close on the second. Both lock on the
 * class object and return the back end's int result.
 */
package com.common.apiutil.moneybox;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MoneyBox {
    /**
     * Which class these hold depends on the branch init took, so open and close must make the same
     * installed check to look up a method that exists on the bound class.
     */
    private static Class clazz = null;
    private static Object owner = null;

    public static void init(Context context) {
        SystemUtil.releaseReflectionLimit();
        if (!SystemUtil.isInstallServiceApk()) {
            try {
                // The class is found on the app's own class path, and the instance is the system
                // service registered as PowerControl; if no such service exists getSystemService
                // returns null, and later invocations fail with NullPointerException and return
                // -1.
                clazz = Class.forName("com.common.sdk.power.PowerControlServiceManager");
                owner = context.getSystemService("PowerControl");
            } catch (ClassNotFoundException e) {
            }
        } else {
            try {
                Context ctx = SystemUtil.createPackageContext(context, "com.common.service",
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                ClassLoader cl = ctx.getClassLoader();
                clazz = cl.loadClass("com.telpo.tps550.api.moneybox.MoneyBox");
                owner = clazz.newInstance();
            } catch (PackageManager.NameNotFoundException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (InstantiationException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * @return result of the underlying call, or -1 if it could not be made
     */
    public static int open() {
        synchronized (MoneyBox.class) {
            try {
                if (!SystemUtil.isInstallServiceApk()) {
                    // On this path open passes 1 to moneyBoxPower and close passes 0; the returned
                    // Integer is unboxed by the cast.
                    Method method = clazz.getMethod("moneyBoxPower", int.class);
                    return (int) method.invoke(owner, 1);
                } else {
                    Method method = clazz.getMethod("open");
                    return (int) method.invoke(owner);
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                // Reached when init was not run or bound nothing, since getMethod or invoke then
                // meet a null class or instance.
                new NoClassObjectsException();
            }
            return -1;
        }
    }

    /**
     * @return result of the underlying call, or -1 if it could not be made
     */
    public static int close() {
        synchronized (MoneyBox.class) {
            try {
                if (!SystemUtil.isInstallServiceApk()) {
                    Method method = clazz.getMethod("moneyBoxPower", int.class);
                    return (int) method.invoke(owner, 0);
                } else {
                    Method method = clazz.getMethod("close");
                    return (int) method.invoke(owner);
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return -1;
        }
    }


}
