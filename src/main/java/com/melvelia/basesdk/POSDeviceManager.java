/*
 * Obtains one process-wide device manager by loading an implementation class from a jar on disk
 * and exposes one abstract getter per device type. getInstance first reaches the running
 * Application through reflection on ActivityThread. It then gives that context's private "dex"
 * directory to a DexClassLoader as its output directory and instantiates the named class, keeping
 * it only if it subclasses this type. Callers must handle a null result, which getInstance returns
 * until a load succeeds.
 */
package com.melvelia.basesdk;

import android.app.Application;
import android.content.Context;

import com.melvelia.basesdk.device.beeper.BeeperDevice;
import com.melvelia.basesdk.device.emv.EMVDevice;
import com.melvelia.basesdk.device.hsm.HSMDevice;
import com.melvelia.basesdk.device.icc.ICCCardDevice;
import com.melvelia.basesdk.device.led.LedDevice;
import com.melvelia.basesdk.device.msr.MSRDevice;
import com.melvelia.basesdk.device.picc.PICCCardDevice;
import com.melvelia.basesdk.device.pinpad.PINPadDevice;
import com.melvelia.basesdk.device.printer.PrinterDevice;
import com.melvelia.basesdk.device.psam.PSAMDevice;
import com.melvelia.basesdk.device.scanner.ScannerDevice;
import com.melvelia.basesdk.device.serialport.SerialPortDevice;
import com.melvelia.basesdk.device.terminal.TerminalDevice;

import dalvik.system.DexClassLoader;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.lang.reflect.Method;

public abstract class POSDeviceManager {

    /**
     * Jar read by the DexClassLoader in getInstance; DEFAULT_IMPL_CLASSNAME must be a class inside
     * it with a public no-argument constructor, because it is created through newInstance.
     */
    private static final String LOAD_JAR_PATH = "/data/basesdk/basesdkimpl.jar";
    private static final String DEFAULT_IMPL_CLASSNAME = "com.melvelia.basesdk_link.POSDeviceManagerImpl";

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile POSDeviceManager sInstance;

    /**
     * Returns the current ActivityThread through reflection, or null after logging if any
     * reflective step throws.
     */
    private static Object getActivityThread() {
        Object activityThread = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentActivityThread");
            method.setAccessible(true);
            activityThread = method.invoke(null);
        } catch (Exception e) {
            SentryLogcatAdapter.e("basesdk", "error to get currentActivityThread");
        }

        return activityThread;
    }

    /**
     * When getActivityThread returns null, the getClass call throws a NullPointerException that
     * the catch turns into a null result, so no failure escapes this method.
     */
    private static Context getCurrentApplicationContext() {
        Object activityThread = getActivityThread();
        Object app = null;
        Method m = null;
        try {
            m = activityThread.getClass().getMethod("getApplication");
            app = m.invoke(activityThread);
        } catch (Exception e) {
            return null;
        }
        if (app != null && app instanceof  Application) {
            try {
                Application application = (Application) app;
                return application.getApplicationContext();
            }
            catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Double-checked locking: the second check inside the lock stops two threads from each loading
     * the jar. A null sInstance is never cached as a failure, so every later call tries the whole
     * load again.
     */
    public static POSDeviceManager getInstance() {
        if (sInstance == null) {
            synchronized (POSDeviceManager.class) {
                if (sInstance != null) {
                    return sInstance;
                }
                try {

                    Context context = getCurrentApplicationContext();
                    if (context == null) {
                        return null;
                    }
                    // getDir creates the directory when it is missing, so the first load needs no
                    // setup step.
                    File dexCacheDir = context.getDir("dex", Context.MODE_PRIVATE);
                    // Parent is this class's own loader, so the loaded class resolves
                    // POSDeviceManager through it, and the instanceof check below can match.
                    DexClassLoader dexClassLoader =
                            new DexClassLoader(LOAD_JAR_PATH, dexCacheDir.getAbsolutePath(),
                                    null, POSDeviceManager.class.getClassLoader());

                    Class<?> c = dexClassLoader.loadClass(DEFAULT_IMPL_CLASSNAME);
                    Object impl = c.newInstance();
                    // A class that does not subclass POSDeviceManager is dropped without a log
                    // entry, and getInstance returns null.
                    if (impl instanceof POSDeviceManager) {
                        sInstance = (POSDeviceManager) impl;
                    }

                } catch (Exception e) {
                    SentryLogcatAdapter.e("POSDeviceManager", "can not find " + DEFAULT_IMPL_CLASSNAME + " form System ClassPath");
                }
            }
        }

        return sInstance;
    }

    /**
     * Each getter is implemented by the loaded class; none of them is reached unless getInstance
     * returned non-null.
     */
    public abstract LedDevice getLedDevice();

    public abstract BeeperDevice getBeeperDevice();

    public abstract PrinterDevice getPrinterDevice();

    public abstract ICCCardDevice getICCCardDevice();

    public abstract PICCCardDevice getPICCCardDevice();

    public abstract PSAMDevice getPSAMDevice();

    public abstract MSRDevice getMsrDevice();

    public abstract EMVDevice getEmvDevice();

    public abstract ScannerDevice getScannerDevice();

    public abstract PINPadDevice getPINPadDevice();

    public abstract HSMDevice getHSMDevice();

    public abstract TerminalDevice getTerminalDevice();

    public abstract SerialPortDevice getSerialPortDevice();
}
