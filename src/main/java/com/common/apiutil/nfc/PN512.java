/*
 * Loads the service's PN512 class by reflection and exposes its readnfc call. The constructor
 * fills static fields shared by every instance, so each new PN512 replaces the remote object for
 * all callers. readnfc, though static, gives null until a constructor has loaded both fields.
 */
package com.common.apiutil.nfc;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;

public class PN512 {
    private static Class remoteClass = null;
    private static Object remoteObject = null;

    /**
     * The package context is a local that is dropped after loading, so only the static class and
     * object survive.
     */
    public PN512(Context context) {
        SystemUtil.releaseReflectionLimit();

        try {
            Context serviceContext;
            serviceContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            remoteClass = serviceContext.getClassLoader().loadClass("com.telpo.tps550.api.nfc.PN512");
            remoteObject = remoteClass.newInstance();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
    }

    /**
     * Read NFC data through the remote service.
     *
     * @return the read data; null for failed.
     */
    public static String readnfc() {
        synchronized (PN512.class) {
            // Both fields are checked up front so that a failed load returns null without any
            // reflection; a null remote result also gives null.
            if (remoteClass == null || remoteObject == null) {
                return null;
            }
            try {
                return (String) remoteClass.getMethod("readnfc").invoke(remoteObject);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return null;
        }
    }

}
