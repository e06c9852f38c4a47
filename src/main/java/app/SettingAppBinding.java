/*
 * Binds the views of the setting_app layout into an object holding a LinearLayoutCompat root, four
 * MaterialTextView children and a container reference. bind, getRoot and getRootLayout pack their
 * arguments into an Object array and call dispatch. dispatch folds its key arguments into a
 * selector and hands the array to one of three routines: resolving the root, reading the stored
 * root field, or finding and binding the child views. createRootLayout re-enters dispatch itself.
 * Two static ints, primaryState and secondaryState, are shared by all of these and rewritten on
 * each pass.
 */
package app;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import io.weldaria.weldaria.sandbox.R;

public final class SettingAppBinding implements ViewBinding {
    private final LinearLayoutCompat rootLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    /**
     * Not final, unlike the other view fields. bindViews passes the same cast root view for both
     * rootLayout and this field, so they refer to one object.
     */
    private LinearLayoutCompat containerLayout;
    public final MaterialTextView buttonText;
    public final MaterialTextView actionText;
    // Opaque branch state, updated on every call and reduced modulo 128.
    private static int primaryState = 1;
    private static int secondaryState;

    // Mixes the key arguments into a selector: 1 reads the root, 2 binds, anything else resolves the root.
    public static Object dispatch(int key, int keyOffset, int salt, Object[] args, int seed, int noise, int jitter) {
        int notOffset = ~keyOffset;
        int blend = ~(~key | notOffset | jitter);
        int notJitter = ~jitter;
        int crossBlend = ~(notOffset | key) | ~(notOffset | notJitter) | ~(notJitter | key);
        int edgeBlend = ~(notJitter | keyOffset) | key;
        // All terms use int arithmetic that wraps on overflow, which is part of how the selector
        // is formed, not an error.
        int linear = keyOffset + key + seed + -946781377 * noise + -59450693 * salt;
        int square = linear * linear;
        int partial = keyOffset * 358501064 - 1042343473 + key * 358500518 + blend * -273 + crossBlend * -273
                + edgeBlend * 273 + seed * 358500791 + noise * -249165559 + salt * 1905372845 + square * 573505536;
        int selector = -143250568 * keyOffset - 346488832 + 357422218 * key + blend * -1897147255
                + -1897147255 * crossBlend + 1897147255 * edgeBlend + -2040397824 * seed + -1205993472 * noise
                + -1651113984 * salt + -884408320 * square + partial * partial * -553189376;
        return selector != 1 ? selector != 2 ? createRootLayout(args) : bindViews(args) : readRootLayout(args);
    }

    /**
     * Sends the binding back into dispatch with the key pair that getRootLayout uses and returns
     * the LinearLayoutCompat it receives.
     */
    private static Object createRootLayout(Object[] objects) {
        Object[] forwardArgs = {(SettingAppBinding) objects[0]};
        int zero = 2 % 2;
        int state = secondaryState;
        // Worked case: with secondaryState 0, next is (0^12)+0-1 = 11, so primaryState becomes 11
        // before the nested call.
        int next = (state ^ 0xc) + ((state & 0xc) << 1) - 1;
        primaryState = next % 128;
        int parity = next % 2;
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        int priority = Thread.currentThread().getPriority();
        LinearLayoutCompat layout = (LinearLayoutCompat) dispatch(-690962058, 690962059, Process.myUid(),
                forwardArgs, uptime, priority, maxMemory);
        // Read after the nested dispatch, so this sees any change that call made to primaryState.
        int after = primaryState;
        int mixed = ((after ^ 0x4f | after & 0x4f) << 1) - (~after & 0x4f | after & ~0x4f);
        secondaryState = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return layout;
    }

    /**
     * bindViews is the only caller, and only after all four text views are found.
     */
    private SettingAppBinding(LinearLayoutCompat rootLayout, MaterialTextView titleText, MaterialTextView subtitleText, LinearLayoutCompat containerLayout, MaterialTextView buttonText, MaterialTextView actionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
        this.buttonText = buttonText;
        this.actionText = actionText;
    }

    /**
     * Returns the stored rootLayout field. Both writes to secondaryState derive from the
     * primaryState read on entry, and the second write is the one kept.
     */
    private static Object readRootLayout(Object[] objects) {
        SettingAppBinding settingAppBinding = (SettingAppBinding) objects[0];
        int zero = 2 % 2;
        int state = primaryState;
        int shared = state & 0x4f;
        int merged = state ^ 0x4f | shared;
        int next = (shared & merged) + (shared | merged);
        secondaryState = next % 128;
        int parity = next % 2;
        LinearLayoutCompat layout = settingAppBinding.rootLayout;
        int low = state & 0xb;
        int doubled = (state ^ 0xb | low) << 1;
        int negated = -((state | 0xb) & ~low);
        // Worked case: with primaryState 1, doubled is 22 and negated is -10. (22 | -10) is -10,
        // shifted to -20, and (-10 ^ 22) is -32. So after is -20+32 = 12, and secondaryState
        // becomes 12.
        int after = ((doubled | negated) << 1) - (negated ^ doubled);
        secondaryState = after % 128;
        int afterParity = after % 2;
        return layout;
    }

