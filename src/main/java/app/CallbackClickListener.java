/*
 * Forwards a click to CallbackDispatcher.dispatch, with the Function1 given at construction as the
 * only element of args and fixed int constants, clock readings and the thread id in the other
 * slots. The callback and function fields hold that same constructor argument. onClick sends
 * callback, and the private onClickActions sends function to ClickActions.dispatch with thread,
 * priority, random and heap-size values. Before dispatching, each method advances a static counter
 * that all instances share and picks a branch by its parity. The clicked view is never read.
 */
package app;

import android.os.SystemClock;
import android.view.View;

import java.util.Random;

import kotlin.jvm.functions.Function1;

public final class CallbackClickListener implements View.OnClickListener {
    /**
     * These counters are static, so every listener of this class shares them; onClick reads
     * stateSecond and writes stateFirst.
     */
    private static int stateFirst = 1;
    private static int stateSecond;
    /**
     * Same object as function; onClick reads this field, and onClickActions reads the other one.
     */
    private Function1 callback;
    private static int stateIndex = 1;
    private static int lastState;
    private Function1 function;

    public CallbackClickListener(Function1 function) {
        this.function = function;
        callback = function;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int zero = 2 % 2;
        int state = stateSecond;
        int low = state & 57;
        int mix = -(-(state ^ 57 | low));
        // low ^ mix plus the shifted carry adds low and mix, and mix equals state | 57, so next is
        // state + 57; nothing in this class assigns stateSecond, so it stays 0, next is 57,
        // stateFirst becomes 57 and parity 1 selects the dispatch-and-return branch.
        int next = (low ^ mix) + ((mix & low) << 1);
        stateFirst = next % 128;
        int parity = next % 2;
        Function1 function = this.callback;
        if (parity != 0) {
            Object[] args = {function};
            int startElapsedRealtime = (int) android.os.Process.getStartElapsedRealtime();
            int uptimeMillis = (int) SystemClock.uptimeMillis();
            int threadId = (int) Thread.currentThread().getId();
            // Only the callback travels in args. The other arguments are clock and thread values
            // narrowed to int.
            CallbackDispatcher.dispatch(998498149, startElapsedRealtime, args, uptimeMillis, (int) android.os.Process.getStartElapsedRealtime(), threadId, -998498137);
            return;
        }
        Object[] args = {function};
        int startElapsedRealtime = (int) android.os.Process.getStartElapsedRealtime();
        int uptimeMillis = (int) SystemClock.uptimeMillis();
        int threadId = (int) Thread.currentThread().getId();
        CallbackDispatcher.dispatch(998498149, startElapsedRealtime, args, uptimeMillis, (int) android.os.Process.getStartElapsedRealtime(), threadId, -998498137);
        ((Object) null).hashCode();
        throw null;
    }

    private void onClickActions(View view) {
        int i = 2 % 2;
        int i1 = lastState;
        // i2 works out to lastState + 15: the xor plus the doubled and adds 16, then 1 is taken
        // off; lastState is never assigned here, so i2 is 15, stateIndex 15 and i3 is 1, taking
        // the first branch.
        int i2 = (i1 ^ 0x10) + ((i1 & 0x10) << 1) - 1;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        // Unlike onClick, this sends the function field.
        Object[] args = {function};
        if (i3 != 0) {
            int myTid = android.os.Process.myTid();
            int priority = Thread.currentThread().getPriority();
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            // The int slots get the thread id, the thread priority, a random value in [0,
            // 112158485) and the max heap size narrowed to int.
            ClickActions.dispatch(-214582536, myTid, args, priority, new Random().nextInt(112158485), maxMemory, 214582561);
            return;
        }
        int myTid = android.os.Process.myTid();
        int priority = Thread.currentThread().getPriority();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        ClickActions.dispatch(-214582536, myTid, args, priority, new Random().nextInt(112158485), maxMemory, 214582561);
        throw null;
    }
}
