/*
 * Runnable that wraps its stored PendingTarget in a one-element array and passes it to
 * PendingTarget.execute. Alongside it go the thread priority, uptime, a random int, elapsed
 * realtime, and two fixed ints.
 */
package app;

import android.os.SystemClock;

import java.util.Random;

public final class ResolutionRunnable implements Runnable {
    // Opaque-predicate counters; they only decide which dead branches would run.
    private static int runCounter = 1;
    private static int runShadowCounter;
    private PendingTarget pendingReceiver;

    @Override
    public final void run() {
        int i = 2 % 2;
        int i1 = runShadowCounter;
        int i2 = i1 & ~0x65 | ~i1 & 0x65;
        int i3 = -(-((i1 & 0x65) << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        runCounter = i4 % 128;
        int i5 = i4 % 2;
        Object[] args = {this.pendingReceiver};
        int nextInt = new Random().nextInt();
        int i6 = (int) SystemClock.uptimeMillis();
        int i7 = (int) SystemClock.elapsedRealtime();
        PendingTarget.execute(args, Thread.currentThread().getPriority(), i6, nextInt, i7, 1598998793,
                -1598998764);
        int i8 = runShadowCounter;
        int i9 = ((i8 | 0x11) << 1) - (i8 ^ 0x11);
        runCounter = i9 % 128;
        if (i9 % 2 == 0) {
            int i10 = 48 / 0;
        }
    }

    /**
     * Stores the target that each run passes on; the value is kept exactly as given, including
     * null.
     */
    public ResolutionRunnable(PendingTarget target) {
        this.pendingReceiver = target;
    }
}
