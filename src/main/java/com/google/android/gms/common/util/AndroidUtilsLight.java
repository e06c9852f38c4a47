/*
 * Utility for getting a hash of an installed package's signing certificate. The public entry reads
 * the package's signatures, gets a digest object from zza, and runs the digest over the single
 * signature's bytes. Both the digest lookup and the digest call are done by reflection, with class
 * and method names produced at runtime by a(). a() mixes each character with the static
 * ComputeCrc32 value, which the static initializer sets before any method here can run. Every
 * checked failure is passed up unchanged through rethrow$.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.google.android.gms.common.wrappers.Wrappers;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import decoder._CharsToWchar;
import decoder.genXor;

public class AndroidUtilsLight {
    /**
     * Mask used by a() on every transformed character; it must be set before a() runs, which the
     * static initializer below ensures.
     */
    private static long ComputeCrc32;
    private static volatile int zza = -1;

    static {
        CardOption();
    }

    @Deprecated
    public static byte[] getPackageCertificateHashBytes(Context context, String str)
            throws PackageManager.NameNotFoundException {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, so the signatures array is filled in.
            PackageInfo packageInfo = Wrappers.packageManager(context).getPackageInfo(str, 64);
            // Only a package with exactly one signature gives a hash; none, several or a null
            // array all fall through to return null.
            if (packageInfo.signatures != null && packageInfo.signatures.length == 1) {
                MessageDigest messageDigest = zza("SHA1");
                if (messageDigest != null) {
                    byte[] signature = packageInfo.signatures[0].toByteArray();
                    try {
                        // Digest class and method names are decoded at runtime and invoked reflectively
                        Object[] args = {signature};
                        // Key for the class name comes from a platform call plus a fixed offset,
                        // so it is the same on every run.
                        int classKey = Color.blue(0) + 30539;
                        char[] classChars = {};
                        Object[] className = new Object[1];
                        a(classKey, classChars, className);
                        Class<?> digestClass = Class.forName((String) className[0]);
                        int methodKey = 56332 - (byte) KeyEvent.getModifierMetaStateMask();
                        char[] methodChars = {};
                        Object[] methodName = new Object[1];
                        a(methodKey, methodChars, methodName);
                        return (byte[]) digestClass.getMethod((String) methodName[0], byte[].class)
                                .invoke(messageDigest, args);
                    } catch (Throwable th) {
                        // Reflective invocation wraps the target's exception, so its cause is
                        // rethrown to keep the original exception type for callers.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
            }
            // Reached when the signature count is not one or no digest could be obtained.
            return null;
        } catch (Throwable th) {
            // NameNotFoundException from the package lookup leaves here unchanged because rethrow$
            // does not wrap it.
            throw rethrow$(th);
        }
    }

    /**
     * Returns a MessageDigest for the given algorithm name, or null when both attempts fail with
     * NoSuchAlgorithmException or give null.
     */
    public static MessageDigest zza(String str) {
        try {
            // Two attempts; a missing algorithm falls through to the next one
            for (int i = 0; i < 2; i++) {
                try {
                    MessageDigest messageDigest;
                    try {
                        Object[] args = {str};
                        int classKey = 30539 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        char[] classChars = {};
                        Object[] className = new Object[1];
                        a(classKey, classChars, className);
                        Class<?> digestClass = Class.forName((String) className[0]);
                        int methodKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 15937;
                        char[] methodChars = {};
                        Object[] methodName = new Object[1];
                        a(methodKey, methodChars, methodName);
                        // The found method is static, so it is invoked with a null receiver and
                        // the algorithm name as its only argument.
                        messageDigest = (MessageDigest) digestClass.getMethod((String) methodName[0], String.class)
                                .invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        // Unwrapping the cause lets a NoSuchAlgorithmException reach the catch
                        // below, which starts the next attempt; any other error ends the method.
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (messageDigest != null) {
                        return messageDigest;
                    }
                } catch (NoSuchAlgorithmException e) {
                }
            }
            return null;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Decodes the given characters with the given key and stores the resulting string in result[0].
     */
    private static void a(int startOffset, char[] buffer, Object[] result) {
        try {
            _CharsToWchar state = new _CharsToWchar();
            // The key sits on the state object so the reflective helpers can read it along with
            // the current index.
            state.startOffset = startOffset;
            int length = buffer.length;
            long[] decoded = new long[length];
            // endOffset serves as the loop index, and each loop ends only because the advance call
            // moves it forward.
            state.endOffset = 0;
            Throwable failure;
            while (true) {
                if (state.endOffset >= buffer.length) {
                    char[] chars = new char[length];
                    state.endOffset = 0;
                    while (true) {
                        if (state.endOffset >= buffer.length) {
                            result[0] = new String(chars);
                            return;
                        }
                        // Casting through int to char keeps the low 16 bits of the computed value.
                        chars[state.endOffset] = (char) (int) decoded[state.endOffset];
                        try {
                            // Advances the index of the state
                            Object[] args = {state, state};
                            Object method = genXor.getCachedMethod(1122122065);
                            if (method == null) {
                                method = genXor.createMethod((char) ((byte) KeyEvent.getModifierMetaStateMask() + 861),
                                        9 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        9832 - TextUtils.indexOf("", '0', 0), 1230860641, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            // Breaking here leaves the inner loop; the break below then leaves the
                            // outer loop and reaches the failure handling.
                            failure = th;
                            break;
                        }
                    }
                    break;
                }
                // The index and character are read before the calls that receive the state object.
                int index = state.endOffset;
                char c = buffer[state.endOffset];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Object method = genXor.getCachedMethod(-511584808);
                    if (method == null) {
                        char methodChar = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 6392);
                        int methodLength = 60 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = genXor.createMethod(methodChar, methodLength,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 13423,
                                -364995096, false, "", new Class[]{int.class, Object.class, Object.class});
                    }
                    // The created method takes the character as an int plus the state twice and
                    // returns a boxed long.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                // Each value is masked with the static field combined with a fixed constant, so
                // the result depends on the value set in the static initializer.
                decoded[index] = value ^ (ComputeCrc32 ^ 0xa100a4d39e0631edL);
                try {
                    Object[] args = {state, state};
                    Object method = genXor.getCachedMethod(1122122065);
                    if (method == null) {
                        method = genXor.createMethod((char) ((KeyEvent.getMaxKeyCode() >> 16) + 860),
                                9 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                TextUtils.getOffsetAfter("", 0) + 9833, 1230860641, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // After a successful advance the loop goes back to test the updated index.
                    continue;
                } catch (Throwable th) {
                    failure = th;
                }
                break;
            }
            // Unwrapping the cause passes the target's own exception up instead of the reflective
            // wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static void CardOption() {
        // Runs once from the static initializer when the class loads.
        ComputeCrc32 = 8598635316523596017L;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any throwable, checked or not, is
        // thrown as is without being declared; the RuntimeException return type only lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
