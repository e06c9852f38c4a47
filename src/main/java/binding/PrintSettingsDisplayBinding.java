/*
 * Binds a print-settings view hierarchy by wrapping an existing ConstraintLayout root, which
 * requires one MaterialTextView child and takes an ImageView child if one is there. Each public
 * entry point wraps its argument in an Object[] and calls dispatch with a fixed pair of selector
 * constants plus runtime values. dispatch then routes the call to createBinding, getRootIndirect
 * or readLayout. getRoot reaches the layout through getRootIndirect, which dispatches a second
 * time with getLayout's constant pair. The static flowCounter and flowSeed are shared by every
 * instance and rewritten by each routed call.
 */
package binding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.Random;

public final class PrintSettingsDisplayBinding implements ViewBinding {
    // Control-flow counters rotated on every call
    private static int flowCounter = 1;
    private static int flowSeed;
    /**
     * Optional child: createBinding stores whatever the lookup returns, so this may be null.
     */
    private ImageView icon;
    /**
     * Required child; construction stops with a NullPointerException naming its resource when the
     * view has no such child.
     */
    public final MaterialTextView label;
    /**
     * The root view given to inflate, handed back by readLayout.
     */
    private final ConstraintLayout layout;

    // Picks the target from a selector computed out of all arguments
    public static Object dispatch(int jitter, int skew, Object[] args, int drift, int selectorBase, int selectorDelta,
            int salt) {
        // The three bit mixes and the squared noise feed both stage and selector under wrapping
        // int arithmetic, so a caller's constant pair and its runtime inputs together decide the
        // route.
        int mixNor = ~(selectorBase | skew);
        int mixOr = selectorDelta | mixNor;
        int mixMask = ~(skew | ~selectorDelta) | selectorBase;
        int noise = selectorBase + selectorDelta + salt + -1932811043 * jitter + 1521317780 * drift;
        int noiseSquare = noise * noise;
        int stage = selectorBase * 1794637580 + 2133191799 + selectorDelta * 1794637580 + mixNor * -161 + mixOr * 161
                + mixMask * 161 + salt * 1794637741 + jitter * -1844343719 + drift * -1188939004
                + noiseSquare * -394526720;
        int selector = selectorBase * -919556932 - 154402816 + -919556932 * selectorDelta + -1121407813 * mixNor
                + mixOr * 1121407813 + 1121407813 * mixMask + 201850880 * salt + -2098724864 * jitter
                + -1398800384 * drift + -1444151296 * noiseSquare + stage * stage * 821297152;
        // Selector 1 builds a binding, treating args[0] as a View. Selector 2 takes the indirect
        // root path, and any other value reads the stored layout. Each target casts args[0] to the
        // type it expects.
        return selector != 1 ? selector != 2 ? readLayout(args) : getRootIndirect(args)
                : createBinding(args);
    }

    private static Object getRootIndirect(Object[] args) {
        // Re-wraps the same binding in a fresh array so the second dispatch sees the same
        // receiver.
        Object[] forwarded = {(PrintSettingsDisplayBinding) args[0]};
        int zero = 2 % 2;
        int seed = flowSeed;
        int both = seed & 0x55;
        int either = seed | 0x55;
        // (s & 0x55) + (s | 0x55) equals s + 0x55, so a flowSeed of 0 sets flowCounter to 85.
        int sum = (both & either) + (either | both);
        flowCounter = sum % 128;
        int parity = sum % 2;
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        int threadId = android.os.Process.myTid();
        // Passes the same constant pair as getLayout, so the root comes back by that method's
        // route.
        ConstraintLayout layout = (ConstraintLayout) dispatch((int) android.os.Process.getStartUptimeMillis(),
                startUptime, forwarded, (int) Runtime.getRuntime().totalMemory(), -1934574295, 1934574295, threadId);
        int counter = flowCounter;
        // ((c | 0x4a) << 1) - (c ^ 0x4a) equals c + 0x4a, and ~d + 2d equals d - 1, so flowSeed
        // becomes (c + 73) % 128; for example, c = 85 gives 30.
        int doubled = ((counter | 0x4a) << 1) - (counter ^ 0x4a);
        int next = ~doubled + (doubled << 1);
        flowSeed = next % 128;
        int nextParity = next % 2;
        return layout;
    }

    private PrintSettingsDisplayBinding(ConstraintLayout rootView, MaterialTextView label, ImageView icon) {
        this.layout = rootView;
        this.label = label;
        this.icon = icon;
    }

    private static Object readLayout(Object[] args) {
        PrintSettingsDisplayBinding binding = (PrintSettingsDisplayBinding) args[0];
        int zero = 2 % 2;
        // Adds 33 to the counter: the initial flowCounter of 1 gives 34, which is stored as
        // flowSeed.
        int sum = flowCounter + 33;
        int seed = sum % 128;
        flowSeed = seed;
        int parity = sum % 2;
        ConstraintLayout layout = binding.layout;
        if (parity != 0) {
            throw null;
        }
        // toggled plus carry equals seed + 0x1b, and the xor-and-carry sum below adds them, so a
        // seed of 34 leaves flowCounter at 61.
        int toggled = seed & ~0x1b | ~seed & 0x1b;
        int carry = (seed & 0x1b) << 1;
        int next = (toggled ^ carry) + ((toggled & carry) << 1);
        flowCounter = next % 128;
        int nextParity = next % 2;
        return layout;
    }

    private static Object createBinding(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        new Random().nextInt();
        Thread.activeCount();
        // The label is required; if the lookup finds nothing, the resource name of its ID goes
        // into the exception message.
        MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296530);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(2131296530);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The icon is not null-checked, so a root without it still binds with a null icon.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296698);
        // The cast requires the passed view to be the ConstraintLayout root itself, not a parent
        // of it.
        PrintSettingsDisplayBinding binding = new PrintSettingsDisplayBinding((ConstraintLayout) view, label,
                icon);
        int counter = flowCounter;
        // Equals counter + 0x77: a flowCounter of 61 gives 180, so flowSeed becomes 52.
        int next = (counter ^ 0x77) + ((counter & 0x77) << 1);
        flowSeed = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return binding;
    }

    private ConstraintLayout getLayout() {
        // Wraps this for dispatch and casts the result to ConstraintLayout, so the constant pair
        // here has to route to a target that returns the stored layout.
        Object[] args = {this};
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        int threadId = android.os.Process.myTid();
        return (ConstraintLayout) dispatch((int) android.os.Process.getStartUptimeMillis(), startUptime, args,
                (int) Runtime.getRuntime().totalMemory(), -1934574295, 1934574295, threadId);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int threadId = (int) Thread.currentThread().getId();
        return (View) dispatch((int) Runtime.getRuntime().freeMemory(), priority, args,
                (int) android.os.Process.getElapsedCpuTime(), 1620928424, -1620928422, threadId);
    }

    /**
     * Nothing is inflated here: the method only looks up children of the given view, and the cast
     * to the binding type requires the call to land in createBinding.
     */
    public static PrintSettingsDisplayBinding inflate(View rootView) {
        Object[] args = {rootView};
        int bound = new Random().nextInt(678043830);
        int elapsed = (int) SystemClock.elapsedRealtime();
        return (PrintSettingsDisplayBinding) dispatch(new Random().nextInt(), bound, args,
                (int) SystemClock.uptimeMillis(), 1400407709, -1400407708, elapsed);
    }
}
