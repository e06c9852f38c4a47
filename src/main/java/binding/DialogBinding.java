/*
 * Binds the views of a dialog layout. fromView looks up each required child of a root view by
 * resource id in a fixed order and wraps them in a DialogBinding, or throws a NullPointerException
 * naming the first id not found. Each entry point packs its argument into an Object array and
 * calls dispatch, whose choice depends only on selector plus selectorOffset: 2 runs bind, 1 runs
 * rootLayoutOf and 0 runs rootViewOf. getRoot reaches rootViewOf through rootLayoutOf. Each
 * implementation steps the static counters primaryState and secondaryState, which every instance
 * and thread shares, and several branches depend on their parity.
 */
package binding;

import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Holds one reference per bound view. The private constructor sets all of them once, and only bind
 * calls that constructor, after every lookup has returned a non-null view.
 */
public final class  DialogBinding implements ViewBinding {
    /**
     * The checkbox, image, text and button fields are filled in the same order that bind looks the
     * views up. The public fields are final and cannot be reassigned after construction.
     */
    public final CheckBox checkBoxFifth;
    public final CheckBox checkBoxFirst;
    public final CheckBox checkBoxFourth;
    public final CheckBox checkBoxSecond;
    public final CheckBox checkBoxSixth;
    public final CheckBox checkBoxThird;
    public final AppCompatImageView closeImage;
    /**
     * icon, contentLayout, buttonC and barrier are private and not final, but only the constructor
     * assigns them.
     */
    private AppCompatImageView icon;
    public final AppCompatImageView logoImage;
    /**
     * The root view passed to bind, cast to ConstraintLayout. rootViewOf returns it for both
     * getRoot and getRootLayout.
     */
    private final ConstraintLayout rootView;
    public final MaterialTextView titleText;
    private LinearLayout contentLayout;
    public final MaterialTextView textViewA;
    public final MaterialTextView textViewB;

    /**
     * Static step counters shared by every instance and every calling thread. Each write stores a
     * value % 128, so starting from 1 and 0 and adding only non-negative amounts, they stay within
     * 0..127. Only bind writes primaryState; rootViewOf and rootLayoutOf write only
     * secondaryState.
     */
    private static int primaryState = 1;
    private  static int secondaryState = 0;
    public final AppCompatButton buttonA;
    public final AppCompatButton buttonB;
    private AppCompatButton buttonC;
    public final AppCompatButton buttonD;
    public final AppCompatButton buttonE;
    public final AppCompatButton buttonF;
    public final AppCompatButton buttonFirst;
    public final AppCompatButton buttonFourth;
    private Barrier barrier;
    public final AppCompatButton buttonG;
    public final AppCompatButton buttonH;
    public final AppCompatButton buttonSecond;
    public final AppCompatButton buttonThird;

    // Chooses the implementation to run from a value mixed out of all the integer arguments.
    public static Object dispatch(int noiseFirst, int noiseSecond, int noiseThird, int noiseFourth, int selector,
            Object[] args, int selectorOffset) {
        // termOne, termTwo and termThree are per-bit boolean mixes of selector, selectorOffset and
        // noiseFirst. Checking all eight bit cases shows that termOne - termTwo + termThree equals
        // selector - selectorOffset. Their +413, -413 and +413 weights in mixed therefore add
        // exactly 413 * (selector - selectorOffset), and noiseFirst drops out.
        int notSelector = ~selector;
        int maskedOffset = notSelector | selectorOffset;
        int termOne = ~(maskedOffset | noiseFirst);
        int termTwo = ~noiseFirst | ~(~selectorOffset | selector);
        int termThree = ~(noiseFirst | selectorOffset) | (~(notSelector | noiseFirst) | ~maskedOffset);
        // sum groups selector, selectorOffset and noiseFourth with weighted noiseThird and
        // noiseSecond. This sum and its square feed both polynomials below.
        int sum = selector + selectorOffset + noiseFourth + -953487067 * noiseThird + -1992133889 * noiseSecond;
        int sumSquared = sum * sum;
        // Once the 413 terms are folded in, selector gets 272661978 + 413 and selectorOffset gets
        // 272662804 - 413. Both come to 272662391, the same weight noiseFourth carries, so mixed
        // varies with those three only through their sum.
        int mixed = selector * 272661978 - 2115615402 + selectorOffset * 272662804 + termOne * 413 + termTwo * -413
                + termThree * 413 + noiseFourth * 272662391 + noiseThird * 2077717299 + noiseSecond * 1957688713
                + sumSquared * 166854656;
        // selector and selectorOffset carry 1394081793 here, while noiseFourth carries 1394081792.
        // That leaves one extra copy of selector + selectorOffset, and the rest cancels modulo
        // 2^32. For example, at sum 0, mixed is -2115615402, and its square times -213778432
        // reduces to -1765277696, which cancels the +1765277696 constant.
        int branch = 1737059190 * selector + 1765277696 + 1051104396 * selectorOffset + termOne * -342977397
                + 342977397 * termTwo + -342977397 * termThree + 1394081792 * noiseFourth + -1703411712 * noiseThird
                + 1961361408 * noiseSecond + 907935744 * sumSquared + mixed * mixed * -213778432;
        // Because branch equals selector + selectorOffset, the callers' pairs decide the route.
        // 978570200 and -978570200 sum to 0 and reach rootViewOf. -1907045203 and 1907045204 sum
        // to 1 and reach rootLayoutOf. -745180777 and 745180779 sum to 2 and reach bind. Any other
        // sum also falls to rootViewOf.
        return branch != 1 ? branch != 2 ? rootViewOf(args) : bind(args) : rootLayoutOf(args);
    }

