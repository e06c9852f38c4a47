/*
 * Binds a layout made of a CoordinatorLayout root, a LinearLayout, a FragmentContainerView and a
 * nested SecuritySettingsDisplayBinding. The public entry points and fromView all go through the static
 * dispatch method. Each caller passes its arguments in an Object[] together with runtime-derived
 * seed ints and a fixed key pair, and dispatch mixes these into a selector that chooses the
 * handler. The handlers rewrite the shared static counters as mod-128 values, and the parity of
 * each value chooses the branch. Inflation dispatches the new view onward to a handler that finds
 * the children by id and builds the binding.
 */
package o;

import android.os.Process;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Random;

public final class ContentBinding implements ViewBinding {
    private static int counterA = 1;
    private static int counterB = 0;

    /**
     * The result is cast to CoordinatorLayout, so the handler this key pair reaches must return
     * the root layout.
     */
    public final CoordinatorLayout getCoordinatorLayout() {
        return (CoordinatorLayout) dispatch(Thread.activeCount(), (int) SystemClock.uptimeMillis(), Process.myTid(), new Object[]{this}, (int) SystemClock.elapsedRealtime(), -1478548939, 1478548942);
    }

    // Routes to the handler selected by mixing the seed and key arguments
    public static Object dispatch(int seed1, int seed2, int seed3, Object[] args, int seed4, int key1, int key2) {
        // All of this arithmetic wraps silently on int overflow. Changing any constant, or the key
        // pair a caller passes, can send that call to a different case.
        int notKey1 = ~key1;
        int notSeed2 = ~seed2;
        int mixOr = notKey1 | key2;
        int mixA = ~(notKey1 | notSeed2) | ~mixOr | ~(notSeed2 | key2);
        int mixB = ~(seed2 | key2) | ~(notKey1 | seed2);
        int mixC = mixOr | notSeed2;
        int seedSum = key2 + key1 + seed4 + 988256597 * seed1 + -695401848 * seed3;
        int seedSquare = seedSum * seedSum;
        int stage = key2 * -1367684995 + 376186498 + key1 * -1367684423 + mixA * -286 + mixB * -286 + mixC * 286
                + seed4 * -1367684709 + seed1 * 1512018807 + seed3 * 1127043160 + seedSquare * -418185216;
        int selector = -880163897 * key2 - 1270611968 + -1462879173 * key1 + mixA * 291357638 + 291357638 * mixB + -291357638 * mixC
                + -1171521536 * seed4 + 479985664 * seed1 + 1063256064 * seed3 + 1273561088 * seedSquare + stage * stage * 1903099904;
        switch (selector) {
            case 1:
                return bindViews(args);
            case 2:
                return createInflatedLayout(args);
            case 3:
                return extractRootLayout(args);
            default:
                // The default case expects args of {LayoutInflater, ViewGroup} as passed by
                // inflate. Because attachToRoot is false, the parent supplies only layout params,
                // and the new view is then dispatched with the same key pair fromView uses.
                LayoutInflater inflater = (LayoutInflater) args[0];
                ViewGroup group = (ViewGroup) args[1];
                int current = counterA;
                int xor = current ^ 0x25;
                int carry = -(-((current & 0x25) << 1));
                // The expression equals counterA + 0x25. With counterA at 1, counterB becomes 38.
                counterB = ((((xor | carry) << 1) - (carry ^ xor)) % 128);
                Object[] viewArgs = new Object[]{inflater.inflate(2131493048, group, false)};
                int priority = Thread.currentThread().getPriority();
                int priority1 = Thread.currentThread().getPriority();
                return (ContentBinding) dispatch((int) Runtime.getRuntime().maxMemory(), priority, Process.myPid(), viewArgs, priority1, -274999802, 274999803);
        }
    }
    /**
     * next equals counterA + 0x73. With counterA at 1 that gives 116, which is even, so the first
     * branch fetches the root through the same dispatch call that getCoordinatorLayout makes.
     */
    private static Object createInflatedLayout(Object[] args) {
        ContentBinding binding = (ContentBinding) args[0];
        int current = counterA;
        int shared = current & 0x73;
        int next = shared + (current ^ 0x73 | shared);
        counterB = (next % 128);
        if (next % 2 == 0) {
            CoordinatorLayout layout = (CoordinatorLayout) dispatch(Thread.activeCount(), (int) SystemClock.uptimeMillis(), Process.myTid(), new Object[]{binding}, (int) SystemClock.elapsedRealtime(), -1478548939, 1478548942);
            int after = counterA;
            int sharedAfter = after & 0x5b;
            int union = -(-(after ^ 0x5b | sharedAfter));
            // This equals counterA + 0x5b, reduced mod 128.
            counterB = (((sharedAfter ^ union) + ((union & sharedAfter) << 1)) % 128);
            return layout;
        }
        CoordinatorLayout layout = (CoordinatorLayout) dispatch(Thread.activeCount(), (int) SystemClock.uptimeMillis(), Process.myTid(), new Object[]{binding}, (int) SystemClock.elapsedRealtime(), -1478548939, 1478548942);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * bindViews passes the root view both as rootLayout and as coordinatorLayout, so these two
     * fields refer to the same object.
     */
    private ContentBinding(
            CoordinatorLayout coordinatorLayout,
            LinearLayout linearLayout,
            CoordinatorLayout coordinatorLayout1,
            FragmentContainerView fragmentContainerView,
            SecuritySettingsDisplayBinding display
    ) {

        this.rootLayout = coordinatorLayout;
        this.linearLayout = linearLayout;
        this.coordinatorLayout = coordinatorLayout1;
        this.fragmentContainer = fragmentContainerView;
        this.display = display;
    }

    /**
     * next equals counterA + 0x21. With counterA at 1 that is 34, which is even, so the root is
     * returned and counterA becomes 34 + 0x17 = 57.
     */
    private static Object extractRootLayout(Object[] args) {
        ContentBinding binding = (ContentBinding) args[0];
        int current = counterA;
        int shared = current & 0x21;
        int next = shared + (current ^ 0x21 | shared);
        int reduced = next % 128;
        counterB = reduced;
        CoordinatorLayout rootLayout = binding.rootLayout;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int xor = reduced ^ 0x17, carry = -(-((reduced & 0x17) << 1));
        counterA = (((xor & carry) + (carry | xor)) % 128);
        return rootLayout;
    }


    /**
     * args carries the inflater and the parent, and the seeds come from a fresh random number and
     * the clocks. The parent may be null, since attachToRoot is false.
     */
    public static ContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return ((ContentBinding) dispatch(new Random().nextInt(), (int) Runtime.getRuntime().freeMemory(), (int) SystemClock.uptimeMillis(), new Object[]{layoutInflater, viewGroup}, (int) SystemClock.uptimeMillis(), -1717653607, 1717653607));
    }
    private CoordinatorLayout coordinatorLayout;
    private final CoordinatorLayout rootLayout;
    public final LinearLayout linearLayout;
    public final FragmentContainerView fragmentContainer;
    /**
     * Holds the nested binding that bindViews builds from the third child view.
     */
    private SecuritySettingsDisplayBinding display;

