/*
 * Forwards a click to ClickTarget.dispatch, passing the held target in a one-element
 * array, with the process id, thread id, free memory and a random value as seeds and a fixed key
 * pair. Each click first updates the static counterA, and the parity of the computed value picks
 * between two branches that make the same call.
 */
package o;

import android.os.Process;
import android.view.View;

import java.util.Random;

public final class ClickTargetAction11Listener implements View.OnClickListener {
    private ClickTarget target;
    private static int counterA = 1;
    private static int counterB = 0;

    public ClickTargetAction11Listener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Counter update; its parity selects the branch
        int current = counterB;
        int doubled = (current ^ 0x45 | current & 0x45) << 1;
        int negated = -(~current & 0x45 | current & ~0x45);
        // The expression reduces to counterB + 0x45, so with counterB at its initial 0 the sum is
        // 69, counterA becomes 69, and 69 is odd, so the else branch runs.
        counterA = (((doubled & negated) + (negated | doubled)) % 128);
        if (((doubled & negated) + (negated | doubled)) % 2 == 0) {
            Object[] args = new Object[] {target};
            int freeMemory = (int)Runtime.getRuntime().freeMemory();
            int threadId = (int)Thread.currentThread().getId();
            int random = new Random().nextInt(1372858522);
            ClickTarget.dispatch(args, Process.myPid(), threadId, freeMemory, random, 207260321, -207260310);
            int crash = 15/0;
        } else {
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int threadId = (int) Thread.currentThread().getId();
            int random = new Random().nextInt(1372858522);
            Object[] args = new Object[] {target};
            ClickTarget.dispatch(args, Process.myPid(), threadId, freeMemory, random, 207260321, -207260310);
        }
    }
}
