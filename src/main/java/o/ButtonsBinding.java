/*
 * Builds a view binding over a LinearLayoutCompat root whose two required children are each
 * wrapped in a PanelBinding. It can also return that root. The public methods bind, getRoot and
 * getRootLayout each pack their input into an Object array and call dispatch. Each passes a fixed
 * key pair plus runtime readings such as the process id, clock values or memory sizes. dispatch
 * reduces all seven integers to a selector and runs one of three private workers. The workers
 * share the static flowState and flowCounter. Each worker reads one, adds a constant, and stores
 * the remainder modulo 128 in the other.
 */
package o;

import app.PanelBinding;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Random;

/**
 * Binding for a LinearLayoutCompat root with two required PanelBinding children. Every public
 * entry point goes through dispatch.
 */
public final class ButtonsBinding implements ViewBinding {
    /**
     * Starts at 1, so the first worker that reads it produces a known value. For example,
     * bindViews turns 1 into 92.
     */
    private static int flowState = 1;
    private static int flowCounter = 0;
    private final LinearLayoutCompat rootView;
    /**
     * Both panel bindings are assigned once, in the constructor, from children that bindViews
     * found. Neither can be null in a constructed binding.
     */
    public final PanelBinding buttonOne;
    public final PanelBinding buttonTwo;

    // Picks the implementation from an opaque arithmetic key built from the arguments.
    public static Object dispatch(int firstNoise, int secondNoise, int thirdNoise, int firstKey, Object[] args,
            int secondKey, int fourthNoise) {
        int notFirstKey = ~firstKey;
        int lowMask = ~(notFirstKey | secondNoise);
        int midMask = ~(notFirstKey | ~secondNoise | secondKey) | ~(secondKey | firstKey | secondNoise);
        int notSecondKey = ~secondKey;
        int highMask = ~(secondNoise | firstKey) | (~(notSecondKey | secondNoise) | ~(notSecondKey | firstKey));
        // Every argument enters sum. Its square, and later the square of partial, wrap in 32-bit
        // int arithmetic, so the selector depends on all seven values together.
        int sum = secondKey + firstKey + firstNoise + 1698977638 * thirdNoise + 1466394737 * fourthNoise;
        int sumSquared = sum * sum;
        int partial = secondKey * -1787956080 - 1478154965 + firstKey * -1787955198 + lowMask * -441 + midMask * -441
                + highMask * 441 + firstNoise * -1787955639 + thirdNoise * 552005654 + fourthNoise * -2013897159
                + sumSquared * -429457408;
        int selector = -1250291696 * secondKey - 490274816 + -1116082190 * firstKey + lowMask * -67104753
                + -67104753 * midMask + 67104753 * highMask + -1183186944 * firstNoise + 1553727488 * thirdNoise
                + 1859780608 * fourthNoise + 925827072 * sumSquared + partial * partial * -402587648;
        // Selector 1 runs getRootFromBinding and 2 runs bindViews; any other value runs
        // createRoot. args[0] must have the type the chosen worker casts it to: a View for
        // bindViews, a ButtonsBinding otherwise.
        return selector != 1
                ? selector != 2 ? createRoot(args) : bindViews(args) : getRootFromBinding(args);
    }

