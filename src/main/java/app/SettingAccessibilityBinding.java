/*
 * Binds the views of the setting_accessibility layout into an object that holds the root
 * ConstraintLayout and four child views. The methods inflate, getRoot and getRootLayout pack their
 * arguments into an Object array and call dispatch. dispatch folds its key arguments into a
 * selector and hands the array to one routine: inflating, binding child views, reading the stored
 * root, or forwarding the root request. The inflating branch calls dispatch again with the new
 * view, so binding goes through the same router. Two static ints, primaryState and secondaryState,
 * are shared by every routine and rewritten on each pass.
 */
package app;

import android.os.Process;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class SettingAccessibilityBinding implements ViewBinding {
    // Opaque branch state, updated on every call and reduced modulo 128.
    private static int primaryState = 1;
    private static int secondaryState;
    /**
     * Holds the view given to bindViews, cast to ConstraintLayout; readRootLayout returns this
     * field directly.
     */
    private final ConstraintLayout rootLayout;
    /**
     * The private constructor sets each public child-view field, and only bindViews calls it,
     * after all four lookups return non-null. So these fields are never null on a constructed
     * binding.
     */
    public final MaterialTextView titleText;
    public final AppCompatImageView iconImage;
    public final MaterialTextView subtitleText;
    public final TextView actionButton;

    // Mixes the key arguments into a selector: 1, 2 and 3 pick a member, anything else inflates.
    public static Object dispatch(int key, int keyOffset, int salt, int seed, int noise, Object[] args, int jitter) {
        int notKey = ~key;
        int notNoise = ~noise;
        int notOffset = ~keyOffset;
        int blend = ~(notKey | notNoise) | ~(notOffset | noise);
        int neither = ~(key | keyOffset);
        int crossBlend = ~(noise | notKey) | ~(notNoise | notOffset) | neither;
        int combined = neither | blend;
        // Every sum and product here is Java int arithmetic that wraps on overflow. Wrapped values
        // are part of how the selector is formed and raise no error.
        int linear = key + keyOffset + seed + -1585779005 * salt + 640148872 * jitter;
        int square = linear * linear;
        int partial = key * -1291220770 + 263398195 + keyOffset * -1291220770 + blend * -1802 + crossBlend * -901
                + combined * 901 + seed * -1291221671 + salt * -1079815989 + jitter * 669414472 + square * 145489920;
        int selector = key * 308833806 + 153878528 + 308833806 * keyOffset + -448846874 * blend
                + -224423437 * crossBlend + 224423437 * combined + 84410368 * seed + 1159200768 * salt
                + -734003200 * jitter + 2089549824 * square + partial * partial * -1699479552;
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    // In the inflating branch, both sub-branches inflate setting_accessibility and
                    // pass the new view back through dispatch. They differ only in whether
                    // LayoutInflater.inflate attaches the view to group (true) or not (false).
                    LayoutInflater inflater = (LayoutInflater) args[0];
                    ViewGroup group = (ViewGroup) args[1];
                    int zero = 2 % 2;
                    int state = secondaryState;
                    // Worked case: with secondaryState 0, next is (0^38)+0-1 = 37. primaryState
                    // becomes 37, and 37 is odd, so the else branch inflates without attaching.
                    int next = (state ^ 0x26) + ((state & 0x26) << 1) - 1;
                    // Java's % keeps the sign of next, so the stored state lies in -127..127, and
                    // a negative next leaves a negative state.
                    primaryState = next % 128;
                    Object binding;
                    if (next % 2 == 0) {
                        Object[] bindArgs = {inflater.inflate(R.layout.setting_accessibility, group, true)};
                        int myPid = Process.myPid();
                        int nextInt = new Random().nextInt();
                        // Uses the same key pair as bind, with the inflated view as the only array
                        // element. The cast at the join expects a SettingAccessibilityBinding
                        // back.
                        binding = dispatch(11224028, -11224025, Process.myUid(), nextInt, myPid, bindArgs,
                                (int) SystemClock.elapsedRealtime());
                    } else {
                        Object[] bindArgs = {inflater.inflate(R.layout.setting_accessibility, group, false)};
                        int myPid = Process.myPid();
                        int nextInt = new Random().nextInt();
                        binding = dispatch(11224028, -11224025, Process.myUid(), nextInt, myPid, bindArgs,
                                (int) SystemClock.elapsedRealtime());
                    }
                    result = (SettingAccessibilityBinding) binding;
                } else {
                    result = bindViews(args);
                }
            } else {
                result = readRootLayout(args);
            }
        } else {
            result = getRootLayoutOf(args);
        }
        return result;
    }

    /**
     * Wraps the binding in a new one-element array and routes it through dispatch with the key
     * pair that getRootLayout uses, then casts the answer to ConstraintLayout.
     */
    private static Object getRootLayoutOf(Object[] values) {
        Object[] forwardArgs = new Object[1];
        SettingAccessibilityBinding settingAccessibilityBinding = (SettingAccessibilityBinding) values[0];
        forwardArgs[0] = settingAccessibilityBinding;
        int zero = 2 % 2;
        System.identityHashCode(settingAccessibilityBinding);
        System.identityHashCode(settingAccessibilityBinding);
        int myTid = Process.myTid();
        int startUptime = (int) Process.getStartUptimeMillis();
        ConstraintLayout layout = (ConstraintLayout) dispatch(-725557225, 725557227, Process.myUid(), startUptime,
                myTid, forwardArgs, new Random().nextInt());
        // This update runs after the nested dispatch returns. It recomputes primaryState from
        // secondaryState, overwriting whatever the nested call left in primaryState.
        int state = secondaryState;
        int flipped = state ^ 0x6b;
        int doubled = (state & 0x6b | flipped) << 1;
        int negated = -flipped;
        int next = (doubled & negated) + (doubled | negated);
        primaryState = next % 128;
        int parity = next % 2;
        return layout;
    }

    /**
     * Returns the binding's rootLayout field unchanged. secondaryState is written twice, and both
     * values come from the primaryState read on entry.
     */
    private static Object readRootLayout(Object[] values) {
        SettingAccessibilityBinding settingAccessibilityBinding = (SettingAccessibilityBinding) values[0];
        int zero = 2 % 2;
        int state = primaryState;
        int next = ((state | 7) << 1) - (state ^ 7);
        secondaryState = next % 128;
        int parity = next % 2;
        ConstraintLayout constraintLayout = settingAccessibilityBinding.rootLayout;
        int shared = state & 0x6d;
        // Worked case: with primaryState 1, the first write gives ((1|7)<<1)-(1^7) = 14-6 = 8.
        // Here shared is 1, so ((0x6c|1)<<1) - (0x6d & ~1) = 218-108 = 110, which becomes the
        // final secondaryState.
        int after = ((state ^ 0x6d | shared) << 1) - ((state | 0x6d) & ~shared);
        secondaryState = after % 128;
        int afterParity = after % 2;
        return constraintLayout;
    }

    /**
     * Finds title_text, icon_image, setting_accessibility_subtitle_text and subtitle under view,
     * in that order, and builds the binding only when all four are present. missingId ends up
     * holding the ID whose lookup returned null, for the exception message.
     */
    private static Object bindViews(Object[] values) {
        View view = (View) values[0];
        int zero = 2 % 2;
        int state = primaryState;
        int next = (state & ~0x67 | ~state & 0x67) + ((state & 0x67) << 1);
        secondaryState = next % 128;
        int parity = next % 2;
        int missingId = R.id.title_text;
        if (parity != 0) {
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.title_text);
            throw null;
        }
        MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText != null) {
            int step = primaryState + 119;
            secondaryState = step % 128;
            AppCompatImageView iconImage;
            if (step % 2 != 0) {
                iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
                int crash = 1 / 0;
            } else {
                iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
            }
            int current = primaryState;
            int shared = current & 0x47;
            // Worked case: with primaryState 0, shared is 0 and sum is 0 + (0x47|0) = 71.
            // secondaryState becomes 71.
            int sum = shared + (current ^ 0x47 | shared);
            int reduced = sum % 128;
            secondaryState = reduced;
            int sumParity = sum % 2;
            if (iconImage != null) {
                int low = reduced & 7;
                int merged = -(-(reduced ^ 7 | low));
                int total = (low & merged) + (merged | low);
                primaryState = total % 128;
                int totalParity = total % 2;
                // Set before the lookup, so if the subtitle text is absent, the exception names
                // this ID.
                missingId = R.id.setting_accessibility_subtitle_text;
                MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.setting_accessibility_subtitle_text);
                int latest = secondaryState;
                int shifted = (latest ^ 0x37 | latest & 0x37) << 1;
                int negated = -(~latest & 0x37 | latest & ~0x37);
                int mixed = (shifted & negated) + (negated | shifted);
                int mixedReduced = mixed % 128;
                primaryState = mixedReduced;
                if (mixed % 2 == 0) {
                    throw null;
                }
                if (subtitleText != null) {
                    mixedReduced += 6;
                    int adjusted = ~mixedReduced + (mixedReduced << 1);
                    secondaryState = adjusted % 128;
                    if (adjusted % 2 != 0) {
                        TextView actionButton = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    TextView actionButton = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (actionButton != null) {
                        // view itself is cast to ConstraintLayout and becomes rootLayout, so the
                        // inflated layout's root must be that type.
                        SettingAccessibilityBinding settingAccessibilityBinding = new SettingAccessibilityBinding(
                                (ConstraintLayout) view, titleText, iconImage, subtitleText, actionButton);
                        int finalState = secondaryState;
                        int finalShared = finalState & 0x2d;
                        int finalMerged = finalState ^ 0x2d | finalShared;
                        int finalSum = (finalShared ^ finalMerged) + ((finalMerged & finalShared) << 1);
                        primaryState = finalSum % 128;
                        int finalParity = finalSum % 2;
                        return settingAccessibilityBinding;
                    }
                    // Reached when the last lookup returns null. Setting the ID here makes the
                    // final exception name subtitle.
                    missingId = R.id.subtitle;
                }
            } else {
                missingId = R.id.icon_image;
            }
        }
        // Thrown when any required child is missing. getResourceName expands missingId into the
        // resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final ConstraintLayout getRootLayout() {
        // Puts this binding at index 0 and casts dispatch's result to ConstraintLayout. The key
        // pair matches the nested call in getRootLayoutOf.
        return (ConstraintLayout) dispatch(-725557225, 725557227, Process.myUid(), ((int) Process.getStartUptimeMillis()), Process.myTid(), new Object[]{this}, new Random().nextInt());
    }

    @Override
    public final View getRoot() {
        // Implements ViewBinding.getRoot by passing this binding through dispatch and casting the
        // result to View.
        return (View) dispatch(736091065, -736091064, Thread.activeCount(), ((int) Runtime.getRuntime().totalMemory()), (int) Process.getStartElapsedRealtime(), new Object[]{this}, Thread.currentThread().getPriority());
    }

    public static SettingAccessibilityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Places the inflater and the parent at indexes 0 and 1, the order the inflating branch of
        // dispatch reads them. The key pair is written as a value and its negation.
        return (SettingAccessibilityBinding) dispatch(726008082, 726008082 * -1, Thread.currentThread().getPriority(), Process.myUid(), (int) Process.getElapsedCpuTime(), new Object[]{layoutInflater, viewGroup}, (int) Runtime.getRuntime().totalMemory());
    }

    /**
     * Private, so outside callers reach binding only through inflate.
     */
    private static SettingAccessibilityBinding bind(View view) {
        return (SettingAccessibilityBinding) dispatch(11224028, -11224025, Process.myUid(), new Random().nextInt(), Process.myPid(), new Object[]{view}, (int) SystemClock.elapsedRealtime());
    }

    private SettingAccessibilityBinding(ConstraintLayout rootLayout, MaterialTextView titleText, AppCompatImageView iconImage, MaterialTextView subtitleText, TextView actionButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }
}
