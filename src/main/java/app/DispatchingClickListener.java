/*
 * Forwards each click to CallbackDispatcher.dispatch with the Function1 from the constructor as
 * the only args element. A pair of static counters, shared by all instances, picks the branch
 * before the call. After the dispatch the counters are advanced again, so they move on every
 * click.
 */
package app;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DispatchingClickListener implements View.OnClickListener {
    private static int stateFirst = 1;
    private static int stateSecond;
    private Function1 callback;

    public DispatchingClickListener(Function1 function) {
        callback = function;
    }

    @Override
    public final void onClick(View view) {
        int zero = 2 % 2;
        int state = stateFirst;
        int xor = state & ~121 | ~state & 121;
        int carry = (state & 121) << 1;
        // (xor & carry) + (carry | xor) equals xor + carry, which is state + 121; on the first
        // click stateFirst 1 gives 122, so stateSecond is 122 and the even branch runs.
        int next = (xor & carry) + (carry | xor);
        stateSecond = next % 128;
        if (next % 2 == 0) {
            Object[] args = {this.callback};
            int myTid = android.os.Process.myTid();
            int elapsedRealtime = (int) SystemClock.elapsedRealtime();
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            // Only the callback is passed in args. The thread id and memory and clock readings
            // are narrowed to int for the remaining arguments.
            CallbackDispatcher.dispatch(-1596863705, myTid, args, elapsedRealtime, (int) Runtime.getRuntime().maxMemory(), maxMemory, 1596863707);
            int exitState = stateSecond;
            // exitNext is exitState + 71: 122 + 71 = 193 leaves stateFirst 65. The next click
            // gives 65 + 121 = 186, stateSecond 58, and 58 + 71 = 129 resets stateFirst to 1. The
            // counters therefore alternate between these two rounds, and each one has an even
            // next.
            int exitNext = (exitState & 71) + (exitState | 71);
            stateFirst = exitNext % 128;
            int exitParity = exitNext % 2;
            return;
        }
        Object[] args = {this.callback};
        int myTid = android.os.Process.myTid();
        int elapsedRealtime = (int) SystemClock.elapsedRealtime();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        CallbackDispatcher.dispatch(-1596863705, myTid, args, elapsedRealtime, (int) Runtime.getRuntime().maxMemory(), maxMemory, 1596863707);
        ((Object) null).hashCode();
        throw null;
    }
}
