/*
 * Forwards thermal-printer operations to a system service obtained through
 * Context.getSystemService("ThermalPrinter"), calling public methods of a
 * ThermalPrinterServiceManager class that is located by name at run time, so this class has no
 * compile-time link to it. Each method looks up the class, the service and the Method again on
 * every call. The only state kept is the Context and a lazily built EscPos object used by
 * EscPosCommandExe. Reflection failures usually become InternalErrorException, and an exception
 * raised inside the service is rethrown through throwException, which chooses a local exception
 * type from the service exception's text. Most methods are synchronized on this instance, so calls
 * made through one instance run one at a time.
 */
package com.common.apiutil.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.common.apiutil.CommonException;
import com.common.apiutil.DeviceAlreadyOpenException;
import com.common.apiutil.DeviceNotFoundException;
import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.NotSupportYetException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds no printer state of its own; printer settings such as font size, alignment and gray live
 * in the service, so they are shared by anything else that uses the same service.
 */
public class NewUsbThermalPrinter {
    /**
     * None of these constants is read inside this class; the ints given to setAlgin,
     * printStringAndWalk and similar methods are passed on unchanged, without any range check
     * here.
     */
    public static final int ALGIN_LEFT = 0;
    public static final int ALGIN_MIDDLE = 1;
    public static final int ALGIN_RIGHT = 2;

    public static final int DIRECTION_FORWORD = 0;
    public static final int DIRECTION_BACK = 1;

    /**
     * checkStatus returns the service's int as it is and does not map it onto these values.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_NO_PAPER = 1;
    public static final int STATUS_OVER_HEAT = 2;
    public static final int STATUS_OVER_FLOW = 3;
    public static final int STATUS_UNKNOWN = 4;

    public static final int WALK_DOTLINE = 0;
    public static final int WALK_LINE = 1;

    /**
     * Set once by the constructor and used by every call to fetch the service; a null Context
     * makes the first printer call fail with a NullPointerException.
     */
    private Context mContext = null;
    /**
     * Cached EscPos instance, built on the first successful EscPosCommandExe call and reused after
     * that; it stays null if construction fails, so the next call tries again.
     */
    private Object EscPos;

    public NewUsbThermalPrinter(Context context) {
        // Runs before any reflective call on this instance; every later method depends on
        // reflection to reach the service.
        SystemUtil.releaseReflectionLimit();
        mContext = context;
    }

