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
 * Base for Hilt fragments that builds its own component manager, wraps its host context and
 * injects itself when attached. A retained instance reattached to another activity fails in
 * onAttach(Activity).
 */
public abstract class HiltTargetFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Counters that steer the flow-obfuscation branches.
    private static int primaryFlowState = 1;
    private static int secondaryFlowState;
    private ContextWrapper contextWrapper;
    private boolean getContextFixDisabled;
    /**
     * Written once under componentManagerLock and volatile, so the lock-free read in
     * doComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Serialises the first creation so concurrent callers share one FragmentComponentManager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject(), and a fragment may attach more than once, so this
     * flag keeps member injection to a single pass.
     */
    private boolean injected = false;

    HiltTargetFragment() {
        super(R.layout.injectable_fragment_2);
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int zero = 2 % 2;
        int state = primaryFlowState;
        int overlap = state & 0x57;
        int next = ((state | 0x57) & ~overlap) + (overlap << 1);
        secondaryFlowState = next % 128;
        int parity = next % 2;
        // Returns the same manager instance on every call once it has been created.
        FragmentComponentManager manager = lazyComponentManager();
        int after = primaryFlowState + 73;
        secondaryFlowState = after % 128;
        int afterParity = after % 2;
        return manager;
    }

    @Override
    public void onAttach(Context context) {
        int zero = 2 % 2;
        int next = -2 - ~(secondaryFlowState + 60);
        primaryFlowState = next % 128;
        int parity = next % 2;
        super.onAttach(context);
        // Must follow super.onAttach, because the wrapper is built over super.getContext(), which
        // is only set once the fragment is attached.
        initializeComponentContext();
        // Injection comes after the wrapper exists, so anything resolved during injection can
        // reach the wrapped context.
        inject();
        int state = secondaryFlowState;
        int sum = (state & 0x3b) + (state | 0x3b);
        primaryFlowState = sum % 128;
        int sumParity = sum % 2;
    }

    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        int entryState = primaryFlowState;
        int entryOverlap = entryState & 0x1b;
        int entryExclusive = (entryState | 0x1b) & ~entryOverlap;
        int entryCarry = -(-(entryOverlap << 1));
        int entryNext = (entryExclusive & entryCarry) + (entryExclusive | entryCarry);
        secondaryFlowState = entryNext % 128;
        if (entryNext % 2 != 0) {
            super.onAttach(activity);
            ((Object) null).hashCode();
            throw null;
        }
        super.onAttach(activity);
        // On a first attach there is no wrapper yet, so the check passes. On a later attach the
        // activity behind the old wrapper must be the one now being attached.
        ContextWrapper wrapper = contextWrapper;
        boolean sameActivity = true;
        if (wrapper != null) {
            int next = secondaryFlowState + 101;
            primaryFlowState = next % 128;
            Context found;
            if (next % 2 == 0) {
                found = FragmentComponentManager.findActivity(wrapper);
                int crash = 37 / 0;
            } else {
                found = FragmentComponentManager.findActivity(wrapper);
            }
            sameActivity = found == activity;
        }
        if (sameActivity) {
            int state = primaryFlowState;
            int doubled = (state ^ 0x77 | state & 0x77) << 1;
            int negated = -(~state & 0x77 | state & ~0x77);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            secondaryFlowState = next % 128;
            int parity = next % 2;
        } else {
            int state = secondaryFlowState;
            int exclusive = state ^ 0x6d;
            int doubled = (state & 0x6d | exclusive) << 1;
            int negated = -exclusive;
            int next = (doubled & negated) + (doubled | negated);
            primaryFlowState = next % 128;
            int parity = next % 2;
        }
        // Throws IllegalStateException when the fragment is reattached to a different activity,
        // since its wrapper and injected members would still point at the old one.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        int initState = primaryFlowState;
        int initNext = ((initState ^ 0x27 | initState & 0x27) << 1) - (~initState & 0x27 | initState & ~0x27);
        secondaryFlowState = initNext % 128;
        int initParity = initNext % 2;
        inject();
        int lastState = primaryFlowState;
        int lastNext = ((lastState | 0x4a) << 1) - (lastState ^ 0x4a) - 1;
        secondaryFlowState = lastNext % 128;
        if (lastNext % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public Context getContext() {
        int zero = 2 % 2;
        int state = secondaryFlowState;
        int overlap = state & 0x21;
        int next = overlap - ~(state ^ 0x21 | overlap) - 1;
        primaryFlowState = next % 128;
        if (next % 2 == 0) {
            super.getContext();
            ((Object) null).hashCode();
            throw null;
        }
        // Once detached, the super context is null and null is returned. With the Hilt getContext
        // fix disabled, the wrapper from the previous attach is returned instead.
        if (super.getContext() == null && !getContextFixDisabled) {
            int current = secondaryFlowState;
            int doubled = ((current | 0x73) << 1) - (current ^ 0x73);
            primaryFlowState = doubled % 128;
            if (doubled % 2 == 0) {
                throw null;
            }
            int exclusive = current & ~0x73 | ~current & 0x73;
            int carry = (current & 0x73) << 1;
            int sum = ((exclusive | carry) << 1) - (carry ^ exclusive);
            primaryFlowState = sum % 128;
            int parity = sum % 2;
            return null;
        }
        // Callers get the Hilt wrapper rather than the raw host context, so lookups through
        // getContext reach the fragment component.
        initializeComponentContext();
        ContextWrapper wrapper = contextWrapper;
        int after = primaryFlowState + 115;
        secondaryFlowState = after % 128;
        if (after % 2 != 0) {
            int crash = 74 / 0;
        }
        return wrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        int zero = 2 % 2;
        int state = secondaryFlowState;
        int next = ((state | 0x7a) << 1) - (state ^ 0x7a) - 1;
        primaryFlowState = next % 128;
        int parity = next % 2;
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive a context wrapped for this fragment, so
        // they can reach its component.
        LayoutInflater wrapped = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        int current = primaryFlowState;
        int overlap = current & 0x1f;
        int exclusive = (current | 0x1f) & ~overlap;
        int carry = -(-(overlap << 1));
        int sum = (exclusive ^ carry) + ((exclusive & carry) << 1);
        secondaryFlowState = sum % 128;
        int sumParity = sum % 2;
        return wrapped;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int state = primaryFlowState;
        int next = (state & 0x38) + (state | 0x38) - 1;
        secondaryFlowState = next % 128;
        int parity = next % 2;
        // Hilt's factory handles Hilt view models and falls back to the default factory passed in
        // for all others.
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
        int current = primaryFlowState;
        int overlap = current & 0x47;
        int sum = ((current ^ 0x47 | overlap) << 1) - ((current | 0x47) & ~overlap);
        secondaryFlowState = sum % 128;
        int sumParity = sum % 2;
        return fragmentFactory;
    }

    // Picks the handler from the mixed arguments.
    public static Object dispatch(int apnCount, int element, Object[] seedArr, int pin,
            int viewId, int pid, int seed) {
        int notSeed = ~seed;
        int notPin = ~pin;
        int notElement = ~element;
        int firstMask = ~(notPin | notElement) | notSeed;
        int secondMask = ~(notPin | seed | element);
        int thirdMask = ~(element | seed) | (~(notSeed | notElement) | notPin);
        int linear = seed + pin + apnCount + -1422066268 * pid + -2108786386 * viewId;
        int square = linear * linear;
        int mixed = seed * 793895740 + 1353643607 + pin * 793896262 + firstMask * -261 + secondMask * -261
                + thirdMask * 261 + apnCount * 793896001 + pid * 692483748 + viewId * -1016611666
                + square * 166461440;
        int selector = -1583913924 * seed + 967573504 + 322476998 * pin + firstMask * 1194288187
                + 1194288187 * secondMask + -1194288187 * thirdMask + 1516765184 * apnCount + -1298137088 * pid
                + 1722810368 * viewId + 518782976 * square + mixed * mixed * 1997799424;
        switch (selector) {
            case 1:
                return doInitializeComponentContext(seedArr);
            case 2:
                return doGeneratedComponent(seedArr);
            case 3:
                return doComponentManager(seedArr);
            case 4:
                return doCreateComponentManager(seedArr);
            default:
                return doInject(seedArr);
        }
    }

    private static Object doInitializeComponentContext(Object[] args) {
        HiltTargetFragment fragment = (HiltTargetFragment) args[0];
        int zero = 2 % 2;
        int state = secondaryFlowState;
        int overlap = state & 0x61;
        int next = overlap + (state ^ 0x61 | overlap);
        primaryFlowState = next % 128;
        int parity = next % 2;
        // The wrapper is created only once. Later calls leave it and the fix flag unchanged, even
        // if the host context has since changed.
        if (fragment.contextWrapper == null) {
            System.identityHashCode(fragment);
            Runtime.getRuntime().freeMemory();
            // Built over getSuperContext() rather than getContext(), because getContext() is
            // overridden to return this wrapper and would recurse.
            fragment.contextWrapper = FragmentComponentManager.createContextWrapper(fragment.getSuperContext(), fragment);
            int wrapped = secondaryFlowState + 111;
            primaryFlowState = wrapped % 128;
            int wrappedParity = wrapped % 2;
            // Read from the same host context at the same time as the wrapper, so the getContext
            // behaviour matches the context that was wrapped.
            fragment.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(fragment.getSuperContext());
            int current = primaryFlowState;
            int exclusive = current ^ 0x4f;
            int carry = -(-((current & 0x4f) << 1));
            int sum = (exclusive ^ carry) + ((carry & exclusive) << 1);
            secondaryFlowState = sum % 128;
            if (sum % 2 != 0) {
                int remainder = 5 % 2;
            }
        }
        int last = secondaryFlowState;
        int lastExclusive = last ^ 0x1b;
        int lastDoubled = (last & 0x1b | lastExclusive) << 1;
        int lastNegated = -lastExclusive;
        int result = ((lastDoubled | lastNegated) << 1) - (lastDoubled ^ lastNegated);
        primaryFlowState = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Bypasses this class's getContext override to reach the context supplied by the host.
     */
    private Context getSuperContext() {
        return super.getContext();
    }

    private static Object doGeneratedComponent(Object[] args) {
        Object[] managerArgs = {(HiltTargetFragment) args[0]};
        int zero = 2 % 2;
        int next = secondaryFlowState + 117;
        primaryFlowState = next % 128;
        int parity = next % 2;
        // Makes the same call as lazyComponentManager, then asks the resulting manager for its
        // generated component.
        Object resultObject = ((FragmentComponentManager) dispatch(
                (int) android.os.Process.getStartUptimeMillis(),
                android.os.Process.myPid(),
                managerArgs,
                -298722922, (int) Runtime.getRuntime().totalMemory(),
                (int) Runtime.getRuntime().maxMemory(),
                298722925)).generatedComponent();
        int after = primaryFlowState + 71;
        secondaryFlowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return resultObject;
    }

    private static Object doCreateComponentManager(Object[] args) {
        HiltTargetFragment fragment = (HiltTargetFragment) args[0];
        int zero = 2 % 2;
        FragmentComponentManager fragmentComponentManager = new FragmentComponentManager(fragment);
        int state = primaryFlowState;
        int overlap = state & 0x79;
        int combined = -(-(state ^ 0x79 | overlap));
        int next = (overlap ^ combined) + ((combined & overlap) << 1);
        secondaryFlowState = next % 128;
        if (next % 2 != 0) {
            int crash = 78 / 0;
        }
        return fragmentComponentManager;
    }

    private static Object doComponentManager(Object[] args) {
        HiltTargetFragment fragment = (HiltTargetFragment) args[0];
        // Fast path without the lock once the manager is published.
        if (fragment.componentManager != null) {
            return fragment.componentManager;
        }

        synchronized (fragment.componentManagerLock) {
            // Checked again under the lock, because another thread may have created the manager
            // between the first check and acquiring the lock.
            if (fragment.componentManager == null) {
                fragment.componentManager = fragment.createComponentManager();
            }
            return fragment.componentManager;
        }
    }

    private static Object doInject(Object[] args) {
        HiltTargetFragment fragment = (HiltTargetFragment) args[0];
        int zero = 2 % 2;
        int state = primaryFlowState;
        int either = state | 0x15;
        int next = (either << 1) - (~(state & 0x15) & either);
        secondaryFlowState = next % 128;
        if (next % 2 != 0) {
            boolean injected = fragment.injected;
            ((Object) null).hashCode();
            throw null;
        }
        if (!fragment.injected) {
            // Set before the component is resolved, so a reentrant call during injection does not
            // start a second pass.
            fragment.injected = true;
            Object generated = fragment.generatedComponent();
            // The generated component must implement FragmentInjector and the fragment must be a
            // TargetFragment, otherwise these casts throw ClassCastException.
            FragmentInjector injector = (FragmentInjector) generated;
            Object self = UnsafeCasts.unsafeCast(fragment);
            int current = secondaryFlowState;
            int sum = ((current | 0x2c) << 1) - (current ^ 0x2c) - 1;
            int reduced = sum % 128;
            primaryFlowState = reduced;
            int parity = sum % 2;
            TargetFragment target = (TargetFragment) self;
            int doubled = (reduced | 3) << 1;
            int negated = -(reduced ^ 3);
            int result = (doubled ^ negated) + ((doubled & negated) << 1);
            secondaryFlowState = result % 128;
            int resultParity = result % 2;
        }
        int last = -2 - ~(secondaryFlowState + 114);
        primaryFlowState = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return null;
    }

    private void inject() {
        dispatch((int) Runtime.getRuntime().totalMemory(),
                android.os.Process.myPid(),
                new Object[]{this},
                -33381167, android.os.Process.myUid(),
                (int) Runtime.getRuntime().maxMemory(),
                33381167);
    }

    @Override
    public final Object generatedComponent() {
        return dispatch(
                (int) Runtime.getRuntime().totalMemory(),
                (int) Thread.currentThread().getId(),
                new Object[]{this},
                -1794064623,
                (int) SystemClock.elapsedRealtime(),
                (int) android.os.Process.getElapsedCpuTime(),
                1794064625);
    }

    private FragmentComponentManager createComponentManager() {
        // The random argument varies between calls; only the fixed pin and seed pair is meant to
        // pick the handler.
        return (FragmentComponentManager) dispatch((int) Runtime.getRuntime().totalMemory(),
                android.os.Process.myUid(),
                new Object[]{this},
                1615689840, new Random().nextInt(697622868),
                (int) Thread.currentThread().getId(),
                -1615689836);
    }

    private FragmentComponentManager lazyComponentManager() {
        return (FragmentComponentManager) dispatch((int) android.os.Process.getStartUptimeMillis(),
                android.os.Process.myPid(),
                new Object[]{this},
                -298722922, (int) Runtime.getRuntime().totalMemory(),
                (int) Runtime.getRuntime().maxMemory(),
                298722925);
    }

    private void initializeComponentContext() {
        dispatch(new Random().nextInt(),
                (int) Thread.currentThread().getId(),
                new Object[]{this},
                -1611930470, (int) SystemClock.uptimeMillis(),
                android.os.Process.myPid(),
                1611930471);
    }
}
