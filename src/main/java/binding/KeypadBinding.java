/*
 * Binds a keypad layout: a ConstraintLayout root holding one ImageView and eleven TextViews that
 * are looked up by resource ID. Every entry point (bind, getRoot, layout and createRoot) calls
 * dispatch with an argument array, a key pair and timing or random values. dispatch computes a
 * selector that picks createRoot, bindViews or rootLayout. bindViews builds an instance from a
 * View, and rootLayout returns the stored root. The static fields flowCounter and flowState are
 * shared by every call, and each helper rewrites them as it runs.
 */
package binding;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Holds the looked-up child views as final public fields, which the private constructor sets once;
 * the root stays private and is reached through getRoot.
 */
public final class KeypadBinding implements ViewBinding {
    // Counters driving the control-flow mixing; their values only pick dead branches.
    private static int flowCounter = 1;
    /**
     * Rewritten by most helper steps with a value taken % 128, so it stays between -127 and 127;
     * later steps in bindViews read it back.
     */
    private static int flowState;
    /**
     * Returned by rootLayout; never reassigned after construction.
     */
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView firstKey;
    public final TextView secondKey;
    public final TextView thirdKey;
    public final TextView fourthKey;
    public final TextView fifthKey;
    public final TextView oneBtn;
    public final TextView sixthKey;
    public final TextView seventhKey;
    public final TextView threeBtn;
    public final TextView twoBtn;
    public final TextView lastKey;

    // Picks the handler from the key pair; the noise arguments do not change the choice.
    public static Object dispatch(Object[] args, int noiseA, int noiseB, int key, int negKey, int noiseC, int noiseD) {
        // Derives masks from key, negKey and noiseD with bitwise NOT and OR; all of the arithmetic
        // below is 32-bit int and wraps silently on overflow.
        int notNegKey = ~negKey;
        int notNoiseD = ~noiseD;
        int maskA = ~(notNegKey | key);
        int maskB = ~(notNegKey | notNoiseD) | maskA | ~(notNoiseD | key);
        int maskC = maskA | noiseD;
        int notKey = ~key;
        int maskD = ~(noiseD | (notKey | negKey)) | ~(notNegKey | notKey | notNoiseD) | ~(notNoiseD | negKey | key);
        // The sum is squared and fed, together with the masks and every argument, into two
        // wrapping linear mixes; only the final selector value is used.
        int sum = negKey + key + noiseB + -1329026341 * noiseA + -1277752516 * noiseC;
        int sumSquared = sum * sum;
        int mixed = negKey * 595972471 + 129777640 + key * 595971967 + maskB * -504 + maskC * 252 + maskD * 252
                + noiseB * 595972219 + noiseA * -1341978823 + noiseC * 731850196 + sumSquared * 1869086720;
        int selector = 1212708917 * negKey - 1912602624 + -659060787 * key + -1871769704 * maskB + maskC * 935884852
                + 935884852 * maskD + 276824064 * noiseB + 494927872 * noiseA + 1577058304 * noiseC
                + -1783103488 * sumSquared + mixed * mixed * -846725120;
        // A selector of 1 runs createRoot and 2 runs bindViews; any other value runs rootLayout,
        // so args must match what the chosen helper casts.
        return selector == 1 ? createRoot(args) : selector == 2 ? bindViews(args) : rootLayout(args);
    }

