/*
 * A view binding for one ConstraintLayout whose factory and accessor methods all hand their
 * arguments to dispatch. dispatch computes a selector from the code arguments and from runtime
 * values such as clock readings, memory figures, thread data and random numbers, then calls one of
 * five handlers. The handlers update two static counters that every call shares; these counters
 * stay within 0..127, and only their parity picks branches. The inflating case inflates a layout
 * and passes the view back through dispatch with the same constants that bind uses, and wrapView
 * stores a ConstraintLayout as rootView.
 */
package o;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Random;

public final class NdkSecurityManagerBinding implements ViewBinding {
    // Control-flow counters; only their parity steers the branches
    private static int secondaryCounter = 0;
    private static int primaryCounter = 1;
    /**
     * Set only by the constructor, which only wrapView calls.
     */
    private final ConstraintLayout rootView;

    // Picks the handler from a value mixed out of all the arguments
    public static Object dispatch(int mix1, int mix2, int code, Object[] args, int mix3, int mix4, int codeOffset) {
        // andTerm, orTerm, norTerm and mixTerm are bitwise mixes of code, codeOffset and mix2;
        // together with linear and its square they feed two polynomial sums in which int overflow
        // wraps silently.
        int notCode = ~code;
        int andTerm = ~(notCode | codeOffset);
        int orTerm = notCode | ~codeOffset;
        int norTerm = ~(code | codeOffset) | ~(orTerm | mix2);
        int mixTerm = ~mix2 | orTerm;
        // mix1, mix3 and mix4 come from callers' runtime values, e.g. random numbers or clock
        // readings.
        int linear = code + codeOffset + mix3 + 770105990 * mix4 + -157043368 * mix1;
        int square = linear * linear;
        int stage = code * 105828664 + 1394048361 + codeOffset * 105827886 + andTerm * -778 + norTerm * -389
                + mixTerm * 389 + mix3 * 105828275 + mix4 * -227623502 + mix1 * 619312264 + square * 1925971968;
        int selector = 315592168 * code - 1432092672 + -1000312294 * codeOffset + -1315904462 * andTerm
                + -657952231 * norTerm + 657952231 * mixTerm + -342360064 * mix3 + -2121269248 * mix4
                + 1950351360 * mix1 + -66846720 * square + stage * stage * 261881856;
        Object result;
        // Any selector outside 1..4 falls through to createBinding.
        switch (selector) {
            case 1:
                result = wrapView(args);
                break;
            case 2:
                result = getRootLayout(args);
                break;
            case 3:
                result = buildLayout(args);
                break;
            case 4:
                LayoutInflater _inflater = (LayoutInflater) args[0];
                int p = 2 % 2;
                // With a null parent, LayoutInflater ignores the attach flag, so both branches
                // produce the same unattached view.
                int next = primaryCounter + 57;
                secondaryCounter = next % 128;
                if (next % 2 != 0) {
                    Object[] _args = {_inflater.inflate(2131493049, null, true)};
                    // The inflated view goes back through dispatch with the same constants that
                    // bind passes.
                    result = (((NdkSecurityManagerBinding) dispatch((int) android.os.Process.getStartElapsedRealtime(), (int) SystemClock.elapsedRealtime(), 944272591, _args, new Random().nextInt(), new Random().nextInt(), -944272590)));
                } else {
                    Object[] _args = {_inflater.inflate(2131493049, null, false)};
                    result = (((NdkSecurityManagerBinding) dispatch((int) android.os.Process.getStartElapsedRealtime(), (int) SystemClock.elapsedRealtime(), 944272591, _args, new Random().nextInt(), new Random().nextInt(), -944272590)));
                }
                break;
            default:
                result = createBinding(args);
                break;
        }
        return result;
    }

