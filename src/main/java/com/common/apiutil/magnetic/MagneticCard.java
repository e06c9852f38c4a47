/*
 * Reads magnetic stripe cards through one of two back ends, chosen on each call by whether the
 * service package is installed. When it is, calls go by reflection to a class loaded from
 * com.common.service and created by init; when it is not, they go to MagneticCard2. open, close,
 * check and startReading all lock on the class object, so they never overlap, and a check blocking
 * for its timeout holds off a close from another thread. Exceptions thrown inside the service come
 * back wrapped and are re-thrown by throwException as local types.
 */
package com.common.apiutil.magnetic;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.CommonException;
import com.common.apiutil.DeviceAlreadyOpenException;
import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.TimeoutException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MagneticCard {
    /**
     * Set only by init, and only when the service package is installed; otherwise both stay null,
     * which the reflective paths notice through NullPointerException.
     */
    private static Class clazz = null;
    private static Object owner = null;

    public static void init(Context context) {
        SystemUtil.releaseReflectionLimit();
        // Without the service there is nothing to load, and the other methods route to
        // MagneticCard2 instead of these fields.
        if (!SystemUtil.isInstallServiceApk()) {
            return;
        }
        try {
            Context ctx = SystemUtil.createPackageContext(context, "com.common.service",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            ClassLoader cl = ctx.getClassLoader();
            clazz = cl.loadClass("com.telpo.tps550.api.magnetic.MagneticCard");
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException e) {
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
    }

    public static void open(Context context) throws CommonException {
        synchronized (MagneticCard.class) {
            if (!SystemUtil.isInstallServiceApk()) {
                MagneticCard2.open(context);
            } else {
                try {
                    Method method = clazz.getMethod("open", Context.class);
                    method.invoke(owner, context);
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                    // Failures raised by the service method itself reach here wrapped in
                    // InvocationTargetException; throwException re-throws them as local exception
                    // types.
                    throwException(e);
                } catch (NoSuchMethodException e) {
                } catch (NullPointerException e) {
                    // A null class or instance means init was not run or failed; here the caller
                    // is told, whereas close drops the same case.
                    throw new NoClassObjectsException();
                }
            }
        }
    }

    /**
     * Has only a service path: without the service init leaves clazz null, so this ends in
     * NoClassObjectsException.
     */
    @Deprecated
    public static void open() throws CommonException {
        synchronized (MagneticCard.class) {
            try {
                Method method = clazz.getMethod("open");
                method.invoke(owner);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    public static void close() {
        synchronized (MagneticCard.class) {
            // Both branches drop their errors, so close gives the caller no sign of failure.
            if (!SystemUtil.isInstallServiceApk()) {
                try {
                    MagneticCard2.close();
                } catch (CommonException e) {
                }
            } else {
                try {
                    Method method = clazz.getMethod("close");
                    method.invoke(owner);
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                } catch (NoSuchMethodException e) {
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
            }
        }
    }

    /**
     * @return card data, or null if no data could be read
     */
    public static String[] check(int timeout) throws CommonException {
        synchronized (MagneticCard.class) {
            if (!SystemUtil.isInstallServiceApk()) {
                try {
                    // A zero result means data is ready for read; any other value is treated as
                    // the wait having run out.
                    int result = MagneticCard2.check(timeout);
                    if (result != 0) {
                        throw new TimeoutException("Timeout to get magnetic stripe card data!");
                    }
                    return MagneticCard2.read();
                } catch (CommonException e) {
                    return null;
                }
            } else {
                try {
                    Method method = clazz.getMethod("check", int.class);
                    // The cast expects the service to return a String array; an access failure or
                    // missing method falls through to the null below, while errors from the
                    // service are re-thrown.
                    return (String[]) method.invoke(owner, timeout);
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                    throwException(e);
                } catch (NoSuchMethodException e) {
                } catch (NullPointerException e) {
                    throw new NoClassObjectsException();
                }
                return null;
            }
        }
    }

    public static int startReading() {
        synchronized (MagneticCard.class) {
            // Only the service path does any work; without the service this returns 0 at once
            // without calling anything.
            if (SystemUtil.isInstallServiceApk()) {
                try {
                    Method method = clazz.getMethod("startReading");
                    return (int) method.invoke(owner);
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                } catch (NoSuchMethodException e) {
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                // -1 covers every reflective failure, including init not having run.
                return -1;
            }
        }
        return 0;
    }

    // Maps the service's exception, identified by class name, onto the local exception type
    private static void throwException(InvocationTargetException e) throws CommonException {
        // Matching uses the whole toString, which for a standard Throwable is the class name, then
        // ': ' and the message, so message text can match too; the checks run in order, e.g. a
        // target printing as DeviceNotOpenException: closed becomes a local DeviceNotOpenException
        // with message closed.
        if (e.getTargetException().toString().contains("DeviceNotOpenException")) {
            throw new DeviceNotOpenException(e.getTargetException().getMessage());
        } else if (e.getTargetException().toString().contains("InternalErrorException")) {
            throw new InternalErrorException(e.getTargetException().getMessage());
        } else if (e.getTargetException().toString().contains("TimeoutException")) {
            throw new TimeoutException(e.getTargetException().getMessage());
        } else if (e.getTargetException().toString().contains("DeviceAlreadyOpenException")) {
            throw new DeviceAlreadyOpenException(e.getTargetException().getMessage());
        } else {
            // A target whose text contains none of the four names gives a bare CommonException,
            // and its message is lost.
            throw new CommonException();
        }
    }
}
