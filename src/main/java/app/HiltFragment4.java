package app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Hilt base fragment. It lazily builds one FragmentComponentManager, wraps the base context for
 * injection and injects at most once per instance. All work goes through dispatch, each call
 * passing this fragment as the only element of args.
 */
public abstract class HiltFragment4 extends BaseFragment implements GeneratedComponentManagerHolder {
    // Counters that only steer the opaque branches below.
    private static int branchState = 1;
    private static int branchShadow;
    private boolean getContextFixDisabled;
    /**
     * Volatile so the unlocked first check in lazyComponentManager sees a manager fully published by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    /**
     * A per-instance lock, so fragments never block each other while building their managers.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Only ever set to true here, so a second injection on the same instance is a no-op.
     */
    private boolean injected = false;

    // Routes to one of the static handlers, chosen by a value mixed from all arguments.
    public static Object dispatch(int noise, int salt, int key, Object[] args, int mask, int keyOffset, int jitter) {
        int notOffset = ~keyOffset;
        int termOne = ~(notOffset | key) | mask;
        int notKey = ~key;
        int notMask = ~mask;
        int termTwo = ~(notKey | notMask) | keyOffset;
        int termThree = ~(mask | (notKey | keyOffset)) | ~(notOffset | notKey | notMask) | ~(notMask | key | keyOffset);
        // Call sites feed changing values (memory, time, pid, tid, random) into noise, salt, mask
        // and jitter, yet cast the result to a fixed type. Only key and keyOffset may therefore
        // decide the route.
        int mixed = key + keyOffset + jitter + -104759182 * salt + -453318476 * noise;
        int mixedSquared = mixed * mixed;
        int partial = key * -1431886989 - 1507491630 + keyOffset * -1431886989 + termOne * -122 + termTwo * 244
                + termThree * 122 + jitter * -1431886867 + salt * 722567050 + noise * -1618605404
                + mixedSquared * 297664512;
        int selector = key * 1504131295 + 1805123584 + 1504131295 * keyOffset + 179255518 * termOne
                + -358511036 * termTwo + -179255518 * termThree + 1324875776 * jitter + 711983104 * salt
                + 1180696576 * noise + 1022754816 * mixedSquared + partial * partial * -277217280;
        // Keep each call site's key and keyOffset pair together, because changing one alone
        // reroutes the call. The shown pairs sum to 0, 1, 2, 3 and 4, e.g. -533348926 + 533348929
        // = 3.
        return selector != 1
                ? selector != 2
                ? selector != 3 ? selector != 4 ? lazyComponentManager(args) : ensureContextWrapper(args)
                : newComponentManager(args) : componentFromManager(args)
                : injectOnce(args);
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int i = 2 % 2;
        int state = branchShadow;
        int next = (state ^ 0x68) + ((state & 0x68) << 1) - 1;
        branchState = next % 128;
        int parity = next % 2;
        Object[] args = {this};
        int elapsed = (int) SystemClock.elapsedRealtime();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int pid = android.os.Process.myPid();
        // Same call as getComponentManagerInstance, and it returns the one manager shared by this
        // instance.
        FragmentComponentManager manager = (FragmentComponentManager) dispatch((int) android.os.Process.getElapsedCpuTime(),
                pid, -211154492, args, elapsed, 211154492, freeMemory);
        int state2 = branchState;
        int next2 = ((state2 | 0x37) << 1) - (state2 ^ 0x37);
        branchShadow = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return manager;
    }

    HiltFragment4() {
        super(R.layout.hilt_fragment_4);
    }

