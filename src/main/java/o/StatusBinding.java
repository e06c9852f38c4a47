/*
 * Binds a status screen layout. bind looks up five required child views of a ConstraintLayout by
 * ID and wraps them together with that root, while getRoot and getRootLayout hand the root back.
 * All three entry points go through dispatch. Each puts its operand in a one-element Object array
 * and passes a fixed pair of constants along with runtime readings such as uptime, CPU time and
 * thread counts. dispatch reduces these integers to a selector that picks one of three handlers,
 * and each handler also rewrites the two static counters, which are shared by every instance and
 * every call.
 */
package o;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class StatusBinding implements ViewBinding {
    // Counters driving the parity checks guarding the branches below
    private static int primaryCounter = 1;
    /**
     * Each handler stores a value reduced modulo 128 here or in primaryCounter, so the two
     * counters are written in turn by successive steps.
     */
    private static int secondaryCounter;
    /**
     * The only child view callers can reach directly; the other children are held privately.
     */
    public final AppCompatButton actionButton;
    private AppCompatImageView iconView;
    private AppCompatTextView subtitleView;
    private final ConstraintLayout rootLayout;
    private AppCompatTextView titleView;
    private AppCompatTextView detailView;

    // Picks the operation from a value computed from the integer arguments; args carries the operand
    public static Object dispatch(int first, int second, int third, Object[] args, int fourth, int fifth, int sixth) {
        int notSixth = ~sixth;
        int notFourth = ~fourth;
        int notFirst = ~first;
        int termA = ~(notFourth | notFirst) | notSixth;
        int neither = ~(fourth | sixth);
        int termB = first | neither;
        int termC = ~(first | sixth) | (~(notSixth | notFourth | notFirst) | neither | ~(fourth | first));
        // All of this arithmetic wraps in 32-bit int, so the runtime readings passed in second,
        // third and fifth feed sum and hash through overflow.
        int sum = fourth + sixth + second + 1272450877 * fifth + -51365948 * third;
        int sumSquared = sum * sum;
        int hash = fourth * 1187242746 + 1002376400 + sixth * 1187242392 + termA * -354 + termB * 177 + termC * 177 + second * 1187242569
                + fifth * -1484311963 + third * 1141305060 + sumSquared * 516358144;
        int selector = -261444822 * fourth + 922746880 + -1437248296 * sixth + -1175803474 * termA + termB * 587901737 + 587901737 * termC
                + -849346560 * second + -1881145344 * fifth + -578813952 * third + -124846080 * sumSquared + hash * hash * -861863936;
        // A selector of 1 runs bindImpl and 2 runs rootLayoutOf. Any other value runs
        // dispatchRootLayout, which passes the same operand back into dispatch.
        return selector != 1 ? selector != 2 ? dispatchRootLayout(args) : rootLayoutOf(args) : bindImpl(args);
    }

    private static Object dispatchRootLayout(Object[] args) {
        Object[] forwarded = {(StatusBinding) args[0]};
        int zero = 2 % 2;
        int counter = primaryCounter;
        // (c & 0x49) + (c | 0x49) equals c + 73, so the initial primaryCounter of 1 gives 74,
        // stored as 74 % 128 = 74.
        int next = (counter & 0x49) + (counter | 0x49);
        secondaryCounter = next % 128;
        int parity = next % 2;
        int priority = Thread.currentThread().getPriority();
        int random = new Random().nextInt();
        int uptime = (int) SystemClock.uptimeMillis();
        // Re-enters dispatch with the same constant pair getRootLayout uses, and treats whatever
        // comes back as the layout.
        ConstraintLayout layout = (ConstraintLayout) dispatch(priority, random,
                (int) Runtime.getRuntime().freeMemory(), forwarded, -1000759104, uptime, 1000759106);
        int current = primaryCounter;
        int shared = current & 0x2f;
        // Since ~x is -x - 1, this reduces to (c & 0x2f) + (c | 0x2f), which is c + 47.
        int following = shared - ~(current ^ 0x2f | shared) - 1;
        secondaryCounter = following % 128;
        if (following % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return layout;
    }

    /**
     * Only bindImpl creates instances, and only after every child lookup has returned non-null.
     */
    private StatusBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView3) {
        this.rootLayout = constraintLayout;
        this.titleView = appCompatTextView;
        this.actionButton = appCompatButton;
        this.subtitleView = appCompatTextView2;
        this.iconView = appCompatImageView;
        this.detailView = appCompatTextView3;
    }

    private static Object rootLayoutOf(Object[] args) {
        StatusBinding binding = (StatusBinding) args[0];
        int zero = 2 % 2;
        int counter = primaryCounter;
        int shared = counter & 0x15;
        int combined = counter ^ 0x15 | shared;
        // 2(a | b) - (a ^ b) equals (a | b) + (a & b), so next is counter + 21. For example, 1
        // becomes 22.
        int next = ((shared | combined) << 1) - (combined ^ shared);
        int wrapped = next % 128;
        secondaryCounter = wrapped;
        int parity = next % 2;
        ConstraintLayout layout = binding.rootLayout;
        // This simplifies to wrapped + 29, so a wrapped value of 22 gives 51, and 51 % 128 is
        // stored.
        int following = -2 - ~((wrapped ^ 0x1e) + ((wrapped & 0x1e) << 1));
        primaryCounter = following % 128;
        if (following % 2 == 0) {
            int trap = 65 / 0;
        }
        return layout;
    }

    private static Object bindImpl(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int counter = secondaryCounter;
        int shared = counter & 0x79;
        int exclusive = (counter | 0x79) & ~shared;
        int carry = -(-(shared << 1));
        // (a & b) + (a | b) is a + b, so next is counter + 121. Starting from a secondaryCounter
        // of 0, that gives 121.
        int next = (exclusive & carry) + (exclusive | carry);
        primaryCounter = next % 128;
        int parity = next % 2;
        // i always holds the ID of the view about to be looked up, so the exception at the end
        // names the first required view that came back null.
        int i = R.id.title_view;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_view);
        // Continuing the trace, 121 + 115 = 236, and 236 % 128 stores 108.
        int check = primaryCounter + 115;
        secondaryCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        if (appCompatTextView != null) {
            i = R.id.action_button;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.action_button);
            if (appCompatButton != null) {
                int current = primaryCounter;
                int xored = current ^ 0x37;
                int doubled = -(-((current & 0x37) << 1));
                int step = (xored & doubled) + (doubled | xored);
                secondaryCounter = step % 128;
                int stepParity = step % 2;
                i = R.id.subtitle_view;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.subtitle_view);
                int latest = primaryCounter;
                int latestShared = latest & 0xd;
                int latestExclusive = (latest | 0xd) & ~latestShared;
                int latestCarry = latestShared << 1;
                int latestStep = (latestExclusive & latestCarry) + (latestExclusive | latestCarry);
                secondaryCounter = latestStep % 128;
                if (latestStep % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                if (appCompatTextView2 != null) {
                    i = R.id.icon_view;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_view);
                    if (appCompatImageView != null) {
                        int before = secondaryCounter;
                        int beforeShared = before & 0x2f;
                        int after = beforeShared - ~-(-(before ^ 0x2f | beforeShared)) - 1;
                        primaryCounter = after % 128;
                        int afterParity = after % 2;
                        i = R.id.detail_view;
                        AppCompatTextView appCompatTextView3;
                        if (afterParity == 0) {
                            appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.detail_view);
                            int trap = 62 / 0;
                        } else {
                            appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.detail_view);
                        }
                        if (appCompatTextView3 != null) {
                            // The bound view itself becomes the root, so bind needs a
                            // ConstraintLayout; any other view type fails the cast with
                            // ClassCastException.
                            StatusBinding binding = new StatusBinding((ConstraintLayout) view, appCompatTextView, appCompatButton, appCompatTextView2, appCompatImageView, appCompatTextView3);
                            int last = secondaryCounter;
                            int result = (last ^ 0x65) + ((last & 0x65) << 1);
                            primaryCounter = result % 128;
                            int resultParity = result % 2;
                            return binding;
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returns null. getResourceName turns the ID left in
        // i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    private ConstraintLayout getRootLayout() {
        // Wraps this binding as the single operand that rootLayoutOf reads from args[0].
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int random = new Random().nextInt();
        int uptime = (int) SystemClock.uptimeMillis();
        return (ConstraintLayout) dispatch(priority, random, (int) Runtime.getRuntime().freeMemory(), args,
                -1000759104, uptime, 1000759106);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int activeCount = Thread.activeCount();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int elapsed = (int) SystemClock.elapsedRealtime();
        // Passes its own constant pair, different from getRootLayout's, and returns the dispatch
        // result as the root View.
        return (View) dispatch(activeCount, cpuTime, Thread.currentThread().getPriority(), args, 207107336, elapsed, -207107336);
    }

    public static StatusBinding bind(View view) {
        Object[] args = {view};
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        // The view goes in as the operand for bindImpl. The remaining integers besides the two
        // constants come from the runtime and change from call to call.
        return (StatusBinding) dispatch(cpuTime, totalMemory, Thread.activeCount(), args, 199061013, uptime, -199061012);
    }
}
