package o;

import binding.PrivacyDisplayBinding;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Binding for a dialog whose root is a ConstraintLayout. Every child listed below is required:
 * bind either returns a binding holding all of them or throws NullPointerException naming the
 * first one it could not find.
 */
public final class FragmentTransactionReaderBinding implements ViewBinding {
    /**
     * Counters shared by every instance and every thread, since they are static. flagA starts at 1
     * and flagB at 0. Almost every method overwrites one from the other, and each write is reduced
     * with % 128, so stored values stay within -127..127.
     */
    private static int flagA = 1;
    private static int flagB;
    /**
     * The public fields are final and set once in the constructor. topBarrier, bottomBarrier and
     * actionText are private and non-final but are still required by bindViews.
     */
    public final LinearLayoutCompat dialogLayout;
    public final AppCompatImageView networkImage;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public final MotionCardBinding display;
    public final LinearLayoutCompat errorDialogLayout;
    public final AppNetworkManagerBinding networkManager;
    public final LinearLayoutCompat terminalPausedLayout;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView refreshIcon;
    public final Button cancelButton;
    public final Button okButton;
    public final Button retryButton;
    public final Button helpButton;
    public final LinearLayout indicatorLayout;
    private Barrier topBarrier;
    private Barrier bottomBarrier;
    public final PrivacyDisplayBinding privacySettingsDisplay;
    private MaterialTextView actionText;
    public final MaterialTextView detailText;
    public final ProgressBar progressBar;
    public final LinearProgressIndicator progressIndicator;
    public final CardView cardView;
    public final TextView statusText;
    private final ConstraintLayout rootView;

    /**
     * Takes objArr[0] as an FragmentTransactionReaderBinding and passes it on to dispatch wrapped in a new
     * one-element array. The result is cast to ConstraintLayout, so any other return type throws
     * ClassCastException.
     */
    private static Object createInstance(Object[] objArr) {
        FragmentTransactionReaderBinding readerBinding = (FragmentTransactionReaderBinding) objArr[0];
        int i = 2 % 2;
        int i2 = flagB;
        // The and/or mix below equals plain addition, so i5 is flagB + 55. For example, flagB 10
        // gives i5 65, so flagA becomes 65 and 65 % 2 is 1.
        int i3 = i2 & 0x37;
        int i4 = -(-(i2 | 0x37));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        flagA = i5 % 128;
        if (i5 % 2 != 0) {
            // This is the same argument mix that newRootView passes to dispatch, including the
            // constant pair -640764898 and 640764899.
            Object[] args = {readerBinding};
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int elapsedCpuTime = (int) android.os.Process.getElapsedCpuTime();
            ConstraintLayout constraintLayout = (ConstraintLayout) dispatch(maxMemory, args, new Random().nextInt(), elapsedCpuTime, -640764898, (int) SystemClock.elapsedRealtime(), 640764899);
            // The same counter step as elsewhere: flagB becomes (flagA + 81) % 128. For example,
            // flagA 65 gives 146 % 128 = 18.
            int i6 = flagA + 81;
            flagB = i6 % 128;
            int i7 = i6 % 2;
            return constraintLayout;
        }
        Object[] args = {readerBinding};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int elapsedCpuTime = (int) android.os.Process.getElapsedCpuTime();
        ConstraintLayout constraintLayout = (ConstraintLayout) dispatch(maxMemory, args, new Random().nextInt(), elapsedCpuTime, -640764898, (int) SystemClock.elapsedRealtime(), 640764899);
        throw null;
    }

    /**
     * Only bindViews calls this, after every lookup has returned non-null. Several neighbouring
     * parameters share a type (four MaterialTextViews, four Buttons, three LinearLayoutCompats,
     * two Barriers), so swapping two of them still compiles. Parameter order must match the call
     * in bindViews.
     */
    private FragmentTransactionReaderBinding(ConstraintLayout rootView, LinearLayoutCompat dialogLayout, AppCompatImageView networkImage, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView primaryText, MaterialTextView secondaryText, MotionCardBinding display, LinearLayoutCompat errorDialogLayout, AppNetworkManagerBinding networkManager, LinearLayoutCompat terminalPausedLayout, AppCompatImageView closeIcon, AppCompatImageView refreshIcon, Button cancelButton, Button okButton, Button retryButton, Button helpButton, LinearLayout indicatorLayout, Barrier topBarrier, Barrier bottomBarrier, PrivacyDisplayBinding privacySettingsDisplay, MaterialTextView actionText, MaterialTextView detailText, ProgressBar progressBar, LinearProgressIndicator progressIndicator, CardView cardView, TextView statusText) {
        this.rootView = rootView;
        this.dialogLayout = dialogLayout;
        this.networkImage = networkImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.display = display;
        this.errorDialogLayout = errorDialogLayout;
        this.networkManager = networkManager;
        this.terminalPausedLayout = terminalPausedLayout;
        this.closeIcon = closeIcon;
        this.refreshIcon = refreshIcon;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.retryButton = retryButton;
        this.helpButton = helpButton;
        this.indicatorLayout = indicatorLayout;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.privacySettingsDisplay = privacySettingsDisplay;
        this.actionText = actionText;
        this.detailText = detailText;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.cardView = cardView;
        this.statusText = statusText;
    }