    /**
     * Finds setting_app_title_text, setting_app_subtitle_text, button_text and action_text under
     * view, in that order, and builds the binding only when all four are present. Each ID goes
     * into missingId just before its lookup, so the exception names the first child that is
     * missing.
     */
    private static Object bindViews(Object[] objects) {
        View view = (View) objects[0];
        int zero = 2 % 2;
        int state = primaryState;
        int shared = state & 0x53;
        int next = shared - ~(state ^ 0x53 | shared) - 1;
        secondaryState = next % 128;
        int parity = next % 2;
        int missingId = R.id.setting_app_title_text;
        MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.setting_app_title_text);
        if (titleText != null) {
            int current = primaryState;
            // Worked case: with primaryState 0, step is ((0|0x25)<<1)-(0^0x25) = 74-37 = 37.
            int step = ((current | 0x25) << 1) - (current ^ 0x25);
            secondaryState = step % 128;
            int stepParity = step % 2;
            missingId = R.id.setting_app_subtitle_text;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.setting_app_subtitle_text);
            int latest = primaryState;
            int latestShared = latest & 0x5d;
            int mixed = (~latestShared & (latest | 0x5d)) - ~-(-(latestShared << 1)) - 1;
            secondaryState = mixed % 128;
            int mixedParity = mixed % 2;
            if (subtitleText != null) {
                int shifted = ((latest | 0x58) << 1) - (latest ^ 0x58) - 1;
                secondaryState = shifted % 128;
                int shiftedParity = shifted % 2;
                // The view is cast here, before button_text is looked up. If the root is not a
                // LinearLayoutCompat, ClassCastException is thrown even when later children are
                // missing.
                LinearLayoutCompat layout = (LinearLayoutCompat) view;
                latest += 21;
                secondaryState = latest % 128;
                int latestParity = latest % 2;
                missingId = R.id.button_text;
                if (latestParity != 0) {
                    MaterialTextView buttonText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.button_text);
                    ((Object) null).hashCode();
                    throw null;
                }
                MaterialTextView buttonText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.button_text);
                if (buttonText != null) {
                    int source = primaryState;
                    int doubled = ((source | 0x4c) << 1) - (source ^ 0x4c);
                    int adjusted = ~doubled + (doubled << 1);
                    secondaryState = adjusted % 128;
                    int adjustedParity = adjusted % 2;
                    missingId = R.id.action_text;
                    MaterialTextView actionText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.action_text);
                    int other = secondaryState;
                    int flipped = other ^ 0x77;
                    int carried = (other & 0x77) << 1;
                    int sum = (flipped ^ carried) + ((carried & flipped) << 1);
                    primaryState = sum % 128;
                    int sumParity = sum % 2;
                    if (actionText != null) {
                        // layout is passed twice, filling both rootLayout and containerLayout.
                        SettingAppBinding settingAppBinding = new SettingAppBinding(layout, titleText, subtitleText,
                                layout, buttonText, actionText);
                        int last = secondaryState + 105;
                        primaryState = last % 128;
                        int lastParity = last % 2;
                        return settingAppBinding;
                    }
                }
            }
        }
        // getResourceName turns missingId into the resource's full name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Private, with the same key pair that createRootLayout forwards with. It puts this binding at
     * index 0 and casts the result to LinearLayoutCompat.
     */
    private LinearLayoutCompat getRootLayout() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        int priority = Thread.currentThread().getPriority();
        return (LinearLayoutCompat) dispatch(-690962058, 690962059, Process.myUid(), args, uptime, priority, maxMemory);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int myTid = Process.myTid();
        int cpuTime = (int) Process.getElapsedCpuTime();
        int cpuTimeAgain = (int) Process.getElapsedCpuTime();
        return (View) dispatch(-1501828041, 1501828041, (int) SystemClock.elapsedRealtime(), args, cpuTime,
                cpuTimeAgain, myTid);
    }

    /**
     * Wraps view as the single array element and casts dispatch's result to SettingAppBinding. The
     * key pair differs from the ones used by the root accessors.
     */
    public static SettingAppBinding bind(View view) {
        Object[] args = {view};
        int myUid = Process.myUid();
        int startUptime = (int) Process.getStartUptimeMillis();
        int startElapsed = (int) Process.getStartElapsedRealtime();
        return (SettingAppBinding) dispatch(-592352061, 592352063, (int) Runtime.getRuntime().totalMemory(), args,
                startUptime, startElapsed, myUid);
    }
}
