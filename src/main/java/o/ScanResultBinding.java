/*
 * Holds the views of a scan-result layout: a root ConstraintLayout, a label, a progress indicator,
 * an optional scroll view and two nested bindings. Every public entry point (bind, getRoot,
 * getRootLayout) packs its arguments into an Object array and calls dispatch. dispatch computes a
 * case index and forwards to bindView, resolveRootLayout or rootLayoutOf. The case methods also
 * advance the shared static counters stateA and stateB, each kept in 0..127 by % 128, and branch
 * on their parity. Instances exist only after bind, since bindView is the sole caller of the
 * private constructor.
 */
package o;

import app.SettingAppBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Random;

public final class ScanResultBinding implements ViewBinding {
    /**
     * stateA and stateB are rewritten from each other by every case method; for example,
     * rootLayoutOf sets stateA to (stateB + 63) % 128. They are shared by all instances and
     * threads, with no synchronization.
     */
    private static int stateA = 1;
    private static int stateB;
    private final ConstraintLayout rootLayout;
    public final TextView label;
    public final SettingAppBinding display;
    /**
     * Not final and may be null, because bindView stores the scroll-view lookup without a null
     * check.
     */
    private NestedScrollView scrollView;
    public final LinearProgressIndicator progressIndicator;
    public final ButtonsBinding context;

    // Routes to one of the case methods below by an arithmetic key built from the arguments
    public static Object dispatch(int selector, int noise1, Object[] args, int noise2, int noise3, int selectorOffset,
            int noise4) {
        int notSelector = ~selector;
        int maskA = ~(noise4 | notSelector);
        int maskB = ~(~selectorOffset | notSelector) | maskA;
        int maskC = maskA | selectorOffset;
        int maskD = ~(notSelector | selectorOffset);
        // caseIndex comes from wrapping 32-bit int arithmetic, so the large products and the
        // squares overflow silently and the result is still a plain int.
        int mix = selector + selectorOffset + noise3 + 1577873432 * noise2 + 977123338 * noise1;
        int mixSquared = mix * mix;
        int partial = selector * -1177406726 + 1326046462 + selectorOffset * -1177405720 + maskB * 503 + maskC * -503
                + maskD * 503 + noise3 * -1177406223 + noise2 * 1546282648 + noise1 * -1884272278
                + mixSquared * 70909952;
        int caseIndex = -1026819430 * selector - 865599488 + -647756440 * selectorOffset + maskB * 189531495
                + -189531495 * maskC + 189531495 * maskD + -837287936 * noise3 + -767557632 * noise2
                + 1290797056 * noise1 + -539361280 * mixSquared + partial * partial * 451280896;
        // A caseIndex of 1 goes to resolveRootLayout and 2 goes to bindView. Any other value falls
        // through to rootLayoutOf.
        return caseIndex != 1 ? caseIndex != 2 ? rootLayoutOf(args) : bindView(args) : resolveRootLayout(args);
    }

    private static Object resolveRootLayout(Object[] args) {
        // Wraps the binding in a new array and re-enters dispatch with the same constants that
        // getRootLayout passes, so both paths route the same way.
        Object[] innerArgs = {(ScanResultBinding) args[0]};
        int zero = 2 % 2;
        // With stateB 0, step is 115 and stateA becomes 115.
        int step = stateB + 115;
        stateA = step % 128;
        int parity = step % 2;
        int nextInt = new Random().nextInt();
        int myPid = android.os.Process.myPid();
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        ConstraintLayout layout = (ConstraintLayout) dispatch(49311181, new Random().nextInt(), innerArgs,
                startElapsed, myPid, -49311181, nextInt);
        // low plus high reduces to stateA + 59, so stateA 115 gives next 174 and stateB 46.
        int current = stateA;
        int low = current & 0x3b;
        int high = current ^ 0x3b | low;
        int next = (low & high) + (high | low);
        stateB = next % 128;
        int nextParity = next % 2;
        return layout;
    }

