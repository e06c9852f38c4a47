/*
 * Binds a panel layout: it finds an image view and three child sections by resource ID in a given
 * root view, and keeps them in final fields along with that root as a LinearLayoutCompat. The top,
 * middle and list sections are each handed to their own binding class's dispatch entry. Every
 * public entry point (getRootLayout, getRoot, fromView) packs its argument into an Object array
 * and calls dispatch. It passes some fixed integers and some taken from process, thread, clock,
 * memory or Random values, and dispatch reduces them to a selector that picks one of three private
 * implementations. Each implementation reads and rewrites the two static counters, so all
 * instances and threads share that state.
 */
package app;

import binding.TextViewsBinding;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class PanelBinding implements ViewBinding {
    // Counters driven by the opaque predicates below.
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Holds the view that bind was given, already cast to LinearLayoutCompat. readRootView returns
     * it unchanged.
     */
    private final LinearLayoutCompat rootView;
    public final AppCompatImageView image;
    /**
     * Built by TextViewsBinding.dispatch from the child found under R.id.top_section, not cast
     * directly from a lookup.
     */
    public final TextViewsBinding topSection;
    public final MiddleSectionBinding middleSection;
    public final TextListBinding textList;

    // Selects the member implementation from a value mixed out of all the integer arguments.
    public static Object dispatch(int first, int second, Object[] args, int third, int fourth, int fifth, int sixth) {
        int notSecond = ~second;
        int termOne = first | notSecond | ~fifth;
        int notFirst = ~first;
        int termTwo = ~(fifth | notSecond) | ~(notSecond | notFirst);
        // Squaring the sum wraps as well, so square is the low 32 bits of the true square.
        int sum = second + first + fourth + -92689393 * third + 1942122663 * sixth;
        int square = sum * sum;
        int stage = second * 1048061654 + 1366922925 + first * 1048062268 + termOne * -307 + notFirst * 307
                + termTwo * 307 + fourth * 1048061961 + third * 439444615 + sixth * -1279783457
                + square * 173867008;
        int selector = -665130586 * second - 357761024 + -674687396 * first + 4778405 * termOne
                + notFirst * -4778405 + -4778405 * termTwo + -669908992 * fourth + -1056047104 * third
                + -742522880 * sixth + -592117760 * square + stage * stage * -1898250240;
        switch (selector) {
            case 1:
                return bind(args);
            case 2:
                return createCompat(args);
            default:
                return readRootView(args);
        }
    }

    /**
     * Wraps the binding in a fresh array and re-enters dispatch with a second argument set,
     * returning that call's result cast to LinearLayoutCompat. The fixed pair -1097321761 and
     * 1097321761 is the same one that getRootLayout passes.
     */
    private static Object createCompat(Object[] args) {
        Object[] forwarded = {(PanelBinding) args[0]};
        int zero = 2 % 2;
        int previous = stateB;
        int common = previous & 7;
        int next = ((previous ^ 7 | common) << 1) - ((previous | 7) & ~common);
        stateA = next % 128;
        int parity = next % 2;
        int random = new Random().nextInt();
        int activeCount = Thread.activeCount();
        LinearLayoutCompat root = (LinearLayoutCompat) dispatch(-1097321761, 1097321761, forwarded,
                (int) Runtime.getRuntime().maxMemory(), activeCount, random, Process.myUid());
        int counter = stateA;
        int sum = (counter ^ 0x69) + ((counter & 0x69) << 1);
        stateB = sum % 128;
        if (sum % 2 != 0) {
            int trap = 7 / 0;
        }
        return root;
    }

    /**
     * Private, so the only instances are those built at the end of bind, after every required
     * child has been found.
     */
    private PanelBinding(LinearLayoutCompat rootView, AppCompatImageView image, TextViewsBinding topSection,
            MiddleSectionBinding middleSection, TextListBinding textList) {
        this.rootView = rootView;
        this.image = image;
        this.topSection = topSection;
        this.middleSection = middleSection;
        this.textList = textList;
    }

    /**
     * Casts args[0] to PanelBinding and returns its rootView field without any lookup.
     */
    private static Object readRootView(Object[] args) {
        PanelBinding binding = (PanelBinding) args[0];
        int zero = 2 % 2;
        int previous = stateA;
        int common = previous & 0x57;
        int combined = previous ^ 0x57 | common;
        int next = (common & combined) + (common | combined);
        stateB = next % 128;
        int parity = next % 2;
        LinearLayoutCompat root = binding.rootView;
        int commonAgain = previous & 0x6f;
        int xorAgain = (previous | 0x6f) & ~commonAgain;
        int carry = -(-(commonAgain << 1));
        int sum = (xorAgain ^ carry) + ((xorAgain & carry) << 1);
        stateB = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return root;
    }

    /**
     * Looks up children in a fixed order: image, top_section, middle_section, text_list. Each
     * lookup runs only if the previous one succeeded. missingId is set just before each lookup, so
     * when the chain stops it holds the ID of the first child that was not found. The exception at
     * the end names that child.
     */
    private static Object bind(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int advanced = stateB + 45;
        stateA = advanced % 128;
        int parity = advanced % 2;
        // Starts at the image ID so that a missing image is the one reported.
        int missingId = R.id.image;
        // findChildViewById searches the given view's descendants by ID and yields null when none
        // matches. A match of another type fails the cast with ClassCastException rather than the
        // missing-view exception.
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
        int counter = stateA;
        int sum = (counter ^ 0x73) + ((counter & 0x73) << 1);
        stateB = sum % 128;
        int sumParity = sum % 2;
        if (image != null) {
            int next = ((counter | 0x4c) << 1) - (counter ^ 0x4c) - 1;
            stateB = next % 128;
            int nextParity = next % 2;
            missingId = R.id.top_section;
            // The top section is fetched as a plain View, because its own binding class does the
            // typed lookups inside it.
            View topView = ViewBindings.findChildViewById(view, R.id.top_section);
            if (topView != null) {
                int step = stateB + 15;
                stateA = step % 128;
                int stepParity = step % 2;
                Object[] topArgs = {topView};
                int priority = Thread.currentThread().getPriority();
                // The top section's child checks run inside this call. A view missing there throws
                // from TextViewsBinding, not from the message below.
                TextViewsBinding topSection = (TextViewsBinding) TextViewsBinding.dispatch(Process.myUid(),
                        -1495650218, (int) Process.getStartUptimeMillis(), Thread.activeCount(), topArgs,
                        1495650219, priority);
                missingId = R.id.middle_section;
                // Reaching this lookup means both the image and the top section were found and
                // bound.
                View middleView = ViewBindings.findChildViewById(view, R.id.middle_section);
                if (middleView != null) {
                    int counterM = stateA;
                    int orM = counterM | 0x41;
                    int shiftedM = orM << 1;
                    int negatedM = -(~(counterM & 0x41) & orM);
                    int sumM = (shiftedM & negatedM) + (negatedM | shiftedM);
                    stateB = sumM % 128;
                    if (sumM % 2 != 0) {
                        Object[] middleArgs = {middleView};
                        int maxMemory = (int) Runtime.getRuntime().maxMemory();
                        int random = new Random().nextInt();
                        int startUptime = (int) Process.getStartUptimeMillis();
                        MiddleSectionBinding middleSection = (MiddleSectionBinding) MiddleSectionBinding.dispatch(random,
                                maxMemory, (int) SystemClock.elapsedRealtime(), 2135640840, startUptime, -2135640838,
                                middleArgs);
                        throw null;
                    }
                    // middleView is non-null here, because of the check above, and it is the only
                    // element MiddleSectionBinding.dispatch receives.
                    Object[] middleArgs = {middleView};
                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                    int random = new Random().nextInt();
                    int startUptime = (int) Process.getStartUptimeMillis();
                    MiddleSectionBinding middleSection = (MiddleSectionBinding) MiddleSectionBinding.dispatch(random,
                            maxMemory, (int) SystemClock.elapsedRealtime(), 2135640840, startUptime, -2135640838,
                            middleArgs);
                    int counterN = stateA;
                    int commonN = counterN & 0x5d;
                    int sumN = commonN + (counterN ^ 0x5d | commonN);
                    stateB = sumN % 128;
                    int parityN = sumN % 2;
                    missingId = R.id.text_list;
                    // The last required child; only its absence can still route to the exception
                    // after this point.
                    View listView = ViewBindings.findChildViewById(view, R.id.text_list);
                    if (listView != null) {
                        Object[] listArgs = {listView};
                        int freeMemory = (int) Runtime.getRuntime().freeMemory();
                        int threadId = (int) Thread.currentThread().getId();
                        int startElapsed = (int) Process.getStartElapsedRealtime();
                        // Passes the same argument set as TextListBinding.bind (thread ID, thread
                        // tid, start elapsed time, -21830994, args, free memory, 21830996). So the
                        // list section is bound just as a direct call to that method would bind
                        // it.
                        TextListBinding textList = (TextListBinding) TextListBinding.dispatch(threadId,
                                Process.myTid(), startElapsed, -21830994, listArgs, freeMemory, 21830996);
                        // The root itself is cast, not looked up, so bind requires the passed view
                        // to be a LinearLayoutCompat.
                        PanelBinding binding = new PanelBinding((LinearLayoutCompat) view, image, topSection,
                                middleSection, textList);
                        int counterO = stateA;
                        int sumO = (counterO ^ 0xa) + ((counterO & 0xa) << 1) - 1;
                        stateB = sumO % 128;
                        int parityO = sumO % 2;
                        return binding;
                    }
                }
            }
        }
        // Reached whenever any lookup above returned null. getResourceName turns the stored ID
        // into its resource name for the message, and throws Resources.NotFoundException if the ID
        // is unknown.
        String resourceName = view.getResources().getResourceName(missingId);
        // The failure is an exception, never a null return, so callers of fromView get either a
        // full binding or a throw.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Public accessor for the typed root. It uses the same fixed integers as createCompat's inner
     * call, with a fresh Random value and live thread and memory figures.
     */
    public final LinearLayoutCompat getRootLayout() {
        Object[] args = {this};
        int random = new Random().nextInt();
        int activeCount = Thread.activeCount();
        return (LinearLayoutCompat) dispatch(-1097321761, 1097321761, args, (int) Runtime.getRuntime().maxMemory(),
                activeCount, random, Process.myUid());
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int pid = Process.myPid();
        // With a bound of 1087539193, the random argument lies between 0 and 1087539192 inclusive.
        int random = new Random().nextInt(1087539193);
        return (View) dispatch(-1283324861, 1283324863, args, (int) Runtime.getRuntime().maxMemory(), random, pid,
                (int) SystemClock.uptimeMillis());
    }

    /**
     * Static entry that takes any View and casts the dispatch result to PanelBinding. The view is
     * passed in a one-element array.
     */
    public static PanelBinding fromView(View view) {
        Object[] args = {view};
        int pid = Process.myPid();
        int random = new Random().nextInt(891149840);
        return (PanelBinding) dispatch(-1634611013, 1634611014, args, (int) SystemClock.elapsedRealtime(),
                random, pid, (int) SystemClock.elapsedRealtime());
    }

}
