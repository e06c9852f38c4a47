/*
 * Forwards each click to a static dispatcher on TerminalsFragment, passing the fragment and filter
 * captured at construction. Two static counters shared by all instances are advanced around the
 * dispatch.
 */
package o;

import io.weldaria.softpos.ui.terminal.TerminalsFragment;
import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class TerminalsSearchClickListener implements View.OnClickListener {
    private static int stateCbc = 1;
    private static int stateEcb = 0;
    private TerminalsFragment fragment;
    private Function1 filter;

    /**
     * Stores both references as given, without null checks; onClick reads them on every click.
     */
    public TerminalsSearchClickListener(TerminalsFragment fragment, Function1 filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        int zero = 2 % 2;
        int state = stateEcb;
        int common = state & 79;
        int rest = (state | 79) & ~common;
        int carry = common << 1;
        // Yields state plus 79, as rest and carry split the sum; from 0 it gives 79.
        int next = ((rest | carry) << 1) - (rest ^ carry);
        stateCbc = next % 128;
        int parity = next % 2;
        // Each click passes the fragment and filter as an argument array, together with current
        // clock and thread values.
        TerminalsFragment.dispatchAction(1443829912, -1443829885, new Object[]{this.fragment, this.filter}, (int) SystemClock.elapsedRealtime(), (int) SystemClock.uptimeMillis(), (int) Thread.currentThread().getId(), Thread.activeCount());
        int state2 = stateCbc;
        int next2 = (state2 ^ 109) + ((state2 & 109) << 1);
        // Adds 109 to stateCbc and keeps it below 128, so 79 becomes 188, then 60.
        stateEcb = next2 % 128;
        if (next2 % 2 != 0) {
            Object nothing = null;
            nothing.hashCode();
        }
    }
}
