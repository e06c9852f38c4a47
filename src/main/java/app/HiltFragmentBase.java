/*
 * Ties Hilt's fragment component manager into the Android fragment lifecycle. On attach it builds
 * a wrapped base context once and runs injection once. getContext and onGetLayoutInflater hand out
 * that wrapped context, and the default view-model factory is passed through
 * DefaultViewModelFactories. Much of the internal work goes through the static dispatch method,
 * which derives an integer route from seven arguments and calls one of five private static helpers
 * with the fragment as args[0]. Two static counters, flowState and mixState, are shared by every
 * instance and rewritten by arithmetic in many of the methods.
 */
package app;

import io.weldaria.softpos.ui.login.JwtLoginFragment;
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
 * Abstract base whose lazily built FragmentComponentManager, wrapped context and injection flag
 * are per instance, while the two counters below are static and shared across all instances and
 * threads without synchronization.
 */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    // Counters of the control-flow obfuscation, stepped on most calls.
    private static int flowState = 1;
    /**
     * Each update reduces with % 128, so after the first write both counters hold values from 0 to
     * 127, given the non-negative inputs seen here.
     */
    private static int mixState = 0;

    @Override
    public GeneratedComponentManager componentManager() {
        int zero = 2 % 2;
        int state = mixState;
        // Because a + b equals 2·(a | b) − (a ^ b), this is mixState + 0x7d; with mixState 0 it
        // gives 250 − 125 = 125, so flowState becomes 125.
        int next = ((state | 0x7d) << 1) - (~state & 0x7d | state & ~0x7d);
        flowState = next % 128;
        int parity = next % 2;
        // Returns the component manager obtained through dispatch; the casts assume the chosen
        // helper returns a FragmentComponentManager.
        FragmentComponentManager manager = (FragmentComponentManager) dispatch(1019077227, -1019077227, new Object[]{this}, (int) Thread.currentThread().getId(), (int) Runtime.getRuntime().freeMemory(), (int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory());
        int current = mixState;
        // Since -2 - ~x equals x - 1, and the inner sum is current + 0x1c, this yields current +
        // 27.
        int after = -2 - ~((current ^ 0x1c) + ((current & 0x1c) << 1));
        flowState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return manager;
    }

    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager fully published by
     * another thread.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Monitor guarding the one-time creation of cachedComponentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Set to true once injection has begun for this instance, so repeated attaches do not inject
     * again.
     */
    private boolean injected = false;
    /**
     * Context wrapped by FragmentComponentManager, created on first attach and reused afterwards;
     * getContext returns it.
     */
    private ContextWrapper baseContext;
    /**
     * Result of FragmentGetContextFix for the unwrapped context, read by getContext to decide
     * whether a detached fragment reports a null context.
     */
    private boolean fragmentContextFixDisabled;

    public HiltFragmentBase() {
        // layout resource id
        super(R.layout.hilt_fragment_base);
    }

    @Override
    public void onAttach(Context context) {
        int zero = 2 % 2;
        int state = flowState;
        // Equivalent to flowState + 89; with flowState 10 this gives 99, stored as mixState 99.
        int next = ((state | 0x5a) << 1) - (state ^ 0x5a) - 1;
        mixState = next % 128;
        if (next % 2 == 0) {
            // The superclass attach must run before the dispatch calls, since the context wrapping
            // reads the fragment's own context through superGetContext.
            super.onAttach(context);
            dispatch(-1136095265, 1136095269, new Object[]{this}, (int) Runtime.getRuntime().maxMemory(), Thread.activeCount(), Thread.currentThread().getPriority(), (int) Runtime.getRuntime().maxMemory());
            dispatch(804206447, -804206445, new Object[]{this}, new Random().nextInt(), android.os.Process.myUid(), (int) Runtime.getRuntime().totalMemory(), (int) Thread.currentThread().getId());
        } else {
            super.onAttach(context);
            dispatch(-1136095265, 1136095269, new Object[]{this}, (int) Runtime.getRuntime().maxMemory(), Thread.activeCount(), Thread.currentThread().getPriority(), (int) Runtime.getRuntime().maxMemory());
            dispatch(804206447, -804206445, new Object[]{this}, new Random().nextInt(), android.os.Process.myUid(), (int) Runtime.getRuntime().totalMemory(), (int) Thread.currentThread().getId());
            ((Object) null).hashCode();
            throw null;
        }
    }



    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        int state = mixState;
        // The XOR-plus-shifted-AND form is addition, so this is mixState + 33.
        int next = (state & ~0x21 | ~state & 0x21) + ((state & 0x21) << 1);
        flowState = next % 128;
        int parity = next % 2;
        super.onAttach(activity);
        // A null base context means this is the first attach, which counts as the same activity
        // and skips the comparison.
        ContextWrapper contextWrapper = this.baseContext;
        boolean sameActivity;
        check:
        {
            if (contextWrapper != null) {
                int current = flowState;
                int common = current & 0x5f;
                int distinct = (current | 0x5f) & ~common;
                int carry = -(-(common << 1));
                int sum = ((distinct | carry) << 1) - (distinct ^ carry);
                mixState = sum % 128;
                if (sum % 2 != 0) {
                    FragmentComponentManager.findActivity(contextWrapper);
                    ((Object) null).hashCode();
                    throw null;
                }
                // A retained fragment reattached to another activity would still hold a wrapper
                // around the old one; finding a different activity here marks the attach as
                // invalid.
                if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    int seed = mixState;
                    // (a & b) + (a | b) equals a + b, so this is mixState + 101; the next step
                    // adds 47 to the same seed and overwrites flowState.
                    int step = (seed & 0x65) + (seed | 0x65);
                    flowState = step % 128;
                    int stepParity = step % 2;
                    int secondStep = -2 - ~(((seed | 0x30) << 1) - (seed ^ 0x30));
                    flowState = secondStep % 128;
                    int secondParity = secondStep % 2;
                    sameActivity = false;
                    break check;
                }
            }
            int latest = flowState;
            int overlap = latest & 0x79;
            int merged = latest ^ 0x79 | overlap;
            int total = (overlap & merged) + (merged | overlap);
            mixState = total % 128;
            int totalParity = total % 2;
            sameActivity = true;
        }
        // Throws IllegalStateException from Hilt's Preconditions when the activity differs, before
        // any context wrapping or injection is repeated.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        dispatch(-1136095265, 1136095269, new Object[]{this}, (int) Runtime.getRuntime().maxMemory(), Thread.activeCount(), Thread.currentThread().getPriority(), (int) Runtime.getRuntime().maxMemory());
        int afterState = mixState;
        int afterCommon = afterState & 0x5d;
        int afterNext = ((afterState | 0x5d) & ~afterCommon) - ~(afterCommon << 1) - 1;
        flowState = afterNext % 128;
        if (afterNext % 2 == 0) {
            dispatch(804206447, -804206445, new Object[]{this}, new Random().nextInt(), android.os.Process.myUid(), (int) Runtime.getRuntime().totalMemory(), (int) Thread.currentThread().getId());
            int crash = 5 / 0;
        } else {
            dispatch(804206447, -804206445, new Object[]{this}, new Random().nextInt(), android.os.Process.myUid(), (int) Runtime.getRuntime().totalMemory(), (int) Thread.currentThread().getId());
        }
    }

    @Override
    public Context getContext() {
        int zero = 2 % 2;
        // With mixState 0 this gives 89, so flowState becomes 89.
        int next = mixState + 89;
        flowState = next % 128;
        int parity = next % 2;
        // While the fragment is detached, super.getContext() is null.
        if (super.getContext() == null) {
            int step = mixState + 101;
            int reduced = step % 128;
            flowState = reduced;
            int stepParity = step % 2;
            // Unless the Hilt fix flag recorded at attach time disables this, a detached fragment
            // reports no context instead of returning the stale wrapper.
            if (!fragmentContextFixDisabled) {
                int common = reduced & 0x6d;
                int merged = reduced ^ 0x6d | common;
                int sum = (common ^ merged) + ((common & merged) << 1);
                mixState = sum % 128;
                if (sum % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return null;
            }
        }
        dispatch(-1136095265, 1136095269, new Object[]{this}, (int) Runtime.getRuntime().maxMemory(), Thread.activeCount(), Thread.currentThread().getPriority(), (int) Runtime.getRuntime().maxMemory());
        // Returns the wrapper built at attach rather than the raw host context, so callers resolve
        // Hilt bindings through the fragment component.
        ContextWrapper contextWrapper = this.baseContext;
        int current = flowState;
        // Equals current + 39, because -2 - ~x is x - 1 and the inner sum is current + 40.
        int after = -2 - ~((current ^ 0x28) + ((current & 0x28) << 1));
        mixState = after % 128;
        int afterParity = after % 2;
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        int zero = 2 % 2;
        int state = mixState;
        int next = (state ^ 0x27) + ((state & 0x27) << 1);
        flowState = next % 128;
        int parity = next % 2;
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapping both inflater and fragment, so views
        // inflated through it see the Hilt wrapper.
        LayoutInflater clonedInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        // Plain addition here; with mixState 20 flowState becomes 59.
        int after = mixState + 39;
        flowState = after % 128;
        int afterParity = after % 2;
        return clonedInflater;
    }

    /**
     * One-time setup of the wrapped base context, reached through dispatch with the fragment in
     * args[0]; it returns null since callers need only the side effect.
     */
    private static Object wrapBaseContext(Object[] args) {
        HiltFragmentBase hiltFragmentBase = (HiltFragmentBase) args[0];
        int zero = 2 % 2;
        int state = mixState;
        int xored = state ^ 3;
        int carry = (state & 3) << 1;
        int sum = ((xored | carry) << 1) - (carry ^ xored);
        int reduced = sum % 128;
        flowState = reduced;
        init:
        {
            if (sum % 2 == 0) {
                ContextWrapper existing = hiltFragmentBase.baseContext;
                int crash = 4 / 0;
                // When a wrapper already exists, the block is left and nothing is recreated, which
                // keeps the context stable across repeated attaches.
                if (existing != null) {
                    break init;
                }
            } else if (hiltFragmentBase.baseContext != null) {
                break init;
            }
            int common = reduced & 0x2d;
            int next = ((reduced | 0x2d) & ~common) + (common << 1);
            mixState = next % 128;
            int nextParity = next % 2;
            // Wraps the unwrapped fragment context; superGetContext is used because the overridden
            // getContext would return baseContext itself, which is still null at this point.
            hiltFragmentBase.baseContext = FragmentComponentManager.createContextWrapper(hiltFragmentBase.superGetContext(), hiltFragmentBase);
            int current = flowState;
            int step = (current & 0x19) + (current | 0x19);
            mixState = step % 128;
            int stepParity = step % 2;
            // The fix flag is read from the same unwrapped context and stored for getContext.
            hiltFragmentBase.fragmentContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(hiltFragmentBase.superGetContext());
            int shifted = mixState + 112;
            // ~x + 2x equals x − 1, so this is mixState + 111 before the % 128.
            int stepped = ~shifted + (shifted << 1);
            flowState = stepped % 128;
            int steppedParity = stepped % 2;
        }
        int latest = flowState;
        int latestXored = latest ^ 0x25;
        int latestCarry = -(-((latest & 0x25) << 1));
        int total = (latestXored ^ latestCarry) + ((latestCarry & latestXored) << 1);
        mixState = total % 128;
        int totalParity = total % 2;
        return null;
    }

    /**
     * Lets the static helpers reach Fragment.getContext directly, bypassing this class's override.
     */
    private Context superGetContext() {
        return super.getContext();
    }

    /**
     * Performs injection at most once per instance; reached through dispatch and returns null.
     */
    private static Object injectOnce(Object[] args) {
        HiltFragmentBase hiltFragmentBase = (HiltFragmentBase) args[0];
        int zero = 2 % 2;
        int next = mixState + 113;
        int reduced = next % 128;
        flowState = reduced;
        int parity = next % 2;
        // A false flag means no earlier attach has begun injection on this instance.
        if (!hiltFragmentBase.injected) {
            int sum = (reduced & 0x64) + (reduced | 0x64);
            int stepped = ~sum + (sum << 1);
            mixState = stepped % 128;
            Object component;
            if (stepped % 2 != 0) {
                // The flag is set before the component is fetched, so a re-entrant or later call
                // skips this block.
                hiltFragmentBase.injected = true;
                component = dispatch(-1144955336, 1144955339, new Object[]{hiltFragmentBase}, (int) android.os.Process.getStartElapsedRealtime(), (int) Thread.currentThread().getId(), Thread.currentThread().getPriority(), new Random().nextInt(406971356));
            } else {
                hiltFragmentBase.injected = true;
                component = dispatch(-1144955336, 1144955339, new Object[]{hiltFragmentBase}, (int) android.os.Process.getStartElapsedRealtime(), (int) Thread.currentThread().getId(), Thread.currentThread().getPriority(), new Random().nextInt(406971356));
            }
            // The component obtained through dispatch is expected to implement
            // ContentFragmentInjector, and this fragment is cast to JwtLoginFragment, so a
            // subclass of another type fails here with a ClassCastException.
            ContentFragmentInjector injector = (ContentFragmentInjector) component;
            int current = flowState;
            int common = current & 0x13;
            int step = common - ~(current ^ 0x13 | common) - 1;
            mixState = step % 128;
            int stepParity = step % 2;
            JwtLoginFragment fragment = (JwtLoginFragment) UnsafeCasts.unsafeCast(hiltFragmentBase);
            int latest = mixState;
            int latestCommon = latest & 0x2f;
            int latestNext = ((latest ^ 0x2f | latestCommon) << 1) - ((latest | 0x2f) & ~latestCommon);
            flowState = latestNext % 128;
            int latestParity = latestNext % 2;
        }
        int state = flowState;
        int xored = state & ~0x19 | ~state & 0x19;
        int carry = -(-((state & 0x19) << 1));
        int total = ((xored | carry) << 1) - (carry ^ xored);
        mixState = total % 128;
        if (total % 2 != 0) {
            int crash = 58 / 0;
        }
        return null;
    }

    /**
     * Lazily creates and caches the component manager with double-checked locking: the unlocked
     * read avoids the monitor once the field is set, and the second check inside the lock stops
     * two threads from both creating one.
     */
    private static Object getComponentManager(Object[] args) {
        HiltFragmentBase hiltFragmentBase = (HiltFragmentBase) args[0];
        if (hiltFragmentBase.cachedComponentManager == null) {
            synchronized (hiltFragmentBase.componentLock) {
                if (hiltFragmentBase.cachedComponentManager == null) {
                    hiltFragmentBase.cachedComponentManager = (FragmentComponentManager) dispatch(-389141907, 389141908, new Object[]{hiltFragmentBase}, (int) Runtime.getRuntime().freeMemory(), (int) Runtime.getRuntime().maxMemory(), (int) Runtime.getRuntime().freeMemory(), (int) android.os.Process.getElapsedCpuTime());
                }
            }
        }
        return hiltFragmentBase.cachedComponentManager;
    }

    /**
     * Builds a new FragmentComponentManager bound to the fragment in args[0]; getComponentManager
     * calls it at most once per instance through the lock.
     */
    private static Object createComponentManager(Object[] args) {
        HiltFragmentBase hiltFragmentBase = (HiltFragmentBase) args[0];
        int zero = 2 % 2;
        FragmentComponentManager fragmentComponentManager = new FragmentComponentManager(hiltFragmentBase);
        int state = mixState;
        int common = state & 0x1d;
        int next = common - ~-(-(state ^ 0x1d | common)) - 1;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragmentComponentManager;
    }

    /**
     * Instance-side wrappers around dispatch, each passing this as the only element of args
     * together with runtime readings as the four noise values.
     */
    private FragmentComponentManager findComponentManager() {
        return (FragmentComponentManager) dispatch(-389141907, 389141908, new Object[]{this}, (int) Runtime.getRuntime().freeMemory(), (int) Runtime.getRuntime().maxMemory(), (int) Runtime.getRuntime().freeMemory(), (int) android.os.Process.getElapsedCpuTime());
    }

    /**
     * Asks the component manager for its generated component and returns it; the one-element
     * forwarded array keeps the fragment as args[0] for the nested dispatch.
     */
    private static Object resolveGeneratedComponent(Object[] args) {
        Object[] forwarded = {(HiltFragmentBase) args[0]};
        int zero = 2 % 2;
        // With flowState 39 this gives 128, so mixState becomes 0 and parity is 0.
        int next = flowState + 89;
        mixState = next % 128;
        int parity = next % 2;
        Runtime runtime = Runtime.getRuntime();
        Object component;
        if (parity != 0) {
            component = ((FragmentComponentManager) dispatch(1019077227, -1019077227, forwarded, (int) Thread.currentThread().getId(), (int) runtime.freeMemory(), (int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory())).generatedComponent();
            int crash = 13 / 0;
        } else {
            component = ((FragmentComponentManager) dispatch(1019077227, -1019077227, forwarded, (int) Thread.currentThread().getId(), (int) runtime.freeMemory(), (int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory())).generatedComponent();
        }
        int state = flowState;
        int common = state & 0x4f;
        int after = ((state | 0x4f) & ~common) - ~(common << 1) - 1;
        mixState = after % 128;
        int afterParity = after % 2;
        return component;
    }

    private FragmentComponentManager lookupComponentManager() {
        return (FragmentComponentManager) dispatch(1019077227, -1019077227, new Object[]{this}, (int) Thread.currentThread().getId(), (int) Runtime.getRuntime().freeMemory(), (int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory());
    }

    private void inject() {
        dispatch(804206447, -804206445, new Object[]{this}, new Random().nextInt(), android.os.Process.myUid(), (int) Runtime.getRuntime().totalMemory(), (int) Thread.currentThread().getId());
    }

    private void logRuntimeSnapshot() {
        dispatch(-1136095265, 1136095269, new Object[]{this}, (int) Runtime.getRuntime().maxMemory(), Thread.activeCount(), Thread.currentThread().getPriority(), (int) Runtime.getRuntime().maxMemory());
    }

    @Override
    public final Object generatedComponent() {
        // Hilt's GeneratedComponentManagerHolder contract: returns the fragment component produced
        // through dispatch.
        return dispatch(-1144955336, 1144955339, new Object[]{this}, (int) android.os.Process.getStartElapsedRealtime(), (int) Thread.currentThread().getId(), Thread.currentThread().getPriority(), new Random().nextInt(406971356));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int state = mixState;
        int merged = state | 0x57;
        // (a | b)·2 minus (a ^ b) is again addition, so this is mixState + 0x57, that is mixState
        // + 87.
        int next = (merged << 1) - (~(state & 0x57) & merged);
        flowState = next % 128;
        int parity = next % 2;
        // Wraps the superclass factory so that Hilt view models for this fragment are created by
        // Hilt's fragment factory, with the default factory as the fallback.
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        if (parity == 0) {
            DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
            ((Object) null).hashCode();
            throw null;
        }
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    // Computes a route from the arguments and calls the matching helper.
    public static Object dispatch(int selector, int offset, Object[] args, int noise, int mask, int factor, int bias) {
        // Only the route value decides which helper runs; the bitwise terms mix selector, offset
        // and mask, and the rest folds in bias, factor and noise.
        int notMask = ~mask;
        int andTerm = ~(~offset | notMask);
        int norTerm = ~(selector | mask);
        int firstMix = andTerm | norTerm;
        int secondMix = andTerm | ~(offset | mask) | norTerm;
        int thirdMix = ~(mask | (offset | selector)) | ~(notMask | ~selector);
        // All products and sums are 32-bit int arithmetic that wraps silently on overflow, so the
        // same seven inputs always yield the same route and nothing throws here.
        int linear = offset + selector + bias + -2005657349 * factor + 1476006321 * noise;
        int square = linear * linear;
        int inner = offset * 961754349 + 784684277 + selector * 961754277 + firstMix * -72 + secondMix * 36 + thirdMix * 36 + bias * 961754313
                + factor * -1264871149 + noise * 72538105 + square * 798621696;
        int route = 583353605 * offset - 1319501824 + 407026429 * selector + -176327176 * firstMix + secondMix * -2059320060 + -2059320060 * thirdMix
                + -1652293632 * bias + -798228480 * factor + -1404829696 * noise + -1043726336 * square + inner * inner * -1437204480;
        Object result;
        // Only routes 1 to 4 are named; any other value, including negative ones, falls to the
        // default, which returns the cached component manager and creates it when it is missing.
        switch (route) {
            case 1:

                result = createComponentManager(args);
                break;
            case 2:

                result = injectOnce(args);
                break;
            case 3:

                result = resolveGeneratedComponent(args);
                break;
            case 4:

                result = wrapBaseContext(args);
                break;
            default:

                result = getComponentManager(args);
                break;
        }
        return result;
    }
}
