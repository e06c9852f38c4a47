/*
 * Builds the Hilt plumbing for a fragment: a lazily created FragmentComponentManager, a context
 * wrapper around the attached base context, and member injection run once on attach. Most internal
 * steps go through the static dispatch method, which picks a private helper from the key and
 * keyOffset arguments of each call site. On attach, the base attach runs first, then refreshState
 * creates the context wrapper, then the injection path runs. getContext and the layout inflater
 * hand out wrapped contexts so that code resolving dependencies through them reaches this
 * fragment's component. Static fields ecbState and cbcState are read and rewritten along most
 * paths.
 */
package app;

import io.weldaria.softpos.ui.session.SessionFragment;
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
 * A convenience class to extend when using Hilt in *Fragment* classes.
 */
public abstract class HiltContentFragment extends BaseLayoutFragment implements GeneratedComponentManagerHolder {
    /**
     * Written once, inside the lock in lazyComponentManager, and never cleared here. It is
     * volatile so the unlocked null check there sees a manager that another thread has already
     * published.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Per-instance monitor that guards creation of cachedComponentManager.
     */
    private final Object lock = new Object();
    /**
     * Hilt wrapper around the base context. It is created the first time
     * initializeComponentContext finds it null. getContext returns it, and onAttach(Activity)
     * checks that its activity matches the newly attached one.
     */
    private ContextWrapper contextWrapper;
    private static int ecbState = 0;
    private static int cbcState = 1;

    /**
     * Taken from FragmentGetContextFix when the wrapper is built. When the base context is null,
     * getContext returns null if this is false and returns the stored wrapper if it is true.
     */
    private boolean contextFixDisabled;
    /**
     * Set before the component is fetched and never reset, so the work in injectOnce happens at
     * most once per instance, even if that work throws.
     */
    private boolean injected = false;

    /**
     * Passes the hilt_content_fragment layout resource to the BaseLayoutFragment constructor.
     */
    public HiltContentFragment() {
        super(R.layout.hilt_content_fragment);
    }

