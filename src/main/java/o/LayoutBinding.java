/*
 * Builds a view binding for a LinearLayout root with one required AppCompatTextView child, and
 * returns the stored root on request. bind, getRoot and getRootLayout each pass their input to
 * dispatch in an Object array, with a fixed key pair and runtime values. dispatch reduces these to
 * a selector that runs bindTitle, getRootFromBinding or createLayout. getRootFromBinding calls
 * dispatch again with getRootLayout's keys. All three workers step the shared static flowState and
 * flowCounter modulo 128.
 */
package o;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Random;

public final class LayoutBinding implements ViewBinding {
    private static int flowState = 1;
    private static int flowCounter = 0;
    private final LinearLayout rootView;
    private AppCompatTextView titleView;

    // Picks the implementation from an opaque arithmetic key built from the arguments.
    public static Object dispatch(int firstNoise, int secondNoise, int thirdNoise, Object[] args, int fourthNoise,
            int firstKey, int secondKey) {
        int notFirstKey = ~firstKey;
        int combined = notFirstKey | secondKey;
        int lowMask = ~(combined | thirdNoise);
        int midMask = ~thirdNoise | ~(~secondKey | firstKey);
        int highMask = ~(thirdNoise | secondKey) | (~(notFirstKey | thirdNoise) | ~combined);
        // sum combines both keys with the noise arguments. Its square and partial's square enter
        // the selector with wrapping int arithmetic.
        int sum = firstKey + secondKey + firstNoise + -953487067 * secondNoise + -1992133889 * fourthNoise;
        int sumSquared = sum * sum;
        int partial = firstKey * 272661978 - 2115615402 + secondKey * 272662804 + lowMask * 413 + midMask * -413
                + highMask * 413 + firstNoise * 272662391 + secondNoise * 2077717299 + fourthNoise * 1957688713
                + sumSquared * 166854656;
        int selector = 1737059190 * firstKey + 1765277696 + 1051104396 * secondKey + lowMask * -342977397
                + 342977397 * midMask + -342977397 * highMask + 1394081792 * firstNoise + -1703411712 * secondNoise
                + 1961361408 * fourthNoise + 907935744 * sumSquared + partial * partial * -213778432;
        // Selector 1 runs getRootFromBinding and 2 runs bindTitle (args[0] a View); any other
        // value runs createLayout, which expects args[0] to be a LayoutBinding.
        return selector != 1 ? selector != 2 ? createLayout(args) : bindTitle(args) : getRootFromBinding(args);
    }

    private static Object bindTitle(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int counter = flowCounter;
        int orMask = counter | 0x2f;
        // Twice the or minus the complement-masked or equals flowCounter + 0x2f. From 0 this is
        // 47, odd, so the lookup below runs.
        int next = (orMask << 1) - (~(counter & 0x2f) & orMask);
        flowState = next % 128;
        if (next % 2 == 0) {
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296899);
            ((Object) null).hashCode();
            throw null;
        }
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296899);
        // The title is the only required child. If it is absent, the message names its resource
        // and no binding is created.
        if (titleView == null) {
            String resourceName = view.getResources().getResourceName(2131296899);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast to LinearLayout happens here, so a root of another type fails only after
        // the title is found.
        LayoutBinding binding = new LayoutBinding((LinearLayout) view, titleView);
        int state = flowState;
        int masked = state & 0x31;
        // masked plus the or equals flowState + 0x31.
        int result = masked + (state ^ 0x31 | masked);
        flowCounter = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
        return binding;
    }

    private static Object createLayout(Object[] args) {
        LayoutBinding binding = (LayoutBinding) args[0];
        int zero = 2 % 2;
        int state = flowState;
        // xor plus shifted and, minus 1, gives flowState + 0x37. From 1 this is 56.
        int next = (state ^ 0x38) + ((state & 0x38) << 1) - 1;
        flowCounter = next % 128;
        int parity = next % 2;
        LinearLayout rootView = binding.rootView;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return rootView;
    }

    private LayoutBinding(LinearLayout rootView, AppCompatTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    /**
     * Returns the root by dispatching again with the same keys getRootLayout uses. The two
     * identityHashCode calls have their results discarded.
     */
    private static Object getRootFromBinding(Object[] args) {
        Object[] forwarded = new Object[1];
        LayoutBinding binding = (LayoutBinding) args[0];
        forwarded[0] = binding;
        int zero = 2 % 2;
        int state = flowState;
        int masked = state & 0x6b;
        // masked - ~(or) - 1 equals and + or, that is flowState + 0x6b.
        int next = masked - ~(state ^ 0x6b | masked) - 1;
        flowCounter = next % 128;
        int parity = next % 2;
        int uptime = (int) SystemClock.uptimeMillis();
        LinearLayout layout = (LinearLayout) dispatch((int) SystemClock.elapsedRealtime(),
                (int) Thread.currentThread().getId(), uptime, forwarded, Thread.currentThread().getPriority(),
                -557558153, 557558153);
        System.identityHashCode(binding);
        System.identityHashCode(binding);
        return layout;
    }

    /**
     * The result is cast to LinearLayout, which succeeds only when dispatch reaches a worker that
     * returns the root.
     */
    public final LinearLayout getRootLayout() {
        Object[] args = {this};
        int uptime = (int) SystemClock.uptimeMillis();
        return (LinearLayout) dispatch((int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(),
                uptime, args, Thread.currentThread().getPriority(), -557558153, 557558153);
    }

    /**
     * Fulfils ViewBinding.getRoot with its own key pair and CPU-time, thread-count and uptime
     * arguments.
     */
    @Override
    public final View getRoot() {
        Object[] args = {this};
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        return (View) dispatch((int) android.os.Process.getElapsedCpuTime(), Thread.activeCount(), startElapsed, args,
                (int) SystemClock.uptimeMillis(), -1426613079, 1426613080);
    }

    /**
     * The result is cast to LayoutBinding, which only bindTitle returns. A view without the title
     * child ends in NullPointerException.
     */
    public static LayoutBinding bind(View view) {
        Object[] args = {view};
        int threadId = (int) Thread.currentThread().getId();
        return (LayoutBinding) dispatch((int) Runtime.getRuntime().maxMemory(), new Random().nextInt(2093336904),
                threadId, args, android.os.Process.myPid(), -1738769199, 1738769201);
    }
}
