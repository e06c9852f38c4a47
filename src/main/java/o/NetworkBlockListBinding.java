/*
 * View binding for a row with a ConstraintLayout root, four MaterialTextViews and one
 * AppCompatImageView. The entry points bind, getRoot and getRootLayout each wrap their argument in
 * a one-element Object array and call dispatch with a constant pair plus values taken from
 * process, thread, clock or random sources. dispatch computes a selector and hands the array to
 * bindViews, which builds an instance; readRootLayout, which returns the stored root; or
 * resolveRootLayout, which returns a second dispatch result cast to ConstraintLayout. The static
 * counters stateLast and stateNext are shared by all of these methods.
 */
package o;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.Random;
import io.weldaria.weldaria.sandbox.R;

public final class NetworkBlockListBinding implements ViewBinding {
    private static int stateLast = 0;
    private static int stateNext = 1;
    public final MaterialTextView visibleView;
    public final MaterialTextView shortcutView;
    public final AppCompatImageView iconView;
    private MaterialTextView actionView;
    /**
     * The view that was passed to bind, which bindViews stores as the root and readRootLayout
     * returns.
     */
    private final ConstraintLayout findRootLayout;
    private MaterialTextView menuInfoView;

    // Routes to bindViews, readRootLayout or resolveRootLayout depending on the mixed arguments.
    public static Object dispatch(int i, int i1, int i2, Object[] os, int i3, int i4, int i5) {
        // i8 through i13 are bitwise mixes of i3, i4 and i5 only; i, i1 and i2 enter only through
        // i14 and the linear terms of i16 and i17. All arithmetic wraps as 32-bit int.
        int i6 = ~i5;
        int i7 = ~i4;
        int i8 = ~(i6 | i7);
        int i9 = ~(i3 | i4);
        int i10 = i8 | i9;
        int i11 = ~i3;
        int i12 = i8 | ~(i11 | i5) | i9;
        int i13 = ~(i4 | (i3 | i5)) | ~(i6 | i11 | i7);
        int i14 = i3 + i5 + i2 + 1322235619 * i1 + 440487356 * i;
        int i15 = i14 * i14;
        int i16 = i3 * 157034417 + 1376579869 + i5 * 157036385 + i10 * -1968 + i12 * 984 + i13 * 984 + i2 * 157035401
                + i1 * -982187909 + i * -1869533796 + i15 * -899022848;
        int i17 = -1102165783 * i3 - 2100690944 + -281430247 * i5 + -820735536 * i10 + i12 * 410367768 + 410367768 * i13
                + -691798016 * i2 + -942931968 * i1 + -1410334720 * i + 1251606528 * i15 + i16 * i16 * -511311872;
        // A selector of 1 treats os[0] as a View to bind, 2 treats it as a binding whose root is
        // read, and any other value goes to resolveRootLayout. The caller's array must hold the
        // type that the chosen target casts os[0] to, or a ClassCastException follows.
        return i17 != 1 ? i17 != 2 ? resolveRootLayout(os) : readRootLayout(os) : bindViews(os);
    }

    private static Object resolveRootLayout(Object[] os) {
        // Re-wraps the binding and calls dispatch again with the same constant pair and the same
        // kinds of filler sources as getRootLayout.
        Object[] os1 = {(NetworkBlockListBinding) os[0]};
        int i = 2 % 2;
        int i1 = stateNext;
        int i2 = i1 ^ 0x27;
        int i3 = ((i1 & 0x27 | i2) << 1) - i2;
        stateLast = i3 % 128;
        int i4 = i3 % 2;
        int myTid = android.os.Process.myTid();
        int nextInt = new Random().nextInt(417900209);
        int i5 = (int) android.os.Process.getStartUptimeMillis();
        ConstraintLayout layout = (ConstraintLayout) dispatch(android.os.Process.myPid(), i5, nextInt, os1,
                2129406865, myTid, -2129406863);
        int i6 = stateLast;
        int i7 = (i6 ^ 0x47) + ((i6 & 0x47) << 1);
        stateNext = i7 % 128;
        int i8 = i7 % 2;
        return layout;
    }

    /**
     * The arguments come in lookup order after the root, so each field receives the view found
     * under its matching id.
     */
    private NetworkBlockListBinding(ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, AppCompatImageView appCompatImageView, MaterialTextView materialTextView4) {
        this.findRootLayout = constraintLayout;
        this.menuInfoView = materialTextView;
        this.visibleView = materialTextView2;
        this.actionView = materialTextView3;
        this.iconView = appCompatImageView;
        this.shortcutView = materialTextView4;
    }