    /**
     * args[0] must be the layout root. Both children are looked up directly under it, and a
     * missing child ends in a NullPointerException instead of a binding.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int state = flowState;
        // This is flowState + 0x5b, written as xor plus carry. With flowState 1: 1 ^ 0x5b = 90, (1
        // & 0x5b) << 1 = 2, total 92, so flowCounter becomes 92.
        int next = (state & ~0x5b | ~state & 0x5b) - ~((state & 0x5b) << 1) - 1;
        flowCounter = next % 128;
        int parity = next % 2;
        // missingId names the view reported if a lookup fails. It holds the first child's id until
        // that child is found, then moves to the second id (set near the end of the if block), so
        // the message names the first child that is absent.
        int missingId = 2131296929;
        View firstButton = ViewBindings.findChildViewById(view, 2131296929);
        if (firstButton != null) {
            int counter = flowCounter;
            int masked = counter & 0x75;
            // xor plus shifted and, so following is counter + 0x75. For example, 92 + 117 = 209,
            // and 209 % 128 leaves flowState at 81.
            int following = ((counter | 0x75) & ~masked) + (masked << 1);
            flowState = following % 128;
            int followingParity = following % 2;
            Object[] firstArgs = {firstButton};
            int myPid = android.os.Process.myPid();
            int nextInt = new Random().nextInt(891149840);
            // The found child is wrapped through PanelBinding.dispatch with a fixed key pair plus
            // clock, random and pid values. The result is cast to PanelBinding, which fails if
            // dispatch returns anything else.
            PanelBinding buttonOne = (PanelBinding) PanelBinding.dispatch(-1634611013, 1634611014,
                    firstArgs, (int) SystemClock.elapsedRealtime(), nextInt, myPid,
                    (int) SystemClock.elapsedRealtime());
            View secondButton = ViewBindings.findChildViewById(view, 2131296930);
            int current = flowState;
            // (a & b) + (a | b) equals a + b, so check is flowState + 0x29.
            int check = (current & 0x29) + (current | 0x29);
            flowCounter = check % 128;
            if (check % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (secondButton != null) {
                Object[] secondArgs = {secondButton};
                int secondPid = android.os.Process.myPid();
                int secondNextInt = new Random().nextInt(891149840);
                PanelBinding buttonTwo = (PanelBinding) PanelBinding.dispatch(-1634611013,
                        1634611014, secondArgs, (int) SystemClock.elapsedRealtime(), secondNextInt, secondPid,
                        (int) SystemClock.elapsedRealtime());
                // The root is cast to LinearLayoutCompat only here, after both children exist. A
                // root of another type fails with ClassCastException at this point.
                ButtonsBinding binding = new ButtonsBinding((LinearLayoutCompat) view, buttonOne, buttonTwo);
                int last = flowState;
                int orMask = last | 0x5b;
                // Twice the or minus the xor equals a plus b, so result is flowState + 0x5b.
                int result = (orMask << 1) - (~(last & 0x5b) & orMask);
                flowCounter = result % 128;
                int resultParity = result % 2;
                return binding;
            }
            missingId = 2131296930;
        }
        // Reached when either lookup returns null. getResourceName turns missingId into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the stored root without touching the view tree. args[0] must be a ButtonsBinding.
     */
    private static Object createRoot(Object[] args) {
        ButtonsBinding binding = (ButtonsBinding) args[0];
        int zero = 2 % 2;
        int state = flowState;
        // next is flowState + 0x76 - 1. From flowState 1 that gives 118, which becomes both
        // counter and flowCounter.
        int next = (state & 0x76) + (state | 0x76) - 1;
        int counter = next % 128;
        flowCounter = counter;
        int parity = next % 2;
        LinearLayoutCompat rootView = binding.rootView;
        int mixed = counter ^ 0x7b;
        // Twice the or minus the xor equals counter + 0x7b. For example, 118 + 123 = 241, and 241
        // % 128 = 113.
        int following = ((counter & 0x7b | mixed) << 1) - mixed;
        flowState = following % 128;
        if (following % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return rootView;
    }

    private ButtonsBinding(LinearLayoutCompat rootView, PanelBinding buttonOne, PanelBinding buttonTwo) {
        this.rootView = rootView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
    }

    /**
     * Gets the root by calling dispatch again with the key pair getRootLayout uses, so both paths
     * return the same stored root.
     */
    private static Object getRootFromBinding(Object[] args) {
        ButtonsBinding binding = (ButtonsBinding) args[0];
        int zero = 2 % 2;
        // flowState + 27 decides the branch by its parity. Both branches build the same forwarded
        // array and make the same dispatch call.
        int next = flowState + 27;
        flowCounter = next % 128;
        LinearLayoutCompat root;
        if (next % 2 != 0) {
            Object[] forwarded = {binding};
            int startUptime = (int) android.os.Process.getStartUptimeMillis();
            root = (LinearLayoutCompat) dispatch((int) SystemClock.uptimeMillis(), startUptime,
                    (int) SystemClock.elapsedRealtime(), -1534771897, forwarded, 1534771897,
                    (int) Runtime.getRuntime().totalMemory());
            int crash = 5 / 0;
        } else {
            Object[] forwarded = {binding};
            int startUptime = (int) android.os.Process.getStartUptimeMillis();
            root = (LinearLayoutCompat) dispatch((int) SystemClock.uptimeMillis(), startUptime,
                    (int) SystemClock.elapsedRealtime(), -1534771897, forwarded, 1534771897,
                    (int) Runtime.getRuntime().totalMemory());
        }
        return root;
    }

    /**
     * Fulfils ViewBinding.getRoot. Its key pair differs from getRootLayout's, and the result is
     * cast to View.
     */
    @Override
    public final View getRoot() {
        Object[] args = {this};
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        return (View) dispatch(android.os.Process.myPid(), startElapsed, (int) Runtime.getRuntime().totalMemory(),
                705006868, args, -705006867, android.os.Process.myPid());
    }

    /**
     * Typed form of getRoot. The cast succeeds only when dispatch reaches createRoot or
     * getRootFromBinding, the two workers that return the LinearLayoutCompat root.
     */
    public final LinearLayoutCompat getRootLayout() {
        Object[] args = {this};
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        return (LinearLayoutCompat) dispatch((int) SystemClock.uptimeMillis(), startUptime,
                (int) SystemClock.elapsedRealtime(), -1534771897, args, 1534771897,
                (int) Runtime.getRuntime().totalMemory());
    }

    /**
     * The result is cast to ButtonsBinding, and bindViews is the only worker that returns one. A
     * view without both required children ends in the NullPointerException built in bindViews.
     */
    public static ButtonsBinding bind(View view) {
        Object[] args = {view};
        int myTid = android.os.Process.myTid();
        return (ButtonsBinding) dispatch((int) Runtime.getRuntime().maxMemory(), myTid,
                (int) Runtime.getRuntime().freeMemory(), 1488293408, args, -1488293406,
                (int) android.os.Process.getStartUptimeMillis());
    }
}
