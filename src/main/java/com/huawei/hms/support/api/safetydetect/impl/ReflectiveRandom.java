/*
 * Fills a new byte array of the requested length by invoking a byte-array method of
 * java.util.Random on an object obtained by reflection. generateRandomBytes asks decode for a
 * class name and a static method name and calls that method to get the object. If that call fails
 * with NoSuchAlgorithmException, it tries a second static method that takes one String. decode
 * builds each name from encodedChars and decodeKey through helpers resolved from MethodTable.
 */
package com.huawei.hms.support.api.safetydetect.impl;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import internal.LoopState;
import internal.MethodTable;

public class ReflectiveRandom {

    private static final String TAG = "";

    /**
     * decodeKey and encodedChars are set only by initStatics, which the static block runs before
     * any decode call.
     */
    private static long decodeKey;

    private static char[] encodedChars;

    static {
        initStatics();
    }

    /**
     * Returns the filled buffer on success. NoSuchAlgorithmException or another Exception in the
     * fallback or fill stage yields a zero-length array, and other failures are rethrown
     * unchanged. A zero length still goes through every reflective call.
     */
    public static byte[] generateRandomBytes(int length) {
        try {
            byte[] bytes = new byte[length];
            Object random;
            try {
                char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                float maxVolume = AudioTrack.getMaxVolume();
                // The offset is 1 minus the sign of the maximum volume, so a positive maximum
                // gives 1 - 1 = 0.
                int classOffset = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int classLength = 26 - TextUtils.indexOf("", "", 0, 0);
                Object[] className = new Object[1];
                decode(classKey, classOffset, classLength, className);
                Class<?> randomClass = Class.forName((String) className[0]);
                char methodKey = (char) KeyEvent.normalizeMetaState(0);
                int methodOffset = 26 - (ViewConfiguration.getScrollBarSize() >> 8);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The length is 18 minus the sign of the process CPU time, so it is 17 once any
                // CPU time has been used.
                int methodLength = 18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                Object[] methodName = new Object[1];
                decode(methodKey, methodOffset, methodLength, methodName);
                // The decoded method is looked up with no parameters and invoked statically; its
                // result is the object whose method fills the buffer.
                random = randomClass.getMethod((String) methodName[0], null).invoke(null, null);
            } catch (Throwable th) {
                // Only a NoSuchAlgorithmException cause is absorbed here, leaving random null so
                // the fallback runs; any other cause escapes to the outer catch.
                random = null;
                try {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                } catch (NoSuchAlgorithmException ignored) {
                }
            }
            try {
                // Falls back to a factory method taking a single string argument
                if (random == null) {
                    // This branch is also reached when the first static method returned null
                    // instead of throwing.
                    try {
                        Object[] factoryArgs = {""};
                        char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int classOffset = Color.blue(0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int classLength = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 26;
                        Object[] className = new Object[1];
                        decode(classKey, classOffset, classLength, className);
                        Class<?> randomClass = Class.forName((String) className[0]);
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char methodKey = (char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1);
                        int methodOffset = TextUtils.indexOf("", "", 0) + 43;
                        int methodLength = ExpandableListView.getPackedPositionGroup(0L) + 11;
                        Object[] methodName = new Object[1];
                        decode(methodKey, methodOffset, methodLength, methodName);
                        random = randomClass.getMethod((String) methodName[0], String.class).invoke(null, factoryArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                try {
                    // The array passed to the invoked method is the one returned, so any filling
                    // must happen in place.
                    Object[] fillArgs = {bytes};
                    char methodKey = (char) (TextUtils.indexOf("", "", 0, 0) + 23640);
                    int methodOffset = 54 - Color.green(0);
                    float minVolume = AudioTrack.getMinVolume();
                    // With the minimum volume at 0.0, the length is 9 - 0 = 9.
                    int methodLength = 9 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    Object[] methodName = new Object[1];
                    decode(methodKey, methodOffset, methodLength, methodName);
                    // The method is taken from java.util.Random. If random is null or not a
                    // Random, invoke throws, and that ends in the zero-length result.
                    Random.class.getMethod((String) methodName[0], byte[].class).invoke(random, fillArgs);
                    return bytes;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (NoSuchAlgorithmException e) {
            } catch (Exception e) {
                e.getMessage();
            }
            // Reached only after a caught failure, since success returns inside the fill block.
            return new byte[0];
        } catch (Throwable th) {
            // Errors and other non-Exception throwables, along with any cause other than
            // NoSuchAlgorithmException from the first lookup, are rethrown unchecked.
            throw sneakyThrow(th);
        }
    }

    /**
     * Sets the two fields decode depends on; it is called from the static initializer.
     */
    static void initStatics() {
        encodedChars = new char[]{};
        decodeKey = 1106251180744999220L;
    }

    // Decodes a run of encodedChars into a string stored in out[0]
    private static void decode(char key, int offset, int length, Object[] out) {
        try {
            // LoopState's dataLength serves as the index in both passes and is advanced only
            // through the resolved step helper.
            LoopState state = new LoopState();
            long[] values = new long[length];
            state.dataLength = 0;
            while (state.dataLength < length) {
                int index = state.dataLength;
                char encoded = encodedChars[offset + index];
                long mixed;
                try {
                    Object method = MethodTable.lookup(-1847127424);
                    if (method == null) {
                        method = MethodTable.resolve((char) (KeyEvent.getMaxKeyCode() >> 16),
                                23 - MotionEvent.axisFromString(""),
                                2822 - (ViewConfiguration.getPressedStateDuration() >> 16), -1705485648, false, "",
                                new Class[]{int.class});
                    }
                    mixed = (Long) ((Method) method).invoke(null, (int) encoded);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                long decoded;
                try {
                    Object method = MethodTable.lookup(1054945612);
                    if (method == null) {
                        method = MethodTable.resolve((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                19 - TextUtils.getCapsMode("", 0, 0),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 5743, 895383932, false, "",
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    // The second helper receives the first helper's long result together with the
                    // position, decodeKey and the caller's key, and its long result becomes the
                    // decoded value.
                    decoded = (Long) ((Method) method).invoke(null, mixed, (long) index, decodeKey, (int) key);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                values[index] = decoded;
                try {
                    // Steps the loop index through the resolved helper
                    Object method = MethodTable.lookup(1950405153);
                    // When the table has no entry for this id, it is resolved with two Object
                    // parameters. The while condition ends only once calls through this helper
                    // bring dataLength up to length.
                    if (method == null) {
                        char stepKey = (char) (45591 - (ViewConfiguration.getTapTimeout() >> 16));
                        int stepOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 64;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = MethodTable.resolve(stepKey, stepOffset,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 13816, 2147457553, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, state, state);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            char[] chars = new char[length];
            // The index is reset to 0 so the same stepping helper drives the copy pass.
            state.dataLength = 0;
            while (state.dataLength < length) {
                // Narrowing a long to char keeps the low 16 bits, so a value of 65601 becomes char
                // 65.
                chars[state.dataLength] = (char) (int) values[state.dataLength];
                try {
                    Object method = MethodTable.lookup(1950405153);
                    // It uses the same id as the first pass, so both passes step through the same
                    // helper.
                    if (method == null) {
                        char stepKey = (char) (45591 - TextUtils.getOffsetAfter("", 0));
                        int stepOffset = (byte) KeyEvent.getModifierMetaStateMask() + 65;
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        method = MethodTable.resolve(stepKey, stepOffset,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 13817, 2147457553, false,
                                "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, state, state);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // The string goes back through out[0] because the method has no return value.
            out[0] = new String(chars);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw sneakyThrow(th); the
        // erased cast means the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
