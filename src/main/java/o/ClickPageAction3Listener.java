package o;

import android.os.Process;
import android.view.View;

/**
 * Click listener that forwards every click to ClickPage.dispatch, passing the
 * instance it was built with.
 */
public final class ClickPageAction3Listener implements View.OnClickListener {
    private static int stateA = 1;
    private static int stateB;

    private ClickPage target;

    public ClickPageAction3Listener(ClickPage target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = stateB;
        int i2 = ((i1 ^ 0x73 | i1 & 0x73) << 1) - (~i1 & 0x73 | i1 & ~0x73);
        stateA = i2 % 128;
        int i3 = i2 % 2;
        // The target is the single element of the argument array. Both branches make the same call
        // and differ only by the parity of the shared counter.
        Object[] args = {this.target};
        if (i3 == 0) {
            ClickPage.dispatch((int) Runtime.getRuntime().maxMemory(), Process.myPid(), (int) Thread.currentThread().getId(), Process.myUid(), args, 1648506958, -1648506955);
            int i4 = 98 / 0;
        } else {
            ClickPage.dispatch((int) Runtime.getRuntime().maxMemory(), Process.myPid(), (int) Thread.currentThread().getId(), Process.myUid(), args, 1648506958, -1648506955);
        }
        int i4 = stateA;
        int i5 = i4 & 0x5f;
        int i6 = ((i4 ^ 0x5f | i5) << 1) - ((i4 | 0x5f) & ~i5);
        stateB = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 73 / 0;
        }
    }
}
