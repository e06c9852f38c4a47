/*
 * Binds a view tree whose root is a ConstraintLayout holding two image views and three text views,
 * and exposes each as a field. Both public entry points, bind and getRoot, wrap their argument in
 * a one-element array and call dispatch, which turns seven ints into a selector and routes to
 * createBinding, resolveLayout or rootLayout. The ints each caller passes, partly read from the
 * runtime, thread and process, decide which handler runs, and each handler casts the first array
 * element to the type it expects. Two static counters are shared by every instance and rewritten
 * as the handlers run.
 */
package o;

import android.os.Process;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppNetworkManagerBinding implements ViewBinding {
    public final AppCompatImageView image1;
    public final AppCompatImageView image2;
    private final ConstraintLayout root;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    /**
     * Shared by all instances; each handler derives a new value from the other counter and stores
     * it reduced modulo 128.
     */
    private static int stateCbc = 1;
    private static int stateEcb = 0;

    /**
     * Private, and reached only from createBinding once all five children have been found.
     */
    private AppNetworkManagerBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.root = constraintLayout;
        this.image1 = appCompatImageView;
        this.image2 = appCompatImageView2;
        this.text1 = appCompatTextView;
        this.text2 = appCompatTextView2;
        this.text3 = appCompatTextView3;
    }

    // Selects the handler from the mixed integer arguments
    public static Object dispatch(int x0, Object[] objArr, int x1, int x2, int x3, int x4, int x5) {
        int t0 = ~(x3 | x2);
        int t1 = ~x4 | ~x2;
        int t2 = ~t1 | x3;
        int t3 = ~(x2 | x4) | ~(~x3 | x4) | ~(t1 | x3);
        // All of this is int arithmetic, which wraps on overflow, so the selector is a
        // deterministic function of the seven arguments and computing it never throws.
        int t4 = x4 + x3 + x0 + -101282902 * x5 + -829309908 * x1;
        int t5 = t4 * t4;
        int t6 = x4 * 1745018779 + 1790267665 + x3 * 1745018779 + t0 * -58 + t2 * -116 + t3 * 58 + x0 * 1745018721
                + x5 * -1587019414 + x1 * -1871011668 + t5 * 1017511936;
        // Changing any coefficient here, or any constant a caller passes, can send that caller to
        // a different handler.
        int selector = x4 * 42798203 - 224002048 + 42798203 * x3 + -1233194106 * t0 + 1828579084 * t2 + 1233194106 * t3
                + -1190395904 * x0 + 1710751744 * x5 + -1643118592 * x1 + -1134166016 * t5 + t6 * t6 * -1139146752;
        // Only 1 and 2 are explicit, and every other value falls through to rootLayout. Callers
        // must pass an objArr whose first element suits the handler reached: a View for
        // createBinding, an AppNetworkManagerBinding otherwise. A mismatch throws ClassCastException.
        switch (selector) {
            case 1:
                return createBinding(objArr);
            case 2:
                return resolveLayout(objArr);
            default:
                return rootLayout(objArr);
        }
    }

    private static Object resolveLayout(Object[] objArr) {
        // Throws ClassCastException unless the caller passed a binding as the first element.
        AppNetworkManagerBinding appNetworkManager = (AppNetworkManagerBinding) objArr[0];
        int i = 2 % 2;
        int i2 = stateEcb;
        int i3 = i2 & 3;
        int i4 = (i2 | 3) & (~i3);
        int i5 = -(-(i3 << 1));
        int i6 = (i4 & i5) + (i4 | i5);
        stateCbc = i6 % 128;
        if (i6 % 2 != 0) {
            Object[] objArr2 = {appNetworkManager};
            // Re-enters dispatch with the same binding and the fixed pair 1307813542 and
            // -1307813542, so the layout returned is whatever the handler those arguments select
            // produces; the cast requires it to be a ConstraintLayout.
            return (ConstraintLayout) dispatch((int) Runtime.getRuntime().totalMemory(), objArr2, (int) Thread.currentThread().getId(), Process.myPid(), 1307813542, -1307813542, Process.myTid());
        }
        Object[] objArr3 = {appNetworkManager};
        ConstraintLayout constraintLayout2 = (ConstraintLayout) dispatch((int) Runtime.getRuntime().totalMemory(), objArr3, (int) Thread.currentThread().getId(), Process.myPid(), 1307813542, -1307813542, Process.myTid());
        ((Object) null).hashCode();
        throw null;
    }

    private ConstraintLayout currentLayout() {
        Object[] objArr = {this};
        return (ConstraintLayout) dispatch((int) Runtime.getRuntime().totalMemory(), objArr, (int) Thread.currentThread().getId(), Process.myPid(), 1307813542, -1307813542, Process.myTid());
    }

    private static Object rootLayout(Object[] objArr) {
        AppNetworkManagerBinding r3 = (AppNetworkManagerBinding) objArr[0];
        int i = 2 % 2;
        int i2 = stateCbc;
        int i3 = (i2 ^ 80) + ((i2 & 80) << 1) - 1;
        stateEcb = i3 % 128;
        int i4 = i3 % 2;
        // Reads the root stored by the constructor, which is the view that was handed to
        // createBinding.
        ConstraintLayout constraintLayout = r3.root;
        if (i4 != 0) {
            throw null;
        }
        return constraintLayout;
    }

    /**
     * Looks up the five children in a fixed order, image1, image2, text1, text2, text3, and stops
     * at the first one that is absent.
     */
    private static Object createBinding(Object[] objArr) {
        // The view must also be a ConstraintLayout, since it is cast to one when the binding is
        // built.
        View view = (View) objArr[0];
        int i = 2 % 2;
        int i2 = stateEcb;
        int i3 = i2 & 79;
        int i4 = -(-(i2 | 79));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        stateCbc = i5 % 128;
        int i6 = i5 % 2;
        // missingId always names the child being looked up, so when a lookup returns null the
        // exception below reports that child.
        int missingId = R.id.image1;
        AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image1);
        int i7 = stateEcb;
        int i8 = i7 & 33;
        int i9 = ((i7 ^ 33) | i8) << 1;
        int i10 = -((i7 | 33) & (~i8));
        int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
        int i12 = i11 % 128;
        stateCbc = i12;
        int i13 = i11 % 2;
        // Breaking out of this block, or falling to its end, means a child was not found, and
        // control goes straight to the exception with missingId as last set.
        missing: {
            if (imageView1 != null) {
                int i14 = i12 & 67;
                int i15 = ((i12 | 67) & (~i14)) + (i14 << 1);
                stateEcb = i15 % 128;
                int i16 = i15 % 2;
                missingId = R.id.image2;
                AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image2);
                int i17 = stateEcb;
                int i18 = i17 | 33;
                int i19 = i18 << 1;
                int i20 = -(i18 & (~(i17 & 33)));
                int i21 = (i19 & i20) + (i20 | i19);
                stateCbc = i21 % 128;
                if (i21 % 2 == 0) {
                    int i22 = 91 / 0;
                    if (imageView2 == null) {
                        break missing;
                    }
                } else if (imageView2 == null) {
                    break missing;
                }
                int i23 = i17 ^ 7;
                int i24 = ((i17 & 7) | i23) << 1;
                int i25 = -i23;
                int i26 = ((i24 | i25) << 1) - (i25 ^ i24);
                stateCbc = i26 % 128;
                int i27 = i26 % 2;
                missingId = R.id.text1;
                AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text1);
                int i28 = stateEcb;
                int i29 = ((i28 & ~1) | (~i28 & 1)) - ~((i28 & 1) << 1) - 1;
                stateCbc = i29 % 128;
                if (i29 % 2 == 0) {
                    throw null;
                }
                if (textView1 != null) {
                    int i30 = -2 - ~((i28 & 56) + (i28 | 56));
                    stateCbc = i30 % 128;
                    int i31 = i30 % 2;
                    missingId = R.id.text2;
                    AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text2);
                    int i32 = stateEcb;
                    int i33 = i32 & 3;
                    int i34 = ((i32 ^ 3) | i33) << 1;
                    int i35 = -((i32 | 3) & (~i33));
                    int i36 = (i34 & i35) + (i35 | i34);
                    int i37 = i36 % 128;
                    stateCbc = i37;
                    int i38 = i36 % 2;
                    if (textView2 != null) {
                        int i39 = (i37 ^ 39) + ((i37 & 39) << 1);
                        stateEcb = i39 % 128;
                        if (i39 % 2 != 0) {
                            AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text3);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text3);
                        if (textView3 != null) {
                            // Reached only when all five lookups returned a view; the root cast
                            // throws ClassCastException if the view is some other layout.
                            AppNetworkManagerBinding appNetworkManager = new AppNetworkManagerBinding((ConstraintLayout) view, imageView1, imageView2, textView1, textView2, textView3);
                            int i40 = stateEcb;
                            int i41 = ((i40 | 8) << 1) - (i40 ^ 8) - 1;
                            stateCbc = i41 % 128;
                            int i42 = i41 % 2;
                            return appNetworkManager;
                        }
                        // Unlike the other ids, text3's id is set only after its lookup fails,
                        // since a successful lookup returns before reaching here.
                        missingId = R.id.text3;
                    }
                }
            }
        }
        // Example: if image1 and image2 exist but text1 does not, missingId is R.id.text1 and the
        // message ends with its full resource name in package:type/entry form.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The result is cast to AppNetworkManagerBinding, so these arguments must steer dispatch to
     * createBinding. A missing child surfaces as NullPointerException naming it.
     */
    public static AppNetworkManagerBinding bind(View view) {
        // The array carries the view to createBinding, which reads it as element zero.
        Object[] objArr = {view};
        return (AppNetworkManagerBinding) dispatch((int) Thread.currentThread().getId(), objArr, (int) Process.getStartElapsedRealtime(), (int) Thread.currentThread().getId(), -877349467, 877349468, (int) Process.getStartUptimeMillis());
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Passes this binding as element zero; the result is cast to View, so these arguments must
        // reach a handler that returns the root layout.
        Object[] objArr = {this};
        return (View) dispatch((int) Thread.currentThread().getId(), objArr, Process.myPid(), (int) Process.getStartUptimeMillis(), -1023032884, 1023032886, Process.myPid());
    }
}
