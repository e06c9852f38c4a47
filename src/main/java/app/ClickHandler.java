/*
 * Forwards a view click to one receiver chosen at construction: a Kotlin callback, a ClickHost or
 * a ClickTarget. The chosen receiver is wrapped in a one-element array and handed to that type's
 * static dispatch, together with process, memory, thread and timing readings. onClick tests
 * callback first, then owner, and otherwise uses target, so only the receiver a constructor set is
 * used. The static counters are shared by every instance, are stepped on each click, and have
 * their results reduced % 128.
 */
package app;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import java.util.Random;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that passes a click on to what it was built with: a ClickTarget (through
 * ClickTarget.dispatch), a Kotlin callback (through Dispatch.dispatch) or a ClickHost (through
 * ClickHost.dispatch), each as the only element of the argument array. The clicked view is not
 * passed on.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Static, so all ClickHandler instances read and write the same counters rather than keeping
     * one set each.
     */
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private static int stateA = 1;
    private static int stateB = 0;
    private static int state = 1;
    private static int scratch = 0;
    private ClickTarget target;
    private Function1 callback;
    private ClickHost owner;

    /**
     * Leaves callback and owner null, so onClick falls through both null checks to the target
     * path.
     */
    public ClickHandler(ClickTarget target) {
        this.target = target;
    }

    public ClickHandler(final Function1 callback) {
        this.callback = callback;
    }

    public ClickHandler(ClickHost owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is tested before owner, and target is used only when both are null.
        if (callback != null) {
            onCallbackClick();
            return;
        }
        if (owner != null) {
            onHostClick();
            return;
        }
        // Obfuscation counter bookkeeping.
        int unusedRemainder = 2 % 2;
        int counter = primaryCounter;
        // (a & b) + (a | b) equals a + b, so the starting counter 1 gives 1 + 19 = 20, stored in
        // secondaryCounter.
        int sum = (counter & 0x13) + (counter | 0x13);
        secondaryCounter = sum % 128;
        int parity = sum % 2;
        // Only the target goes into the array that dispatch receives.
        Object[] args = {this.target};
        int elapsedCpuTime = (int) Process.getElapsedCpuTime();
        int startElapsedRealtime = (int) Process.getStartElapsedRealtime();
        int threadId = (int) Thread.currentThread().getId();
        ClickTarget.dispatch(elapsedCpuTime, new Random().nextInt(1053589824), startElapsedRealtime, args, threadId, -901751132, 901751138);
        int nextCounter = secondaryCounter;
        int nextSum = (nextCounter & 0x4b) + (nextCounter | 0x4b);
        primaryCounter = nextSum % 128;
        if (nextSum % 2 == 0) {
            throw null;
        }
    }

    private void onCallbackClick() {
        int ignored = 2 % 2;
        int current = ClickHandler.stateA;
        int shared = current & 0x6b;
        int merged = current ^ 0x6b | shared;
        // With shared = c & 0x6b and merged = c | 0x6b, this is 2(c | 0x6b) - (c ^ 0x6b) = c +
        // 107, so stateA 1 gives 108.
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
        // ~-flipped equals flipped - 1, so step reduces to stateA + 3: a stateA of 1 gives 4.
        int step = ((counter & 3 | flipped) << 1) - ~-flipped - 1;
        ClickHandler.stateB = step % 128;
        int stepParity = step % 2;
    }

    private void onHostClick() {
        int zero=2%2;
        int counter = scratch;
        // 2(c | 21) - (c ^ 21) equals c + 21, so the starting scratch of 0 gives 21, stored in
        // state.
        int next = ((counter | 21) << 1) - (~(counter & 21) & (counter | 21));
        state = next % 128;
        int parity = next % 2;
        ClickHost.dispatch((int) android.os.Process.getStartUptimeMillis(),(int) Runtime.getRuntime().freeMemory(),new Object[]{owner},-409796007,Thread.currentThread().getPriority(),android.os.Process.myPid(),409796017);

        int counter2 = state;
        // (c ^ 105) + 2(c & 105) equals c + 105, so a state of 21 gives 126, written back to
        // scratch.
        int next2 = ((counter2 ^ 105) + ((counter2 & 105) << 1))+0;
        scratch = next2 % 128;
        if (next2%2!=0){
            Object o=null;
            o.hashCode();
            throw null;
        }
    }
}
