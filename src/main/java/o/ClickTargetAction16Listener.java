/*
 * Forwards a click to ClickTarget.dispatch by wrapping the stored target in a one-element array
 * and adding the fixed pair plus filler values: a fresh Random draw, the current thread id twice,
 * and the active thread count. The clicked view plays no part, and the static counters are shared
 * by every instance.
 */
package o;

import android.view.View;

import java.util.Random;

/**
 * Click listener that passes its ClickTarget to ClickTarget.dispatch with the pair 1739175678
 * and -1739175662.
 */
public final class ClickTargetAction16Listener implements View.OnClickListener {
    private static int stateLast = 0;
    private static int stateNext = 1;
    /**
     * Passed to dispatch as os[0] without any null check.
     */
    private ClickTarget target;

    public ClickTargetAction16Listener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        // stateLast is never assigned in this class, so it stays 0: i2 is 0 and i3 = 58 - 28 - 1 =
        // 29, which is odd, so the first dispatch call runs and the method returns.
        int i1 = stateLast;
        int i2 = i1 & 0x1d;
        int i3 = ((i1 ^ 0x1d | i2) << 1) - ~-((i1 | 0x1d) & ~i2) - 1;
        stateNext = i3 % 128;
        int i4 = i3 % 2;
        Object[] os = {this.target};
        if (i4 != 0) {
            int nextInt = new Random().nextInt();
            int i5 = (int) Thread.currentThread().getId();
            int i6 = (int) Thread.currentThread().getId();
            ClickTarget.dispatch(os, Thread.activeCount(), i5, nextInt, i6, 1739175678, -1739175662);
            return;
        }
        int nextInt = new Random().nextInt();
        int i5 = (int) Thread.currentThread().getId();
        int i6 = (int) Thread.currentThread().getId();
        ClickTarget.dispatch(os, Thread.activeCount(), i5, nextInt, i6, 1739175678, -1739175662);
        throw null;
    }
}
