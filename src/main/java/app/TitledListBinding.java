/*
 * View binding for the titled_list layout, whose LinearLayout root holds a RecyclerView and two
 * MaterialTextViews. Each of getRootLayout, getRoot, create and fromView packs its inputs into an
 * Object[] and calls the static dispatch. dispatch derives a selector from its int arguments and
 * routes to rootLayoutOf, layoutOf, an inflate branch or bindViews. The inflate branch re-enters
 * dispatch with the key pair fromView uses. The helpers keep rewriting the static counters
 * stateIndex and lastState from each other, modulo 128.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class TitledListBinding implements ViewBinding {
    private static int stateIndex = 1;
    private static int lastState;
    /**
     * Root of the layout; bindViews casts the view it is given to LinearLayout, so the layout root
     * has to be one.
     */
    private final LinearLayout rootLayout;
    /**
     * RecyclerView found under R.id.titled_list_recycler_view; unlike the two text views it is
     * neither public nor final.
     */
    private RecyclerView recyclerView;
    /**
     * Text view bound from R.id.button_text.
     */
    public final MaterialTextView titleView;
    /**
     * Text view bound from R.id.action_text.
     */
    public final MaterialTextView subtitleView;

    // Picks the handler from a value mixed out of the int arguments.
    public static Object dispatch(Object[] args, int key, int noise1, int noise2, int keyOffset, int noise3, int noise4) {
        // i8 to i10 are bitwise combinations of key, keyOffset and noise4. Together with the
        // squared sum i12, they feed the two polynomials that yield the selector i14.
        int i6 = ~keyOffset;
        int i7 = i6 | key;
        int i8 = ~(i7 | noise4);
        int i9 = ~noise4 | ~(~key | keyOffset);
        int i10 = ~(noise4 | key) | (~(i6 | noise4) | ~i7);
        int i11 = keyOffset + key + noise2 + -953487067 * noise1 + -1992133889 * noise3;
        int i12 = i11 * i11;
        int i13 = keyOffset * 272661978 - 2115615402 + key * 272662804 + i8 * 413 + i9 * -413 + i10 * 413 + noise2 * 272662391
                + noise1 * 2077717299 + noise3 * 1957688713 + i12 * 166854656;
        int i14 = 1737059190 * keyOffset + 1765277696 + 1051104396 * key + i8 * -342977397 + 342977397 * i9 + -342977397 * i10
                + 1394081792 * noise2 + -1703411712 * noise1 + 1961361408 * noise3 + 907935744 * i12 + i13 * i13 * -213778432;
        Object result;
        // Selector 1 returns the root field, 2 goes through layoutOf, 3 inflates a new binding,
        // and any other value binds an existing view.
        if (i14 != 1) {
            if (i14 != 2) {
                if (i14 != 3) {
                    result = bindViews(args);
                } else {
                    // This case expects args as {LayoutInflater, ViewGroup}. inflate runs with
                    // attachToRoot false, so the parent only supplies layout params and the caller
                    // must add the root itself.
                    LayoutInflater inflater = (LayoutInflater) args[0];
                    ViewGroup group = (ViewGroup) args[1];
                    int i15 = 2 % 2;
                    // lastState becomes (stateIndex + 25) % 128; both parity branches below then
                    // do the same work.
                    int i16 = stateIndex + 25;
                    lastState = i16 % 128;
                    Object binding;
                    if (i16 % 2 != 0) {
                        Object[] viewArgs = {inflater.inflate(R.layout.titled_list, group, false)};
                        int i17 = (int) android.os.Process.getElapsedCpuTime();
                        int myUid = android.os.Process.myUid();
                        // Re-enters dispatch with the inflated view and the key pair fromView
                        // uses; the remaining arguments are runtime readings fed into the mix.
                        binding = dispatch(viewArgs, -1032569995, Thread.currentThread().getPriority(), myUid, 1032569995,
                                (int) Runtime.getRuntime().totalMemory(), i17);
                    } else {
                        Object[] viewArgs = {inflater.inflate(R.layout.titled_list, group, false)};
                        int i17 = (int) android.os.Process.getElapsedCpuTime();
                        int myUid = android.os.Process.myUid();
                        binding = dispatch(viewArgs, -1032569995, Thread.currentThread().getPriority(), myUid, 1032569995,
                                (int) Runtime.getRuntime().totalMemory(), i17);
                    }
                    result = (TitledListBinding) binding;
                }
            } else {
                result = layoutOf(args);
            }
        } else {
            result = rootLayoutOf(args);
        }
        return result;
    }

    /**
     * For args {binding}, sets lastState to (stateIndex + 79) % 128 (80 when stateIndex is 1). It
     * then re-enters dispatch with the key pair getRootLayout also uses.
     */
    private static Object layoutOf(Object[] args) {
        TitledListBinding binding = (TitledListBinding) args[0];
        int i = 2 % 2;
        int i1 = stateIndex;
        int i2 = i1 ^ 0x4f;
        int i3 = ((i1 & 0x4f | i2) << 1) - ~-i2 - 1;
        lastState = i3 % 128;
        LinearLayout layout;
        if (i3 % 2 != 0) {
            Object[] bindingArgs = {binding};
            int i4 = (int) android.os.Process.getStartElapsedRealtime();
            int i5 = (int) Runtime.getRuntime().totalMemory();
            layout = (LinearLayout) dispatch(bindingArgs, -1749518553, (int) Runtime.getRuntime().freeMemory(), i5,
                    1749518554, android.os.Process.myPid(), i4);
            int i6 = 75 / 0;
        } else {
            Object[] bindingArgs = {binding};
            int i4 = (int) android.os.Process.getStartElapsedRealtime();
            int i5 = (int) Runtime.getRuntime().totalMemory();
            layout = (LinearLayout) dispatch(bindingArgs, -1749518553, (int) Runtime.getRuntime().freeMemory(), i5,
                    1749518554, android.os.Process.myPid(), i4);
        }
        return layout;
    }

    /**
     * Private; the only caller is bindViews, after it has found all three children.
     */
    private TitledListBinding(LinearLayout linearLayout, RecyclerView recyclerView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.titleView = materialTextView;
        this.subtitleView = materialTextView2;
    }

    /**
     * For args {binding}, returns that binding's rootLayout field directly.
     */
    private static Object rootLayoutOf(Object[] args) {
        TitledListBinding binding = (TitledListBinding) args[0];
        int i = 2 % 2;
        int i1 = lastState;
        int i2 = (i1 ^ 2) + ((i1 & 2) << 1) - 1;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        LinearLayout rootLayout = binding.rootLayout;
        // i4 reduces to lastState + 9, so stateIndex ends as (lastState + 9) % 128, which replaces
        // the write above. From lastState 0 the result is 9.
        int i4 = (i1 & ~9 | ~i1 & 9) - ~-(-((i1 & 9) << 1)) - 1;
        stateIndex = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return rootLayout;
    }

    /**
     * Binds args {view} by looking up the recycler view, button_text and action_text children in
     * that order. It builds the binding only once all three are non-null; any miss falls through
     * to the exception at the end.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int i = 2 % 2;
        int i1 = stateIndex;
        // i2 is stateIndex + 33, so from 1 lastState becomes 34.
        int i2 = (i1 & 0x21) + (i1 | 0x21);
        lastState = i2 % 128;
        int i3 = i2 % 2;
        // missingId tracks the lookup in progress, so the final exception names the first child
        // not found. For example, it names button_text when the recycler view exists but the title
        // does not.
        int missingId = R.id.titled_list_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.titled_list_recycler_view);
        if (recyclerView != null) {
            int i5 = stateIndex;
            int i6 = i5 & 0x6f;
            int i7 = ((i5 ^ 0x6f | i6) << 1) - ((i5 | 0x6f) & ~i6);
            lastState = i7 % 128;
            int i8 = i7 % 2;
            missingId = R.id.button_text;
            if (i8 != 0) {
                MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.button_text);
                ((Object) null).hashCode();
                throw null;
            }
            MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.button_text);
            if (titleView != null) {
                int i9 = lastState + 49;
                stateIndex = i9 % 128;
                int i10 = i9 % 2;
                missingId = R.id.action_text;
                MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.action_text);
                int i11 = stateIndex;
                int i12 = (i11 | 0x4b) << 1;
                int i13 = -(~i11 & 0x4b | i11 & ~0x4b);
                int i14 = (i12 & i13) + (i13 | i12);
                lastState = i14 % 128;
                int i15 = i14 % 2;
                if (subtitleView != null) {
                    // The cast requires the passed view itself to be a LinearLayout.
                    TitledListBinding binding = new TitledListBinding((LinearLayout) view, recyclerView, titleView, subtitleView);
                    // The pid and uid are folded through fixed masks into i32 and i47, which are
                    // compared before the binding is returned.
                    int myPid = android.os.Process.myPid();
                    int i16 = ~myPid;
                    int i17 = i16 & 0x4b965082;
                    int i18 = (i16 | 0x4b965082) & ~i17;
                    int i19 = i18 & i17 | i18 ^ i17;
                    int i20 = (i19 | ~i19) & ~i19;
                    int i21 = 0x48945080 ^ i20;
                    int i22 = i20 & 0x48945080;
                    int i23 = -(-((i22 & i21 | i21 ^ i22) * -970));
                    int i24 = (~i23 & 0x2b5e7821 | 0xd4a187de & i23) + ((i23 & 0x2b5e7821) << 1);
                    int i25 = (i24 ^ 0xf4007c24) + ((0xf4007c24 & i24) << 1);
                    int i26 = (myPid | ~myPid) & ~myPid;
                    int i27 = i26 & 0x4b965082 | (0xb469af7d & i26 | ~i26 & 0x4b965082);
                    int i28 = (i27 | ~i27) & ~i27;
                    int i29 = ~i28 & 0x3020002 | 0xfcfdfffd & i28;
                    int i30 = i28 & 0x3020002;
                    int i31 = (i30 & i29 | i29 ^ i30) * 970;
                    int i32 = (i25 & i31) + (i31 | i25);
                    int myUid = android.os.Process.myUid();
                    int i33 = ~myUid & 0x257aec11 | 0xda8513ee & myUid;
                    int i34 = 0x257aec11 & myUid;
                    int i35 = i33 & i34 | i33 ^ i34;
                    int i36 = 2005540725 - ~((i35 & 0x15ebde39 | i35 ^ 0x15ebde39) * -381);
                    int i37 = ~myUid;
                    int i38 = i37 & 0x257aec11;
                    int i39 = (i37 | 0x257aec11) & ~i38;
                    int i40 = ~(i39 & i38 | i39 ^ i38);
                    int i41 = ~i40 & 0x20102000 | 0xdfefdfff & i40;
                    int i42 = i40 & 0x20102000;
                    int i43 = i42 & i41 | i41 ^ i42;
                    int i44 = 0xef7eedd7 & i43 | ~i43 & 0x10811228;
                    int i45 = i43 & 0x10811228;
                    int i46 = (i45 & i44 | i44 ^ i45) * 381;
                    int i47 = (i36 ^ i46) + ((i46 & i36) << 1);
                    if (i32 > (i47 & 0xa7f6a3ae) + (0xa7f6a3ae | i47)) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return binding;
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Routes {this} through dispatch and casts the result to LinearLayout; free memory, total
     * memory, pid and start time only feed the selector mix.
     */
    public final LinearLayout getRootLayout() {
        Object[] args = {this};
        int i = (int) android.os.Process.getStartElapsedRealtime();
        int i1 = (int) Runtime.getRuntime().totalMemory();
        return (LinearLayout) dispatch(args, -1749518553, (int) Runtime.getRuntime().freeMemory(), i1, 1749518554,
                android.os.Process.myPid(), i);
    }

    /**
     * Satisfies ViewBinding by routing {this} through dispatch under its own key pair and
     * returning the result as a View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        Object[] args = {this};
        int i = (int) Thread.currentThread().getId();
        int priority = Thread.currentThread().getPriority();
        return (View) dispatch(args, 891988175, android.os.Process.myPid(), priority, -891988173, Thread.activeCount(),
                i);
    }

    /**
     * Packs {inflater, parent}, the shape the inflate branch of dispatch reads, and casts the
     * result to TitledListBinding. The two Random values and the uptime are passed only as mix
     * inputs.
     */
    public static TitledListBinding create(LayoutInflater inflater, ViewGroup parent) {
        Object[] args = {inflater, parent};
        int nextInt = new Random().nextInt();
        int i = (int) android.os.Process.getStartUptimeMillis();
        return (TitledListBinding) dispatch(args, 2100276363, (int) Runtime.getRuntime().totalMemory(), i, -2100276360,
                new Random().nextInt(), nextInt);
    }

    /**
     * Packs {view}, the shape bindViews reads, and uses the same key pair as the re-entry in the
     * inflate branch.
     */
    private static TitledListBinding fromView(View view) {
        Object[] args = {view};
        int i = (int) android.os.Process.getElapsedCpuTime();
        int myUid = android.os.Process.myUid();
        return (TitledListBinding) dispatch(args, -1032569995, Thread.currentThread().getPriority(), myUid, 1032569995,
                (int) Runtime.getRuntime().totalMemory(), i);
    }
}
