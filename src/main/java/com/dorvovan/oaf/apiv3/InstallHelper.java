package com.dorvovan.oaf.apiv3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class InstallHelper {

    /**
     * Calls the hidden PackageManager.deletePackage through reflection. No result is reported, and
     * every failure is silently dropped.
     */
    static void uninstallBackground(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Class<?> clazz1 = Class.forName("android.content.pm.IPackageInstallObserver");
            Class<?> clazz = Class.forName("android.content.pm.PackageManager");
            Object params[] = new Object[3];
            params[0] = packageName;
            params[1] = null;
            params[2] = 0x00000001;
            Method[] methods = clazz.getMethods();
            // Takes the first public method named deletePackage whatever its signature. If its
            // parameters don't fit these three, invoke throws and nothing happens. If no such
            // method exists, the call returns without effect.
            for (int i = 0, len = methods.length; i < len; i++) {
                if ("deletePackage".equals(methods[i].getName())) {
                    Method deletePkgMethod = methods[i];
                    deletePkgMethod.setAccessible(true);
                    deletePkgMethod.invoke(packageManager, params);
                    return;
                }
            }
        } catch (IllegalAccessException e) {
        } catch (IllegalArgumentException e) {
        } catch (InvocationTargetException e) {

        } catch (ClassNotFoundException e) {
        } catch (SecurityException e) {
        }
    }

    /**
     * Returns false for a missing file or a reflection failure. True only means installPackage was
     * invoked; with a null observer, completion is not awaited.
     */
    static boolean silentInstall(Context context, String appPath) {
        File file = new File(appPath);
        if (!file.exists())
            return false;
        Uri uri = Uri.fromFile(file);
        try {
            PackageManager packageManager = context.getPackageManager();
            Class<?> clazz1 = Class.forName("android.content.pm.IPackageInstallObserver");
            Class[] clsArray = new Class[4];
            clsArray[0] = Uri.class;
            clsArray[1] = clazz1;
            clsArray[2] = int.class;
            clsArray[3] = String.class;
            Class<?> clazz = Class.forName("android.content.pm.PackageManager");
            Object[] params = new Object[4];
            params[0] = uri;
            params[1] = null;
            params[2] = 0x00000002;
            params[3] = null;
            // Looked up by the exact (Uri, IPackageInstallObserver, int, String) signature. If it
            // is absent, the result is NoSuchMethodException and false.
            Method installMethod = clazz.getMethod("installPackage", clsArray);
            installMethod.setAccessible(true);
            installMethod.invoke(packageManager, params);
        } catch (IllegalAccessException e) {
            return false;
        } catch (IllegalArgumentException e) {
            return false;
        } catch (InvocationTargetException e) {
            return false;
        } catch (ClassNotFoundException e) {
            return false;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
        return true;
    }

}
