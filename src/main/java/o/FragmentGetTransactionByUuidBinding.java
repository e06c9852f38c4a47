package o;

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
 * View binding of fragment_get_transaction_by_uuid. The binding step and the root lookups all go through
 * dispatch, so each call site's constant arguments decide which helper runs.
 */
public final class FragmentGetTransactionByUuidBinding implements ViewBinding {
    // Counters driving the opaque branch checks below.
    private static int flowCounter = 1;
    private static int flowToggle;

    /**
     * Set once in the constructor and read only by readRootLayout.
     */
    private final ConstraintLayout rootLayout;

    public final MotionCardBinding display;

    public final LinearLayoutCompat dialogLayout;

    public final AppCompatImageView errorIcon;

    public final ProgressBar progressBar;

    public final AppCompatImageView closeButton;

    public final AppCompatImageView retryIcon;

    public final TextView messageText;

    // Routes to one of the helpers below, chosen by arithmetic on the arguments.
    public static Object dispatch(int i, Object[] args, int i1, int i2, int i3, int i4, int i5) {
        int i6 = ~i2;
        int i7 = ~(i6 | i1) | i5;
        int i8 = ~i1;
        int i9 = i6 | i5;
        int i10 = ~(i2 | (i8 | i5)) | ~(i9 | i1);
        int i11 = ~i9 | ~(i8 | ~i5);
        // i13 is the square of i12, so the selector is a polynomial in all seven arguments.
        // Changing any constant at a call site can change the branch taken.
        int i12 = i5 + i1 + i3 + 1353909401 * i + -1351514252 * i4;
        int i13 = i12 * i12;
        int i14 = i5 * 521834465 - 1171472169 + i1 * 521833829 + i7 * -424 + i10 * 212 + i11 * 212 + i3 * 521834041
                + i * 1123214353 + i4 * -684621612 + i13 * 1028784128;
        int i15 = 1883508457 * i5 + 799145984 + -1483212659 * i1 + 2050486552 * i7 + i10 * 1122240372 + 1122240372 * i11
                + -360972288 * i3 + 337379328 * i + -1540358144 * i4 + 669122560 * i13 + i14 * i14 * 1635647488;
        // A result of 1 binds views and 2 runs dispatchRootLayout. Every other value reads the
        // root layout. All of this arithmetic wraps silently on int overflow.
        return i15 != 1 ? i15 != 2 ? readRootLayout(args) : dispatchRootLayout(args) : bindViews(args);
    }

    /**
     * Re-enters dispatch with this binding and casts whatever comes back to ConstraintLayout.
     */
    private static Object dispatchRootLayout(Object[] args) {
        Object[] innerArgs = {(FragmentGetTransactionByUuidBinding) args[0]};
        int i = 2 % 2;
        int i1 = flowToggle;
        // i2 equals flowToggle + 37, so with flowToggle 0 the counter becomes 37. Both counters
        // are remainders of 128 and never affect the returned layout.
        int i2 = (i1 ^ 0x25) + ((i1 & 0x25) << 1);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = (int) android.os.Process.getStartElapsedRealtime();
        int myUid = android.os.Process.myUid();
        ConstraintLayout layout = (ConstraintLayout) dispatch((int) SystemClock.elapsedRealtime(), innerArgs, 744576793,
                i4, myUid, new Random().nextInt(), -744576793);
        int i5 = flowCounter;
        int i6 = i5 & 0x4b;
        int i7 = (i5 ^ 0x4b | i6) << 1;
        int i8 = -((i5 | 0x4b) & ~i6);
        // i9 equals flowCounter + 75, so a counter of 37 leaves flowToggle at 112.
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        flowToggle = i9 % 128;
        int i10 = i9 % 2;
        return layout;
    }

    private FragmentGetTransactionByUuidBinding(ConstraintLayout constraintLayout, MotionCardBinding bindinding, LinearLayoutCompat linearLayoutCompat, AppCompatImageView appCompatImageView, ProgressBar progressBar, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, TextView textView) {
        this.rootLayout = constraintLayout;
        this.display = bindinding;
        this.dialogLayout = linearLayoutCompat;
        this.errorIcon = appCompatImageView;
        this.progressBar = progressBar;
        this.closeButton = appCompatImageView2;
        this.retryIcon = appCompatImageView3;
        this.messageText = textView;
    }