    /**
     * Returns the stored root view. objArr[0] must be an FragmentTransactionReaderBinding or the cast throws.
     */
    private static Object extractRoot(Object[] objArr) {
        FragmentTransactionReaderBinding readerBinding = (FragmentTransactionReaderBinding) objArr[0];
        int i = 2 % 2;
        int i2 = flagA;
        // i4 works out to flagA + 7. The bit form (i2 & 7) + (i2 | 7) equals i2 + 7. For example,
        // flagA 18 gives 25.
        int i3 = i2 & 7;
        int i4 = i3 - ~-(-(i2 ^ 7 | i3)) - 1;
        flagB = i4 % 128;
        int i5 = i4 % 2;
        ConstraintLayout constraintLayout = readerBinding.rootView;
        if (i5 != 0) {
            int i6 = 91 / 0;
        }
        return constraintLayout;
    }

    /**
     * Looks up each required child of the given view in a fixed order and stops at the first null.
     * That order decides which view the error message names when several are missing.
     */
    private static Object bindViews(Object[] objArr) {
        // objArr[0] must be a View. Its own class is only checked at the end, where it is cast to
        // ConstraintLayout once every child has been found.
        View view = (View) objArr[0];
        int i = 2 % 2;
        int i1 = flagA;
        int i2 = i1 & 0x19;
        // Equals flagA + 25, because (a ^ b) + 2 * (a & b) is a + b. For example, flagA 3 gives
        // 28.
        int i3 = ((i1 | 0x19) & ~i2) + (i2 << 1);
        flagB = i3 % 128;
        int i4 = i3 % 2;
        // ID of the first required view that could not be found
        int missingId = 2131296319;
        if (i4 != 0) {
            LinearLayoutCompat dialogLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131296319);
            throw null;
        }
        LinearLayoutCompat dialogLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131296319);
        int i6 = flagA;
        int i7 = i6 & 0x4b;
        int i8 = i6 | 0x4b;
        // ((a & b) | (a | b)) doubled, minus (a & b) ^ (a | b), reduces to a + b, so i9 is flagA +
        // 75.
        int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
        flagB = i9 % 128;
        int i10 = i9 % 2;
        // Every break out of this label jumps straight to the throw at the end, carrying the
        // current missingId. Branches that fail without a break set missingId in their else and
        // fall through to the same throw.
        missing: {
            if (dialogLayout != null) {
                int i11 = ((i6 | 0x1b) << 1) - (i6 ^ 0x1b);
                flagB = i11 % 128;
                int i12 = i11 % 2;
                // missingId is set before the lookup, so a null result already names this view
                // when control leaves the block.
                missingId = R.id.action_network_img;
                AppCompatImageView networkImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.action_network_img);
                int i13 = flagA;
                int i14 = i13 & 0x5f;
                int i15 = ~i14 & (i13 | 0x5f);
                int i16 = -(-(i14 << 1));
                int i17 = ((i15 | i16) << 1) - (i16 ^ i15);
                flagB = i17 % 128;
                int i18 = i17 % 2;
                if (networkImage != null) {
                    int i19 = i13 & 0x67;
                    int i20 = i13 | 0x67;
                    int i21 = (i19 ^ i20) + ((i20 & i19) << 1);
                    flagB = i21 % 128;
                    int i22 = i21 % 2;
                    missingId = 2131296419;
                    MaterialTextView titleText;
                    if (i22 != 0) {
                        titleText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296419);
                        int i23 = 1 / 0;
                    } else {
                        titleText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296419);
                    }
                    int i23 = flagA;
                    int i24 = ((i23 | 0x1b) << 1) - (i23 ^ 0x1b);
                    flagB = i24 % 128;
                    if (i24 % 2 != 0) {
                        throw null;
                    }
                    if (titleText != null) {
                        // Each pattern keeps missingId in step with the view being checked. Here
                        // it is set before the lookup; for some other views it is set in the
                        // matching else further down. A new required view needs one of the two, or
                        // the message will name the wrong view.
                        missingId = 2131296420;
                        MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296420);
                        if (subtitleText != null) {
                            int i25 = flagA + 61;
                            flagB = i25 % 128;
                            int i26 = i25 % 2;
                            missingId = 2131296433;
                            MaterialTextView primaryText;
                            if (i26 != 0) {
                                primaryText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296433);
                                int i27 = 58 / 0;
                                if (primaryText == null) {
                                    break missing;
                                }
                            } else {
                                primaryText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296433);
                                if (primaryText == null) {
                                    break missing;
                                }
                            }
                            // missingId is not updated before this lookup. If the result is null,
                            // the else that sets R.id.en_message_text supplies the name.
                            MaterialTextView secondaryText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.en_message_text);
                            int i27 = (int) android.os.Process.getStartUptimeMillis();
                            int i28 = ~i27;
                            int i29 = i28 ^ 0x411f4ecf | i28 & 0x411f4ecf;
                            int i30 = i29 & 0xf3417dfe;
                            int i31 = ~i30 & (i29 | 0xf3417dfe);
                            int i32 = ~(i30 & i31 | i31 ^ i30) * -116;
                            int i33 = (~i32 & 0x7883ffe9 | i32 & 0x877c0016) - ~-(-((i32 & 0x7883ffe9) << 1)) - 1;
                            int i34 = (0x411f4ecf ^ i27 | 0x411f4ecf & i27) * 116;
                            int i35 = i33 & i34;
                            int i36 = (i34 | i33) & ~i35;
                            int i37 = i35 << 1;
                            int i38 = (i36 ^ i37) + ((i36 & i37) << 1);
                            int i39 = 0xcbe8201 & i28 | i27 & 0xf3417dfe;
                            int i40 = i27 & 0xcbe8201;
                            int i41 = ~(i40 & i39 | i39 ^ i40);
                            int i42 = 0x41014cce & i41;
                            int i43 = (i41 | 0x41014cce) & ~i42;
                            int i44 = (i43 & i42 | i43 ^ i42) * 116;
                            int i45 = ((i38 | i44) << 1) - (i44 & ~i38 | ~i44 & i38);
                            int i46 = (int) Thread.currentThread().getId();
                            int i47 = ~i46;
                            int i48 = 0x285eabdc & i47 | 0xd7a15423 & i46;
                            int i49 = 0x285eabdc & i46;
                            int i50 = -2 - ~(509598552 - ~-(-((~(i49 & i48 | i48 ^ i49) | 0x81ce5a4e) * -964)));
                            int i51 = (i46 | i47) & ~i46;
                            int i52 = 0x285eabdc ^ i51;
                            int i53 = i51 & 0x285eabdc;
                            int i54 = i53 & i52 | i52 ^ i53;
                            int i55 = (i54 | ~i54) & ~i54;
                            int i56 = (i55 & 0x81805002 | i55 ^ 0x81805002) * -964;
                            int i57 = i50 & i56;
                            int i58 = (i50 ^ i56 | i57) << 1;
                            int i59 = -((i56 | i50) & ~i57);
                            if (i45 > (i58 & i59) + (i59 | i58)) {
                                throw null;
                            }
                            if (secondaryText != null) {
                                int i60 = (int) Runtime.getRuntime().maxMemory();
                                int i61 = ~i60;
                                int i62 = ~i61 & 0x3ba72412 | 0xc458dbed & i61;
                                int i63 = i61 & 0x3ba72412;
                                int i64 = ~(i63 & i62 | i62 ^ i63);
                                int i65 = ~i64 & 0x4408c94d | 0xbbf736b2 & i64;
                                int i66 = i64 & 0x4408c94d;
                                int i67 = i66 & i65 | i65 ^ i66;
                                int i68 = 0xf67cfbfd & i60 | 0xf67cfbfd ^ i60;
                                int i69 = (i68 | ~i68) & ~i68;
                                int i70 = i67 & i69;
                                int i71 = -(-(((i67 | i69) & ~i70 | i70) * -252));
                                int i72 = 0xd633fa22 & i71;
                                int i73 = ((i71 | 0xd633fa22) & ~i72) + (i72 << 1);
                                int i74 = (i73 & 0x5cf7f2f5) + (i73 | 0x5cf7f2f5) - 1;
                                int i75 = ~i60 & (~i60 | i60);
                                int i76 = 0x3ba72412 ^ i75;
                                int i77 = i75 & 0x3ba72412;
                                int i78 = i77 & i76 | i76 ^ i77;
                                int i79 = i78 & 0x762ce95d;
                                int i80 = (i78 | 0x762ce95d) & ~i79;
                                int i81 = ~(i80 & i79 | i80 ^ i79);
                                int i82 = ~(i60 & 0xf67cfbfd | 0xf67cfbfd ^ i60);
                                int i83 = i81 & i82;
                                int i84 = -~(((i82 | i81) & ~i83 | i83) * 252);
                                int i85 = ((i74 | i84) << 1) - (i84 ^ i74) - 1;
                                int priority = Thread.currentThread().getPriority();
                                int i86 = ~priority;
                                int i87 = i86 ^ 0xd6febf93;
                                int i88 = i86 & 0xd6febf93;
                                int i89 = i87 & i88 | i87 ^ i88;
                                int i90 = 0xb69a88ec & i89 | 0x49657713 & ~i89;
                                int i91 = i89 & 0x49657713;
                                int i92 = ~(i91 & i90 | i90 ^ i91);
                                int i93 = 0x40643713 & i92;
                                int i94 = ~i93 & (i92 | 0x40643713);
                                int i95 = -(-((i94 & i93 | i94 ^ i93) * 220));
                                int i96 = 0xd01e84a6 & i95;
                                int i97 = (0xd01e84a6 ^ i95 | i96) << 1;
                                int i98 = -((i95 | 0xd01e84a6) & ~i96);
                                int i99 = (i97 ^ i98) + ((i98 & i97) << 1);
                                int i100 = ~(i86 ^ 0x49657713 | i86 & 0x49657713);
                                int i101 = 0xd6febf93 ^ i100;
                                int i102 = i100 & 0xd6febf93;
                                int i103 = -(-((i102 & i101 | i101 ^ i102) * -440));
                                int i104 = ((i99 | i103) << 1) - (i103 ^ i99);
                                int i105 = -(-((0xdfffff93 & priority | 0xdfffff93 ^ priority) * 220));
                                // Set before the lookup, so a null view leaves through the label
                                // with this id.
                                missingId = R.id.display;
                                View displayView;
                                if (i85 <= (i104 & i105) + (i105 | i104)) {
                                    displayView = ViewBindings.findChildViewById(view, R.id.display);
                                    int i106 = 95 / 0;
                                    if (displayView == null) {
                                        break missing;
                                    }
                                } else {
                                    displayView = ViewBindings.findChildViewById(view, R.id.display);
                                    if (displayView == null) {
                                        break missing;
                                    }
                                }
                                // The found view is wrapped into a MotionCardBinding
                                // right away, before the remaining lookups. If a later view is
                                // missing, this object is built and then dropped when the throw
                                // happens.
                                Object[] displayArgs = {displayView};
                                int i106 = (int) SystemClock.uptimeMillis();
                                int nextInt = new Random().nextInt();
                                int i107 = (int) android.os.Process.getStartUptimeMillis();
                                // The display class's own dispatch receives the view as its only
                                // array element together with six ints, one of them from new
                                // Random().nextInt(), so that argument differs on every call.
                                MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(nextInt, 1433692207, -1433692206, i106, displayArgs, (int) SystemClock.uptimeMillis(), i107);
                                // No missingId update before this lookup. The else for a null
                                // errorDialogLayout sets R.id.error_dialog_layout.
                                View errorDialogView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                                int i108 = flagA;
                                int i109 = i108 & 0x41;
                                int i110 = ((i108 ^ 0x41 | i109) << 1) - ((i108 | 0x41) & ~i109);
                                flagB = i110 % 128;
                                if (i110 % 2 != 0) {
                                    LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) errorDialogView;
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                // The cast happens before the null check. A null reference casts
                                // without error, but a view of another class throws
                                // ClassCastException here rather than reporting a missing view.
                                LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) errorDialogView;
                                if (errorDialogLayout != null) {
                                    View networkManagerView = ViewBindings.findChildViewById(view, R.id.network_manager);
                                    if (networkManagerView != null) {
                                        android.os.Process.getStartUptimeMillis();
                                        Thread.activeCount();
                                        // The found view is wrapped into an AppNetworkManagerBinding through
                                        // that class's dispatch before the later lookups, just
                                        // like the MotionCardBinding above.
                                        Object[] managerArgs = {networkManagerView};
                                        int i111 = (int) Thread.currentThread().getId();
                                        int i112 = (int) Thread.currentThread().getId();
                                        int i113 = (int) android.os.Process.getStartUptimeMillis();
                                        AppNetworkManagerBinding networkManager = (AppNetworkManagerBinding) AppNetworkManagerBinding.dispatch(i112, managerArgs, (int) android.os.Process.getStartElapsedRealtime(), i111, -877349467, 877349468, i113);
                                        View terminalPausedView = ViewBindings.findChildViewById(view, R.id.error_terminal_paused_layout);
                                        int i114 = flagB + 123;
                                        flagA = i114 % 128;
                                        if (i114 % 2 == 0) {
                                            LinearLayoutCompat terminalPausedLayout = (LinearLayoutCompat) terminalPausedView;
                                            throw null;
                                        }
                                        // The same cast-then-check order as errorDialogLayout: a
                                        // view of the wrong type throws ClassCastException rather
                                        // than the missing-view error.
                                        LinearLayoutCompat terminalPausedLayout = (LinearLayoutCompat) terminalPausedView;
                                        if (terminalPausedLayout != null) {
                                            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296681);
                                            if (closeIcon != null) {
                                                int i115 = flagB;
                                                int i116 = i115 ^ 0x67;
                                                int i117 = (i115 & 0x67) << 1;
                                                int i118 = (i116 ^ i117) + ((i117 & i116) << 1);
                                                flagA = i118 % 128;
                                                int i119 = i118 % 2;
                                                AppCompatImageView refreshIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296683);
                                                int i120 = flagB;
                                                int i121 = i120 & 0x35;
                                                int i122 = ~i121 & (i120 | 0x35);
                                                int i123 = i121 << 1;
                                                int i124 = (i122 ^ i123) + ((i123 & i122) << 1);
                                                flagA = i124 % 128;
                                                int i125 = i124 % 2;
                                                if (refreshIcon != null) {
                                                    int i126 = i120 & ~0x77 | ~i120 & 0x77;
                                                    int i127 = (i120 & 0x77) << 1;
                                                    int i128 = (i126 ^ i127) + ((i127 & i126) << 1);
                                                    flagA = i128 % 128;
                                                    int i129 = i128 % 2;
                                                    Button cancelButton = (Button) ViewBindings.findChildViewById(view, 2131296702);
                                                    if (cancelButton != null) {
                                                        int i130 = flagB;
                                                        int i131 = i130 & 0x27;
                                                        int i132 = -(-(i130 ^ 0x27 | i131));
                                                        int i133 = ((i131 | i132) << 1) - (i132 ^ i131);
                                                        flagA = i133 % 128;
                                                        int i134 = i133 % 2;
                                                        // Set before the lookup; the retry button below
                                                        // instead sets its id only when the lookup fails.
                                                        missingId = 2131296703;
                                                        if (i134 == 0) {
                                                            Button okButton = (Button) ViewBindings.findChildViewById(view, 2131296703);
                                                            ((Object) null).hashCode();
                                                            throw null;
                                                        }
                                                        Button okButton = (Button) ViewBindings.findChildViewById(view, 2131296703);
                                                        if (okButton != null) {
                                                            Thread.currentThread().getPriority();
                                                            android.os.Process.getStartElapsedRealtime();
                                                            Button retryButton = (Button) ViewBindings.findChildViewById(view, 2131296704);
                                                            int i135 = flagA;
                                                            int i136 = i135 & ~0x13 | ~i135 & 0x13;
                                                            int i137 = -(-((i135 & 0x13) << 1));
                                                            int i138 = (i136 ^ i137) + ((i137 & i136) << 1);
                                                            flagB = i138 % 128;
                                                            if (i138 % 2 != 0) {
                                                                int i139 = 55 / 0;
                                                                if (retryButton == null) {
                                                                    missingId = 2131296704;
                                                                    break missing;
                                                                }
                                                            } else if (retryButton == null) {
                                                                missingId = 2131296704;
                                                                break missing;
                                                            }
                                                            Button helpButton = (Button) ViewBindings.findChildViewById(view, 2131296705);
                                                            int i139 = flagA;
                                                            // (a ^ 90) + 2 * (a & 90) - 1 is a + 89, so flagB
                                                            // becomes (flagA + 89) % 128. For example, flagA 50
                                                            // gives 139 % 128 = 11.
                                                            int i140 = (i139 ^ 0x5a) + ((i139 & 0x5a) << 1) - 1;
                                                            flagB = i140 % 128;
                                                            int i141 = i140 % 2;
                                                            if (helpButton != null) {
                                                                int i142 = i139 & 0x17;
                                                                int i143 = -(-(i139 | 0x17));
                                                                int i144 = ((i142 | i143) << 1) - (i143 ^ i142);
                                                                flagB = i144 % 128;
                                                                int i145 = i144 % 2;
                                                                // Set before the lookup; both branches below leave
                                                                // through the label with this id if the layout is
                                                                // null.
                                                                missingId = R.id.linearLayout_indicators;
                                                                LinearLayout indicatorLayout;
                                                                if (i145 != 0) {
                                                                    indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout_indicators);
                                                                    int i146 = 97 / 0;
                                                                    if (indicatorLayout == null) {
                                                                        break missing;
                                                                    }
                                                                } else {
                                                                    indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout_indicators);
                                                                    if (indicatorLayout == null) {
                                                                        break missing;
                                                                    }
                                                                }
                                                                // Barriers are looked up like any other child and
                                                                // are required, even though they are kept only in
                                                                // private fields.
                                                                Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(view, 2131296795);
                                                                if (topBarrier != null) {
                                                                    int i146 = flagA;
                                                                    int i147 = (i146 ^ 0xc) + ((i146 & 0xc) << 1) - 1;
                                                                    flagB = i147 % 128;
                                                                    int i148 = i147 % 2;
                                                                    missingId = 2131296850;
                                                                    Barrier bottomBarrier;
                                                                    if (i148 != 0) {
                                                                        bottomBarrier = (Barrier) ViewBindings.findChildViewById(view, 2131296850);
                                                                        int i149 = 11 / 0;
                                                                    } else {
                                                                        bottomBarrier = (Barrier) ViewBindings.findChildViewById(view, 2131296850);
                                                                    }
                                                                    if (bottomBarrier != null) {
                                                                        int i149 = flagB;
                                                                        int i150 = i149 ^ 0x69;
                                                                        int i151 = (i149 & 0x69) << 1;
                                                                        int i152 = (i150 & i151) + (i151 | i150);
                                                                        flagA = i152 % 128;
                                                                        int i153 = i152 % 2;
                                                                        missingId = 2131296852;
                                                                        if (i153 == 0) {
                                                                            ViewBindings.findChildViewById(view, 2131296852);
                                                                            ((Object) null).hashCode();
                                                                            throw null;
                                                                        }
                                                                        // The privacy settings view is wrapped through
                                                                        // PrivacyDisplayBinding's dispatch before the
                                                                        // remaining lookups, the same pattern as the other
                                                                        // two display objects.
                                                                        View privacySettingsView = ViewBindings.findChildViewById(view, 2131296852);
                                                                        if (privacySettingsView != null) {
                                                                            SystemClock.elapsedRealtime();
                                                                            Thread.currentThread().getId();
                                                                            Object[] privacyArgs = {privacySettingsView};
                                                                            int i154 = (int) Runtime.getRuntime().totalMemory();
                                                                            int i155 = (int) SystemClock.elapsedRealtime();
                                                                            // new Random().nextInt(488321176) returns a value in
                                                                            // 0..488321175, so this argument is never negative,
                                                                            // unlike the unbounded nextInt calls elsewhere.
                                                                            PrivacyDisplayBinding privacySettingsDisplay = (PrivacyDisplayBinding) PrivacyDisplayBinding.dispatch(new Random().nextInt(488321176), 1274150951, i155, i154, privacyArgs, -1274150950, (int) SystemClock.uptimeMillis());
                                                                            // -2 - ~x equals x - 1, so i156 is flagA + 43. For
                                                                            // example, flagA 5 gives 48, and 48 % 2 is 0.
                                                                            int i156 = -2 - ~(flagA + 44);
                                                                            flagB = i156 % 128;
                                                                            if (i156 % 2 != 0) {
                                                                                MaterialTextView actionText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296876);
                                                                                throw null;
                                                                            }
                                                                            MaterialTextView actionText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296876);
                                                                            if (actionText != null) {
                                                                                MaterialTextView detailText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296877);
                                                                                new Random().nextInt();
                                                                                Thread.activeCount();
                                                                                if (detailText != null) {
                                                                                    int i157 = flagA;
                                                                                    int i158 = (i157 ^ 0x68) + ((i157 & 0x68) << 1) - 1;
                                                                                    flagB = i158 % 128;
                                                                                    int i159 = i158 % 2;
                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131296908);
                                                                                    int i160 = flagA + 63;
                                                                                    int i161 = i160 % 128;
                                                                                    flagB = i161;
                                                                                    int i162 = i160 % 2;
                                                                                    if (progressBar != null) {
                                                                                        // i163 is flagB + 26. Then ~i163 + 2 * i163 equals
                                                                                        // i163 - 1, so i164 is flagB + 25.
                                                                                        int i163 = (i161 ^ 0x1a) + ((i161 & 0x1a) << 1);
                                                                                        int i164 = ~i163 + (i163 << 1);
                                                                                        flagA = i164 % 128;
                                                                                        int i165 = i164 % 2;
                                                                                        // Set before the lookup, so either branch below
                                                                                        // leaves with this id on null.
                                                                                        missingId = 2131296909;
                                                                                        LinearProgressIndicator progressIndicator;
                                                                                        if (i165 == 0) {
                                                                                            progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131296909);
                                                                                            int i166 = 71 / 0;
                                                                                            if (progressIndicator == null) {
                                                                                                break missing;
                                                                                            }
                                                                                        } else {
                                                                                            progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131296909);
                                                                                            if (progressIndicator == null) {
                                                                                                break missing;
                                                                                            }
                                                                                        }
                                                                                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131297200);
                                                                                        if (cardView != null) {
                                                                                            int i166 = flagB;
                                                                                            int i167 = i166 ^ 0x47;
                                                                                            int i168 = (i166 & 0x47) << 1;
                                                                                            int i169 = (i167 ^ i168) + ((i168 & i167) << 1);
                                                                                            flagA = i169 % 128;
                                                                                            int i170 = i169 % 2;
                                                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131297201);
                                                                                            int i171 = (int) android.os.Process.getStartUptimeMillis();
                                                                                            int i172 = ~i171 & (~i171 | i171);
                                                                                            int i173 = ~(i172 & 0xcf1e9b9d | 0xcf1e9b9d ^ i172);
                                                                                            int i174 = ~(0x37fdedef & i171 | 0x37fdedef ^ i171);
                                                                                            int i175 = i173 & i174;
                                                                                            int i176 = (i173 | i174) & ~i175;
                                                                                            int i177 = (i176 & i175 | i176 ^ i175) * -272;
                                                                                            int i178 = 0x6eb04c81 & i177;
                                                                                            int i179 = -(-(i177 ^ 0x6eb04c81 | i178));
                                                                                            int i180 = ((i178 | i179) << 1) - (i179 ^ i178);
                                                                                            int i181 = ~(0xcc06129d | i171);
                                                                                            int i182 = -(-((i181 & 0x3188900 | 0x3188900 ^ i181) * -272));
                                                                                            int i183 = i180 & i182;
                                                                                            int i184 = ((i182 | i180) & ~i183) + (i183 << 1);
                                                                                            int i185 = 0x33f9ed62 & i171;
                                                                                            int i186 = ~((i171 | 0x33f9ed62) & ~i185 | i185);
                                                                                            int i187 = ~i186 & 0x34e564ef | 0xcb1a9b10 & i186;
                                                                                            int i188 = i186 & 0x34e564ef;
                                                                                            int i189 = -(-((i188 & i187 | i187 ^ i188) * 272));
                                                                                            int i190 = ~i189 & i184 | ~i184 & i189;
                                                                                            int i191 = (i189 & i184) << 1;
                                                                                            int i192 = ((i190 | i191) << 1) - (i191 ^ i190);
                                                                                            int i193 = (int) Runtime.getRuntime().maxMemory();
                                                                                            int i194 = ~i193;
                                                                                            int i195 = 0xf37dfd7f & i194 | 0xc820280 & i193;
                                                                                            int i196 = i193 & 0xf37dfd7f;
                                                                                            int i197 = ~(i196 & i195 | i195 ^ i196);
                                                                                            int i198 = ~i197 & 0x400001 | ~0x400001 & i197;
                                                                                            int i199 = i197 & 0x400001;
                                                                                            int i200 = -(-((i199 & i198 | i198 ^ i199) * 449));
                                                                                            int i201 = 0x333c8a66 & i200;
                                                                                            int i202 = ((0x333c8a66 ^ i200 | i201) << 1) - ((i200 | 0x333c8a66) & ~i201);
                                                                                            int i203 = i202 | 0xaf3ffabd;
                                                                                            int i204 = (i203 << 1) - (~(0xaf3ffabd & i202) & i203);
                                                                                            int i205 = 0x205d892d & i194;
                                                                                            int i206 = (0x205d892d | i194) & ~i205;
                                                                                            int i207 = i206 & i205 | i206 ^ i205;
                                                                                            int i208 = i207 ^ 0xd3607453;
                                                                                            int i209 = i207 & 0xd3607453;
                                                                                            int i210 = ~(i209 & i208 | i208 ^ i209);
                                                                                            int i211 = -(-((i210 & 0x400001 | 0x400001 ^ i210) * 449));
                                                                                            int i212 = ~i211 & i204 | ~i204 & i211;
                                                                                            int i213 = -(-((i211 & i204) << 1));
                                                                                            if (i192 <= ((i212 | i213) << 1) - (i213 ^ i212)) {
                                                                                                ((Object) null).hashCode();
                                                                                                throw null;
                                                                                            }
                                                                                            if (statusText != null) {
                                                                                                // The root is cast to ConstraintLayout only here,
                                                                                                // after every child has been found. A root of
                                                                                                // another class passes every lookup and then throws
                                                                                                // ClassCastException instead of the missing-view
                                                                                                // error.
                                                                                                FragmentTransactionReaderBinding readerBinding = new FragmentTransactionReaderBinding((ConstraintLayout) view, dialogLayout, networkImage, titleText, subtitleText, primaryText, secondaryText, display, errorDialogLayout, networkManager, terminalPausedLayout, closeIcon, refreshIcon, cancelButton, okButton, retryButton, helpButton, indicatorLayout, topBarrier, bottomBarrier, privacySettingsDisplay, actionText, detailText, progressBar, progressIndicator, cardView, statusText);
                                                                                                int i214 = flagA;
                                                                                                int i215 = i214 | 0x37;
                                                                                                int i216 = i215 << 1;
                                                                                                int i217 = -(~(i214 & 0x37) & i215);
                                                                                                int i218 = (i216 ^ i217) + ((i217 & i216) << 1);
                                                                                                flagB = i218 % 128;
                                                                                                if (i218 % 2 != 0) {
                                                                                                    ((Object) null).hashCode();
                                                                                                    throw null;
                                                                                                }
                                                                                                // This is the only successful exit from bindViews.
                                                                                                // Every other path ends in a throw.
                                                                                                return readerBinding;
                                                                                            }
                                                                                            // Reached only when every earlier view was found and
                                                                                            // statusText was null.
                                                                                            missingId = 2131297201;
                                                                                        } else {
                                                                                            // The card view was null. missingId is overwritten
                                                                                            // here because no assignment preceded that lookup.
                                                                                            missingId = 2131297200;
                                                                                        }
                                                                                    } else {
                                                                                        // The progress bar was null. Its id is recorded here
                                                                                        // rather than before the lookup.
                                                                                        missingId = 2131296908;
                                                                                    }
                                                                                } else {
                                                                                    // The detail text view was null.
                                                                                    missingId = 2131296877;
                                                                                }
                                                                            } else {
                                                                                // The action text view was null.
                                                                                missingId = 2131296876;
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    // The top barrier was null. The bottom barrier sets
                                                                    // its own id before its lookup instead.
                                                                    missingId = 2131296795;
                                                                }
                                                            } else {
                                                                // The help button was null.
                                                                missingId = 2131296705;
                                                            }
                                                        }
                                                    } else {
                                                        // The cancel button was null.
                                                        missingId = 2131296702;
                                                    }
                                                } else {
                                                    // The refresh icon was null.
                                                    missingId = 2131296683;
                                                }
                                            } else {
                                                // The close icon was null.
                                                missingId = 2131296681;
                                            }
                                        } else {
                                            // The terminal-paused layout was null or, after its
                                            // cast, not present.
                                            missingId = R.id.error_terminal_paused_layout;
                                        }
                                    } else {
                                        // The view wrapped into AppNetworkManagerBinding was null, so no
                                        // AppNetworkManagerBinding was built.
                                        missingId = R.id.network_manager;
                                    }
                                } else {
                                    // The error dialog layout was null.
                                    missingId = R.id.error_dialog_layout;
                                }
                            } else {
                                // The secondary text view was null.
                                missingId = R.id.en_message_text;
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its "package:type/entry" name for the message.
        // Resources.getResourceName throws Resources.NotFoundException for an id unknown to these
        // resources, which would replace the NullPointerException below.
        String resourceName = view.getResources().getResourceName(missingId);
        // The thrown message is "Missing required view with ID: " followed by that resource name,
        // so it identifies the first missing child in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Packs this into a one-element array and calls dispatch with the same constant pair as
     * createInstance (-640764898, 640764899). The result is cast to ConstraintLayout and throws
     * ClassCastException if dispatch returns anything else.
     */
    private ConstraintLayout newRootView() {
        Object[] objArr = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int elapsedCpuTime = (int) android.os.Process.getElapsedCpuTime();
        return (ConstraintLayout) dispatch(maxMemory, objArr, new Random().nextInt(), elapsedCpuTime, -640764898, (int) SystemClock.elapsedRealtime(), 640764899);
    }

    /**
     * Implements ViewBinding.getRoot. The dispatch result is cast to View, so dispatch must return
     * the root here for callers to get the inflated layout back.
     */
    @Override
    public final View getRoot() {
        Object[] objArr = {this};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Of the seven ints, only the pair 2119782125 and -2119782125 is fixed. The others come
        // from free memory, max memory, process start time and a random value, and change from
        // call to call.
        return (View) dispatch(freeMemory, objArr, (int) android.os.Process.getStartElapsedRealtime(), maxMemory, 2119782125, new Random().nextInt(), -2119782125);
    }

    /**
     * Public entry point. Pass the root view of the inflated dialog layout; the view is wrapped as
     * the only array element for dispatch.
     */
    public static FragmentTransactionReaderBinding bind(View view) {
        Object[] objArr = {view};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int nextInt = new Random().nextInt();
        // The result is cast to FragmentTransactionReaderBinding. A dispatch that returned a root view instead
        // would throw ClassCastException here.
        return (FragmentTransactionReaderBinding) dispatch(maxMemory, objArr, (int) android.os.Process.getElapsedCpuTime(), nextInt, 566712827, Thread.activeCount(), -566712825);
    }

    // Picks root lookup, view binding or instance creation from a value computed over the arguments.
    public static Object dispatch(int i, Object[] objArr, int i2, int i3, int i4, int i5, int i6) {
        // All arithmetic below is 32-bit int and wraps on overflow, including the square in i14
        // and the products with large constants. Results depend on that wraparound, so widening
        // any step to long would change them.
        int i7 = ~i6;
        int i8 = ~i4;
        int i9 = ~(i7 | i4) | ~(i8 | i6 | i);
        int i10 = ~i | i8;
        int i11 = ~(i7 | i8) | ~i10;
        int i12 = ~(i10 | i6);
        // Every one of the seven ints feeds i13 and, through it, i14, i15 and i16. Changing any
        // argument at a call site can change which method is chosen.
        int i13 = i6 + i4 + i3 + -1261570137 * i2 + 2040842291 * i5;
        int i14 = i13 * i13;
        int i15 = i6 * 1408203179 - 1033136887 + i4 * 1408203179 + i9 * -338 + i11 * -676 + i12 * 338 + i3 * 1408202841 + i2 * -1046847217 + i5 * -121732677 + i14 * 1741225984;
        int i16 = i6 * -750812765 - 1471086592 + -750812765 * i4 + 1493335646 * i9 + -1308296004 * i11 + -1493335646 * i12 + 742522880 * i3 + -1928462336 * i2 + 1629880320 * i5 + 2096168960 * i14 + i15 * i15 * 838795264;
        // A computed value of exactly 1 selects extractRoot and exactly 2 selects bindViews. Any
        // other value selects createInstance, which casts objArr[0] to FragmentTransactionReaderBinding and
        // throws ClassCastException if it holds a View.
        return i16 != 1 ? i16 != 2 ? createInstance(objArr) : bindViews(objArr) : extractRoot(objArr);
    }
}
