/*
 * Holds the child views of an error dialog layout and builds them from an inflated root view. The
 * public entry points create and getRoot each pack their argument into an Object array and call
 * dispatch with a pair of selector constants and several runtime readings. dispatch folds all of
 * these into one int and routes to one of three private members: the one that builds the binding,
 * the one that returns the root layout, or getRootInternal, which calls dispatch again. Nearly
 * every step advances two static counters shared across all instances, and their parity picks
 * between branches.
 */
package ui;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class ErrorDialogBinding implements ViewBinding {
    /**
     * Each update reads one counter, adds a small constant and stores the result mod 128, usually
     * in the other counter. Because both start non-negative and only positive constants are added,
     * both stay within 0..127.
     */
    private static int stateA = 1;
    private static int stateB;
    public final MotionCardBinding display;
    public final LinearLayoutCompat dialogLayout;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final MaterialTextView messageView;
    /**
     * Unlike the other children, this one is private and not final, so nothing outside this class
     * can read it.
     */
    private LinearLayout containerLayout;
    public final AppCompatButton positiveButton;
    public final ProgressBar progressBar;
    /**
     * The root view given to bindInternal, cast to LinearLayout. rootLayoutOf returns it.
     */
    private final LinearLayout rootView;
    public final TextView captionView;
    public final MaterialTextView titleView;
    public final AppCompatTextView footerView;
    public final AppCompatTextView subtitleView;

    // Routes to the member picked by the selector arguments; the other arguments are noise.
    public static Object dispatch(Object[] args, int noise1, int selectorLow, int noise2, int selectorHigh, int noise3,
            int noise4) {
        // The parts below are bitwise combinations of noise1, selectorLow and selectorHigh, and
        // they feed both weighted sums.
        int notNoise1 = ~noise1;
        int partA = ~(~selectorLow | notNoise1);
        int partB = ~(selectorHigh | noise1);
        int partAB = partA | partB;
        int partABC = partA | ~(selectorLow | noise1) | partB;
        int partD = ~(noise1 | (selectorLow | selectorHigh)) | ~(notNoise1 | ~selectorHigh);
        // All of this is 32-bit int arithmetic that wraps silently on overflow. The products never
        // throw, and the result depends only on each input's 32-bit value.
        int sum = selectorLow + selectorHigh + noise2 + -2005657349 * noise4 + 1476006321 * noise3;
        int sumSquared = sum * sum;
        int mixed = selectorLow * 961754349 + 784684277 + selectorHigh * 961754277 + partAB * -72 + partABC * 36
                + partD * 36 + noise2 * 961754313 + noise4 * -1264871149 + noise3 * 72538105 + sumSquared * 798621696;
        // The selector combines every input, including mixed squared. Which member runs depends on
        // its exact value, so changing any constant here or at a call site can reroute a call.
        int selector = 583353605 * selectorLow - 1319501824 + 407026429 * selectorHigh + -176327176 * partAB
                + partABC * -2059320060 + -2059320060 * partD + -1652293632 * noise2 + -798228480 * noise4
                + -1404829696 * noise3 + -1043726336 * sumSquared + mixed * mixed * -1437204480;
        // Selector 1 builds a binding from a View, 2 reads the root field of an existing binding,
        // and any other value goes to getRootInternal. args is passed through unchanged, and the
        // caller casts whatever comes back.
        return selector != 1 ? selector != 2 ? getRootInternal(args) : rootLayoutOf(args) : bindInternal(args);
    }

    /**
     * Re-enters dispatch with the same binding and a fixed selector pair, then casts the result to
     * LinearLayout. A route that returned another type would fail that cast with
     * ClassCastException.
     */
    private static Object getRootInternal(Object[] args) {
        Object[] forwarded = {(ErrorDialogBinding) args[0]};
        int zero = 2 % 2;
        int current = stateB;
        int xored = current ^ 0x35;
        // (current & 0x35) | xored is current | 0x35. next is then doubled - xored, which equals
        // current + 53. From stateB 0 this stores 53 in stateA.
        int doubled = (current & 0x35 | xored) << 1;
        int negated = -xored;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        stateA = next % 128;
        int parity = next % 2;
        int activeCount = Thread.activeCount();
        int myTid = android.os.Process.myTid();
        int threadId = (int) Thread.currentThread().getId();
        LinearLayout layout = (LinearLayout) dispatch(forwarded, activeCount, 1032197481, myTid, -1032197479,
                android.os.Process.myTid(), threadId);
        // -2 - ~x is x - 1, so after is stateA + 77, stored mod 128 in stateB. For example, 53
        // gives 130, which is stored as 2.
        int after = -2 - ~(stateA + 78);
        stateB = after % 128;
        int afterParity = after % 2;
        return layout;
    }

    /**
     * Only bindInternal calls this, and only after every view lookup has returned non-null, so no
     * looked-up view field of a built instance is null.
     */
    private ErrorDialogBinding(LinearLayout rootView, MaterialTextView messageView, LinearLayout containerLayout,
            AppCompatButton positiveButton, MotionCardBinding display, LinearLayoutCompat dialogLayout,
            ProgressBar progressBar, AppCompatTextView subtitleView, TextView captionView,
            MaterialTextView titleView, TextInputEditText inputEditText, TextInputLayout inputLayout,
            AppCompatTextView footerView) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.containerLayout = containerLayout;
        this.positiveButton = positiveButton;
        this.display = display;
        this.dialogLayout = dialogLayout;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.titleView = titleView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.footerView = footerView;
    }

    private static Object rootLayoutOf(Object[] args) {
        // args[0] must be an ErrorDialogBinding, or this cast throws ClassCastException.
        ErrorDialogBinding binding = (ErrorDialogBinding) args[0];
        int zero = 2 % 2;
        int current = stateA;
        // ((c | 0x55) << 1) - (c ^ 0x55) equals c + 85. From stateA 1 this gives 86, so stateB is
        // 86 and parity is 0.
        int next = ((current | 0x55) << 1) - (current ^ 0x55);
        int nextState = next % 128;
        stateB = nextState;
        int parity = next % 2;
        LinearLayout rootView = binding.rootView;
        if (parity != 0) {
            throw null;
        }
        // ~-(-y) is -y - 1, so this reduces to nextState + 25. Continuing the trace, 86 gives 111,
        // which is stored in stateA, and the root view is returned.
        int after = (nextState & ~0x19 | ~nextState & 0x19) - ~-(-((nextState & 0x19) << 1)) - 1;
        stateA = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return rootView;
    }

    // Looks up every child view and throws naming the first one that is missing.
    private static Object bindInternal(Object[] args) {
        // args[0] is the inflated root. It is cast to LinearLayout only when the binding is built,
        // so a root of another type fails there, not here.
        View view = (View) args[0];
        int zero = 2 % 2;
        Runtime.getRuntime().maxMemory();
        android.os.Process.getStartElapsedRealtime();
        // missingId is set to each ID just before its lookup. When a lookup returns null, the
        // nested ifs fall through with missingId still holding that ID for the exception at the
        // end.
        int missingId = R.id.error_dialog_message_view;
        MaterialTextView messageView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.error_dialog_message_view);
        if (messageView != null) {
            // Each counter step adds a constant. Here stateB becomes stateA + 71, so a stateA of 1
            // gives 72.
            int messageNext = stateA + 71;
            stateB = messageNext % 128;
            int messageParity = messageNext % 2;
            missingId = R.id.container_layout;
            LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_layout);
            int containerState = stateB;
            // This equals containerState + 33. Continuing the trace, 72 gives 105, which is stored
            // in stateA.
            int containerNext = ((containerState | 0x21) << 1) - (containerState ^ 0x21);
            int containerNextState = containerNext % 128;
            stateA = containerNextState;
            if (containerNext % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (containerLayout != null) {
                int containerMasked = containerNextState & 0x37;
                // (x & 0x37) + (x | 0x37) equals x + 55.
                int buttonNext = containerMasked + (containerNextState ^ 0x37 | containerMasked);
                stateB = buttonNext % 128;
                int buttonParity = buttonNext % 2;
                missingId = R.id.positive_button;
                AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.positive_button);
                int buttonState = stateA;
                int buttonXor = buttonState & ~5 | ~buttonState & 5;
                int buttonCarry = (buttonState & 5) << 1;
                // buttonXor and buttonCarry are the xor and the doubled and of stateA with 5, so
                // buttonSum is stateA + 5.
                int buttonSum = (buttonXor & buttonCarry) + (buttonCarry | buttonXor);
                int buttonSumState = buttonSum % 128;
                stateB = buttonSumState;
                int buttonSumParity = buttonSum % 2;
                if (positiveButton != null) {
                    buttonSumState += 101;
                    stateA = buttonSumState % 128;
                    int displayParity = buttonSumState % 2;
                    missingId = R.id.display;
                    if (displayParity == 0) {
                        ViewBindings.findChildViewById(view, R.id.display);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // The display child is bound through MotionCardBinding.dispatch. The binding
                    // stores the resulting nested binding, not the bare view.
                    View displayView = ViewBindings.findChildViewById(view, R.id.display);
                    if (displayView != null) {
                        int displayState = stateA;
                        int displayXor = displayState ^ 0x69;
                        int displayDoubled = (displayState & 0x69 | displayXor) << 1;
                        int displayNegated = -displayXor;
                        // Same pattern as in getRootInternal: displayNext is displayState + 105.
                        int displayNext = ((displayDoubled | displayNegated) << 1) - (displayDoubled ^ displayNegated);
                        stateB = displayNext % 128;
                        int displayNextParity = displayNext % 2;
                        missingId = R.id.error_dialog_layout;
                        View dialogLayoutView;
                        MotionCardBinding display;
                        // Both branches build the nested display binding from a one-element array
                        // holding the display view, then look up error_dialog_layout. The uptime,
                        // start-uptime and random values are passed alongside the fixed constant
                        // pair.
                        if (displayNextParity != 0) {
                            Object[] displayArgs = {displayView};
                            int uptime = (int) SystemClock.uptimeMillis();
                            int randomNoise = new Random().nextInt();
                            int startUptime = (int) android.os.Process.getStartUptimeMillis();
                            display = (MotionCardBinding) MotionCardBinding.dispatch(randomNoise, 1433692207, -1433692206,
                                    uptime, displayArgs, (int) SystemClock.uptimeMillis(), startUptime);
                            dialogLayoutView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                            int trap = 4 / 0;
                        } else {
                            Object[] displayArgs = {displayView};
                            int uptime = (int) SystemClock.uptimeMillis();
                            int randomNoise = new Random().nextInt();
                            int startUptime = (int) android.os.Process.getStartUptimeMillis();
                            display = (MotionCardBinding) MotionCardBinding.dispatch(randomNoise, 1433692207, -1433692206,
                                    uptime, displayArgs, (int) SystemClock.uptimeMillis(), startUptime);
                            dialogLayoutView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                        }
                        // The cast comes before the null check. A null lookup casts fine and falls
                        // through to the exception, while a view of another class throws
                        // ClassCastException here.
                        LinearLayoutCompat dialogLayout = (LinearLayoutCompat) dialogLayoutView;
                        if (dialogLayout != null) {
                            int dialogState = stateB;
                            // This equals dialogState + 123 (0x7c - 1).
                            int dialogNext = ((dialogState | 0x7c) << 1) - (dialogState ^ 0x7c) - 1;
                            stateA = dialogNext % 128;
                            int dialogParity = dialogNext % 2;
                            missingId = R.id.progress_determinate;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_determinate);
                            if (progressBar != null) {
                                int progressState = stateA;
                                int progressMasked = progressState & 0x29;
                                int progressMixed = progressState ^ 0x29 | progressMasked;
                                // masked & mixed is just masked, so progressNext is (s & 0x29) +
                                // (s | 0x29), which equals s + 41.
                                int progressNext = (progressMasked & progressMixed) + (progressMixed | progressMasked);
                                stateB = progressNext % 128;
                                int progressParity = progressNext % 2;
                                missingId = R.id.error_dialog_subtitle_view;
                                AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                        R.id.error_dialog_subtitle_view);
                                if (subtitleView != null) {
                                    int subtitleState = stateA;
                                    int subtitleMasked = subtitleState & 0x47;
                                    // -(-x) is x, so subtitleNext is masked + ored, which equals
                                    // subtitleState + 71.
                                    int subtitleOred = -(-(subtitleState | 0x47));
                                    int subtitleNext = ((subtitleMasked | subtitleOred) << 1)
                                            - (subtitleOred ^ subtitleMasked);
                                    stateB = subtitleNext % 128;
                                    int subtitleParity = subtitleNext % 2;
                                    missingId = R.id.caption_view;
                                    if (subtitleParity != 0) {
                                        TextView captionView = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.caption_view);
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    TextView captionView = (TextView) ViewBindings.findChildViewById(view, R.id.caption_view);
                                    if (captionView != null) {
                                        // The titleView field is filled from the view with ID
                                        // subtitle. If that view is absent, missingId names that
                                        // ID.
                                        missingId = R.id.subtitle;
                                        MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(
                                                view, R.id.subtitle);
                                        if (titleView != null) {
                                            int titleState = stateA;
                                            // This equals titleState + 63.
                                            int titleNext = (titleState ^ 0x40) + ((titleState & 0x40) << 1) - 1;
                                            stateB = titleNext % 128;
                                            int titleParity = titleNext % 2;
                                            missingId = R.id.input_edit_text;
                                            TextInputEditText inputEditText = (TextInputEditText) ViewBindings
                                                    .findChildViewById(view, R.id.input_edit_text);
                                            int inputState = stateB;
                                            int inputXor = inputState & ~0x63 | ~inputState & 0x63;
                                            int inputCarry = -(-((inputState & 0x63) << 1));
                                            // inputNext is inputState + 99, stored in stateA.
                                            int inputNext = ((inputXor | inputCarry) << 1) - (inputXor ^ inputCarry);
                                            stateA = inputNext % 128;
                                            int inputParity = inputNext % 2;
                                            if (inputEditText != null) {
                                                // This step reads inputState, the stateB value read
                                                // before the input lookup, not the stateA just
                                                // written. It then overwrites stateA with inputState
                                                // + 49.
                                                int layoutXor = inputState ^ 0x31;
                                                int layoutCarry = -(-((inputState & 0x31) << 1));
                                                int layoutNext = (layoutXor ^ layoutCarry) + ((layoutCarry & layoutXor) << 1);
                                                stateA = layoutNext % 128;
                                                int layoutParity = layoutNext % 2;
                                                missingId = R.id.input_layout;
                                                TextInputLayout inputLayout = (TextInputLayout) ViewBindings
                                                        .findChildViewById(view, R.id.input_layout);
                                                if (inputLayout != null) {
                                                    int footerState = stateB;
                                                    int footerMasked = footerState & 0x11;
                                                    int footerOred = footerState | 0x11;
                                                    // footerMasked & footerOred is just footerMasked, so
                                                    // footerNext is footerState + 17.
                                                    int footerNext = (footerMasked & footerOred) + (footerOred | footerMasked);
                                                    stateA = footerNext % 128;
                                                    int footerParity = footerNext % 2;
                                                    missingId = R.id.footer_view;
                                                    AppCompatTextView footerView = (AppCompatTextView) ViewBindings
                                                            .findChildViewById(view, R.id.footer_view);
                                                    if (footerView != null) {
                                                        // The root is cast to LinearLayout here, so a root
                                                        // of another View type fails with ClassCastException
                                                        // even when every child view was found.
                                                        ErrorDialogBinding binding = new ErrorDialogBinding(
                                                                (LinearLayout) view, messageView, containerLayout,
                                                                positiveButton, display, dialogLayout, progressBar,
                                                                subtitleView, captionView, titleView, inputEditText,
                                                                inputLayout, footerView);
                                                        int doneState = stateB;
                                                        int doneMasked = doneState & 0x2b;
                                                        // This works out to doneState + 43, stored in
                                                        // stateA. The counters have no effect on the
                                                        // returned binding.
                                                        int doneNext = ((doneState ^ 0x2b | doneMasked) << 1)
                                                                - ~-((doneState | 0x2b) & ~doneMasked) - 1;
                                                        stateA = doneNext % 128;
                                                        int doneParity = doneNext % 2;
                                                        return binding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns missingId into its
        // full resource name, which ends the NullPointerException message, and an unknown ID makes
        // getResourceName itself throw.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wraps this in a one-element array, calls dispatch with the same constant pair
     * getRootInternal uses, and casts the result to LinearLayout.
     */
    private LinearLayout rootLayout() {
        Object[] args = {this};
        int activeCount = Thread.activeCount();
        int myTid = android.os.Process.myTid();
        int threadId = (int) Thread.currentThread().getId();
        return (LinearLayout) dispatch(args, activeCount, 1032197481, myTid, -1032197479, android.os.Process.myTid(),
                threadId);
    }

    /**
     * Meets the ViewBinding contract by routing this through dispatch with its own constant pair.
     * The memory and clock readings change from call to call, and dispatch mixes them into the
     * selector together with the constants.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        Object[] args = {this};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int elapsed = (int) SystemClock.elapsedRealtime();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        return (View) dispatch(args, freeMemory, 1273595580, elapsed, -1273595580,
                (int) Runtime.getRuntime().totalMemory(), maxMemory);
    }

    /**
     * Puts the view in a one-element array and casts dispatch's result to ErrorDialogBinding.
     * nextInt(2057988592) yields a value from 0 to 2057988591, which is passed as the last
     * argument.
     */
    public static ErrorDialogBinding create(View view) {
        Object[] args = {view};
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int randomNoise = new Random().nextInt(2057988592);
        return (ErrorDialogBinding) dispatch(args, cpuTime, 1338893653, totalMemory, -1338893652,
                (int) Runtime.getRuntime().maxMemory(), randomNoise);
    }
}
