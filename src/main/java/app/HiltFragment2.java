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
 * This base fragment owns its Hilt component manager, a wrapped component context and a one-time
 * injection flag. All per-instance work goes through dispatch with the fragment as the only
 * argument.
 */
public abstract class HiltFragment2 extends BaseFragment implements GeneratedComponentManagerHolder {
    private boolean disableGetContextFix;
    /**
     * This lock guards only the first creation of cachedComponentManager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so a thread that skips the lock in componentManagerImpl still sees a fully built
     * manager, never a partly constructed one. Double-checked locking is only correct with this
     * modifier.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private ContextWrapper componentContext;
    private boolean injected = false;
    private static int flowState = 1;
    private static int flowCounter = 0;

    // Picks one of the implementation methods from an arithmetic mix of the arguments.
    public static Object dispatch(Object[] args, int first, int second, int key, int third, int fourth, int check) {
        int notKey = ~key;
        int both = ~(~fourth | notKey);
        int orMix = check | both | ~(key | fourth);
        int notMix = ~(fourth | check) | (~(notKey | fourth) | ~(notKey | check));
        // All products wrap on int overflow. Changing any operand or intermediate to long would
        // change the selector for the same arguments.
        int sum = check + key + first + 1351532378 * second + 1237199896 * third;
        int sumSquared = sum * sum;
        int hash = check * 406040238 - 634933780 + key * 406038884 + orMix * -677 + notMix * 677 + both * 677
                + first * 406039561 + second * 1283666474 + third * 1712827608 + sumSquared * -77201408;
        int selector = -211156802 * check + 1314914304 + -491389116 * key + 2007367491 * orMix + notMix * -2007367491
                + -2007367491 * both + 1796210688 * first + -1818230784 * second + -914358272 * third
                + -2051670016 * sumSquared + hash * hash * 1831469056;
        // Any selector value other than 1 to 4 falls through to injectImpl, so an unmatched mix
        // never raises an error. Every impl reads the fragment from args[0], so callers must pass
        // a one-element array holding it.
        return selector != 1
                ? selector != 2
                ? selector != 3 ? selector != 4 ? injectImpl(args) : generatedComponentImpl(args)
                : initializeComponentContextImpl(args)
                : createComponentManagerImpl(args) : componentManagerImpl(args);
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int i = 2 % 2;
        int state = flowCounter;
        int next = (state ^ 0x73) + ((state & 0x73) << 1);
        flowState = next % 128;
        int parity = next % 2;
        Object[] args = {this};
        FragmentComponentManager manager;
        if (parity == 0) {
            int time = (int) SystemClock.elapsedRealtime();
            manager = (FragmentComponentManager) dispatch(args, android.os.Process.myUid(), android.os.Process.myPid(),
                    -634075619, (int) Thread.currentThread().getId(), time, 634075620);
            int unreachable = 70 / 0;
        } else {
            int time = (int) SystemClock.elapsedRealtime();
            manager = (FragmentComponentManager) dispatch(args, android.os.Process.myUid(), android.os.Process.myPid(),
                    -634075619, (int) Thread.currentThread().getId(), time, 634075620);
        }
        int counter = flowCounter;
        int ored = counter | 0x39;
        int shifted = ored << 1;
        int negated = -(~(counter & 0x39) & ored);
        int total = (shifted & negated) + (negated | shifted);
        flowState = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
        return manager;
    }

    HiltFragment2() {
        super(R.layout.hilt_fragment_2);
    }

    /**
     * super.onAttach must run first, since the context wrapper is built from the host context that
     * attaching provides.
     */
    @Override
    public void onAttach(Context context) {
        int i = 2 % 2;
        int state = flowState;
        int doubled = (state ^ 0x1b | state & 0x1b) << 1;
        int negated = -(~state & 0x1b | state & ~0x1b);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        flowCounter = next % 128;
        if (next % 2 == 0) {
            super.onAttach(context);
            Object[] contextArgs = {this};
            int myUid = android.os.Process.myUid();
            dispatch(contextArgs, new Random().nextInt(1111864111), android.os.Process.myUid(), -1111801789,
                    new Random().nextInt(), myUid, 1111801792);
            Object[] injectArgs = {this};
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            dispatch(injectArgs, (int) Thread.currentThread().getId(), (int) Runtime.getRuntime().freeMemory(),
                    1493900003, android.os.Process.myTid(), cpuTime, -1493900003);
            return;
        }
        super.onAttach(context);
        Object[] contextArgs = {this};
        int myUid = android.os.Process.myUid();
        dispatch(contextArgs, new Random().nextInt(1111864111), android.os.Process.myUid(), -1111801789,
                new Random().nextInt(), myUid, 1111801792);
        Object[] injectArgs = {this};
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        dispatch(injectArgs, (int) Thread.currentThread().getId(), (int) Runtime.getRuntime().freeMemory(),
                1493900003, android.os.Process.myTid(), cpuTime, -1493900003);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * The deprecated activity overload repeats the context setup and injection. The injected flag
     * and the single wrapper keep a second attach from repeating the work.
     */
    @Override
    public void onAttach(Activity activity) {
        int i = 2 % 2;
        int next = flowState + 21;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            super.onAttach(activity);
            throw null;
        }
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        boolean sameContext;
        // A second attach is accepted only if the existing wrapper belongs to this same activity.
        // A first attach, with no wrapper yet, always passes.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            int state = flowState;
            int masked = state & 0x5d;
            int mixed = masked + (state ^ 0x5d | masked);
            int reduced = mixed % 128;
            flowCounter = reduced;
            int parity = mixed % 2;
            int masked2 = reduced & 0x21;
            int mixed2 = masked2 + (reduced ^ 0x21 | masked2);
            flowState = mixed2 % 128;
            int parity2 = mixed2 % 2;
            sameContext = false;
        } else {
            int state = flowState;
            int masked = state & 0x39;
            int negated = -(-(state ^ 0x39 | masked));
            int mixed = (masked ^ negated) + ((negated & masked) << 1);
            flowCounter = mixed % 128;
            int parity = mixed % 2;
            sameContext = true;
        }
        // Throws IllegalStateException when sameContext is false. A retained fragment re-attached
        // to a new activity stops here, before any injection.
        Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context is set up before injection so that the wrapper exists when injected
        // dependencies or the component ask for it.
        Object[] contextArgs = {this};
        int myUid = android.os.Process.myUid();
        dispatch(contextArgs, new Random().nextInt(1111864111), android.os.Process.myUid(), -1111801789,
                new Random().nextInt(), myUid, 1111801792);
        Object[] injectArgs = {this};
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        dispatch(injectArgs, (int) Thread.currentThread().getId(), (int) Runtime.getRuntime().freeMemory(),
                1493900003, android.os.Process.myTid(), cpuTime, -1493900003);
        int state = flowState;
        int doubled = (state ^ 0x59 | state & 0x59) << 1;
        int negated = -(~state & 0x59 | state & ~0x59);
        int result = ((doubled | negated) << 1) - (negated ^ doubled);
        flowCounter = result % 128;
        if (result % 2 != 0) {
            int unreachable = 9 / 0;
        }
    }

    // Wraps the fragment's context once, so injected objects see the Hilt context.
    private static Object initializeComponentContextImpl(Object[] args) {
        HiltFragment2 fragment = (HiltFragment2) args[0];
        int i = 2 % 2;
        int state = flowCounter;
        int masked = state & 0x11;
        int negated = -(-(state ^ 0x11 | masked));
        int mixed = ((masked | negated) << 1) - (negated ^ masked);
        int reduced = mixed % 128;
        flowState = reduced;
        int parity = mixed % 2;
        // The wrapper is created only on the first call. Later attaches reuse it, and
        // onAttach(Activity) rejects a reuse against a different activity.
        if (fragment.componentContext == null) {
            int xored = reduced ^ 0x51;
            int carried = (reduced & 0x51) << 1;
            int next = (xored & carried) + (carried | xored);
            flowCounter = next % 128;
            if (next % 2 != 0) {
                // The wrapper is built over the host context from superGetContext. That context is
                // only non-null once the fragment is attached, which is why every caller runs
                // after super.onAttach.
                fragment.componentContext = FragmentComponentManager.createContextWrapper(fragment.superGetContext(),
                        fragment);
                fragment.superGetContext();
                ((Object) null).hashCode();
                throw null;
            }
            fragment.componentContext = FragmentComponentManager.createContextWrapper(fragment.superGetContext(),
                    fragment);
            Context context = fragment.superGetContext();
            int step = flowState + 33;
            flowCounter = step % 128;
            int stepParity = step % 2;
            // This flag is read once, from the unwrapped context, at first initialization.
            // getContext later uses it to decide what to return after detach.
            fragment.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            int step2 = flowCounter + 69;
            flowState = step2 % 128;
            if (step2 % 2 == 0) {
                int unused = 3 / 5;
            }
        }
        int state2 = flowState;
        int doubled = (state2 ^ 0x23 | state2 & 0x23) << 1;
        int negated2 = -(~state2 & 0x23 | state2 & ~0x23);
        int result = (doubled & negated2) + (negated2 | doubled);
        flowCounter = result % 128;
        int resultParity = result % 2;
        return null;
    }

    /**
     * When a host context exists, the Hilt wrapper is returned instead of it. Callers therefore
     * get the component-aware context.
     */
    @Override
    public Context getContext() {
        int i = 2 % 2;
        int state = flowState;
        int masked = state & 0x1f;
        int negated = -(-(state ^ 0x1f | masked));
        int mixed = (masked ^ negated) + ((negated & masked) << 1);
        flowCounter = mixed % 128;
        contextPresent: {
            if (mixed % 2 != 0) {
                Context context = super.getContext();
                int unreachable = 16 / 0;
                if (context != null) {
                    break contextPresent;
                }
            } else if (super.getContext() != null) {
                break contextPresent;
            }
            // The host context is gone, meaning the fragment is detached. Unless the fix is
            // disabled, null is returned, as a plain fragment would. With the fix disabled, the
            // earlier wrapper is handed back even after detach.
            if (!disableGetContextFix) {
                int state2 = flowState;
                int masked2 = state2 & 9;
                int doubled = (state2 ^ 9 | masked2) << 1;
                int negated2 = -((state2 | 9) & ~masked2);
                int next = ((doubled | negated2) << 1) - (negated2 ^ doubled);
                int reduced = flowCounter = next % 128;
                int parity = next % 2;
                int step = reduced + 71;
                flowState = step % 128;
                int stepParity = step % 2;
                return null;
            }
        }
        Object[] contextArgs = {this};
        int myUid = android.os.Process.myUid();
        dispatch(contextArgs, new Random().nextInt(1111864111), android.os.Process.myUid(), -1111801789,
                new Random().nextInt(), myUid, 1111801792);
        // This can only be null if initialization never ran. The dispatch just above creates the
        // wrapper when missing.
        ContextWrapper componentContext = this.componentContext;
        int state3 = flowState;
        int result = (state3 ^ 0x3b) + ((state3 & 0x3b) << 1);
        flowCounter = result % 128;
        if (result % 2 != 0) {
            int unreachable = 75 / 0;
        }
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int i = 2 % 2;
        int next = -2 - ~(flowState + 30);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            LayoutInflater inflater = super.onGetLayoutInflater(bundle);
            inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            ((Object) null).hashCode();
            throw null;
        }
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper, so views inflated for this fragment see the
        // Hilt context rather than the bare host context.
        LayoutInflater wrappedInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        int state = flowCounter;
        int result = (state ^ 0x61) + ((state & 0x61) << 1);
        flowState = result % 128;
        if (result % 2 == 0) {
            int unreachable = 24 / 0;
        }
        return wrappedInflater;
    }

    /**
     * This delegates to the manager from componentManagerImpl, so the component comes from the
     * single cached manager.
     */
    private static Object generatedComponentImpl(Object[] args) {
        HiltFragment2 fragment = (HiltFragment2) args[0];
        int i = 2 % 2;
        int state = flowState;
        int masked = state & 0x45;
        int xored = (state | 0x45) & ~masked;
        int carried = masked << 1;
        int next = (xored & carried) + (xored | carried);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            Object[] managerArgs = {fragment};
            int time = (int) SystemClock.elapsedRealtime();
            ((FragmentComponentManager) dispatch(managerArgs, android.os.Process.myUid(), android.os.Process.myPid(),
                    -634075619, (int) Thread.currentThread().getId(), time, 634075620)).generatedComponent();
            throw null;
        }
        Object[] managerArgs = {fragment};
        int time = (int) SystemClock.elapsedRealtime();
        return ((FragmentComponentManager) dispatch(managerArgs, android.os.Process.myUid(), android.os.Process.myPid(),
                -634075619, (int) Thread.currentThread().getId(), time, 634075620)).generatedComponent();
    }

    /**
     * This builds a new manager on every call. Only componentManagerImpl stores one, so going
     * through it is what keeps a single manager per fragment.
     */
    private static Object createComponentManagerImpl(Object[] args) {
        HiltFragment2 fragment = (HiltFragment2) args[0];
        int i = 2 % 2;
        FragmentComponentManager manager = new FragmentComponentManager(fragment);
        int state = flowState;
        int next = ((state | 0x75) << 1) - (state ^ 0x75);
        flowCounter = next % 128;
        int parity = next % 2;
        return manager;
    }

    // Creates the component manager lazily with double-checked locking.
    private static Object componentManagerImpl(Object[] args) {
        HiltFragment2 fragment = (HiltFragment2) args[0];
        if (fragment.cachedComponentManager == null) {
            synchronized (fragment.componentManagerLock) {
                // Checked again under the lock because another thread may have created the manager
                // while this one waited. Without this check two managers could be built and one
                // overwritten.
                if (fragment.cachedComponentManager == null) {
                    Object[] createArgs = {fragment};
                    int priority = Thread.currentThread().getPriority();
                    fragment.cachedComponentManager = (FragmentComponentManager) dispatch(createArgs, Thread.activeCount(),
                            (int) android.os.Process.getStartElapsedRealtime(), 4160493,
                            (int) Thread.currentThread().getId(), priority, -4160491);
                }
            }
        }
        return fragment.cachedComponentManager;
    }

    /**
     * This is a no-op when the fragment was already injected.
     */
    private static Object injectImpl(Object[] args) {
        HiltFragment2 fragment = (HiltFragment2) args[0];
        int i = 2 % 2;
        int state = flowState;
        int masked = state & 0x23;
        int doubled = (state ^ 0x23 | masked) << 1;
        int negated = -((state | 0x23) & ~masked);
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        flowCounter = mixed % 128;
        alreadyInjected: {
            if (mixed % 2 != 0) {
                boolean injected = fragment.injected;
                int unreachable = 1 / 0;
                if (injected) {
                    break alreadyInjected;
                }
            } else if (fragment.injected) {
                break alreadyInjected;
            }
            // The flag is set before the component is fetched. A second onAttach, or a call made
            // again during injection, then skips this block, so injection runs at most once per
            // instance.
            fragment.injected = true;
            Object[] componentArgs = {fragment};
            int uptime = (int) SystemClock.uptimeMillis();
            Object component = dispatch(componentArgs, (int) android.os.Process.getStartUptimeMillis(),
                    android.os.Process.myTid(), 20347148, (int) Runtime.getRuntime().freeMemory(), uptime, -20347144);
            // The component is cast to FragmentInjector. If the generated component does not
            // implement it, the cast throws ClassCastException.
            FragmentInjector injector = (FragmentInjector) component;
            int state2 = flowState;
            int doubled2 = ((state2 | 0x56) << 1) - (state2 ^ 0x56);
            int next = ~doubled2 + (doubled2 << 1);
            flowCounter = next % 128;
            if (next % 2 != 0) {
                InjectedFragment target = (InjectedFragment) UnsafeCasts.unsafeCast(fragment);
                ((Object) null).hashCode();
                throw null;
            }
            // The unchecked cast assumes this instance is an InjectedFragment. A mismatch only
            // fails when the value is used as one.
            InjectedFragment target = (InjectedFragment) UnsafeCasts.unsafeCast(fragment);
            int state3 = flowState;
            int step = -2 - ~((state3 & 0x42) + (state3 | 0x42));
            flowCounter = step % 128;
            int stepParity = step % 2;
        }
        int state4 = flowState;
        int result2 = (state4 & 0x61) + (state4 | 0x61);
        flowCounter = result2 % 128;
        int resultParity = result2 % 2;
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int i = 2 % 2;
        int state = flowCounter;
        int doubled = (state | 0x61) << 1;
        int negated = -(~state & 0x61 | state & ~0x61);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        flowState = next % 128;
        int parity = next % 2;
        // The superclass factory is passed in, so view models that Hilt does not handle still fall
        // back to the default factory.
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
        int state2 = flowCounter;
        int result = (state2 & ~0x67 | ~state2 & 0x67) + ((state2 & 0x67) << 1);
        flowState = result % 128;
        int resultParity = result % 2;
        return fragmentFactory;
    }

    /**
     * This can be called repeatedly, because injectImpl keeps the injected flag.
     */
    private void inject() {
        Object[] injectArgs = {this};
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        dispatch(injectArgs, (int) Thread.currentThread().getId(), (int) Runtime.getRuntime().freeMemory(), 1493900003,
                android.os.Process.myTid(), cpuTime, -1493900003);
    }

    /**
     * Each call goes back through the cached manager. The component is not stored on the fragment
     * itself.
     */
    @Override
    public final Object generatedComponent() {
        Object[] componentArgs = {this};
        int uptime = (int) SystemClock.uptimeMillis();
        return dispatch(componentArgs, (int) android.os.Process.getStartUptimeMillis(),
                android.os.Process.myTid(), 20347148, (int) Runtime.getRuntime().freeMemory(), uptime, -20347144);
    }

    /**
     * Each call yields a new manager. It is not cached here.
     */
    private FragmentComponentManager createComponentManager() {
        Object[] createArgs = {this};
        int priority = Thread.currentThread().getPriority();
        return (FragmentComponentManager) dispatch(createArgs, Thread.activeCount(),
                (int) android.os.Process.getStartElapsedRealtime(), 4160493, (int) Thread.currentThread().getId(),
                priority, -4160491);
    }

    /**
     * This returns the cached manager, creating it on first use.
     */
    private FragmentComponentManager getComponentManager() {
        Object[] managerArgs = {this};
        int time = (int) SystemClock.elapsedRealtime();
        return (FragmentComponentManager) dispatch(managerArgs, android.os.Process.myUid(), android.os.Process.myPid(),
                -634075619, (int) Thread.currentThread().getId(), time, 634075620);
    }

    /**
     * This does nothing after the first successful call, because the wrapper is kept.
     */
    private void initializeComponentContext() {
        Object[] contextArgs = {this};
        int myUid = android.os.Process.myUid();
        dispatch(contextArgs, new Random().nextInt(1111864111), android.os.Process.myUid(), -1111801789,
                new Random().nextInt(), myUid, 1111801792);
    }

    /**
     * This bypasses the overridden getContext. That override returns componentContext, or null, so
     * using it here would wrap the wrapper or wrap nothing.
     */
    private Context superGetContext() {
        return super.getContext();
    }
}
