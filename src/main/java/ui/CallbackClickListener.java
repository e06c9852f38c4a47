/*
 * Handles a click by passing the stored Function1, wrapped in a one-element array, to
 * CallbackInvoker.dispatch along with two fixed constants and runtime readings (active thread
 * count, process start time, process ID, free memory). Every instance shares two static counters.
 * Each click advances them, and their parity picks the branch.
 */
package ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CallbackClickListener implements View.OnClickListener {
    private static int stateA = 1;
    private static int stateB;
    private Function1 callback;

    public CallbackClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int zero = 2 % 2;
        int current = stateA;
        // (a ^ b) + ((a & b) << 1) equals a + b, so next is stateA + 21. From the initial stateA
        // of 1 this gives 22, so stateB becomes 22, parity is 0 and the else branch runs.
        int next = (current ^ 0x15) + ((current & 0x15) << 1);
        stateB = next % 128;
        int parity = next % 2;
        Function1 function1 = this.callback;
        if (parity != 0) {
            Object[] args = {function1};
            int activeCount = Thread.activeCount();
            int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            CallbackInvoker.dispatch(-1135698261, activeCount, args, startElapsed, android.os.Process.myPid(),
                    freeMemory, 1135698287);
            int trap = 21 / 0;
        } else {
            Object[] args = {function1};
            int activeCount = Thread.activeCount();
            int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            CallbackInvoker.dispatch(-1135698261, activeCount, args, startElapsed, android.os.Process.myPid(),
                    freeMemory, 1135698287);
        }
        // -2 - ~x equals x - 1, so after is stateB + 97. Continuing the trace, 22 gives 119, which
        // is stored in stateA.
        int after = -2 - ~(stateB + 98);
        stateA = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
