/*
 * Click listener that passes its stored ClickTarget to ClickTarget.dispatch in a one-element
 * argument array, together with process, runtime and thread figures and two fixed integers. Around
 * the call it steps two static counters that every instance shares and that are kept below 128.
 */
package o;

import android.view.View;

public final class ClickTargetAction10Listener implements View.OnClickListener {
    private ClickTarget listener;
    private static int secondaryCounter;
    private static int primaryCounter = 1;

    public ClickTargetAction10Listener(ClickTarget target) {
        this.listener = target;
    }

    @Override
    public final void onClick(View view) {
        int remainder = 2 % 2;
        int counter = primaryCounter;
        int common = counter & 0x65;
        int combined = -(-(counter ^ 0x65 | common));
        // Bit identities make this the counter plus 0x65, so from the initial 1 it gives 102,
        // which is stored as 102 % 128.
        int sum = (common ^ combined) + ((combined & common) << 1);
        secondaryCounter = sum % 128;
        int parity = sum % 2;
        Object[] args = {listener};
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        // Forward the click to the target through its dispatcher
        ClickTarget.dispatch(args, Thread.activeCount(), startUptime, totalMemory, startElapsed, 142257031, -142257021);
        int next = secondaryCounter;
        int total = (next & 0x13) + (next | 0x13);
        primaryCounter = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
    }
}