    private static Object createRoot(Object[] args) {
        // args[0] must be a KeypadBinding or the cast throws ClassCastException.
        KeypadBinding keypadBinding = (KeypadBinding) args[0];
        int i = 2 % 2;
        // With flowCounter at its initial 1, next is 116, flowState becomes 116 and 116 % 2 is 0,
        // so the call at the end is taken.
        int next = flowCounter + 115;
        flowState = next % 128;
        if (next % 2 != 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) dispatch(new Object[]{keypadBinding}, (int) Process.getElapsedCpuTime(), new Random().nextInt(1293993772), 125648923, -125648923, (int) Process.getElapsedCpuTime(), (int) Process.getStartElapsedRealtime());
            int length = 45 / 0;
            return constraintLayout;
        }
        // Re-enters dispatch with the same key pair that layout passes, plus CPU time, process
        // start time and a random bound value.
        return (ConstraintLayout) dispatch(new Object[]{keypadBinding}, (int) Process.getElapsedCpuTime(), new Random().nextInt(1293993772), 125648923, -125648923, (int) Process.getElapsedCpuTime(), (int) Process.getStartElapsedRealtime());
    }

    /**
     * Private, so instances come only from bindViews once every lookup has succeeded.
     */
    private KeypadBinding(ConstraintLayout rootView, ImageView icon, TextView firstKey, TextView secondKey, TextView thirdKey, TextView fourthKey, TextView fifthKey, TextView oneBtn, TextView sixthKey, TextView seventhKey, TextView threeBtn, TextView twoBtn, TextView lastKey) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
        this.fourthKey = fourthKey;
        this.fifthKey = fifthKey;
        this.oneBtn = oneBtn;
        this.sixthKey = sixthKey;
        this.seventhKey = seventhKey;
        this.threeBtn = threeBtn;
        this.twoBtn = twoBtn;
        this.lastKey = lastKey;
    }

    private static Object rootLayout(Object[] args) {
        KeypadBinding keypadBinding = (KeypadBinding) args[0];
        int i = 2 % 2;
        int counter = flowCounter;
        // Lines below compute counter + 0x31 with bitwise steps: for counter 1, both is 1, left is
        // 98, right is -48 and next is 50, giving parity 0.
        int both = counter & 0x31;
        int left = (counter ^ 0x31 | both) << 1;
        int right = -(~both & (counter | 0x31));
        int next = ((left | right) << 1) - (left ^ right);
        flowState = next % 128;
        int parity = next % 2;
        // The root is read before the parity test, and only the even case reaches the return.
        ConstraintLayout constraintLayout = keypadBinding.rootView;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Adds 83 to the counter read at the start, not to next, and stores the result in
        // flowState.
        counter += 83;
        flowState = counter % 128;
        int finalParity = counter % 2;
        return constraintLayout;
    }

    private static Object bindViews(Object[] args) {
        // args[0] must be the View whose descendants hold the keypad children.
        View view = (View) args[0];
        int i = 2 % 2;
        int next = flowCounter + 105;
        flowState = next % 128;
        int parity = next % 2;
        // Starts at the icon's ID, so a missing icon is the one named in the exception at the end.
        int missingId = 2131296555;
        if (parity != 0) {
            ImageView unusedIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296555);
            throw null;
        }
        // ViewBindings.findChildViewById searches the descendants of view and returns null when no
        // view has that ID; each non-null result guards the next lookup.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296555);
        if (icon != null) {
            int state = flowState;
            int both = state & 0x6f;
            // (state & m) + (state ^ m | state & m) equals state + m, so this stores flowState +
            // 0x6f in flowCounter; most later updates are the same kind of constant add.
            next = both + (state ^ 0x6f | both);
            flowCounter = next % 128;
            parity = next % 2;
            missingId = 2131296578;
            TextView firstKey = (TextView) ViewBindings.findChildViewById(view, 2131296578);
            state = flowCounter;
            int diff = state ^ 5;
            // Works out to flowCounter + 5: for state 0, diff is 5, (5 << 1) - 5 gives 5.
            next = ((state & 5 | diff) << 1) - diff;
            int low = next % 128;
            flowState = low;
            parity = next % 2;
            // A null here skips every inner block and falls to the throw, with missingId still
            // holding the second key's ID.
            if (firstKey != null) {
                both = low & 0x4f;
                int left = (low ^ 0x4f | both) << 1;
                int right = -(~both & (low | 0x4f));
                next = (left ^ right) + ((left & right) << 1);
                flowCounter = next % 128;
                parity = next % 2;
                missingId = 2131296598;
                TextView secondKey;
                if (parity == 0) {
                    secondKey = (TextView) ViewBindings.findChildViewById(view, 2131296598);
                    int length = 62 / 0;
                } else {
                    secondKey = (TextView) ViewBindings.findChildViewById(view, 2131296598);
                }
                if (secondKey != null) {
                    state = flowCounter;
                    // (state | m) * 2 - (state ^ m) equals state + m, so flowState becomes
                    // flowCounter + 0x3d reduced % 128.
                    next = ((state | 0x3d) << 1) - (~state & 0x3d | state & ~0x3d);
                    flowState = next % 128;
                    TextView thirdKey;
                    if (next % 2 != 0) {
                        // missingId is not updated before this lookup; the else branch further
                        // down sets it only when thirdKey turns out null.
                        thirdKey = (TextView) ViewBindings.findChildViewById(view, 2131296641);
                        int length = 36 / 0;
                    } else {
                        thirdKey = (TextView) ViewBindings.findChildViewById(view, 2131296641);
                    }
                    state = flowCounter;
                    both = state & 0x5d;
                    int combined = state ^ 0x5d | both;
                    next = (both & combined) + (both | combined);
                    flowState = next % 128;
                    parity = next % 2;
                    if (thirdKey != null) {
                        // Reuses the state read from flowCounter above, so this is flowCounter +
                        // 0x25, not a value built on the update just made.
                        both = state & 0x25;
                        next = both + (state ^ 0x25 | both);
                        flowState = next % 128;
                        parity = next % 2;
                        missingId = 2131296648;
                        if (parity != 0) {
                            TextView unusedKey = (TextView) ViewBindings.findChildViewById(view, 2131296648);
                            throw null;
                        }
                        TextView fourthKey = (TextView) ViewBindings.findChildViewById(view, 2131296648);
                        if (fourthKey != null) {
                            state = flowState;
                            both = state & 0x59;
                            // The double negation leaves the value unchanged; next is again
                            // flowState + 0x59.
                            combined = -(-(state ^ 0x59 | both));
                            next = (both & combined) + (combined | both);
                            flowCounter = next % 128;
                            if (next % 2 == 0) {
                                TextView unusedKey = (TextView) ViewBindings.findChildViewById(view, 2131296857);
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // As with thirdKey, the ID for this lookup is recorded only in the
                            // else branch taken when fifthKey is null.
                            TextView fifthKey = (TextView) ViewBindings.findChildViewById(view, 2131296857);
                            if (fifthKey != null) {
                                state = flowCounter;
                                next = (state & 0x63) + (state | 0x63);
                                flowState = next % 128;
                                parity = next % 2;
                                // The generated R.id constant and the numeric literals are used
                                // the same way; the lookup only needs the int ID.
                                missingId = R.id.one_btn;
                                TextView oneBtn = (TextView) ViewBindings.findChildViewById(view, R.id.one_btn);
                                if (oneBtn != null) {
                                    state = flowState;
                                    both = state & 0x6f;
                                    combined = state | 0x6f;
                                    next = (both ^ combined) + ((combined & both) << 1);
                                    flowCounter = next % 128;
                                    parity = next % 2;
                                    missingId = 2131296988;
                                    // The lookup runs before the counter update, but the null
                                    // check comes after it, so the counters change whether or not
                                    // the view exists.
                                    TextView sixthKey = (TextView) ViewBindings.findChildViewById(view, 2131296988);
                                    state = flowCounter;
                                    both = state & 0x2f;
                                    next = both + (state ^ 0x2f | both);
                                    flowState = next % 128;
                                    parity = next % 2;
                                    if (sixthKey != null) {
                                        // state still holds the flowCounter value read two lines
                                        // above, so flowState becomes that value + 117 reduced %
                                        // 128.
                                        state += 117;
                                        flowState = state % 128;
                                        parity = state % 2;
                                        missingId = 2131297048;
                                        TextView seventhKey = (TextView) ViewBindings.findChildViewById(view, 2131297048);
                                        if (seventhKey != null) {
                                            // Builds on flowCounter rather than on the flowState
                                            // just written.
                                            next = flowCounter + 91;
                                            flowState = next % 128;
                                            parity = next % 2;
                                            missingId = R.id.three_btn;
                                            if (parity != 0) {
                                                TextView unusedKey = (TextView) ViewBindings.findChildViewById(view, R.id.three_btn);
                                                ((Object) null).hashCode();
                                                throw null;
                                            }
                                            TextView threeBtn = (TextView) ViewBindings.findChildViewById(view, R.id.three_btn);
                                            if (threeBtn != null) {
                                                missingId = R.id.two_btn;
                                                TextView twoBtn = (TextView) ViewBindings.findChildViewById(view, R.id.two_btn);
                                                state = flowCounter;
                                                both = state & 0x29;
                                                next = both + (state ^ 0x29 | both);
                                                flowState = next % 128;
                                                parity = next % 2;
                                                if (twoBtn != null) {
                                                    // ~state + (state << 1) equals state - 1, so with
                                                    // the 68 added here next is flowCounter + 67; for
                                                    // flowCounter 0, next is 67 and parity is 1.
                                                    state += 68;
                                                    next = ~state + (state << 1);
                                                    flowState = next % 128;
                                                    parity = next % 2;
                                                    missingId = 2131297258;
                                                    if (parity != 0) {
                                                        TextView unusedKey = (TextView) ViewBindings.findChildViewById(view, 2131297258);
                                                        ((Object) null).hashCode();
                                                        throw null;
                                                    }
                                                    TextView lastKey = (TextView) ViewBindings.findChildViewById(view, 2131297258);
                                                    if (lastKey != null) {
                                                        // The root passed to bind must itself be a
                                                        // ConstraintLayout or this cast throws
                                                        // ClassCastException.
                                                        KeypadBinding keypadBinding = new KeypadBinding((ConstraintLayout) view, icon, firstKey, secondKey, thirdKey, fourthKey, fifthKey, oneBtn, sixthKey, seventhKey, threeBtn, twoBtn, lastKey);
                                                        state = flowState;
                                                        both = state & 0x73;
                                                        int rest = (state | 0x73) & ~both;
                                                        int doubled = both << 1;
                                                        // Adds rest and doubled with the carry propagated by
                                                        // the AND-shift term, which gives state + 0x73.
                                                        next = (rest ^ doubled) + ((rest & doubled) << 1);
                                                        flowCounter = next % 128;
                                                        parity = next % 2;
                                                        return keypadBinding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                missingId = 2131296857;
                            }
                        }
                    } else {
                        missingId = 2131296641;
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the recorded ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private ConstraintLayout layout() {
        // Passes itself as args[0] with the same key pair as createRoot; the result is cast to
        // ConstraintLayout.
        return (ConstraintLayout) dispatch(new Object[]{this}, (int) Process.getElapsedCpuTime(), new Random().nextInt(1293993772), 125648923, -125648923, (int) Process.getElapsedCpuTime(), (int) Process.getStartElapsedRealtime());
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Mixes the key pair with thread and process identifiers; the result must be a View for
        // the cast to succeed.
        return (View) dispatch(new Object[]{this}, Process.myTid(), Thread.currentThread().getPriority(), 1336823138, -1336823137, Process.myPid(), (int) Thread.currentThread().getId());
    }

    public static KeypadBinding bind(View view) {
        // Wraps the given view in an array so that dispatch can hand it to the selected helper,
        // and casts the result to KeypadBinding.
        return (KeypadBinding) dispatch(new Object[]{view}, (int) Process.getStartUptimeMillis(), new Random().nextInt(864973387), 1377560741, -1377560739, (int) Runtime.getRuntime().totalMemory(), (int) SystemClock.elapsedRealtime());
    }
}