    /**
     * Opens the printer by calling the service's no-argument start, after first requesting
     * hidden-API exemptions on newer platforms; the authlevel argument is not passed on.
     */
    synchronized public void start(int authlevel) throws CommonException {
        // True only for API level 29 and above; on 28 and below the exemption step is skipped
        // entirely and the service is called directly.
        if (Build.VERSION.SDK_INT > 28) {
            try {
                // Fetches forName and getDeclaredMethod as Method objects and then calls them
                // reflectively, so that the lookups of dalvik.system.VMRuntime and its members are
                // made through Class's own methods rather than directly from this class.
                Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
                Class vmRuntimeClass = (Class) forName.invoke(null, new Object[]{"dalvik.system.VMRuntime"});
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"getRuntime", null});
                Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"setHiddenApiExemptions", new Class[]{String[].class}});
                // Obtains the runtime singleton and passes it a one-entry array of signature
                // prefixes; the exemption covers hidden members whose signatures start with that
                // prefix. Any failure in this chain, including one raised inside the runtime,
                // becomes a plain CommonException before the service is touched.
                setHiddenApiExemptions.invoke(getRuntime.invoke(null, new Object[0]), new Object[]{new String[]{"L"}});
            } catch (Throwable e) {
                throw new CommonException();
            }
        }

        Class<?> cls = null;
        Method method = null;

        try {
            // Missing class means the service library is absent on this device; the caller sees
            // InternalErrorException rather than ClassNotFoundException.
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        // If no service is registered under this name, service is null. Invoking an instance method
        // on a null receiver throws NullPointerException, which none of the catch blocks here
        // handle.
        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            // getMethod finds only public methods, including inherited ones; a missing or
            // non-public start becomes InternalErrorException.
            method = cls.getMethod("start");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // Reflection is called on whatever object getSystemService returned; if that object is
            // not an instance of the looked-up class, invoke raises IllegalArgumentException,
            // which becomes InternalErrorException.
            method.invoke(service);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            // Always throws, so start never returns normally after the service raises an error.
            throwException(e);
        }
    }

    /**
     * Same flow as start(int), but resolves the service's start overload that takes one String and
     * forwards strName to it unchanged.
     */
    synchronized public void start(String strName) throws CommonException {
        if (Build.VERSION.SDK_INT > 28) {
            try {
                Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
                Class vmRuntimeClass = (Class) forName.invoke(null, new Object[]{"dalvik.system.VMRuntime"});
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"getRuntime", null});
                Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"setHiddenApiExemptions", new Class[]{String[].class}});
                setHiddenApiExemptions.invoke(getRuntime.invoke(null, new Object[0]), new Object[]{new String[]{"L"}});
            } catch (Throwable e) {
                throw new CommonException();
            }
        }

        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            // The parameter list must match exactly; a service offering only start() would make
            // this lookup fail with InternalErrorException.
            method = cls.getMethod("start", new Class[]{String.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, new Object[]{strName});
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Unlike start and reset, this method skips the hidden-API exemption step, so on newer
     * platforms it relies on an earlier start or reset having already made that request in the
     * same process.
     */
    synchronized public void setPrintAuthLevel(int authlevel, String strPasswd) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setPrintAuthLevel", new Class[]{int.class, String.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // The int is boxed into an Integer here and unboxed again by reflection to match the
            // int parameter; strPasswd may be null and is forwarded as null.
            method.invoke(service, authlevel, strPasswd);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Same sequence as start(): exemption step on API 29 and above, then the service's no-argument
     * reset.
     */
    synchronized public void reset() throws CommonException {
        if (Build.VERSION.SDK_INT > 28) {
            try {
                Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
                Class vmRuntimeClass = (Class) forName.invoke(null, new Object[]{"dalvik.system.VMRuntime"});
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"getRuntime", null});
                Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"setHiddenApiExemptions", new Class[]{String[].class}});
                setHiddenApiExemptions.invoke(getRuntime.invoke(null, new Object[0]), new Object[]{new String[]{"L"}});
            } catch (Throwable e) {
                throw new CommonException();
            }
        }

        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("reset");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Passes step to the service's walkPaper unchanged; no sign or range check is made here.
     */
    synchronized public void walkPaper(int step) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("walkPaper", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, step);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Unlike the other methods, stop reports nothing: every failure, from the exemption step to an
     * error inside the service, makes it return quietly, which lets it be called during cleanup
     * without a try block.
     */
    synchronized public void stop() {
        Class<?> cls = null;
        Method method = null;

        // Same exemption request as start, but here a failure is ignored and the method goes on to
        // call the service.
        if (Build.VERSION.SDK_INT > 28) {
            try {
                Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
                Class vmRuntimeClass = (Class) forName.invoke(null, new Object[]{"dalvik.system.VMRuntime"});
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"getRuntime", null});
                Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"setHiddenApiExemptions", new Class[]{String[].class}});
                setHiddenApiExemptions.invoke(getRuntime.invoke(null, new Object[0]), new Object[]{new String[]{"L"}});
            } catch (Throwable e) {
            }
        }

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            // Without the service class there is nothing to stop, so the method just returns.
            return;
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("stop");
        } catch (NoSuchMethodException e) {
            return;
        }

        try {
            method.invoke(service);
        } catch (IllegalArgumentException e) {
            return;
        } catch (IllegalAccessException e) {
            return;
        } catch (InvocationTargetException e) {
            // Errors raised by the service's stop are not passed to throwException and are
            // dropped.
            return;
        }
    }

    /**
     * Returns the service's status int unchanged.
     */
    synchronized public int checkStatus() throws CommonException {
        Class<?> cls = null;
        // Only a placeholder to satisfy definite assignment; every path that skips the assignment
        // below throws, so 0 is returned only when the service itself returns 0.
        int value = 0;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("checkStatus");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // The result is unboxed from the Integer that reflection returns for the service's int
            // return value.
            value = ((Integer) method.invoke(service)).intValue();
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }

        return value;
    }

    /**
     * Forwards both zoom factors in the order xzoom, yzoom, matching the service's (int, int)
     * signature.
     */
    synchronized public void enlargeFontSize(int xzoom, int yzoom) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            // Both parameter types are int, so the lookup matches a method taking two ints and
            // nothing else.
            method = cls.getMethod("enlargeFontSize", new Class[]{int.class, int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, xzoom, yzoom);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Forwards value to the service's setFontSize unchanged; setTextSize below resolves a
     * different service method with the same shape.
     */
    synchronized public void setFontSize(int value) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setFontSize", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, value);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Error handling differs from most methods: a service exception is not mapped by name.
     */
    synchronized public void setTextSize(int value) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setTextSize", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, value);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            // Only CommonException from the service is passed on; others are ignored
            Exception targetException = (Exception) e.getTargetException();
            // A target that is not already a CommonException ends the method normally, so the
            // caller cannot tell the setting failed.
            if (targetException instanceof CommonException) {
                throw (CommonException) targetException;
            }
        }
    }

    /**
     * Uses the same narrowed error handling as setTextSize.
     */
    synchronized public void setUnderline(boolean value) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setUnderline", new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, value);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            // Unlike throwException, no mapping by name happens; only a target that is already a
            // CommonException reaches the caller.
            Exception targetException = (Exception) e.getTargetException();
            if (targetException instanceof CommonException) {
                throw (CommonException) targetException;
            }
        }
    }

    /**
     * Forwards the mono-space flag; error handling matches setUnderline, not the throwException
     * path used by setHighlight.
     */
    synchronized public void setMonoSpace(boolean flag) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setMonoSpace", new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, flag);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            // A non-CommonException target is dropped and the method returns normally.
            Exception targetException = (Exception) e.getTargetException();
            if (targetException instanceof CommonException) {
                throw (CommonException) targetException;
            }
        }
    }

    /**
     * Unlike setUnderline and setMonoSpace, every service exception goes through throwException
     * here.
     */
    synchronized public void setHighlight(boolean flag) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setHighlight", new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, flag);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Forwards value to the service's setGray; the range of accepted values is decided by the
     * service.
     */
    synchronized public void setGray(int value) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setGray", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, value);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Resolves the service method under the same spelling as this method, setAlgin, so renaming
     * either side breaks the lookup.
     */
    synchronized public void setAlgin(int align) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setAlgin", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, align);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Adds text to the service's pending content; nothing is printed until printString or
     * printStringAndWalk is called.
     */
    synchronized public void addString(String message) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("addString", new Class[]{String.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // A null message is forwarded as null and handled, or rejected, by the service.
            method.invoke(service, message);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Like addString but with a leading offset; the service signature is (int, String), so the
     * argument order here must stay offset, message.
     */
    synchronized public void addStringOffset(int offset, String message) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("addStringOffset",
                    new Class[]{int.class, String.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, offset, message);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Calls the service's endLine with no arguments; its effect on pending content is defined by
     * the service.
     */
    synchronized public void endLine() throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("endLine");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Calls the service's clearString; failures are reported through throwException like the other
     * content calls.
     */
    synchronized public void clearString() throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("clearString");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Calls the service's printString; paper, heat and timeout errors from the service arrive here
     * as the matching local exceptions via throwException.
     */
    synchronized public void printString() throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("printString");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Prints and then moves the paper; walkbase, direction and length are passed in that order to
     * a service method taking three ints.
     */
    synchronized public void printStringAndWalk(int walkbase, int direction, int length) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            // All three parameter types are int, so the lookup matches only the three-int
            // overload.
            method = cls.getMethod("printStringAndWalk", new Class[]{int.class,
                    int.class, int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, walkbase, direction, length);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Forwards space to the service's setLineSpace unchanged.
     */
    synchronized public void setLineSpace(int space) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setLineSpace", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, space);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Forwards indent to the service's setLeftIndent unchanged.
     */
    synchronized public void setLeftIndent(int indent) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setLeftIndent", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, indent);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Passes the Bitmap reference and the diffuse flag straight to the service; no scaling or
     * conversion happens in this class.
     */
    synchronized public void printLogo(Bitmap bMap, boolean diffuse) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("printLogo", new Class[]{Bitmap.class, boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, bMap, diffuse);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Reads the service's version string, doing the hidden-API exemption step first on API 29 and
     * above like start and reset.
     */
    synchronized public String getVersion() throws CommonException {
        // Placeholder only; every path that skips the assignment throws, so the result is whatever
        // the service returned.
        String version = null;
        Class<?> cls = null;
        Method method = null;

        if (Build.VERSION.SDK_INT > 28) {
            try {
                Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
                Class vmRuntimeClass = (Class) forName.invoke(null, new Object[]{"dalvik.system.VMRuntime"});
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"getRuntime", null});
                Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, new Object[]{"setHiddenApiExemptions", new Class[]{String[].class}});
                setHiddenApiExemptions.invoke(getRuntime.invoke(null, new Object[0]), new Object[]{new String[]{"L"}});
            } catch (Throwable e) {
                throw new CommonException();
            }
        }

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("getVersion");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // The cast assumes the service's getVersion returns a String.
            version = (String) method.invoke(service);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }

        return version;
    }

    /**
     * Exposes two parameters but resolves a three-int service method, filling the first argument
     * itself.
     */
    synchronized public void searchMark(int mode, int offset) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("searchMark", new Class[]{int.class, int.class, int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // The leading 0 is a fixed first argument; mode and offset follow it in that order.
            method.invoke(service, 0, mode, offset);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Calls the service's paperCut with no arguments.
     */
    synchronized public void paperCut() throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("paperCut");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Forwards bFlag to the service's setBold.
     */
    synchronized public void setBold(boolean bFlag) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setBold", new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, bFlag);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Not synchronized, so it can run at the same time as another call on this instance; it keeps
     * no state of its own, so the only shared object is the service.
     */
    public int measureText(String text) throws CommonException {
        Class<?> cls = null;
        // Never returned as -1: every path that skips the assignment below throws, so the result
        // is always the service's own value.
        int value = -1;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("measureText", new Class[]{String.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // Unboxes the service's int width result; for example, if the service reports 120 for
            // a string, 120 is returned.
            value = ((Integer) method.invoke(service, text)).intValue();
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }

        return value;
    }

    /**
     * The public name differs from the service method it calls: it resolves setAutoBreak, not
     * autoBreakSet.
     */
    synchronized public void autoBreakSet(boolean flag) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            // The lookup string is the service's name, so this line must change if the service
            // renames setAutoBreak.
            method = cls.getMethod("setAutoBreak", new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, flag);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Resolves the service method setTripleHeight, spelled differently from this method's own
     * name.
     */
    synchronized public void setThripleHeight(boolean flag) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setTripleHeight",
                    new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, flag);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Convenience overload that calls the four-argument printLogoRaw with flag set to false; the
     * nested call on this same lock works because Java monitors are re-entrant.
     */
    synchronized public void printLogoRaw(byte[] data, int width, int height)
            throws CommonException {
        printLogoRaw(data, width, height, false);
    }

    /**
     * Passes the raw byte array, its width and height, and the flag to the service unchanged; no
     * check is made here that the array length fits width and height.
     */
    synchronized public void printLogoRaw(byte[] data, int width, int height,
                                          boolean flag) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("printLogoRaw", new Class[]{byte[].class, int.class, int.class, boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // Autoboxing turns width, height and flag into wrapper objects, which reflection
            // unboxes to match the (byte[], int, int, boolean) signature.
            method.invoke(service, data, width, height, flag);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Sends a raw command to an EscPos object instead of the system service; the method declares
     * no exceptions, so callers get no report of failure.
     */
    synchronized public void EscPosCommandExe(byte[] command) {
        Class<?> EscPosClass = null;
        Constructor constructor = null;
        Method method = null;

        try {
            // Looks up a separate EscPos class rather than the service manager used everywhere
            // else; if it is absent the method returns without doing anything.
            EscPosClass = Class
                    .forName("com.common.sdk.thermalprinter.escpos.EscPos");
        } catch (ClassNotFoundException e) {
            try {
                throw new InternalErrorException();
            } catch (InternalErrorException e1) {
            }
            return;
        }

        try {
            // EscPos is built with a Context, and this instance's mContext is the one passed in.
            constructor = EscPosClass.getConstructor(Context.class);
        } catch (NoSuchMethodException e) {
            constructor = null;
            return;
        }

        // The null check makes construction happen once per instance; every later call reuses the
        // same EscPos object.
        if (EscPos == null) {
            try {
                // If the constructor throws, EscPos stays null and the method returns, so the next
                // call attempts construction again.
                EscPos = constructor.newInstance(mContext);
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException |
                     InvocationTargetException e) {
                return;
            }
        }

        try {
            // The method is looked up on every call even though the instance is cached.
            method = EscPosClass.getMethod("EscPosCommandExe", byte[].class);
        } catch (NoSuchMethodException e) {
            try {
                throw new InternalErrorException();
            } catch (InternalErrorException e1) {
            }
        }

        try {
            // The command array is wrapped in an Object array so reflection passes it as one
            // byte[] argument instead of spreading it as varargs.
            method.invoke(EscPos, new Object[]{command});
        } catch (IllegalArgumentException e) {
            try {
                throw new InternalErrorException();
            } catch (InternalErrorException e1) {
            }
        } catch (IllegalAccessException e) {
            try {
                throw new InternalErrorException();
            } catch (InternalErrorException e1) {
            }
        } catch (InvocationTargetException e) {
            // Errors from the command are swallowed here
            Exception targetException = (Exception) e.getTargetException();
            if (targetException instanceof CommonException) {
                try {
                    throw (CommonException) targetException;
                } catch (CommonException e1) {
                }
            }
        }
    }

    /**
     * Turns the service's automatic gray adjustment on or off; isAutoAdjGray reads the current
     * setting back.
     */
    synchronized public void setAutoAdjGray(boolean flag)
            throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setAutoAdjGray",
                    new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, flag);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Returns the service's current automatic gray setting, as set through setAutoAdjGray or
     * otherwise.
     */
    synchronized public boolean isAutoAdjGray() throws CommonException {
        Class<?> cls = null;
        // Placeholder only; every path that skips the assignment below throws.
        boolean flag = false;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("isAutoAdjGray");
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // Unboxes the Boolean returned by reflection into the primitive flag.
            flag = (Boolean) method.invoke(service);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }

        return flag;
    }

    /**
     * Not synchronized, unlike most methods here, so it can run concurrently with another call on
     * the same instance.
     */
    public void setItalic(boolean flag) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class
                    .forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            // Resolves the service's setItalic(boolean); a missing method becomes
            // InternalErrorException.
            method = cls.getMethod("setItalic", new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            method.invoke(service, flag);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Forwards value to the service's setAlgorithm.
     */
    synchronized public void setAlgorithm(int value) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getMethod("setAlgorithm", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // Any exception raised inside the service is ignored here, so the method returns
            // normally even when the service rejects the value.
            method.invoke(service, value);
        } catch (IllegalArgumentException e) {
            throw new InternalErrorException();
        } catch (IllegalAccessException e) {
            throw new InternalErrorException();
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Forwards four parallel inputs to the service: text per column, width per column, alignment
     * per column and the spacing between columns; no length check across the arrays is made here.
     */
    synchronized public void printColumnsString(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, int spacing) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            // The signature must match exactly: String[], int[], int[], int.
            method = cls.getMethod("printColumnsString",
                    new Class[]{String[].class, int[].class, int[].class, int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // IllegalArgumentException and IllegalAccessException are ignored here rather than
            // turned into InternalErrorException as in most methods; only service exceptions reach
            // the caller.
            method.invoke(service, colsTextArr, colsWidthArr, colsAlign, spacing);
        } catch (IllegalArgumentException | IllegalAccessException e) {
        } catch (InvocationTargetException e) {
            throwException(e);
        }

        try {
            method.invoke(service);
        } catch (IllegalArgumentException | IllegalAccessException e) {
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Unlike most methods, uses getDeclaredMethod, which finds methods declared in the class
     * itself at any visibility but not inherited ones.
     */
    synchronized public void addBox(int value) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            // No setAccessible call follows, so if addBox is not public, invoke raises
            // IllegalAccessException, which the catch below ignores.
            method = cls.getDeclaredMethod("addBox", new Class[]{int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // Only service exceptions reach the caller; reflection access and argument errors end
            // the method quietly.
            method.invoke(service, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    /**
     * Same inputs as printColumnsString but resolves addColumnsString with getDeclaredMethod, so
     * it finds only a method declared directly on the service manager class.
     */
    synchronized public void addColumnsString(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, int spacing) throws CommonException {
        Class<?> cls = null;
        Method method = null;

        try {
            cls = Class.forName("com.common.sdk.thermalprinter.ThermalPrinterServiceManager");
        } catch (ClassNotFoundException e) {
            throw new InternalErrorException();
        }

        Object service = mContext.getSystemService("ThermalPrinter");

        try {
            method = cls.getDeclaredMethod("addColumnsString",
                    new Class[]{String[].class, int[].class, int[].class, int.class});
        } catch (NoSuchMethodException e) {
            throw new InternalErrorException();
        }

        try {
            // Argument order must stay text, widths, alignments, spacing to match the declared
            // parameter types.
            method.invoke(service, colsTextArr, colsWidthArr, colsAlign, spacing);
        } catch (IllegalAccessException | IllegalArgumentException e) {
        } catch (InvocationTargetException e) {
            throwException(e);
        }
    }

    // Maps the service's exception by its name onto the local exception types
    private void throwException(InvocationTargetException e) throws CommonException {
        // Checks the target's toString, which holds its class name and message, so a word in
        // either one triggers a match. The first test that matches wins: a target whose text holds
        // both "NoPaper" and "Timeout" becomes NoPaperException. The method always throws, which
        // is why callers need no code after calling it.
        if (e.getTargetException().toString().contains("NoPaper")) {
            throw new NoPaperException();
        } else if (e.getTargetException().toString().contains("OverHeat")) {
            throw new OverHeatException();
        } else if (e.getTargetException().toString().contains("BlackBlock")) {
            throw new BlackBlockNotFoundException();
        } else if (e.getTargetException().toString().contains("LowPower")) {
            throw new LowPowerException();
        } else if (e.getTargetException().toString().contains("Timeout")) {
            throw new TimeoutException();
        } else if (e.getTargetException().toString().contains("InvalidParameter")) {
            // This branch throws an unchecked IllegalArgumentException; since it is raised from
            // inside a caller's catch block, that caller's own catch for IllegalArgumentException
            // does not catch it, and it reaches the caller's caller unchanged.
            throw new IllegalArgumentException();
        } else if (e.getTargetException().toString().contains("DeviceNotFound")) {
            throw new DeviceNotFoundException();
        } else if (e.getTargetException().toString().contains("DeviceNotOpen")) {
            throw new DeviceNotOpenException();
        } else if (e.getTargetException().toString().contains("DeviceAlreadyOpen")) {
            throw new DeviceAlreadyOpenException();
        } else if (e.getTargetException().toString().contains("NotSupportYet")) {
            throw new NotSupportYetException();
        } else if (e.getTargetException().toString().contains("InternalError")) {
            throw new InternalErrorException();
        } else if (e.getTargetException().toString().contains("DeviceTransmitData")) {
            throw new DeviceTransmitDataException();
        } else if (e.getTargetException().toString().contains("FontError")) {
            throw new FontErrorException();
        }
        // Reached only when none of the words above appears; the caller then gets a plain
        // CommonException with no detail from the original target.
        throw new CommonException();
    }
}
