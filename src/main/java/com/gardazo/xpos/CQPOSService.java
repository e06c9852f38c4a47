/*
 * Implements every QPOSService.QPOSServiceListener callback without reading any argument. Almost
 * every callback reads one of two static int fields, adds a fixed amount through a chain of
 * bitwise identities, and stores the sum modulo 128 in the other field, so the fields feed each
 * other in turn. Because the fields are static, all instances share them, and the result of any
 * call depends on every earlier callback. Many callbacks then test the parity of the stored sum.
 * Where such a test exists, callbacks that read Cipher_ECB throw on an even sum, and those that
 * read Cipher_CBC throw on an odd sum. onUpdateMasterKeyResult and onRequestFinalConfirm touch
 * neither field.
 */
package com.gardazo.xpos;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

/**
 * Empty listener: each callback only advances the two internal counters and
 * may throw depending on their parity.
 */
public class CQPOSService implements QPOSService.QPOSServiceListener {
    /**
     * Starts at 0 and is written by callbacks that read Cipher_CBC. Every value added is positive
     * and the largest is 125, so sums stay between 1 and 252 and the stored remainder stays
     * between 0 and 127.
     */
    private static int Cipher_ECB = 0;
    /**
     * Starts at 1 and is written by callbacks that read Cipher_ECB. Taking a remainder by 128
     * keeps the parity of the unreduced sum, so a later parity test sees the same odd or even
     * result either way.
     */
    private static int Cipher_CBC = 1;

