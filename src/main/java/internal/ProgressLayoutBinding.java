/*
 * Binds a progress layout: it looks up a display card, an error dialog layout, a progress bar and
 * a message text inside a root ConstraintLayout and keeps them in final fields. bind,
 * getRootLayout and getRoot each wrap their argument in a one-element array and call dispatch with
 * a fixed key pair plus runtime values. dispatch turns all of these into a selector that runs
 * doBind, createLayout or readRootView. Every helper steps the shared static counters flowState
 * and flowToggle, so results depend on the order of earlier calls. A missing child makes doBind
 * throw NullPointerException naming that child's resource.
 */
package internal;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class ProgressLayoutBinding implements ViewBinding {
    // Running counters stepped on each call; their parity picks between branches.
    private static int flowState = 1;
    /**
     * Companion to flowState: each helper reads one counter, steps it, and stores the remainder by
     * 128 in the other, so the two alternate across calls.
     */
    private static int flowToggle;
    /**
     * The ConstraintLayout given to bind, handed back unchanged by readRootView.
     */
    private final ConstraintLayout rootView;
    /**
     * Nested binding for the child with ID display, built by MotionCardBinding.dispatch from that
     * child view.
     */
    public final MotionCardBinding dialogContent;
    public final LinearLayoutCompat errorDialogLayout;
    public final ProgressBar progressBar;
    public final TextView messageText;

    /**
     * Private, so instances come only from doBind, and only after all four children were found.
     */
    private ProgressLayoutBinding(ConstraintLayout constraintLayout, MotionCardBinding display, LinearLayoutCompat linearLayoutCompat, ProgressBar progressBar, TextView textView) {
        this.rootView = constraintLayout;
        this.dialogContent = display;
        this.errorDialogLayout = linearLayoutCompat;
        this.progressBar = progressBar;
        this.messageText = textView;
    }

    // Selects the implementation to run from the mixed arguments.
    public static Object dispatch(int jitter, int key, int extraJitter, int lowJitter, Object[] args, int highJitter, int counterKey) {
        int invCounterKey = ~counterKey;
        int invKey = ~key;
        int maskA = ~(~lowJitter | invKey | counterKey);
        int maskB = ~(invCounterKey | invKey | lowJitter) | maskA;
        int maskC = ~(invKey | counterKey);
        int maskD = ~(lowJitter | invCounterKey) | ~(invCounterKey | key) | maskA;
        // All arithmetic here is 32-bit int and wraps on overflow, so the selector depends on the
        // exact bits of every argument; changing any constant a caller passes can change which
        // helper runs.
        int sum = counterKey + key + highJitter + 1787548100 * jitter + 1101416392 * extraJitter;
        int square = sum * sum;
        int partial = counterKey * -930662234 + 656878810 + key * -930660720 + maskB * -757 + maskC * -757 + maskD * 757 + highJitter * -930661477
                + jitter * 2052861356 + extraJitter * 749768216 + square * -2028863488;
        int selector = -61410478 * counterKey - 623378432 + 561581232 * key + maskB * -311495855 + -311495855 * maskC + 311495855 * maskD
                + 250085376 * highJitter + -778043392 * jitter + -46137344 * extraJitter + 324403200 * square + partial * partial * -1850081280;
        // Selector 1 runs doBind, 2 runs createLayout, and any other value runs readRootView; args
        // is passed on untouched.
        return selector != 1 ? selector != 2 ? readRootView(args) : createLayout(args) : doBind(args);
    }

    public static ProgressLayoutBinding bind(View view) {
        // The view is the only payload; the other dispatch arguments only feed the selector.
        Object[] args = {view};
        int elapsed = (int) SystemClock.elapsedRealtime();
        int randomValue = new Random().nextInt(1696881497);
        // The pair -1025544744 and 1025544745 is fixed here; the helper reached depends on it
        // together with the runtime values.
        return (ProgressLayoutBinding) dispatch((int) Runtime.getRuntime().maxMemory(), -1025544744, Thread.activeCount(), elapsed,
                args, randomValue, 1025544745);
    }

    /**
     * Looks up the required children in a fixed order (display, error_dialog_layout,
     * progress_indicator, message_text) and keeps missingId pointing at the one being sought, so a
     * failure at any step reports the right ID.
     */
    private static Object doBind(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int state = flowState;
        int doubled = (state | 0x5f) << 1;
        int negated = -(~state & 0x5f | state & ~0x5f);
        int next = (doubled & negated) + (negated | doubled);
        flowToggle = next % 128;
        int parity = next % 2;
        // Starts at display, so a null first lookup reports that ID.
        int missingId = R.id.display;
        if (parity != 0) {
            ViewBindings.findChildViewById(view, R.id.display);
            ((Object) null).hashCode();
            throw null;
        }
        View dialogView = ViewBindings.findChildViewById(view, R.id.display);
        // Any null lookup leaves this labeled block, either by break or by falling through, and
        // reaches the throw that names missingId.
        missing: {
            if (dialogView != null) {
                int counter = flowToggle;
                int step = ((counter ^ 0x53 | counter & 0x53) << 1) - ~-(~counter & 0x53 | counter & ~0x53) - 1;
                flowState = step % 128;
                int stepParity = step % 2;
                // Advanced before the next lookup so a failure reports the error dialog layout.
                missingId = R.id.error_dialog_layout;
                if (stepParity == 0) {
                    Object[] contentArgs = {dialogView};
                    int uptime = (int) SystemClock.uptimeMillis();
                    int randomValue = new Random().nextInt();
                    int startUptime = (int) android.os.Process.getStartUptimeMillis();
                    MotionCardBinding dialogContent = (MotionCardBinding) MotionCardBinding.dispatch(randomValue,
                            1433692207, -1433692206, uptime, contentArgs, (int) SystemClock.uptimeMillis(), startUptime);
                    ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                    ((Object) null).hashCode();
                    throw null;
                }
                Object[] contentArgs = {dialogView};
                int uptime = (int) SystemClock.uptimeMillis();
                int randomValue = new Random().nextInt();
                int startUptime = (int) android.os.Process.getStartUptimeMillis();
                // Wraps the found child and lets MotionCardBinding build its own binding through
                // its dispatch, using a separate key pair.
                MotionCardBinding dialogContent = (MotionCardBinding) MotionCardBinding.dispatch(randomValue,
                        1433692207, -1433692206, uptime, contentArgs, (int) SystemClock.uptimeMillis(), startUptime);
                LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                        R.id.error_dialog_layout);
                // A null here skips the rest and falls through to the throw with missingId still
                // error_dialog_layout.
                if (errorDialogLayout != null) {
                    int counter2 = flowToggle;
                    int doubled2 = (counter2 ^ 0x53 | counter2 & 0x53) << 1;
                    int negated2 = -(~counter2 & 0x53 | counter2 & ~0x53);
                    int step2 = ((doubled2 | negated2) << 1) - (negated2 ^ doubled2);
                    flowState = step2 % 128;
                    int parity2 = step2 % 2;
                    missingId = R.id.progress_indicator;
                    ProgressBar progressBar;
                    if (parity2 == 0) {
                        progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_indicator);
                        int crash = 21 / 0;
                    } else {
                        progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_indicator);
                    }
                    int counter3 = flowState;
                    int doubled3 = (counter3 ^ 0x55 | counter3 & 0x55) << 1;
                    int negated3 = -(~counter3 & 0x55 | counter3 & ~0x55);
                    int step3 = (doubled3 ^ negated3) + ((negated3 & doubled3) << 1);
                    flowToggle = step3 % 128;
                    if (step3 % 2 != 0) {
                        int crash = 43 / 0;
                        // A null progress bar leaves the block with missingId still
                        // progress_indicator.
                        if (progressBar == null) {
                            break missing;
                        }
                    } else if (progressBar == null) {
                        break missing;
                    }
                    missingId = R.id.message_text;
                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
                    int counter4 = flowState;
                    int shared4 = counter4 & 0x67;
                    int merged4 = -(-(counter4 ^ 0x67 | shared4));
                    int step4 = (shared4 ^ merged4) + ((merged4 & shared4) << 1);
                    flowToggle = step4 % 128;
                    int parity4 = step4 % 2;
                    // Only reached when all four children were found; the root view is cast to
                    // ConstraintLayout, so any other root type raises ClassCastException.
                    if (messageText != null) {
                        ProgressLayoutBinding binding = new ProgressLayoutBinding((ConstraintLayout) view, dialogContent,
                                errorDialogLayout, progressBar, messageText);
                        int counter5 = flowToggle;
                        int step5 = ((counter5 | 0x15) << 1) - (counter5 ^ 0x15);
                        flowState = step5 % 128;
                        if (step5 % 2 == 0) {
                            throw null;
                        }
                        // The finished binding is returned as Object and cast by bind.
                        return binding;
                    }
                }
            }
        }
        // getResourceName turns the integer ID into the resource's full name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Takes a binding from args[0] and returns the ConstraintLayout that dispatch yields for the
     * same key pair getRootLayout uses.
     */
    private static Object createLayout(Object[] args) {
        ProgressLayoutBinding progressLayoutBinding = (ProgressLayoutBinding) args[0];
        int zero = 2 % 2;
        int state = flowToggle;
        int sum = (state ^ 0xa) + ((state & 0xa) << 1);
        // With flowToggle 0: sum is 10, next is ~10 + 20 = 9, flowState becomes 9, and the odd
        // parity takes the first branch.
        int next = ~sum + (sum << 1);
        flowState = next % 128;
        if (next % 2 != 0) {
            Object[] innerArgs = {progressLayoutBinding};
            int priority = Thread.currentThread().getPriority();
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            return (ConstraintLayout) dispatch(android.os.Process.myPid(), -607294422,
                    (int) Runtime.getRuntime().totalMemory(), priority, innerArgs, maxMemory, 607294422);
        }
        Object[] innerArgs = {progressLayoutBinding};
        int priority = Thread.currentThread().getPriority();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        ConstraintLayout layout = (ConstraintLayout) dispatch(android.os.Process.myPid(), -607294422,
                (int) Runtime.getRuntime().totalMemory(), priority, innerArgs, maxMemory, 607294422);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Returns the binding's stored rootView; both counters are stepped along the way.
     */
    private static Object readRootView(Object[] args) {
        ProgressLayoutBinding progressLayoutBinding = (ProgressLayoutBinding) args[0];
        int zero = 2 % 2;
        int state = flowState;
        int flipped = state ^ 0xd;
        int carry = -(-((state & 0xd) << 1));
        // With flowState 1: flipped is 12, carry is 2, next is 0 + 14 = 14, so flowToggle becomes
        // 14.
        int next = (flipped & carry) + (carry | flipped);
        int toggle = next % 128;
        flowToggle = toggle;
        int parity = next % 2;
        ConstraintLayout rootView = progressLayoutBinding.rootView;
        int shared = toggle & 0x25;
        // Continuing the example: shared is 14 & 37 = 4, stepped is (47 & ~4) + 8 = 51, flowState
        // becomes 51, and the odd value leads to the return.
        int stepped = ((toggle | 0x25) & ~shared) + (shared << 1);
        flowState = stepped % 128;
        if (stepped % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return rootView;
    }

    /**
     * Private; makes the same dispatch call as createLayout, with the key pair -607294422 and
     * 607294422.
     */
    private ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        return (ConstraintLayout) dispatch(android.os.Process.myPid(), -607294422,
                (int) Runtime.getRuntime().totalMemory(), priority, args, maxMemory, 607294422);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int tid = android.os.Process.myTid();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        return (View) dispatch((int) android.os.Process.getElapsedCpuTime(), -1799008809, Thread.activeCount(), tid,
                args, cpuTime, 1799008811);
    }
}
