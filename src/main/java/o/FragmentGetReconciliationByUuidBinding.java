/*
 * View binding for a ConstraintLayout root that holds an included card, an error dialog layout,
 * three images, a progress bar and a text view. getRootLayout, getRoot and fromView each wrap
 * their argument in a one-element array and call dispatch, which picks a private helper from the
 * sum of its first two arguments. fromView passes keys summing to 0 and reaches bindViewsFallback.
 * getRootLayout passes 1 and reads rootView. getRoot passes 2, whose helper re-enters dispatch
 * with a sum of 1. Each helper advances the two static counters, which all instances share.
 */
package o;

import app.MotionCardBinding;

import android.os.Process;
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

public final class FragmentGetReconciliationByUuidBinding
    implements ViewBinding
{

    // Counters mixed on every call to drive the opaque branches.
    private static int stateCbc = 1;
    /**
     * Paired with stateCbc: helpers mostly read one counter, add a constant and store the sum mod
     * 128 in the other. Java's remainder keeps the dividend's sign, so a negative sum leaves a
     * value in -127..127.
     */
    private static int stateEcb = 0;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    /**
     * Binding of the included card child, built by MotionCardBinding.dispatch inside
     * bindViewsFallback.
     */
    public final MotionCardBinding includedBinding;
    public final ProgressBar progressBar;
    public final TextView textView;
    public final AppCompatImageView thirdImage;
    /**
     * Set once by the constructor; getLayoutFrom is its only reader.
     */
    private final ConstraintLayout rootView;
    public final LinearLayoutCompat errorDialogLayout;

    // Selects the helper that handles args from the key pair.
    public static Object dispatch(int firstKey, int secondKey, int firstNoise, int secondNoise, int thirdNoise, int fourthNoise, Object args[])
    {
        int notFirstKey = ~firstKey;
        int notSecondKey = ~secondKey;
        // Bit by bit, firstMask + secondMask - thirdMask equals secondKey - firstKey. For example,
        // a firstKey bit of 1 and a secondKey bit of 0 give masks 0, 0 and 1, so the result is -1.
        int firstMask = ~(notSecondKey | secondNoise) | notFirstKey;
        int notSecondNoise = ~secondNoise;
        int secondMask = ~(notSecondKey | notSecondNoise | firstKey);
        int thirdMask = ~(secondNoise | notFirstKey) | notSecondKey | ~(notSecondNoise | firstKey);
        int seed = firstKey + secondKey + thirdNoise + 325770565 * firstNoise + -1284996642 * fourthNoise;
        int seedSquared = seed * seed;
        // Using the mask identity, the key and mask terms here reduce to -1991010217 * (firstKey +
        // secondKey + thirdNoise), the same leading sum that seed starts with.
        int mixed = firstKey * -1991011123 + 595473426 + secondKey * -1991009311 + firstMask * -906 + secondMask * -906 + thirdMask * 906 + thirdNoise * -1991010217
                + firstNoise * -1223611789 + fourthNoise * -291900814 + seedSquared * -1931083776;
        // The key and mask terms reduce to -287834111 * (firstKey + secondKey). That is firstKey +
        // secondKey minus 287834112 times (firstKey + secondKey + thirdNoise), which pairs with
        // the thirdNoise coefficient.
        int selector = 789042555 * firstKey - 1205338112 + -1364710777 * secondKey + firstMask * 1076876666 + 1076876666 * secondMask + -1076876666 * thirdMask
                + -287834112 * thirdNoise + -667418624 * firstNoise + -145752064 * fourthNoise + 1116340224 * seedSquared + mixed * mixed * -1558839296;
        // Selector 1 goes to getLayoutFrom, 2 to createLayout, anything else to bindViewsFallback
        // with args[0] as a View. Unlike SetScreenTimeoutBinding.dispatch, the keys come first and args
        // last.
        return selector != 1 ? selector != 2 ? bindViewsFallback(args) : createLayout(args)
                : getLayoutFrom(args);
    }

    /**
     * Selector 2 target, reached from getRoot. It puts the binding into a fresh array and
     * re-enters dispatch with keys summing to 1, so the layout it returns is rootView from
     * getLayoutFrom. The other arguments are thread priority, uid, a new Random value and process
     * start time.
     */
    private static Object createLayout(Object args[])
    {
        Object innerArgs[] = new Object[1];
        innerArgs[0] = (FragmentGetReconciliationByUuidBinding)args[0];
        int unused = 2 % 2;
        int state = stateCbc;
        // ((state | 0x49) << 1) - (state ^ 0x49) equals state + 0x49. Starting from 1 this gives
        // 146 - 72 = 74.
        int next = ((state | 0x49) << 1) - (state ^ 0x49);
        stateEcb = next % 128;
        int parity = next % 2;
        int uid = Process.myUid();
        int random = new Random().nextInt();
        ConstraintLayout layout = (ConstraintLayout)dispatch(2062739389, -2062739388, Thread.currentThread().getPriority(), uid, random, (int)Process.getStartElapsedRealtime(), innerArgs);
        int stateAfter = stateEcb;
        // xorBits plus carry is stateAfter + 0x55; the next line adds them through (x & c) + (x |
        // c), which equals x + c.
        int xorBits = stateAfter & ~0x55 | ~stateAfter & 0x55;
        int carry = (stateAfter & 0x55) << 1;
        int sum = (xorBits & carry) + (carry | xorBits);
        stateCbc = sum % 128;
        if(sum % 2 == 0)
        {
            ((Object)null).hashCode();
            throw null;
        }
        return layout;
    }

    /**
     * Stores the views as given. Only bindViewsFallback calls it, after every required lookup has
     * returned non-null.
     */
    private FragmentGetReconciliationByUuidBinding(ConstraintLayout rootView, MotionCardBinding includedBinding, LinearLayoutCompat errorDialogLayout, AppCompatImageView firstImage, ProgressBar progressBar, AppCompatImageView secondImage, 
            AppCompatImageView thirdImage, TextView textView)
    {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.errorDialogLayout = errorDialogLayout;
        this.firstImage = firstImage;
        this.progressBar = progressBar;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.textView = textView;
    }

    /**
     * Selector 1 target: returns rootView of the binding in args[0]. Both getRootLayout and
     * createLayout end here.
     */
    private static Object getLayoutFrom(Object args[])
    {
        FragmentGetReconciliationByUuidBinding binding = (FragmentGetReconciliationByUuidBinding)args[0];
        int unused = 2 % 2;
        // A plain step of 107 mod 128. For example, a stored 30 becomes 137, which is kept as 9.
        int next = stateCbc + 107;
        int wrapped = next % 128;
        stateEcb = wrapped;
        int parity = next % 2;
        ConstraintLayout layout = binding.rootView;
        int andBits = wrapped & 0x4b;
        int xorBits = (wrapped | 0x4b) & ~andBits;
        // carry is (wrapped & 0x4b) << 1. The next line computes 2 * (x | c) - (x ^ c), which is
        // xorBits + carry, so sum is wrapped + 0x4b.
        int carry = -(-(andBits << 1));
        int sum = ((xorBits | carry) << 1) - (carry ^ xorBits);
        stateCbc = sum % 128;
        int sumParity = sum % 2;
        return layout;
    }

    /**
     * Reached by fromView's key sum of 0. It checks the seven required children of view in a fixed
     * order and moves missingId to each child's id before or at its null check, so whichever
     * lookup fails, the exception names that child. Only when all seven exist does it build and
     * return the binding.
     */
    private static Object bindViewsFallback(Object args[])
    {
        View view = (View)args[0];
        int unused = 2 % 2;
        int state = stateEcb;
        // Evaluates to state + 35: the inner sum is the xor plus the doubled and, which is state +
        // 0x24, and -2 - ~z is z - 1.
        int next = -2 - ~((state ^ 0x24) + ((state & 0x24) << 1));
        stateCbc = next % 128;
        int parity = next % 2;
        // Id reported when a required child view is missing.
        int missingId = 2131296614;
        View includedView = ViewBindings.findChildViewById(view, 2131296614);
        // Each missing child leaves this block, by break or by falling out of the nested ifs, and
        // reaches the exception at the end.
        lookup:
        {
            if(includedView != null)
            {
                int stateIncluded = stateEcb;
                int andBits = stateIncluded & 9;
                int orBits = stateIncluded ^ 9 | andBits;
                // (andBits & orBits) + (orBits | andBits) equals andBits + orBits, which is
                // stateIncluded + 9.
                int sum = (andBits & orBits) + (orBits | andBits);
                stateCbc = sum % 128;
                int sumParity = sum % 2;
                Object includedArgs[] = new Object[1];
                includedArgs[0] = includedView;
                int uptime = (int)SystemClock.uptimeMillis();
                int random = new Random().nextInt();
                int startUptime = (int)Process.getStartUptimeMillis();
                // The included child is bound through MotionCardBinding's own dispatch; its
                // result is stored here without a null check.
                MotionCardBinding includedBinding = (MotionCardBinding)MotionCardBinding.dispatch(random,
                        1433692207, -1433692206, uptime, includedArgs, (int)SystemClock.uptimeMillis(), startUptime);
                // Moving missingId before the lookup makes a null error dialog layout get reported
                // under its own resource name.
                missingId = R.id.error_dialog_layout;
                LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(view,
                        R.id.error_dialog_layout);
                int stateLayout = stateEcb;
                int andLayout = stateLayout & 0x35;
                int orLayout = -(-(stateLayout ^ 0x35 | andLayout));
                int layoutSum = ((andLayout | orLayout) << 1) - (andLayout ^ orLayout);
                stateCbc = layoutSum % 128;
                int layoutParity = layoutSum % 2;
                if(errorDialogLayout != null)
                {
                    int andImage = stateLayout & 0x4f;
                    // Twice (stateLayout | 0x4f) minus (stateLayout ^ 0x4f) is stateLayout + 0x4f.
                    // It reuses stateLayout, the value read before stateCbc was rewritten.
                    int imageSum = ((stateLayout ^ 0x4f | andImage) << 1) - ((stateLayout | 0x4f) & ~andImage);
                    stateCbc = imageSum % 128;
                    AppCompatImageView firstImage;
                    if(imageSum % 2 == 0)
                    {
                        firstImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131296628);
                        int trap = 91 / 0;
                    } else
                    {
                        firstImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131296628);
                    }
                    int stateImage = stateEcb;
                    // Reduces to stateImage + 29: -~x - 1 is x, so the doubled and bits are added
                    // back onto the xor.
                    int imageNext = (stateImage ^ 0x1d) - ~-(-((stateImage & 0x1d) << 1)) - 1;
                    int imageWrapped = imageNext % 128;
                    stateCbc = imageWrapped;
                    if(imageNext % 2 == 0)
                    {
                        ((Object)null).hashCode();
                        throw null;
                    }
                    // missingId was not moved for this lookup, so a null firstImage falls to the
                    // final else branch, which sets it there.
                    if(firstImage != null)
                    {
                        int andBar = imageWrapped & 0x37;
                        // andBar - ~y - 1 equals andBar + y, giving imageWrapped + 55.
                        int barNext = andBar - ~-(-(imageWrapped ^ 0x37 | andBar)) - 1;
                        stateEcb = barNext % 128;
                        int barParity = barNext % 2;
                        missingId = 2131296909;
                        if(barParity != 0)
                        {
                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131296909);
                            ((Object)null).hashCode();
                            throw null;
                        }
                        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131296909);
                        if(progressBar != null)
                        {
                            int stateBar = stateCbc;
                            int doubled = (stateBar ^ 0x37 | stateBar & 0x37) << 1;
                            int negated = -(~stateBar & 0x37 | stateBar & ~0x37);
                            // doubled is 2 * (stateBar | 0x37) and negated is -(stateBar ^ 0x37),
                            // so barSum is stateBar + 55.
                            int barSum = (doubled & negated) + (negated | doubled);
                            stateEcb = barSum % 128;
                            int barSumParity = barSum % 2;
                            missingId = 2131296966;
                            if(barSumParity != 0)
                            {
                                AppCompatImageView secondImage = (AppCompatImageView)ViewBindings.findChildViewById(view,
                                        2131296966);
                                throw null;
                            }
                            AppCompatImageView secondImage = (AppCompatImageView)ViewBindings.findChildViewById(view,
                                    2131296966);
                            if(secondImage != null)
                            {
                                int stateSecond = stateCbc;
                                int andSecond = stateSecond & 0x71;
                                // secondNext is andSecond plus the or, that is stateSecond + 0x71.
                                int secondNext = andSecond - ~(stateSecond ^ 0x71 | andSecond) - 1;
                                stateEcb = secondNext % 128;
                                int secondParity = secondNext % 2;
                                missingId = 2131297100;
                                AppCompatImageView thirdImage = (AppCompatImageView)ViewBindings.findChildViewById(view,
                                        2131297100);
                                int stateThird = stateEcb;
                                // -2 - ~x is x - 1, so thirdNext is stateThird + 91. Starting from
                                // 0, that gives 91.
                                int thirdNext = -2 - ~(stateThird + 92);
                                stateCbc = thirdNext % 128;
                                if(thirdNext % 2 == 0)
                                {
                                    int trap = 32 / 0;
                                    if(thirdImage == null)
                                    {
                                        break lookup;
                                    }
                                } else if(thirdImage == null)
                                {
                                    // missingId already holds the third image's id, so leaving the
                                    // block reports that child.
                                    break lookup;
                                }
                                // Reduces to 2 * (stateThird | 0x11) - (stateThird ^ 0x11), that
                                // is stateThird + 17. It reads stateThird, not the value just
                                // stored in stateCbc.
                                int textNext = ((stateThird | 0x11) << 1) - ~-(stateThird ^ 0x11) - 1;
                                stateCbc = textNext % 128;
                                int textParity = textNext % 2;
                                missingId = 2131297173;
                                if(textParity == 0)
                                {
                                    TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131297173);
                                    ((Object)null).hashCode();
                                    throw null;
                                }
                                TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131297173);
                                if(textView != null)
                                {
                                    // The cast requires the root view itself to be a
                                    // ConstraintLayout; any other type raises ClassCastException
                                    // here.
                                    FragmentGetReconciliationByUuidBinding binding = new FragmentGetReconciliationByUuidBinding((ConstraintLayout)view, includedBinding,
                                            errorDialogLayout, firstImage, progressBar, secondImage, thirdImage, textView);
                                    int stateLast = stateCbc;
                                    int andLast = stateLast & 0x13;
                                    int doubledLast = (stateLast ^ 0x13 | andLast) << 1;
                                    int negatedLast = -((stateLast | 0x13) & ~andLast);
                                    // lastSum is stateLast + 19, by the same doubled-or-minus-xor
                                    // identity.
                                    int lastSum = (doubledLast & negatedLast) + (negatedLast | doubledLast);
                                    stateEcb = lastSum % 128;
                                    if(lastSum % 2 != 0)
                                    {
                                        throw null;
                                    }
                                    return binding;
                                }
                            }
                        }
                    } else
                    {
                        missingId = 2131296628;
                    }
                }
            }
        }
        // Reached whenever a required child is null. getResourceName turns the last stored id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes keys summing to 1, so dispatch returns rootView through getLayoutFrom. The thread,
     * uid, random and start-time arguments change from call to call.
     */
    public final ConstraintLayout getRootLayout()
    {
        Object args[] = new Object[1];
        args[0] = this;
        return (ConstraintLayout)dispatch(2062739389, -2062739388, Thread.currentThread().getPriority(), Process.myUid(), (new Random()).nextInt(), (int)Process.getStartElapsedRealtime(), args);
    }

    /**
     * Keys sum to 2, so this routes through createLayout, which re-dispatches to getLayoutFrom.
     * The result is the same rootView that getRootLayout returns.
     */
    @Override
    public final View getRoot()
    {
        Object args[] = new Object[1];
        args[0] = this;
        return (View)dispatch(-62453445, 62453447, (int)Runtime.getRuntime().freeMemory(), Process.myTid(), (int)Thread.currentThread().getId(), Thread.activeCount(), args);
    }

    /**
     * Keys sum to 0, so dispatch falls to bindViewsFallback. The caller gets either a complete
     * binding or a NullPointerException naming the first missing child.
     */
    public static FragmentGetReconciliationByUuidBinding fromView(View view)
    {
        Object args[] = new Object[1];
        args[0] = view;
        return (FragmentGetReconciliationByUuidBinding)dispatch(-1011071965, 1011071965, (int)Runtime.getRuntime().totalMemory(), Thread.activeCount(), (int)Process.getStartElapsedRealtime(), (int)Process.getStartUptimeMillis(), args);
    }
}
