/*
 * Forwards hardware control calls to a class loaded at runtime from the com.common.service
 * package, so callers can use that package's code without linking against it. init builds a
 * package context for that package, loads the target class through its class loader and creates
 * one instance of it. The class and the instance are kept in two static fields that every
 * forwarding method shares. Each forwarding method looks up the public method of the same name and
 * parameter types, then invokes it on the shared instance while holding the class lock. Failures
 * never reach the caller from the forwarding methods: boolean methods return false and int methods
 * return -1, so init must have succeeded before any forwarding call does useful work.
 */
package com.common.apiutil.fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;

/**
 * Forwards every call by reflection to the FingerPrint class loaded from the
 * com.common.service package.
 */
public class FingerPrint {
    /**
     * Receives every forwarded call; stays null if init was never called or if the class could not
     * be loaded or instantiated.
     */
    private static Object owner;
    /**
     * The class loaded through the service package's class loader; forwarding methods resolve
     * their target method on it by name on every call, with nothing cached.
     */
    private static Class clazz;

    /**
     * Loads the service's FingerPrint class and creates the instance that receives the calls.
     *
     * @param context caller's context.
     */
    public static void init(Context context) {
        // Called before any reflective work, so the loadClass, newInstance and getMethod calls
        // below all run after it.
        SystemUtil.releaseReflectionLimit();
        Context ctx = null;
        try {
            // CONTEXT_INCLUDE_CODE is what lets the returned context's class loader load the
            // service package's classes; without it the loadClass call below could not find the
            // target class.
            ctx = SystemUtil.createPackageContext(context, "com.common.service",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            ClassLoader cl1 = ctx.getClassLoader();
            // A lookup failure here is caught and dropped, which leaves clazz null. Every later
            // forwarding call then takes its NullPointerException path and returns its default
            // value.
            clazz = cl1.loadClass("com.telpo.tps550.api.fingerprint.FingerPrint");
            // newInstance needs an accessible no-argument constructor. If it fails, clazz is set
            // but owner stays null, and Method.invoke on an instance method with a null target
            // then throws NullPointerException, so calls still return defaults.
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException
                | ClassNotFoundException
                | IllegalAccessException
                | InstantiationException ignored) {
        } catch (NullPointerException e) {
            // This is the only failure that init reports, wrapped in an IllegalStateException; for
            // example, a null package context fails at getClassLoader. A missing package, class or
            // constructor returns silently instead.
            throw new IllegalStateException(new NoClassObjectsException());
        }
    }

    /**
     * Controls the fingerprint module power.
     *
     * @return the service's result, or false if the call could not be made
     */
    public static boolean fingerPrintPower(int on_off) {
        // Every forwarding method locks on FingerPrint.class, so calls into the one shared
        // instance run one at a time across threads.
        synchronized (FingerPrint.class) {
            // This is the value returned on every failure path, because the assignment below never
            // completes when anything in it throws.
            boolean res = false;
            try {
                // getMethod matches exact parameter types, so int.class only finds a target
                // declared with a primitive int. invoke boxes the argument, and the cast unboxes
                // the Boolean that comes back. For fingerPrintPower(1), the call becomes
                // invoke(owner, Integer.valueOf(1)), and a true returned by the target comes back
                // as true.
                res = (boolean) clazz.getMethod("fingerPrintPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                // InvocationTargetException wraps whatever the target method itself threw. So an
                // exception inside the service gives the same false as a method that does not
                // exist.
                return res;
            } catch (NullPointerException e) {
                // Reached when clazz is null because init did not load it, when owner is null, or
                // when the target returns null and unboxing in the cast fails. In each case the
                // caller only sees false.
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Same lookup-and-invoke pattern as fingerPrintPower, forwarding on_off unchanged to
     * UHFPower(int) and returning its boolean.
     */
    public static boolean UHFPower(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("UHFPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to IrisPower(int); as everywhere here, a false result does not tell the caller
     * whether the target refused or the call never reached it.
     */
    public static boolean IrisPower(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("IrisPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to fingerPrintPowerSPI(int); the target must declare a primitive int parameter,
     * because an Integer parameter would make getMethod throw NoSuchMethodException and the call
     * would return false.
     */
    public static boolean fingerPrintPowerSPI(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("fingerPrintPowerSPI", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to digitalTube(int) on the shared instance, under the same class lock as every
     * other forwarding call.
     */
    public static boolean digitalTube(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("digitalTube", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to fingericPower(int); the method is looked up again on each call, so a target
     * added or removed in the loaded class is seen at the next call.
     */
    public static boolean fingericPower(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("fingericPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to usbPort(int) and returns its boolean, or false on any failure.
     */
    public static boolean usbPort(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("usbPort", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to idcardPower(int), with the same failure handling as the other boolean
     * forwarders.
     */
    public static boolean idcardPower(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("idcardPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to iccardPower(int) and returns the target's boolean unchanged.
     */
    public static boolean iccardPower(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("iccardPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to psamSwitch(int); a result of false covers both a refusal by the target and any
     * reflective failure.
     */
    public static boolean psamSwitch(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("psamSwitch", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Takes no arguments, so getMethod gets only the name and invoke gets only the instance. The
     * boxed Integer result is unboxed by the cast.
     */
    public static int rfidRead() {
        synchronized (FingerPrint.class) {
            // Int-returning forwarders use -1 as their failure value. A -1 returned by the target
            // itself looks the same to the caller.
            int res = -1;
            try {
                res = (int) clazz.getMethod("rfidRead").invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to printerPower(int) and returns its boolean, or false on failure.
     */
    public static boolean printerPower(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("printerPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to psamPower(int), following the same pattern as the other single-int boolean
     * methods.
     */
    public static boolean psamPower(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("psamPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to setCamPower360C(int) and returns its boolean.
     */
    public static boolean setCamPower360C(int on_off) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("setCamPower360C", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Both int parameters are matched in order, so the target must be declared as (int, int). For
     * test_power(1, 2), the target receives onoff=1 and which=2, and its int result is returned.
     */
    public static int test_power(int onoff, int which) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("test_power", int.class, int.class).invoke(owner, onoff, which);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards type and onoff in that order to TPS550BLedControl(int, int); swapping them here
     * would change what the target receives without any error.
     */
    public static int TPS550BLedControl(int type, int onoff) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("TPS550BLedControl", int.class, int.class).invoke(owner, type, onoff);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to TPS711LedControl(int, int) with the same argument order, returning -1 on
     * failure.
     */
    public static int TPS711LedControl(int type, int onoff) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("TPS711LedControl", int.class, int.class).invoke(owner, type, onoff);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to C1B80mmPrinterPowerControl(int) and returns its int result.
     */
    public static int C1B80mmPrinterPowerControl(int onoff) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("C1B80mmPrinterPowerControl", int.class).invoke(owner, onoff);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards status unchanged to TPS732lockControl(int).
     */
    public static int TPS732lockControl(int status) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("TPS732lockControl", int.class).invoke(owner, status);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards type then on_off to tps980DoubleCamPower(int, int).
     */
    public static int tps980DoubleCamPower(int type, int on_off) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("tps980DoubleCamPower", int.class, int.class).invoke(owner, type, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to money_box(int) and returns its int, or -1.
     */
    public static int money_box(int on_off) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("money_box", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to fingerprintIccPower450P(int); like the other int forwarders, it never throws to
     * the caller.
     */
    public static int fingerprintIccPower450P(int on_off) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("fingerprintIccPower450P", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to usb_control(int), which is a separate target from the boolean usbPort above.
     */
    public static int usb_control(int on_off) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("usb_control", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to fingerprintPower450P(int), the int-returning counterpart resolved independently
     * of fingerPrintPower.
     */
    public static int fingerprintPower450P(int on_off) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("fingerprintPower450P", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to rs485_tps530a(int) and returns its int result.
     */
    public static int rs485_tps530a(int on_off) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("rs485_tps530a", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards to rk3399proUsbPower(int) and returns its int result.
     */
    public static int rk3399proUsbPower(int on_off) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("rk3399proUsbPower", int.class).invoke(owner, on_off);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards type then onoff to TPS560LedControl(int, int).
     */
    public static int TPS560LedControl(int type, int onoff) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("TPS560LedControl", int.class, int.class).invoke(owner, type,onoff);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards type then status to TPM315ioControl(int, int).
     */
    public static int TPM315ioControl(int type, int status) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("TPM315ioControl", int.class, int.class).invoke(owner, type,status);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards type then status to c10ioctl(int, int).
     */
    public static int c10ioctl(int type, int status) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("c10ioctl", int.class, int.class).invoke(owner, type,status);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Returns whatever int c10GetVoltage(int) produces for the given type, or -1 when the call
     * fails.
     */
    public static int c10GetVoltage(int type) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("c10GetVoltage", int.class).invoke(owner, type);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Returns the int result of c10GetADCVoltage(int), or -1 when the call fails.
     */
    public static int c10GetADCVoltage(int type) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("c10GetADCVoltage", int.class).invoke(owner, type);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Returns the int result of c10GetIOstatus(int), or -1 when the call fails.
     */
    public static int c10GetIOstatus(int type) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("c10GetIOstatus", int.class).invoke(owner, type);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    public static int c10ReadDeviceSN(byte[] id) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                // Wrapping id in an Object array passes the array itself as the single argument.
                // The target receives the caller's array reference, so any writes it makes to that
                // array are visible to the caller after return.
                res = (int) clazz.getMethod("c10ReadDeviceSN", byte[].class).invoke(owner, new Object[]{id});
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    public static int c10WriteDeviceSN(String id) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                // A null id passes through invoke as a null argument; whatever the target does
                // with it decides the result.
                res = (int) clazz.getMethod("c10WriteDeviceSN", String.class).invoke(owner, id);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    public static int c10ReadOffsetTelpo(int type, byte[] offset) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                // Because byte[] is not an Object[], invoke treats offset as a single varargs
                // element. The target therefore gets the caller's array reference, not a copy.
                res = (int) clazz.getMethod("c10ReadOffsetTelpo", int.class, byte[].class).invoke(owner, type, offset);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    public static int c10WriteOffsetTelpo(int type, String offset) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                // Forwards type and the offset string in order to a target declared as (int,
                // String).
                res = (int) clazz.getMethod("c10WriteOffsetTelpo", int.class, String.class).invoke(owner, type, offset);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards index then mode to TPS537psamReset(int, int).
     */
    public static int TPS537psamReset(int index, int mode){
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("TPS537psamReset", int.class, int.class).invoke(owner, index, mode);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards mode to TPS537nfcReset(int).
     */
    public static int TPS537nfcReset(int mode){
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("TPS537nfcReset", int.class).invoke(owner, mode);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards mode then i to TPS537digital(int, int).
     */
    public static int TPS537digital(int mode, int i){
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                res = (int) clazz.getMethod("TPS537digital", int.class, int.class).invoke(owner, mode, i);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    public static int TPS537setLedLight(int color, String seatmcu,int R){
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                // All three arguments go in declaration order, so the target must be declared as
                // (int, String, int). A null seatmcu is passed through unchanged.
                res = (int) clazz.getMethod("TPS537setLedLight", int.class, String.class,int.class).invoke(owner, color, seatmcu,R);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards type to fanPower(int) and returns its boolean, or false on failure.
     */
    public static boolean fanPower(int type) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("fanPower", int.class).invoke(owner, type);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    /**
     * Forwards type to encryptPower(int) and returns its boolean, or false on failure.
     */
    public static boolean encryptPower(int type) {
        synchronized (FingerPrint.class) {
            boolean res = false;
            try {
                res = (boolean) clazz.getMethod("encryptPower", int.class).invoke(owner, type);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }

    public static int rk3399_rs485_status(int on_off, int arg) {
        synchronized (FingerPrint.class) {
            int res = -1;
            try {
                // Forwards on_off then arg to rk3399_rs485_status(int, int); like every method
                // here, it returns -1 if init never loaded the class.
                res = (int) clazz.getMethod("rk3399_rs485_status", int.class, int.class).invoke(owner, on_off, arg);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return res;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return res;
            }
            return res;
        }
    }
}
