/*
 * Exposes a static printer API by forwarding each call, through reflection, to an instance of a
 * printer class loaded from another installed package. init must run first: it builds that
 * package's context, loads the class into clazz and creates the single shared instance owner.
 * Every later method looks up the same-named method by its exact parameter types and invokes it on
 * owner. Most wrappers lock on the class object and turn failures into checked exceptions, with
 * throwException mapping the remote exception's text to a typed one. The lenient wrappers instead
 * absorb failures and return a default or nothing.
 */
package com.common.apiutil.printer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.common.apiutil.CommonException;
import com.common.apiutil.DeviceAlreadyOpenException;
import com.common.apiutil.DeviceNotFoundException;
import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.NotSupportYetException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every member is static, so all callers in the process share one loaded class and one instance.
 * The public methods are thin wrappers that differ only in the remote method name, the parameter
 * types and how they treat failure.
 */
public class ThermalPrinter {
    private static final String TAG = "ThermalPrinter";

    /**
     * Class object that init loads through the other package's class loader. It stays null until
     * init succeeds, so any clazz.getMethod call before then throws the NullPointerException that
     * the strict wrappers report as NoClassObjectsException.
     */
    private static Class clazz;
    /**
     * The one instance on which every reflected method is invoked. If init loads the class but
     * cannot instantiate it, clazz is set while this stays null. Method.invoke on a null target
     * for an instance method also throws NullPointerException, so the result is the same
     * NoClassObjectsException.
     */
    private static Object owner;

    /**
     * Values for the align argument of setAlgin, which forwards its int unchanged, so any other
     * int would reach the remote class as well.
     */
    public static final int ALGIN_LEFT = 0;
    public static final int ALGIN_MIDDLE = 1;
    public static final int ALGIN_RIGHT = 2;
    public static final int BARCODE_TYPE_UPCA = 65;
    public static final int BARCODE_TYPE_UPCE = 66;
    public static final int BARCODE_TYPE_EAN13 = 67;
    public static final int BARCODE_TYPE_EAN8 = 68;
    public static final int BARCODE_TYPE_CODE39 = 69;
    public static final int BARCODE_TYPE_ITF = 70;
    public static final int BARCODE_TYPE_CODABAR = 71;
    public static final int BARCODE_TYPE_CODE93 = 72;
    public static final int BARCODE_TYPE_CODE128 = 73;
    public static final int WALK_DOTLINE = 0;
    public static final int WALK_LINE = 1;
    public static final int DIRECTION_FORWORD = 0;
    public static final int DIRECTION_BACK = 1;
    /**
     * Codes for the int that checkStatus returns when the remote call succeeds. checkStatus can
     * also return -1, which lies outside this set.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_NO_PAPER = 1;
    public static final int STATUS_OVER_HEAT = 2;
    public static final int STATUS_OVER_FLOW = 3;
    public static final int STATUS_UNKNOWN = 4;
    public static final int STATUS_BOX_OPEN = 5;
    public static final int STATUS_CUT_WRONG = 6;
    /**
     * Language selectors held as strings. ASCII, gb2312, KSC5601 and Shift-JIS are charset names,
     * but LAOS and the UTF-16BE_ values with a suffix are not standard charset names.
     */
    public static final String ENGLISH = "ASCII";
    public static final String CHINESE = "gb2312";
    public static final String LAOS = "LAOS";
    public static final String KOREAN = "KSC5601";
    public static final String JAPANESE = "Shift-JIS";
    public static final String RUSSIAN = "UTF-16BE_RUSSIAN";
    public static final String THAILAND = "UTF-16BE_Thailand";
    public static final String FRENCH = "UTF-16BE_FRENCH";
    public static final String CAMBODIA = "UTF-16BE_Cambodia";
    public static final String PERSIAN = "UTF-16BE_PERSIAN";

    public static boolean xon = true;
    public static boolean errorStop = false;

    /**
     * Unlike the constants above, these are not final, so any code in the process can reassign
     * them. Passing PAPER_80mm to setPaperWidth sends 576 as its width.
     */
    public static int PAPER_58mm = 384;
    public static int PAPER_80mm = 576;


