/*
 * View binding for a ConstraintLayout root holding six MaterialTextViews and one image.
 * getRootLayout, getRoot and fromView wrap their argument in a one-element array and call
 * dispatch, whose selector follows the sum of its third and sixth arguments. fromView uses 0 and
 * reaches bindViews. getRoot uses 1 and reaches rootLayoutOf, which re-dispatches with 2.
 * getRootLayout uses 2 and reaches readRootView, which returns rootView. Each helper advances two
 * static counters that all instances share.
 */
package o;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class SetScreenTimeoutBinding
    implements ViewBinding
{

    // Counters mixed on every call to drive the opaque branches.
    private static int stateCbc = 1;
    /**
     * Paired with stateCbc: helpers store a sum mod 128 here or there. Java keeps the sign of a
     * negative sum, so values lie in -127..127.
     */
    private static int stateEcb = 0;
    public final AppCompatImageView image;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    /**
     * Set once by the constructor; readRootView is its only reader.
     */
    private final ConstraintLayout rootView;
    public final MaterialTextView fourthText;
    /**
     * firstText and fifthText are stored like the other views but are not exposed as public
     * fields.
     */
    private MaterialTextView firstText;
    public final MaterialTextView sixthText;
    private MaterialTextView fifthText;

    // Selects the helper that handles args from the key pair.
    public static Object dispatch(int firstNoise, int secondNoise, int firstKey, int thirdNoise, Object args[], int secondKey, int fourthNoise)
    {
        // Bit by bit, firstMask + secondMask - thirdMask equals 2 * firstKey - secondKey. For
        // example, a firstKey bit of 1 and a secondKey bit of 0 give masks 1, 1 and 0, so the
        // result is 2.
        int firstMask = ~(secondKey | firstNoise) | firstKey;
        int secondMask = ~(~firstNoise | secondKey) | firstKey;
        int thirdMask = ~firstKey | secondKey;
        int seed = firstKey + secondKey + thirdNoise + 440753341 * fourthNoise + -634449194 * secondNoise;
        int seedSquared = seed * seed;
        // The key and mask terms of mixed reduce to 892200819 * (firstKey + secondKey), the same
        // coefficient thirdNoise gets.
        int mixed = firstKey * 892202253 + 1676176333 + secondKey * 892200102 + firstMask * -717 + secondMask * -717 + thirdMask * 717 + thirdNoise * 892200819
                + fourthNoise * -770690073 + secondNoise * 448958498 + seedSquared * 1390542848;
        // With the mask identity, the key and mask terms collapse to 181665793 * (firstKey +
        // secondKey). That is one more than the thirdNoise coefficient, which leaves firstKey +
        // secondKey plus a multiple of firstKey + secondKey + thirdNoise.
        int selector = -907101825 * firstKey + 1075183616 + -1421434046 * secondKey + firstMask * -1603099839 + -1603099839 * secondMask
                + 1603099839 * thirdMask + 181665792 * thirdNoise + 780402688 * fourthNoise + -180879360 * secondNoise + 353763328 * seedSquared
                + mixed * mixed * -1042677760;
        // Selector 1 goes to rootLayoutOf, 2 to readRootView, any other value to bindViews.
        // args must hold one element of the type that helper casts: this binding for 1 and 2, a
        // View otherwise.
        return selector != 1 ? selector != 2 ? bindViews(args) : readRootView(args)
                : rootLayoutOf(args);
    }

    /**
     * Selector 1 target, reached from getRoot. It wraps the binding in a new array and dispatches
     * again with keys -232362263 and 232362265, which sum to 2, so the layout comes from
     * readRootView.
     */
    private static Object rootLayoutOf(Object args[])
    {
        SetScreenTimeoutBinding binding = (SetScreenTimeoutBinding)args[0];
        int unused = 2 % 2;
        int state = stateCbc;
        int low = state & 0x49;
        // low + (state ^ 0x49 | low) is (state & 0x49) + (state | 0x49), that is state + 0x49.
        int next = low + (state ^ 0x49 | low);
        stateEcb = next % 128;
        if(next % 2 == 0)
        {
            Object innerArgs[] = new Object[1];
            innerArgs[0] = binding;
            int threadId = (int)Thread.currentThread().getId();
            int threadIdAgain = (int)Thread.currentThread().getId();
            int freeMemory = (int)Runtime.getRuntime().freeMemory();
            return (ConstraintLayout)dispatch(threadId, (int)SystemClock.elapsedRealtime(), -232362263, threadIdAgain, innerArgs, 232362265, freeMemory);
        }
        Object innerArgs[] = new Object[1];
        innerArgs[0] = binding;
        int threadId = (int)Thread.currentThread().getId();
        int threadIdAgain = (int)Thread.currentThread().getId();
        int freeMemory = (int)Runtime.getRuntime().freeMemory();
        ConstraintLayout layout = (ConstraintLayout)dispatch(threadId, (int)SystemClock.elapsedRealtime(), -232362263, threadIdAgain, innerArgs, 232362265, freeMemory);
        ((Object)null).hashCode();
        throw null;
    }

    /**
     * Keeps the views as passed. bindViews calls it only once all seven lookups are non-null.
     */
    private SetScreenTimeoutBinding(ConstraintLayout rootView, MaterialTextView firstText, MaterialTextView secondText, AppCompatImageView image, MaterialTextView thirdText, MaterialTextView fourthText, 
            MaterialTextView fifthText, MaterialTextView sixthText)
    {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.image = image;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    /**
     * Selector 2 target: returns rootView of the binding in args[0], advancing the counters before
     * and after the read.
     */
    private static Object readRootView(Object args[])
    {
        SetScreenTimeoutBinding binding = (SetScreenTimeoutBinding)args[0];
        int unused = 2 % 2;
        int state = stateEcb;
        // (state & 0x55) - ~(state | 0x55) - 1 is the and plus the or, so next is state + 0x55.
        int next = (state & 0x55) - ~-(-(state | 0x55)) - 1;
        int wrapped = next % 128;
        stateCbc = wrapped;
        int parity = next % 2;
        ConstraintLayout layout = binding.rootView;
        int low = wrapped & 0x5b;
        // nextAfter is wrapped + 0x5b, by the same and-plus-or identity.
        int nextAfter = low + (wrapped ^ 0x5b | low);
        stateEcb = nextAfter % 128;
        if(nextAfter % 2 != 0)
        {
            throw null;
        }
        return layout;
    }

    /**
     * Fallback target, reached by fromView's key sum of 0. It looks up seven children of view in
     * order: first text, second text, image, then the third to sixth texts. It sets missingId to
     * each id before the lookup and returns the binding only if none is null.
     */
    private static Object bindViews(Object args[])
    {
        View view = (View)args[0];
        int unused = 2 % 2;
        int state = stateEcb;
        int low = state & 0x21;
        int high = -(-(state | 0x21));
        // (low & high) + (high | low) adds low and high, giving state + 0x21.
        int sum = (low & high) + (high | low);
        stateCbc = sum % 128;
        int parity = sum % 2;
        // Id reported when a required child view is missing.
        int missingId = 2131296940;
        MaterialTextView firstText;
        if(parity == 0)
        {
            firstText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131296940);
            int trap = 66 / 0;
        } else
        {
            firstText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131296940);
        }
        int stateNow = stateCbc;
        // A plain step of 35. From 93 this gives 128, which is stored as 0.
        int step = stateNow + 35;
        stateEcb = step % 128;
        int stepParity = step % 2;
        // A null firstText skips every nested block and throws with the initial missingId.
        if(firstText != null)
        {
            int lowBits = stateNow & 0x43;
            int highBits = -(-(stateNow ^ 0x43 | lowBits));
            int total = (lowBits & highBits) + (highBits | lowBits);
            stateEcb = total % 128;
            int totalParity = total % 2;
            missingId = 2131296941;
            MaterialTextView secondText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131296941);
            int stateSecond = stateEcb;
            int andBits = stateSecond & 0x15;
            int orBits = stateSecond | 0x15;
            // ((and | or) << 1) - (or ^ and) equals and + or, which is stateSecond + 0x15.
            int combined = ((andBits | orBits) << 1) - (orBits ^ andBits);
            stateCbc = combined % 128;
            if(combined % 2 == 0)
            {
                ((Object)null).hashCode();
                throw null;
            }
            if(secondText != null)
            {
                missingId = 2131296944;
                AppCompatImageView image = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131296944);
                if(image != null)
                {
                    // A plain step: stateEcb + 1, mod 128.
                    int incremented = stateEcb + 1;
                    stateCbc = incremented % 128;
                    int incrementedParity = incremented % 2;
                    missingId = 2131296945;
                    MaterialTextView thirdText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131296945);
                    if(thirdText != null)
                    {
                        int stateThird = stateCbc;
                        int xorBits = stateThird ^ 0x5d;
                        // Equals 2 * (stateThird | 0x5d) - (stateThird ^ 0x5d), that is stateThird
                        // + 0x5d.
                        int shifted = ((stateThird & 0x5d | xorBits) << 1) - xorBits;
                        stateEcb = shifted % 128;
                        int shiftedParity = shifted % 2;
                        missingId = 2131296946;
                        MaterialTextView fourthText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131296946);
                        int stateFourth = stateCbc;
                        // (s & 0x1d) + (s | 0x1d) is stateFourth + 0x1d. It reads stateCbc, not
                        // the stateEcb written just above.
                        int added = (stateFourth & 0x1d) + (stateFourth | 0x1d);
                        stateEcb = added % 128;
                        if(added % 2 != 0)
                        {
                            throw null;
                        }
                        if(fourthText != null)
                        {
                            missingId = 2131296947;
                            MaterialTextView fifthText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131296947);
                            if(fifthText != null)
                            {
                                int stateFifth = stateEcb;
                                int xorFifth = stateFifth ^ 0x2d;
                                int doubled = (stateFifth & 0x2d | xorFifth) << 1;
                                int negated = -xorFifth;
                                // doubled is 2 * (stateFifth | 0x2d) and negated is -(stateFifth ^
                                // 0x2d). The xor-plus-doubled-and form adds them, so result is
                                // stateFifth + 0x2d.
                                int result = (doubled ^ negated) + ((doubled & negated) << 1);
                                stateCbc = result % 128;
                                int resultParity = result % 2;
                                missingId = 2131296948;
                                MaterialTextView sixthText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131296948);
                                if(sixthText != null)
                                {
                                    // The cast requires view itself to be a ConstraintLayout;
                                    // another root type raises ClassCastException.
                                    SetScreenTimeoutBinding binding = new SetScreenTimeoutBinding((ConstraintLayout)view, firstText, secondText, image, thirdText, fourthText, fifthText, sixthText);
                                    int stateLast = stateEcb;
                                    int xorLast = stateLast & ~0x5f | ~stateLast & 0x5f;
                                    int carry = -(-((stateLast & 0x5f) << 1));
                                    // finalSum is stateLast + 0x5f: the xor plus the doubled and,
                                    // added through the and-plus-or identity.
                                    int finalSum = (xorLast & carry) + (carry | xorLast);
                                    stateCbc = finalSum % 128;
                                    int finalParity = finalSum % 2;
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup ends here. The message names the resource of the id stored last, which
        // is the first child found missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keys sum to 2, so dispatch goes straight to readRootView. The other arguments are thread id,
     * elapsed realtime and free memory.
     */
    private ConstraintLayout getRootLayout()
    {
        Object args[] = new Object[1];
        args[0] = this;
        return (ConstraintLayout)dispatch((int)Thread.currentThread().getId(), (int)SystemClock.elapsedRealtime(), -232362263, (int)Thread.currentThread().getId(), args, 232362265, (int)Runtime.getRuntime().freeMemory());
    }

    /**
     * Keys sum to 1, so the root comes back through rootLayoutOf and then readRootView. The
     * remaining arguments are process, CPU and memory readings.
     */
    @Override
    public final View getRoot()
    {
        Object args[] = new Object[1];
        args[0] = this;
        return (View)dispatch((int)Runtime.getRuntime().totalMemory(), Process.myPid(), 1657322848, (int)Process.getElapsedCpuTime(), args, -1657322847, Thread.currentThread().getPriority());
    }

    /**
     * Keys sum to 0, which sends view to bindViews. The caller gets a full binding or a
     * NullPointerException naming the first absent child.
     */
    public static SetScreenTimeoutBinding fromView(View view)
    {
        Object args[] = new Object[1];
        args[0] = view;
        return (SetScreenTimeoutBinding)dispatch(Process.myUid(), (int)Runtime.getRuntime().totalMemory(), -1081602567, (int)Process.getStartUptimeMillis(), args, 1081602567, (int)Runtime.getRuntime().freeMemory());
    }
}