    private ScanResultBinding(ConstraintLayout rootLayout, TextView label, SettingAppBinding display,
            NestedScrollView scrollView, LinearProgressIndicator progressIndicator, ButtonsBinding context) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.display = display;
        this.scrollView = scrollView;
        this.progressIndicator = progressIndicator;
        this.context = context;
    }

    private static Object rootLayoutOf(Object[] args) {
        // args[0] must be a ScanResultBinding; any other type throws ClassCastException at this
        // cast.
        ScanResultBinding binding = (ScanResultBinding) args[0];
        int zero = 2 % 2;
        int current = stateB;
        int low = current & 0x3f;
        int doubled = (current ^ 0x3f | low) << 1;
        int negated = -((current | 0x3f) & ~low);
        // The bit steps reduce to stateB + 63. With stateB 46, step is 109 and stateA becomes 109.
        int step = ((doubled | negated) << 1) - (negated ^ doubled);
        int counter = step % 128;
        stateA = counter;
        int parity = step % 2;
        ConstraintLayout rootLayout = binding.rootLayout;
        if (parity == 0) {
            int trap = 15 / 0;
        }
        int masked = counter & 0x6b;
        int combined = counter ^ 0x6b | masked;
        // next equals stateA + 107, so stateA 109 gives 216 and stateB 88.
        int next = (masked & combined) + (masked | combined);
        stateB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return rootLayout;
    }

    private static Object bindView(Object[] args) {
        // args[0] must be the inflated layout root; it is later cast to ConstraintLayout when the
        // binding is built.
        View view = (View) args[0];
        int zero = 2 % 2;
        int current = stateA;
        // step reduces to stateA + 23. For example, stateA 1 gives stateB 24 with even parity.
        int step = (current & 0x17) - ~(current | 0x17) - 1;
        stateB = step % 128;
        int parity = step % 2;
        // missingId always holds the ID about to be looked up, so the exception at the end names
        // the first required view that was not found.
        int missingId = 2131296577;
        TextView label;
        if (parity != 0) {
            label = (TextView) ViewBindings.findChildViewById(view, 2131296577);
            int trap = 26 / 0;
        } else {
            label = (TextView) ViewBindings.findChildViewById(view, 2131296577);
        }
        int counter = stateB;
        // next is stateB + 75; with stateB 24 that gives 99, so stateA is 99.
        int next = (counter & 0x4c) + (counter | 0x4c) - 1;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // The label, display root, progress indicator and context root are required. A null at any
        // of them skips straight to the exception below.
        if (label != null) {
            // This continues from stateB, not from next: stateB 24 gives 127 and stateA becomes
            // 127.
            counter += 103;
            stateA = counter % 128;
            int labelParity = counter % 2;
            missingId = 2131296790;
            View displayView = ViewBindings.findChildViewById(view, 2131296790);
            if (displayView != null) {
                // stateA 127 gives displayStep 152, so stateB is 24 and the parity is even.
                int displayStep = stateA + 25;
                stateB = displayStep % 128;
                if (displayStep % 2 != 0) {
                    Object[] displayArgs = {displayView};
                    int myUid = android.os.Process.myUid();
                    int startUptime = (int) android.os.Process.getStartUptimeMillis();
                    int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
                    SettingAppBinding display = (SettingAppBinding) SettingAppBinding.dispatch(-592352061, 592352063,
                            (int) Runtime.getRuntime().totalMemory(), displayArgs, startUptime, startElapsed, myUid);
                    ViewBindings.findChildViewById(view, 2131296849);
                    throw null;
                }
                Object[] displayArgs = {displayView};
                int myUid = android.os.Process.myUid();
                int startUptime = (int) android.os.Process.getStartUptimeMillis();
                int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
                // The nested display binding comes from SettingAppBinding.dispatch, which receives
                // the found child view in its argument array.
                SettingAppBinding display = (SettingAppBinding) SettingAppBinding.dispatch(-592352061, 592352063,
                        (int) Runtime.getRuntime().totalMemory(), displayArgs, startUptime, startElapsed, myUid);
                // The scroll view gets neither a null check nor a missingId update, so it is
                // optional and may stay null.
                View scrollCandidate = ViewBindings.findChildViewById(view, 2131296849);
                int scrollCounter = stateA;
                int scrollLow = scrollCounter & 0x2d;
                // scrollLow plus the combined term reduces to stateA + 45.
                int scrollStep = scrollLow + (scrollCounter ^ 0x2d | scrollLow);
                stateB = scrollStep % 128;
                NestedScrollView scrollView;
                if (scrollStep % 2 != 0) {
                    scrollView = (NestedScrollView) scrollCandidate;
                    int trap = 72 / 0;
                } else {
                    scrollView = (NestedScrollView) scrollCandidate;
                }
                // This continues from stateA, not scrollStep: stateA 127 gives 192 and stateB 64,
                // so the parity is even.
                scrollCounter += 65;
                stateB = scrollCounter % 128;
                int indicatorParity = scrollCounter % 2;
                missingId = 2131296909;
                if (indicatorParity != 0) {
                    LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings
                            .findChildViewById(view, 2131296909);
                    ((Object) null).hashCode();
                    throw null;
                }
                LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings
                        .findChildViewById(view, 2131296909);
                if (progressIndicator != null) {
                    missingId = 2131296936;
                    View contextView = ViewBindings.findChildViewById(view, 2131296936);
                    if (contextView != null) {
                        Object[] contextArgs = {contextView};
                        int myTid = android.os.Process.myTid();
                        // The nested context binding comes from ButtonsBinding.dispatch with the
                        // found child view.
                        ButtonsBinding context = (ButtonsBinding) ButtonsBinding.dispatch(
                                (int) Runtime.getRuntime().maxMemory(), myTid,
                                (int) Runtime.getRuntime().freeMemory(), 1488293408, contextArgs, -1488293406,
                                (int) android.os.Process.getStartUptimeMillis());
                        // The root passed to the constructor is the same view handed to bind, cast
                        // to ConstraintLayout.
                        ScanResultBinding binding = new ScanResultBinding((ConstraintLayout) view, label, display,
                                scrollView, progressIndicator, context);
                        int finalCounter = stateA;
                        int finalLow = finalCounter & 0x4d;
                        // finalStep reduces to stateA + 77.
                        int finalStep = ((finalCounter ^ 0x4d | finalLow) << 1) - ((finalCounter | 0x4d) & ~finalLow);
                        stateB = finalStep % 128;
                        int finalParity = finalStep % 2;
                        return binding;
                    }
                }
            }
        }
        // Reached whenever a required view is missing. getResourceName throws
        // Resources.NotFoundException if the view's resources do not know the ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int nextInt = new Random().nextInt();
        int myPid = android.os.Process.myPid();
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        // Uses the same dispatch constants as resolveRootLayout.
        return (ConstraintLayout) dispatch(49311181, new Random().nextInt(), args, startElapsed, myPid, -49311181,
                nextInt);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        int elapsed = (int) SystemClock.elapsedRealtime();
        int nextInt = new Random().nextInt(1758156911);
        // getRoot meets the ViewBinding contract by going through dispatch rather than reading
        // rootLayout directly.
        return (View) dispatch(-1032726646, (int) SystemClock.elapsedRealtime(), args, nextInt, elapsed, 1032726647,
                startElapsed);
    }

    public static ScanResultBinding bind(View view) {
        Object[] args = {view};
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        // Builds the binding from an already inflated layout. It throws NullPointerException
        // naming the first missing required child.
        return (ScanResultBinding) dispatch(-131012468, android.os.Process.myUid(), args, totalMemory, cpuTime,
                131012470, startElapsed);
    }
}
