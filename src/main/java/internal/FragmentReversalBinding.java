/*
 * Binds a ConstraintLayout root to seven required children and exposes that root through getRoot.
 * The children are an included layout wrapped in its own MotionCardBinding, a
 * LinearLayoutCompat, three image views, a ProgressBar and a TextView. Public methods box their
 * argument and call dispatch with a fixed key pair plus time, thread or random values. dispatch
 * routes by selector to bindView, getRootLayout or getRootIndirect. Each handler advances two
 * static counters shared by every caller. bindView walks the children in a fixed order and stops
 * at the first one that is absent.
 */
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
 * Every child field is public, so callers read views directly; only rootView is private and is
 * reached through getRoot.
 */
public final class FragmentReversalBinding implements ViewBinding {
    // Opaque-predicate counters that decide which branches run.
    private static int dispatchState = 1;
    /**
     * Both counters start at 1 and 0, and every update adds a positive constant and takes the
     * result modulo 128, so they stay within 0..127.
     */
    private static int dispatchCheck;
    public final AppCompatImageView errorIcon;
    /**
     * Holds a nested binding produced by MotionCardBinding's dispatch rather than a raw view.
     */
    public final MotionCardBinding cardView;
    public final ProgressBar progressIndicator;
    public final LinearLayoutCompat errorDialogLayout;
    private final ConstraintLayout rootView;
    public final TextView messageText;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView retryIcon;

    // The key arguments select the handler; the remaining arguments only add noise.
    public static Object dispatch(int keyLow, int noise1, int noise2, Object[] args, int keyHigh, int noise3, int noise4) {
        int notKeyHigh = ~keyHigh;
        int maskedNoise = ~(~noise1 | notKeyHigh);
        int combinedLow = ~keyLow | ~(notKeyHigh | noise1);
        int combinedAll = noise1 | keyLow | notKeyHigh;
        // The products below overflow and wrap as Java int arithmetic does, and the selector is
        // the wrapped value.
        int sum = keyLow + keyHigh + noise4 + 1635157569 * noise3 + -1141649966 * noise2;
        int sumSquared = sum * sum;
        int partial = keyLow * 1521345644 + 2088555610 + keyHigh * 1521346098 + maskedNoise * -227 + combinedLow * -227
                + combinedAll * 227 + noise4 * 1521345871 + noise3 * -1382509809 + noise2 * 37969358
                + sumSquared * -671350784;
        int selector = -1186836012 * keyLow - 711983104 + 488484398 * keyHigh + maskedNoise * 1309823443
                + 1309823443 * combinedLow + -1309823443 * combinedAll + 1798307840 * noise4 + 1462763520 * noise3
                + 1566572544 * noise2 + 1631846400 * sumSquared + partial * partial * -1069809664;
        // Selector 1 goes to getRootIndirect and 2 to getRootLayout, the reverse of
        // MessageDialogBinding; every other value goes to bindView.
        return selector != 1 ? selector != 2 ? bindView(args) : getRootLayout(args) : getRootIndirect(args);
    }

