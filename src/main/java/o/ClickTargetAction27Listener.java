/*
 * Forwards each click to ClickTarget.dispatch with the stored target in a one-element array, the
 * process uid, elapsed realtime and uptime narrowed to int, and two fixed int constants; the
 * static counters step by fixed amounts modulo 128 around the call.
 */
package o;

import android.os.SystemClock;
import android.view.View;

public final class ClickTargetAction27Listener implements View.OnClickListener
{
    // Counters driving the opaque branches.
    private static int branchCounter = 1;
    private static int branchState;
    private ClickTarget target;
    
    public ClickTargetAction27Listener(final ClickTarget target) {
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        final int next = branchCounter + 0x39;
        branchState = next % 128;
        final Object[] args = { this.target };
        final int uid = android.os.Process.myUid();
        final int elapsed = (int)SystemClock.elapsedRealtime();
        final int uptime = (int)SystemClock.uptimeMillis();
        // The uid is read twice, once into uid and once inline, so the same value fills two
        // argument positions.
        ClickTarget.dispatch(args, android.os.Process.myUid(), elapsed, uid, uptime, 1067899034, -1067899007);
        final int after = branchState + 0x51;
        branchCounter = after % 128;
    }
}
