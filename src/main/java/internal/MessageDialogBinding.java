/*
 * Binds a layout whose root is a ConstraintLayout to five required children (three text views, a
 * button and an image view) and exposes that root. Every public entry point boxes its argument in
 * an Object array and calls dispatch. dispatch turns its integer arguments into a selector and
 * routes to bindView, getRootLayout or getRootIndirect. Each handler reads and rewrites two static
 * counters, so the parity checks in one call depend on every earlier call in the process. bindView
 * looks up the children in a fixed order and stops at the first one that is absent.
 */
package internal;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * The constructor is private, so instances only come from bindView; each field is assigned once
 * there, and only button is public.
 */
public final class MessageDialogBinding implements ViewBinding {
    // Opaque-predicate counters that decide which branches run.
    private static int dispatchState = 1;
    /**
     * Each handler adds a constant to one counter and stores the result modulo 128 in the other.
     * Both start at 1 and 0 and only positive amounts are added, so both stay within 0..127.
     */
    private static int dispatchCheck;
    public final AppCompatButton button;
    private AppCompatImageView checkBox;
    private AppCompatTextView message;
    private final ConstraintLayout rootView;
    private AppCompatTextView title;
    private AppCompatTextView transactionId;

    // The key arguments select the handler; the remaining arguments only add noise.
    public static Object dispatch(int noise1, int keyLow, int noise2, int noise3, Object[] args, int keyHigh, int noise4) {
        int notKeyLow = ~keyLow;
        int notKeyHigh = ~keyHigh;
        int notNoise1 = ~noise1;
        int combinedLow = ~(notKeyHigh | notNoise1) | notKeyLow;
        int neitherKey = ~(keyHigh | keyLow);
        int combinedNoise = noise1 | neitherKey;
        int combinedAll = ~(noise1 | keyLow) | (~(notKeyLow | notKeyHigh | notNoise1) | neitherKey | ~(keyHigh | noise1));
        // Every product below overflows and wraps modulo 2^32, as Java int arithmetic does, and
        // the selector is this wrapped result.
        int sum = keyHigh + keyLow + noise3 + 1272450877 * noise4 + -51365948 * noise2;
        int sumSquared = sum * sum;
        int partial = keyHigh * 1187242746 + 1002376400 + keyLow * 1187242392 + combinedLow * -354 + combinedNoise * 177
                + combinedAll * 177 + noise3 * 1187242569 + noise4 * -1484311963 + noise2 * 1141305060
                + sumSquared * 516358144;
        int selector = -261444822 * keyHigh + 922746880 + -1437248296 * keyLow + -1175803474 * combinedLow
                + combinedNoise * 587901737 + 587901737 * combinedAll + -849346560 * noise3 + -1881145344 * noise4
                + -578813952 * noise2 + -124846080 * sumSquared + partial * partial * -861863936;
        // Callers must put the object type the chosen handler expects in args[0]: a binding for
        // the two root handlers and a View for bindView. Otherwise that handler's cast throws
        // ClassCastException.
        return selector != 1 ? selector != 2 ? getRootIndirect(args) : bindView(args) : getRootLayout(args);
    }

    /**
     * Re-enters dispatch with the key pair 2130523453 and -2130523452, which rootLayout also uses,
     * and returns the ConstraintLayout that call yields. The counters are updated before and after
     * the call.
     */
    private static Object getRootIndirect(Object[] args) {
        MessageDialogBinding binding = (MessageDialogBinding) args[0];
        int zero = 2 % 2;
        int shifted = dispatchCheck + 120;
        // ~x + (x << 1) equals x - 1, so next is dispatchCheck + 119. From the initial
        // dispatchCheck of 0 this gives 119, which is odd, so the returning branch runs.
        int next = ~shifted + (shifted << 1);
        dispatchState = next % 128;
        if (next % 2 != 0) {
            Object[] innerArgs = {binding};
            int priority = Thread.currentThread().getPriority();
            int elapsed = (int) SystemClock.elapsedRealtime();
            int threadId = (int) Thread.currentThread().getId();
            ConstraintLayout layout = (ConstraintLayout) dispatch(priority, 2130523453,
                    (int) android.os.Process.getStartUptimeMillis(), elapsed, innerArgs, -2130523452, threadId);
            int state = dispatchState;
            int doubled = (state | 0x73) << 1;
            int negated = -(~state & 0x73 | state & ~0x73);
            // 2*(state | 0x73) minus (state ^ 0x73) equals state + 0x73, so dispatchCheck becomes
            // (dispatchState + 115) % 128.
            int updated = (doubled & negated) + (negated | doubled);
            dispatchCheck = updated % 128;
            int parity = updated % 2;
            return layout;
        }
        Object[] innerArgs = {binding};
        int priority = Thread.currentThread().getPriority();
        int elapsed = (int) SystemClock.elapsedRealtime();
        int threadId = (int) Thread.currentThread().getId();
        ConstraintLayout layout = (ConstraintLayout) dispatch(priority, 2130523453,
                (int) android.os.Process.getStartUptimeMillis(), elapsed, innerArgs, -2130523452, threadId);
        throw null;
    }

    private MessageDialogBinding(ConstraintLayout constraintLayout, AppCompatTextView message, AppCompatButton button, AppCompatTextView title, AppCompatImageView checkBox, AppCompatTextView transactionId) {
        this.rootView = constraintLayout;
        this.message = message;
        this.button = button;
        this.title = title;
        this.checkBox = checkBox;
        this.transactionId = transactionId;
    }

