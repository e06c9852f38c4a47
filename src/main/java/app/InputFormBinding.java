/*
 * Holds the child views of an inflated form whose root is a LinearLayout, and builds that holder
 * from a view. bind, getRoot and the private createLayout each pack one object into an args array
 * and call the static dispatch with int constants and clock, memory or random readings. dispatch
 * mixes those ints into a selector and routes to rootLayout, bindViews or createLayoutFor, and
 * each of these casts args[0]. bindViews looks up every required child in turn, binds the included
 * card through MotionCardBinding.dispatch and fails with a NullPointerException naming the first
 * missing id. The private methods also step two static counters, shared across all instances and
 * calls, whose parity decides branches.
 */
package app;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class InputFormBinding implements ViewBinding {
    /**
     * Each step adds a constant and keeps the value mod 128. rootLayout, createLayoutFor and
     * bindViews each read one of these and write the other, so the branches a call takes depend on
     * the calls made before it.
     */
    private static int stateFirst = 1;
    private static int stateSecond;
    /**
     * Filled by casting the inflated root view itself; rootLayout returns it, and it is the only
     * way the root leaves this class.
     */
    private final LinearLayout rootLayout;
    public final TextInputEditText textInput;
    public final TextInputLayout textInputLayout;
    public final RadioButton radioButton;
    /**
     * Built by MotionCardBinding.dispatch from the child under R.id.display rather than stored as
     * a plain view.
     */
    public final MotionCardBinding display;
    public final LinearLayoutCompat compatLayout;
    public final AppCompatButton button;
    /**
     * Private and non-final unlike the other children, and in the shown code it is set only by the
     * constructor.
     */
    private TextView textView;
    public final RadioGroup radioGroup;
    public final FormItemView name;
    public final TextInputLayout textInputLayoutSecond;
    public final RadioButton radioButtonSecond;
    public final ProgressBar progressBar;

    // Routes to one of the private actions below by a selector mixed from the arguments.
    public static Object dispatch(int first, int second, int third, int fourth, Object[] args, int fifth, int sixth) {
        int fifthOrThird = fifth | third;
        int notFirst = ~first;
        int notThird = ~third;
        // By De Morgan, bothSet is first & third.
        int bothSet = ~(notFirst | notThird);
        // This expands to (first & ~third) | (third & ~fifth).
        int mixed = ~(third | notFirst) | ~(notThird | fifth);
        // All products and sums here wrap on overflow because Java int arithmetic is modulo 2^32.
        int linear = fifth + first + second + 1389894630 * sixth + -1243605516 * fourth;
        int square = linear * linear;
        int hash = fifth * -88671125 - 261777699 + first * -88671149 + fifthOrThird * -12 + bothSet * 12 + mixed * 12
                + second * -88671137 + sixth * -349388198 + fourth * -147040884 + square * 182059008;
        // The selector depends on all six ints, including the clock, memory and random readings
        // that callers pass, and not on args.
        int selector = -345998475 * fifth + 1335230464 + 862422157 * first + -1543273332 * fifthOrThird
                + bothSet * 1543273332 + 1543273332 * mixed + -1889271808 * second + 1607991296 * sixth
                + -548405248 * fourth + -1553596416 * square + hash * hash * -132513792;
        // A selector of 1 goes to rootLayout, 2 goes to bindViews, and any other value goes to
        // createLayoutFor. args[0] must have the type that branch casts to, otherwise a
        // ClassCastException is thrown.
        return selector != 1 ? selector != 2 ? createLayoutFor(args) : bindViews(args) : rootLayout(args);
    }

    /**
     * Expects args[0] to be an InputFormBinding. It calls dispatch again with fresh clock
     * readings and casts the result to LinearLayout.
     */
    private static Object createLayoutFor(Object[] args) {
        InputFormBinding binding = (InputFormBinding) args[0];
        int zero = 2 % 2;
        int entryState = stateSecond;
        int entryLow = entryState & 19;
        int entryMix = -(-(entryState ^ 19 | entryLow));
        // low & mix is low and mix | low is mix, so entryNext is stateSecond + 19; from
        // stateSecond 0 it is 19, which is odd, so the else branch runs.
        int entryNext = (entryLow & entryMix) + (entryMix | entryLow);
        stateFirst = entryNext % 128;
        LinearLayout createLayout;
        if (entryNext % 2 == 0) {
            Object[] forwarded = {binding};
            int elapsedBefore = (int) SystemClock.elapsedRealtime();
            int startElapsedRealtime = (int) android.os.Process.getStartElapsedRealtime();
            int elapsedAfter = (int) SystemClock.elapsedRealtime();
            int uptimeMillis = (int) SystemClock.uptimeMillis();
            // The forwarded call reuses createLayout's constants 373123967 and -373123966, and the
            // cast needs that dispatch to come back with a LinearLayout.
            createLayout = (LinearLayout) dispatch(373123967, startElapsedRealtime, elapsedBefore, uptimeMillis, forwarded, -373123966, elapsedAfter);
            int divided = 58 / 0;
        } else {
            Object[] forwarded = {binding};
            int elapsedBefore = (int) SystemClock.elapsedRealtime();
            int startElapsedRealtime = (int) android.os.Process.getStartElapsedRealtime();
            int elapsedAfter = (int) SystemClock.elapsedRealtime();
            int uptimeMillis = (int) SystemClock.uptimeMillis();
            createLayout = (LinearLayout) dispatch(373123967, startElapsedRealtime, elapsedBefore, uptimeMillis, forwarded, -373123966, elapsedAfter);
        }
        int exitState = stateSecond;
        int exitLow = exitState & 95;
        // Twice (state | 95) minus (state ^ 95) is state + 95, so stateSecond 0 leaves stateFirst
        // 95.
        int exitNext = ((exitState ^ 95 | exitLow) << 1) - ((exitState | 95) & ~exitLow);
        stateFirst = exitNext % 128;
        int exitParity = exitNext % 2;
        return createLayout;
    }

    /**
     * Private, so in the shown code instances come only from bindViews after its child lookups
     * have passed.
     */
    private InputFormBinding(LinearLayout rootLayout, TextInputEditText textInput, TextInputLayout textInputLayout, RadioButton radioButton, MotionCardBinding display, LinearLayoutCompat compatLayout, AppCompatButton button, TextView textView, RadioGroup radioGroup, FormItemView name, TextInputLayout textInputLayoutSecond, RadioButton radioButtonSecond, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
        this.radioButton = radioButton;
        this.display = display;
        this.compatLayout = compatLayout;
        this.button = button;
        this.textView = textView;
        this.radioGroup = radioGroup;
        this.name = name;
        this.textInputLayoutSecond = textInputLayoutSecond;
        this.radioButtonSecond = radioButtonSecond;
        this.progressBar = progressBar;
    }

    /**
     * Expects args[0] to be an InputFormBinding and returns its root layout.
     */
    private static Object rootLayout(Object[] args) {
        InputFormBinding binding = (InputFormBinding) args[0];
        int zero = 2 % 2;
        int state = stateFirst;
        // The xor plus the doubled and is stateFirst + 91; from the initial stateFirst 1 it is 92,
        // so stateSecond is 92 and parity 0 returns the root layout.
        int next = (state ^ 91) + ((state & 91) << 1);
        stateSecond = next % 128;
        int parity = next % 2;
        LinearLayout linearLayout = binding.rootLayout;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return linearLayout;
    }

    /**
     * Expects args[0] to be the inflated form View. The required children are looked up one
     * after another, and the first null ends the chain at the throw below.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int entryState = stateSecond;
        int entryLow = entryState & 5;
        int entryMix = -(-(entryState ^ 5 | entryLow));
        // entryNext is stateSecond + 5; on a first call with stateSecond 0, stateFirst becomes 5.
        int entryNext = (entryLow ^ entryMix) + ((entryMix & entryLow) << 1);
        stateFirst = entryNext % 128;
        int entryParity = entryNext % 2;
        // Id of the view reported when a required child is missing.
        int missingId = R.id.text_input;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.text_input);
        if (textInputEditText != null) {
            int inputState = stateSecond;
            // inputNext is stateSecond + 57; from 0 that is 57, which is odd, so the code goes on
            // to the lookup after the parity check.
            int inputNext = (inputState & 57) + (inputState | 57);
            stateFirst = inputNext % 128;
            int inputParity = inputNext % 2;
            // missingId is set to each child's id before that child is looked up, so the error
            // names the first lookup that returned null.
            missingId = R.id.text_input_layout;
            if (inputParity == 0) {
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_input_layout);
                ((Object) null).hashCode();
                throw null;
            }
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_input_layout);
            if (textInputLayout != null) {
                int layoutNext = stateFirst + 67;
                stateSecond = layoutNext % 128;
                int layoutParity = layoutNext % 2;
                missingId = R.id.radio_button;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
                int buttonState = stateFirst;
                // -2 - ~x equals x - 1, so buttonNext is stateFirst + 61; continuing from 57 it is
                // 118, which is even, and the radio button's null check follows.
                int buttonNext = -2 - ~(buttonState + 62);
                stateSecond = buttonNext % 128;
                if (buttonNext % 2 != 0) {
                    throw null;
                }
                if (radioButton != null) {
                    int buttonAnd = buttonState & 51;
                    int buttonOr = buttonState | 51;
                    // The xor of and/or plus their doubled and is buttonState + 51, here 57 + 51 =
                    // 108.
                    int buttonSum = (buttonAnd ^ buttonOr) + ((buttonAnd & buttonOr) << 1);
                    stateSecond = buttonSum % 128;
                    int buttonParity = buttonSum % 2;
                    missingId = R.id.display;
                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.display);
                    if (findChildViewById != null) {
                        int includeState = stateSecond;
                        int includeAnd = includeState & 105;
                        // includeNext reduces to stateSecond + 105; 108 + 105 = 213 leaves
                        // stateFirst 85.
                        int includeNext = includeAnd - ~(includeState ^ 105 | includeAnd) - 1;
                        stateFirst = includeNext % 128;
                        int includeParity = includeNext % 2;
                        Object[] forwarded = {findChildViewById};
                        int uptimeMillis = (int) SystemClock.uptimeMillis();
                        int nextInt = new Random().nextInt();
                        int startUptimeMillis = (int) android.os.Process.getStartUptimeMillis();
                        // The included layout is bound from the child found under R.id.display. The
                        // result of that binding is not null-checked here.
                        MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(nextInt, 1433692207, -1433692206, uptimeMillis, forwarded, (int) SystemClock.uptimeMillis(), startUptimeMillis);
                        missingId = R.id.error_dialog_layout;
                        View errorDialogView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                        int errorState = stateFirst;
                        // errorNext reduces to errorState + 37; 85 + 37 = 122 is even, so the cast
                        // result is checked for null.
                        int errorNext = (errorState & ~37 | ~errorState & 37) - ~-(-((errorState & 37) << 1)) - 1;
                        stateSecond = errorNext % 128;
                        if (errorNext % 2 != 0) {
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) errorDialogView;
                            throw null;
                        }
                        // The error layout is only cast; a view of another type under that id
                        // throws ClassCastException.
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) errorDialogView;
                        if (linearLayoutCompat != null) {
                            missingId = R.id.button;
                            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button);
                            if (appCompatButton != null) {
                                int actionState = stateSecond;
                                int actionAnd = actionState & 15;
                                int actionOr = -(-(actionState | 15));
                                // actionNext is stateSecond + 15; 122 + 15 = 137 gives stateFirst
                                // 9 and odd parity, so the code goes on to the text view lookup
                                // after the check.
                                int actionNext = (actionAnd & actionOr) + (actionOr | actionAnd);
                                stateFirst = actionNext % 128;
                                int actionParity = actionNext % 2;
                                missingId = R.id.input_form_text_view;
                                if (actionParity == 0) {
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.input_form_text_view);
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.input_form_text_view);
                                int textBase = stateSecond + 50;
                                // ~x + 2x equals x - 1, so textMix is stateSecond + 49; 122 + 49 =
                                // 171 leaves stateFirst 43.
                                int textMix = ~textBase + (textBase << 1);
                                int textNext = textMix % 128;
                                stateFirst = textNext;
                                int textParity = textMix % 2;
                                if (textView != null) {
                                    // textCheck is textNext + 103; 43 + 103 = 146 gives
                                    // stateSecond 18, which is even.
                                    int textCheck = (textNext ^ 103) - ~-(-((textNext & 103) << 1)) - 1;
                                    stateSecond = textCheck % 128;
                                    if (textCheck % 2 != 0) {
                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_group);
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_group);
                                    int groupState = stateFirst;
                                    // groupMix is stateFirst + 27; 43 + 27 = 70, which is even and
                                    // is stored in stateSecond.
                                    int groupMix = (groupState & ~27 | ~groupState & 27) - ~((groupState & 27) << 1) - 1;
                                    int groupNext = groupMix % 128;
                                    stateSecond = groupNext;
                                    if (groupMix % 2 != 0) {
                                        throw null;
                                    }
                                    if (radioGroup != null) {
                                        // 70 + 113 = 183, so stateFirst is 55.
                                        int groupSum = (groupNext ^ 113) + ((groupNext & 113) << 1);
                                        stateFirst = groupSum % 128;
                                        int groupParity = groupSum % 2;
                                        missingId = R.id.name;
                                        FormItemView nameView = (FormItemView) ViewBindings.findChildViewById(view, R.id.name);
                                        if (nameView != null) {
                                            // 70 + 59 = 129, so stateFirst wraps to 1.
                                            int nameNext = stateSecond + 59;
                                            stateFirst = nameNext % 128;
                                            int nameParity = nameNext % 2;
                                            missingId = R.id.text_input_layout_second;
                                            TextInputLayout textInputLayoutSecond = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_input_layout_second);
                                            // 1 + 29 = 30 is even, so the second layout's null
                                            // check follows.
                                            int secondLayoutSum = stateFirst + 29;
                                            int secondLayoutNext = secondLayoutSum % 128;
                                            stateSecond = secondLayoutNext;
                                            if (secondLayoutSum % 2 != 0) {
                                                throw null;
                                            }
                                            if (textInputLayoutSecond != null) {
                                                int secondLayoutAnd = secondLayoutNext & 73;
                                                // (s & 73) + (s | 73) is s + 73, so 30 gives
                                                // stateFirst 103.
                                                int secondLayoutMix = secondLayoutAnd + (secondLayoutNext ^ 73 | secondLayoutAnd);
                                                stateFirst = secondLayoutMix % 128;
                                                int secondLayoutParity = secondLayoutMix % 2;
                                                missingId = R.id.radio_button_second;
                                                RadioButton radioButtonSecond = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_button_second);
                                                int secondButtonState = stateSecond;
                                                // Twice the or minus the xor is the sum: 30 + 101 =
                                                // 131, which leaves stateFirst 3.
                                                int secondButtonNext = ((secondButtonState | 101) << 1) - (secondButtonState ^ 101);
                                                stateFirst = secondButtonNext % 128;
                                                int secondButtonParity = secondButtonNext % 2;
                                                if (radioButtonSecond != null) {
                                                    int secondButtonAnd = secondButtonState & 15;
                                                    int secondButtonShift = (secondButtonState ^ 15 | secondButtonAnd) << 1;
                                                    int secondButtonNeg = -((secondButtonState | 15) & ~secondButtonAnd);
                                                    // secondButtonShift + secondButtonNeg is 2(s | 15) -
                                                    // (s ^ 15) = s + 15, and the last or/xor step adds
                                                    // them: 62 - 17 = 45 for s = 30.
                                                    int secondButtonSum = ((secondButtonShift | secondButtonNeg) << 1) - (secondButtonShift ^ secondButtonNeg);
                                                    stateFirst = secondButtonSum % 128;
                                                    int secondButtonCheck = secondButtonSum % 2;
                                                    missingId = R.id.progress_indicator;
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_indicator);
                                                    if (progressBar != null) {
                                                        // The root view itself is cast to LinearLayout, so a
                                                        // root of another type throws ClassCastException
                                                        // here.
                                                        InputFormBinding binding = new InputFormBinding((LinearLayout) view, textInputEditText, textInputLayout, radioButton, display, linearLayoutCompat, appCompatButton, textView, radioGroup, nameView, textInputLayoutSecond, radioButtonSecond, progressBar);
                                                        int exitState = stateFirst;
                                                        int exitAnd = exitState & 33;
                                                        // exitNext is stateFirst + 33; 45 + 33 = 78 is even,
                                                        // so on this trace from stateSecond 0 the new
                                                        // binding is returned.
                                                        int exitNext = exitAnd + (exitState ^ 33 | exitAnd);
                                                        stateSecond = exitNext % 128;
                                                        if (exitNext % 2 != 0) {
                                                            ((Object) null).hashCode();
                                                            throw null;
                                                        }
                                                        return binding;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // radio_group is the one id not assigned before its
                                        // lookup, so it is recorded here only when that lookup
                                        // fails.
                                        missingId = R.id.radio_group;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry name of the id and throws
        // Resources.NotFoundException if the id has none.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes this binding as the only element of args, in the same way createLayoutFor forwards
     * it.
     */
    private LinearLayout createLayout() {
        Object[] args = {this};
        // The two fixed constants match createLayoutFor's forwarded call; the other int slots are
        // clock readings.
        return (LinearLayout) dispatch(373123967, (int) android.os.Process.getStartElapsedRealtime(), (int) SystemClock.elapsedRealtime(), (int) SystemClock.uptimeMillis(), args, -373123966, (int) SystemClock.elapsedRealtime());
    }

    /**
     * Passes this binding as the only element of args. The random and process values are
     * narrowed to int and go only into the dispatch arguments.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        Object[] args = {this};
        // rootLayout is the branch that takes this binding and returns a View, the root
        // LinearLayout; bindViews would cast args[0] to View and fail on a binding.
        return (View) dispatch(-1335909860, new Random().nextInt(), (int) android.os.Process.getStartUptimeMillis(), new Random().nextInt(), args, 1335909860, android.os.Process.myPid());
    }

    /**
     * Passes the given view as the only element of args. Whichever branch dispatch takes must
     * accept a View in that slot.
     */
    public static InputFormBinding bind(View view) {
        Object[] args = {view};
        // Of the three branches, only bindViews takes a View and returns an InputFormBinding, so
        // this cast holds only when the selector for these arguments is 2.
        return (InputFormBinding) dispatch(-1943024362, (int) android.os.Process.getElapsedCpuTime(), (int) Runtime.getRuntime().maxMemory(), (int) Runtime.getRuntime().totalMemory(), args, 1943024364, (int) Runtime.getRuntime().freeMemory());
    }

}
