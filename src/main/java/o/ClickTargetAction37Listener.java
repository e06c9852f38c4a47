/*
 * Click listener that hands its stored ClickTarget to ClickTarget.dispatch in a one-element
 * argument array, along with the process uid, maximum heap size, thread id and two fixed integers.
 * Two static counters, shared by all instances and kept below 128, are each advanced once per
 * click, one before dispatch and one after.
 */
package o;

import android.view.View;

public final class ClickTargetAction37Listener implements View.OnClickListener {
    private ClickTarget listener;
    private static int secondaryCounter;
    private static int primaryCounter = 1;

    public ClickTargetAction37Listener(ClickTarget target) {
        this.listener = target;
    }

    @Override
    public final void onClick(View view) {
        int remainder = 2 % 2;
        int counter = secondaryCounter;
        int doubled = (counter ^ 0x6b | counter & 0x6b) << 1;
        int negated = -(~counter & 0x6b | counter & ~0x6b);
        // doubled is 2*(counter|0x6b) and negated is -(counter^0x6b), so sum is counter + 0x6b;
        // from the initial 0 it is 107.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        primaryCounter = sum % 128;
        int parity = sum % 2;
        Object[] args = {listener};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uid = android.os.Process.myUid();
        int threadId = (int) Thread.currentThread().getId();
        // Forward the click to the target through its dispatcher
        ClickTarget.dispatch(args, android.os.Process.myUid(), uid, maxMemory, threadId, 1916934755, -1916934718);
        int next = primaryCounter;
        int common = next & 0x75;
        // (a & b) + (a | b) equals a + b, so 107 gives 224, stored as 224 % 128 = 96.
        int total = common + (next ^ 0x75 | common);
        secondaryCounter = total % 128;
        if (total % 2 != 0) {
            int trap = 79 / 0;
        }
    }
}
