package internal;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Binding for a layout whose root is a ConstraintLayout. The constructor is private, so instances
 * come only from bind, and only after every child lookup has succeeded.
 */
public final class ImageStatusBinding implements ViewBinding {
    // Running counters stepped on each call; their parity picks between branches.
    private static int flowState = 1;
    /**
     * Both counters stay within 0..127. They start non-negative, each step adds a positive
     * constant, and every result is reduced with % 128.
     */
    private static int flowToggle;
    private final ConstraintLayout rootView;
    public final MotionCardBinding dialogContent;
    public final LinearLayoutCompat errorDialogLayout;
    public final AppCompatImageView retryIcon;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView errorIcon;

    private ImageStatusBinding(ConstraintLayout constraintLayout, MotionCardBinding display, LinearLayoutCompat linearLayoutCompat, AppCompatImageView appCompatImageView, ProgressBar progressBar, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, TextView textView) {
        this.rootView = constraintLayout;
        this.dialogContent = display;
        this.errorDialogLayout = linearLayoutCompat;
        this.errorIcon = appCompatImageView;
        this.progressBar = progressBar;
        this.closeButton = appCompatImageView2;
        this.retryIcon = appCompatImageView3;
        this.messageText = textView;
    }

    // Selects the implementation to run from the mixed arguments.
    public static Object dispatch(int key, int jitter, int counterKey, int lowJitter, int midJitter, int highJitter, Object[] args) {
        // The ~ and | terms are bitwise masks over the arguments. All sums and products below wrap
        // on int overflow, and the selector depends on that wrapping.
        int invKey = ~key;
        int invHigh = ~highJitter;
        int maskA = ~(invKey | invHigh) | ~(invKey | counterKey) | ~(invHigh | counterKey);
        int invCounterKey = ~counterKey;
        int maskB = ~(invCounterKey | key) | ~(invHigh | key);
        int maskC = ~(invHigh | (invKey | invCounterKey));
        int sum = counterKey + key + lowJitter + -2109949842 * jitter + 2078889904 * midJitter;
        int square = sum * sum;
        int partial = counterKey * -573803825 + 196542130 + key * -573802789 + maskA * -518 + maskB * 518 + maskC * 518 + lowJitter * -573803307
                + jitter * -843101306 + midJitter * -1524517520 + square * 458489856;
        int selector = -1963971821 * counterKey + 932184064 + 61854959 * key + 1134570258 * maskA + maskB * -1134570258 + -1134570258 * maskC
                + 1196425216 * lowJitter + 610271232 * jitter + 922746880 * midJitter + 671350784 * square + partial * partial * 64749568;
        // A selector of 1 runs createLayout, 2 runs readRootView, and any other value runs doBind.
        // The result is a plain Object that each caller casts, so changing a constant here or at a
        // call site can send a call to a different method.
        return selector != 1 ? selector != 2 ? doBind(args) : readRootView(args) : createLayout(args);
    }

    /**
     * The view must be the binding's root, because doBind casts it to ConstraintLayout and
     * searches its children.
     */
    public static ImageStatusBinding bind(View view) {
        Object[] args = {view};
        int uid = android.os.Process.myUid();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        // The key and counterKey passed here are each other's negation. The other slots take
        // runtime values.
        return (ImageStatusBinding) dispatch(-1880205334, (int) Runtime.getRuntime().totalMemory(), 1880205334, freeMemory,
                (int) android.os.Process.getStartUptimeMillis(), uid, args);
    }

