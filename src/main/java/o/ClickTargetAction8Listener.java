/*
 * Forwards a click to ClickTarget.dispatch with the stored target in a one-element array, the
 * fixed pair, and filler values from a bounded Random draw, free memory, the process id and the
 * thread priority. The static counters are shared by every instance and are advanced after each
 * dispatch.
 */
package o;

import android.view.View;

import java.util.Random;

/**
 * Click listener that passes its ClickTarget to ClickTarget.dispatch with the pair 1915020569
 * and -1915020561.
 */
public final class ClickTargetAction8Listener implements View.OnClickListener {
    private static int stateLast = 0;
    private static int stateNext = 1;
    private ClickTarget target;

    public ClickTargetAction8Listener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = stateLast;
        // (a & b) + (a | b) equals a + b, so i2 is stateLast + 5.
        int i2 = (i1 & 5) + (i1 | 5);
        stateNext = i2 % 128;
        if (i2 % 2 != 0) {
            Object[] os = {this.target};
            int myPid = android.os.Process.myPid();
            int i3 = (int) Runtime.getRuntime().freeMemory();
            int priority = Thread.currentThread().getPriority();
            ClickTarget.dispatch(os, new Random().nextInt(1745966702), i3, myPid, priority, 1915020569,
                    -1915020561);
            // i6 works out to stateNext + 37, so stateLast advances by 42 mod 128 on each click.
            // For example, a first click takes 0 to 5 to 42. stateLast therefore stays even, i2
            // stays odd, and this branch is the one taken.
            int i4 = stateNext;
            int i5 = i4 ^ 0x25;
            int i6 = ((i4 & 0x25 | i5) << 1) - ~-i5 - 1;
            stateLast = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
        Object[] os = {this.target};
        int myPid = android.os.Process.myPid();
        int i3 = (int) Runtime.getRuntime().freeMemory();
        int priority = Thread.currentThread().getPriority();
        ClickTarget.dispatch(os, new Random().nextInt(1745966702), i3, myPid, priority, 1915020569,
                -1915020561);
        ((Object) null).hashCode();
        throw null;
    }
}