    private static Object readRootLayout(Object[] args) {
        FragmentGetTransactionByUuidBinding binding = (FragmentGetTransactionByUuidBinding) args[0];
        int i = 2 % 2;
        int i1 = flowToggle;
        int i2 = i1 & 0x41;
        int i3 = -(-(i1 | 0x41));
        // i4 equals flowToggle + 65. For example, 112 gives 177, stored as 49.
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        ConstraintLayout rootLayout18 = binding.rootLayout;
        // Execution continues only when flowToggle + 65 is odd, meaning flowToggle is even.
        // Otherwise this helper never returns the layout.
        if (i5 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i6 = (i1 ^ 0x6b | i1 & 0x6b) << 1;
        int i7 = -(~i1 & 0x6b | i1 & ~0x6b);
        // i8 equals flowToggle + 107, and it overwrites the flowCounter value stored above.
        int i8 = (i6 & i7) + (i7 | i6);
        flowCounter = i8 % 128;
        int i9 = i8 % 2;
        return rootLayout18;
    }

    /**
     * args[0] must be the dialog's root view, because it is cast to ConstraintLayout when the
     * binding is built.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int i = 2 % 2;
        int i1 = flowCounter + 1;
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        // Id of the view reported as missing if binding fails.
        int missingId = 2131296614;
        // The lookups run only when flowCounter + 1 is even. The starting value 1 gives 2, so the
        // first bind goes ahead.
        if (i2 != 0) {
            ViewBindings.findChildViewById(view, 2131296614);
            ((Object) null).hashCode();
            throw null;
        }
        View includedView = ViewBindings.findChildViewById(view, 2131296614);
        if (includedView != null) {
            int i4 = flowCounter;
            int i5 = -2 - ~(((i4 | 0x5c) << 1) - (i4 ^ 0x5c));
            flowToggle = i5 % 128;
            int i6 = i5 % 2;
            Object[] innerArgs = {includedView};
            int i7 = (int) SystemClock.uptimeMillis();
            int nextInt = new Random().nextInt();
            int i8 = (int) android.os.Process.getStartUptimeMillis();
            // The included child is handed to MotionCardBinding.dispatch, and the result is
            // cast without a null check here.
            MotionCardBinding bindinding = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                    1433692207, -1433692206, i7, innerArgs, (int) SystemClock.uptimeMillis(), i8);
            // missingId is updated before each lookup, so the final exception names the first
            // required view that came back null.
            missingId = R.id.error_dialog_layout;
            View dialogView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
            int i9 = flowCounter;
            int i10 = (i9 & 0x61) + (i9 | 0x61);
            flowToggle = i10 % 128;
            int i11 = i10 % 2;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) dialogView;
            if (linearLayoutCompat != null) {
                int i12 = (i9 ^ 0x2b) + ((i9 & 0x2b) << 1);
                flowToggle = i12 % 128;
                int i13 = i12 % 2;
                missingId = 2131296628;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296628);
                if (appCompatImageView != null) {
                    int i14 = flowCounter;
                    int i15 = ((i14 ^ 0x15 | i14 & 0x15) << 1) - ~-(~i14 & 0x15 | i14 & ~0x15) - 1;
                    flowToggle = i15 % 128;
                    if (i15 % 2 != 0) {
                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, 2131296909);
                        throw null;
                    }
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, 2131296909);
                    if (progressBar2 != null) {
                        int i16 = flowCounter;
                        int i17 = ((i16 | 0x35) << 1) - (i16 ^ 0x35);
                        flowToggle = i17 % 128;
                        int i18 = i17 % 2;
                        missingId = 2131296966;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296966);
                        if (appCompatImageView2 != null) {
                            int i19 = flowCounter + 67;
                            flowToggle = i19 % 128;
                            int i20 = i19 % 2;
                            missingId = 2131297100;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                    2131297100);
                            int i21 = flowToggle;
                            int i22 = ((i21 ^ 0xd | i21 & 0xd) << 1) - (i21 & ~0xd | ~i21 & 0xd);
                            flowCounter = i22 % 128;
                            int i23 = i22 % 2;
                            if (appCompatImageView3 != null) {
                                i21 += 103;
                                flowCounter = i21 % 128;
                                int i24 = i21 % 2;
                                missingId = 2131297173;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297173);
                                int i25 = flowCounter;
                                int i26 = i25 ^ 0x7b;
                                int i27 = ((i25 & 0x7b | i26) << 1) - ~-i26 - 1;
                                flowToggle = i27 % 128;
                                int i28 = i27 % 2;
                                if (textView != null) {
                                    // Built only after all seven lookups are non-null. Any null
                                    // falls through to the exception below.
                                    FragmentGetTransactionByUuidBinding bindinding2 = new FragmentGetTransactionByUuidBinding((ConstraintLayout) view,
                                            bindinding, linearLayoutCompat, appCompatImageView, progressBar2,
                                            appCompatImageView2, appCompatImageView3, textView);
                                    int i29 = flowToggle + 27;
                                    flowCounter = i29 % 128;
                                    // The binding is returned only when flowToggle + 27 is odd.
                                    if (i29 % 2 == 0) {
                                        throw null;
                                    }
                                    return bindinding2;
                                }
                            }
                        }
                    } else {
                        // The progress bar id is assigned only here, because missingId still holds
                        // the previous icon's id during that lookup.
                        missingId = 2131296909;
                    }
                }
            }
        }
        // Resources.getResourceName throws Resources.NotFoundException when the id is unknown, so
        // a bad id fails before the NullPointerException is built.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int i = (int) android.os.Process.getStartElapsedRealtime();
        int myUid = android.os.Process.myUid();
        return (ConstraintLayout) dispatch((int) SystemClock.elapsedRealtime(), args, 744576793, i, myUid,
                new Random().nextInt(), -744576793);
    }

    /**
     * Uses a random selector argument and the live thread count. Only the arithmetic in dispatch
     * fixes which helper answers.
     */
    @Override
    public final View getRoot() {
        Object[] args = {this};
        int nextInt = new Random().nextInt(1024168999);
        int activeCount = Thread.activeCount();
        return (View) dispatch(new Random().nextInt(), args, -250809025, nextInt, activeCount,
                (int) SystemClock.uptimeMillis(), 250809027);
    }

    public static FragmentGetTransactionByUuidBinding bind(View view) {
        Object[] args = {view};
        int i = (int) android.os.Process.getStartElapsedRealtime();
        int i1 = (int) android.os.Process.getStartUptimeMillis();
        return (FragmentGetTransactionByUuidBinding) dispatch(android.os.Process.myPid(), args, 1412079620, i, i1,
                (int) Runtime.getRuntime().maxMemory(), -1412079619);
    }

}
