/*
 * Loads a class from the com.common.service package through that package's own class loader and
 * exposes two static calls that invoke its no-argument openQrcode and closeQrcode on one shared
 * instance. A constructor run must succeed before the static calls do anything, and the caught
 * failures are swallowed, so callers get no signal either way.
 */
package com.common.apiutil.decode;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class QrcodePower {

    /**
     * Static and shared by all instances; each successful construction replaces both, and they
     * stay null if none has succeeded.
     */
    private static Class clazz = null;
    private static Object owner = null;

    public QrcodePower(Context mContext){
        SystemUtil.releaseReflectionLimit();
        // Skips loading when SystemUtil.isInstallServiceApk() is false, leaving the static fields
        // as they were.
        if(!SystemUtil.isInstallServiceApk())
            return;
        String CONTEXT = "com.common.service";
        try {
            Context context = SystemUtil.createPackageContext(mContext, CONTEXT, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            ClassLoader cl = context.getClassLoader();
            String ClassName = "com.telpo.tps550.api.qrcode.QrcodePower";
            clazz = cl.loadClass(ClassName);
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        } catch (Exception e1){
        }
    }

    public static void openQrcode() {
        try {
            Method method = clazz.getMethod("openQrcode",(Class<?>[]) null);
            method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
    }

    public static void closeQrcode() {
        try {
            Method method = clazz.getMethod("closeQrcode",(Class<?>[]) null);
            method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
    }

}