    /**
     * Uses the identity 2·(a|b) − (a^b) = a + b to get Cipher_ECB + 0x74, and -2 - ~x then takes
     * one off, giving Cipher_ECB + 115. From 0 this stores 115. The remainder by 2 is computed but
     * discarded, so this callback never throws.
     */
    @Override
    public void writeMifareULData(String s) {
        // Evaluates to 0 and is never read; every callback in this class opens with the same
        // statement.
        int i = 2 % 2;
        int i1 = Cipher_ECB;
        int i2 = -2 - ~(((i1 | 0x74) << 1) - (i1 ^ 0x74));
        Cipher_CBC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * The XOR and the doubled AND are recombined through 2·(a|b) − (a^b), which gives Cipher_ECB +
     * 49. Cipher_CBC is assigned before the parity test, so it changes even when the call then
     * throws. From Cipher_ECB 1 the sum is 50, which is even, so the call throws.
     */
    @Override
    public void verifyMifareULData(Hashtable<String, String> hashtable) {
        int i = 2 % 2;
        int i1 = Cipher_ECB;
        int i2 = i1 ^ 0x31;
        int i3 = -(-((i1 & 0x31) << 1));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        Cipher_CBC = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * -2 - ~(x + 116) equals x + 115, the same increment as writeMifareULData, and again the
     * parity result is unused.
     */
    @Override
    public void transferMifareData(String s) {
        int i = 2 % 2;
        int i1 = -2 - ~(Cipher_ECB + 116);
        Cipher_CBC = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * AND plus (XOR | AND) is AND plus OR, and that equals the plain sum, so Cipher_CBC becomes
     * (Cipher_ECB + 37) % 128. No test follows.
     */
    @Override
    public void onWriteMifareCardResult(boolean z) {
        int i = 2 % 2;
        int i1 = Cipher_ECB;
        int i2 = i1 & 0x25;
        int i3 = i2 + (i1 ^ 0x25 | i2);
        Cipher_CBC = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * (a|b) & ~(a&b) is the XOR, and XOR plus the doubled AND is a + b, so this stores Cipher_CBC
     * + 29 into Cipher_ECB. From 1 it stores 30.
     */
    @Override
    public void onWriteBusinessCardResult(boolean z) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = i1 & 0x1d;
        int i3 = ((i1 | 0x1d) & ~i2) + (i2 << 1);
        Cipher_ECB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Subtracting ~(2·AND) and then 1 adds the doubled AND back to the XOR, giving Cipher_CBC +
     * 81. Odd sums throw. From Cipher_CBC 1 the sum is 82, so the call returns normally.
     */
    @Override
    public void onWaitingforData(String s) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = i1 & 0x51;
        int i3 = ((i1 | 0x51) & ~i2) - ~(i2 << 1) - 1;
        Cipher_ECB = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 113. An odd sum reaches throw null, which raises
     * NullPointerException; from 1 the sum is 114, so the call returns.
     */
    @Override
    public void onVerifyMifareCardResult(boolean z) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = i1 & 0x71;
        int i3 = ((i1 | 0x71) & ~i2) + (i2 << 1);
        Cipher_ECB = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 103. The parity is computed but unused, so no
     * exception is possible here.
     */
    @Override
    public void onUpdatePosFirmwareResult(QPOSService.UpdateInformationResult updateInformationResult) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = (i1 ^ 0x67) + ((i1 & 0x67) << 1);
        Cipher_ECB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Reads the process start time twice and discards both results. Neither shared field is read
     * or written, unlike the other counter-advancing callbacks.
     */
    @Override
    public void onUpdateMasterKeyResult(boolean z, Hashtable<String, String> hashtable) {
        int i = 2 % 2;
        android.os.Process.getStartElapsedRealtime();
        android.os.Process.getStartElapsedRealtime();
    }

    /**
     * AND plus OR with 0x29 gives Cipher_ECB + 41. Even sums throw. From 0 the sum 41 is odd, so
     * Cipher_CBC becomes 41 and the call returns.
     */
    @Override
    public void onTradeCancelled() {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = (i & 0x29) + (i | 0x29);
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Plain Cipher_CBC + 77, throwing on odd. With Cipher_CBC at 1 the sum is 78, so Cipher_ECB
     * becomes 78 and nothing is thrown.
     */
    @Override
    public void onSetSleepModeTime(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC + 77;
        Cipher_ECB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * i2 & i3 is just i2 and i3 | i2 is just i3, because the AND bits lie inside the OR; so the
     * sum is AND plus OR, or Cipher_CBC + 37. Odd sums throw, and from 1 the sum 38 passes.
     */
    @Override
    public void onSetPosBlePinCode(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = i & 0x25;
        int i3 = i | 0x25;
        int i4 = (i2 & i3) + (i3 | i2);
        Cipher_ECB = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * XOR plus the doubled AND gives Cipher_ECB + 57. There is no parity test.
     */
    @Override
    public void onSetParamsResult(boolean z, Hashtable<String, Object> hashtable) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = (i ^ 0x39) + ((i & 0x39) << 1);
        Cipher_CBC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * XOR plus the doubled AND, summed again through AND plus OR of those two terms, gives
     * Cipher_CBC + 79. Odd throws, so from 1 (sum 80) the call returns.
     */
    @Override
    public void onSetManagementKey(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = i ^ 0x4f;
        int i3 = (i & 0x4f) << 1;
        int i4 = (i2 & i3) + (i3 | i2);
        Cipher_ECB = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    /**
     * The left term spells out XOR bit by bit, so this is Cipher_ECB + 35. Even sums throw; for
     * example, Cipher_ECB 1 gives 36 and throws after Cipher_CBC is set to 36.
     */
    @Override
    public void onSetBuzzerTimeResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = (i & ~0x23 | ~i & 0x23) + ((i & 0x23) << 1);
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * (i ^ b | i & b) is the OR, so this is 2·OR minus XOR, which is Cipher_ECB + 59. Never
     * throws.
     */
    @Override
    public void onSetBuzzerStatusResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = ((i ^ 0x3b | i & 0x3b) << 1) - (~i & 0x3b | i & ~0x3b);
        Cipher_CBC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Plain Cipher_ECB + 43 with the parity discarded.
     */
    @Override
    public void onSetBuzzerResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB + 43;
        Cipher_CBC = i % 128;
        int i2 = i % 2;
    }

    /**
     * The explicit XOR plus the doubled AND gives Cipher_ECB + 63. Even sums throw; from 0 the sum
     * is 63, so Cipher_CBC becomes 63.
     */
    @Override
    public void onSearchMifareCardResult(Hashtable<String, String> hashtable) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = i & ~0x3f | ~i & 0x3f;
        int i3 = -(-((i & 0x3f) << 1));
        int i4 = (i2 & i3) + (i3 | i2);
        Cipher_CBC = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * AND plus OR minus one gives Cipher_CBC + 9. When the sum is odd, the integer division by
     * zero raises ArithmeticException. From 1 the sum 10 is even, so nothing is thrown.
     */
    @Override
    public void onReturniccCashBack(Hashtable<String, String> hashtable) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = (i1 & 0xa) + (i1 | 0xa) - 1;
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            int length = 54 / 0;
        }
    }

    /**
     * i3 is the OR, so i2 | i3 is i3 and i3 ^ i2 is i3 minus i2. The expression reduces to AND
     * plus OR, which is Cipher_ECB + 35, and it never throws.
     */
    @Override
    public void onReturnUpdateIPEKResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = i & 0x23;
        int i3 = i ^ 0x23 | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        Cipher_CBC = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Twice the OR plus the negated XOR, added through XOR plus the doubled AND, gives Cipher_CBC
     * + 41. Odd sums divide by zero; from 1 the sum is 42 and the call returns.
     */
    @Override
    public void onReturnUpdateEMVResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = i ^ 0x29;
        int i3 = (i & 0x29 | i2) << 1;
        int i4 = -i2;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        Cipher_ECB = i5 % 128;
        if (i5 % 2 != 0) {
            int length2 = 67 / 0;
        }
    }

    /**
     * -2 - ~(AND plus OR with 2) is Cipher_ECB + 1, the smallest step in the class. Even sums
     * throw: Cipher_ECB 1 gives 2 and throws after Cipher_CBC is set to 2.
     */
    @Override
    public void onReturnUpdateEMVRIDResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = -2 - ~((i & 2) + (i | 2));
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The double negation cancels, and AND − ~OR − 1 equals AND + OR, giving Cipher_ECB + 39. Even
     * sums throw.
     */
    @Override
    public void onReturnSignature(boolean z, String str) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = i & 0x27;
        int i3 = i2 - ~-(-(i ^ 0x27 | i2)) - 1;
        Cipher_CBC = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * AND plus OR gives Cipher_ECB + 17, with an ArithmeticException on an even sum. From 0 the
     * sum is 17 and the call returns.
     */
    @Override
    public void onReturnSetSleepTimeResult(boolean z) {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i3 = i2 & 0x11;
        int i4 = i3 + (i2 ^ 0x11 | i3);
        Cipher_CBC = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 12 / 0;
        }
    }

    /**
     * 2·OR minus XOR gives Cipher_CBC + 87, with no test.
     */
    @Override
    public void onReturnSetMasterKeyResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = ((i | 0x57) << 1) - (i ^ 0x57);
        Cipher_ECB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * The explicit XOR plus the doubled AND gives Cipher_CBC + 47, with no test.
     */
    @Override
    public void onReturnSetConnectedShutDownTimeResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = i & ~0x2f | ~i & 0x2f;
        int i3 = (i & 0x2f) << 1;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        Cipher_ECB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * The negations cancel, so this is AND plus OR, or Cipher_CBC + 45, with no test.
     */
    @Override
    public void onReturnSetAESResult(boolean z, String str) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = i & 0x2d;
        int i3 = -(-(i ^ 0x2d | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        Cipher_ECB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Subtracting ~(−XOR) and then 1 equals subtracting the XOR, so the result is 2·OR − XOR, or
     * Cipher_CBC + 43. An odd sum evaluates 0 / 0, which raises ArithmeticException like any int
     * division by zero. From 1 the sum is 44.
     */
    @Override
    public void onReturnRsaResult(String str) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = i & 0x2b;
        int i3 = ((i ^ 0x2b | i2) << 1) - ~-((i | 0x2b) & ~i2) - 1;
        Cipher_ECB = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 0 / 0;
        }
    }

    /**
     * Plain Cipher_ECB + 123, throwing on even. From 0, Cipher_CBC becomes 123 and the call
     * returns.
     */
    @Override
    public void onReturnReversalData(String str) {
        int i = 2 % 2;
        int i1 = Cipher_ECB + 123;
        Cipher_CBC = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * First adds 0x64 (100) by XOR plus the doubled AND; then ~x + 2x takes one away, giving
     * Cipher_CBC + 99. Odd throws; from 1 the sum is 100.
     */
    @Override
    public void onReturnRSAResult(String str) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = (i ^ 0x64) + ((i & 0x64) << 1);
        int i2 = ~i1 + (i1 << 1);
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Plain Cipher_ECB + 65; even sums throw, and from 0 the sum 65 passes.
     */
    @Override
    public void onReturnPowerOnNFCResult(boolean z, String str, String str2, int i) {
        int length = 2 % 2;
        int i2 = Cipher_ECB + 65;
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * XOR and the doubled AND, recombined via 2·(a|b) − (a^b), give Cipher_CBC + 25. Odd throws;
     * from 1 the sum is 26.
     */
    @Override
    public void onReturnPowerOnIccResult(boolean z, String str, String str2, int i) {
        int length = 2 % 2;
        int i2 = Cipher_CBC;
        int i3 = i2 & ~0x19 | ~i2 & 0x19;
        int i4 = (i2 & 0x19) << 1;
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        Cipher_ECB = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
    }

    /**
     * XOR and the doubled AND, summed through 2·OR − XOR, give Cipher_ECB + 39, with no test.
     */
    @Override
    public void onReturnPowerOffNFCResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = i & ~0x27 | ~i & 0x27;
        int i3 = (i & 0x27) << 1;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        Cipher_CBC = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Plain Cipher_ECB + 109, throwing on even. For example, Cipher_ECB 1 gives 110.
     */
    @Override
    public void onReturnPowerOffIccResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB + 109;
        Cipher_CBC = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * 2·OR minus XOR gives Cipher_CBC + 21. Odd throws; from 1 the sum is 22.
     */
    @Override
    public void onReturnNFCApduResult(boolean z, String str, int i) {
        int i3 = 2 % 2;
        int i4 = Cipher_CBC;
        int i5 = ((i4 | 0x15) << 1) - (i4 ^ 0x15);
        Cipher_ECB = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_ECB + 31. Even sums divide by zero; from 0
     * the sum 31 passes.
     */
    @Override
    public void onReturnGetQuickEmvResult(boolean z) {
        int i = 2 % 2;
        int i3 = Cipher_ECB;
        int i4 = i3 ^ 0x1f;
        int i5 = (i3 & 0x1f | i4) << 1;
        int i6 = -i4;
        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
        Cipher_CBC = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 78 / 0;
        }
    }

    /**
     * AND minus ~OR minus one is AND plus OR, giving Cipher_ECB + 57, with no test.
     */
    @Override
    public void onReturnGetPinResult(Hashtable<String, String> hashtable) {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i3 = i2 & 0x39;
        int i4 = i3 - ~-(-(i2 ^ 0x39 | i3)) - 1;
        Cipher_CBC = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * XOR, minus ~(doubled AND), minus one, gives Cipher_CBC + 57. Odd throws; from 1 the sum is
     * 58.
     */
    @Override
    public void onReturnGetPinInputResult(int i) {
        int length = 2 % 2;
        int i2 = Cipher_CBC;
        int i3 = (i2 & ~0x39 | ~i2 & 0x39) - ~((i2 & 0x39) << 1) - 1;
        Cipher_ECB = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * AND plus OR with 0x23 gives Cipher_ECB + 35. Even throws; from 0 the sum 35 passes.
     */
    @Override
    public void onReturnGetKeyBoardInputResult(String str) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = i & 0x23;
        int i3 = i | 0x23;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        Cipher_CBC = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * AND plus OR with 7 gives Cipher_CBC + 7, with no test.
     */
    @Override
    public void onReturnGetEMVListResult(String str) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = i & 7;
        int i3 = -(-(i ^ 7 | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        Cipher_ECB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * (OR without AND) is the XOR, so this is XOR plus the doubled AND, or Cipher_ECB + 27. Even
     * throws.
     */
    @Override
    public void onReturnGetConnectedShutDownTimeResult(String str) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = i & 0x1b;
        int i3 = (i | 0x1b) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = (i3 & i4) + (i3 | i4);
        Cipher_CBC = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Plain Cipher_CBC + 29; odd sums throw through the null dereference, and from 1 the sum is
     * 30.
     */
    @Override
    public void onReturnDownloadRsaPublicKey(HashMap<String, String> hashMap) {
        int length = 2 % 2;
        int i = Cipher_CBC + 29;
        Cipher_ECB = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Plain Cipher_ECB + 47 with the parity discarded.
     */
    @Override
    public void onReturnD20SleepTimeResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB + 47;
        Cipher_CBC = i % 128;
        int i2 = i % 2;
    }

    /**
     * 2·OR minus XOR gives Cipher_ECB + 113. Even throws; from 0 the sum 113 passes.
     */
    @Override
    public void onReturnCustomConfigResult(boolean z, String str) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i & 0x71;
        int i2 = ((i ^ 0x71 | i1) << 1) - ((i | 0x71) & ~i1);
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 5. Odd throws; from 1 the sum is 6.
     */
    @Override
    public void onReturnConverEncryptedBlockFormat(String str) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i3 = i2 & 5;
        int i4 = (i2 ^ 5 | i3) << 1;
        int i5 = -((i2 | 5) & ~i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        Cipher_ECB = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Twice the OR and the negated XOR, summed through OR-shift minus XOR, give Cipher_ECB + 29.
     * Even throws.
     */
    @Override
    public void onReturnBatchSendAPDUResult(LinkedHashMap<Integer, String> linkedHashMap) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i & 0x1d;
        int i2 = (i ^ 0x1d | i1) << 1;
        int i3 = -((i | 0x1d) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        Cipher_CBC = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * 2·OR minus XOR gives Cipher_CBC + 47, with no test.
     */
    @Override
    public void onReturnApduResult(boolean z, String str, int i) {
        int length = 2 % 2;
        int i2 = Cipher_CBC;
        int i3 = (i2 ^ 0x2f | i2 & 0x2f) << 1;
        int i4 = -(~i2 & 0x2f | i2 & ~0x2f);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        Cipher_ECB = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * XOR plus the doubled AND, minus one, gives Cipher_CBC + 26 − 1 = Cipher_CBC + 25, with no
     * test.
     */
    @Override
    public void onReturnAESTransmissonKeyResult(boolean z, String str) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = (i ^ 0x1a) + ((i & 0x1a) << 1) - 1;
        Cipher_ECB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_ECB + 85. Even sums divide by zero; from 0 the sum 85
     * passes.
     */
    @Override
    public void onRetuenGetTR31Token(String str) {
        int i2 = 2 % 2;
        int i3 = Cipher_ECB;
        int i4 = i3 ^ 0x55;
        int i5 = (i3 & 0x55) << 1;
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        Cipher_CBC = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 49 / 0;
        }
    }

    /**
     * The XOR, minus ~(doubled AND), minus one, gives Cipher_CBC + 123, with no test.
     */
    @Override
    public void onRequestWaitingUser() {
        int length = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = i1 & 0x7b;
        int i = ((i1 | 0x7b) & ~i2) - ~(i2 << 1) - 1;
        Cipher_ECB = i % 128;
        int i3 = i % 2;
    }

    /**
     * 2·OR minus XOR with 5 gives Cipher_ECB + 5. Even throws; for example, Cipher_ECB 1 gives 6.
     */
    @Override
    public void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult updateInformationResult) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = ((i ^ 5 | i & 5) << 1) - (~i & 5 | i & ~5);
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Adds 120, then ~x + 2x subtracts one, giving Cipher_ECB + 119, with no test.
     */
    @Override
    public void onRequestUpdateKey(String str) {
        int length = 2 % 2;
        int i1 = Cipher_ECB + 120;
        int i = ~i1 + (i1 << 1);
        Cipher_CBC = i % 128;
        int i2 = i % 2;
    }

    /**
     * 2·OR minus XOR gives Cipher_CBC + 81. Odd sums divide by zero; from 1 the sum is 82 and the
     * call returns.
     */
    @Override
    public void onRequestTransactionResult(QPOSService.TransactionResult transactionResult) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = ((i1 ^ 0x51 | i1 & 0x51) << 1) - (~i1 & 0x51 | i1 & ~0x51);
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 19 / 0;
        }
    }

    /**
     * Subtracting ~(−XOR) and one cancels to minus the XOR, giving 2·OR − XOR, or Cipher_ECB + 7,
     * with no test.
     */
    @Override
    public void onRequestTransactionLog(String str) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i ^ 7;
        int i2 = ((i & 7 | i1) << 1) - ~-i1 - 1;
        Cipher_CBC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * -2 - ~(AND plus OR) gives Cipher_CBC + 115, with no test.
     */
    @Override
    public void onRequestTime() {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = -2 - ~((i & 0x74) + (i | 0x74));
        Cipher_ECB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 65, with no test.
     */
    @Override
    public void onRequestSignatureResult(byte[] bArr) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i3 = i2 ^ 0x41;
        int i4 = (i2 & 0x41 | i3) << 1;
        int i5 = -i3;
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        Cipher_ECB = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * 2·OR minus XOR gives Cipher_ECB + 107; even sums throw.
     */
    @Override
    public void onRequestSetPin() {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i ^ 0x6b;
        int i2 = ((i & 0x6b | i1) << 1) - ~-i1 - 1;
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Plain Cipher_ECB + 53 with the parity discarded.
     */
    @Override
    public void onRequestSetAmount() {
        int length = 2 % 2;
        int i = Cipher_ECB + 53;
        Cipher_CBC = i % 128;
        int i2 = i % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 25. Odd sums divide by zero; from 1 the sum is
     * 26.
     */
    @Override
    public void onRequestSendTR31KeyResult(boolean z) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i3 = (i2 ^ 0x19) + ((i2 & 0x19) << 1);
        Cipher_ECB = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 32 / 0;
        }
    }

    /**
     * Cipher_ECB + 38 − 1 = Cipher_ECB + 37, with no test.
     */
    @Override
    public void onRequestSelectEmvApp(ArrayList<String> arrayList) {
        int i = 2 % 2;
        int i1 = Cipher_ECB;
        int i2 = (i1 ^ 0x26) + ((i1 & 0x26) << 1) - 1;
        Cipher_CBC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * 2·OR minus XOR gives Cipher_ECB + 93, with no test.
     */
    @Override
    public void onRequestQposDisconnected() {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i3 = ((i2 | 0x5d) << 1) - (i2 ^ 0x5d);
        Cipher_CBC = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_ECB + 51, with no test.
     */
    @Override
    public void onRequestQposConnected() {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i3 = i2 ^ 0x33;
        int i4 = -(-((i2 & 0x33) << 1));
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        Cipher_CBC = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * 2·OR minus XOR, minus one, gives Cipher_ECB + 41. Even throws; from 0 the sum 41 passes.
     */
    @Override
    public void onRequestOnlineProcess(String str) {
        int i = 2 % 2;
        int i1 = Cipher_ECB;
        int i2 = ((i1 | 0x2a) << 1) - (i1 ^ 0x2a) - 1;
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * XOR plus the doubled AND, minus one, gives Cipher_ECB + 61, with no test.
     */
    @Override
    public void onRequestNoQposDetectedUnbond() {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = (i ^ 0x3e) + ((i & 0x3e) << 1) - 1;
        Cipher_CBC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_ECB + 61, the same step as
     * onRequestNoQposDetectedUnbond, with no test.
     */
    @Override
    public void onRequestNoQposDetected() {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i ^ 0x3d;
        int i3 = (i & 0x3d) << 1;
        int i2 = (i1 ^ i3) + ((i3 & i1) << 1);
        Cipher_CBC = i2 % 128;
        int i4 = i2 % 2;
    }

    /**
     * 2·OR minus XOR gives Cipher_ECB + 21; even throws.
     */
    @Override
    public void onRequestIsServerConnected() {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i1 = i2 & 0x15;
        int i3 = ((i2 ^ 0x15 | i1) << 1) - ((i2 | 0x15) & ~i1);
        Cipher_CBC = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads and writes neither shared field. It derives one value from the uptime and another from
     * a fresh random number, all in wrapping int arithmetic. When the first value is larger, the
     * division by zero raises ArithmeticException, so whether a call throws can differ from one
     * call to the next.
     */
    @Override
    public void onRequestFinalConfirm() {
        int i = 2 % 2;
        // Narrows the long millisecond uptime to its low 32 bits, so the value wraps and can be
        // negative.
        int i1 = (int) SystemClock.elapsedRealtime();
        int i2 = ~i1;
        int i3 = 0xeaef6ff3 & i2 | 0x1510900c & i1;
        int i4 = 0xeaef6ff3 & i1;
        int i5 = -(-((i3 & i4 | i3 ^ i4) * -859));
        int i6 = ~i5 & 0xc25ff198 | 0x3da00e67 & i5;
        int i7 = (i5 & 0xc25ff198) << 1;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        int i9 = ~i1 & (i2 | i1);
        int i10 = ~(0xeaef6ff3 & i9 | i9 ^ 0xeaef6ff3);
        int i11 = ~(i1 & 0x5f9fd16d | 0x5f9fd16d ^ i1);
        int i12 = i10 & i11;
        int i13 = (i11 | i10) & ~i12;
        int i14 = -(-((i13 & i12 | i13 ^ i12) * 859));
        int i15 = i8 & i14;
        int i16 = -(-(i14 ^ i8 | i15));
        int i17 = 0x5a8fd169 & i2;
        int i18 = (0x5a8fd169 | i2) & ~i17;
        int i19 = i18 & i17 | i18 ^ i17;
        int i20 = (i15 & i16) + (i16 | i15) - ~-~(((i19 | ~i19) & ~i19 | 0x5100004) * 859) - 2;
        // A new Random is created on every call, and nextInt with a bound returns a value from 0
        // up to one less than that bound.
        int nextInt = new Random().nextInt(704134801);
        int i21 = ~nextInt | nextInt;
        int i22 = ~nextInt & i21;
        int i23 = ~(i22 & 0x2d928183 | 0x2d928183 ^ i22) * 979;
        int i24 = 0xa1536b4c & i23;
        int i25 = -(-(i23 ^ 0xa1536b4c | i24));
        int i26 = (i24 & i25) + (i25 | i24);
        int i27 = 0x97a60a9d & nextInt;
        int i28 = ~i27 & (0x97a60a9d | nextInt);
        int i29 = -(-((i27 & i28 | i28 ^ i27) * -979));
        int i30 = i26 & i29;
        int i31 = -(-(i26 ^ i29 | i30));
        int i32 = ((i30 | i31) << 1) - (i31 ^ i30);
        int i33 = 0x2d928183 & nextInt;
        int i34 = (0x2d928183 | nextInt) & ~i33;
        int i35 = ~(i34 & i33 | i34 ^ i33);
        int i36 = ~nextInt & i21;
        int i37 = i36 & 0x97a60a9d | i36 ^ 0x97a60a9d;
        int i38 = (i37 | ~i37) & ~i37;
        int i39 = i35 & i38;
        int i40 = (i38 | i35) & ~i39;
        int i41 = (i40 & i39 | i40 ^ i39) * 979;
        // The right-hand side, AND plus OR, equals i32 + i41; the comparison uses the wrapped
        // results of both chains.
        if (i20 > (i32 & i41) + (i41 | i32)) {
            int i42 = 43 / 0;
        }
    }

    /**
     * Plain Cipher_ECB + 125, the largest step; from 127 the sum 252 stores 124.
     */
    @Override
    public void onRequestDisplay(QPOSService.Display display) {
        int length = 2 % 2;
        int i = Cipher_ECB + 125;
        Cipher_CBC = i % 128;
        int i2 = i % 2;
    }

    /**
     * Plain Cipher_CBC + 29, the same sum as onReturnDownloadRsaPublicKey, but here the parity is
     * discarded.
     */
    @Override
    public void onRequestDeviceScanFinished() {
        int length = 2 % 2;
        int i = Cipher_CBC + 29;
        Cipher_ECB = i % 128;
        int i2 = i % 2;
    }

    /**
     * AND plus OR gives Cipher_CBC + 91, with no test.
     */
    @Override
    public void onRequestDevice() {
        int length = 2 % 2;
        int i1 = Cipher_CBC;
        int i = (i1 & 0x5b) + (i1 | 0x5b);
        Cipher_ECB = i % 128;
        int i2 = i % 2;
    }

    /**
     * The negations cancel, so AND plus OR is summed through XOR plus the doubled AND, giving
     * Cipher_CBC + 23, with no test.
     */
    @Override
    public void onRequestCalculateMac(String str) {
        int i2 = 2 % 2;
        int i3 = Cipher_CBC;
        int i5 = i3 & 0x17;
        int i6 = -(-(i3 | 0x17));
        int i4 = (i5 ^ i6) + ((i6 & i5) << 1);
        Cipher_ECB = i4 % 128;
        int i7 = i4 % 2;
    }

    /**
     * (OR without AND) is the XOR, plus the doubled AND, giving Cipher_CBC + 11, with no test.
     */
    @Override
    public void onRequestBatchData(String str) {
        int length = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = i1 & 0xb;
        int i3 = (i1 | 0xb) & ~i2;
        int i4 = -(-(i2 << 1));
        int i = (i3 & i4) + (i3 | i4);
        Cipher_ECB = i % 128;
        int i5 = i % 2;
    }

    /**
     * AND plus OR gives Cipher_ECB + 37, with no test.
     */
    @Override
    public void onReadMifareCardResult(Hashtable<String, String> hashtable) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i & 0x25;
        int i2 = -(-(i ^ 0x25 | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        Cipher_CBC = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Plain Cipher_ECB + 111; even sums divide by zero, so Cipher_ECB 1 gives 112 and throws.
     */
    @Override
    public void onReadBusinessCardResult(boolean z, String str) {
        int i = 2 % 2;
        int i1 = Cipher_ECB + 111;
        Cipher_CBC = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 66 / 0;
        }
    }

    /**
     * AND − ~OR − 1 is AND + OR, giving Cipher_ECB + 79; even throws.
     */
    @Override
    public void onQposTestSelfCommandResult(boolean z, String str) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i & 0x4f;
        int i2 = i1 - ~(i ^ 0x4f | i1) - 1;
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 29. Odd throws; from 1 the sum is 30.
     */
    @Override
    public void onQposTestCommandResult(boolean z, String str) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i1 = (i2 ^ 0x1d | i2 & 0x1d) << 1;
        int i4 = -(~i2 & 0x1d | i2 & ~0x1d);
        int i3 = (i1 ^ i4) + ((i4 & i1) << 1);
        Cipher_ECB = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * -2 - ~(AND plus OR with 0x1a) gives Cipher_CBC + 25. Odd sums divide by zero; from 1 the sum
     * is 26.
     */
    @Override
    public void onQposRequestPinStartResult(List<String> list) {
        int i3 = 2 % 2;
        int i4 = Cipher_CBC;
        int i5 = -2 - ~((i4 & 0x1a) + (i4 | 0x1a));
        Cipher_ECB = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 92 / 0;
        }
    }

    /**
     * Twice the OR and the negated XOR, summed via 2·(a|b) − (a^b), give Cipher_ECB + 33, with no
     * test.
     */
    @Override
    public void onQposRequestPinResult(List<String> list, int i) {
        int i2 = 2 % 2;
        int i3 = Cipher_ECB;
        int i4 = i3 & 0x21;
        int i5 = (i3 ^ 0x21 | i4) << 1;
        int i6 = -((i3 | 0x21) & ~i4);
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        Cipher_CBC = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * AND plus OR, summed through XOR plus the doubled AND, gives Cipher_CBC + 37, with no test.
     */
    @Override
    public void onQposPinMapSyncResult(boolean z, boolean z2) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i1 = i2 & 0x25;
        int i3 = i2 ^ 0x25 | i1;
        int i4 = (i1 ^ i3) + ((i3 & i1) << 1);
        Cipher_ECB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * 2·OR minus XOR, minus one, gives Cipher_CBC + 55. Odd sums divide by zero; from 1 the sum is
     * 56.
     */
    @Override
    public void onQposKsnResult(Hashtable<String, String> hashtable) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i4 = ((i2 | 0x38) << 1) - (i2 ^ 0x38) - 1;
        Cipher_ECB = i4 % 128;
        if (i4 % 2 != 0) {
            int i3 = 12 / 0;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_ECB + 53, with no test.
     */
    @Override
    public void onQposIsCardExistInOnlineProcess(boolean z) {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i1 = (i2 ^ 0x35 | i2 & 0x35) << 1;
        int i5 = -(~i2 & 0x35 | i2 & ~0x35);
        int i3 = ((i1 | i5) << 1) - (i5 ^ i1);
        Cipher_CBC = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 47. Odd throws; from 1 the sum is 48.
     */
    @Override
    public void onQposIsCardExist(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i ^ 0x2f;
        int i3 = (i & 0x2f) << 1;
        int i2 = (i1 ^ i3) + ((i3 & i1) << 1);
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * 2·OR minus XOR, minus one, gives Cipher_CBC + 19. Odd throws; from 1 the sum is 20.
     */
    @Override
    public void onQposInitModeResult(boolean z) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i3 = ((i2 | 0x14) << 1) - (i2 ^ 0x14) - 1;
        Cipher_ECB = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_ECB + 91, with no test.
     */
    @Override
    public void onQposInfoResult(Hashtable<String, String> hashtable) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i & 0x5b;
        int i3 = (i ^ 0x5b | i1) << 1;
        int i4 = -((i | 0x5b) & ~i1);
        int i2 = (i3 & i4) + (i4 | i3);
        Cipher_CBC = i2 % 128;
        int i5 = i2 % 2;
    }

    /**
     * XOR and the doubled AND, recombined through OR-shift minus XOR, give Cipher_ECB + 67; even
     * throws.
     */
    @Override
    public void onQposIdResult(Hashtable<String, String> hashtable) {
        int length = 2 % 2;
        int i1 = Cipher_ECB;
        int i2 = i1 & ~0x43 | ~i1 & 0x43;
        int i3 = -(-((i1 & 0x43) << 1));
        int i = ((i2 | i3) << 1) - (i3 ^ i2);
        Cipher_CBC = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * AND plus OR gives Cipher_ECB + 93; even throws.
     */
    @Override
    public void onQposGenerateSessionKeysResult(Hashtable<String, String> hashtable) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i & 0x5d;
        int i3 = -(-(i ^ 0x5d | i1));
        int i2 = (i1 & i3) + (i3 | i1);
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 93. Odd throws; from 1 the sum is 94.
     */
    @Override
    public void onQposDoTradeLog(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i ^ 0x5d;
        int i3 = (i & 0x5d | i1) << 1;
        int i4 = -i1;
        int i2 = (i3 & i4) + (i3 | i4);
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 33, with no test.
     */
    @Override
    public void onQposDoSetRsaPublicKey(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i ^ 0x21;
        int i3 = (i & 0x21 | i1) << 1;
        int i4 = -i1;
        int i2 = (i3 & i4) + (i3 | i4);
        Cipher_ECB = i2 % 128;
        int i5 = i2 % 2;
    }

    /**
     * Plain Cipher_ECB + 57; even sums divide by zero.
     */
    @Override
    public void onQposDoGetTradeLogNum(String str) {
        int i = 2 % 2;
        int i1 = Cipher_ECB + 57;
        Cipher_CBC = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 23 / 0;
        }
    }

    /**
     * XOR plus the doubled AND, minus one, gives Cipher_CBC + 113, with no test.
     */
    @Override
    public void onQposDoGetTradeLog(String str, String str2) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = (i ^ 0x72) + ((i & 0x72) << 1) - 1;
        Cipher_ECB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 77, with no test.
     */
    @Override
    public void onPinKey_TDES_Result(String str) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i & ~0x4d | ~i & 0x4d;
        int i3 = -(-((i & 0x4d) << 1));
        int i2 = (i1 & i3) + (i3 | i1);
        Cipher_ECB = i2 % 128;
        int i4 = i2 % 2;
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_ECB + 87; even throws.
     */
    @Override
    public void onOperateMifareCardResult(Hashtable<String, String> hashtable) {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i1 = (i2 ^ 0x57 | i2 & 0x57) << 1;
        int i4 = -(~i2 & 0x57 | i2 & ~0x57);
        int i3 = (i1 ^ i4) + ((i4 & i1) << 1);
        Cipher_CBC = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 109. Odd throws; from 1 the sum is 110.
     */
    @Override
    public void onLcdShowCustomDisplay(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i & 0x6d;
        int i3 = (i ^ 0x6d | i1) << 1;
        int i4 = -((i | 0x6d) & ~i1);
        int i2 = (i3 & i4) + (i4 | i3);
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Plain Cipher_ECB + 85 with the parity discarded.
     */
    @Override
    public void onGetSleepModeTime(String str) {
        int i = 2 % 2;
        int i1 = Cipher_ECB + 85;
        Cipher_CBC = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * XOR and the doubled AND, summed as AND plus OR, give Cipher_ECB + 93; even sums divide by
     * zero.
     */
    @Override
    public void onGetShutDownTime(String str) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i ^ 0x5d;
        int i3 = (i & 0x5d) << 1;
        int i2 = (i1 & i3) + (i3 | i1);
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            int length2 = 17 / 0;
        }
    }

    /**
     * XOR and the doubled AND, recombined via OR-shift minus XOR, give Cipher_CBC + 77. Odd sums
     * divide by zero; from 1 the sum is 78.
     */
    @Override
    public void onGetPosComm(int i, String str, String str2) {
        int i1 = 2 % 2;
        int i2 = Cipher_CBC;
        int i3 = i2 & ~0x4d | ~i2 & 0x4d;
        int i4 = -(-((i2 & 0x4d) << 1));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        Cipher_ECB = i5 % 128;
        if (i5 % 2 != 0) {
            int length = 9 / 0;
        }
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 51, with no test.
     */
    @Override
    public void onGetKeyCheckValue(List<String> list) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = (i ^ 0x33) + ((i & 0x33) << 1);
        Cipher_ECB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 95, with no test.
     */
    @Override
    public void onGetInputAmountResult(boolean z, String str) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = (i ^ 0x5f) + ((i & 0x5f) << 1);
        Cipher_ECB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * AND plus OR gives Cipher_ECB + 43; even throws.
     */
    @Override
    public void onGetDevicePubKey(String str) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i & 0x2b;
        int i3 = -(-(i ^ 0x2b | i1));
        int i2 = (i1 & i3) + (i3 | i1);
        Cipher_CBC = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * AND and OR, summed through 2·(a|b) − (a^b), give Cipher_CBC + 21. Odd throws; from 1 the sum
     * is 22.
     */
    @Override
    public void onGetCardNoResult(String str) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i3 = i1 & 0x15;
        int i4 = -(-(i1 ^ 0x15 | i3));
        int i2 = ((i3 | i4) << 1) - (i4 ^ i3);
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Plain Cipher_ECB + 9; even sums divide by zero, so Cipher_ECB 1 gives 10 and throws.
     */
    @Override
    public void onGetBuzzerStatusResult(String str) {
        int length = 2 % 2;
        int i1 = Cipher_ECB + 9;
        Cipher_CBC = i1 % 128;
        if (i1 % 2 == 0) {
            int i = 63 / 0;
        }
    }

    /**
     * AND − ~OR − 1 is AND + OR, giving Cipher_CBC + 33. Odd throws; from 1 the sum is 34.
     */
    @Override
    public void onFinishMifareCardResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i & 0x21;
        int i2 = i1 - ~(i ^ 0x21 | i1) - 1;
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 113. There is no test, so this callback
     * never throws.
     */
    @Override
    public void onError(QPOSService.Error error) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = (i ^ 0x71 | i & 0x71) << 1;
        int i3 = -(~i & 0x71 | i & ~0x71);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        Cipher_ECB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Twice the OR and the negated XOR, summed via OR-shift minus XOR, give Cipher_CBC + 59, with
     * no test.
     */
    @Override
    public void onEncryptData(String str) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i ^ 0x3b;
        int i3 = (i & 0x3b | i1) << 1;
        int i4 = -i1;
        int i2 = ((i3 | i4) << 1) - (i3 ^ i4);
        Cipher_ECB = i2 % 128;
        int i5 = i2 % 2;
    }

    /**
     * Adds 114, then ~x + 2x subtracts one, giving Cipher_ECB + 113, with no test.
     */
    @Override
    public void onEmvICCExceptionData(String str) {
        int length = 2 % 2;
        int i = Cipher_ECB + 114;
        int i2 = ~i + (i << 1);
        Cipher_CBC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 109. Odd throws; from 1 the sum is 110.
     */
    @Override
    public void onDoTradeResult(QPOSService.DoTradeResult doTradeResult, Hashtable<String, String> hashtable) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = (i | 0x6d) << 1;
        int i3 = -(~i & 0x6d | i & ~0x6d);
        int i2 = ((i1 | i3) << 1) - (i3 ^ i1);
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * AND plus OR, summed through XOR plus the doubled AND, gives Cipher_CBC + 27, with no test.
     */
    @Override
    public void onDeviceFound(BluetoothDevice bluetoothDevice) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = i1 & 0x1b;
        int i3 = -(-(i1 ^ 0x1b | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        Cipher_ECB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_ECB + 95, with no test.
     */
    @Override
    public void onConfirmAmountResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i & 0x5f;
        int i2 = (i ^ 0x5f | i1) << 1;
        int i3 = -((i | 0x5f) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        Cipher_CBC = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 95, with no test.
     */
    @Override
    public void onCbcMacResult(String str) {
        int i = 2 % 2;
        int i1 = Cipher_CBC;
        int i2 = (i1 ^ 0x5f) + ((i1 & 0x5f) << 1);
        Cipher_ECB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * AND plus OR gives Cipher_ECB + 115; even throws, while from 0 the sum 115 passes.
     */
    @Override
    public void onBluetoothBonding() {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i1 = i2 & 0x73;
        int i3 = i2 ^ 0x73 | i1;
        int i4 = (i1 & i3) + (i3 | i1);
        Cipher_CBC = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * 2·OR minus XOR gives Cipher_ECB + 15, with no test.
     */
    @Override
    public void onBluetoothBonded() {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = ((i | 0xf) << 1) - (i ^ 0xf);
        Cipher_CBC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * XOR plus the doubled AND gives Cipher_CBC + 79, with no test.
     */
    @Override
    public void onBluetoothBondTimeout() {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i & 0x4f;
        int i3 = ((i | 0x4f) & ~i1) + (i1 << 1);
        Cipher_ECB = i3 % 128;
        int i2 = i3 % 2;
    }

    /**
     * AND plus OR gives Cipher_CBC + 105. Odd throws; from 1 the sum is 106.
     */
    @Override
    public void onBluetoothBondFailed() {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i1 = i & 0x69;
        int i2 = i ^ 0x69 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        Cipher_ECB = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Plain Cipher_CBC + 23. Odd throws; from 1 the sum is 24 and the call returns.
     */
    @Override
    public void onBluetoothBoardStateResult(boolean z) {
        int length = 2 % 2;
        int i = Cipher_CBC + 23;
        Cipher_ECB = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * 2·OR minus XOR gives Cipher_CBC + 123. Odd throws; from 1 the sum is 124.
     */
    @Override
    public void onBatchWriteMifareCardResult(String str, Hashtable<String, List<String>> hashtable) {
        int length = 2 % 2;
        int i = Cipher_CBC;
        int i2 = ((i | 0x7b) << 1) - (i ^ 0x7b);
        Cipher_ECB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * ~(AND) & OR is the XOR, so this is twice the OR minus the XOR, or Cipher_ECB + 39. Even sums
     * divide by zero.
     */
    @Override
    public void onBatchReadMifareCardResult(String str, Hashtable<String, List<String>> hashtable) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i2 = i | 0x27;
        int i3 = i2 << 1;
        int i4 = -(~(i & 0x27) & i2);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        Cipher_CBC = i5 % 128;
        if (i5 % 2 == 0) {
            int length2 = 72 / 0;
        }
    }

    /**
     * AND plus OR gives Cipher_CBC + 41. Odd throws; from 1 the sum is 42.
     */
    @Override
    public void onAddKey(boolean z) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i1 = i2 & 0x29;
        int i3 = i2 ^ 0x29 | i1;
        int i4 = (i1 & i3) + (i3 | i1);
        Cipher_ECB = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * AND plus OR with 0x40, minus one, gives Cipher_ECB + 63, with no test.
     */
    @Override
    public void getMifareReadData(Hashtable<String, String> hashtable) {
        int i = 2 % 2;
        int i2 = Cipher_ECB;
        int i4 = (i2 & 0x40) + (i2 | 0x40) - 1;
        Cipher_CBC = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Subtracting ~(−XOR) and one leaves 2·OR − XOR, giving Cipher_ECB + 3. Even sums divide by
     * zero, so Cipher_ECB 1 gives 4 and throws.
     */
    @Override
    public void getMifareFastReadData(Hashtable<String, String> hashtable) {
        int length = 2 % 2;
        int i = Cipher_ECB;
        int i1 = i ^ 3;
        int i3 = ((i & 3 | i1) << 1) - ~-i1 - 1;
        Cipher_CBC = i3 % 128;
        if (i3 % 2 == 0) {
            int i2 = 33 / 0;
        }
    }

    /**
     * Twice the OR plus the negated XOR gives Cipher_CBC + 77. Odd throws; from 1 the sum is 78.
     */
    @Override
    public void getMifareCardVersion(Hashtable<String, String> hashtable) {
        int i = 2 % 2;
        int i2 = Cipher_CBC;
        int i1 = i2 ^ 0x4d;
        int i3 = (i2 & 0x4d | i1) << 1;
        int i4 = -i1;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        Cipher_ECB = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
