package o;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Holds the root ConstraintLayout and the children bindViews finds under it. The public fields are
 * the ones callers reach; contentLayout, titleView, seventhButton and barrier are kept private.
 */
public final class KeypadDialogBinding implements ViewBinding {
    /**
     * Both counters are static, so every instance shares them, and each path rewrites them. They
     * start at 1 and 0. Every update adds a positive constant to a value already reduced mod 128,
     * so both stay in 0..127.
     */
    private static int flowCounter = 1;
    private static int flowShadow;
    private final ConstraintLayout rootView;
    public final AppCompatImageView iconView;
    public final AppCompatButton actionButton;
    public final MotionCardBinding display;
    public final LinearLayoutCompat errorDialogLayout;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final CheckBox box;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;
    private LinearLayout contentLayout;
    private MaterialTextView titleView;
    public final AppCompatButton sixthButton;
    public final AppCompatButton oneButton;
    private AppCompatButton seventhButton;
    public final AppCompatButton fourthButton;
    public final AppCompatButton fifthButton;
    public final AppCompatButton thirdButton;
    private Barrier barrier;
    public final AppCompatButton twoButton;
    public final AppCompatButton eighthButton;

    // Picks the operation to run from a value computed out of the integer arguments.
    public static Object dispatch(Object[] os, int i, int i1, int i2, int i3, int i4, int i5) {
        // i8, i10 and i11 are bitwise mixes of i, i2 and i3. They enter the weighted sums below
        // with weights of 1872 and ±936 in the first sum.
        int i6 = ~i2;
        int i7 = ~i;
        int i8 = ~(i6 | i7) | i3;
        int i9 = i7 | i3;
        int i10 = ~(~i3 | i2) | ~i9;
        int i11 = ~(i | (i6 | i3)) | ~(i9 | i2);
        // Everything here is 32-bit int arithmetic that wraps on overflow. The branch choice
        // depends on that exact wrapping, so changing any constant or widening a type to long
        // changes which method runs.
        int i12 = i3 + i2 + i5 + 528639218 * i4 + -532493036 * i1;
        int i13 = i12 * i12;
        int i14 = i3 * -1573143961 + 2078511484 + i2 * -1573143961 + i8 * 1872 + i10 * -936 + i11 * 936
                + i5 * -1573143025 + i4 * 123045422 + i1 * -1548035028 + i13 * 1845559296;
        int i15 = i3 * 873666089 - 1460666368 + 873666089 * i2 + -875965520 * i8 + 437982760 * i10 + -437982760 * i11
                + 435683328 * i5 + 1819279360 * i4 + -1621098496 * i1 + 586088448 * i13 + i14 * i14 * 1848705024;
        // The computed value picks the branch: 1 runs rootLayoutIndirect, 2 runs rootLayoutField,
        // and any other value runs bindViews. All three read os[0], so callers must put the
        // binding there for 1 and 2, and the root View otherwise.
        return i15 != 1 ? i15 != 2 ? bindViews(os) : rootLayoutField(os) : rootLayoutIndirect(os);
    }

    /**
     * Wraps the binding in a fresh one-element array and sends it back through dispatch, advancing
     * flowShadow before the call and after it. The result is cast to ConstraintLayout.
     */
    private static Object rootLayoutIndirect(Object[] os) {
        Object[] os1 = {(KeypadDialogBinding) os[0]};
        int i = 2 % 2;
        // -2 - ~x equals x - 1, so this is flowShadow + 29. With flowShadow 0, flowCounter becomes
        // 29.
        int i1 = -2 - ~(flowShadow + 30);
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        // totalMemory is a long; the cast keeps only its low 32 bits.
        int i3 = (int) Runtime.getRuntime().totalMemory();
        int myPid = android.os.Process.myPid();
        // nextInt with a bound returns 0..1903298925, never a negative value.
        int nextInt = new Random().nextInt(1903298926);
        ConstraintLayout layout = (ConstraintLayout) dispatch(os1, i3, android.os.Process.myUid(), -986364717,
                986364719, nextInt, myPid);
        int i4 = flowCounter;
        // ((a | b) << 1) - (a ^ b) equals a + b, so flowShadow becomes flowCounter + 93 mod 128.
        // From 29 that gives 122.
        int i5 = ((i4 | 0x5d) << 1) - (i4 ^ 0x5d);
        flowShadow = i5 % 128;
        int i6 = i5 % 2;
        return layout;
    }