    /**
     * Reads a binding from args[0] and calls dispatch with the same constants that getLayout uses.
     */
    private static Object buildLayout(Object[] args) {
        ConstraintLayout layout;
        NdkSecurityManagerBinding binding = (NdkSecurityManagerBinding) args[0];
        int p = 2 % 2;
        // ((a | b) << 1) - (a ^ b) equals a + b, and -2 - ~x equals x - 1, so next is
        // primaryCounter + 121; e.g. 1 gives 122.
        int mixed = ((primaryCounter | 0x7A) << 1) - (primaryCounter ^ 0x7A);
        int next = -2 - ~mixed;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            layout = (ConstraintLayout) dispatch(Thread.currentThread().getPriority(), (int) Runtime.getRuntime().maxMemory(), 53069330, new Object[]{binding}, android.os.Process.myUid(), (int) Thread.currentThread().getId(), -53069328);
            int u = 33 / 0;
        } else {
            layout = (ConstraintLayout) dispatch(Thread.currentThread().getPriority(), (int) Runtime.getRuntime().maxMemory(), 53069330, new Object[]{binding}, android.os.Process.myUid(), (int) Thread.currentThread().getId(), -53069328);
        }
        return layout;
    }

    private NdkSecurityManagerBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    private static Object getRootLayout(Object[] args) {
        NdkSecurityManagerBinding binding = (NdkSecurityManagerBinding) args[0];
        int p = 2 % 2;
        // Returns binding.rootView from args[0].
        int next = secondaryCounter + 5;
        primaryCounter = next % 128;
        int parity = next % 2;
        ConstraintLayout layout = binding.rootView;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return layout;
    }

    private static Object createBinding(Object[] args) {
        LayoutInflater inflater = (LayoutInflater) args[0];
        int p = 2 % 2;
        // ~x + (x << 1) equals x - 1, so secondaryCounter becomes (primaryCounter + 15) % 128;
        // e.g. 1 gives 16.
        int _int = 16 + primaryCounter;
        secondaryCounter = (~_int + (_int << 1)) % 128;
        Object[] _args = { inflater };
        // Uses the same constants as inflate.
        NdkSecurityManagerBinding binding = (NdkSecurityManagerBinding) dispatch((int) Runtime.getRuntime().freeMemory(), Thread.activeCount(), 1943465811, _args, Thread.currentThread().getPriority(), (int) android.os.Process.getStartUptimeMillis(), -1943465807);
        int current = primaryCounter;
        // high works out to current | 0x6F, and the sum below adds low and high, which equals
        // current + 0x6F; e.g. current 1 gives secondaryCounter 112.
        int low = current & 0x6F;
        int high = -(-(current ^ 0x6F | low));
        secondaryCounter = ((low ^ high) + ((high & low) << 1)) % 128;
        return binding;
    }

    private static Object wrapView(Object[] args) {
        View view = (View) args[0];
        int p = 2 % 2;
        int current = secondaryCounter;
        // xor plus carry equals current + 3, and the expression two lines down computes exactly
        // that sum, so primaryCounter becomes (secondaryCounter + 3) % 128.
        int xor = current ^ 3;
        int carry = -(-((current & 3) << 1));
        int next = ((xor | carry) << 1) - (carry ^ xor);
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            int p2 = 83 / 0;
        }
        // A null view fails here with the message "rootView" before the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A view that is not a ConstraintLayout throws ClassCastException here.
        NdkSecurityManagerBinding binding = new NdkSecurityManagerBinding((ConstraintLayout) view);
        int after = primaryCounter;
        // (a & b) + (a | b) equals a + b, so secondaryCounter becomes (primaryCounter + 55) % 128.
        secondaryCounter = ((after & 0x37) + (after | 0x37)) % 128;
        return binding;
    }

    /**
     * Passes this binding along with memory, uid and thread values to dispatch.
     */
    public final ConstraintLayout getLayout() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uid = android.os.Process.myUid();
        int threadId = (int) Thread.currentThread().getId();
        Object[] _args = new Object[] { this };
        return ((ConstraintLayout) dispatch(Thread.currentThread().getPriority(), maxMemory, 53069330, _args, uid, threadId, -53069328));
    }

    @Override
    public final View getRoot() {
        // The random bounds only limit the two mix values.
        return (View) dispatch((int) android.os.Process.getStartElapsedRealtime(), new Random().nextInt(561223675), 622524290, new Object[] { this }, new Random().nextInt(81625247), android.os.Process.myUid(), -622524287);
    }

    /**
     * Same constants as the call inside createBinding.
     */
    private static NdkSecurityManagerBinding inflate(LayoutInflater inflater) {
        Object[] _args = new Object[] { inflater };
        return (((NdkSecurityManagerBinding) dispatch((int) Runtime.getRuntime().freeMemory(), Thread.activeCount(), 1943465811, _args, Thread.currentThread().getPriority(), (int) android.os.Process.getStartUptimeMillis(), -1943465807)));
    }

    /**
     * Public factory; its code pair differs from those used by every other caller.
     */
    public static NdkSecurityManagerBinding create(LayoutInflater inflater) {
        Object[] _args = new Object[] { inflater };
        return (((NdkSecurityManagerBinding) dispatch((int) android.os.Process.getStartElapsedRealtime(), Thread.activeCount(), 1175355796, _args, Thread.currentThread().getPriority(), (int) android.os.Process.getStartElapsedRealtime(), -1175355796)));
    }

    /**
     * Same constants as the inflating case in dispatch.
     */
    private static NdkSecurityManagerBinding bind(View view) {
        return (((NdkSecurityManagerBinding) dispatch((int) android.os.Process.getStartElapsedRealtime(), (int) SystemClock.elapsedRealtime(), 944272591, new Object[] { view }, new Random().nextInt(), new Random().nextInt(), -944272590)));
    }
}
