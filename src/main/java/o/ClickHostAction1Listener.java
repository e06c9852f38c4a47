package o;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import app.ClickHost;

/**
 * Click handler that forwards the held ClickHost to ClickHost.dispatch as the single element of its
 * args array.
 */
public final class ClickHostAction1Listener implements android.view.View.OnClickListener
{

    // Counters mixed on every call to drive the opaque branches.
    private static int stateCbc = 1;
    private static int stateEcb;
    private ClickHost target;

    public ClickHostAction1Listener(ClickHost host)
    {
        target = host;
    }

    @Override
    public final void onClick(View view)
    {
        int unused = 2 % 2;
        int state = stateCbc;
        int low = state & 3;
        // a - ~b - 1 equals a + b, so next is stateCbc + 3; with stateCbc at 1 this gives 4.
        int next = low - ~(state ^ 3 | low) - 1;
        stateEcb = next % 128;
        int parity = next % 2;
        Object args[] = new Object[1];
        args[0] = target;
        ClickHost.dispatch((int)Runtime.getRuntime().maxMemory(), (int)Process.getElapsedCpuTime(), args, 216929881, (int)SystemClock.elapsedRealtime(), (int)Runtime.getRuntime().freeMemory(), -216929880);
        int stateAfter = stateCbc;
        // doubled + negated below equals stateAfter + 97; from 1 this gives 98, stored mod 128.
        int doubled = (stateAfter ^ 0x61 | stateAfter & 0x61) << 1;
        int negated = -(~stateAfter & 0x61 | stateAfter & ~0x61);
        int sum = (doubled & negated) + (negated | doubled);
        stateEcb = sum % 128;
        int parityAfter = sum % 2;
    }
}