    private static Object rootLayoutOf(Object[] args) {
        // Copies the receiving binding into a fresh one-element array, so the nested dispatch call
        // operates on the same binding.
        Object[] forwarded = {(DialogBinding) args[0]};
        int zero = 2 % 2;
        int counter = primaryState;
        // shared | combined equals primaryState | 0x65, and combined ^ shared equals primaryState
        // ^ 0x65. Since twice (a|b) minus (a^b) is a+b, next is primaryState + 101. From the
        // starting value 1 that gives 102, which becomes secondaryState.
        int shared = counter & 0x65;
        int combined = -(-(counter ^ 0x65 | shared));
        int next = ((shared | combined) << 1) - (combined ^ shared);
        secondaryState = next % 128;
        int parity = next % 2;
        // These uptime, random, thread-count and uid values only feed terms that cancel inside
        // dispatch. The selector pair sums to 0, so this call returns rootViewOf's result, the
        // stored root ConstraintLayout.
        int uptime = (int) android.os.Process.getStartUptimeMillis();
        int uid = android.os.Process.myUid();
        int threadCount = Thread.activeCount();
        ConstraintLayout layout = (ConstraintLayout) dispatch(uptime, new Random().nextInt(1910774062), threadCount,
                uid, 978570200, forwarded, -978570200);
        int counterAfter = primaryState;
        // ((a|0x30)<<1) - (a^0x30) is a + 48, so nextAfter is primaryState + 47. The nested call
        // leaves primaryState untouched, so from 1 this stores 48 in secondaryState.
        int nextAfter = ((counterAfter | 0x30) << 1) - (counterAfter ^ 0x30) - 1;
        secondaryState = nextAfter % 128;
        int parityAfter = nextAfter % 2;
        return layout;
    }

