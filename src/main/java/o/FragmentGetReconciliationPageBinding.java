/*
 * Builds a view binding for a ConstraintLayout root with five required children: an included card
 * wrapped as MotionCardBinding, an error dialog LinearLayoutCompat, a ProgressBar, a RecyclerView
 * and a MaterialTextView. bind, getRoot and the private getRootLayout each put their input into an
 * Object array and call dispatch with a fixed key pair and runtime values. dispatch turns these
 * into a selector that runs bindViews, getRootField or createRootLayout. createRootLayout in turn
 * calls dispatch again with getRootLayout's keys. The workers step the shared static flowState and
 * flowCounter, adding constants and keeping remainders modulo 128.
 */
package o;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class FragmentGetReconciliationPageBinding implements ViewBinding {
    private static int flowState = 1;
    /**
     * Not initialised, so it starts at 0; bindViews adds 0x15 to it on its first call.
     */
    private static int flowCounter;
    private final ConstraintLayout rootView;
    private MotionCardBinding includedContent;
    private LinearLayoutCompat errorDialogLayout;
    /**
     * progressBar is the only child exposed publicly. The other children are kept in private
     * fields.
     */
    public final ProgressBar progressBar;
    private RecyclerView recyclerView;
    private MaterialTextView textView;

    // Picks the implementation from an opaque arithmetic key built from the arguments.
    public static Object dispatch(int firstKey, int firstNoise, Object[] args, int secondNoise, int secondKey,
            int thirdNoise, int fourthNoise) {
        int notFirstKey = ~firstKey;
        int notFirstNoise = ~firstNoise;
        int lowMask = secondKey | notFirstKey | notFirstNoise;
        int midMask = ~(notFirstKey | firstNoise) | ~(notFirstNoise | secondKey);
        int highMask = ~(firstNoise | secondKey) | ~(notFirstKey | ~secondKey | notFirstNoise);
        // sum mixes both keys with the three noise arguments. Its square and the square of partial
        // enter the selector with wrapping int arithmetic.
        int sum = secondKey + firstKey + fourthNoise + -160716491 * thirdNoise + 1883135422 * secondNoise;
        int sumSquared = sum * sum;
        int partial = secondKey * 1975847376 + 750996803 + firstKey * 1975845642 + lowMask * -867 + midMask * 867
                + highMask * 867 + fourthNoise * 1975846509 + thirdNoise * -526956143 + secondNoise * 972447206
                + sumSquared * -1341325312;
        int selector = -1835184368 * secondKey - 666828800 + -962678542 * firstKey + -1711230735 * lowMask
                + midMask * 1711230735 + 1711230735 * highMask + 748552192 * fourthNoise + -1967783936 * thirdNoise
                + -2092695552 * secondNoise + -870252544 * sumSquared + partial * partial * 1929838592;
        // Selector 1 runs bindViews (args[0] a View), 2 runs getRootField, and any other value
        // runs createRootLayout; the last two expect args[0] to be this binding.
        return selector != 1 ? selector != 2 ? createRootLayout(args) : getRootField(args) : bindViews(args);
    }

    /**
     * Returns the root by calling dispatch again with the same key pair and argument kinds as
     * getRootLayout, so both yield the same ConstraintLayout.
     */
    private static Object createRootLayout(Object[] args) {
        Object[] forwarded = {(FragmentGetReconciliationPageBinding) args[0]};
        int zero = 2 % 2;
        int state = flowState;
        int toggled = state & ~0x71 | ~state & 0x71;
        int doubled = -(-((state & 0x71) << 1));
        // toggled is the xor and doubled the carry, so next is flowState + 0x71. From flowState 1
        // that gives 114, stored in flowCounter.
        int next = ((toggled | doubled) << 1) - (doubled ^ toggled);
        flowCounter = next % 128;
        int parity = next % 2;
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int priority = Thread.currentThread().getPriority();
        ConstraintLayout layout = (ConstraintLayout) dispatch(-1052001580, startElapsed, forwarded,
                (int) SystemClock.uptimeMillis(), 1052001582, priority, totalMemory);
        int current = flowState;
        int xored = current ^ 0x29;
        int carry = (current & 0x29) << 1;
        // Twice the or minus the xor equals flowState + 0x29.
        int result = ((xored | carry) << 1) - (carry ^ xored);
        flowCounter = result % 128;
        int resultParity = result % 2;
        return layout;
    }

    private FragmentGetReconciliationPageBinding(ConstraintLayout rootView, MotionCardBinding includedContent,
            LinearLayoutCompat errorDialogLayout, ProgressBar progressBar, RecyclerView recyclerView,
            MaterialTextView textView) {
        this.rootView = rootView;
        this.includedContent = includedContent;
        this.errorDialogLayout = errorDialogLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    /**
     * Reads the stored root field directly. args[0] must be a
     * FragmentGetReconciliationPageBinding.
     */
    private static Object getRootField(Object[] args) {
        FragmentGetReconciliationPageBinding binding = (FragmentGetReconciliationPageBinding) args[0];
        int zero = 2 % 2;
        int counter = flowCounter;
        int masked = counter & 0x5b;
        int remaining = (counter | 0x5b) & ~masked;
        int carry = masked << 1;
        // remaining (xor) plus carry (shifted and) gives flowCounter + 0x5b. From the initial 0,
        // next is 91, so flowState is 91 and parity is 1.
        int next = (remaining & carry) + (remaining | carry);
        int state = next % 128;
        flowState = state;
        int parity = next % 2;
        ConstraintLayout rootView = binding.rootView;
        if (parity == 0) {
            int crash = 74 / 0;
        }
        int shifted = (state | 0x7d) << 1;
        int negated = -(state ^ 0x7d);
        // shifted plus negated is twice the or minus the xor, so result is state + 0x7d. From 91
        // that is 216, and 216 % 128 = 88.
        int result = (shifted & negated) + (shifted | negated);
        flowCounter = result % 128;
        int resultParity = result % 2;
        return rootView;
    }

    /**
     * args[0] must be the ConstraintLayout root. Children are looked up in a fixed order (content,
     * error dialog, progress bar, list, text), and each later lookup runs only if the earlier
     * child was found.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int counter = flowCounter;
        int masked = counter & 0x15;
        // masked - ~(or) - 1 equals and + or, which is flowCounter + 0x15. From 0 this gives 21,
        // so parity is odd and the normal lookup below runs.
        int next = masked - ~(counter ^ 0x15 | masked) - 1;
        flowState = next % 128;
        int parity = next % 2;
        // missingId always holds the id of the child being looked up. It is reassigned just before
        // each lookup, so the exception after the block names the first child that is absent.
        int missingId = 2131296614;
        if (parity == 0) {
            ViewBindings.findChildViewById(view, 2131296614);
            throw null;
        }
        View contentView = ViewBindings.findChildViewById(view, 2131296614);
        // Every failed null check breaks out of this labelled block to the shared exception at its
        // end. Only a fully bound result returns from inside it.
        missing: {
            if (contentView != null) {
                int state = flowState;
                int stateMasked = state & 0x25;
                // Both negations cancel, so step = stateMasked - ~(or) - 1, which is flowState +
                // 0x25.
                int step = stateMasked - ~-(-(state ^ 0x25 | stateMasked)) - 1;
                flowCounter = step % 128;
                int stepParity = step % 2;
                Object[] contentArgs = {contentView};
                int uptime = (int) SystemClock.uptimeMillis();
                int nextInt = new Random().nextInt();
                int startUptime = (int) android.os.Process.getStartUptimeMillis();
                // The included card is wrapped through MotionCardBinding.dispatch with a fixed key
                // pair and clock and random values. The result is cast to MotionCardBinding.
                MotionCardBinding includedContent = (MotionCardBinding) MotionCardBinding.dispatch(
                        nextInt, 1433692207, -1433692206, uptime, contentArgs, (int) SystemClock.uptimeMillis(),
                        startUptime);
                missingId = R.id.error_dialog_layout;
                View errorView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                int afterContent = flowState;
                // Twice the or minus the xor equals flowState + 0x1f.
                int errorStep = ((afterContent | 0x1f) << 1) - (afterContent ^ 0x1f);
                flowCounter = errorStep % 128;
                if (errorStep % 2 != 0) {
                    LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) errorView;
                    throw null;
                }
                // The cast comes before the null test, so a view of another type fails with
                // ClassCastException rather than a missing-view exception.
                LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) errorView;
                if (errorDialogLayout != null) {
                    missingId = 2131296908;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131296908);
                    int afterError = flowCounter;
                    // xor plus shifted and gives afterError + 0x7d.
                    int progressStep = (afterError ^ 0x7d) + ((afterError & 0x7d) << 1);
                    flowState = progressStep % 128;
                    if (progressStep % 2 == 0) {
                        throw null;
                    }
                    if (progressBar != null) {
                        int progressMasked = afterError & 0x27;
                        // The or doubled minus the xor gives afterError + 0x27. For example, 10 +
                        // 39 = 49.
                        int listStep = ((afterError ^ 0x27 | progressMasked) << 1)
                                - ((afterError | 0x27) & ~progressMasked);
                        flowState = listStep % 128;
                        int listParity = listStep % 2;
                        missingId = 2131296942;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296942);
                        int afterList = flowCounter;
                        int listMasked = afterList & 0x2d;
                        int listOr = afterList | 0x2d;
                        // and + or equals flowCounter + 0x2d.
                        int textStep = (listMasked & listOr) + (listMasked | listOr);
                        flowState = textStep % 128;
                        if (textStep % 2 == 0) {
                            throw null;
                        }
                        if (recyclerView != null) {
                            int textXor = afterList ^ 0x19;
                            int textShift = (afterList & 0x19 | textXor) << 1;
                            int textNegated = -textXor;
                            // Twice the or plus the negated xor equals afterList + 0x19. Its
                            // parity picks which of the two lookups of the text view runs.
                            int finalStep = (textShift & textNegated) + (textNegated | textShift);
                            flowState = finalStep % 128;
                            int finalParity = finalStep % 2;
                            missingId = 2131296947;
                            MaterialTextView textView;
                            if (finalParity == 0) {
                                textView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296947);
                                int crash = 34 / 0;
                                if (textView == null) {
                                    break missing;
                                }
                            } else {
                                textView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296947);
                                if (textView == null) {
                                    break missing;
                                }
                            }
                            // Built only after all five children exist. The root cast to
                            // ConstraintLayout fails for any other root type.
                            FragmentGetReconciliationPageBinding binding = new FragmentGetReconciliationPageBinding((ConstraintLayout) view, includedContent,
                                    errorDialogLayout, progressBar, recyclerView, textView);
                            int last = flowState;
                            int lastXor = last ^ 0x6f;
                            int lastCarry = -(-((last & 0x6f) << 1));
                            // xor plus the carry added through a further xor-and step gives
                            // flowState + 0x6f.
                            int result = (lastXor ^ lastCarry) + ((lastCarry & lastXor) << 1);
                            flowCounter = result % 128;
                            if (result % 2 != 0) {
                                int trap = 2 / 0;
                            }
                            return binding;
                        }
                    }
                }
            }
        }
        // Reached through break missing or when an earlier child is null. The message carries the
        // resource name of missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Key pair -1052001580 / 1052001582, the same one createRootLayout uses. The result is cast to
     * ConstraintLayout.
     */
    private ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int priority = Thread.currentThread().getPriority();
        return (ConstraintLayout) dispatch(-1052001580, startElapsed, args, (int) SystemClock.uptimeMillis(),
                1052001582, priority, totalMemory);
    }

    /**
     * Fulfils ViewBinding.getRoot. Its random and start-time arguments vary between calls while
     * the key pair stays fixed, and the result is cast to View.
     */
    @Override
    public final View getRoot() {
        Object[] args = {this};
        int nextInt = new Random().nextInt(1351602932);
        int randomNoise = new Random().nextInt();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        return (View) dispatch(-1319977331, nextInt, args, (int) Runtime.getRuntime().totalMemory(), 1319977331,
                startUptime, randomNoise);
    }

    /**
     * The result is cast to FragmentGetReconciliationPageBinding, and only bindViews returns one.
     * A missing child ends in the NullPointerException naming its resource.
     */
    public static FragmentGetReconciliationPageBinding bind(View view) {
        Object[] args = {view};
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int uptime = (int) SystemClock.uptimeMillis();
        int cpuTimeAgain = (int) android.os.Process.getElapsedCpuTime();
        return (FragmentGetReconciliationPageBinding) dispatch(1318273167, cpuTime, args, android.os.Process.myUid(), -1318273166,
                cpuTimeAgain, uptime);
    }
}
