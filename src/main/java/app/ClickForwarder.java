/*
 * Handles a view click by packing the stored target and item into an argument array and passing it
 * to the dispatcher, along with the runtime's maximum heap size and two random ints. A static
 * counter picks one of two branches; both make the same call, but the odd branch then throws
 * instead of returning.
 */
package app;

import android.view.View;

import java.util.Random;

public final class ClickForwarder implements View.OnClickListener {
    // Counters that only steer the opaque branches below.
    private static int branchState = 1;
    private static int branchShadow;
    private ClickTarget target;
    private ClickItem item;

    public ClickForwarder(ClickTarget target, ClickItem item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        int state = branchState;
        int low = state & 9;
        int rest = (state | 9) & ~low;
        int carry = low << 1;
        // Adds carry to rest without using plus, so next equals branchState plus 9; from the
        // initial 1, low is 1, rest 8, carry 2 and next 10.
        int next = (rest ^ carry) + ((rest & carry) << 1);
        branchShadow = next % 128;
        int parity = next % 2;
        ClickTarget target = this.target;
        // An even next, as with the initial state, returns normally after dispatching.
        if (parity == 0) {
            Object[] args = {target, item};
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int firstRandom = new Random().nextInt(580294121);
            int secondRandom = new Random().nextInt(730965443);
            ClickTarget.Dispatcher.dispatch(maxMemory, -2081487813, firstRandom, (int) Runtime.getRuntime().maxMemory(),
                    secondRandom, args, 2081487816);
            return;
        }
        Object[] args = {target, item};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int firstRandom = new Random().nextInt(580294121);
        int secondRandom = new Random().nextInt(730965443);
        ClickTarget.Dispatcher.dispatch(maxMemory, -2081487813, firstRandom, (int) Runtime.getRuntime().maxMemory(),
                secondRandom, args, 2081487816);
        // Throwing null raises a NullPointerException to the click's caller.
        throw null;
    }
}
