/*
 * Click listener that forwards its stored Function1 in a one-element array to
 * ClickActions.dispatch, with max memory, the process id twice and the process start time
 * truncated to ints. It steps two static counters, one before the call and one after it.
 */
package app;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ForwardingClickListener implements View.OnClickListener {
    private static int stateIndex = 1;
    private static int lastState;
    private Function1 function;

    public ForwardingClickListener(Function1 function) {
        this.function = function;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = lastState;
        int i2 = i1 & 0x3b;
        int i3 = i1 ^ 0x3b | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        // stateIndex becomes (lastState + 59) % 128, then lastState becomes (stateIndex + 7) %
        // 128. Starting from 0, the first click leaves 59 and 66, and the second leaves 125 and 4.
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        Object[] args = {function};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int myPid = android.os.Process.myPid();
        int myPid1 = android.os.Process.myPid();
        ClickActions.dispatch(309610080, maxMemory, args, myPid, (int) android.os.Process.getStartElapsedRealtime(),
                myPid1, -309610073);
        int i7 = stateIndex;
        int i8 = ((i7 | 7) << 1) - (~i7 & 7 | i7 & ~7);
        lastState = i8 % 128;
        int i9 = i8 % 2;
    }
}
