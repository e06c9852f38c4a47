/*
 * Binds a list layout: a header section handed to MenuBinding and nine MaterialTextView children,
 * each found by resource ID in a fixed order and stored with the root LinearLayoutCompat. The
 * lookups are nested, so each found view opens the next one. The first null leaves through a
 * labelled block to a shared exception that names the missing child, using a running missingId. As
 * in the panel binding, getRoot, bind and the private getRootLayout all route through dispatch,
 * which turns its integer arguments into a selector for one of three private implementations.
 * Every implementation updates two static counters that all instances share.
 */
package app;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class TextListBinding implements ViewBinding {
    // Counters driven by the opaque predicates below.
    private static int stateA = 1;
    private static int stateB = 0;
    private final LinearLayoutCompat rootView;
    /**
     * Built by MenuBinding.dispatch from the view under R.id.header; the text fields below hold
     * their lookup results directly.
     */
    public final MenuBinding header;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    public final MaterialTextView fourthText;
    /**
     * Unlike the other text views, this field is private and not final. In the shown code it is
     * set only by the constructor.
     */
    private MaterialTextView fifthText;
    public final MaterialTextView sixthText;
    public final MaterialTextView seventhText;
    public final MaterialTextView eighthText;
    public final MaterialTextView ninthText;

    // Selects the member implementation from a value mixed out of all the integer arguments.
    public static Object dispatch(int first, int second, int third, int fourth, Object[] args, int fifth, int sixth) {
        int notFourth = ~fourth;
        int notFifth = ~fifth;
        int termOne = ~(~sixth | notFourth) | ~(notFourth | fifth) | ~(notFifth | sixth | fourth);
        int sixthOrNotFourth = notFourth | sixth;
        int termTwo = ~(fifth | sixth) | ~sixthOrNotFourth;
        int termThree = sixthOrNotFourth | notFifth;
        int sum = sixth + fourth + first + -1468046718 * third + 327422179 * second;
        int square = sum * sum;
        int stage = sixth * -645773371 + 280972133 + fourth * -645772067 + termOne * -652 + termTwo * -652
                + termThree * 652 + first * -645772719 + third * 1523302178 + second * 1475409363
                + square * -1007288320;
        int selector = 677926197 * sixth + 1810235392 + 1154460365 * fourth + termOne * -238267084
                + -238267084 * termTwo + 238267084 * termThree + 916193280 * first + 1933049856 * third
                + 743702528 * second + 286654464 * square + stage * stage * -492175360;
        switch (selector) {
            case 1:
                return createInstance(args);
            case 2:
                return bindViews(args);
            default:
                return readRootView(args);
        }
    }

    /**
     * Re-enters dispatch with the binding in a new array. It uses the same argument pattern as
     * getRootLayout (pid, thread priority, tid, 682326103, args, total memory, -682326103) and
     * returns the result as a LinearLayoutCompat.
     */
    private static Object createInstance(Object[] args) {
        Object[] forwarded = {(TextListBinding) args[0]};
        int zero = 2 % 2;
        int previous = stateB;
        int common = previous & 0x49;
        int next = ((previous | 0x49) & ~common) + (common << 1);
        stateA = next % 128;
        int parity = next % 2;
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int pid = Process.myPid();
        int tid = Process.myTid();
        LinearLayoutCompat root = (LinearLayoutCompat) dispatch(pid, Thread.currentThread().getPriority(), tid,
                682326103, forwarded, totalMemory, -682326103);
        int advanced = stateB + 29;
        stateA = advanced % 128;
        int advancedParity = advanced % 2;
        return root;
    }

    /**
     * Private, so instances come only from bindViews once all ten children have been found.
     */
    private TextListBinding(LinearLayoutCompat rootView, MenuBinding header, MaterialTextView firstText,
            MaterialTextView secondText, MaterialTextView thirdText, MaterialTextView fourthText,
            MaterialTextView fifthText, MaterialTextView sixthText, MaterialTextView seventhText,
            MaterialTextView eighthText, MaterialTextView ninthText) {
        this.rootView = rootView;
        this.header = header;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
    }

    /**
     * Casts args[0] to TextListBinding and returns its rootView field; it does no lookup and no
     * null check.
     */
    private static Object readRootView(Object[] args) {
        TextListBinding binding = (TextListBinding) args[0];
        int zero = 2 % 2;
        int previous = stateA;
        int next = previous + 81;
        stateB = next % 128;
        int parity = next % 2;
        LinearLayoutCompat root = binding.rootView;
        int again = -2 - ~((previous & 0x64) + (previous | 0x64));
        stateB = again % 128;
        int againParity = again % 2;
        return root;
    }

    /**
     * Looks up the header, then the first to ninth text views, in that order. Every lookup depends
     * on the one before it having found a view. missingId is reassigned just before each lookup,
     * so on failure it names the first child that was absent.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int previous = stateB;
        int next = (previous ^ 0x28) + ((previous & 0x28) << 1) - 1;
        stateA = next % 128;
        int parity = next % 2;
        // Starts at the header ID, so a missing header is reported under its own name.
        int missingId = R.id.header;
        if (parity == 0) {
            ViewBindings.findChildViewById(view, R.id.header);
            throw null;
        }
        // The header is found as a plain View and handed to MenuBinding. The text views are cast
        // directly.
        View headerView = ViewBindings.findChildViewById(view, R.id.header);
        // Leaving this block by any route other than the return inside it ends at the exception
        // below. That includes a break, or any null check that fails and falls through to the end.
        notFound: {
            if (headerView != null) {
                Object[] headerArgs = {headerView};
                int random = new Random().nextInt();
                int pid = Process.myPid();
                int activeCount = Thread.activeCount();
                // Hands the header view to MenuBinding, which finds the header's own children. Any
                // failure inside it is raised from there, not from this method's exception.
                MenuBinding header = (MenuBinding) MenuBinding.dispatch((int) Runtime.getRuntime()
                        .maxMemory(), 564015390, activeCount, headerArgs, -564015390, random, pid);
                missingId = R.id.first_text;
                // The cast applies to a non-null result too, so a child with this ID but another
                // view type throws ClassCastException.
                MaterialTextView firstText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.first_text);
                int counterA = stateA;
                int sumA = (counterA ^ 0x4f) + ((counterA & 0x4f) << 1);
                int reducedA = sumA % 128;
                stateB = reducedA;
                if (sumA % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                if (firstText != null) {
                    int xorB = reducedA & ~0x53 | ~reducedA & 0x53;
                    int carryB = -(-((reducedA & 0x53) << 1));
                    int sumB = (xorB & carryB) + (xorB | carryB);
                    stateA = sumB % 128;
                    int parityB = sumB % 2;
                    missingId = R.id.second_text;
                    // The second text view; like the first, it is cast before the null test that
                    // follows.
                    MaterialTextView secondText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.second_text);
                    int counterC = stateB;
                    int sumC = ((counterC | 0x66) << 1) - (counterC ^ 0x66) - 1;
                    stateA = sumC % 128;
                    if (sumC % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (secondText != null) {
                        missingId = R.id.third_text;
                        // Reached only once the header and the first two text views are in hand.
                        MaterialTextView thirdText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.third_text);
                        int counterD = stateB;
                        int xorD = counterD ^ 0x6d;
                        int sumD = ((counterD & 0x6d | xorD) << 1) - ~-xorD - 1;
                        int reducedD = sumD % 128;
                        stateA = reducedD;
                        int parityD = sumD % 2;
                        if (thirdText != null) {
                            int sumE = (reducedD & 0x1d) + (reducedD | 0x1d);
                            stateB = sumE % 128;
                            int parityE = sumE % 2;
                            missingId = R.id.fourth_text;
                            if (parityE != 0) {
                                MaterialTextView fourthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                        R.id.fourth_text);
                                throw null;
                            }
                            // The fourth text view is looked up after missingId has been set to
                            // its ID, so a null result here reports fourth_text.
                            MaterialTextView fourthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                    R.id.fourth_text);
                            // This inner label ends just before the outer block's end. A break
                            // from it therefore lands at the same exception as a break from
                            // notFound, and missingId decides the message in both cases.
                            notFoundInner: {
                                if (fourthText != null) {
                                    int counterF = stateA;
                                    int partF = (counterF ^ 0x7c) + ((counterF & 0x7c) << 1);
                                    int sumF = ~partF + (partF << 1);
                                    stateB = sumF % 128;
                                    int parityF = sumF % 2;
                                    missingId = R.id.fifth_text;
                                    if (parityF != 0) {
                                        MaterialTextView fifthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                R.id.fifth_text);
                                        throw null;
                                    }
                                    // The fifth view is read into a local and later stored in the
                                    // private fifthText field.
                                    MaterialTextView fifthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                            R.id.fifth_text);
                                    if (fifthText != null) {
                                        missingId = R.id.sixth_text;
                                        // sixth_text follows fifth_text directly, and the null
                                        // check on its result leads on to the seventh lookup.
                                        MaterialTextView sixthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                R.id.sixth_text);
                                        if (sixthText != null) {
                                            int counterG = stateA;
                                            int commonG = counterG & 0x21;
                                            int sumG = ((counterG | 0x21) & ~commonG) + (commonG << 1);
                                            stateB = sumG % 128;
                                            int parityG = sumG % 2;
                                            missingId = R.id.seventh_text;
                                            // Declared before the branch so that both arms assign
                                            // it and the code after the branch can use it.
                                            MaterialTextView seventhText;
                                            if (parityG != 0) {
                                                seventhText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                        R.id.seventh_text);
                                                int trapG = 84 / 0;
                                                if (seventhText == null) {
                                                    break notFoundInner;
                                                }
                                            } else {
                                                seventhText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                        R.id.seventh_text);
                                                if (seventhText == null) {
                                                    // A missing seventh view leaves through the inner
                                                    // label with missingId already set to seventh_text.
                                                    break notFoundInner;
                                                }
                                            }
                                            int counterH = stateB;
                                            int commonH = counterH & 0x53;
                                            int orH = -(-(counterH ^ 0x53 | commonH));
                                            int sumH = (commonH & orH) + (orH | commonH);
                                            stateA = sumH % 128;
                                            int parityH = sumH % 2;
                                            missingId = R.id.eighth_text;
                                            MaterialTextView eighthText;
                                            if (parityH == 0) {
                                                eighthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                        R.id.eighth_text);
                                                int trapH = 7 / 0;
                                                if (eighthText == null) {
                                                    break notFound;
                                                }
                                            } else {
                                                eighthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                        R.id.eighth_text);
                                                if (eighthText == null) {
                                                    // A missing eighth view breaks out of the outer
                                                    // label directly. It ends at the same exception as
                                                    // the inner label does.
                                                    break notFound;
                                                }
                                            }
                                            int sumI = stateB + 39;
                                            stateA = sumI % 128;
                                            int parityI = sumI % 2;
                                            missingId = R.id.ninth_text;
                                            if (parityI == 0) {
                                                MaterialTextView ninthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                        R.id.ninth_text);
                                                throw null;
                                            }
                                            // The last lookup; only a null here can still send
                                            // control to the exception after this point.
                                            MaterialTextView ninthText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                    R.id.ninth_text);
                                            if (ninthText != null) {
                                                // The root is cast rather than looked up, so
                                                // bindViews requires the passed view itself to be a
                                                // LinearLayoutCompat.
                                                TextListBinding binding = new TextListBinding((LinearLayoutCompat) view,
                                                        header, firstText, secondText, thirdText, fourthText, fifthText,
                                                        sixthText, seventhText, eighthText, ninthText);
                                                int counterJ = stateB;
                                                int shiftedJ = (counterJ | 0x43) << 1;
                                                int negatedJ = -(counterJ ^ 0x43);
                                                int sumJ = ((shiftedJ | negatedJ) << 1) - (negatedJ ^ shiftedJ);
                                                stateA = sumJ % 128;
                                                if (sumJ % 2 == 0) {
                                                    ((Object) null).hashCode();
                                                    throw null;
                                                }
                                                return binding;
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
        // getResourceName turns the stored ID into its resource name for the message, and throws
        // Resources.NotFoundException if the ID is unknown.
        String resourceName = view.getResources().getResourceName(missingId);
        // Missing children always end in this NullPointerException; bindViews never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Packs this binding and calls dispatch with the same fixed pair, 682326103 and -682326103,
     * that createInstance uses for its inner call.
     */
    private LinearLayoutCompat getRootLayout() {
        Object[] args = {this};
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int pid = Process.myPid();
        int tid = Process.myTid();
        return (LinearLayoutCompat) dispatch(pid, Thread.currentThread().getPriority(), tid, 682326103, args,
                totalMemory, -682326103);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int uptime = (int) SystemClock.uptimeMillis();
        int random = new Random().nextInt();
        int priority = Thread.currentThread().getPriority();
        return (View) dispatch(random, Process.myUid(), priority, 1058229895, args, uptime, -1058229894);
    }

    /**
     * Public static entry for binding a list view. PanelBinding.bind passes this exact argument
     * set for its text_list child.
     */
    public static TextListBinding bind(View view) {
        Object[] args = {view};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int threadId = (int) Thread.currentThread().getId();
        int startElapsed = (int) Process.getStartElapsedRealtime();
        return (TextListBinding) dispatch(threadId, Process.myTid(), startElapsed, -21830994, args, freeMemory,
                21830996);
    }

}
