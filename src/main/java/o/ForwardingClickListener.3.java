/*
 * Handles a click by passing the stored target, in a one-element array, to ClickTarget.dispatch,
 * together with thread, clock, CPU-time and thread-count readings and two fixed integers.
 */
package o;

import android.os.SystemClock;
import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    private ClickTarget target;

    public ForwardingClickListener(ClickTarget target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickTarget.dispatch(new Object[]{this.target}, (int) Thread.currentThread().getId(), (int) SystemClock.elapsedRealtime(), (int) android.os.Process.getElapsedCpuTime(), Thread.activeCount(), 1606590612, -1606590581);
    }
}
