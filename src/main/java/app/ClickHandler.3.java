/*
 * Forwards each view click to ClickHost.dispatch with its owner, then steps two static counters,
 * shared by all instances, that stay within 0 to 127.
 */
package app;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    private static int state = 1;
    private static int scratch = 0;

    private ClickHost owner;

    public ClickHandler(ClickHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int zero=2%2;
        int counter = scratch;
        // Equals counter + 21; starting from scratch 0 this gives 21.
        int next = ((counter | 21) << 1) - (~(counter & 21) & (counter | 21));
        state = next % 128;
        int parity = next % 2;
        ClickHost.dispatch((int) android.os.Process.getStartUptimeMillis(),(int) Runtime.getRuntime().freeMemory(),new Object[]{owner},-409796007,Thread.currentThread().getPriority(),android.os.Process.myPid(),409796017);

        int counter2 = state;
        // Equals counter2 + 105; state 21 gives 126, which is even, so the branch below is
        // skipped.
        int next2 = ((counter2 ^ 105) + ((counter2 & 105) << 1))+0;
        scratch = next2 % 128;
        if (next2%2!=0){
            Object o=null;
            o.hashCode();
            throw null;
        }
    }
}
