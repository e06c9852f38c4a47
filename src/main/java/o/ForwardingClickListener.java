package o;

import android.os.SystemClock;
import android.view.View;

import java.util.Random;

public final class ForwardingClickListener implements View.OnClickListener {
    private static int counter = 1;
    private static int counterRemainder;
    private ClickDispatcher dispatcher;

    public ForwardingClickListener(ClickDispatcher clickDispatcher) {
        this.dispatcher = clickDispatcher;
    }

    @Override
    public final void onClick(View view) {
        // Counter bookkeeping; the computed values are not used.
        int zero = 2 % 2;
        int current = counter;
        // (a & b) + (a | b) equals a + b, so sum is counter + 69. With counter 1 it is 70.
        int sum = (current & 0x45) + (current | 0x45);
        counterRemainder = sum % 128;
        int parity = sum % 2;
        Object[] args = {this.dispatcher};
        int elapsedRealtime = (int) SystemClock.elapsedRealtime();
        int nextInt = new Random().nextInt();
        int priority = Thread.currentThread().getPriority();
        ClickDispatcher.dispatch(args, Thread.currentThread().getPriority(), nextInt, elapsedRealtime, priority, -1028114466, 1028114469);
        int after = counter;
        int xored = after & ~0x41 | ~after & 0x41;
        int carry = -(-((after & 0x41) << 1));
        // This adds xored and carry, so total is counter + 65. Counter 1 gives 64 + 2 = 66.
        int total = (xored ^ carry) + ((carry & xored) << 1);
        counterRemainder = total % 128;
        int totalParity = total % 2;
    }
}