    /**
     * Looks up the required children in a fixed order: dialog content, layout, first image,
     * progress bar, second image, third image, message text. The first lookup that returns null
     * ends in a NullPointerException naming that view.
     */
    private static Object doBind(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int state = flowToggle;
        int shared = state & 0x11;
        int doubled = (state ^ 0x11 | shared) << 1;
        int negated = -((state | 0x11) & ~shared);
        // The bit mix equals flowToggle + 17. From the initial 0 it gives 17, which is odd and
        // takes the main path.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        flowState = next % 128;
        int parity = next % 2;
        // missingId is updated before each lookup so that the exception names the view that was
        // not found.
        int missingId = R.id.display;
        if (parity == 0) {
            ViewBindings.findChildViewById(view, R.id.display);
            throw null;
        }
        View dialogView = ViewBindings.findChildViewById(view, R.id.display);
        missing: {
            if (dialogView != null) {
                Object[] contentArgs = {dialogView};
                int uptime = (int) SystemClock.uptimeMillis();
                int randomValue = new Random().nextInt();
                int startUptime = (int) android.os.Process.getStartUptimeMillis();
                // The dialog child gets its own binding from MotionCardBinding.dispatch, with a
                // fixed key pair and runtime values in the other slots.
                MotionCardBinding dialogContent = (MotionCardBinding) MotionCardBinding.dispatch(randomValue,
                        1433692207, -1433692206, uptime, contentArgs, (int) SystemClock.uptimeMillis(), startUptime);
                int counter = flowState;
                // Equivalent to counter + 27. The later steps likewise each add a fixed positive
                // constant.
                int step = ((counter ^ 0x1b | counter & 0x1b) << 1) - (~counter & 0x1b | counter & ~0x1b);
                flowToggle = step % 128;
                int stepParity = step % 2;
                missingId = R.id.error_dialog_layout;
                LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                        R.id.error_dialog_layout);
                if (errorDialogLayout != null) {
                    int counter2 = flowState;
                    int step2 = (counter2 ^ 0x34) + ((counter2 & 0x34) << 1) - 1;
                    flowToggle = step2 % 128;
                    int parity2 = step2 % 2;
                    missingId = R.id.error_icon;
                    AppCompatImageView errorIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.error_icon);
                    int counter3 = flowState;
                    int shared3 = counter3 & 0x43;
                    int step3 = ((counter3 | 0x43) & ~shared3) - ~(shared3 << 1) - 1;
                    flowToggle = step3 % 128;
                    if (step3 % 2 != 0) {
                        int crash = 2 / 0;
                        if (errorIcon == null) {
                            break missing;
                        }
                    } else if (errorIcon == null) {
                        break missing;
                    }
                    missingId = R.id.progress_indicator;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_indicator);
                    if (progressBar != null) {
                        int step4 = flowToggle + 67;
                        flowState = step4 % 128;
                        int parity4 = step4 % 2;
                        missingId = R.id.close_button;
                        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close_button);
                        int counter5 = flowState;
                        int flipped5 = counter5 ^ 0x7b;
                        int doubled5 = (counter5 & 0x7b | flipped5) << 1;
                        int negated5 = -flipped5;
                        int step5 = ((doubled5 | negated5) << 1) - (negated5 ^ doubled5);
                        flowToggle = step5 % 128;
                        int parity5 = step5 % 2;
                        if (closeButton != null) {
                            int shared6 = counter5 & 0x7b;
                            int merged6 = counter5 ^ 0x7b | shared6;
                            int step6 = (shared6 & merged6) + (shared6 | merged6);
                            flowToggle = step6 % 128;
                            int parity6 = step6 % 2;
                            missingId = R.id.retry_icon;
                            if (parity6 != 0) {
                                AppCompatImageView retryIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                        R.id.retry_icon);
                                ((Object) null).hashCode();
                                throw null;
                            }
                            AppCompatImageView retryIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                    R.id.retry_icon);
                            int counter7 = flowState;
                            int step7 = ((counter7 | 0x45) << 1) - (counter7 ^ 0x45);
                            int toggle7 = step7 % 128;
                            flowToggle = toggle7;
                            int parity7 = step7 % 2;
                            if (retryIcon != null) {
                                toggle7 += 51;
                                flowState = toggle7 % 128;
                                int parity8 = toggle7 % 2;
                                missingId = R.id.message_text;
                                if (parity8 == 0) {
                                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
                                if (messageText != null) {
                                    // The root is cast to ConstraintLayout, so a root of any other
                                    // type throws ClassCastException here.
                                    ImageStatusBinding binding = new ImageStatusBinding((ConstraintLayout) view, dialogContent,
                                            errorDialogLayout, errorIcon, progressBar, closeButton, retryIcon, messageText);
                                    int counter9 = flowToggle;
                                    int step9 = ((counter9 ^ 0x33 | counter9 & 0x33) << 1) - (~counter9 & 0x33 | counter9 & ~0x33);
                                    flowState = step9 % 128;
                                    if (step9 % 2 == 0) {
                                        int crash = 67 / 0;
                                    }
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads args[0] as an ImageStatusBinding and fetches its root by re-entering dispatch with the
     * same key pair that getRootLayout uses.
     */
    private static Object createLayout(Object[] args) {
        ImageStatusBinding errorDialogBinding = (ImageStatusBinding) args[0];
        int zero = 2 % 2;
        int state = flowToggle;
        int masked = state & ~0x2d | ~state & 0x2d;
        int carry = -(-((state & 0x2d) << 1));
        // Equals flowToggle + 45, so which branch runs depends on the parity of the starting
        // counter.
        int next = (masked ^ carry) + ((carry & masked) << 1);
        flowState = next % 128;
        ConstraintLayout layout;
        if (next % 2 == 0) {
            Object[] innerArgs = {errorDialogBinding};
            int uptime = (int) SystemClock.uptimeMillis();
            int startTime = (int) android.os.Process.getStartElapsedRealtime();
            // nextInt with a positive bound returns a value from 0 up to, but not including,
            // 107152634.
            layout = (ConstraintLayout) dispatch(2128375633, new Random().nextInt(107152634), -2128375631, startTime,
                    Thread.activeCount(), uptime, innerArgs);
            int crash = 37 / 0;
        } else {
            Object[] innerArgs = {errorDialogBinding};
            int uptime = (int) SystemClock.uptimeMillis();
            int startTime = (int) android.os.Process.getStartElapsedRealtime();
            layout = (ConstraintLayout) dispatch(2128375633, new Random().nextInt(107152634), -2128375631, startTime,
                    Thread.activeCount(), uptime, innerArgs);
        }
        int after = flowState;
        int stepped = ((after | 0x25) << 1) - (after ^ 0x25);
        flowToggle = stepped % 128;
        int parity = stepped % 2;
        return layout;
    }

    /**
     * Returns the stored root. args[0] must be an ImageStatusBinding, or the cast fails.
     */
    private static Object readRootView(Object[] args) {
        ImageStatusBinding errorDialogBinding = (ImageStatusBinding) args[0];
        int zero = 2 % 2;
        // Example: with flowState at 1 this gives 64, so flowToggle becomes 64 and parity is 0.
        int next = flowState + 63;
        flowToggle = next % 128;
        int parity = next % 2;
        ConstraintLayout rootView = errorDialogBinding.rootView;
        if (parity != 0) {
            int crash = 73 / 0;
        }
        return rootView;
    }

    private ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int uptime = (int) SystemClock.uptimeMillis();
        int startTime = (int) android.os.Process.getStartElapsedRealtime();
        return (ConstraintLayout) dispatch(2128375633, new Random().nextInt(107152634), -2128375631, startTime,
                Thread.activeCount(), uptime, args);
    }

    /**
     * Fulfils the ViewBinding contract by returning the root view, routed through dispatch with
     * keys 138924814 and -138924813.
     */
    @Override
    public final View getRoot() {
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        return (View) dispatch(138924814, (int) Runtime.getRuntime().totalMemory(), -138924813, freeMemory,
                (int) Runtime.getRuntime().totalMemory(), priority, args);
    }
}
