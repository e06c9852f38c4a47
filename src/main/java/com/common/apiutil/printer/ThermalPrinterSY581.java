/*
 * Static facade that drives a thermal printer implementation from another installed package,
 * reached only through reflection. init builds a package context, loads the implementation class
 * through that package's class loader, and keeps one instance in the shared clazz and owner
 * fields. Every other method looks up a same-named public method on clazz and invokes it on owner,
 * with all calls serialized on the class object. init must succeed first; until then each call
 * hits a null clazz or owner and returns doing nothing, or returns null where a value is expected.
 * Most failures are swallowed, but selfCheck, checkStatus, walkPaper and cutPaper rethrow the
 * implementation's exception wrapped in a RuntimeException.
 */
package com.common.apiutil.printer;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ThermalPrinterSY581 {

    /**
     * Implementation class loaded by init from the service package; null until init reaches
     * loadClass, and read by every other static method.
     */
    private static Class clazz;
    /**
     * Single instance of clazz that every reflective call targets; null until newInstance in init
     * succeeds.
     */
    private static Object owner;
    public static final int  ALGIN_LEFT   = 0;
    public static final int  ALGIN_MIDDLE = 1;
    public static final int  ALGIN_RIGHT  = 2;

    // Loads the printer implementation from the service package and calls into it by reflection.
    public static void init(Context context) {
        SystemUtil.releaseReflectionLimit();
        try {
            // CONTEXT_INCLUDE_CODE is what lets this context expose a class loader for the other
            // package's code; without it the loadClass call below could not reach the
            // implementation.
            Context c = SystemUtil.createPackageContext(context, "com.common.service",Context.CONTEXT_INCLUDE_CODE|Context.CONTEXT_IGNORE_SECURITY);
            // The class comes from the service package's loader, not this app's. The name must
            // match that package exactly, or init throws with clazz still null.
            clazz = c.getClassLoader().loadClass("com.telpo.tps550.api.printer.ThermalPrinterSY581");
            // Needs an accessible no-argument constructor. clazz is already assigned here, so if
            // instantiation fails clazz holds the new class while owner keeps its previous value,
            // which is null on a first call.
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            // A missing package or class leaves clazz and owner as they were and is thrown to the
            // caller, who may call init again.
            throw new RuntimeException(e);
        } catch (NullPointerException o) {
            // Rethrown unchanged rather than wrapped, so a null along the way, such as a null
            // package context, reaches the caller as a plain NullPointerException.
            throw o;
        }
    }

    public static void selfCheck() {
        // Locks on the class object, the same monitor every method here uses, so only one
        // reflective call reaches the shared owner at a time.
        synchronized (ThermalPrinterSY581.class) {
            try {
                // getMethod is resolved on every call and finds only public methods, inherited
                // ones included; a missing or renamed method lands in NoSuchMethodException and
                // the call quietly returns.
                Method method = clazz.getMethod("selfCheck");
                method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
                return;
            } catch (InvocationTargetException e) {
                // An exception thrown inside the implementation is unwrapped and rethrown as a
                // RuntimeException carrying the original cause, unlike silent methods such as
                // reset.
                throw new RuntimeException(e.getCause());
            } catch (NullPointerException o) {
                // Reached when init never ran or failed: getMethod on a null clazz, or invoke of
                // an instance method with a null owner, both throw NullPointerException, and the
                // method then returns having done nothing.
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static void reset() {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("reset");
                // Every exception, including one thrown by the implementation, is swallowed, so
                // the caller cannot tell whether reset took effect.
                method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] resetCMD() {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("resetCMD");
                // The cast assumes the implementation returns a byte array; any other return type
                // would throw ClassCastException, which none of these catches handle.
                return (byte[]) method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                // null here stands for any failure, from a missing method to an exception inside
                // the implementation, so callers must null-check before using the bytes.
                return null;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void checkStatus() {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("checkStatus");
                method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
                return;
            } catch (InvocationTargetException e) {
                // The wrapper discards any return value, so an exception from the implementation,
                // wrapped and rethrown here, is the only outcome a caller can observe.
                throw new RuntimeException(e.getCause());
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static void clearSerial() {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("clearSerial");
                method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] checkStatusCMD() {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("checkStatusCMD");
                return (byte[]) method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void setLineSpace(int lineSpace) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                // The parameter type is matched exactly, so the implementation must declare
                // primitive int; a method taking Integer would not be found and the call would
                // silently return.
                Method method = clazz.getMethod("setLineSpace",int.class);
                // lineSpace is boxed to Integer for invoke and unboxed by reflection for the int
                // parameter; no range check happens here, so any value is forwarded.
                method.invoke(owner, lineSpace);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] setLineSpaceCMD(int lineSpace) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setLineSpaceCMD",int.class);
                return (byte[]) method.invoke(owner, lineSpace);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void setGray(int gray) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setGray",int.class);
                // As with the other setters, gray is forwarded without validation and the method
                // returns normally even if the implementation rejects it.
                method.invoke(owner, gray);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] setGrayCMD(int gray) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setGrayCMD",int.class);
                return (byte[]) method.invoke(owner, gray);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void setAlign(int align){
        synchronized (ThermalPrinterSY581.class) {
            try {
                // The ALGIN_ constants above give 0, 1 and 2 for align, but nothing here restricts
                // align to those values.
                Method method = clazz.getMethod("setAlign",int.class);
                method.invoke(owner, align);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] setAlignCMD(int align) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setAlignCMD",int.class);
                return (byte[]) method.invoke(owner, align);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static String getVersion() {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("getVersion");
                // The cast assumes a String result; null is returned both on any failure and when
                // init has not run.
                return (String) method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void setTem(int temperature) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setTem", int.class);
                method.invoke(owner, temperature);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            } catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static void setLeftDistance(int distance) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setLeftDistance",int.class);
                method.invoke(owner,distance);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] setLeftDistanceCMD(int distance) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setLeftDistanceCMD",int.class);
                return (byte[]) method.invoke(owner,distance);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void walkPaper(int lines) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                // Exceptions from the implementation propagate wrapped in RuntimeException, so a
                // failed feed is not silent, whereas walkPaperCMD below returns null for the same
                // failure.
                Method method = clazz.getMethod("walkPaper",int.class);
                method.invoke(owner,lines);
            } catch (IllegalAccessException | NoSuchMethodException e) {
                return;
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] walkPaperCMD(int lines) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("walkPaperCMD",int.class);
                return (byte[]) method.invoke(owner,lines);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void cutPaper() {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("cutPaper");
                method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
                return;
            } catch (InvocationTargetException e) {
                // Same policy as walkPaper: lookup and access problems return silently, but an
                // exception inside the implementation's cutPaper reaches the caller.
                throw new RuntimeException(e.getCause());
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static void setFont(int hz) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setFont",int.class);
                method.invoke(owner,hz);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] setFontCMD(int hz) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setFontCMD",int.class);
                return (byte[]) method.invoke(owner,hz);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void setFont(int en, int cn) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                // Looks up the two-int overload by its signature, so it resolves independently of
                // the one-int setFont even though both share a name.
                Method method = clazz.getMethod("setFont",int.class,int.class);
                method.invoke(owner,en,cn);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

    public static byte[] setFontCMD(int en, int cn) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                Method method = clazz.getMethod("setFontCMD",int.class,int.class);
                return (byte[]) method.invoke(owner,en,cn);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return null;
            }
        }
    }

    public static void setInverse(boolean mode) {
        synchronized (ThermalPrinterSY581.class) {
            try {
                // Matched against a primitive boolean parameter; mode is boxed to Boolean for
                // invoke and unboxed again by reflection.
                Method method = clazz.getMethod("setInverse",boolean.class);
                method.invoke(owner,mode);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return;
            }catch (NullPointerException o) {
                new NoClassObjectsException();
                return;
            }
        }
    }

}
