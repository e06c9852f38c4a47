/*
 * Forwards sub-screen LCD calls to a backing service object found at construction: either the
 * system service registered as "SubScreen", or an instance of a class loaded from another
 * installed package's code. Each public method looks up the matching method on serviceClass by
 * reflection and invokes it on serviceObject while holding this instance's lock. Failures become
 * fixed codes: 61448 when the target method itself throws, and 61447 when the method cannot be
 * found or accessed, or is called on a null object. Both fields are static, so a later
 * construction replaces the target for all instances. release first rebuilds its method name from
 * textChars through decodeText.
 */
package com.common.apiutil.lcd;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import support.DecodeState;
import support.MethodCache;

public class SimpleSubLcd {
    /**
     * Counters rewritten at many steps as another counter plus a constant, modulo 128;
     * decodeText's first loop and the constructor's last check branch on the parity of such a sum.
     */
    private static int stateA;
    private static int stateB = 1;
    private static int stateC = 1;
    private static int stateD;
    /**
     * Encoded characters that decodeText maps one by one and then slices by offset and length;
     * release uses offset 0 and length 7, so it reads the whole array.
     */
    private static char[] textChars = {'\ucedd', '\ucee4', '\ucee5', '\ucee5', '\ucee8', '\ucee8', '\uceed'};
    /**
     * Static, so shared by every instance, while each method locks only its own instance; a new
     * constructor call swaps the target under calls already made through other instances.
     */
    private static Object serviceObject;
    private static Class serviceClass;
    /**
     * Starts as the caller's context and is replaced by the service package's context in the
     * installed-service branch.
     */
    private Context mContext;
    