    /**
     * bindViews calls this only after every lookup has returned non-null, so each field refers to
     * a view found under the root.
     */
    private KeypadDialogBinding(ConstraintLayout constraintLayout,
                                AppCompatImageView appCompatImageView,
                                AppCompatButton appCompatButton,
                                MotionCardBinding displayBinding,
                                LinearLayoutCompat linearLayoutCompat,
                                AppCompatButton appCompatButton2,
                                AppCompatButton appCompatButton3,
                                CheckBox checkBox,
                                CheckBox checkBox2,
                                CheckBox checkBox3,
                                CheckBox checkBox4,
                                LinearLayout linearLayout,
                                MaterialTextView materialTextView,
                                AppCompatButton appCompatButton4,
                                AppCompatButton appCompatButton5,
                                AppCompatButton appCompatButton6,
                                AppCompatButton appCompatButton7,
                                AppCompatButton appCompatButton8,
                                AppCompatButton appCompatButton9,
                                Barrier barrier,
                                AppCompatButton appCompatButton10,
                                AppCompatButton appCompatButton11) {
        this.rootView = constraintLayout;
        this.iconView = appCompatImageView;
        this.actionButton = appCompatButton;
        this.display = displayBinding;
        this.errorDialogLayout = linearLayoutCompat;
        this.firstButton = appCompatButton2;
        this.secondButton = appCompatButton3;
        this.box = checkBox;
        this.secondCheckBox = checkBox2;
        this.thirdCheckBox = checkBox3;
        this.fourthCheckBox = checkBox4;
        this.contentLayout = linearLayout;
        this.titleView = materialTextView;
        this.sixthButton = appCompatButton4;
        this.oneButton = appCompatButton5;
        this.seventhButton = appCompatButton6;
        this.fourthButton = appCompatButton7;
        this.fifthButton = appCompatButton8;
        this.thirdButton = appCompatButton9;
        this.barrier = barrier;
        this.twoButton = appCompatButton10;
        this.eighthButton = appCompatButton11;
    }

    /**
     * Reads os[0] as the binding and returns its rootView, after advancing flowShadow by 51.
     */
    private static Object rootLayoutField(Object[] os) {
        KeypadDialogBinding binding = (KeypadDialogBinding) os[0];
        int i = 2 % 2;
        int i1 = flowCounter;
        // These lines add 0x33 (51) to flowCounter without a plain add: i3 is i1 ^ 0x33, i4 holds
        // the carry bits, and their sum is the total. From the initial 1 the result is 52, so
        // flowShadow becomes 52 and i6 is 0.
        int i2 = i1 & 0x33;
        int i3 = (i1 | 0x33) & ~i2;
        int i4 = i2 << 1;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        flowShadow = i5 % 128;
        int i6 = i5 % 2;
        ConstraintLayout layout = binding.rootView;
        if (i6 != 0) {
            throw null;
        }
        return layout;
    }