    /**
     * Receives the views in the order bind found them. The root is already cast to
     * ConstraintLayout by the caller, and every argument has been checked non-null before this
     * runs.
     */
    private DialogBinding(ConstraintLayout rootView, AppCompatImageView icon, MaterialTextView titleText, AppCompatImageView logoImage, AppCompatImageView closeImage, AppCompatButton buttonFirst, AppCompatButton buttonSecond, AppCompatButton buttonThird, AppCompatButton buttonFourth, CheckBox checkBoxFirst, CheckBox checkBoxSecond, CheckBox checkBoxThird, CheckBox checkBoxFourth, CheckBox checkBoxFifth, CheckBox checkBoxSixth, LinearLayout contentLayout, MaterialTextView textViewA, MaterialTextView textViewB, AppCompatButton buttonA, AppCompatButton buttonB, AppCompatButton buttonC, AppCompatButton buttonD, AppCompatButton buttonE, AppCompatButton buttonF, Barrier barrier, AppCompatButton buttonG, AppCompatButton buttonH) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.closeImage = closeImage;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.checkBoxFourth = checkBoxFourth;
        this.checkBoxFifth = checkBoxFifth;
        this.checkBoxSixth = checkBoxSixth;
        this.contentLayout = contentLayout;
        this.textViewA = textViewA;
        this.textViewB = textViewB;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.buttonD = buttonD;
        this.buttonE = buttonE;
        this.buttonF = buttonF;
        this.barrier = barrier;
        this.buttonG = buttonG;
        this.buttonH = buttonH;
    }

    private static Object rootViewOf(Object[] args) {
        // args[0] must be a DialogBinding. Both getRootLayout and rootLayoutOf pass the binding
        // itself as that element.
        DialogBinding binding = (DialogBinding) args[0];
        int zero = 2 % 2;
        int counter = primaryState;
        // Twice (a|0x25) minus (a^0x25) equals primaryState + 37, and only its remainder mod 128
        // is kept in secondaryState. From primaryState 1 this is 38, an even value, so the stored
        // root is returned.
        int next = ((counter | 0x25) << 1) - (counter ^ 0x25);
        secondaryState = next % 128;
        int parity = next % 2;
        ConstraintLayout rootView = binding.rootView;
        if (parity != 0) {
            int trap = 19 / 0;
        }
        return rootView;
    }

    private static Object bind(Object[] args) {
        // args[0] is the view handed to fromView. Every lookup below searches that view's
        // descendants by id through ViewBindings.findChildViewById.
        View rootView = (View) args[0];
        int zero = 2 % 2;
        int counter = primaryState;
        // (a^0x3f) + ((a&0x3f)<<1) equals a + 63. The xor adds the bits without carries and the
        // doubled and supplies the carries. From primaryState 1 this gives 64, stored as
        // secondaryState with even parity.
        int iconStep = (counter ^ 0x3f) + ((counter & 0x3f) << 1);
        secondaryState = iconStep % 128;
        int iconParity = iconStep % 2;
        // When control reaches the final throw, missingId holds the id of the lookup that came
        // back null. It starts with the icon's id because the icon is searched first.
        int missingId = 2131296418;
        if (iconParity != 0) {
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296418);
            throw null;
        }
        // If the icon is null, control skips the whole labelled block and the exception names the
        // initial missingId.
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296418);
        // The labelled block lets any depth of the lookup chain jump straight to the shared throw
        // with break missing. Each nested if proceeds only when the previous view was found, so
        // searching stops at the first absent view.
        missing: {
            if (icon != null) {
                int titleSeed = primaryState;
                // titleStep is primaryState + 13, and the titleCheckStep below is primaryState +
                // 101. From the starting value 1 these are 14 and 102, and only the second is left
                // in secondaryState.
                int titleStep = (titleSeed ^ 0xd) + ((titleSeed & 0xd) << 1);
                secondaryState = titleStep % 128;
                int titleParity = titleStep % 2;
                missingId = 2131296420;
                MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, 2131296420);
                int titleCheckSeed = primaryState;
                int titleCheckStep = (titleCheckSeed ^ 0x65) + ((titleCheckSeed & 0x65) << 1);
                secondaryState = titleCheckStep % 128;
                if (titleCheckStep % 2 != 0) {
                    int trap = 32 / 0;
                    if (titleText == null) {
                        break missing;
                    }
                } else if (titleText == null) {
                    break missing;
                }
                missingId = 2131296505;
                AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296505);
                int logoSeed = primaryState;
                int logoShared = logoSeed & 0x75;
                // logoShifted is 2 * (a|0x75) and logoNegated is -(a^0x75). Their sum, formed with
                // the xor-plus-doubled-and identity, is a + 117: 118 from primaryState 1.
                int logoShifted = (logoSeed ^ 0x75 | logoShared) << 1;
                int logoNegated = -((logoSeed | 0x75) & ~logoShared);
                int logoStep = (logoShifted ^ logoNegated) + ((logoNegated & logoShifted) << 1);
                int logoState = logoStep % 128;
                secondaryState = logoState;
                int logoParity = logoStep % 2;
                if (logoImage != null) {
                    // Adds 103 to the already reduced logoState and reduces again, so primaryState
                    // becomes (logoStep % 128 + 103) % 128. From 118 this is 221 % 128 = 93.
                    logoState += 103;
                    primaryState = logoState % 128;
                    int closeParity = logoState % 2;
                    missingId = 2131296555;
                    AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296555);
                    if (closeImage != null) {
                        int firstSeed = primaryState;
                        // (a&0x5f) + (a|0x5f) equals a + 95, because the and counts the shared
                        // bits once and the or counts every set bit once more. From 93 this is
                        // 188, stored as 60.
                        int firstStep = (firstSeed & 0x5f) + (firstSeed | 0x5f);
                        secondaryState = firstStep % 128;
                        int firstParity = firstStep % 2;
                        missingId = 2131296598;
                        AppCompatButton buttonFirst = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131296598);
                        int firstCheckSeed = primaryState;
                        // firstCheckStep is primaryState + 57. From 93 it is 150, which is even,
                        // and 150 % 128 = 22 is left in secondaryState.
                        int firstCheckStep = (firstCheckSeed ^ 0x39) + ((firstCheckSeed & 0x39) << 1);
                        secondaryState = firstCheckStep % 128;
                        if (firstCheckStep % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (buttonFirst != null) {
                            missingId = 2131296613;
                            AppCompatButton buttonSecond = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131296613);
                            // This step reads secondaryState rather than primaryState, so its
                            // value depends on the check just above. With secondaryState 22 it
                            // gives 22 + 16 - 1 = 37, which becomes primaryState.
                            int secondSeed = secondaryState;
                            int secondStep = ((secondSeed | 0x10) << 1) - (secondSeed ^ 0x10) - 1;
                            int secondState = secondStep % 128;
                            primaryState = secondState;
                            int secondParity = secondStep % 2;
                            if (buttonSecond != null) {
                                // (a&5) + (a^5 | a&5) reduces to (a&5) + (a|5), which is a + 5: 42
                                // from 37.
                                int thirdShared = secondState & 5;
                                int thirdStep = thirdShared + (secondState ^ 5 | thirdShared);
                                secondaryState = thirdStep % 128;
                                int thirdParity = thirdStep % 2;
                                AppCompatButton buttonThird = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                        2131296641);
                                int thirdCheckSeed = secondaryState;
                                // The check value is secondaryState + 109. From 42 it is 151,
                                // which is odd and leaves primaryState 23.
                                int thirdCheckStep = thirdCheckSeed + 109;
                                primaryState = thirdCheckStep % 128;
                                if (thirdCheckStep % 2 == 0) {
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                if (buttonThird != null) {
                                    // Adds 25 to the unchanged seed, not to the check value. This
                                    // overwrites primaryState with 42 + 25 = 67, whose odd parity
                                    // leads to the normal buttonFourth lookup.
                                    thirdCheckSeed += 25;
                                    primaryState = thirdCheckSeed % 128;
                                    int fourthParity = thirdCheckSeed % 2;
                                    missingId = 2131296648;
                                    if (fourthParity == 0) {
                                        AppCompatButton buttonFourth = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                2131296648);
                                        throw null;
                                    }
                                    AppCompatButton buttonFourth = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                            2131296648);
                                    if (buttonFourth != null) {
                                        // No missingId update comes before this lookup. If
                                        // checkBoxFirst is null, the matching else branch stores
                                        // 2131296702 before the throw.
                                        CheckBox checkBoxFirst = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296702);
                                        if (checkBoxFirst != null) {
                                            int secondBoxSeed = primaryState;
                                            // Splits primaryState + 33 into xor and doubled-and
                                            // parts, and (x&s) + (x|s) recombines them to
                                            // primaryState + 33. From 67 this gives 100, stored in
                                            // secondaryState.
                                            int secondBoxXor = secondBoxSeed ^ 0x21;
                                            int secondBoxShifted = (secondBoxSeed & 0x21) << 1;
                                            int secondBoxStep = (secondBoxXor & secondBoxShifted) + (secondBoxShifted | secondBoxXor);
                                            secondaryState = secondBoxStep % 128;
                                            int secondBoxParity = secondBoxStep % 2;
                                            missingId = 2131296703;
                                            CheckBox checkBoxSecond;
                                            if (secondBoxParity != 0) {
                                                checkBoxSecond = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296703);
                                                int trap = 91 / 0;
                                                if (checkBoxSecond == null) {
                                                    break missing;
                                                }
                                            } else {
                                                checkBoxSecond = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296703);
                                                if (checkBoxSecond == null) {
                                                    break missing;
                                                }
                                            }
                                            // checkBoxThird is searched without a prior missingId
                                            // update. Its absence is recorded by the matching else
                                            // branch, which stores 2131296704.
                                            CheckBox checkBoxThird = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296704);
                                            int thirdBoxSeed = secondaryState;
                                            // thirdBoxShifted is 2 * (a|0x57), and thirdBoxNegated
                                            // is -(a^0x57) written with and, or and not. So
                                            // thirdBoxStep is secondaryState + 87: 187 from 100,
                                            // leaving primaryState 59.
                                            int thirdBoxShifted = (thirdBoxSeed ^ 0x57 | thirdBoxSeed & 0x57) << 1;
                                            int thirdBoxNegated = -(thirdBoxSeed & ~0x57 | 0x57 & ~thirdBoxSeed);
                                            int thirdBoxStep = (thirdBoxShifted & thirdBoxNegated) + (thirdBoxShifted | thirdBoxNegated);
                                            primaryState = thirdBoxStep % 128;
                                            int thirdBoxParity = thirdBoxStep % 2;
                                            if (checkBoxThird != null) {
                                                // Because ~x is -x-1, -2 - ~x equals x - 1. The
                                                // inner sum is thirdBoxSeed + 16, so fourthBoxStep
                                                // is thirdBoxSeed + 15: 115 from 100. It reuses the
                                                // seed read before the previous step, not the
                                                // primaryState just written.
                                                int fourthBoxStep = -2 - ~((thirdBoxSeed ^ 0x10) + ((thirdBoxSeed & 0x10) << 1));
                                                primaryState = fourthBoxStep % 128;
                                                int fourthBoxParity = fourthBoxStep % 2;
                                                missingId = 2131296705;
                                                if (fourthBoxParity == 0) {
                                                    CheckBox checkBoxFourth = (CheckBox) ViewBindings.findChildViewById(rootView,
                                                            2131296705);
                                                    throw null;
                                                }
                                                CheckBox checkBoxFourth = (CheckBox) ViewBindings.findChildViewById(rootView,
                                                        2131296705);
                                                int fourthCheckSeed = primaryState;
                                                int fourthCheckShared = fourthCheckSeed & 0x5d;
                                                // After the double negation, fourthCheckCombined is
                                                // just primaryState | 0x5d. The step is therefore
                                                // (a&0x5d) + (a|0x5d) = a + 93: 208 from 115, stored
                                                // as secondaryState 80.
                                                int fourthCheckCombined = -(-(fourthCheckSeed | 0x5d));
                                                int fourthCheckStep = (fourthCheckShared & fourthCheckCombined) + (fourthCheckCombined | fourthCheckShared);
                                                secondaryState = fourthCheckStep % 128;
                                                if (fourthCheckStep % 2 != 0) {
                                                    int trap = 5 / 0;
                                                    if (checkBoxFourth == null) {
                                                        break missing;
                                                    }
                                                } else if (checkBoxFourth == null) {
                                                    break missing;
                                                }
                                                // checkBoxFifth is searched without a prior
                                                // missingId update. Its else branch stores
                                                // 2131296706 if it is absent.
                                                CheckBox checkBoxFifth = (CheckBox) ViewBindings.findChildViewById(rootView,
                                                        2131296706);
                                                if (checkBoxFifth != null) {
                                                    // sixthStep is primaryState + 81, and only its
                                                    // remainder goes to secondaryState. Following the
                                                    // trace, that is 196, stored as 68, while
                                                    // primaryState stays 115.
                                                    int sixthStep = primaryState + 81;
                                                    secondaryState = sixthStep % 128;
                                                    int sixthParity = sixthStep % 2;
                                                    missingId = 2131296707;
                                                    if (sixthParity != 0) {
                                                        CheckBox checkBoxSixth = (CheckBox) ViewBindings.findChildViewById(rootView,
                                                                2131296707);
                                                        throw null;
                                                    }
                                                    CheckBox checkBoxSixth = (CheckBox) ViewBindings.findChildViewById(rootView,
                                                            2131296707);
                                                    if (checkBoxSixth != null) {
                                                        // contentLayout and the two text views after it have
                                                        // no missingId update beforehand. Their else
                                                        // branches store 2131296708, 2131296796 and
                                                        // 2131296797 respectively.
                                                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                2131296708);
                                                        int layoutSeed = secondaryState;
                                                        int layoutShared = layoutSeed & 0x39;
                                                        // Follows the same pattern as the logo step: 2 *
                                                        // (a|0x39) plus -(a^0x39) is secondaryState + 57,
                                                        // which is 125 from 68.
                                                        int layoutShifted = (layoutSeed ^ 0x39 | layoutShared) << 1;
                                                        int layoutNegated = -(~layoutShared & (layoutSeed | 0x39));
                                                        int layoutStep = (layoutShifted ^ layoutNegated) + ((layoutShifted & layoutNegated) << 1);
                                                        primaryState = layoutStep % 128;
                                                        int layoutParity = layoutStep % 2;
                                                        if (contentLayout != null) {
                                                            // Reuses layoutSeed, so this step is that same
                                                            // secondaryState plus 17. From 68 it gives 85,
                                                            // overwriting the primaryState written just before.
                                                            int textAShared = layoutSeed & 0x11;
                                                            int textACombined = -(-(layoutSeed ^ 0x11 | textAShared));
                                                            int textAStep = ((textAShared | textACombined) << 1) - (textACombined ^ textAShared);
                                                            primaryState = textAStep % 128;
                                                            int textAParity = textAStep % 2;
                                                            MaterialTextView textViewA = (MaterialTextView) ViewBindings.findChildViewById(rootView,
                                                                    2131296796);
                                                            if (textViewA != null) {
                                                                int textBSeed = secondaryState;
                                                                // By the and-plus-or identity, textBStep is
                                                                // secondaryState + 77: 145 from 68, leaving
                                                                // primaryState 17.
                                                                int textBStep = (textBSeed & 0x4d) + (textBSeed | 0x4d);
                                                                primaryState = textBStep % 128;
                                                                int textBParity = textBStep % 2;
                                                                MaterialTextView textViewB = (MaterialTextView) ViewBindings.findChildViewById(rootView,
                                                                        2131296797);
                                                                int textBCheckSeed = primaryState;
                                                                int textBCheckShared = textBCheckSeed & 1;
                                                                // (a|1) & ~(a&1) is a^1, and the doubled part is 2 *
                                                                // (a&1). So textBCheckStep is primaryState + 1: 18
                                                                // from 17, stored in secondaryState.
                                                                int textBCheckRest = (textBCheckSeed | 1) & ~textBCheckShared;
                                                                int textBCheckDoubled = -(-(textBCheckShared << 1));
                                                                int textBCheckStep = (textBCheckRest & textBCheckDoubled) + (textBCheckRest | textBCheckDoubled);
                                                                int textBCheckState = textBCheckStep % 128;
                                                                secondaryState = textBCheckState;
                                                                int textBCheckParity = textBCheckStep % 2;
                                                                if (textViewB != null) {
                                                                    // Adds 73 to the reduced check value rather than to
                                                                    // the raw step: 18 + 73 = 91 becomes primaryState.
                                                                    textBCheckState += 73;
                                                                    primaryState = textBCheckState % 128;
                                                                    int buttonAParity = textBCheckState % 2;
                                                                    AppCompatButton buttonA = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                            2131296857);
                                                                    int buttonASeed = primaryState;
                                                                    // (a^0x1a) + ((a&0x1a)<<1) - 1 is primaryState + 25.
                                                                    // From 91 this is 116.
                                                                    int buttonAStep = (buttonASeed ^ 0x1a) + ((buttonASeed & 0x1a) << 1) - 1;
                                                                    secondaryState = buttonAStep % 128;
                                                                    int buttonACheckParity = buttonAStep % 2;
                                                                    if (buttonA != null) {
                                                                        // buttonBXor is buttonASeed ^ 0x65 written with and,
                                                                        // or and not, and buttonBDoubled holds the doubled
                                                                        // common bits. So buttonBStep is buttonASeed + 101:
                                                                        // 192 from 91, stored as 64.
                                                                        int buttonBXor = buttonASeed & ~0x65 | ~buttonASeed & 0x65;
                                                                        int buttonBDoubled = -(-((buttonASeed & 0x65) << 1));
                                                                        int buttonBStep = (buttonBXor & buttonBDoubled) + (buttonBDoubled | buttonBXor);
                                                                        secondaryState = buttonBStep % 128;
                                                                        int buttonBParity = buttonBStep % 2;
                                                                        // buttonB, buttonF and buttonG are looked up through
                                                                        // fields of the generated R.id class rather than
                                                                        // numeric literals. The final message resolves both
                                                                        // kinds through getResourceName in the same way.
                                                                        AppCompatButton buttonB = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                R.id.one_btn);
                                                                        if (buttonB != null) {
                                                                            int buttonCSeed = primaryState;
                                                                            // The xor written with and, or and not, plus the
                                                                            // doubled common bits, makes buttonCStep
                                                                            // primaryState + 97. From 91 that is 188, stored as
                                                                            // secondaryState 60.
                                                                            int buttonCStep = (buttonCSeed & ~0x61 | ~buttonCSeed & 0x61)
                                                                                    + ((buttonCSeed & 0x61) << 1);
                                                                            secondaryState = buttonCStep % 128;
                                                                            int buttonCParity = buttonCStep % 2;
                                                                            AppCompatButton buttonC = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                    2131296897);
                                                                            int buttonCCheckSeed = secondaryState;
                                                                            int buttonCCheckXor = buttonCCheckSeed ^ 0x69;
                                                                            // (a&0x69 | a^0x69) is a|0x69, and twice that minus
                                                                            // the xor is a + 105. From 60 this is 165, giving
                                                                            // primaryState 37.
                                                                            int buttonCCheckStep = ((buttonCCheckSeed & 0x69 | buttonCCheckXor) << 1) - buttonCCheckXor;
                                                                            primaryState = buttonCCheckStep % 128;
                                                                            int buttonCCheckParity = buttonCCheckStep % 2;
                                                                            if (buttonC != null) {
                                                                                // Uses the seed read before the check, giving
                                                                                // secondaryState + 37 rather than a value based on
                                                                                // the check. From 60 it is 97, which is odd, so the
                                                                                // else lookup runs.
                                                                                int buttonDStep = (buttonCCheckSeed & 0x25) + (buttonCCheckSeed | 0x25);
                                                                                primaryState = buttonDStep % 128;
                                                                                int buttonDParity = buttonDStep % 2;
                                                                                missingId = 2131297039;
                                                                                AppCompatButton buttonD;
                                                                                if (buttonDParity == 0) {
                                                                                    buttonD = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                            2131297039);
                                                                                    int trap = 62 / 0;
                                                                                    if (buttonD == null) {
                                                                                        break missing;
                                                                                    }
                                                                                } else {
                                                                                    buttonD = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                            2131297039);
                                                                                    if (buttonD == null) {
                                                                                        break missing;
                                                                                    }
                                                                                }
                                                                                // buttonEStep is primaryState + 59. From 97 it is
                                                                                // 156, stored as secondaryState 28, an even value
                                                                                // that selects the else lookup.
                                                                                int buttonEStep = primaryState + 59;
                                                                                secondaryState = buttonEStep % 128;
                                                                                int buttonEParity = buttonEStep % 2;
                                                                                missingId = 2131297048;
                                                                                AppCompatButton buttonE;
                                                                                if (buttonEParity != 0) {
                                                                                    buttonE = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                            2131297048);
                                                                                    int trap = 38 / 0;
                                                                                } else {
                                                                                    buttonE = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                            2131297048);
                                                                                }
                                                                                // Both timing calls are made only for their side
                                                                                // effects; their return values are discarded.
                                                                                android.os.Process.getElapsedCpuTime();
                                                                                SystemClock.elapsedRealtime();
                                                                                if (buttonE != null) {
                                                                                    int buttonFSeed = primaryState;
                                                                                    int buttonFShared = buttonFSeed & 0x21;
                                                                                    // (a|0x21) & ~(a&0x21) is a^0x21, and adding twice
                                                                                    // the common bits makes buttonFStep primaryState +
                                                                                    // 33. From 97 that is 130, leaving secondaryState 2.
                                                                                    int buttonFStep = ((buttonFSeed | 0x21) & ~buttonFShared) + (buttonFShared << 1);
                                                                                    secondaryState = buttonFStep % 128;
                                                                                    int buttonFParity = buttonFStep % 2;
                                                                                    AppCompatButton buttonF = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                            R.id.three_btn);
                                                                                    int buttonFCheckSeed = secondaryState;
                                                                                    // Since -2 - ~x equals x - 1, buttonFCheckStep is
                                                                                    // secondaryState + 109. From 2 it is 111, which is
                                                                                    // odd, and becomes primaryState.
                                                                                    int buttonFCheckStep = -2 - ~(buttonFCheckSeed + 110);
                                                                                    primaryState = buttonFCheckStep % 128;
                                                                                    if (buttonFCheckStep % 2 == 0) {
                                                                                        ((Object) null).hashCode();
                                                                                        throw null;
                                                                                    }
                                                                                    if (buttonF != null) {
                                                                                        // ~-(-y) is ~y, and subtracting ~y and then 1 adds
                                                                                        // y. With y being twice the common bits, barrierStep
                                                                                        // is buttonFCheckSeed + 111: 113 from 2, which is
                                                                                        // odd.
                                                                                        int barrierStep = (buttonFCheckSeed ^ 0x6f)
                                                                                                - ~-(-((buttonFCheckSeed & 0x6f) << 1)) - 1;
                                                                                        primaryState = barrierStep % 128;
                                                                                        int barrierParity = barrierStep % 2;
                                                                                        missingId = 2131297177;
                                                                                        Barrier barrier;
                                                                                        if (barrierParity == 0) {
                                                                                            barrier = (Barrier) ViewBindings.findChildViewById(rootView,
                                                                                                    2131297177);
                                                                                            int trap = 48 / 0;
                                                                                        } else {
                                                                                            barrier = (Barrier) ViewBindings.findChildViewById(rootView,
                                                                                                    2131297177);
                                                                                        }
                                                                                        if (barrier != null) {
                                                                                            // Adds 61 to secondaryState, which the earlier steps
                                                                                            // left unchanged at 2, so primaryState becomes 63.
                                                                                            int buttonGStep = secondaryState + 61;
                                                                                            primaryState = buttonGStep % 128;
                                                                                            int buttonGParity = buttonGStep % 2;
                                                                                            AppCompatButton buttonG = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                                    R.id.two_btn);
                                                                                            int buttonGSeed = secondaryState;
                                                                                            int buttonGXor = buttonGSeed ^ 0x23;
                                                                                            // buttonGShifted is 2 * (a|0x23), and adding
                                                                                            // buttonGNegated, which is -(a^0x23), leaves a + 35.
                                                                                            // From 2 this is 37, replacing the primaryState
                                                                                            // written just above.
                                                                                            int buttonGShifted = (buttonGSeed & 0x23 | buttonGXor) << 1;
                                                                                            int buttonGNegated = -buttonGXor;
                                                                                            int buttonGCheckStep = (buttonGShifted ^ buttonGNegated) + ((buttonGShifted & buttonGNegated) << 1);
                                                                                            primaryState = buttonGCheckStep % 128;
                                                                                            if (buttonGCheckStep % 2 == 0) {
                                                                                                int trap = 39 / 0;
                                                                                                if (buttonG == null) {
                                                                                                    // Unlike most earlier lookups, buttonG's id is
                                                                                                    // stored in missingId only once the view is known to
                                                                                                    // be null.
                                                                                                    missingId = R.id.two_btn;
                                                                                                    break missing;
                                                                                                }
                                                                                            } else if (buttonG == null) {
                                                                                                missingId = R.id.two_btn;
                                                                                                break missing;
                                                                                            }
                                                                                            AppCompatButton buttonH = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                                                                    2131297258);
                                                                                            if (buttonH != null) {
                                                                                                // The cast requires the root view to be a
                                                                                                // ConstraintLayout. Any other View type throws
                                                                                                // ClassCastException here, even after every child
                                                                                                // has been found.
                                                                                                DialogBinding binding = new DialogBinding((ConstraintLayout) rootView, icon, titleText, logoImage, closeImage, buttonFirst, buttonSecond, buttonThird, buttonFourth, checkBoxFirst, checkBoxSecond, checkBoxThird, checkBoxFourth, checkBoxFifth, checkBoxSixth, contentLayout, textViewA, textViewB, buttonA, buttonB, buttonC, buttonD, buttonE, buttonF, barrier, buttonG, buttonH);
                                                                                                int doneSeed = secondaryState;
                                                                                                int doneShared = doneSeed & 0x1b;
                                                                                                // doneStep is twice (a|0x1b) minus a^0x1b, that is
                                                                                                // secondaryState + 27. From 2 it leaves primaryState
                                                                                                // 29 for the next call.
                                                                                                int doneStep = ((doneSeed ^ 0x1b | doneShared) << 1)
                                                                                                        - ((doneSeed | 0x1b) & ~doneShared);
                                                                                                primaryState = doneStep % 128;
                                                                                                int doneParity = doneStep % 2;
                                                                                                // This is the only successful exit; every path that
                                                                                                // finds a null view ends at the throw below.
                                                                                                return binding;
                                                                                            }
                                                                                            missingId = 2131297258;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.three_btn;
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                missingId = 2131296897;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.one_btn;
                                                                        }
                                                                    } else {
                                                                        missingId = 2131296857;
                                                                    }
                                                                } else {
                                                                    missingId = 2131296797;
                                                                }
                                                            } else {
                                                                missingId = 2131296796;
                                                            }
                                                        } else {
                                                            missingId = 2131296708;
                                                        }
                                                    }
                                                } else {
                                                    missingId = 2131296706;
                                                }
                                            } else {
                                                missingId = 2131296704;
                                            }
                                        } else {
                                            missingId = 2131296702;
                                        }
                                    }
                                } else {
                                    missingId = 2131296641;
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns missingId into the full package:type/entry name placed in the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The selector pair sums to 0, so dispatch runs rootViewOf directly and returns the stored
     * root. The uptime, random, thread-count and uid arguments only reach terms that cancel.
     */
    private ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int uptime = (int) android.os.Process.getStartUptimeMillis();
        int uid = android.os.Process.myUid();
        int threadCount = Thread.activeCount();
        return (ConstraintLayout) dispatch(uptime, new Random().nextInt(1910774062), threadCount, uid, 978570200, args,
                -978570200);
    }

    /**
     * The selector pair sums to 1, so dispatch runs rootLayoutOf, which dispatches again with a
     * pair summing to 0 and returns rootView. The CPU-time, uptime, uid and priority arguments do
     * not affect which path is taken.
     */
    @Override
    public final View getRoot() {
        Object[] args = {this};
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int priority = Thread.currentThread().getPriority();
        int uid = android.os.Process.myUid();
        return (View) dispatch(cpuTime, (int) SystemClock.elapsedRealtime(), uid, priority, -1907045203, args, 1907045204);
    }

    /**
     * Creates a binding for an inflated dialog view. The selector pair sums to 2, so dispatch runs
     * bind on rootView. It returns the new binding, or throws a NullPointerException naming the
     * first required child that findChildViewById did not find.
     */
    public static DialogBinding fromView(View rootView) {
        Object[] args = {rootView};
        int threadId = (int) Thread.currentThread().getId();
        int priority = Thread.currentThread().getPriority();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        return (DialogBinding) dispatch(threadId, Thread.activeCount(), totalMemory, priority, -745180777, args, 745180779);
    }
}
