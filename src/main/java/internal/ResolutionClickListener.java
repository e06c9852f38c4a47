/*
 * Forwards view clicks to a ClickTarget given at construction. onClick steps a static counter,
 * then wraps the target in a one-element array. It calls ClickTarget.dispatch with thread
 * priority, elapsed time, active thread count and maximum memory plus the fixed pair -397486116
 * and 397486117. The clicked view is not passed on.
 */
package internal;

import android.os.SystemClock;
import android.view.View;

import core.ClickTarget;

public final class ResolutionClickListener implements View.OnClickListener {
    private static int flowState = 1;
    private static int flowToggle;
    private ClickTarget target;

    public ResolutionClickListener(ClickTarget clickTarget) {
        this.target = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        int zero = 2 % 2;
        // flowToggle is never assigned in this class, so it stays 0; next is 53, flowState becomes
        // 53 and parity is 1, which selects the else branch.
        int next = flowToggle + 53;
        flowState = next % 128;
        int parity = next % 2;
        ClickTarget clickTarget = this.target;
        if (parity == 0) {
            Object[] args = {clickTarget};
            int activeCount = Thread.activeCount();
            int elapsed = (int) SystemClock.elapsedRealtime();
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            ClickTarget.dispatch(args, Thread.currentThread().getPriority(), elapsed, activeCount, maxMemory, -397486116,
                    397486117);
            int crash = 20 / 0;
        } else {
            Object[] args = {clickTarget};
            int activeCount = Thread.activeCount();
            int elapsed = (int) SystemClock.elapsedRealtime();
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            ClickTarget.dispatch(args, Thread.currentThread().getPriority(), elapsed, activeCount, maxMemory, -397486116,
                    397486117);
        }
    }
}