    /**
     * Must run before any other method. It never throws; it only logs failures, so a failed init
     * shows up later as NoClassObjectsException or as lenient calls that do nothing. It does not
     * take the class lock that the wrappers use, and a repeated successful call replaces both
     * clazz and owner.
     */
    public static void init(Context context) {

        // Runs first so that its effect is in place before the class loading below and before
        // every later getMethod call.
        SystemUtil.releaseReflectionLimit();
        try {
            /*
             * Create instance of the object to support APIs
             */
            Context otherAppsContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            ClassLoader cLoader = otherAppsContext.getClassLoader();
            // The class is loaded by its fully qualified name. If the other package lacks it,
            // ClassNotFoundException is logged and clazz keeps its previous value, null on a first
            // call.
            clazz = cLoader.loadClass("com.telpo.tps550.api.printer.ThermalPrinter");
            // newInstance needs an accessible no-argument constructor. Without one, the exception
            // is logged and owner keeps its previous value, while clazz has already been replaced.
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Log.e(TAG, "init failed", e);
        } catch (NullPointerException e) {
            Log.e(TAG, "init failed", new NoClassObjectsException());
        }
    }

    /**
     * Looks the method up by name and exact parameter list on every call, without caching the
     * Method. It holds the class lock for both the lookup and the call, so locked printer calls
     * from different threads run one at a time.
     */
    public static void start()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                // An empty parameter array selects the no-argument overload of the remote start.
                // The other start overloads are chosen by their own arrays in the same way.
                Method method = clazz.getMethod("start", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                // Both illegal access and a missing method mean the loaded class does not match
                // what this wrapper expects, and both become InternalErrorException.
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside the remote method arrive wrapped. throwException
                // rethrows a typed exception; it returns normally only for a NotEnoughBuffer
                // failure, in which case start finishes without error.
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                // Reached when clazz or owner is null because init was not called or did not
                // succeed.
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Boolean.TYPE is the primitive boolean class, so this finds start(boolean) and not
     * start(Boolean). The autoboxed argument is unboxed again by invoke.
     */
    public static void start(boolean paramBoolean)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("start", new Class[]{Boolean.TYPE});
                method.invoke(owner, new Object[]{paramBoolean});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }


