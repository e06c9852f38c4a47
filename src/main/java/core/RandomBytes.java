/*
 * Produces four-byte UnpredictableNumber values from a shared SecureRandom. The static initializer
 * first fills the encoded char table and seed through decodeStrings. It then decodes a class name
 * from that table, loads the class and builds secureRandom through its no-argument constructor.
 * generateBytes decodes a method name the same way and invokes it reflectively on that instance
 * with a fresh four-byte array. decodeString turns a run of table chars into a String: two
 * MethodCache-resolved helpers transform each char, and a third advances a shared LoopCounter, so
 * decodeStrings must run before any decodeString call.
 */
package core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;
import o.UnpredictableNumber;

public final class RandomBytes {

    /**
     * This is a 35-entry table; decodeString reads entries start through start+length-1, so a run
     * past the end throws ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;

    /**
     * seed is passed unchanged to the second helper for every decoded char.
     */
    private static long seed;
    private static final SecureRandom secureRandom;

    static {
        try {
            decodeStrings();
            try {
                int gid = android.os.Process.getGidForName("");
                char c = (char) (~gid);
                float scrollFriction = android.view.ViewConfiguration.getScrollFriction();
                // i is the sign of the scroll friction minus one, so a positive friction makes the
                // run start at 0. i2 is 26 plus the thread id shifted right by 22 bits, so any
                // thread id below 2^22 gives a length of 26, covering entries 0 to 25.
                int i = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                int tid = android.os.Process.myTid();
                int shifted = tid >> 22;
                int i2 = shifted + 26;

                Object[] params2 = new Object[1];
                decodeString(c, i, i2, params2);
                String className = (String) params2[0];
                Class<?> secureRandomClass = Class.forName(className);
                java.lang.reflect.Constructor<?> constructor = secureRandomClass.getDeclaredConstructor();
                secureRandom = (SecureRandom) constructor.newInstance();
            } catch (Throwable innerError) {
                // Reflection wraps a failure of the called code in InvocationTargetException;
                // throwing its cause surfaces the underlying error instead of the wrapper.
                Throwable cause = innerError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw innerError;
            }
        } catch (Throwable error) {
            // A non-Error throwable leaving a static initializer is reported by the JVM as
            // ExceptionInInitializerError, and the class then cannot be used.
            throw rethrow(error);
        }
    }

