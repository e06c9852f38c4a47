/*
 * Gives static access to device functions of a separate system service package by loading one of
 * its classes into this process and calling its methods reflectively. init must run first: it
 * lifts hidden-API limits, records whether a given package is installed, then loads the class and
 * keeps the class and one instance in static fields that the proxy methods read. Each proxy looks
 * up a method by name, invokes it on that instance and returns a default (-1, false or null) when
 * nothing was loaded or the call fails. System properties are read and written through
 * android.os.SystemProperties by reflection.
 */
package com.common.apiutil.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.common.apiutil.NoClassObjectsException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemUtil {
    private static final String TAG = "SystemUtil";
    /**
     * Instance of the loaded service class, used as the receiver of every proxied call; null until
     * init succeeds.
     */
    private static Object owner;
    /**
     * Service class loaded by init; while it is null, each proxy's getMethod call throws
     * NullPointerException, which the proxy catches and answers with its default.
     */
    private static Class clazz;
    public static boolean tps650t_is_sy581 = true;
    /**
     * Set only by init and read through isInstallServiceApk(); getDeviceType uses it to choose its
     * fallback.
     */
    private static boolean isInstallServiceApk;

    public static final int PRINTER_HDX = 0;
    public static final int PRINTER_PRT_COMMON = 1;
    public static final int PRINTER_PRT_BAIDU = 2;
    public static final int PRINTER_JX3R02 = 3;
    public static final int PRINTER_JX3R03 = 4;
    public static final int PRINTER_JX2R22 = 5;
    public static final int PRINTER_PT486F08401MB = 6;
    public static final int PRINTER_PT723F08401 = 7;
    public static final int PRINTER_SY581 = 8;
    public static final int PRINTER_80MM_USB_COMMON = 9;

    /**
     * Must be called before any proxy method. The installed check uses the packageName argument,
     * but the class is always loaded from the fixed service package, so the two can name different
     * packages.
     */
    public static void init(Context context, String packageName) {
        // Runs before the class is loaded, so that code from the service package can reach hidden
        // platform APIs on newer Android releases.
        releaseReflectionLimit();
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves packageInfo null and
            // marks the service as not installed.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            isInstallServiceApk = false;
        } else {
            isInstallServiceApk = true;
        }
        try {
            // CONTEXT_INCLUDE_CODE is what lets the returned context's class loader load the
            // package's classes; the helper below rejects a package that is not a system app.
            Context appContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_IGNORE_SECURITY | context.CONTEXT_INCLUDE_CODE);
            ClassLoader cl = appContext.getClassLoader();
            clazz = cl.loadClass(
                    "com.telpo.tps550.api.util.SystemUtil");
            // Needs an accessible no-argument constructor. If loadClass succeeds but this fails,
            // clazz stays set while owner stays null, and later proxied calls then fail and return
            // their defaults.
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException |
                 InstantiationException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
    }

    /**
     * context.createPackageContext(packageName, flags), for the service app whose code is loaded
     * into this process: only an app that came with the system image is taken. A package that
     * was installed later under the same name is reported as not found, so its code never runs.
     */
    public static Context createPackageContext(Context context, String packageName, int flags) throws PackageManager.NameNotFoundException {
        // getApplicationInfo throws NameNotFoundException on its own when the package is absent.
        // When it is present, the FLAG_SYSTEM bit decides whether the context is created.
        if ((context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            throw new PackageManager.NameNotFoundException(packageName + " is not a system app");
        }
        return context.createPackageContext(packageName, flags);
    }

    public static int getDeviceType() {
        // Without the service package this returns the ordinal of the TPS900 constant and makes no
        // reflective call.
        if (!isInstallServiceApk()) return StringUtil.DeviceModelEnum.TPS900.ordinal();
        try {
            Method method = clazz.getMethod("getDeviceType");
            // The result is unboxed to int. A return type other than Integer would throw
            // ClassCastException, which none of these catch clauses handle.
            return (int) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        // Reached only after a failed reflective call.
        return -1;
    }

    public static String getProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the Class object passed as receiver is ignored. Any failure,
            // including a missing class, leaves value as defaultValue.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns the value it was given whether or not the set succeeded, so the result does not
     * confirm that the property changed.
     */
    public static String setProperty(String key, String value) {
        String newValue = value;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("set", String.class, String.class);
            get.invoke(c, key, value);
        } catch (Exception e) {
        }
        return newValue;
    }

    public static String getInternalModel() {
        // An empty string means the property is unset or could not be read.
        return getProperty("ro.internal.model", "");
    }

    public static int getPrinterType() {
        int result = -1;
        try {
            Method method = clazz.getMethod("getPrinterType");
            result = (int) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }

    public static int getPrinter5880() {
        int result = -1;
        try {
            Method method = clazz.getMethod("getPrinter5880");
            result = (int) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }

    public static int checkPrinter581() {
        int result = -1;
        try {
            Method method = clazz.getMethod("checkPrinter581");
            result = (int) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }

    public static int checkPrinter581(Context context) {
        int result = -1;
        try {
            Method method = clazz.getMethod("checkPrinter581", Context.class);
            result = (int) method.invoke(owner, context);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }

    public static void writeTxtToFile(String strcontent, String filePath) {
        // Unlike the other proxies, this one checks for an unloaded class before doing anything
        // and returns without a call.
        if (clazz == null || owner == null) return;
        try {
            Method method = clazz.getMethod("writeTxtToFile", String.class, String.class);
            method.invoke(owner, strcontent, filePath);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
    }

    public static String getFileContent(String filePath) {
        String result = "";
        try {
            Method method = clazz.getMethod("getFileContent", String.class);
            result = (String) method.invoke(owner, filePath);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            // A failed call returns null, not the empty string it started with, so callers can
            // tell failure from an empty file.
            result = null;
        } catch (NullPointerException e) {
            new NoClassObjectsException();
            result = null;
        }
        return result;
    }

    public static String getJarVersion() {
        String result = "";
        try {
            Method method = clazz.getMethod("getJarVersion");
            result = (String) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            result = null;
        } catch (NullPointerException e) {
            new NoClassObjectsException();
            result = null;
        }
        return result;
    }

    public static boolean isInstallServiceApk() {
        return isInstallServiceApk;
    }

    public static void releaseReflectionLimit() {
        // Applies only on API levels above 28. Below that the method does nothing.
        if (Build.VERSION.SDK_INT > 28) {
            try {
                // Class's own forName and getDeclaredMethod are themselves invoked reflectively to
                // reach the VMRuntime methods, not called directly.
                Method forName = Class.class.getDeclaredMethod(
                        "forName", String.class);
                Method getDeclaredMethod = Class.class.getDeclaredMethod(
                        "getDeclaredMethod", String.class, Class[].class);
                Class vmRuntimeClass = (Class) forName.invoke(null, "dalvik.system.VMRuntime");
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                        "getRuntime", null);
                Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                        "setHiddenApiExemptions", new Class[]{String[].class});
                Object vmRuntime = getRuntime.invoke(null);
                // Passes a single-element exemption list to the runtime instance. Any Throwable is
                // swallowed, so on failure the limits stay in place silently.
                setHiddenApiExemptions.invoke(vmRuntime, new Object[]{new String[]{"L"}});
            } catch (Throwable e) {
            }
        }
    }

    public static boolean checkIs80mmCommonPrinter(Context context){
        boolean result=false;
        try {
            Method method = clazz.getMethod("checkIs80mmCommonPrinter",Context.class);
            result = (boolean) method.invoke(owner,context);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | NullPointerException e) {
        }
        return result;
    }

    //iccard reader
    public static final int READER_VPOS3583 = 0;
    public static final int READER_AU9540_GCS = 1;
    public static final int READER_AU9560_GCS = 2;
    public static final int READER_AU9540_GBS = 3;
    public static final int READER_AU9560_GBS = 4;
    public static final int READER_MSR = 5;

    public static int getICCReaderType() {
        // A non-empty property takes priority over the service call. A non-numeric value makes
        // parseInt throw NumberFormatException out of this method.
        String type = getProperty("ro.reader.iccard.type", "");
        if (!type.isEmpty()) {
            return Integer.parseInt(type);
        }
        int result = -1;
        try {
            Method method = clazz.getMethod("getICCReaderType");
            result = (int) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }

    public static int getPrinterSY581Baudrate() {
        // Example: a file holding exactly "SY581_921600" gives 921600. Any other content, or null
        // when the service call fails, keeps 460800.
        int baudrate = 460800;
        // The file is read through the service class, so this depends on init having loaded it.
        String version = getFileContent("/sdcard/tpsdk/printerVersion.txt");
        if (version != null) {
            if (version.equals("SY581_921600")) baudrate = 921600;
            else baudrate = 460800;
        } else baudrate = 460800;
        return baudrate;
    }

    public static int getCpuRate() {
        // The same pattern is used for CPU rate, memory rate and CPU temperature: -1 means the
        // value was not obtained, not that it was measured as -1.
        int result = -1;
        try {
            Method method = clazz.getMethod("getCpuRate");
            result = (int) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }

    public static int getMemRate() {
        int result = -1;
        try {
            Method method = clazz.getMethod("getMemRate");
            result = (int) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }

    public static int getCpuTem() {
        int result = -1;
        try {
            Method method = clazz.getMethod("getCpuTem");
            result = (int) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }
    public static boolean isPN512NFC(){
        // False is returned both when the hardware check says no and when the call cannot be made.
        boolean result = false;
        try {
            Method method = clazz.getMethod("isPN512NFC");
            result = (boolean) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }

    public static String[] getDeviceSupport() {
        // Stays null on failure, so callers must check for null before iterating.
        String[] result = null;
        try {
            Method method = clazz.getMethod("getDeviceSupport");
            result = (String[]) method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return result;
    }
}
