/*
 * Forwards each click to Dispatch.dispatch with the stored callback, a fresh random int, the
 * maximum heap size, the process uid and the uptime, and writes stateA-based sums into the shared
 * static stateB before and after that call.
 */
package app;

import android.os.SystemClock;
import android.view.View;

import java.util.Random;

import kotlin.jvm.functions.Function1;

public final class ClickHandler implements View.OnClickListener {
    private Function1 callback;
    private static int stateA = 1;
    private static int stateB = 0;

    public ClickHandler(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        int ignored = 2 % 2;
        int current = ClickHandler.stateA;
        int shared = current & 0x6b;
        int merged = current ^ 0x6b | shared;
        // Equals current plus 0x6b: with stateA at 1, shared is 1 and merged is 0x6b, giving 214
        // minus 106, which is 108.
        int next = ((shared | merged) << 1) - (merged ^ shared);
        ClickHandler.stateB = next % 128;
        int parity = next % 2;
        Object[] args = { this.callback };
        int randomValue = new Random().nextInt();
        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        int uptime = (int)SystemClock.uptimeMillis();
        Dispatch.dispatch(-962323925, randomValue, args, maxMemory, android.os.Process.myUid(), uptime, 962323938);
        int counter = ClickHandler.stateA;
        int flipped = counter ^ 3;
        // Equals counter plus 3: with counter at 1 this is 6 minus 1 minus 1, which is 4.
        int step = ((counter & 3 | flipped) << 1) - ~-flipped - 1;
        ClickHandler.stateB = step % 128;
        int stepParity = step % 2;
    }
}
