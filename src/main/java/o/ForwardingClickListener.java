/*
 * Routes a view click to one of three collaborators, chosen by which constructor built the
 * listener: onClick tries the handler, then the target, and otherwise uses the dispatcher. Each
 * route wraps its collaborator in an array and passes it to that type's static dispatch method
 * with values read at click time (thread, clock, heap size or random ints) and a pair of constant
 * ints. Static fields are shared by all instances; the handler and dispatcher routes read them and
 * overwrite nextState or counterRemainder.
 */
package o;

import android.os.SystemClock;
import android.view.View;

import java.util.Random;

/**
 * Forwards every click to what it was built with, as the only element of the argument array: a
 * ClickDispatcher (through ClickDispatcher.dispatch), a ClickHandler (through ClickHandler.dispatch)
 * or a ClickTarget (through ClickTarget.dispatch). The clicked view is ignored.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    /**
     * Static, so every listener shares it; the dispatcher route reads it before and after the call
     * to derive counterRemainder.
     */
    private static int counter = 1;
    private static int counterRemainder;
    /**
     * Starting at 1 makes the handler route's sum 1 + 107 = 108, which is even, so case 26 runs.
     */
    private static int state = 1;
    private static int nextState = 0;
    private ClickDispatcher dispatcher;
    private ClickHandler handler;
    private ClickTarget target;

    /**
     * Each constructor sets only its own field, leaving the other two null, which is what
     * onClick's null checks rely on to pick the route.
     */
    public ForwardingClickListener(ClickDispatcher clickDispatcher) {
        this.dispatcher = clickDispatcher;
    }

    public ForwardingClickListener(ClickHandler handler) {
        this.handler = handler;
    }

    public ForwardingClickListener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A null argument to any constructor leaves all three fields null, so the click falls
        // through to the dispatcher route with a null array element.
        if (handler != null) {
            onHandlerClick();
            return;
        }
        if (target != null) {
            ClickTarget.dispatch(new Object[]{this.target}, (int) Thread.currentThread().getId(), (int) SystemClock.elapsedRealtime(), (int) android.os.Process.getElapsedCpuTime(), Thread.activeCount(), 1606590612, -1606590581);
            return;
        }
        // Counter bookkeeping; the computed values are not used.
        int zero = 2 % 2;
        int current = counter;
        // (c & 0x45) + (c | 0x45) always equals c + 0x45; with counter 1 that is 1 + 69 = 70, so
        // counterRemainder becomes 70.
        int sum = (current & 0x45) + (current | 0x45);
        counterRemainder = sum % 128;
        int parity = sum % 2;
        Object[] args = {this.dispatcher};
        int elapsedRealtime = (int) SystemClock.elapsedRealtime();
        int nextInt = new Random().nextInt();
        int priority = Thread.currentThread().getPriority();
        ClickDispatcher.dispatch(args, Thread.currentThread().getPriority(), nextInt, elapsedRealtime, priority, -1028114466, 1028114469);
        int after = counter;
        // xored is after ^ 0x41 and carry is (after & 0x41) << 1; the next step adds them, giving
        // after + 0x41, e.g. counter 1 gives 64 + 2 = 66.
        int xored = after & ~0x41 | ~after & 0x41;
        int carry = -(-((after & 0x41) << 1));
        int total = (xored ^ carry) + ((carry & xored) << 1);
        counterRemainder = total % 128;
        int totalParity = total % 2;
    }

    private void onHandlerClick() {
    int i = 2 % 2;
    // nextState keeps (state + 107) mod 128, and the parity of that sum picks the branch: an even
    // sum selects case 26, an odd one yields '8', which matches no case and goes to default.
    int i2 = state + 107;
    nextState = i2 % 128;
    ClickHandler target;
    switch (i2 % 2 != 0 ? '8' : 26) {
      case 26:
        target = handler;
        ClickHandler target2 = target;
        // Apart from the handler array, the arguments are the maximum heap size, uptime in
        // milliseconds and two fresh random ints.
        int i3 = (int) Runtime.getRuntime().maxMemory();
        Object[] args = {target2};
        int i4 = (int) SystemClock.uptimeMillis();
        int i5 = new Random().nextInt();
        int i6 = new Random().nextInt();
        ClickHandler.dispatch(args, i3, i4, i5, i6, 1094101159, -1094101121);
        break;
      default:
        target = handler;
        ClickHandler target3 = target;
        int i32 = (int) Runtime.getRuntime().maxMemory();
        Object[] args2 = {target3};
        int i42 = (int) SystemClock.uptimeMillis();
        int i52 = new Random().nextInt();
        int i62 = new Random().nextInt();
        ClickHandler.dispatch(args2, i32, i42, i52, i62, 1094101159, -1094101121);
        int i7 = 52 / 0;
    }
    }
}