    /**
     * Returns the rootView stored in the binding passed in args[0].
     */
    private static Object getRootLayout(Object[] args) {
        MessageDialogBinding binding = (MessageDialogBinding) args[0];
        int zero = 2 % 2;
        int state = dispatchState;
        int common = state & 0x69;
        int combined = -(-(state ^ 0x69 | common));
        // combined equals state | 0x69 and common equals state & 0x69, so next is state + 105.
        // With the initial dispatchState of 1 this gives 106, an even parity, and the layout is
        // returned.
        int next = (common & combined) + (combined | common);
        dispatchCheck = next % 128;
        int parity = next % 2;
        ConstraintLayout layout = binding.rootView;
        if (parity != 0) {
            int crash = 29 / 0;
        }
        return layout;
    }

    /**
     * Builds the binding only when all five children are found, looked up in the order message,
     * button, title, checkBox, transactionId. The passed view itself becomes the root.
     */
    private static Object bindView(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int start = dispatchCheck;
        // (x & 0x37) + (x | 0x37) equals x + 55. From the initial dispatchCheck of 0,
        // dispatchState becomes 55, which is odd, so the lookup after the if runs.
        int startNext = (start & 0x37) + (start | 0x37);
        dispatchState = startNext % 128;
        int startParity = startNext % 2;
        // Id reported when a required child view is missing.
        int missingId = R.id.message;
        if (startParity == 0) {
            AppCompatTextView message = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.message);
            throw null;
        }
        AppCompatTextView message = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.message);
        if (message != null) {
            int messageState = dispatchCheck;
            int messageCommon = messageState & 0x21;
            int messageDoubled = (messageState ^ 0x21 | messageCommon) << 1;
            int messageNegated = -((messageState | 0x21) & ~messageCommon);
            // This reduces to messageState + 0x21, so dispatchState becomes dispatchCheck + 33.
            int messageNext = (messageDoubled & messageNegated) + (messageNegated | messageDoubled);
            dispatchState = messageNext % 128;
            int messageParity = messageNext % 2;
            // missingId is reassigned before each lookup, so the exception at the end names the
            // view that came back null.
            missingId = R.id.message_dialog_button;
            if (messageParity == 0) {
                AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.message_dialog_button);
                throw null;
            }
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.message_dialog_button);
            if (button != null) {
                int buttonNext = dispatchState + 53;
                dispatchCheck = buttonNext % 128;
                int buttonParity = buttonNext % 2;
                missingId = R.id.button_retry;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.button_retry);
                int titleState = dispatchState;
                int titleXor = titleState ^ 1;
                int titleCarry = -(-((titleState & 1) << 1));
                // ((a | b) << 1) - (a ^ b) equals a + b, and titleXor + titleCarry equals
                // titleState + 1, so dispatchCheck becomes dispatchState + 1.
                int titleNext = ((titleXor | titleCarry) << 1) - (titleCarry ^ titleXor);
                dispatchCheck = titleNext % 128;
                if (titleNext % 2 != 0) {
                    throw null;
                }
                if (title != null) {
                    missingId = R.id.check_box;
                    AppCompatImageView checkBox = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.check_box);
                    if (checkBox != null) {
                        int iconNext = dispatchState + 17;
                        dispatchCheck = iconNext % 128;
                        int iconParity = iconNext % 2;
                        missingId = R.id.transaction_id;
                        AppCompatTextView transactionId = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.transaction_id);
                        if (transactionId != null) {
                            // The cast requires the bound view itself to be a ConstraintLayout.
                            // Any other root throws ClassCastException here, even when every child
                            // exists.
                            MessageDialogBinding binding = new MessageDialogBinding((ConstraintLayout) view, message,
                                    button, title, checkBox, transactionId);
                            int shifted = dispatchCheck + 20;
                            // As above, ~x + 2x is x - 1, so dispatchState becomes dispatchCheck +
                            // 19.
                            int doneNext = ~shifted + (shifted << 1);
                            dispatchState = doneNext % 128;
                            if (doneNext % 2 == 0) {
                                throw null;
                            }
                            return binding;
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returns null. getResourceName turns the last recorded id into
        // its resource name for the message, and it throws Resources.NotFoundException if view's
        // resources do not know that id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes the same key pair as getRootIndirect, with thread and clock values as the other
     * arguments, and casts the result to ConstraintLayout.
     */
    private ConstraintLayout rootLayout() {
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int elapsed = (int) SystemClock.elapsedRealtime();
        int threadId = (int) Thread.currentThread().getId();
        return (ConstraintLayout) dispatch(priority, 2130523453, (int) android.os.Process.getStartUptimeMillis(), elapsed,
                args, -2130523452, threadId);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int myTid = android.os.Process.myTid();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int uptime = (int) SystemClock.uptimeMillis();
        // keyLow is 1658934905 and keyHigh is -1658934905. The remaining slots take the tid,
        // thread priority, CPU time and uptime, which differ from call to call.
        return (View) dispatch(myTid, 1658934905, Thread.currentThread().getPriority(), cpuTime, args, -1658934905, uptime);
    }

    /**
     * Wraps view and dispatches with keys -1521776184 and 1521776186, plus a random value below
     * 1429652106. The cast to MessageDialogBinding succeeds only if bindView handled the call.
     */
    public static MessageDialogBinding bind(View view) {
        Object[] args = {view};
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        int myTid = android.os.Process.myTid();
        int random = new Random().nextInt(1429652106);
        return (MessageDialogBinding) dispatch(startUptime, -1521776184, Thread.currentThread().getPriority(), myTid,
                args, 1521776186, random);
    }
}