    /**
     * Builds the context wrapper before injecting, so bindings that need the fragment's context
     * find it.
     */
    @Override
    public void onAttach(Context context) {
        int i = 2 % 2;
        int state = branchShadow;
        int next = ((state | 0x38) << 1) - (state ^ 0x38) - 1;
        branchState = next % 128;
        if (next % 2 != 0) {
            super.onAttach(context);
            Object[] args = {this};
            int random = new Random().nextInt();
            int totalMemory = (int) Runtime.getRuntime().totalMemory();
            int tid = android.os.Process.myTid();
            dispatch((int) Runtime.getRuntime().totalMemory(), tid, 1221238511, args, random, -1221238507, totalMemory);
            Object[] injectArgs = {this};
            int activeCount = Thread.activeCount();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int uptime = (int) SystemClock.uptimeMillis();
            dispatch((int) Runtime.getRuntime().freeMemory(), uptime, 665986404, injectArgs, activeCount, -665986403, freeMemory);
            int state2 = branchState;
            int low = state2 & 0x35;
            int next2 = ((state2 | 0x35) & ~low) + (low << 1);
            branchShadow = next2 % 128;
            if (next2 % 2 != 0) {
                throw null;
            }
            return;
        }
        super.onAttach(context);
        Object[] args = {this};
        int random = new Random().nextInt();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int tid = android.os.Process.myTid();
        dispatch((int) Runtime.getRuntime().totalMemory(), tid, 1221238511, args, random, -1221238507, totalMemory);
        Object[] injectArgs = {this};
        int activeCount = Thread.activeCount();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        dispatch((int) Runtime.getRuntime().freeMemory(), uptime, 665986404, injectArgs, activeCount, -665986403, freeMemory);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * The wrapper is tied to the first activity, so a fragment re-attached to another activity
     * must fail fast.
     */
    @Override
    public void onAttach(Activity activity) {
        int i = 2 % 2;
        int state = branchState;
        boolean sameActivity = true;
        int next = ((state | 0x45) << 1) - (state ^ 0x45);
        branchShadow = next % 128;
        int parity = next % 2;
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        check: {
            if (componentContext != null) {
                int state2 = branchShadow;
                int low = state2 & 0x33;
                int high = state2 ^ 0x33 | low;
                int next2 = (low ^ high) + ((high & low) << 1);
                branchState = next2 % 128;
                int parity2 = next2 % 2;
                // findActivity unwraps the stored wrapper; a mismatch means the fragment outlived
                // its activity.
                if (FragmentComponentManager.findActivity(componentContext) != activity) {
                    int next3 = branchShadow + 1;
                    branchState = next3 % 128;
                    int parity3 = next3 % 2;
                    sameActivity = false;
                    break check;
                }
            }
            int state2 = branchState;
            int shifted = (state2 | 0x31) << 1;
            int negated = -(~state2 & 0x31 | state2 & ~0x31);
            int next2 = ((shifted | negated) << 1) - (negated ^ shifted);
            branchShadow = next2 % 128;
            int parity2 = next2 % 2;
        }
        // Runs before injection, so a retained fragment is never injected against a stale
        // activity.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        Object[] args = {this};
        int random = new Random().nextInt();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int tid = android.os.Process.myTid();
        // The wrapper is created first and injection second, and the injected flag makes the
        // second call a no-op on later attaches.
        dispatch((int) Runtime.getRuntime().totalMemory(), tid, 1221238511, args, random, -1221238507, totalMemory);
        Object[] injectArgs = {this};
        int activeCount = Thread.activeCount();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        dispatch((int) Runtime.getRuntime().freeMemory(), uptime, 665986404, injectArgs, activeCount, -665986403, freeMemory);
        int finalState = branchShadow;
        int next4 = (finalState & 0xf) + (finalState | 0xf);
        branchState = next4 % 128;
        int parity4 = next4 % 2;
    }

    /**
     * Creates the wrapper only when none exists, so repeated attaches and getContext calls reuse
     * it.
     */
    private static Object ensureContextWrapper(Object[] args) {
        HiltFragment4 fragment = (HiltFragment4) args[0];
        int i = 2 % 2;
        int state = branchShadow;
        int doubled = (state ^ 0x23 | state & 0x23) << 1;
        int negated = -(~state & 0x23 | state & ~0x23);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        int reduced = next % 128;
        branchState = reduced;
        int parity = next % 2;
        if (fragment.componentContext == null) {
            int next2 = ((reduced | 0x27) << 1) - (reduced ^ 0x27);
            branchShadow = next2 % 128;
            int parity2 = next2 % 2;
            // Uses the base class context, not getContext(). getContext() calls back into this
            // handler and returns the wrapper, so calling it here would recurse.
            fragment.componentContext = FragmentComponentManager.createContextWrapper(fragment.getSuperContext(), fragment);
            // The get-context-fix flag is read once, from the same base context the wrapper was
            // built on.
            Context context = fragment.getSuperContext();
            int next3 = branchState + 97;
            branchShadow = next3 % 128;
            if (next3 % 2 != 0) {
                fragment.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
                int trap = 64 / 0;
            } else {
                fragment.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            }
            int next4 = branchShadow + 43;
            branchState = next4 % 128;
            int parity4 = next4 % 2;
        }
        int state2 = branchState;
        int low = state2 & 0x63;
        int next5 = ((state2 | 0x63) & ~low) + (low << 1);
        branchShadow = next5 % 128;
        if (next5 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the injection wrapper instead of the raw host context, so callers resolve Hilt
     * bindings through it.
     */
    @Override
    public Context getContext() {
        int i = 2 % 2;
        int state = branchState;
        int next = (state & 0x3d) + (state | 0x3d);
        branchShadow = next % 128;
        if (next % 2 != 0) {
            super.getContext();
            ((Object) null).hashCode();
            throw null;
        }
        check: {
            // With the fix on, no base context means the fragment is not attached, so null is
            // returned rather than a wrapper that outlived it. With the fix off, the old wrapper
            // is returned.
            if (super.getContext() == null) {
                int state2 = branchState;
                int next2 = ((state2 | 0x10) << 1) - (state2 ^ 0x10) - 1;
                branchShadow = next2 % 128;
                if (next2 % 2 != 0) {
                    boolean fixDisabled = getContextFixDisabled;
                    int trap = 5 / 0;
                    if (fixDisabled) {
                        break check;
                    }
                } else if (getContextFixDisabled) {
                    break check;
                }
                int step = state2 + 104;
                int next3 = ~step + (step << 1);
                branchShadow = next3 % 128;
                int parity3 = next3 % 2;
                int next4 = (state2 ^ 0x3c) + ((state2 & 0x3c) << 1) - 1;
                branchShadow = next4 % 128;
                int parity4 = next4 % 2;
                return null;
            }
        }
        Object[] args = {this};
        int random = new Random().nextInt();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int tid = android.os.Process.myTid();
        dispatch((int) Runtime.getRuntime().totalMemory(), tid, 1221238511, args, random, -1221238507, totalMemory);
        // Non-null here, since the preceding call creates the wrapper when it is missing.
        ContextWrapper componentContext = this.componentContext;
        int next5 = branchShadow + 89;
        branchState = next5 % 128;
        int parity5 = next5 % 2;
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int i = 2 % 2;
        int next = branchState + 61;
        branchShadow = next % 128;
        int parity = next % 2;
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context that carries the fragment's component.
        LayoutInflater cloneInContext = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        int state = branchState;
        int low = state & 9;
        int next2 = low + (state ^ 9 | low);
        branchShadow = next2 % 128;
        int parity2 = next2 % 2;
        return cloneInContext;
    }

    /**
     * Fetches the shared manager and returns the component it generates; generatedComponent() goes
     * through here.
     */
    private static Object componentFromManager(Object[] args) {
        HiltFragment4 fragment = (HiltFragment4) args[0];
        int i = 2 % 2;
        int state = branchState;
        int low = state & 0x33;
        int high = -(-(state | 0x33));
        int next = (low ^ high) + ((high & low) << 1);
        branchShadow = next % 128;
        if (next % 2 == 0) {
            Object[] managerArgs = {fragment};
            int elapsed = (int) SystemClock.elapsedRealtime();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int pid = android.os.Process.myPid();
            return ((FragmentComponentManager) dispatch((int) android.os.Process.getElapsedCpuTime(), pid,
                    -211154492, managerArgs, elapsed, 211154492, freeMemory)).generatedComponent();
        }
        Object[] managerArgs = {fragment};
        int elapsed = (int) SystemClock.elapsedRealtime();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int pid = android.os.Process.myPid();
        ((FragmentComponentManager) dispatch((int) android.os.Process.getElapsedCpuTime(), pid, -211154492, managerArgs,
                elapsed, 211154492, freeMemory)).generatedComponent();
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Creates a new manager on every call, so only lazyComponentManager may call it, under the lock.
     */
    private static Object newComponentManager(Object[] args) {
        HiltFragment4 fragment = (HiltFragment4) args[0];
        int i = 2 % 2;
        FragmentComponentManager fragmentComponentManager = new FragmentComponentManager(fragment);
        int state = branchShadow;
        int low = state & 7;
        int high = state | 7;
        int next = (low ^ high) + ((high & low) << 1);
        branchState = next % 128;
        int parity = next % 2;
        return fragmentComponentManager;
    }

    /**
     * Double-checked lazy creation. The second check inside the lock stops two threads that both
     * saw null from building two managers.
     */
    private static Object lazyComponentManager(Object[] args) {
        HiltFragment4 fragment = (HiltFragment4) args[0];
        if (fragment.componentManager == null) {
            synchronized (fragment.componentManagerLock) {
                if (fragment.componentManager == null) {
                    Object[] managerArgs = {fragment};
                    int uid = android.os.Process.myUid();
                    int random = new Random().nextInt();
                    int activeCount = Thread.activeCount();
                    fragment.componentManager = (FragmentComponentManager) dispatch(new Random().nextInt(), activeCount,
                            -533348926, managerArgs, uid, 533348929, random);
                }
            }
        }
        return fragment.componentManager;
    }

    private static Object injectOnce(Object[] args) {
        HiltFragment4 fragment = (HiltFragment4) args[0];
        int i = 2 % 2;
        int state = branchShadow;
        int next = -2 - ~((state & 0x1e) + (state | 0x1e));
        branchState = next % 128;
        if (next % 2 == 0) {
            boolean alreadyInjected = fragment.injected;
            ((Object) null).hashCode();
            throw null;
        }
        // Both onAttach overloads reach this, and may do so in one attach, so the flag keeps
        // injection to one run.
        if (!fragment.injected) {
            int toggled = state & ~0x1d | ~state & 0x1d;
            int carry = (state & 0x1d) << 1;
            int next2 = ((toggled | carry) << 1) - (carry ^ toggled);
            branchState = next2 % 128;
            int parity2 = next2 % 2;
            // Set before the component is fetched, so a repeated call meanwhile is a no-op. A
            // failure after this point is not retried.
            fragment.injected = true;
            Object[] componentArgs = {fragment};
            int totalMemory = (int) Runtime.getRuntime().totalMemory();
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            int uid = android.os.Process.myUid();
            Object component = dispatch((int) android.os.Process.getStartElapsedRealtime(), uid, -1215574562,
                    componentArgs, totalMemory, 1215574564, cpuTime);
            HiltFragmentInjector injector = (HiltFragmentInjector) component;
            int step = branchState + 58;
            int next3 = ~step + (step << 1);
            branchShadow = next3 % 128;
            int parity3 = next3 % 2;
            InjectedFragment target = (InjectedFragment) UnsafeCasts.unsafeCast(fragment);
            if (parity3 != 0) {
                throw null;
            }
        }
        int next4 = branchShadow + 41;
        branchState = next4 % 128;
        int parity4 = next4 % 2;
        return null;
    }

    /**
     * Wraps the base factory so view models in this fragment can be created through Hilt, with the
     * base factory as fallback.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int i = 2 % 2;
        int state = branchShadow;
        int flipped = state ^ 0x4b;
        int doubled = (state & 0x4b | flipped) << 1;
        int negated = -flipped;
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        branchState = next % 128;
        int parity = next % 2;
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
        int state2 = branchState;
        int low = state2 & 0x69;
        int next2 = ((state2 | 0x69) & ~low) + (low << 1);
        branchShadow = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragmentFactory;
    }

    private void inject() {
        Object[] args = {this};
        int activeCount = Thread.activeCount();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        dispatch((int) Runtime.getRuntime().freeMemory(), uptime, 665986404, args, activeCount, -665986403, freeMemory);
    }

    /**
     * Final so subclasses cannot bypass the shared manager's component.
     */
    @Override
    public final Object generatedComponent() {
        Object[] args = {this};
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int uid = android.os.Process.myUid();
        return dispatch((int) android.os.Process.getStartElapsedRealtime(), uid, -1215574562, args, totalMemory,
                1215574564, cpuTime);
    }

    private FragmentComponentManager createComponentManager() {
        Object[] args = {this};
        int uid = android.os.Process.myUid();
        int random = new Random().nextInt();
        int activeCount = Thread.activeCount();
        return (FragmentComponentManager) dispatch(new Random().nextInt(), activeCount, -533348926, args, uid,
                533348929, random);
    }

    private FragmentComponentManager getComponentManagerInstance() {
        Object[] args = {this};
        int elapsed = (int) SystemClock.elapsedRealtime();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int pid = android.os.Process.myPid();
        return (FragmentComponentManager) dispatch((int) android.os.Process.getElapsedCpuTime(), pid, -211154492,
                args, elapsed, 211154492, freeMemory);
    }

    private void initializeComponentContext() {
        Object[] args = {this};
        int random = new Random().nextInt();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int tid = android.os.Process.myTid();
        dispatch((int) Runtime.getRuntime().totalMemory(), tid, 1221238511, args, random, -1221238507, totalMemory);
    }

    // Lets the static handlers reach the unwrapped context of the base class.
    private Context getSuperContext() {
        return super.getContext();
    }
}
