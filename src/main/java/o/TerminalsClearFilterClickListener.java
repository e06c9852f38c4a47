/*
 * Forwards each click to TerminalsFragment.dispatch, passing the fragment and Function1
 * callback stored at construction, plus process and memory values. The static counters pendingSlot
 * and unusedMarker are shared by every listener.
 */
package o;

import io.weldaria.softpos.ui.terminal.TerminalsFragment;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class TerminalsClearFilterClickListener implements View.OnClickListener {

    private static int pendingSlot = 1;
    private static int unusedMarker;

    private TerminalsFragment fragment;
    private Function1 filter;

    public TerminalsClearFilterClickListener(TerminalsFragment fragment, Function1 filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public final void onClick(View v) {
        // 2 % 2 is always 0
        int opaqueResult = 2 % 2;

        // pendingSlot is never written in this class, so it stays 1. step is then 1 + 23 = 24,
        // which is even, so the first branch is never taken.
        int current = pendingSlot;
        int xored = current & ~0x17 | ~current & 0x17;
        int carry = (current & 0x17) << 1;
        int step = (xored ^ carry) + ((carry & xored) << 1);
        unusedMarker = step % 128;
        if (step % 2 != 0) {
            Object[] params = {fragment, filter};
            int myUid = android.os.Process.myUid();
            TerminalsFragment.dispatch(-1499455141, 1499455143, params, Thread.activeCount(),
                    (int) Runtime.getRuntime().totalMemory(), android.os.Process.myUid(), myUid);
            throw null;
        }

        // Hands the click to the host together with the callback
        Object[] params = {fragment, filter};
        int myUid = android.os.Process.myUid();
        TerminalsFragment.dispatch(-1499455141, 1499455143, params, Thread.activeCount(),
                (int) Runtime.getRuntime().totalMemory(), android.os.Process.myUid(), myUid);

        int next = pendingSlot;
        int low = next & 0x53;
        int rest = (next | 0x53) & ~low;
        int doubled = -(-(low << 1));
        // result reduces to pendingSlot + 83, so unusedMarker ends at 84 on every click.
        int result = (rest ^ doubled) + ((rest & doubled) << 1);
        unusedMarker = result % 128;
        int parity = result % 2;
    }
}