    @Override
    public void onAttach(Context context) {
        int zero = 2 % 2;
        int state = cbcState;
        int next = (state ^ 0x25) - ~-(-((state & 0x25) << 1)) - 1;
        ecbState = next % 128;
        int parity = next % 2;
        // Must run before refreshState, because creating the wrapper reads the base context that
        // the attach sets up.
        super.onAttach(context);
        refreshState();
        // Runs after refreshState, so the wrapper and contextFixDisabled are already set when the
        // component is requested.
        inject();
        int exitState = ecbState;
        int exitMask = exitState & 0x19;
        int exitNext = exitMask - ~-(-(exitState ^ 0x19 | exitMask)) - 1;
        cbcState = exitNext % 128;
        if (exitNext % 2 == 0) {
            int fault = 77 / 0;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        int state = ecbState;
        int mask = state & 0x4f;
        // Stays true when no wrapper exists yet, so a first attach always passes the check below.
        boolean sameActivity = true;
        int shiftedMix = (state ^ 0x4f | mask) << 1;
        int negated = -((state | 0x4f) & ~mask);
        int next = ((shiftedMix | negated) << 1) - (negated ^ shiftedMix);
        cbcState = next % 128;
        int parity = next % 2;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        if (wrapper != null) {
            int wrapperState = ecbState;
            int wrapperNext = (wrapperState & 0x50) + (wrapperState | 0x50) - 1;
            cbcState = wrapperNext % 128;
            int wrapperParity = wrapperNext % 2;
            // findActivity unwraps the wrapper to the activity it was first built for. The
            // comparison is by reference, so re-attaching the same instance to a new activity
            // fails.
            if (FragmentComponentManager.findActivity(wrapper) != activity) {
                int mismatchState = cbcState;
                int mismatchMask = mismatchState & 0x4b;
                int mismatchNext = ((mismatchState ^ 0x4b | mismatchMask) << 1)
                        - ~-((mismatchState | 0x4b) & ~mismatchMask) - 1;
                ecbState = mismatchNext % 128;
                int mismatchParity = mismatchNext % 2;
                sameActivity = false;
            } else {
                System.identityHashCode(this);
                System.identityHashCode(this);
            }
        } else {
            System.identityHashCode(this);
            System.identityHashCode(this);
        }
        // Fails with this message when a fragment instance that already built a wrapper is
        // attached to a different activity.
        Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Builds the wrapper if this overload runs before any other path has created it.
        refreshState();
        int injectState = cbcState;
        int injectMask = injectState & 0x69;
        int injectMixed = -(-(injectState ^ 0x69 | injectMask));
        int injectNext = (injectMask & injectMixed) + (injectMixed | injectMask);
        ecbState = injectNext % 128;
        int injectParity = injectNext % 2;
        Object[] args = {this};
        Thread thread = Thread.currentThread();
        if (injectParity != 0) {
            dispatch(args, (int) thread.getId(), (int) android.os.Process.getStartUptimeMillis(), 1210454782,
                    (int) SystemClock.uptimeMillis(), -1210454781, (int) Runtime.getRuntime().freeMemory());
            throw null;
        }
        // This is the same injection call that inject() makes. If both attach overloads run, the
        // injected flag turns the second call into a no-op.
        dispatch(args, (int) thread.getId(), (int) android.os.Process.getStartUptimeMillis(), 1210454782,
                (int) SystemClock.uptimeMillis(), -1210454781, (int) Runtime.getRuntime().freeMemory());
        int exitState = cbcState;
        int exitMask = exitState & 0x4d;
        int exitMixed = exitState ^ 0x4d | exitMask;
        int exitNext = (exitMask & exitMixed) + (exitMixed | exitMask);
        ecbState = exitNext % 128;
        int exitParity = exitNext % 2;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        int zero = 2 % 2;
        int state = ecbState;
        int next = (state ^ 0x47) + ((state & 0x47) << 1);
        cbcState = next % 128;
        LayoutInflater inflater;
        if (next % 2 == 0) {
            LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
            inflater = result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
            int fault = 65 / 0;
        } else {
            LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
            inflater = result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
        }
        return inflater;
    }

    @Override
    public final Object generatedComponent() {
        return dispatch(new Object[] {this}, new Random().nextInt(),
                (int) Runtime.getRuntime().freeMemory(), 2132193617, (int) SystemClock.elapsedRealtime(), -2132193613,
                android.os.Process.myUid());
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int zero = 2 % 2;
        int state = cbcState;
        int mask = state & 0x6d;
        int merged = state ^ 0x6d | mask;
        int next = ((mask | merged) << 1) - (merged ^ mask);
        ecbState = next % 128;
        int parity = next % 2;
        Object[] args = {this};
        if (parity != 0) {
            FragmentComponentManager manager = (FragmentComponentManager) dispatch(args,
                    Thread.currentThread().getPriority(), (int) android.os.Process.getElapsedCpuTime(), 408835569,
                    android.os.Process.myUid(), -408835566, Thread.activeCount());
            ((Object) null).hashCode();
            throw null;
        }
        FragmentComponentManager manager = (FragmentComponentManager) dispatch(args,
                Thread.currentThread().getPriority(), (int) android.os.Process.getElapsedCpuTime(), 408835569,
                android.os.Process.myUid(), -408835566, Thread.activeCount());
        int shifted = cbcState + 32;
        int exitNext = ~shifted + (shifted << 1);
        ecbState = exitNext % 128;
        int exitParity = exitNext % 2;
        return manager;
    }

    @Override
    public Context getContext() {
        int zero = 2 % 2;
        int state = ecbState;
        int next = ((state | 0x5b) << 1) - (state ^ 0x5b);
        cbcState = next % 128;
        hasContext: {
            if (next % 2 == 0) {
                Context context = super.getContext();
                int fault = 83 / 0;
                if (context != null) {
                    break hasContext;
                }
            } else if (super.getContext() != null) {
                break hasContext;
            }
            int missingState = ecbState;
            int missingMask = missingState & 0x17;
            int missingNext = missingMask - ~(missingState ^ 0x17 | missingMask) - 1;
            cbcState = missingNext % 128;
            int missingParity = missingNext % 2;
            if (!contextFixDisabled) {
                int fixNext = (missingState & 0x5b) + (missingState | 0x5b);
                int fixState = fixNext % 128;
                cbcState = fixState;
                if (fixNext % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                fixState += 110;
                int returnNext = ~fixState + (fixState << 1);
                ecbState = returnNext % 128;
                if (returnNext % 2 != 0) {
                    throw null;
                }
                return null;
            }
        }
        // Builds the wrapper the first time through. Once the wrapper exists this does nothing, so
        // calling it on every getContext is cheap.
        refreshState();
        ContextWrapper wrapper = this.contextWrapper;
        int exitState = cbcState;
        int exitNext = (exitState & ~0x6d | ~exitState & 0x6d) - ~((exitState & 0x6d) << 1) - 1;
        ecbState = exitNext % 128;
        if (exitNext % 2 != 0) {
            throw null;
        }
        return wrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int state = ecbState;
        int next = (state ^ 5) + ((state & 5) << 1);
        cbcState = next % 128;
        int parity = next % 2;
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
        int exitState = cbcState;
        int exitFlipped = exitState ^ 0x71;
        int exitCarry = -(-((exitState & 0x71) << 1));
        int exitNext = (exitFlipped & exitCarry) + (exitCarry | exitFlipped);
        ecbState = exitNext % 128;
        int exitParity = exitNext % 2;
        return fragmentFactory;
    }

    private static Object injectOnce(Object[] args) {
        // The fragment arrives as args[0], the only element dispatch callers place in the array.
        HiltContentFragment fragment = (HiltContentFragment) args[0];
        int zero = 2 % 2;
        int state = cbcState;
        int next = ((state ^ 0x2b | state & 0x2b) << 1) - (state & ~0x2b | ~state & 0x2b);
        ecbState = next % 128;
        int parity = next % 2;
        // Only the first call gets past this check. Later calls skip straight to the return of
        // null.
        if (!fragment.injected) {
            int injectMask = state & 0x31;
            int injectMixed = -(-(state ^ 0x31 | injectMask));
            int injectNext = (injectMask ^ injectMixed) + ((injectMixed & injectMask) << 1);
            ecbState = injectNext % 128;
            int injectParity = injectNext % 2;
            // The flag is set before the component is requested. As a result, a re-entrant call
            // during component creation, or a later call after a failed cast, does no further
            // work.
            fragment.injected = true;
            Object component = dispatch(new Object[] {fragment}, new Random().nextInt(),
                    (int) Runtime.getRuntime().freeMemory(), 2132193617, (int) SystemClock.elapsedRealtime(),
                    -2132193613, android.os.Process.myUid());
            // Only the types of the component and the target are checked here.
            FragmentInjector injector = (FragmentInjector) component;
            Object target = UnsafeCasts.unsafeCast(fragment);
            int castState = ecbState;
            int castFlipped = castState & ~0x49 | ~castState & 0x49;
            int castCarry = -(-((castState & 0x49) << 1));
            int castNext = (castFlipped & castCarry) + (castFlipped | castCarry);
            cbcState = castNext % 128;
            int castParity = castNext % 2;
            // Throws ClassCastException unless this instance is a SessionFragment.
            SessionFragment contentFragment = (SessionFragment) target;
            int doneNext = (castState & 0x33) + (castState | 0x33);
            cbcState = doneNext % 128;
            int doneParity = doneNext % 2;
        }
        int exitShifted = ecbState + 64;
        int exitNext = ~exitShifted + (exitShifted << 1);
        cbcState = exitNext % 128;
        if (exitNext % 2 == 0) {
            int fault = 27 / 0;
        }
        return null;
    }

    private FragmentComponentManager findComponentManager() {
        // Same key pair as componentManager, so this returns the cached manager and creates it on
        // first use.
        return (FragmentComponentManager) dispatch(new Object[] {this}, Thread.currentThread().getPriority(),
                (int) android.os.Process.getElapsedCpuTime(), 408835569, android.os.Process.myUid(), -408835566,
                Thread.activeCount());
    }

    private FragmentComponentManager createComponentManager() {
        // Uses the key pair for newComponentManager directly. Each call builds a fresh manager and
        // skips the cache in cachedComponentManager.
        return (FragmentComponentManager) dispatch(new Object[] {this}, android.os.Process.myPid(),
                Thread.activeCount(), -1076938539, android.os.Process.myTid(), 1076938541, android.os.Process.myUid());
    }

    /**
     * Double-checked lazy creation of the manager. If two threads both see null on first use, only
     * the one holding the lock creates the manager. The other thread re-checks inside the lock,
     * finds the new manager, and returns that same instance.
     */
    private static Object lazyComponentManager(Object[] args) {
        HiltContentFragment fragment = (HiltContentFragment) args[0];
        if (fragment.cachedComponentManager == null) {
            synchronized (fragment.lock) {
                // The second check is needed because another thread may have filled the field
                // while this one waited for the lock. Without it, two managers could be built.
                if (fragment.cachedComponentManager == null) {
                    // Dispatches to newComponentManager. This is the only place in the shown code
                    // where the cached field is assigned.
                    fragment.cachedComponentManager = (FragmentComponentManager) dispatch(new Object[] {fragment},
                            android.os.Process.myPid(), Thread.activeCount(), -1076938539, android.os.Process.myTid(),
                            1076938541, android.os.Process.myUid());
                }
            }
        }
        // Reads the volatile field again, so the caller gets whatever manager won the race.
        return fragment.cachedComponentManager;
    }

    private void refreshState() {
        // Uses the key pair that dispatch's comment routes to initializeComponentContext, which
        // fills contextWrapper and contextFixDisabled when the wrapper is null.
        dispatch(new Object[] {this}, Thread.currentThread().getPriority(), new Random().nextInt(751791770),
                168614125, (int) SystemClock.uptimeMillis(), -168614125, (int) Runtime.getRuntime().maxMemory());
    }

    // Picks one of the implementations below from a selector mixed out of the key arguments.
    public static Object dispatch(Object[] args, int noise1, int noise2, int key, int noise3, int keyOffset, int noise4) {
        // The four noise values come from clocks, thread, process and memory readings, or Random,
        // so they differ between calls. Only key and keyOffset are fixed constants at each call
        // site.
        int notOr = ~(keyOffset | noise1) | key;
        int combined = noise1 | (keyOffset | key);
        int notKeyOffset = ~keyOffset;
        int linear = keyOffset + key + noise2 + -421447895 * noise3 + -859425246 * noise4;
        int square = linear * linear;
        int hash = keyOffset * 1303038832 + 2077918271 + key * 1303038832 + notOr * -49 + combined * -49 + notKeyOffset * 49
                + noise2 * 1303038783 + noise3 * 1583617559 + noise4 * -1102559138 + square * 510722048;
        int selector = keyOffset * -629045104 + 1817116672 + -629045104 * key + notOr * -1407420559
                + -1407420559 * combined + 1407420559 * notKeyOffset + -2036465664 * noise2 + -2125594624 * noise3
                + 888930304 * noise4 + 441384960 * square + hash * hash * 607191040;
        // Selector 1 reaches injectOnce, 2 newComponentManager, 3 lazyComponentManager, 4
        // generatedComponentOf, and any other value initializeComponentContext. Callers pair key
        // and keyOffset to match: 1210454782 + -1210454781 = 1 for injection, -1076938539 + 1076938541
        // = 2, 408835569 + -408835566 = 3, 2132193617 + -2132193613 = 4, and 168614125 +
        // -168614125 = 0 for the context setup.
        return selector != 1
                ? selector != 2 ? selector != 3 ? selector != 4 ? initializeComponentContext(args)
                : generatedComponentOf(args) : lazyComponentManager(args)
                : newComponentManager(args) : injectOnce(args);
    }

    /**
     * Runs its body only while the wrapper is null. It builds the wrapper from the base context
     * and records the context-fix flag. Once the wrapper exists, later calls change neither field.
     */
    private static Object initializeComponentContext(Object[] args) {
        HiltContentFragment fragment = (HiltContentFragment) args[0];
        int zero = 2 % 2;
        int state = cbcState;
        int mask = state & 0x65;
        int next = (~mask & (state | 0x65)) + (mask << 1);
        ecbState = next % 128;
        int parity = next % 2;
        if (fragment.contextWrapper == null) {
            int branch = (state & 0x4b) + (state | 0x4b);
            ecbState = branch % 128;
            Context context;
            if (branch % 2 != 0) {
                // Uses super$getContext rather than getContext. The override calls refreshState,
                // which comes back here, so calling it would recurse without end while the wrapper
                // is still null.
                fragment.contextWrapper = FragmentComponentManager.createContextWrapper(
                        fragment.super$getContext(), fragment);
                context = fragment.super$getContext();
                int fault = 73 / 0;
            } else {
                fragment.contextWrapper = FragmentComponentManager.createContextWrapper(
                        fragment.super$getContext(), fragment);
                context = fragment.super$getContext();
            }
            int afterState = cbcState;
            int afterMask = afterState & 0x75;
            int afterNext = afterMask + (afterState ^ 0x75 | afterMask);
            ecbState = afterNext % 128;
            int afterParity = afterNext % 2;
            // The flag is derived from the base context, not from the wrapper, so it reflects the
            // host's configuration.
            fragment.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            if (afterParity != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
        int exitState = cbcState;
        int exitNext = (exitState ^ 0x62) + ((exitState & 0x62) << 1) - 1;
        ecbState = exitNext % 128;
        if (exitNext % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static Object generatedComponentOf(Object[] args) {
        // Fetches the cached manager through the lazy path and returns that manager's generated
        // component. It does not cache the component itself.
        HiltContentFragment fragment = (HiltContentFragment) args[0];
        int zero = 2 % 2;
        int state = ecbState;
        int next = ((state | 3) << 1) - (state ^ 3);
        cbcState = next % 128;
        if (next % 2 == 0) {
            ((FragmentComponentManager) dispatch(new Object[] {fragment}, Thread.currentThread().getPriority(),
                    (int) android.os.Process.getElapsedCpuTime(), 408835569, android.os.Process.myUid(), -408835566,
                    Thread.activeCount())).generatedComponent();
            throw null;
        }
        Object component = ((FragmentComponentManager) dispatch(new Object[] {fragment},
                Thread.currentThread().getPriority(), (int) android.os.Process.getElapsedCpuTime(), 408835569,
                android.os.Process.myUid(), -408835566, Thread.activeCount())).generatedComponent();
        int exitState = cbcState;
        int exitMask = exitState & 0x27;
        int exitMixed = -(-(exitState ^ 0x27 | exitMask));
        int exitNext = (exitMask & exitMixed) + (exitMixed | exitMask);
        ecbState = exitNext % 128;
        if (exitNext % 2 != 0) {
            throw null;
        }
        return component;
    }

    private static Object newComponentManager(Object[] args) {
        // Builds a new manager bound to this fragment on every call. Caching is left to
        // lazyComponentManager.
        HiltContentFragment fragment = (HiltContentFragment) args[0];
        int zero = 2 % 2;
        FragmentComponentManager manager = new FragmentComponentManager(fragment);
        int state = cbcState;
        int flipped = state & ~0x25 | ~state & 0x25;
        int carry = (state & 0x25) << 1;
        int next = ((flipped | carry) << 1) - (carry ^ flipped);
        ecbState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return manager;
    }

    private void inject() {
        // Runs the injection path with the injection key pair. It is called from onAttach(Context)
        // once refreshState has prepared the wrapper.
        dispatch(new Object[] {this}, (int) Thread.currentThread().getId(),
                (int) android.os.Process.getStartUptimeMillis(), 1210454782, (int) SystemClock.uptimeMillis(),
                -1210454781, (int) Runtime.getRuntime().freeMemory());
    }

    /**
     * Exposes the fragment's own getContext to the static helpers, bypassing this class's override
     * and its refreshState call.
     */
    private Context super$getContext() {
        return super.getContext();
    }
}
