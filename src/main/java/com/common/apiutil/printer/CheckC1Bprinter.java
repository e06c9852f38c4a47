/*
 * Forwards printer checks to an implementation class loaded at runtime from another installed
 * package. init must run first: it loads that class through the package's class loader and creates
 * one instance, kept in shared static fields. Each check method then looks up a no-argument method
 * of the same name by reflection and invokes it on that instance, holding the class lock. The
 * result is cast to the expected type, or null is returned when the call cannot be made.
 */
package com.common.apiutil.printer;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;

public class CheckC1Bprinter {
    /**
     * Set only by init and read by every check method. Both stay null until init has loaded and
     * instantiated the class.
     */
    private static Class printerClass;
    private static Object printerInstance;

    public static void init(Context context) {
        SystemUtil.releaseReflectionLimit();
        try {
            // Load the printer check implementation from the service package's class loader
            Context con = SystemUtil.createPackageContext(context, "com.common.service", 3);
            ClassLoader cl = con.getClassLoader();
            printerClass = cl.loadClass("com.telpo.tps550.api.util.CheckC1Bprinter");
            printerInstance = printerClass.newInstance();
        } catch (PackageManager.NameNotFoundException e) {
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        } catch (NullPointerException e) {
            // Only a NullPointerException propagates to the caller. The other listed failures
            // leave the fields as they were.
            throw e;
        }
    }

    public static byte[] checkVersion() {
        byte[] versions = (byte[]) null;
        // Locking on the class object makes the three check methods run one at a time across
        // threads.
        synchronized (CheckC1Bprinter.class) {
            try {
                // The method is looked up again on every call. Its result must be a byte array, or
                // the cast throws.
                versions = (byte[]) printerClass.getMethod("checkVersion", new Class[0]).invoke(printerInstance, new Object[0]);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
        // Null if init never succeeded or the reflective call failed.
        return versions;
    }

    public static String checkSerialFromFile() {
        String serial = (String) null;
        synchronized (CheckC1Bprinter.class) {
            try {
                // Same reflective pattern as checkVersion, but the result is cast to String.
                serial = (String) printerClass.getMethod("checkSerialFromFile", new Class[0]).invoke(printerInstance, new Object[0]);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
        return serial;
    }

    public static String checkSerialPort() {
        String port = (String) null;
        synchronized (CheckC1Bprinter.class) {
            try {
                // Same reflective pattern, with a String result that is null on failure.
                port = (String) printerClass.getMethod("checkSerialPort", new Class[0]).invoke(printerInstance, new Object[0]);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
        return port;
    }
}
