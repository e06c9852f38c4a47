/*
 * Click listener that passes its stored Function1, wrapped in a one-element array, to
 * ClickActions.dispatch along with the active thread count, a random int, the process uid and the
 * thread id. Around that call it rewrites the static lastState from stateIndex, which this class
 * never assigns, so it stays 1.
 */
package app;

import android.view.View;

import java.util.Random;

import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener {
    private static int stateIndex = 1;
    private static int lastState;
    private Function1 function;

    public ActionClickListener(Function1 function) {
        this.function = function;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = stateIndex;
        int i2 = i1 & 0x67;
        int i3 = i1 ^ 0x67 | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        // i3 equals stateIndex | 0x67, so i4 reduces to stateIndex + 0x67, and from 1 lastState
        // becomes 104.
        lastState = i4 % 128;
        int i5 = i4 % 2;
        Object[] args = {function};
        int activeCount = Thread.activeCount();
        int nextInt = new Random().nextInt();
        int threadId = (int) Thread.currentThread().getId();
        ClickActions.dispatch(-1585815344, activeCount, args, nextInt, android.os.Process.myUid(), threadId, 1585815376);
        int i7 = stateIndex;
        int i8 = i7 & 0x61;
        int i9 = -(-(i7 ^ 0x61 | i8));
        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
        // The same sum pattern with 0x61 gives 1 + 97, so lastState holds 98 after each click.
        lastState = i10 % 128;
        int i11 = i10 % 2;
    }
}
