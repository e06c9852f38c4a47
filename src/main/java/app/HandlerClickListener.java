/*
 * Click listener that passes its stored Function1 in a one-element array to ClickActions.dispatch,
 * along with the uid, the thread ids and the process start uptime as ints. Which branch runs
 * depends on the parity of a value derived from lastState.
 */
package app;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class HandlerClickListener implements View.OnClickListener {
    private static int stateIndex = 1;
    private static int lastState;
    private Function1 function;

    public HandlerClickListener(Function1 function) {
        this.function = function;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = lastState;
        int i2 = i1 ^ 0x7d;
        int i3 = -(-((i1 & 0x7d) << 1));
        int i4 = (i2 & i3) + (i3 | i2);
        // i2 plus i3 reduces to lastState + 125. lastState is never assigned in this class, so it
        // stays 0, stateIndex becomes 125 and i5 is 1.
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        Function1 function1 = function;
        // An odd i5 takes this branch, which returns right after the dispatch.
        if (i5 != 0) {
            Object[] args = {function1};
            int myUid = android.os.Process.myUid();
            int myTid = android.os.Process.myTid();
            int threadId = (int) Thread.currentThread().getId();
            ClickActions.dispatch(-647611472, myUid, args, myTid, (int) android.os.Process.getStartUptimeMillis(),
                    threadId, 647611492);
            return;
        }
        Object[] args = {function1};
        int myUid = android.os.Process.myUid();
        int myTid = android.os.Process.myTid();
        int threadId = (int) Thread.currentThread().getId();
        ClickActions.dispatch(-647611472, myUid, args, myTid, (int) android.os.Process.getStartUptimeMillis(), threadId,
                647611492);
        throw null;
    }
}