    @Override
    public final View getRoot() {
        // this is the only argument, and the handler's result is returned as the root View.
        return (View) dispatch((int) Process.getElapsedCpuTime(), (int) Process.getStartElapsedRealtime(), (int) Runtime.getRuntime().freeMemory(), new Object[]{this}, (int) Process.getElapsedCpuTime(), 611238068, -611238066);
    }

    /**
     * Uses the same key pair as the inner call in dispatch's default case, so a bare View in args
     * reaches the same handler from both places.
     */
    private static ContentBinding fromView(View view) {
        Object[] args = new Object[]{view};
        int priority = Thread.currentThread().getPriority();
        int priority1 = Thread.currentThread().getPriority();
        return (ContentBinding) dispatch((int) Runtime.getRuntime().maxMemory(), priority, Process.myPid(), args, priority1, -274999802, 274999803);
    }

    /**
     * Each required child is looked up in turn, and its id is stored in missingId first, so a null
     * lookup makes the exception name that child. The root view is cast to CoordinatorLayout
     * rather than looked up. The expression below equals counterA + 0x7b.
     */
    private static Object bindViews(Object[] args) {
        View rootView = (View) args[0];
        int b = counterA;
        counterB = (((b ^ 0x7b) - ~((b & 0x7b) << 1) - 1) % 128);
        int missingId = 2131296406;

        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296406);
        if (linearLayout != null) {
            int b2 = counterA;
            int shared = b2 & 0x11;
            // next equals counterA + 0x11. With counterA at 1 it is 18, which is even.
            int next = ((b2 ^ 0x11 | shared) << 1) - ~-((b2 | 0x11) & ~shared) - 1;
            counterB = (next % 128);
            CoordinatorLayout coordinatorLayout;
            if (next % 2 != 0) {
                coordinatorLayout = (CoordinatorLayout) rootView;
                int crash = 92 / 0;
            } else {
                coordinatorLayout = (CoordinatorLayout) rootView;
            }
            missingId = 2131296649;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131296649);
            if (fragmentContainerView != null) {
                int b3 = counterA;
                int xor = b3 ^ 0x35;
                int carry = (b3 & 0x35) << 1;
                // sum equals counterA + 0x35. With counterA at 1 it is 54, which is even.
                int sum = (xor & carry) + (carry | xor);
                counterB = (sum % 128);
                missingId = 2131296848;
                View imageView = ViewBindings.findChildViewById(rootView, 2131296848);
                if (sum % 2 != 0) {
                    int crash = 5 / 0;
                }
                if (imageView != null) {
                    Object[] displayArgs = new Object[]{imageView};
                    int myTid = Process.myTid();
                    int priority = Thread.currentThread().getPriority();
                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                    // The found view goes in a one-element array to
                    // SecuritySettingsDisplayBinding.dispatch, and the result is cast to the nested binding
                    // type.
                    SecuritySettingsDisplayBinding display = (SecuritySettingsDisplayBinding) SecuritySettingsDisplayBinding.dispatch(-171595739, new Random().nextInt(537307387), maxMemory, priority, myTid, displayArgs, 171595741);
                    ContentBinding binding = new ContentBinding(coordinatorLayout, linearLayout, coordinatorLayout, fragmentContainerView, display);
                    int last = counterA;
                    int total = (last & 0x26) + (last | 0x26);
                    // ~total + 2*total equals total - 1, so counterB becomes counterA + 0x25 mod
                    // 128.
                    counterB = ((~total + (total << 1)) % 128);
                    return binding;
                }
            }
        }

        // This line is reached only when a lookup returned null. getResourceName turns the
        // recorded id into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