    /**
     * Boxes the binding again and re-enters dispatch with keyLow 1726048311 and keyHigh
     * -1726048309, the pair rootLayout also uses.
     */
    private static Object getRootIndirect(Object[] args) {
        Object[] innerArgs = {(FragmentReversalBinding) args[0]};
        int zero = 2 % 2;
        int state = dispatchCheck;
        int toggled = state & ~0x31 | ~state & 0x31;
        int carry = (state & 0x31) << 1;
        // toggled is state ^ 0x31 and carry is twice state & 0x31, so next is dispatchCheck + 49.
        // From the initial 0 this gives 49, which is odd, so the returning branch runs.
        int next = (toggled & carry) + (carry | toggled);
        dispatchState = next % 128;
        int parity = next % 2;
        if (parity != 0) {
            int random = new Random().nextInt();
            int firstUptime = (int) android.os.Process.getStartUptimeMillis();
            int secondUptime = (int) android.os.Process.getStartUptimeMillis();
            ConstraintLayout layout = (ConstraintLayout) dispatch(1726048311, random,
                    (int) android.os.Process.getElapsedCpuTime(), innerArgs, -1726048309, secondUptime, firstUptime);
            int afterState = dispatchState;
            int afterCommon = afterState & 0x25;
            int afterCombined = -(-(afterState ^ 0x25 | afterCommon));
            // afterNext reduces to afterState + 0x25, so dispatchCheck becomes (dispatchState +
            // 37) % 128.
            int afterNext = (afterCommon ^ afterCombined) + ((afterCombined & afterCommon) << 1);
            dispatchCheck = afterNext % 128;
            int afterParity = afterNext % 2;
            return layout;
        }
        int random = new Random().nextInt();
        int firstUptime = (int) android.os.Process.getStartUptimeMillis();
        int secondUptime = (int) android.os.Process.getStartUptimeMillis();
        ConstraintLayout layout = (ConstraintLayout) dispatch(1726048311, random,
                (int) android.os.Process.getElapsedCpuTime(), innerArgs, -1726048309, secondUptime, firstUptime);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Argument order matters: the three image views go to errorIcon, closeButton and retryIcon in
     * that order. Swapping them at the call site would bind the wrong views without any error.
     */
    private FragmentReversalBinding(ConstraintLayout constraintLayout, MotionCardBinding cardView, LinearLayoutCompat linearLayoutCompat, AppCompatImageView appCompatImageView, ProgressBar progressBar, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, TextView textView) {
        this.rootView = constraintLayout;
        this.cardView = cardView;
        this.errorDialogLayout = linearLayoutCompat;
        this.errorIcon = appCompatImageView;
        this.progressIndicator = progressBar;
        this.closeButton = appCompatImageView2;
        this.retryIcon = appCompatImageView3;
        this.messageText = textView;
    }

    private static Object getRootLayout(Object[] args) {
        FragmentReversalBinding binding = (FragmentReversalBinding) args[0];
        int zero = 2 % 2;
        int shifted = dispatchCheck + 62;
        // ~x + 2x is x - 1, so next is dispatchCheck + 61. With dispatchCheck at 0 this gives 61,
        // which is odd, and the root is returned.
        int next = ~shifted + (shifted << 1);
        dispatchState = next % 128;
        int parity = next % 2;
        ConstraintLayout rootView = binding.rootView;
        if (parity == 0) {
            throw null;
        }
        return rootView;
    }

    /**
     * Builds the binding only when all seven children exist, looked up in the order included
     * layout, error_dialog_layout, errorIcon, progressIndicator, closeButton, retryIcon,
     * messageText. The passed view becomes the root and must be a ConstraintLayout for the final cast.
     */
    private static Object bindView(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int start = dispatchState;
        // (x & 0xf) + (x | 0xf) equals x + 15. From the initial dispatchState of 1, dispatchCheck
        // becomes 16, which is even, so the normal path runs.
        int startNext = (start & 0xf) + (start | 0xf);
        dispatchCheck = startNext % 128;
        int startParity = startNext % 2;
        // Id reported when a required child view is missing.
        int missingId = R.id.display;
        if (startParity != 0) {
            ViewBindings.findChildViewById(view, R.id.display);
            ((Object) null).hashCode();
            throw null;
        }
        // The included child is not cast to a widget type; it is passed whole to
        // MotionCardBinding, which produces cardView.
        View includedView = ViewBindings.findChildViewById(view, R.id.display);
        if (includedView != null) {
            int includeState = dispatchCheck;
            // This reduces to includeState + 0x71, so dispatchState becomes dispatchCheck + 113.
            int includeNext = (includeState ^ 0x71) + ((includeState & 0x71) << 1);
            dispatchState = includeNext % 128;
            MotionCardBinding cardView;
            if (includeNext % 2 == 0) {
                Object[] includeArgs = {includedView};
                int uptime = (int) SystemClock.uptimeMillis();
                int random = new Random().nextInt();
                int startUptime = (int) android.os.Process.getStartUptimeMillis();
                cardView = (MotionCardBinding) MotionCardBinding.dispatch(random,
                        1433692207, -1433692206, uptime, includeArgs, (int) SystemClock.uptimeMillis(), startUptime);
                int crash = 79 / 0;
            } else {
                Object[] includeArgs = {includedView};
                int uptime = (int) SystemClock.uptimeMillis();
                int random = new Random().nextInt();
                int startUptime = (int) android.os.Process.getStartUptimeMillis();
                // The fixed pair 1433692207 and -1433692206 sits among uptime, random and
                // start-time arguments. The result is cast to MotionCardBinding, and any
                // exception from that nested bind propagates out of bindView.
                cardView = (MotionCardBinding) MotionCardBinding.dispatch(random,
                        1433692207, -1433692206, uptime, includeArgs, (int) SystemClock.uptimeMillis(), startUptime);
            }
            missingId = R.id.error_dialog_layout;
            LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                    R.id.error_dialog_layout);
            if (errorDialogLayout != null) {
                int layoutState = dispatchCheck;
                int layoutCommon = layoutState & 0x25;
                int layoutDoubled = (layoutState ^ 0x25 | layoutCommon) << 1;
                int layoutNegated = -((layoutState | 0x25) & ~layoutCommon);
                // Reduces to layoutState + 0x25, so dispatchState becomes dispatchCheck + 37.
                int layoutNext = (layoutDoubled & layoutNegated) + (layoutNegated | layoutDoubled);
                dispatchState = layoutNext % 128;
                int layoutParity = layoutNext % 2;
                missingId = R.id.error_icon;
                if (layoutParity == 0) {
                    AppCompatImageView errorIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.error_icon);
                    ((Object) null).hashCode();
                    throw null;
                }
                AppCompatImageView errorIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.error_icon);
                if (errorIcon != null) {
                    int iconState = dispatchState;
                    int iconDoubled = (iconState | 0x6b) << 1;
                    int iconNegated = -(iconState ^ 0x6b);
                    // Reduces to iconState + 0x6b, so dispatchCheck becomes dispatchState + 107.
                    int iconNext = (iconDoubled & iconNegated) + (iconNegated | iconDoubled);
                    dispatchCheck = iconNext % 128;
                    int iconParity = iconNext % 2;
                    missingId = R.id.progress_indicator;
                    // progressIndicator is fetched before the counter check and only null-tested
                    // after it, and missingId already holds its id if it is absent.
                    ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_indicator);
                    int progressState = dispatchCheck;
                    // ~-(-y) is ~y, or -y - 1, so this collapses to (progressState ^ 0x4d) +
                    // ((progressState & 0x4d) << 1), which is progressState + 77.
                    int progressNext = (progressState & ~0x4d | ~progressState & 0x4d) - ~-(-((progressState & 0x4d) << 1)) - 1;
                    dispatchState = progressNext % 128;
                    if (progressNext % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (progressIndicator != null) {
                        missingId = R.id.close_button;
                        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close_button);
                        if (closeButton != null) {
                            int groupState = dispatchCheck;
                            int groupCommon = groupState & 0x2f;
                            int groupRest = (groupState | 0x2f) & ~groupCommon;
                            int groupCarry = -(-(groupCommon << 1));
                            // Reduces to groupRest + groupCarry, which is groupState + 0x2f, so
                            // dispatchState becomes dispatchCheck + 47.
                            int groupNext = ((groupRest | groupCarry) << 1) - (groupRest ^ groupCarry);
                            dispatchState = groupNext % 128;
                            AppCompatImageView retryIcon;
                            if (groupNext % 2 == 0) {
                                retryIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.retry_icon);
                                int crash = 69 / 0;
                            } else {
                                retryIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.retry_icon);
                            }
                            if (retryIcon != null) {
                                int labelState = dispatchCheck;
                                int labelCommon = labelState & 0x73;
                                int labelDoubled = (labelState ^ 0x73 | labelCommon) << 1;
                                int labelNegated = -((labelState | 0x73) & ~labelCommon);
                                // Reduces to labelDoubled + labelNegated, which is labelState +
                                // 0x73, so dispatchState becomes dispatchCheck + 115.
                                int labelNext = ((labelDoubled | labelNegated) << 1) - (labelNegated ^ labelDoubled);
                                dispatchState = labelNext % 128;
                                if (labelNext % 2 == 0) {
                                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
                                    throw null;
                                }
                                TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
                                if (messageText != null) {
                                    FragmentReversalBinding binding = new FragmentReversalBinding((ConstraintLayout) view, cardView,
                                            errorDialogLayout, errorIcon, progressIndicator, closeButton, retryIcon, messageText);
                                    // The final counter step stores dispatchCheck + 69 in
                                    // dispatchState before the binding is returned.
                                    int doneNext = dispatchCheck + 69;
                                    dispatchState = doneNext % 128;
                                    if (doneNext % 2 == 0) {
                                        throw null;
                                    }
                                    return binding;
                                }
                                // For the last two lookups the id is recorded only after the null
                                // test fails, so both paths still reach the exception with the
                                // missing view's id.
                                missingId = R.id.message_text;
                            } else {
                                missingId = R.id.retry_icon;
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup falls through to here. The recorded id is turned into its resource
        // name, and getResourceName throws Resources.NotFoundException if the id is unknown.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dispatches with the same key pair as getRootIndirect and casts the result to
     * ConstraintLayout.
     */
    private ConstraintLayout rootLayout() {
        Object[] args = {this};
        int random = new Random().nextInt();
        int firstUptime = (int) android.os.Process.getStartUptimeMillis();
        int secondUptime = (int) android.os.Process.getStartUptimeMillis();
        return (ConstraintLayout) dispatch(1726048311, random, (int) android.os.Process.getElapsedCpuTime(), args,
                -1726048309, secondUptime, firstUptime);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int threadId = (int) Thread.currentThread().getId();
        int myTid = android.os.Process.myTid();
        int threadIdAgain = (int) Thread.currentThread().getId();
        // keyLow is 226671879 and keyHigh is -226671878. The thread id, repeated, and the native
        // tid fill the other slots.
        return (View) dispatch(226671879, threadId, android.os.Process.myTid(), args, -226671878, threadIdAgain, myTid);
    }

    /**
     * Boxes view and dispatches with keys -1324965587 and 1324965587, plus uptime, thread count
     * and random values. The cast to FragmentReversalBinding succeeds only if bindView handled the
     * call.
     */
    public static FragmentReversalBinding bind(View view) {
        Object[] args = {view};
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        int random = new Random().nextInt();
        int activeCount = Thread.activeCount();
        return (FragmentReversalBinding) dispatch(-1324965587, startUptime, (int) SystemClock.uptimeMillis(), args, 1324965587,
                activeCount, random);
    }
}
