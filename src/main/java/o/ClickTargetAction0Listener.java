package o;

import android.view.View;

/**
 * Click listener that passes its ClickTarget to ClickTarget.dispatch. The
 * clicked view is never used.
 */
public final class ClickTargetAction0Listener implements View.OnClickListener {
    private static int stateLast = 0;
    private static int stateNext = 1;
    private ClickTarget target;

    public ClickTargetAction0Listener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = stateLast;
        int i2 = (i1 & 0x29) + (i1 | 0x29);
        stateNext = i2 % 128;
        int i3 = i2 % 2;
        Object[] os = {this.target};
        int i4 = (int) Thread.currentThread().getId();
        int i5 = (int) android.os.Process.getElapsedCpuTime();
        int i6 = (int) android.os.Process.getElapsedCpuTime();
        // Each listener class uses its own constant pair here; ClickTargetAction16Listener and ClickTargetAction8Listener
        // pass different ones.
        ClickTarget.dispatch(os, (int) Runtime.getRuntime().freeMemory(), i5, i4, i6, 1838525316,
                -1838525316);
        int i7 = stateLast;
        int i8 = i7 & 0x71;
        int i9 = i8 + (i7 ^ 0x71 | i8);
        stateNext = i9 % 128;
        int i10 = i9 % 2;
    }
}
