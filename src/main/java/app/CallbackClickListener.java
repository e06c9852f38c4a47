package app;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that hands a Kotlin Function1 to CallbackDispatcher on each click. The clicked
 * view itself is not passed on.
 */
public final class CallbackClickListener implements View.OnClickListener {
    private static int stateFirst = 1;
    private static int stateSecond;
    private Function1 callback;

    public CallbackClickListener(Function1 function) {
        callback = function;
    }

    @Override
    public final void onClick(View view) {
        int zero = 2 % 2;
        // The static counter is shared by all instances and advanced on every click. Its parity
        // chooses between the two paths below.
        int state = stateSecond;
        int low = state & 57;
        int mix = -(-(state ^ 57 | low));
        int next = (low ^ mix) + ((mix & low) << 1);
        stateFirst = next % 128;
        int parity = next % 2;
        Function1 function = this.callback;
        if (parity != 0) {
            Object[] objArr = {function};
            int startElapsedRealtime = (int) android.os.Process.getStartElapsedRealtime();
            int uptimeMillis = (int) SystemClock.uptimeMillis();
            int threadId = (int) Thread.currentThread().getId();
            // Only the callback travels in objArr. The other arguments are clock and thread values
            // narrowed to int.
            CallbackDispatcher.dispatch(998498149, startElapsedRealtime, objArr, uptimeMillis, (int) android.os.Process.getStartElapsedRealtime(), threadId, -998498137);
            return;
        }
        Object[] objArr = {function};
        int startElapsedRealtime = (int) android.os.Process.getStartElapsedRealtime();
        int uptimeMillis = (int) SystemClock.uptimeMillis();
        int threadId = (int) Thread.currentThread().getId();
        CallbackDispatcher.dispatch(998498149, startElapsedRealtime, objArr, uptimeMillis, (int) android.os.Process.getStartElapsedRealtime(), threadId, -998498137);
        ((Object) null).hashCode();
        throw null;
    }
}