    // Fills four bytes from the secure random source through a reflectively resolved method.
    public static UnpredictableNumber generateBytes() {
        try {
            byte[] bytes = new byte[4];
            SecureRandom random = secureRandom;
            try {
                Object[] args = {bytes};
                char c = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                int start = View.resolveSize(0, 0) + 26;
                // Color.rgb(0, 0, 0) is 0xFF000000 and View.resolveSize(0, 0) is 0, so start is 26
                // and length is 9, covering the table's last nine entries, 26 to 34.
                int length = Color.rgb(0, 0, 0) + 16777225;
                Object[] out = new Object[1];
                decodeString(c, start, length, out);
                // The method is looked up on Random with a single byte[] parameter and invoked on
                // the SecureRandom instance, so virtual dispatch runs that instance's override if
                // it has one.
                Random.class.getMethod((String) out[0], byte[].class).invoke(random, args);
            } catch (Throwable innerError) {
                Throwable cause = innerError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw innerError;
            }
            // A new array is made on every call, so two results never share the same bytes array.
            return new UnpredictableNumber(bytes);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }


    static void decodeStrings() {

        encodedChars = new char[]{
            0x66df, 0x40ad, 0x2a31, 0x15bf, 0xff7f, 0xa69b, 0x8006, 0x6b99,
            0x5508, 0x3c86, 0xe666, 0xc1f2, 0xab60, 0x92be, 0x7c78, 0x27c7,
            0x0146, 0xe8c9, 0xd245, 0xbc2b, 0x6793, 0x4139, 0x28bd, 0x120e,
            0xfd82, 0xa709, 0x66db, 0x40a9, 0x2a3f, 0x15aa, 0xff13, 0xa691,
            0x8017, 0x6b9f, 0x550e
        };
        seed = 7468869716087750860L;
    }

    /**
     * The cast to T is erased at runtime, so th is thrown unchanged and unchecked. The
     * RuntimeException return type only lets callers write throw rethrow(...); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    // Decodes length chars of the table, beginning at start, into out[0] using reflectively resolved helpers.
    private static void decodeString(char key, int start, int length, Object[] out) {

        try {
            // The loop index lives in data.dataLength. This method never increments it itself;
            // each pass relies on the helper cached under 1950405153, invoked with data twice, to
            // advance it.
            LoopCounter data = new LoopCounter();
            // The first pass stores one long per char here; the second pass narrows them to chars.
            long[] longs = new long[length];
            data.dataLength = 0;
            while (data.dataLength < length) {
                int gs = data.dataLength;
                char encoded = encodedChars[start + gs];
                long nextInt;
                try {
                    Object[] params = new Object[] {(int) encoded};
                    // Only when MethodCache.get returns null is the helper resolved through
                    // MethodCache.load, using arguments derived from platform calls.
                    Object obj = MethodCache.get(-1847127424);
                    if (obj == null) {
                        char c = (char) android.view.KeyEvent.keyCodeFromString("");
                        // Any long-press timeout below 65536 ms shifts to 0, giving 24. A positive
                        // scroll friction makes s equal to 2822.
                        int i = 24 - (android.view.ViewConfiguration.getLongPressTimeout() >> 16);
                        float scrollFriction = android.view.ViewConfiguration.getScrollFriction();
                        int s = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2821;
                        Class<?>[] paramTypes = new Class[]{int.class};
                        obj = MethodCache.load(c, i, s, -1705485648, false, "a", paramTypes);
                    }
                    nextInt = (Long) ((java.lang.reflect.Method) obj).invoke(null, params);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                long l = seed;
                int cryptoReq = (int) key;
                long re;
                try {
                    Object[] params3 = new Object[] {
                        nextInt,
                        (long) gs,
                        l,
                        cryptoReq
                    };
                    Object obj = MethodCache.get(1054945612);
                    if (obj == null) {
                        float ratio = android.media.AudioTrack.getMinVolume();
                        float f = android.media.AudioTrack.getMaxVolume();
                        char c = (char) (ratio > 0.0F ? 1 : ratio == 0.0F ? 0 : -1);
                        // AudioTrack's minimum volume is 0.0 and its maximum is 1.0, so c is 0 and
                        // i is 19.
                        int i = 20 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1);
                        byte keyCode = (byte) android.view.KeyEvent.getModifierMetaStateMask();
                        int s = keyCode + 5744;
                        int i3 = 895383932;
                        Class<?>[] paramTypes = new Class[]{long.class, long.class, long.class, int.class};
                        obj = MethodCache.load(c, i, s, i3, false, "b", paramTypes);
                    }
                    re = (Long) ((java.lang.reflect.Method) obj).invoke(null, params3);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                longs[gs] = re;

                try {
                    Object[] params4 = new Object[] {
                        (Object) data,
                        (Object) data
                    };
                    Object d = MethodCache.get(1950405153);
                    if (d == null) {
                        // MeasureSpec.getSize(0) is 0 and Drawable.resolveOpacity(0, 0) is 0, so c
                        // is 45591 and op is 64.
                        char c = (char) (android.view.View.MeasureSpec.getSize(0) + 45591);
                        int mc = android.graphics.drawable.Drawable.resolveOpacity(0, 0);
                        int op = 64 - mc;
                        int ii = android.text.TextUtils.indexOf("", '0', 0, 0);
                        int ch = ii + 13818;
                        int i3 = 2147457553;
                        Class<?>[] paramTypesD = new Class[]{Object.class, Object.class};
                        d = MethodCache.load(c, op, ch, i3, false, "d", paramTypesD);
                    }
                    ((java.lang.reflect.Method) d).invoke(null, params4);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            char[] ret = new char[length];
            // dataLength is reset to 0 so that the same counter can drive the second pass.
            data.dataLength = 0;
            while (data.dataLength < length) {
                // Narrowing to int and then to char keeps only the low 16 bits of each helper
                // result.
                char gs = (char) ((int) longs[data.dataLength]);
                ret[data.dataLength] = gs;

                try {
                    Object[] params5 = new Object[] {
                        (Object) data,
                        (Object) data
                    };
                    Object ch = MethodCache.get(1950405153);
                    // This resolves the same cache key as the first pass from different platform
                    // calls. For a small fling velocity, mode 0 and a non-negative thread time, it
                    // gives c 45591, op 64 and ch2 13817.
                    if (ch == null) {
                        int m = android.view.ViewConfiguration.getMinimumFlingVelocity();
                        char c = (char) ((m >> 16) + 45591);
                        int w = android.view.View.MeasureSpec.getMode(0);
                        int op = 64 - w;
                        long qr = android.os.SystemClock.currentThreadTimeMillis();
                        int ch2 = 13818 - (qr < -1L ? -1 : qr == -1L ? 0 : 1);
                        int op2 = 2147457553;
                        Class<?>[] paramTypesCh = new Class[]{Object.class, Object.class};
                        ch = MethodCache.load(c, op, ch2, op2, false, "d", paramTypesCh);
                    }
                    ((java.lang.reflect.Method) ch).invoke(null, params5);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
            }
            // out[0] is assigned only after both passes finish; on any failure it is left
            // untouched and the throwable propagates.
            out[0] = new String(ret);
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

}