    /**
     * Reads the root field first. The values derived afterwards from the process id and a random
     * draw only decide whether the method returns or throws; they never change the layout it
     * returns.
     */
    private static Object readRootLayout(Object[] os) {
        NetworkBlockListBinding binding = (NetworkBlockListBinding) os[0];
        int i = 2 % 2;
        int i1 = stateLast;
        int i2 = i1 & 0x21;
        int i3 = i1 | 0x21;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateNext = i4 % 128;
        int i5 = i4 % 2;
        ConstraintLayout rootLayout = binding.findRootLayout;
        int myPid = android.os.Process.myPid();
        int i6 = ~myPid & (~myPid | myPid);
        int i7 = i6 ^ 0x45184de9;
        int i8 = 0x45184de9 & i6;
        int i9 = -2 - ~(-1557259788 - ~-(-(~(i8 & i7 | i7 ^ i8) * -560)));
        int i10 = myPid & 0x6f18cdfd | 0x6f18cdfd ^ myPid;
        int i11 = -~-(-(((i10 | ~i10) & ~i10) * -560));
        int i12 = (i9 ^ i11) + ((i11 & i9) << 1) - 1;
        int i13 = 0x6b00cc54 & i6 | ~i6 & 0x94ff33ab;
        int i14 = i6 & 0x94ff33ab;
        int i15 = ~(i13 & i14 | i13 ^ i14);
        int i16 = -(-((i15 & 0x41004c40 | 0x41004c40 ^ i15) * 560));
        int i17 = i12 ^ i16;
        int i18 = -(-((i16 & i12) << 1));
        int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
        int nextInt = new Random().nextInt(1671560128);
        int i20 = 0xabb0f0ed ^ nextInt;
        int i21 = 0xabb0f0ed & nextInt;
        int i22 = -(-((~(i20 & i21 | i20 ^ i21) | 0x54460012) * 992));
        int i23 = (0xbaa21995 & i22) + (i22 | 0xbaa21995);
        int i24 = ~(0xabb0f0ed | nextInt);
        int i25 = 0x54460012 & i24;
        int i26 = (i24 | 0x54460012) & ~i25;
        int i27 = i26 & i25 | i26 ^ i25;
        int i28 = (~nextInt | nextInt) & ~nextInt;
        int i29 = 0xabb0f0ed & i28 | ~i28 & 0x544f0f12;
        int i30 = i28 & 0x544f0f12;
        int i31 = i29 & i30 | i29 ^ i30;
        int i32 = ~(i31 & 0xf756a033 | i31 ^ 0xf756a033);
        int i33 = -(-((i32 & i27 | i27 ^ i32) * -496));
        int i34 = (i23 & i33) + (i33 | i23);
        int i35 = 0xf756a033 ^ nextInt;
        int i36 = nextInt & 0xf756a033;
        int i37 = -~-(-((i36 & i35 | i35 ^ i36) * 496));
        if (i19 > ((i34 | i37) << 1) - (i37 ^ i34) - 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return rootLayout;
    }

    /**
     * os[0] must be the row's View. Children are looked up in a fixed order: menu info, visible,
     * action, icon, shortcut.
     */
    private static Object bindViews(Object[] os) {
        View view = (View) os[0];
        int i = 2 % 2;
        int i1 = stateNext;
        int i2 = i1 & 0x5d;
        int i3 = i2 - ~(i1 ^ 0x5d | i2) - 1;
        stateLast = i3 % 128;
        int i4 = i3 % 2;
        // id of the view currently looked up, reported if it is missing
        int i5 = R.id.menu_info_view;
        MaterialTextView view1 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.menu_info_view);
        int i6 = stateLast;
        int i7 = i6 & 0x1b;
        int i8 = i7 - ~-(-(i6 ^ 0x1b | i7)) - 1;
        int i9 = i8 % 128;
        stateNext = i9;
        int i10 = i8 % 2;
        // Any missing child breaks out of l1 to the shared error path below; the block returns
        // only when all five lookups succeed.
        l1: {
            if (view1 != null) {
                int i11 = (i9 & 0x5a) + (i9 | 0x5a) - 1;
                stateLast = i11 % 128;
                int i12 = i11 % 2;
                i5 = R.id.visible_view;
                MaterialTextView view2 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.visible_view);
                int i13 = stateNext + 42;
                int i14 = ~i13 + (i13 << 1);
                stateLast = i14 % 128;
                if (i14 % 2 != 0) {
                    int i15 = 90 / 0;
                    if (view2 == null) {
                        break l1;
                    }
                } else if (view2 == null) {
                    break l1;
                }
                i5 = R.id.action_view;
                MaterialTextView view3 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.action_view);
                int i15 = stateLast;
                int i16 = (i15 & ~0x3b | ~i15 & 0x3b) - ~((i15 & 0x3b) << 1) - 1;
                stateNext = i16 % 128;
                if (i16 % 2 == 0) {
                    throw null;
                }
                if (view3 != null) {
                    int i17 = (i15 ^ 0xd) + ((i15 & 0xd) << 1);
                    stateNext = i17 % 128;
                    int i18 = i17 % 2;
                    i5 = R.id.network_block_list_icon_view;
                    AppCompatImageView view4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.network_block_list_icon_view);
                    int i19 = stateNext;
                    int i20 = (i19 & 2) + (i19 | 2) - 1;
                    stateLast = i20 % 128;
                    if (i20 % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (view4 != null) {
                        int i21 = i19 & 0x43;
                        int i22 = -(-(i19 ^ 0x43 | i21));
                        int i23 = (i21 & i22) + (i21 | i22);
                        stateLast = i23 % 128;
                        int i24 = i23 % 2;
                        i5 = R.id.shortcut_view;
                        if (i24 != 0) {
                            MaterialTextView view5 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.shortcut_view);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        MaterialTextView view5 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.shortcut_view);
                        int i25 = stateNext;
                        int i26 = (i25 & 0x6c) + (i25 | 0x6c) - 1;
                        stateLast = i26 % 128;
                        if (i26 % 2 != 0) {
                            int i27 = 57 / 0;
                            if (view5 == null) {
                                break l1;
                            }
                        } else if (view5 == null) {
                            break l1;
                        }
                        // The bound view itself becomes the root, so it must be a ConstraintLayout
                        // or this cast throws ClassCastException.
                        NetworkBlockListBinding binding = new NetworkBlockListBinding((ConstraintLayout) view, view1,
                                view2, view3, view4, view5);
                        int i27 = stateNext;
                        int i28 = -2 - ~((i27 ^ 0x78) + ((i27 & 0x78) << 1));
                        stateLast = i28 % 128;
                        int i29 = i28 % 2;
                        return binding;
                    }
                }
            }
        }
        // i5 still holds the id of the first lookup that failed. For example, if menu_info_view is
        // found but visible_view is not, the message names visible_view's full resource name.
        String resourceName = view.getResources().getResourceName(i5);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns whatever dispatch yields for this binding under the constant pair 2129406865 and
     * -2129406863, cast to ConstraintLayout.
     */
    private ConstraintLayout getRootLayout() {
        Object[] os = {this};
        int myTid = android.os.Process.myTid();
        int nextInt = new Random().nextInt(417900209);
        int i = (int) android.os.Process.getStartUptimeMillis();
        return (ConstraintLayout) dispatch(android.os.Process.myPid(), i, nextInt, os, 2129406865, myTid,
                -2129406863);
    }

    /**
     * Meets the ViewBinding contract by returning the dispatch result for this binding, cast to
     * View.
     */
    @Override
    public final View getRoot() {
        Object[] os = {this};
        int myUid = android.os.Process.myUid();
        int i = (int) android.os.Process.getElapsedCpuTime();
        int i1 = (int) android.os.Process.getElapsedCpuTime();
        return (View) dispatch((int) Thread.currentThread().getId(), i1, i, os, -539155415, myUid, 539155415);
    }

    /**
     * Static factory: returns a binding over the given view, or throws NullPointerException naming
     * the first required child it could not find.
     */
    public static NetworkBlockListBinding bind(View view) {
        Object[] os = {view};
        int nextInt = new Random().nextInt(2085153022);
        int i = (int) SystemClock.elapsedRealtime();
        int i1 = (int) android.os.Process.getStartUptimeMillis();
        return (NetworkBlockListBinding) dispatch((int) Runtime.getRuntime().maxMemory(), i1, i, os, 928548053,
                nextInt, -928548052);
    }
}