    public SimpleSubLcd(Context context) {
        SystemUtil.releaseReflectionLimit();
        mContext = context;
        // Without the service package, the target is the platform service obtained by name, and
        // the class is resolved by name so that getMethod has a type to search.
        if(!SystemUtil.isInstallServiceApk()){
            try {
                serviceClass = Class.forName("com.common.sdk.subscreen.SubScreenServiceManager");
                // getSystemService returns null for a name the platform does not know; later calls
                // then hit a NullPointerException and return 61447.
                serviceObject = context.getSystemService("SubScreen");
            } catch (ClassNotFoundException e) {
                // the sub screen service manager is not available on this device
            }
        }else {
            try {
                // CONTEXT_INCLUDE_CODE makes the returned context's class loader able to load that
                // package's classes, which loadClass below depends on.
                mContext = SystemUtil.createPackageContext(context, "com.common.service",
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                ClassLoader classLoader = mContext.getClassLoader();
                serviceClass = classLoader.loadClass("com.common.sdk.lcd.SimpleSubLcd");
                Constructor[] constructors = serviceClass.getDeclaredConstructors();
                Constructor constructor = null;
                // picks the first one-argument constructor, otherwise the last one examined
                for(int index = 0; index < constructors.length; ++index) {
                    int counter = stateD + 103;
                    stateC = counter % 128;
                    constructor = constructors[index];
                    // Stops at the first constructor that declares exactly one parameter; if the
                    // array is empty, constructor stays null and newInstance throws the
                    // NullPointerException handled below.
                    if (constructor.getGenericParameterTypes().length == 1) {
                        break;
                    }
                }
                // Passes the caller's original context, not the package context now held in
                // mContext.
                serviceObject = constructor.newInstance(context);
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                // Returns early on any lookup or construction failure; serviceClass may already
                // point at the loaded class while serviceObject keeps its previous value, possibly
                // null.
                return;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return;
            } catch (InvocationTargetException e) {
                return;
            }
            int counter = stateC + 75;
            stateD = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
        }
    }

    /**
     * Returns the service's own int result: 61448 if init throws inside the service, and 61447 if
     * it cannot be found or called, including when serviceObject or the returned Integer is null.
     */
    public int init() {
        // Locks this instance only; instances share serviceObject, so calls made through different
        // instances are not serialized against each other.
        synchronized(this) {
            int result;
            try {
                Method method = serviceClass.getMethod("init");
                result = ((Integer)method.invoke(serviceObject)).intValue();
            } catch (InvocationTargetException e) {
                result = 61448;
            } catch (IllegalAccessException | NoSuchMethodException | NullPointerException e) {
                result = 61447;
            }

            return result;
        }
    }

    public void release() {
        synchronized(this) {
            try {
                // Selects the decoding: all seven characters from offset 0, a left rotation by 2,
                // no reversal, then 13 subtracted from each character.
                byte[] flags = {0, 0, 1, 1, 1, 1, 0};
                int[] params = {0, 7, 13, 2};
                Object[] decoded = new Object[1];
                // decodeText rethrows its failures unchecked; anything other than the four types
                // caught below propagates out of release.
                decodeText(flags, params, false, decoded);
                // getMethod finds a public no-argument method whose name is the decoded string.
                Method method = serviceClass.getMethod(((String) decoded[0]).intern());
                method.invoke(serviceObject);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | NullPointerException e) {
                // release failures are ignored
            }
        }
    }

    /**
     * Same reflection and error-code pattern as init, for the service's show(String).
     */
    public int show(String text) {
        synchronized(this) {
            int result;
            try {
                Method method = serviceClass.getMethod("show", String.class);
                result = ((Integer)method.invoke(serviceObject, text)).intValue();
            } catch (InvocationTargetException e) {
                result = 61448;
            } catch (IllegalAccessException | NoSuchMethodException | NullPointerException e) {
                result = 61447;
            }

            return result;
        }
    }

    /**
     * getMethod matches exact parameter types, so the service must declare show(Bitmap) itself.
     */
    public int show(Bitmap bitmap) {
        synchronized(this) {
            int result;
            try {
                Method method = serviceClass.getMethod("show", Bitmap.class);
                result = ((Integer)method.invoke(serviceObject, bitmap)).intValue();
            } catch (InvocationTargetException e) {
                result = 61448;
            } catch (IllegalAccessException | NoSuchMethodException | NullPointerException e) {
                result = 61447;
            }

            return result;
        }
    }

    /**
     * Integer.TYPE is int.class, so this finds show(Bitmap, int, int); x and y are boxed for
     * invoke and unboxed again by reflection.
     */
    public int show(Bitmap bitmap, int x, int y) {
        synchronized(this) {
            int result;
            try {
                Method method = serviceClass.getMethod("show", Bitmap.class, Integer.TYPE, Integer.TYPE);
                result = ((Integer)method.invoke(serviceObject, bitmap, x, y)).intValue();
            } catch (InvocationTargetException e) {
                result = 61448;
            } catch (IllegalAccessException | NoSuchMethodException | NullPointerException e) {
                result = 61447;
            }

            return result;
        }
    }

    /**
     * Same reflection and error codes, for the service's update(String).
     */
    public int update(String text) {
        synchronized(this) {
            int result;
            try {
                Method method = serviceClass.getMethod("update", String.class);
                result = ((Integer)method.invoke(serviceObject, text)).intValue();
            } catch (InvocationTargetException e) {
                result = 61448;
            } catch (IllegalAccessException | NoSuchMethodException | NullPointerException e) {
                result = 61447;
            }

            return result;
        }
    }

    /**
     * Returns the empty string on any caught failure instead of an error code; a null from the
     * service is passed through as null.
     */
    public String getVersion() {
        synchronized(this) {
            String version;
            try {
                Method method = serviceClass.getMethod("getVersion");
                version = (String)method.invoke(serviceObject);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | NullPointerException e) {
                return "";
            }

            return version;
        }
    }

    /**
     * The error codes 61447 and 61448 come back through the same int as a real height, so the
     * return value alone does not mark a failure.
     */
    public int getScreenHeight() {
        synchronized(this) {
            int result;
            try {
                Method method = serviceClass.getMethod("getScreenHeight");
                result = ((Integer)method.invoke(serviceObject)).intValue();
            } catch (InvocationTargetException e) {
                result = 61448;
            } catch (IllegalAccessException | NoSuchMethodException | NullPointerException e) {
                result = 61447;
            }

            return result;
        }
    }

    /**
     * Mirrors getScreenHeight for the width, with the same error codes.
     */
    public int getScreenWidth() {
        synchronized(this) {
            int result;
            try {
                Method method = serviceClass.getMethod("getScreenWidth");
                result = ((Integer)method.invoke(serviceObject)).intValue();
            } catch (InvocationTargetException e) {
                result = 61448;
            } catch (IllegalAccessException | NoSuchMethodException | NullPointerException e) {
                result = 61447;
            }

            return result;
        }
    }

    // Decodes a slice of textChars into a string stored in result[0].
    private static void decodeText(byte[] flags, int[] params, boolean reverse, Object[] result) {
        // Any throwable inside, checked or not, reaches rethrow at the end, so callers receive the
        // original exception undeclared.
        try {
            DecodeState state = new DecodeState();
            // params holds offset, length, subtract amount and rotation, in that order; offset
            // plus length must fit textChars, and flags needs at least length entries, or
            // arraycopy or indexing throws.
            int offset = params[0];
            int length = params[1];
            int subtract = params[2];
            int rotation = params[3];
            char[] source = textChars;

            if (source != null) {
                int sourceLength = source.length;
                char[] decoded = new char[sourceLength];
                int index = 0;
                // First pass maps source characters through a cached static method; which branch
                // runs depends on the parity of stateB + 9.
                while (index < sourceLength) {
                    int counter = stateB + 9;
                    stateA = counter % 128;
                    if (counter % 2 != 0) {
                        char value;
                        try {
                            Object[] args = {(int) source[index]};
                            // Looks up a cached Method by key and loads it only on a miss; it is
                            // invoked with a null receiver, as a static method taking the char as
                            // an int.
                            Object method = MethodCache.get(-1471693653);
                            if (method == null) {
                                method = MethodCache.load((char) (TextUtils.getCapsMode("", 0, 0) + 61457),
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 17,
                                        TextUtils.indexOf("", "") + 14757, -1543965541, false, "r",
                                        new Class[]{int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Reflection wraps an error thrown by the invoked method in
                            // InvocationTargetException; its cause is rethrown so the underlying
                            // failure surfaces.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = value;
                        index <<= 1;
                        continue;
                    }
                    char value;
                    try {
                        Object[] args = {(int) source[index]};
                        Object method = MethodCache.get(-1471693653);
                        if (method == null) {
                            method = MethodCache.load((char) ((byte) KeyEvent.getModifierMetaStateMask() + 61458),
                                    MotionEvent.axisFromString("") + 18,
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 14757, -1543965541, false, "r",
                                    new Class[]{int.class});
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = value;
                    index++;
                }
                // From here on, source is the mapped copy; textChars itself is never written.
                source = decoded;
            }

            char[] chars = new char[length];
            // Takes length characters starting at offset; for release that is indexes 0 to 6.
            System.arraycopy(source, offset, chars, 0, length);
            // Each character is combined with the previous output character, which is 0 before the
            // first, using one of two cached methods chosen by flags.
            if (flags != null) {
                char[] mixed = new char[length];
                state.payloadLength = 0;
                char previous = '\0';
                while (state.payloadLength < length) {
                    int counter = stateA + 23;
                    stateB = counter % 128;
                    int position = state.payloadLength;
                    char current = chars[state.payloadLength];
                    char value;
                    // With release's flags {0,0,1,1,1,1,0}, positions 2 to 5 use the first method
                    // and positions 0, 1 and 6 use the second.
                    if (flags[state.payloadLength] == 1) {
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = MethodCache.get(-1291300631);
                            if (method == null) {
                                method = MethodCache.load((char) (64065 - TextUtils.indexOf("", '0')),
                                        KeyEvent.getDeadChar(0, 0) + 7, 9270 - Color.blue(0), -1195960103, false,
                                        "q", new Class[]{int.class, int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = MethodCache.get(1117981500);
                            if (method == null) {
                                char first = (char) View.combineMeasuredStates(0, 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = MethodCache.load(first,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 30,
                                        12002 - Color.argb(0, 0, 0, 0), 1226588940, false, "t",
                                        new Class[]{int.class, int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    mixed[position] = value;
                    // previous is read from the output just written, before payloadLength moves
                    // on, so each step chains on the prior result.
                    previous = mixed[state.payloadLength];
                    // advances state.payloadLength
                    try {
                        // The loop ends only once this call has moved state.payloadLength up to
                        // length.
                        Object[] args = {state, state};
                        Object method = MethodCache.get(1514651396);
                        if (method == null) {
                            method = MethodCache.load((char) TextUtils.indexOf("", "", 0, 0),
                                    KeyEvent.normalizeMetaState(0) + 20, KeyEvent.normalizeMetaState(0) + 7698,
                                    1375270708, false, "s", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = mixed;
            }

            // Rotates left: with length 7 and rotation 2, split is 5, copy[0..1] moves to
            // chars[5..6] and copy[2..6] to chars[0..4]. A rotation larger than length makes split
            // negative and arraycopy throws.
            if (rotation > 0) {
                int counter = stateA + 91;
                stateB = counter % 128;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }

            // Reverses the character order; release passes false, so this step is skipped there.
            if (reverse) {
                int counter = stateB + 71;
                stateA = counter % 128;
                char[] reversed = new char[length];
                state.payloadLength = 0;
                while (state.payloadLength < length) {
                    int loopCounter = stateB + 25;
                    stateA = loopCounter % 128;
                    reversed[state.payloadLength] = chars[length - state.payloadLength - 1];
                    state.payloadLength++;
                }
                chars = reversed;
            }

            // Subtracts params[2], the same value as subtract, from every character, so release
            // lowers each one by 13; a char below that wraps around modulo 65536.
            if (subtract > 0) {
                state.payloadLength = 0;
                int counter = stateB + 3;
                stateA = counter % 128;
                while (state.payloadLength < length) {
                    chars[state.payloadLength] = (char) (chars[state.payloadLength] - params[2]);
                    state.payloadLength++;
                }
            }

            result[0] = new String(chars);
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing throw here only lets the compiler see that
            // the method ends.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased at runtime, so a
     * checked throwable leaves without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
