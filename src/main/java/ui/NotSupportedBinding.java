/*
 * Builds a holder for an inflated screen: a root ConstraintLayout plus child views found by id,
 * with one included layout bound through MotionCardBinding. The static bind, the getRoot override
 * and the private getRootLayout each pack their input into an Object[] and call dispatch, which
 * computes a selector from its int arguments and picks getRootViewImpl, bindImpl or
 * getRootLayoutImpl. The two static int fields are shared by every instance and every call. Each
 * implementation rewrites them as a value mod 128, and the parity of that value chooses which
 * branch runs. bindImpl looks the children up in a fixed order, and the first one that is absent
 * ends in a NullPointerException naming its resource.
 */
package ui;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class NotSupportedBinding implements ViewBinding {
    /**
     * Shared branch counter, starting at 1. It is written by getRootViewImpl and bindImpl and read
     * by getRootLayoutImpl and bindImpl. Its value always lies in 0..127 once written, because
     * every write is a non-negative sum taken mod 128.
     */
    private static int branchState = 1;
    /**
     * Second shared branch counter, starting at 0 and updated in turn with branchState, so the two
     * values alternate as inputs and outputs across calls.
     */
    private static int branchSeed;
    /**
     * Root view returned through getRootLayoutImpl. bindImpl fills it by casting the view passed
     * to bind.
     */
    private final ConstraintLayout rootLayout;
    public final AppCompatButton button;
    /**
     * Binding of the included layout found under R.id.display, produced by
     * MotionCardBinding.dispatch.
     */
    private MotionCardBinding includedLayout;
    private LinearLayoutCompat errorDialogLayout;
    private Group group;
    private LinearLayoutCompat linearLayout;
    public final AppCompatButton logoutButton;
    private TextView textView;

    /**
     * Only bindImpl calls this, after each of the looked-up children has been found.
     */
    private NotSupportedBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton,
                       MotionCardBinding includedLayoutBinding,
                       LinearLayoutCompat linearLayoutCompat, Group group, LinearLayoutCompat secondLinearLayout, AppCompatButton logoutButton,
                       TextView textView) {
        this.rootLayout = constraintLayout;
        this.button = appCompatButton;
        this.includedLayout = includedLayoutBinding;
        this.errorDialogLayout = linearLayoutCompat;
        this.group = group;
        this.linearLayout = secondLinearLayout;
        this.logoutButton = logoutButton;
        this.textView = textView;
    }

    // Routes each call to an implementation picked by a selector computed from the arguments.
    public static Object dispatch(int noise, int extraNoise, int mask, int key, int moreNoise, Object[] args, int salt) {
        // The three bitwise terms mix key, mask and salt. They feed both hash and selector with
        // matching weights of opposite sign.
        int orTerm = ~(key | mask) | salt;
        int andTerm = ~(~mask | key) | salt;
        int notTerm = ~salt | key;
        // All of these products and sums use int arithmetic, which wraps silently on overflow, so
        // the selector is exact modulo 2^32.
        int sum = salt + key + moreNoise + 440753341 * noise + -634449194 * extraNoise;
        int sumSquared = sum * sum;
        int hash = salt * 892202253 + 1676176333 + key * 892200102 + orTerm * -717 + andTerm * -717 + notTerm * 717
                + moreNoise * 892200819 + noise * -770690073 + extraNoise * 448958498 + sumSquared * 1390542848;
        // The selector combines every argument, the squared sum and the squared hash. Only its
        // value decides the target; args passes through untouched.
        int selector = -907101825 * salt + 1075183616 + -1421434046 * key + orTerm * -1603099839
                + -1603099839 * andTerm + 1603099839 * notTerm + 181665792 * moreNoise + 780402688 * noise
                + -180879360 * extraNoise + 353763328 * sumSquared + hash * hash * -1042677760;
        // A selector of 1 goes to getRootViewImpl, 2 to bindImpl, and any other value to
        // getRootLayoutImpl.
        return selector != 1 ? selector != 2 ? getRootLayoutImpl(args) : bindImpl(args) : getRootViewImpl(args);
    }

    /**
     * Expects args[0] to be a NotSupportedBinding and returns the layout that a nested dispatch
     * call produces for it.
     */
    private static Object getRootViewImpl(Object[] args) {
        NotSupportedBinding binding = (NotSupportedBinding) args[0];
        int ignored = 2 % 2;
        // Example: with branchSeed at 0, next is 23, branchState becomes 23, and the odd parity
        // takes the else branch.
        int next = branchSeed + 23;
        branchState = next % 128;
        ConstraintLayout layout;
        if (next % 2 == 0) {
            Object[] rootArgs = {binding};
            int uptime = (int) SystemClock.uptimeMillis();
            int totalMemory = (int) Runtime.getRuntime().totalMemory();
            // Re-enters dispatch with the same key and salt that getRootLayout uses, passing the
            // binding as the only argument.
            layout = (ConstraintLayout) dispatch((int) SystemClock.elapsedRealtime(),
                    (int) Thread.currentThread().getId(), uptime, -1546386025, totalMemory, rootArgs, 1546386025);
            int crash = 71 / 0;
        } else {
            Object[] rootArgs = {binding};
            int uptime = (int) SystemClock.uptimeMillis();
            int totalMemory = (int) Runtime.getRuntime().totalMemory();
            layout = (ConstraintLayout) dispatch((int) SystemClock.elapsedRealtime(),
                    (int) Thread.currentThread().getId(), uptime, -1546386025, totalMemory, rootArgs, 1546386025);
        }
        return layout;
    }

    /**
     * Expects args[0] to be a NotSupportedBinding and returns its rootLayout field.
     */
    private static Object getRootLayoutImpl(Object[] args) {
        NotSupportedBinding binding = (NotSupportedBinding) args[0];
        int ignored = 2 % 2;
        // Example: with branchState at its initial 1, next is 124, branchSeed becomes 124, and the
        // even parity returns the layout.
        int next = branchState + 123;
        branchSeed = next % 128;
        int parity = next % 2;
        ConstraintLayout layout = binding.rootLayout;
        // An odd next never returns a layout; this path ends in a NullPointerException.
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return layout;
    }

    /**
     * Expects args[0] to be the inflated root view. It performs the lookups and either returns a
     * new binding or throws.
     */
    private static Object bindImpl(Object[] args) {
        View view = (View) args[0];
        int ignored = 2 % 2;
        int seed = branchSeed;
        int seedOr = seed | 0x61;
        // The identity 2*(a|b) - (a^b) = a+b reduces this to branchSeed + 0x61. For example,
        // branchSeed 124 gives 221, so branchState becomes 93 and the odd parity continues past
        // the next check.
        int next = (seedOr << 1) - ~-(~(seed & 0x61) & seedOr) - 1;
        branchState = next % 128;
        int parity = next % 2;
        // missingId always holds the id of the view currently being looked up, so the exception at
        // the end names whichever lookup failed first.
        int missingId = R.id.label;
        if (parity == 0) {
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.label);
            throw null;
        }
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.label);
        int state = branchState;
        int stateAnd = state & 0x51;
        int stateDiff = (state | 0x51) & ~stateAnd;
        int stateCarry = stateAnd << 1;
        // Computes state + 0x51 as xor plus shifted carry. For example, state 93 gives 174, so
        // branchSeed becomes 46.
        int stateNext = (stateDiff ^ stateCarry) + ((stateDiff & stateCarry) << 1);
        int stateMod = stateNext % 128;
        branchSeed = stateMod;
        int stateParity = stateNext % 2;
        if (button != null) {
            int buttonAnd = stateMod & 0x2d;
            int buttonOr = -(-(stateMod | 0x2d));
            // Adds 0x2d to the stored seed using the same identity, 2*(a|b) - (a^b).
            int buttonNext = ((buttonAnd | buttonOr) << 1) - (buttonAnd ^ buttonOr);
            branchState = buttonNext % 128;
            int buttonParity = buttonNext % 2;
            missingId = R.id.display;
            View includedView = ViewBindings.findChildViewById(view, R.id.display);
            if (includedView != null) {
                // Adds 11 to branchState. An odd result takes the branch that continues past the
                // include lookup.
                int includeNext = branchState + 11;
                branchSeed = includeNext % 128;
                View errorView;
                MotionCardBinding included;
                if (includeNext % 2 != 0) {
                    Object[] includeArgs = {includedView};
                    int uptime = (int) SystemClock.uptimeMillis();
                    int nextInt = new Random().nextInt();
                    int startUptime = (int) android.os.Process.getStartUptimeMillis();
                    // The include is bound through MotionCardBinding.dispatch with the found
                    // child as args[0].
                    included = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                            1433692207, -1433692206, uptime, includeArgs, (int) SystemClock.uptimeMillis(), startUptime);
                    // The error dialog layout is fetched here, but it is checked only after the
                    // counters are advanced below.
                    errorView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                    int crash = 56 / 0;
                } else {
                    Object[] includeArgs = {includedView};
                    int uptime = (int) SystemClock.uptimeMillis();
                    int nextInt = new Random().nextInt();
                    int startUptime = (int) android.os.Process.getStartUptimeMillis();
                    included = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                            1433692207, -1433692206, uptime, includeArgs, (int) SystemClock.uptimeMillis(), startUptime);
                    errorView = ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                }
                int errorState = branchState;
                // Xor plus doubled common bits gives errorState + 13.
                int errorNext = (errorState & ~0xd | ~errorState & 0xd) + ((errorState & 0xd) << 1);
                int errorMod = errorNext % 128;
                branchSeed = errorMod;
                int errorParity = errorNext % 2;
                LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) errorView;
                if (errorDialogLayout != null) {
                    int groupXor = errorMod ^ 0x5d;
                    // Evaluates to errorMod + 0x5d. An even result ends at the throw after the
                    // group lookup.
                    int groupNext = ((errorMod & 0x5d | groupXor) << 1) - groupXor;
                    branchState = groupNext % 128;
                    int groupParity = groupNext % 2;
                    missingId = R.id.content_group;
                    if (groupParity == 0) {
                        Group group = (Group) ViewBindings.findChildViewById(view, R.id.content_group);
                        throw null;
                    }
                    Group group = (Group) ViewBindings.findChildViewById(view, R.id.content_group);
                    int groupState = branchState;
                    int groupStateXor = groupState ^ 0x3d;
                    int groupCarry = -(-((groupState & 0x3d) << 1));
                    // Xor plus carry gives groupState + 0x3d. An odd result throws before the
                    // group is checked.
                    int groupStateNext = (groupStateXor ^ groupCarry) + ((groupCarry & groupStateXor) << 1);
                    branchSeed = groupStateNext % 128;
                    if (groupStateNext % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Any break out of this labelled block falls through to the exception below,
                    // with missingId already set to the failed view's id.
                    missing: {
                        if (group != null) {
                            missingId = R.id.status_layout;
                            LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                    R.id.status_layout);
                            int layoutState = branchState;
                            int layoutAnd = layoutState & 0x6b;
                            int layoutShift = (layoutState ^ 0x6b | layoutAnd) << 1;
                            int layoutDiff = -((layoutState | 0x6b) & ~layoutAnd);
                            // Since (a&b) + (a|b) = a+b, this is 2*(s|0x6b) - (s^0x6b), which
                            // equals layoutState + 0x6b.
                            int layoutNext = (layoutShift & layoutDiff) + (layoutDiff | layoutShift);
                            branchSeed = layoutNext % 128;
                            if (layoutNext % 2 != 0) {
                                throw null;
                            }
                            if (linearLayout != null) {
                                missingId = R.id.not_supported_logout_btn;
                                AppCompatButton logoutButton = (AppCompatButton) ViewBindings.findChildViewById(view,
                                        R.id.not_supported_logout_btn);
                                int logoutState = branchState;
                                int logoutAnd = logoutState & 0x53;
                                int logoutDiff = ~logoutAnd & (logoutState | 0x53);
                                int logoutCarry = -(-(logoutAnd << 1));
                                // Evaluates to logoutState + 0x53.
                                int logoutNext = (logoutDiff ^ logoutCarry) + ((logoutCarry & logoutDiff) << 1);
                                branchSeed = logoutNext % 128;
                                int logoutParity = logoutNext % 2;
                                if (logoutButton != null) {
                                    logoutState += 50;
                                    // Since ~x = -x-1, this equals logoutState - 1. Together with
                                    // the +50 above, it is branchState + 49.
                                    int textNext = ~logoutState + (logoutState << 1);
                                    branchSeed = textNext % 128;
                                    int textParity = textNext % 2;
                                    missingId = R.id.text_view;
                                    if (textParity != 0) {
                                        // An odd textNext looks up the text view and then ends in
                                        // a NullPointerException.
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
                                    int finalSeed = branchSeed;
                                    // Evaluates to finalSeed + 0x3a - 1, that is branchSeed + 57.
                                    int finalNext = (finalSeed & 0x3a) + (finalSeed | 0x3a) - 1;
                                    branchState = finalNext % 128;
                                    if (finalNext % 2 == 0) {
                                        int crash = 3 / 0;
                                        // On the even path, the division by zero on the line above
                                        // raises an ArithmeticException before this check is ever
                                        // reached.
                                        if (textView == null) {
                                            break missing;
                                        }
                                    } else if (textView == null) {
                                        break missing;
                                    }
                                    // The root is cast to ConstraintLayout here, so a root of any
                                    // other view type fails with a ClassCastException.
                                    NotSupportedBinding binding = new NotSupportedBinding((ConstraintLayout) view, button,
                                            included, errorDialogLayout, group, linearLayout, logoutButton, textView);
                                    // Derives a value from the process id through bitwise steps
                                    // and multiplications by 220 and -440, all in wrapping int
                                    // arithmetic.
                                    int myPid = android.os.Process.myPid();
                                    int notPid = ~myPid;
                                    int pidXor = 0x574af7e7 & notPid | ~notPid & 0xa8b50818;
                                    int pidAnd = notPid & 0xa8b50818;
                                    int pidCombined = pidAnd & pidXor | pidXor ^ pidAnd;
                                    int pidInverted = ~(pidCombined & 0x135dfe31
                                            | (0xeca201ce & pidCombined | ~pidCombined & 0x135dfe31));
                                    int pidToggled = ~pidInverted & 0x150810 | ~0x150810 & pidInverted;
                                    int pidOverlap = pidInverted & 0x150810;
                                    int pidScaled = (pidOverlap & pidToggled | pidToggled ^ pidOverlap) * 220;
                                    int pidCarry = 0x12df88cd & pidScaled;
                                    int pidSum = ((pidScaled | 0x12df88cd) & ~pidCarry) + (pidCarry << 1);
                                    int pidComplement = ~myPid;
                                    int pidCleared = ~(~myPid & (pidComplement | myPid) | 0x135dfe31);
                                    int pidCommon = 0xa8b50818 & pidCleared;
                                    int pidDiff = (pidCleared | 0xa8b50818) & ~pidCommon;
                                    int pidWeighted = -(-((pidDiff & pidCommon | pidDiff ^ pidCommon) * -440));
                                    int pidTotal = (pidSum & pidWeighted) + (pidSum | pidWeighted);
                                    int pidSelected = 0xbbfdfe39 & pidComplement | 0x440201c6 & myPid;
                                    int pidMasked = myPid & 0xbbfdfe39;
                                    int pidTerm = -(-((pidMasked & pidSelected | pidSelected ^ pidMasked) * 220));
                                    int pidParity = pidTotal ^ pidTerm;
                                    int pidValue = ((pidTerm & pidTotal | pidParity) << 1) - ~-pidParity - 1;
                                    // Derives a second value from free heap memory in the same
                                    // style, with multipliers 764 and -1528.
                                    int freeMemory = (int) Runtime.getRuntime().freeMemory();
                                    int notFree = ~freeMemory;
                                    int freeXor = notFree ^ 0x11520e85;
                                    int freeAnd = notFree & 0x11520e85;
                                    int freeCleared = ~(freeXor & freeAnd | freeXor ^ freeAnd);
                                    int freeCommon = 0xb2de40fd & freeCleared;
                                    int freeScaled = -(-(((freeCleared | 0xb2de40fd) & ~freeCommon | freeCommon) * 764));
                                    int freeCarry = 0xd67fbe56 & freeScaled;
                                    int freeDiff = (freeScaled | 0xd67fbe56) & ~freeCarry;
                                    int freeShifted = -(-(freeCarry << 1));
                                    int freeToggled = notFree ^ 0xb2de40fd;
                                    int freeMasked = 0xb2de40fd & notFree;
                                    int freeSame = (~freeMemory | freeMemory) & notFree;
                                    int freeSameXor = freeSame ^ 0x11520e85;
                                    int freeSameAnd = freeSame & 0x11520e85;
                                    int freeSameCleared = ~(freeSameAnd & freeSameXor | freeSameXor ^ freeSameAnd);
                                    int freeSelected = ~freeSameCleared & 0xa38c4e78 | 0x5c73b187 & freeSameCleared;
                                    int freeOverlap = freeSameCleared & 0xa38c4e78;
                                    // When the process-id value exceeds the memory-derived bound,
                                    // the call throws instead of returning the binding.
                                    if (pidValue > ((freeDiff | freeShifted) << 1) - (freeDiff ^ freeShifted)
                                            - ~-~-(-((~(freeToggled & freeMasked | freeToggled ^ freeMasked) | 0x1000e00) * -1528)) - 2
                                            - ~((freeOverlap & freeSelected | freeSelected ^ freeOverlap) * 764) - 1) {
                                        throw null;
                                    }
                                    return binding;
                                }
                            }
                        }
                    }
                } else {
                    // Reached when the error dialog layout is absent. R.id.display was the
                    // previous id, so missingId is reset to name the correct view.
                    missingId = R.id.error_dialog_layout;
                }
            }
        }
        // Reached from every failed lookup: a null label button, a null included view, or a break
        // out of the missing block. The message ends with the full resource name of missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Routes through dispatch with this binding as args[0]. The other inputs are clock, thread and
     * memory readings.
     */
    private ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int uptime = (int) SystemClock.uptimeMillis();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        return (ConstraintLayout) dispatch((int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(),
                uptime, -1546386025, totalMemory, args, 1546386025);
    }

    /**
     * Entry point for binding an inflated view. Its result is the object that dispatch returns for
     * the given view.
     */
    public static NotSupportedBinding bind(View view) {
        Object[] args = {view};
        int nextInt = new Random().nextInt(171886155);
        int activeCount = Thread.activeCount();
        return (NotSupportedBinding) dispatch((int) android.os.Process.getElapsedCpuTime(),
                (int) Runtime.getRuntime().totalMemory(), nextInt, -1425889201, activeCount, args, 1425889203);
    }

    /**
     * Satisfies ViewBinding by routing through dispatch with this binding as args[0] and casting
     * the result to View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        Object[] args = {this};
        int nextInt = new Random().nextInt();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        return (View) dispatch(android.os.Process.myUid(), (int) android.os.Process.getStartUptimeMillis(), nextInt,
                -344730866, totalMemory, args, 344730867);
    }
}