    private static Object bindViews(Object[] os) {
        View view = (View) os[0];
        int i = 2 % 2;
        int i1 = flowCounter;
        // i2 is i1 + 94, and the next line computes i2 - 1, so flowShadow becomes flowCounter +
        // 93. From the initial 1 that is 94, and i4 is 0.
        int i2 = (i1 ^ 0x5e) + ((i1 & 0x5e) << 1);
        int i3 = ~i2 + (i2 << 1);
        flowShadow = i3 % 128;
        int i4 = i3 % 2;
        int i5 = 2131296555;
        if (i4 != 0) {
            AppCompatImageView view1 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296555);
            throw null;
        }
        AppCompatImageView view1 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296555);
        int i6 = flowShadow;
        int i7 = i6 & 0x2b;
        // (i6 ^ 0x2b | i7) equals i6 | 0x2b, and the whole expression equals i6 + 43. For example,
        // 94 + 43 = 137, which is stored as 9.
        int i8 = ((i6 ^ 0x2b | i7) << 1) - (~i7 & (i6 | 0x2b));
        flowCounter = i8 % 128;
        int i9 = i8 % 2;
        // i5 carries the ID of the lookup in progress. Any null result leaves the nested chain,
        // either by breaking out of this block or by falling past the closing braces, and reaches
        // the missing-view throw at the end. A new lookup must therefore set i5, or the error
        // names the wrong view.
        missingView: {
            if (view1 != null) {
                // i13 works out to i6 + 111, using the flowShadow value read before the image
                // lookup. For example, 94 + 111 = 205, which gives 77.
                int i10 = i6 & 0x6f;
                int i11 = (i6 ^ 0x6f | i10) << 1;
                int i12 = -((i6 | 0x6f) & ~i10);
                int i13 = (i11 & i12) + (i12 | i11);
                flowCounter = i13 % 128;
                int i14 = i13 % 2;
                i5 = 2131296597;
                if (i14 == 0) {
                    AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296597);
                    throw null;
                }
                AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296597);
                if (button != null) {
                    i5 = 2131296614;
                    View view2 = ViewBindings.findChildViewById(view, 2131296614);
                    if (view2 != null) {
                        int i15 = flowShadow;
                        int i16 = i15 & 0x15;
                        // i16 + (i15 | 0x15) equals (a & b) + (a | b), which is a + b, so
                        // flowCounter becomes flowShadow + 21.
                        int i17 = i16 + (i15 ^ 0x15 | i16);
                        flowCounter = i17 % 128;
                        if (i17 % 2 == 0) {
                            Object[] os1 = {view2};
                            int i18 = (int) SystemClock.uptimeMillis();
                            int nextInt = new Random().nextInt();
                            int i19 = (int) android.os.Process.getStartUptimeMillis();
                            // The child found under 2131296614 goes to MotionCardBinding's own
                            // dispatch as the sole element of a fresh array. The result is stored
                            // in the display field.
                            MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                                    1433692207, -1433692206, i18, os1, (int) SystemClock.uptimeMillis(), i19);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        Object[] os1 = {view2};
                        int i18 = (int) SystemClock.uptimeMillis();
                        int nextInt = new Random().nextInt();
                        int i19 = (int) android.os.Process.getStartUptimeMillis();
                        MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                                1433692207, -1433692206, i18, os1, (int) SystemClock.uptimeMillis(), i19);
                        // R.id.error_dialog_layout is set before the lookup, so a null result
                        // names it in the error.
                        i5 = R.id.error_dialog_layout;
                        LinearLayoutCompat compat = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                R.id.error_dialog_layout);
                        if (compat != null) {
                            int i20 = flowShadow + 99;
                            flowCounter = i20 % 128;
                            int i21 = i20 % 2;
                            i5 = 2131296641;
                            if (i21 == 0) {
                                AppCompatButton button1 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                        2131296641);
                                throw null;
                            }
                            AppCompatButton button1 = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296641);
                            if (button1 != null) {
                                int i22 = flowShadow;
                                int i23 = i22 & 0x55;
                                int i24 = (i22 | 0x55) & ~i23;
                                int i25 = -(-(i23 << 1));
                                int i26 = (i24 ^ i25) + ((i24 & i25) << 1);
                                flowCounter = i26 % 128;
                                int i27 = i26 % 2;
                                i5 = 2131296648;
                                if (i27 == 0) {
                                    AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                            2131296648);
                                    throw null;
                                }
                                AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                        2131296648);
                                if (button2 != null) {
                                    int i28 = flowShadow;
                                    int i29 = i28 & 0x1b;
                                    int i30 = i28 ^ 0x1b | i29;
                                    int i31 = (i29 & i30) + (i30 | i29);
                                    flowCounter = i31 % 128;
                                    int i32 = i31 % 2;
                                    i5 = 2131296702;
                                    CheckBox box;
                                    if (i32 == 0) {
                                        box = (CheckBox) ViewBindings.findChildViewById(view, 2131296702);
                                        int i33 = 54 / 0;
                                    } else {
                                        box = (CheckBox) ViewBindings.findChildViewById(view, 2131296702);
                                    }
                                    int i33 = flowCounter;
                                    int i34 = i33 & 0x5d;
                                    int i35 = -(-(i33 ^ 0x5d | i34));
                                    int i36 = ((i34 | i35) << 1) - (i34 ^ i35);
                                    flowShadow = i36 % 128;
                                    int i37 = i36 % 2;
                                    if (box != null) {
                                        // This overwrites the flowShadow value stored just above
                                        // with the counter read into i33, plus 19.
                                        i33 += 19;
                                        flowShadow = i33 % 128;
                                        int i38 = i33 % 2;
                                        i5 = 2131296703;
                                        CheckBox box1 = (CheckBox) ViewBindings.findChildViewById(view, 2131296703);
                                        int i39 = flowCounter;
                                        int i40 = i39 & 0x25;
                                        int i41 = -(-(i39 | 0x25));
                                        int i42 = (i40 ^ i41) + ((i41 & i40) << 1);
                                        int i43 = i42 % 128;
                                        flowShadow = i43;
                                        if (i42 % 2 != 0) {
                                            int i44 = 39 / 0;
                                            if (box1 == null) {
                                                break missingView;
                                            }
                                        } else if (box1 == null) {
                                            break missingView;
                                        }
                                        int i44 = i43 & 0x7b;
                                        // -(-x) is x, and i44 - ~x - 1 equals i44 + x, so this is
                                        // i43 + 123 (0x7b).
                                        int i45 = i44 - ~-(-(i43 ^ 0x7b | i44)) - 1;
                                        flowCounter = i45 % 128;
                                        int i46 = i45 % 2;
                                        i5 = 2131296704;
                                        CheckBox box2;
                                        if (i46 == 0) {
                                            box2 = (CheckBox) ViewBindings.findChildViewById(view, 2131296704);
                                            int i47 = 75 / 0;
                                        } else {
                                            box2 = (CheckBox) ViewBindings.findChildViewById(view, 2131296704);
                                        }
                                        missingLaterView: {
                                            if (box2 != null) {
                                                int i47 = flowCounter;
                                                int i48 = i47 & 0x43;
                                                int i49 = i47 ^ 0x43 | i48;
                                                int i50 = (i48 ^ i49) + ((i49 & i48) << 1);
                                                flowShadow = i50 % 128;
                                                int i51 = i50 % 2;
                                                // i5 still holds the previous ID here. If this
                                                // lookup returns null, the else branch sets it to
                                                // 2131296705 before reaching the throw.
                                                CheckBox box3 = (CheckBox) ViewBindings.findChildViewById(view,
                                                        2131296705);
                                                int i52 = flowShadow;
                                                int i53 = i52 & 0x4b;
                                                // i53 - ~x - 1 equals i53 + x, so flowCounter
                                                // becomes flowShadow + 75 (0x4b).
                                                int i54 = i53 - ~(i52 ^ 0x4b | i53) - 1;
                                                int i55 = i54 % 128;
                                                flowCounter = i55;
                                                int i56 = i54 % 2;
                                                if (box3 != null) {
                                                    int i57 = (i55 & ~0x47 | ~i55 & 0x47) + ((i55 & 0x47) << 1);
                                                    flowShadow = i57 % 128;
                                                    int i58 = i57 % 2;
                                                    i5 = 2131296708;
                                                    if (i58 != 0) {
                                                        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                2131296708);
                                                        throw null;
                                                    }
                                                    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                            2131296708);
                                                    if (layout != null) {
                                                        int i59 = flowShadow;
                                                        int i60 = i59 ^ 5;
                                                        int i61 = (i59 & 5 | i60) << 1;
                                                        int i62 = -i60;
                                                        int i63 = (i61 & i62) + (i61 | i62);
                                                        flowCounter = i63 % 128;
                                                        int i64 = i63 % 2;
                                                        i5 = 2131296796;
                                                        MaterialTextView view3;
                                                        if (i64 == 0) {
                                                            view3 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                    2131296796);
                                                            int i65 = 76 / 0;
                                                        } else {
                                                            view3 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                    2131296796);
                                                        }
                                                        if (view3 != null) {
                                                            int i65 = flowCounter + 57;
                                                            flowShadow = i65 % 128;
                                                            int i66 = i65 % 2;
                                                            i5 = 2131296857;
                                                            if (i66 != 0) {
                                                                AppCompatButton button3 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                        2131296857);
                                                                ((Object) null).hashCode();
                                                                throw null;
                                                            }
                                                            AppCompatButton button3 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                    2131296857);
                                                            if (button3 != null) {
                                                                // -2 - ~x equals x - 1, so flowShadow becomes
                                                                // flowCounter + 77.
                                                                int i67 = -2 - ~(flowCounter + 78);
                                                                flowShadow = i67 % 128;
                                                                int i68 = i67 % 2;
                                                                // i5 is not set before this lookup. On null, the
                                                                // matching else branch sets it to R.id.one_btn, so
                                                                // the message still names this view.
                                                                AppCompatButton button4 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                        R.id.one_btn);
                                                                int i69 = flowCounter;
                                                                int i70 = (i69 & 0x35) + (i69 | 0x35);
                                                                int i71 = i70 % 128;
                                                                flowShadow = i71;
                                                                int i72 = i70 % 2;
                                                                if (button4 != null) {
                                                                    int i73 = i71 & 0x25;
                                                                    int i74 = i71 | 0x25;
                                                                    int i75 = (i73 ^ i74) + ((i74 & i73) << 1);
                                                                    flowCounter = i75 % 128;
                                                                    int i76 = i75 % 2;
                                                                    AppCompatButton button5 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                            2131296897);
                                                                    int i77 = flowShadow;
                                                                    int i78 = i77 & 0x69;
                                                                    int i79 = ~i78 & (i77 | 0x69);
                                                                    int i80 = i78 << 1;
                                                                    // i79 is a ^ b and i80 holds the carry bits, so the
                                                                    // result is flowShadow + 105 (0x69).
                                                                    int i81 = ((i79 | i80) << 1) - (i80 ^ i79);
                                                                    flowCounter = i81 % 128;
                                                                    if (i81 % 2 == 0) {
                                                                        ((Object) null).hashCode();
                                                                        throw null;
                                                                    }
                                                                    if (button5 != null) {
                                                                        // i77 is the flowShadow value read before the
                                                                        // previous update, so flowCounter becomes that value
                                                                        // plus 93, replacing the +105 result.
                                                                        i77 += 93;
                                                                        flowCounter = i77 % 128;
                                                                        int i82 = i77 % 2;
                                                                        i5 = 2131297039;
                                                                        if (i82 == 0) {
                                                                            AppCompatButton button6 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                    2131297039);
                                                                            ((Object) null).hashCode();
                                                                            throw null;
                                                                        }
                                                                        AppCompatButton button6 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                2131297039);
                                                                        if (button6 != null) {
                                                                            int i83 = flowCounter;
                                                                            int i84 = i83 | 0x45;
                                                                            int i85 = i84 << 1;
                                                                            int i86 = -(~(i83 & 0x45) & i84);
                                                                            int i87 = (i85 ^ i86) + ((i86 & i85) << 1);
                                                                            flowShadow = i87 % 128;
                                                                            int i88 = i87 % 2;
                                                                            i5 = 2131297048;
                                                                            AppCompatButton button7;
                                                                            if (i88 != 0) {
                                                                                button7 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                        2131297048);
                                                                                int i89 = 13 / 0;
                                                                                if (button7 == null) {
                                                                                    break missingLaterView;
                                                                                }
                                                                            } else {
                                                                                button7 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                        2131297048);
                                                                                if (button7 == null) {
                                                                                    break missingLaterView;
                                                                                }
                                                                            }
                                                                            int i89 = flowShadow;
                                                                            int i90 = i89 & 0x6b;
                                                                            int i91 = ((i89 ^ 0x6b | i90) << 1)
                                                                                    - ((i89 | 0x6b) & ~i90);
                                                                            flowCounter = i91 % 128;
                                                                            int i92 = i91 % 2;
                                                                            AppCompatButton button8 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                    R.id.three_btn);
                                                                            if (button8 != null) {
                                                                                int i93 = flowCounter;
                                                                                int i94 = i93 & ~0x17 | ~i93 & 0x17;
                                                                                int i95 = -(-((i93 & 0x17) << 1));
                                                                                int i96 = (i94 & i95) + (i95 | i94);
                                                                                flowShadow = i96 % 128;
                                                                                int i97 = i96 % 2;
                                                                                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view,
                                                                                        2131297177);
                                                                                int i98 = flowShadow;
                                                                                int i99 = i98 ^ 0x2b;
                                                                                int i100 = -(-((i98 & 0x2b) << 1));
                                                                                int i101 = (i99 & i100) + (i100 | i99);
                                                                                int i102 = i101 % 128;
                                                                                flowCounter = i102;
                                                                                int i103 = i101 % 2;
                                                                                if (barrier != null) {
                                                                                    int i104 = (i102 & 0x67) + (i102 | 0x67);
                                                                                    flowShadow = i104 % 128;
                                                                                    int i105 = i104 % 2;
                                                                                    AppCompatButton button9 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                            R.id.two_btn);
                                                                                    if (button9 != null) {
                                                                                        int i106 = flowCounter;
                                                                                        int i107 = i106 & 0x19;
                                                                                        int i108 = -(-(i106 | 0x19));
                                                                                        int i109 = ((i107 | i108) << 1) - (i108 ^ i107);
                                                                                        flowShadow = i109 % 128;
                                                                                        int i110 = i109 % 2;
                                                                                        i5 = 2131297258;
                                                                                        if (i110 != 0) {
                                                                                            AppCompatButton button10 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                                    2131297258);
                                                                                            throw null;
                                                                                        }
                                                                                        AppCompatButton button10 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                                2131297258);
                                                                                        if (button10 != null) {
                                                                                            // Constructor arguments are positional, and most
                                                                                            // share the type AppCompatButton, so a swapped pair
                                                                                            // still compiles. The order here must match the
                                                                                            // constructor's parameters: the R.id.one_btn lookup
                                                                                            // (button4) lands in oneButton, R.id.three_btn
                                                                                            // (button8) in thirdButton, and R.id.two_btn
                                                                                            // (button9) in twoButton. The cast also requires the
                                                                                            // bound view itself to be a ConstraintLayout.
                                                                                            KeypadDialogBinding binding = new KeypadDialogBinding((ConstraintLayout) view,
                                                                                                    view1, button, display, compat, button1,
                                                                                                    button2, box, box1, box2, box3, layout,
                                                                                                    view3, button3, button4, button5,
                                                                                                    button6, button7, button8, barrier,
                                                                                                    button9, button10);
                                                                                            int i111 = flowCounter;
                                                                                            // ((a | 0x30) << 1) - (a ^ 0x30) - 1 equals a + 47.
                                                                                            int i112 = ((i111 | 0x30) << 1) - (i111 ^ 0x30)
                                                                                                    - 1;
                                                                                            flowShadow = i112 % 128;
                                                                                            if (i112 % 2 != 0) {
                                                                                                int i113 = 34 / 0;
                                                                                            }
                                                                                            return binding;
                                                                                        }
                                                                                    } else {
                                                                                        i5 = R.id.two_btn;
                                                                                    }
                                                                                } else {
                                                                                    i5 = 2131297177;
                                                                                }
                                                                            } else {
                                                                                i5 = R.id.three_btn;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        i5 = 2131296897;
                                                                    }
                                                                } else {
                                                                    i5 = R.id.one_btn;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    i5 = 2131296705;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i5 holds the ID whose lookup came back null. getResourceName turns it into
        // "package:type/entry" text and throws Resources.NotFoundException if the ID is unknown to
        // these resources.
        String resourceName = view.getResources().getResourceName(i5);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends this binding through dispatch as the sole array element and casts the result to
     * ConstraintLayout.
     */
    private ConstraintLayout rootLayout() {
        Object[] os = {this};
        int i = (int) Runtime.getRuntime().totalMemory();
        int myPid = android.os.Process.myPid();
        int nextInt = new Random().nextInt(1903298926);
        return (ConstraintLayout) dispatch(os, i, android.os.Process.myUid(), -986364717, 986364719, nextInt, myPid);
    }

    @Override
    public final View getRoot() {
        Object[] os = {this};
        int activeCount = Thread.activeCount();
        int myUid = android.os.Process.myUid();
        int i = (int) Runtime.getRuntime().totalMemory();
        return (View) dispatch(os, activeCount, (int) android.os.Process.getStartElapsedRealtime(), -1446887027,
                1446887028, i, myUid);
    }

    /**
     * Binds an already-inflated view. It must be a ConstraintLayout holding every required child;
     * otherwise the cast fails, or a NullPointerException names the ID that was not found.
     */
    public static KeypadDialogBinding newInstance(View view) {
        Object[] os = {view};
        int i = (int) android.os.Process.getStartUptimeMillis();
        int i1 = (int) android.os.Process.getElapsedCpuTime();
        int i2 = (int) Runtime.getRuntime().maxMemory();
        return (KeypadDialogBinding) dispatch(os, i, (int) android.os.Process.getStartElapsedRealtime(), -96642654,
                96642654, i2, i1);
    }
}
