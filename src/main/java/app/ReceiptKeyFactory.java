/*
 * Supplies the receipt view-model key string as a Dagger Factory. get and the two resolve helpers
 * all call dispatch with an argument array and six ints, and dispatch reduces those ints to a
 * selector with wrapping int arithmetic. Selector 1 casts args[0] to a factory and returns
 * resolveWithPid. Selector 2 returns resolveWithTid, and any other value returns provideReceiptKey
 * after Dagger's null check. Each branch steps the two static counters.
 */
package app;

import android.os.Process;
import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class ReceiptKeyFactory implements Factory {
    private static int primaryCounter = 1;
    private static int secondaryCounter = 0;

    private static String resolveWithPid() {
        // Passes an empty array, so this call can only complete in a branch that does not read
        // args[0].
        return (String) dispatch(new Object[0], Process.myPid(), -2024026145, 2024026147, Thread.currentThread().getPriority(), (int) SystemClock.uptimeMillis(), new Random().nextInt(391032310));
    }

    public static String resolveWithTid() {
        return (String) dispatch(new Object[0], (int) SystemClock.uptimeMillis(), 1643011181, -1643011181, Thread.activeCount(), Process.myTid(), Process.myUid());
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object[] args = {this};
        int elapsedCpuTime = (int) Process.getElapsedCpuTime();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Hands itself over as args[0], the element that case 1 casts back to ReceiptKeyFactory.
        return dispatch(args, new Random().nextInt(1660352803), -992908454, 992908455, elapsedCpuTime, Thread.activeCount(), maxMemory);
    }

    // Computes an opaque selector from the arguments and routes to one of the handlers.
    public static Object dispatch(Object[] args, int first, int second, int third, int fourth, int fifth, int sixth) {
        // The three mask terms use only bitwise operations on second, third and fourth.
        int notFourth = ~fourth;
        int maskOne = ~(notFourth | second) | third;
        int notSecond = ~second;
        int notFourthOrThird = notFourth | third;
        int maskTwo = ~(fourth | (notSecond | third)) | ~(notFourthOrThird | second);
        int maskThree = ~notFourthOrThird | ~(notSecond | ~third);
        // The products overflow and wrap modulo 2^32, as Java int arithmetic does, so the selector
        // depends on exact bit patterns and not on magnitudes.
        int linear = third + second + sixth + 1353909401 * first + -1351514252 * fifth;
        int linearSquared = linear * linear;
        int mixed = third * 521834465 - 1171472169 + second * 521833829 + maskOne * -424 + maskTwo * 212 + maskThree * 212 + sixth * 521834041
                + first * 1123214353 + fifth * -684621612 + linearSquared * 1028784128;
        int selector = 1883508457 * third + 799145984 + -1483212659 * second + 2050486552 * maskOne + maskTwo * 1122240372 + 1122240372 * maskThree
                + -360972288 * sixth + 337379328 * first + -1540358144 * fifth + 669122560 * linearSquared + mixed * mixed * 1635647488;
        // Only 1 and 2 have their own branches, and every other value, including zero and
        // negatives, goes to default.
        switch (selector) {
            case 1: {
                // args[0] must be a ReceiptKeyFactory or the cast throws ClassCastException.
                ReceiptKeyFactory factory = (ReceiptKeyFactory) args[0];
                int unusedRemainder = 2 % 2;
                int counter = secondaryCounter;
                int common = counter & 0x63;
                int combined = -(-(counter ^ 0x63 | common));
                // combined equals c | 0x63, so sum is 2(c | 0x63) - (c ^ 0x63) = c + 99, and a
                // secondaryCounter of 0 gives 99.
                int sum = ((common | combined) << 1) - (combined ^ common);
                primaryCounter = sum % 128;
                String key;
                if (sum % 2 == 0) {
                    key = resolveWithPid();
                    int trap = 61 / 0;
                } else {
                    key = resolveWithPid();
                }
                int nextCounter = secondaryCounter;
                // (c ^ 0x53) + 2(c & 0x53) equals c + 83.
                int nextSum = (nextCounter ^ 0x53) + ((nextCounter & 0x53) << 1);
                primaryCounter = nextSum % 128;
                int nextParity = nextSum % 2;
                return key;
            }
            case 2: {
                int unusedRemainder = 2 % 2;
                int counter = secondaryCounter;
                int common = counter & 9;
                int combined = counter ^ 9 | common;
                // (x ^ y) + 2(x & y) equals x + y, and with x = c & 9 and y = c | 9 that gives c +
                // 9.
                int sum = (common ^ combined) + ((combined & common) << 1);
                primaryCounter = sum % 128;
                if (sum % 2 != 0) {
                    return resolveWithTid();
                }
                String key = resolveWithTid();
                ((Object) null).hashCode();
                throw null;
            }
            default: {
                int unusedRemainder = 2 % 2;
                int counter = secondaryCounter;
                int xored = counter & ~0x27 | ~counter & 0x27;
                int carry = (counter & 0x27) << 1;
                // xored is c ^ 0x27 and carry is 2(c & 0x27), and summing them through (a & b) +
                // (a | b) gives c + 39.
                int sum = (xored & carry) + (carry | xored);
                primaryCounter = sum % 128;
                int parity = sum % 2;
                // checkNotNullFromProvides throws if the provider returns null, so the casts below
                // only ever see a non-null value.
                Object provided = Preconditions.checkNotNullFromProvides(ReceiptViewModelModule.ReceiptKeys.provideReceiptKey());
                String key;
                if (parity == 0) {
                    key = (String) provided;
                    int trap = 86 / 0;
                } else {
                    key = (String) provided;
                }
                int nextCounter = primaryCounter;
                // 2(c | 0x75) - (c ^ 0x75) equals c + 117, computed from primaryCounter and stored
                // in secondaryCounter.
                int nextSum = ((nextCounter ^ 0x75 | nextCounter & 0x75) << 1) - (~nextCounter & 0x75 | nextCounter & ~0x75);
                secondaryCounter = nextSum % 128;
                int nextParity = nextSum % 2;
                return key;
            }
        }
    }
}