    /**
     * getMethod matches declared parameter types exactly. The remote method must therefore declare
     * a Context parameter; a method declared with a Context subclass would not be found and would
     * give InternalErrorException.
     */
    public static void start(Context context)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("start", new Class[]{Context.class});
                method.invoke(owner, new Object[]{context});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * The argument order in the Object array must follow the Class array, with the Context first
     * and the boolean second.
     */
    public static void start(Context context, boolean paramBoolean)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("start", new Class[]{Context.class, Boolean.TYPE});
                method.invoke(owner, new Object[]{context, paramBoolean});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Sends no arguments. A failure inside the remote power-on comes back through throwException;
     * for example, a target whose text contains DeviceNotFound becomes DeviceNotFoundException.
     */
    public static void printerPowerOn()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printerPowerOn", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Strict like start: a missing class, instance or method raises an exception instead of being
     * ignored.
     */
    public static void reset()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("reset", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Forwarded under its exact name. A loaded class that lacks this method yields
     * InternalErrorException, not a silent skip.
     */
    public static void clearSerialSY581()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("clearSerialSY581", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * lines is boxed to Integer for invoke and unboxed for the remote int parameter. No range
     * check happens here, so zero or negative counts reach the remote class unchanged, and any
     * rejection comes back through throwException.
     */
    public static void walkPaper(int lines)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("walkPaper", new Class[]{int.class});
                method.invoke(owner, new Object[]{lines});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Handles its argument the same way as walkPaper but calls a different remote name, so it
     * works only if the loaded class declares walkPaper681(int).
     */
    public static void walkPaper681(int lines)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("walkPaper681", new Class[]{int.class});
                method.invoke(owner, new Object[]{lines});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Unlike start, this overload declares no exception. The four reflective failures and
     * NullPointerException are all absorbed, so it returns normally even when init never ran or
     * the remote stop threw.
     */
    public static void stop()
    {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("stop", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * Uses the same lenient handling as stop(): a remote failure is not passed to throwException
     * here.
     */
    public static void stop(boolean paramBoolean)
    {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("stop", new Class[]{Boolean.TYPE});
                method.invoke(owner, new Object[]{paramBoolean});

            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * Also lenient; the Context is handed to the remote stop(Context) unchanged.
     */
    public static void stop(Context context)
    {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("stop", new Class[]{Context.class});
                method.invoke(owner, new Object[]{context});
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * The only stop overload that reports failures, handled the same way as the start overloads,
     * so callers must deal with CommonException here.
     */
    public static void stop(Context context, boolean paramBoolean)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("stop", new Class[]{Context.class, Boolean.TYPE});
                method.invoke(owner, new Object[]{context, paramBoolean});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Strict counterpart of printerPowerOn. Unlike the lenient stop overloads, a missing class or
     * instance throws here.
     */
    public static void printerPowerOff()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printerPowerOff", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }

        }
    }

    /**
     * Returns the remote status code, expected to be one of the STATUS_ values.
     */
    public static int checkStatus()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                int i;
                Method method = clazz.getMethod("checkStatus", new Class[]{});
                // The boxed result is cast to Integer and unboxed into i. A null result fails on
                // unboxing with NullPointerException, which the catch below reports as
                // NoClassObjectsException.
                i = (Integer) method.invoke(owner, new Object[]{});

                return i;
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }

            // Reached only when throwException returns without throwing, which happens for a
            // NotEnoughBuffer failure. The caller then sees -1, outside the STATUS_ codes.
            return -1;
        }
    }

    /**
     * Forwards both scale factors in order, xScale first, with no bounds applied in this wrapper.
     */
    public static void enlargeFontSize(int xScale, int yScale)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("enlargeFontSize", new Class[]{int.class, int.class});
                method.invoke(owner, new Object[]{xScale, yScale});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * The size is forwarded as given; any limits are enforced only on the remote side.
     */
    public static void setFontSize(int size)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setFontSize", new Class[]{int.class});
                method.invoke(owner, new Object[]{size});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Passes temperature straight through. A value the remote class rejects comes back as whatever
     * type throwException picks for its text.
     */
    public static void setTem(int temperature)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setTem", new Class[]{int.class});
                method.invoke(owner, new Object[]{temperature});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }

        }
    }

    /**
     * The boolean goes to the remote setHighlight(boolean), with the same strict error handling as
     * the other setters.
     */
    public static void setHighlight(boolean highlight)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setHighlight", new Class[]{boolean.class});
                method.invoke(owner, new Object[]{highlight});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Passes gray unchanged; this wrapper checks no range.
     */
    public static void setGray(int gray)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setGray", new Class[]{int.class});
                method.invoke(owner, new Object[]{gray});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Intended for the ALGIN_ constants. Any int is forwarded as it is.
     */
    public static void setAlgin(int align)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setAlgin", new Class[]{int.class});
                method.invoke(owner, new Object[]{align});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Each wrapper holds the lock only for its own call. A sequence such as setAlgin, addString
     * and printString from one thread can therefore have another thread's calls interleaved
     * between its steps. Because the lock is reentrant, a caller can synchronize on
     * ThermalPrinter.class around the whole sequence.
     */
    public static void addString(String text)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("addString", new Class[]{String.class});
                method.invoke(owner, new Object[]{text});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Only the content string is forwarded; this wrapper passes no barcode type.
     */
    public static void addBarcode(String content)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("addBarcode", new Class[]{String.class});
                method.invoke(owner, new Object[]{content});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }

        }
    }

    /**
     * Takes no arguments; the remote clearString acts on whatever state the shared instance owner
     * holds.
     */
    public static void clearString()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("clearString", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * The two printString overloads are told apart by the Class array: an empty one here, and
     * String.class in the next method.
     */
    public static void printString()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printString", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * The text reference is passed through as is, so a null string reaches the remote
     * printString(String).
     */
    public static void printString(String text)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printString", new Class[]{String.class});
                method.invoke(owner, new Object[]{text});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Strict wrapper with no arguments; a remote FontError failure becomes FontErrorException.
     */
    public static void printStringPersian()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printStringPersian", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }

        }
    }

    /**
     * The three ints are forwarded in the order given; their meaning is defined by the remote
     * method.
     */
    public static void printStringAndWalk(int paramInt1, int paramInt2, int paramInt3)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printStringAndWalk", new Class[]{int.class, int.class, int.class});
                method.invoke(owner, new Object[]{paramInt1, paramInt2, paramInt3});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Forwards lineSpace unchanged under the class lock.
     */
    public static void setLineSpace(int lineSpace)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setLineSpace", new Class[]{int.class});
                method.invoke(owner, new Object[]{lineSpace});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Forwards indent unchanged; an InvalidParameter failure from the remote side becomes
     * IllegalArgumentException.
     */
    public static void setLeftIndent(int indent)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setLeftIndent", new Class[]{int.class});
                method.invoke(owner, new Object[]{indent});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Sends the int first and the Bitmap second. The reference is passed straight through, so a
     * null bitmap reaches the remote method.
     */
    public static void printLogo581Left(int paramInt, Bitmap bitmap)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printLogo581Left", new Class[]{int.class, Bitmap.class});
                method.invoke(owner, new Object[]{paramInt, bitmap});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Returns the Bitmap produced by the remote method, cast from Object. A null result is
     * returned as null, because no unboxing happens for a reference type.
     */
    public static Bitmap toGrayscale(Bitmap source)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Bitmap bitmap;
                Method method = clazz.getMethod("toGrayscale", new Class[]{Bitmap.class});
                bitmap = (Bitmap) method.invoke(owner, new Object[]{source});

                return bitmap;
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }

            // Reached only after a NotEnoughBuffer failure, so callers must be ready for null.
            return null;
        }
    }

    /**
     * char[].class selects the overload that takes a char array. The array is placed in the Object
     * array as a single element, so invoke passes it as one argument.
     */
    public static void printLogo(int paramInt1, int paramInt2, char[] paramArrayOfChar)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printLogo", new Class[]{int.class, int.class, char[].class});
                method.invoke(owner, new Object[]{paramInt1, paramInt2, paramArrayOfChar});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Matches only a remote printLogo declared with exactly one Bitmap parameter.
     */
    public static void printLogo(Bitmap bitmap)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printLogo", new Class[]{Bitmap.class});
                method.invoke(owner, new Object[]{bitmap});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Casts the remote result directly to String. A null result passes through as null.
     */
    public static String getVersion()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("getVersion", new Class[]{});
                return (String) method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }

            // Reached only when throwException returns after a NotEnoughBuffer failure, giving
            // null.
            return null;
        }
    }

    /**
     * getMethod matches parameter order exactly, so this (Bitmap, int) overload is distinct from
     * printLogo581Left's (int, Bitmap).
     */
    public static void printLogo(Bitmap bitmap, int paramInt)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("printLogo", new Class[]{Bitmap.class, int.class});
                method.invoke(owner, new Object[]{bitmap, paramInt});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Both ints are forwarded in order. A remote failure whose text contains BlackBlock becomes
     * BlackBlockNotFoundException through throwException.
     */
    public static void searchMark(int paramInt1, int paramInt2)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("searchMark", new Class[]{int.class, int.class});
                method.invoke(owner, new Object[]{paramInt1, paramInt2});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }

        }
    }

    /**
     * Strict wrapper with no arguments, under the class lock.
     */
    public static void paperCut()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("paperCut", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * A separate remote method from paperCut; a loaded class without it gives
     * InternalErrorException.
     */
    public static void paperCutAll()
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("paperCutAll", new Class[]{});
                method.invoke(owner, new Object[]{});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * The String and byte-array forms of sendCommand are different remote methods, chosen by their
     * parameter types.
     */
    public static void sendCommand(String command)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("sendCommand", new Class[]{String.class});
                method.invoke(owner, new Object[]{command});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * The byte array and the int are forwarded unchanged; this wrapper does not check the int
     * against the array length.
     */
    public static void sendCommand(byte[] paramArrayOfByte, int paramInt)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("sendCommand", new Class[]{byte[].class, int.class});
                method.invoke(owner, new Object[]{paramArrayOfByte, paramInt});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * The boolean reaches the remote setBold(boolean) with strict error handling.
     */
    public static void setBold(boolean bold)
            throws CommonException {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setBold", new Class[]{boolean.class});
                method.invoke(owner, new Object[]{bold});
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * Calls a differently named remote method, setHas80mmUsbPrinter, with false. Every failure is
     * absorbed, so the caller cannot learn whether the flag was actually set.
     */
    public static void init80mmSerialPrinter() {
        synchronized (ThermalPrinter.class) {

            try {
                Method method = clazz.getMethod("setHas80mmUsbPrinter", new Class[]{boolean.class});
                method.invoke(owner, new Object[]{false});
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Returns the remote boolean, or false when the call fails for any caught reason: a remote
     * exception, a missing method, an uninitialized class or a null result. A false result
     * therefore does not tell "no USB printer" apart from "call failed".
     */
    public static boolean init80mmUsbPrinter(Context context) {
        synchronized (ThermalPrinter.class) {

            boolean has80mmUsbPrinter = false;
            try {
                Method method = clazz.getMethod("init80mmUsbPrinter", new Class[]{Context.class});
                // Unboxing a null Boolean throws NullPointerException. The empty catch absorbs it
                // and leaves has80mmUsbPrinter false.
                has80mmUsbPrinter = (Boolean) method.invoke(owner, new Object[]{context});

            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
            }
            return has80mmUsbPrinter;
        }
    }

    /**
     * Runs without the class lock, so it can execute concurrently with the locked wrappers.
     * Illegal access and a missing method are ignored instead of becoming InternalErrorException;
     * only remote failures and a missing class or instance are reported.
     */
    public static void setInverse(boolean inverse)
            throws CommonException {
        try {
            Method method = clazz.getMethod("setInverse", new Class[]{boolean.class});
            method.invoke(owner, new Object[]{inverse});
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
            throwException(e);
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
            throw new NoClassObjectsException();
        }
    }

    /**
     * Integer.TYPE is int.class, so this matches setPaperWidth(int). It is also unlocked and
     * reports nothing, because every failure is absorbed.
     */
    public static void setPaperWidth(int width) {
        try {
            Method method = clazz.getMethod("setPaperWidth", new Class[]{Integer.TYPE});
            method.invoke(owner, new Object[]{width});
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
    }

    /**
     * Returns the remote long, or -1 when a caught failure occurs. The cast to Long requires the
     * remote method to return a long; a boxed Integer would raise ClassCastException, which is not
     * caught. A null result fails on unboxing and also gives -1.
     */
    public static long getPrintCount() {
        try {
            Method method = clazz.getMethod("getPrintCount", new Class[]{});
            return (Long) method.invoke(owner, new Object[]{});
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
        return -1;
    }

    /**
     * Follows the same contract as getPrintCount for a different remote method: unlocked, and -1
     * on any caught failure.
     */
    public static long getPrintTextTime() {
        try {
            Method method = clazz.getMethod("getPrintTextTime", new Class[]{});
            return (Long) method.invoke(owner, new Object[]{});
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
        return -1;
    }

    /**
     * Tests the target exception's toString, which includes its class name and message, against
     * fixed substrings in order, and the first match decides. For example, a target whose text
     * contains both NoPaper and DeviceNotOpen becomes NoPaperException. A plain
     * NullPointerException from the remote method matches no key and becomes CommonException.
     */
    private static void throwException(InvocationTargetException e)
            throws CommonException {

        // The order of these branches matters. DeviceNotFound and DeviceNotOpen are tested before
        // DeviceAlreadyOpen, so reordering them changes which exception a text containing several
        // keys produces.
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
            throw new IllegalArgumentException();
        } else if (e.getTargetException().toString().contains("DeviceNotFound")) {
            throw new DeviceNotFoundException();
        } else if (e.getTargetException().toString().contains("DeviceNotOpen")) {
            throw new DeviceNotOpenException();
        } else if (e.getTargetException().toString().contains("DeviceAlreadyOpen")) {
            throw new DeviceAlreadyOpenException();
        } else if (e.getTargetException().toString().contains("NotEnoughBuffer")) {
            // not reported to the caller
        } else if (e.getTargetException().toString().contains("NotSupportYet")) {
            throw new NotSupportYetException();
        } else if (e.getTargetException().toString().contains("InternalError")) {
            // This is the same type the wrappers throw for their own reflection failures, so
            // callers cannot tell a remote InternalError from a lookup or access failure by type
            // alone.
            throw new InternalErrorException();
        } else if (e.getTargetException().toString().contains("DeviceTransmitData")) {
            throw new DeviceTransmitDataException();
        } else if (e.getTargetException().toString().contains("FontError")) {
            throw new FontErrorException();
        } else {
            // Any text that matches none of the keys ends here, so every path except
            // NotEnoughBuffer throws.
            throw new CommonException();
        }
    }
}
