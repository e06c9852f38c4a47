package o;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class ProgressMessageBinding implements ViewBinding {
    // Counters driving the parity checks guarding the branches below
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    public final LinearLayoutCompat dialogLayout;
    public final TextView messageView;
    public final MotionCardBinding display;
    public final ProgressBar progressBar;
    private final LinearLayout rootLayout;

    // Picks the operation from a value computed from the integer arguments; args carries the operand
    public static Object dispatch(int first, int second, int third, int fourth, int fifth, int sixth, Object[] args) {
        int notThird = ~third;
        int notFifth = ~fifth;
        int maskA = ~(notFifth | third);
        int maskB = ~(notThird | fifth);
        int termA = ~(~first | notThird) | maskA | maskB;
        int termB = ~(notFifth | notThird | first);
        int termC = ~(first | notThird) | (maskA | maskB);
        // These int sums and products wrap on overflow, so the selector depends on the low 32 bits
        // of every argument; changing any constant here or at a call site can change which branch
        // runs.
        int sum = fifth + third + second + 2052055731 * sixth + 1687666023 * fourth;
        int sumSquared = sum * sum;
        int hash = fifth * 1533266457 + 1248777597 + third * 1533266457 + termA * -800 + termB * -1200 + termC * 400
                + second * 1533266057 + sixth * 706030027 + fourth * 1023530015 + sumSquared * -2088042496;
        int selector = fifth * -1966771951 + 1000013824 + -1966771951 * third + -617538080 * termA + -926307120 * termB
                + 308769040 * termC + 2019426304 * second + 632946688 * sixth + -741212160 * fourth + 2121465856 * sumSquared
                + hash * hash * 1434255360;
        // A selector of 1 binds a view, 2 returns the stored root layout, and any other value
        // takes the dispatchRootLayout path.
        return selector != 1 ? selector != 2 ? dispatchRootLayout(args) : rootLayoutOf(args) : bindImpl(args);
    }

    private static Object dispatchRootLayout(Object[] args) {
        ProgressMessageBinding binding = (ProgressMessageBinding) args[0];
        int zero = 2 % 2;
        int counter = primaryCounter;
        // Xor plus the shifted carry is plain addition, so next = counter + 0x4d; from the initial
        // 1 it is 78, even, and this path returns.
        int next = (counter ^ 0x4d) + ((counter & 0x4d) << 1);
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            Object[] forwarded = {binding};
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int uptime = (int) SystemClock.uptimeMillis();
            int pid = android.os.Process.myPid();
            return (LinearLayout) dispatch(maxMemory, uptime, -2074116757, new Random().nextInt(), 2074116759, pid, forwarded);
        }
        Object[] forwarded = {binding};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        int pid = android.os.Process.myPid();
        LinearLayout layout = (LinearLayout) dispatch(maxMemory, uptime, -2074116757, new Random().nextInt(), 2074116759, pid,
                forwarded);
        // Reached only when next is odd.
        throw null;
    }

    private ProgressMessageBinding(LinearLayout linearLayout, MotionCardBinding displayBinding, LinearLayoutCompat linearLayoutCompat, ProgressBar progressBar, TextView textView) {
        this.rootLayout = linearLayout;
        this.display = displayBinding;
        this.dialogLayout = linearLayoutCompat;
        this.progressBar = progressBar;
        this.messageView = textView;
    }

    private static Object rootLayoutOf(Object[] args) {
        ProgressMessageBinding binding = (ProgressMessageBinding) args[0];
        int zero = 2 % 2;
        int counter = secondaryCounter;
        // (counter & 0x5f) + (counter | 0x5f) equals counter + 0x5f; % 128 keeps the stored
        // counter in 0..127 while it stays non-negative.
        int next = (counter & 0x5f) + (counter | 0x5f);
        int wrapped = next % 128;
        primaryCounter = wrapped;
        int parity = next % 2;
        LinearLayout layout = binding.rootLayout;
        int shared = wrapped & 0x35;
        // This reduces to wrapped + 0x35, e.g. 10 gives 63.
        int following = shared - ~-(-(wrapped ^ 0x35 | shared)) - 1;
        secondaryCounter = following % 128;
        int followingParity = following % 2;
        return layout;
    }

    private static Object bindImpl(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int counter = primaryCounter;
        // 2 * (counter | 0x66) - (counter ^ 0x66) - 1 equals counter + 0x65; from 1 it gives 102,
        // even, so the lookup below runs.
        int next = ((counter | 0x66) << 1) - (counter ^ 0x66) - 1;
        secondaryCounter = next % 128;
        int parity = next % 2;
        // i always holds the ID of the view being looked up, so the exception at the end names the
        // first one that is absent.
        int i = R.id.display;
        if (parity != 0) {
            ViewBindings.findChildViewById(view, R.id.display);
            throw null;
        }
        View displayView = ViewBindings.findChildViewById(view, R.id.display);
        // Any required child that is null leaves this block and falls through to the exception
        // with i still naming it.
        missing: {
            if (displayView != null) {
                int current = primaryCounter;
                // The masked xor is counter ^ 0x7d, and with the doubled carry step equals current
                // + 0x7d.
                int xored = current & ~0x7d | ~current & 0x7d;
                int carry = -(-((current & 0x7d) << 1));
                int step = (xored ^ carry) + ((carry & xored) << 1);
                secondaryCounter = step % 128;
                int stepParity = step % 2;
                i = R.id.error_dialog_layout;
                if (stepParity != 0) {
                    Object[] forwarded = {displayView};
                    int uptime = (int) SystemClock.uptimeMillis();
                    int random = new Random().nextInt();
                    int startUptime = (int) android.os.Process.getStartUptimeMillis();
                    MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(random,
                            1433692207, -1433692206, uptime, forwarded, (int) SystemClock.uptimeMillis(), startUptime);
                    ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                    throw null;
                }
                Object[] forwarded = {displayView};
                int uptime = (int) SystemClock.uptimeMillis();
                int random = new Random().nextInt();
                int startUptime = (int) android.os.Process.getStartUptimeMillis();
                MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(random,
                        1433692207, -1433692206, uptime, forwarded, (int) SystemClock.uptimeMillis(), startUptime);
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                        R.id.error_dialog_layout);
                if (linearLayoutCompat != null) {
                    int shifted = secondaryCounter + 126;
                    // ~shifted + 2 * shifted is shifted - 1, so primaryCounter becomes
                    // secondaryCounter + 125 reduced mod 128.
                    int adjusted = ~shifted + (shifted << 1);
                    primaryCounter = adjusted % 128;
                    int adjustedParity = adjusted % 2;
                    i = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                    int latest = secondaryCounter;
                    // -2 - ~x is x - 1, so check = latest + 9; its parity picks the branch below.
                    int check = -2 - ~((latest ^ 0xa) + ((latest & 0xa) << 1));
                    primaryCounter = check % 128;
                    if (check % 2 == 0) {
                        int trap = 22 / 0;
                        if (progressBar == null) {
                            break missing;
                        }
                    } else if (progressBar == null) {
                        break missing;
                    }
                    i = R.id.message_view;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.message_view);
                    if (textView != null) {
                        // The root is cast to LinearLayout, so binding any other view type fails
                        // with ClassCastException after all children were found.
                        ProgressMessageBinding binding = new ProgressMessageBinding((LinearLayout) view, display, linearLayoutCompat, progressBar, textView);
                        int last = primaryCounter;
                        int lastShared = last & 0x6f;
                        // This reduces to last + 0x6f.
                        int result = lastShared - ~-(-(last ^ 0x6f | lastShared)) - 1;
                        secondaryCounter = result % 128;
                        int resultParity = result % 2;
                        return binding;
                    }
                }
            }
        }
        // Lookups run in the order display, error_dialog_layout, progress_bar, message_view; only
        // the first missing one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Routes through dispatch with the same fixed constants that dispatchRootLayout forwards; the
     * other arguments are clock, memory, random and process readings.
     */
    private LinearLayout getRootLayout() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        int pid = android.os.Process.myPid();
        return (LinearLayout) dispatch(maxMemory, uptime, -2074116757, new Random().nextInt(), 2074116759, pid, args);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        int elapsed = (int) SystemClock.elapsedRealtime();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        return (View) dispatch(startUptime, elapsed, -1133321199, (int) SystemClock.elapsedRealtime(), 1133321199, cpuTime, args);
    }

    public static ProgressMessageBinding bind(View view) {
        // The view rides in args; the integer arguments only steer dispatch.
        Object[] args = {view};
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int tid = android.os.Process.myTid();
        return (ProgressMessageBinding) dispatch(startElapsed, freeMemory, -176096826, Thread.currentThread().getPriority(), 176096827, tid, args);
    }
}
