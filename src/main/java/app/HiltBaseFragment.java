/*
 * Provides a fragment base whose Dagger Hilt wiring is built on FragmentComponentManager. Each
 * internal step is routed through the static dispatch method, which computes a selector and hands
 * a one-element array holding the fragment to one of five private static implementations. The
 * lifecycle overrides make dispatch calls in a fixed order: each onAttach makes the
 * initializeComponentContext call first and the inject call second. Two static ints, flowState and
 * flowCounter, are shared by every instance and rewritten on nearly every call, and the parity of
 * sums built from them picks between branches.
 */
package app;

import io.weldaria.softpos.ui.requestConnect.RequestConnectFragment;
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
 * Hilt base fragment whose component wiring is routed through {@link #dispatch}; the static
 * counters only feed opaque branch checks.
 */
public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Shared by all instances and threads without synchronization; each write stores a sum modulo
     * 128.
     */
    private static int flowState = 1;
    /**
     * Starts at 0 by default and, like flowState, is only ever assigned a sum modulo 128.
     */
    private static int flowCounter;
    /**
     * Set in initializeComponentContextImpl from FragmentGetContextFix; when true, getContext
     * returns the wrapper even after the base context has become null.
     */
    private boolean contextFixDisabled;
    /**
     * Volatile so the unlocked first read in componentManagerImpl sees a fully built manager; it
     * is written only while holding lock.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Created at most once, around the base context; onAttach(Activity) compares its activity with
     * the new one.
     */
    private ContextWrapper contextWrapper;
    /**
     * Per-instance monitor for creating cachedComponentManager, so different fragments never wait
     * on each other.
     */
    private final Object lock = new Object();
    /**
     * Set to true before the component is fetched in injectImpl, so every later call skips the
     * injection block.
     */
    private boolean injected = false;

    /**
     * Computes a selector from the arguments and runs the matching implementation on {@code args}.
     */
    public static Object dispatch(int entropy, int jitter, Object[] args, int key, int noise, int keyComplement,
            int extra) {
        // These terms are bitwise ANDs written with ~ and |: mixLow is (key & ~keyComplement) |
        // (key & entropy), and mixCross is entropy & keyComplement.
        int notKey = ~key;
        int notEntropy = ~entropy;
        int mixLow = ~(notKey | keyComplement) | ~(notKey | notEntropy);
        int notKeyComplement = ~keyComplement;
        int mixHigh = ~(entropy | (notKeyComplement | key)) | mixLow;
        int mixCross = ~(notEntropy | notKeyComplement);
        // All of this arithmetic wraps in 32-bit int, so the large coefficients and squares
        // overflow silently; the formula takes in all seven inputs, including the runtime-derived
        // values callers pass.
        int linear = keyComplement + key + jitter + -1228711472 * noise + -141981132 * extra;
        int linearSquared = linear * linear;
        int hashStep = keyComplement * -646461497 - 273503129 + key * -646460521 + mixHigh * 488 + mixLow * -976
                + mixCross * 488 + jitter * -646461009 + noise * 1623110960 + extra * -2035004020
                + linearSquared * 33882112;
        int selector = -639131287 * keyComplement - 2072313856 + 1118068377 * key + mixHigh * -1268883816
                + -1757199664 * mixLow + -1268883816 * mixCross + -1908015104 * jitter + -287309824 * noise
                + -1573388288 * extra + -2138374144 * linearSquared + hashStep * hashStep * -1051394048;
        // Selector 1 runs generatedComponentImpl, 2 initializeComponentContextImpl, 3
        // createComponentManagerImpl, 4 injectImpl, and any other value, negatives included,
        // componentManagerImpl; args is passed on unchanged and the implementation's return value
        // comes back, null from the context and inject implementations.
        return selector != 1
                ? selector != 2 ? selector != 3 ? selector != 4 ? componentManagerImpl(args) : injectImpl(args)
                : createComponentManagerImpl(args)
                : initializeComponentContextImpl(args) : generatedComponentImpl(args);
    }

    /**
     * Meets the GeneratedComponentManagerHolder contract by making the same dispatch call as
     * getComponentManager and casting the result to FragmentComponentManager; the manager is
     * returned when flowCounter + 59 is odd, that is, when flowCounter is even.
     */
    @Override
    public GeneratedComponentManager componentManager() {
        int unused = 2 % 2;
        int counter = flowCounter;
        int common = counter & 0x39;
        int either = counter ^ 0x39 | common;
        // (common & either) + (either | common) reduces to common + either, which is flowCounter +
        // 57 because either already holds common's bits; for example, 0 gives flowState 57.
        int sum = (common & either) + (either | common);
        flowState = sum % 128;
        int entryParity = sum % 2;
        Object[] args = {this};
        FragmentComponentManager manager = (FragmentComponentManager) dispatch(Thread.currentThread().getPriority(),
                new Random().nextInt(1148468142), args, -1882657554, (int) Runtime.getRuntime().totalMemory(),
                1882657554, (int) Runtime.getRuntime().maxMemory());
        int next = flowCounter + 59;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return manager;
    }

    public HiltBaseFragment() {
        super(R.layout.hilt_base_fragment);
    }

    /**
     * Both branches call super.onAttach first, then make the initializeComponentContext dispatch
     * call, then the inject call. sum is flowCounter + 117, written as toggled plus carry;
     * flowCounter 2 gives 119, which is odd and selects the else branch.
     */
    @Override
    public void onAttach(Context context) {
        int unused = 2 % 2;
        int counter = flowCounter;
        int toggled = counter ^ 0x75;
        int carry = -(-((counter & 0x75) << 1));
        int sum = (toggled ^ carry) + ((carry & toggled) << 1);
        flowState = sum % 128;
        if (sum % 2 == 0) {
            super.onAttach(context);
            Object[] contextArgs = {this};
            dispatch((int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory(), contextArgs,
                    -2084336755, (int) Runtime.getRuntime().maxMemory(), 2084336757, android.os.Process.myTid());
            Object[] injectArgs = {this};
            dispatch(android.os.Process.myUid(), (int) Thread.currentThread().getId(), injectArgs, -1370441926,
                    android.os.Process.myTid(), 1370441930, (int) android.os.Process.getStartUptimeMillis());
            int trap = 10 / 0;
        } else {
            super.onAttach(context);
            Object[] contextArgs = {this};
            dispatch((int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory(), contextArgs,
                    -2084336755, (int) Runtime.getRuntime().maxMemory(), 2084336757, android.os.Process.myTid());
            Object[] injectArgs = {this};
            dispatch(android.os.Process.myUid(), (int) Thread.currentThread().getId(), injectArgs, -1370441926,
                    android.os.Process.myTid(), 1370441930, (int) android.os.Process.getStartUptimeMillis());
        }
        int state = flowState;
        int common = state & 0x5b;
        // common + (state ^ 0x5b | common) equals flowState + 91, which is stored into flowCounter
        // modulo 128.
        int next = common + (state ^ 0x5b | common);
        flowCounter = next % 128;
        int exitParity = next % 2;
    }

    /**
     * After super.onAttach, rejects re-attachment to a different activity through
     * Preconditions.checkState, which throws IllegalStateException with the given message when
     * sameActivity is false; then it makes the initializeComponentContext and inject dispatch
     * calls, in that order.
     */
    @Override
    public void onAttach(Activity activity) {
        int unused = 2 % 2;
        int state = flowState;
        int common = state & 0x63;
        int either = -(-(state ^ 0x63 | common));
        // Reduces to flowState + 99, since twice (a | b) minus (a ^ b) equals a + b.
        int sum = ((common | either) << 1) - (either ^ common);
        flowCounter = sum % 128;
        int entryParity = sum % 2;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity;
        // If there is no wrapper yet, or the wrapper belongs to the same activity, control falls
        // through to sameActivity = true; a wrapper tied to a different activity sets false when
        // flowCounter + 15 is odd.
        decided: {
            matched: {
                if (contextWrapper != null) {
                    int probe = flowCounter + 79;
                    flowState = probe % 128;
                    if (probe % 2 == 0) {
                        FragmentComponentManager.findActivity(contextWrapper);
                        throw null;
                    }
                    // Compares references, so a distinct Activity object counts as different even
                    // if it is otherwise equal.
                    if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                        int counter = flowCounter;
                        int mismatch = ((counter | 0xf) << 1) - (counter ^ 0xf);
                        flowState = mismatch % 128;
                        if (mismatch % 2 == 0) {
                            break matched;
                        }
                        sameActivity = false;
                        break decided;
                    }
                }
                int counter = flowCounter;
                int match = (counter ^ 0x61) + ((counter & 0x61) << 1);
                flowState = match % 128;
                int matchParity = match % 2;
            }
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        Object[] contextArgs = {this};
        dispatch((int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory(), contextArgs,
                -2084336755, (int) Runtime.getRuntime().maxMemory(), 2084336757, android.os.Process.myTid());
        int afterInit = flowCounter;
        int doubled = (afterInit | 0x35) << 1;
        int negated = -(afterInit ^ 0x35);
        // doubled plus negated reduces to flowCounter + 53.
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        flowState = mixed % 128;
        int mixedParity = mixed % 2;
        Object[] injectArgs = {this};
        dispatch(android.os.Process.myUid(), (int) Thread.currentThread().getId(), injectArgs, -1370441926,
                android.os.Process.myTid(), 1370441930, (int) android.os.Process.getStartUptimeMillis());
        int afterInject = flowCounter;
        int exitCommon = afterInject & 0x55;
        int exitEither = -(-(afterInject ^ 0x55 | exitCommon));
        // Reduces to flowCounter + 85, with flowCounter read again after the inject dispatch call.
        int exitSum = ((exitCommon | exitEither) << 1) - (exitEither ^ exitCommon);
        flowState = exitSum % 128;
        int exitParity = exitSum % 2;
    }

    /**
     * Builds the context wrapper at most once per fragment, so repeated calls from getContext and
     * both onAttach overloads find contextWrapper non-null and skip the block. sum is flowState +
     * 107, and the block is reached only when it is even; for example, flowState 1 gives 108.
     */
    private static Object initializeComponentContextImpl(Object[] args) {
        HiltBaseFragment fragment = (HiltBaseFragment) args[0];
        int unused = 2 % 2;
        int state = flowState;
        int toggled = state ^ 0x6b;
        int carry = -(-((state & 0x6b) << 1));
        int sum = ((toggled | carry) << 1) - (carry ^ toggled);
        flowCounter = sum % 128;
        if (sum % 2 != 0) {
            ContextWrapper contextWrapper = fragment.contextWrapper;
            ((Object) null).hashCode();
            throw null;
        }
        if (fragment.contextWrapper == null) {
            // Uses superGetContext, not getContext, because the getContext override makes this
            // same dispatch call and returns the wrapper that is being built here.
            fragment.contextWrapper = FragmentComponentManager.createContextWrapper(fragment.superGetContext(),
                    fragment);
            int afterWrap = flowState;
            // (afterWrap & 6) + (afterWrap | 6) - 1 equals flowState + 5.
            int step = (afterWrap & 6) + (afterWrap | 6) - 1;
            flowCounter = step % 128;
            int stepParity = step % 2;
            // Read only when the wrapper is first created, so the flag reflects the base context
            // at that moment.
            fragment.contextFixDisabled = FragmentGetContextFix
                    .isFragmentGetContextFixDisabled(fragment.superGetContext());
            int afterFlag = flowState;
            int common = afterFlag & 0x39;
            int flagStep = ((afterFlag | 0x39) & ~common) + (common << 1);
            flowCounter = flagStep % 128;
            int flagParity = flagStep % 2;
        }
        int exitState = flowState;
        int exitToggled = exitState ^ 0x27;
        int exitCarry = -(-((exitState & 0x27) << 1));
        // Reduces to flowState + 39, which must be even for null to be returned.
        int exitSum = ((exitToggled | exitCarry) << 1) - (exitCarry ^ exitToggled);
        flowCounter = exitSum % 128;
        if (exitSum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Returns null while the base context is null, unless the fix flag is set. Otherwise it makes
     * the initializeComponentContext dispatch call and returns the wrapper, so callers get the
     * wrapper rather than the raw host context. Before the first attach the flag is still false,
     * so the null branch applies. sum reduces to flowState + 123.
     */
    @Override
    public Context getContext() {
        int unused = 2 % 2;
        int state = flowState;
        int common = state & 0x7b;
        int shifted = (state ^ 0x7b | common) << 1;
        int negated = -((state | 0x7b) & ~common);
        int sum = (shifted ^ negated) + ((negated & shifted) << 1);
        flowCounter = sum % 128;
        if (sum % 2 != 0) {
            super.getContext();
            throw null;
        }
        if (super.getContext() == null && !contextFixDisabled) {
            int nullState = flowState;
            // Both steps overwrite flowCounter; the value that remains is the second one,
            // flowState + 113.
            int step = (nullState & 0x23) - ~(nullState | 0x23) - 1;
            flowCounter = step % 128;
            int stepParity = step % 2;
            int next = nullState + 113;
            flowCounter = next % 128;
            int nextParity = next % 2;
            return null;
        }
        Object[] args = {this};
        dispatch((int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory(), args, -2084336755,
                (int) Runtime.getRuntime().maxMemory(), 2084336757, android.os.Process.myTid());
        ContextWrapper contextWrapper = this.contextWrapper;
        // -2 - ~x equals x - 1, so exit is flowState + 31, and the wrapper is returned only when
        // exit is even.
        int exit = -2 - ~(flowState + 32);
        flowCounter = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
        return contextWrapper;
    }

    /**
     * Clones the base inflater with a wrapper built from it and this fragment, so views inflated
     * through the clone get that wrapper as their context. A new wrapper is made on every call;
     * contextWrapper is not reused. sum is flowCounter + 39, and the clone is returned when
     * flowState + 97 is even.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int unused = 2 % 2;
        int counter = flowCounter;
        int sum = ((counter | 0x27) << 1) - (counter ^ 0x27);
        flowState = sum % 128;
        if (sum % 2 == 0) {
            LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
            onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            ((Object) null).hashCode();
            throw null;
        }
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        LayoutInflater cloneInContext = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
                this));
        int next = flowState + 97;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return cloneInContext;
    }

    /**
     * Makes the getComponentManager dispatch call and returns generatedComponent() of the
     * resulting FragmentComponentManager. The entry sum is flowCounter + 113.
     */
    private static Object generatedComponentImpl(Object[] args) {
        HiltBaseFragment fragment = (HiltBaseFragment) args[0];
        int unused = 2 % 2;
        int counter = flowCounter;
        int toggled = counter & ~0x71 | ~counter & 0x71;
        int carry = (counter & 0x71) << 1;
        int sum = (toggled ^ carry) + ((carry & toggled) << 1);
        flowState = sum % 128;
        if (sum % 2 == 0) {
            Object[] managerArgs = {fragment};
            ((FragmentComponentManager) dispatch(Thread.currentThread().getPriority(),
                    new Random().nextInt(1148468142), managerArgs, -1882657554,
                    (int) Runtime.getRuntime().totalMemory(), 1882657554, (int) Runtime.getRuntime().maxMemory()))
                    .generatedComponent();
            throw null;
        }
        Object[] managerArgs = {fragment};
        Object component = ((FragmentComponentManager) dispatch(Thread.currentThread().getPriority(),
                new Random().nextInt(1148468142), managerArgs, -1882657554, (int) Runtime.getRuntime().totalMemory(),
                1882657554, (int) Runtime.getRuntime().maxMemory())).generatedComponent();
        // flowCounter is read again after the nested dispatch, which may have changed it; exitSum
        // is that value + 59, and the component is returned when exitSum is odd.
        int exitCounter = flowCounter;
        int common = exitCounter & 0x3b;
        int shifted = (exitCounter ^ 0x3b | common) << 1;
        int negated = -((exitCounter | 0x3b) & ~common);
        int exitSum = (shifted & negated) + (negated | shifted);
        flowState = exitSum % 128;
        if (exitSum % 2 == 0) {
            int trap = 17 / 0;
        }
        return component;
    }

    /**
     * Builds a new FragmentComponentManager bound to the fragment on every call; caching is
     * handled in componentManagerImpl.
     */
    private static Object createComponentManagerImpl(Object[] args) {
        HiltBaseFragment fragment = (HiltBaseFragment) args[0];
        int unused = 2 % 2;
        FragmentComponentManager manager = new FragmentComponentManager(fragment);
        int counter = flowCounter;
        // Reduces to flowCounter + 1, so the manager is returned only when flowCounter is even.
        int sum = ((counter ^ 1 | counter & 1) << 1) - (~counter & 1 | counter & ~1);
        flowState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return manager;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once a manager exists, and the
     * second read under lock stops two threads that both saw null from each storing a manager. The
     * manager comes from the same dispatch call as createComponentManager. Neither static counter
     * is touched here.
     */
    private static Object componentManagerImpl(Object[] args) {
        HiltBaseFragment fragment = (HiltBaseFragment) args[0];
        if (fragment.cachedComponentManager == null) {
            synchronized (fragment.lock) {
                if (fragment.cachedComponentManager == null) {
                    Object[] createArgs = {fragment};
                    fragment.cachedComponentManager = (FragmentComponentManager) dispatch(android.os.Process.myUid(),
                            Thread.currentThread().getPriority(), createArgs, 505105405,
                            (int) Thread.currentThread().getId(), -505105402, new Random().nextInt(618367749));
                }
            }
        }
        // Read again from the volatile field, so a value stored by another thread is returned.
        return fragment.cachedComponentManager;
    }

    /**
     * Runs its body at most once per fragment. Because injected is set before the component is
     * fetched, a re-entrant call, or a call after a failed fetch, skips the block. The component
     * comes from the generatedComponent dispatch call and is cast to FragmentInjector; the
     * fragment is cast to RequestConnectFragment, so any other type throws ClassCastException.
     */
    private static Object injectImpl(Object[] args) {
        HiltBaseFragment fragment = (HiltBaseFragment) args[0];
        int unused = 2 % 2;
        int state = flowState;
        int common = state & 0x4d;
        // sum is flowState + 77; the rest of the method runs only when it is even.
        int sum = common + (state ^ 0x4d | common);
        flowCounter = sum % 128;
        if (sum % 2 != 0) {
            boolean injected = fragment.injected;
            ((Object) null).hashCode();
            throw null;
        }
        if (!fragment.injected) {
            fragment.injected = true;
            Object[] componentArgs = {fragment};
            Object component = dispatch((int) android.os.Process.getElapsedCpuTime(),
                    Thread.currentThread().getPriority(), componentArgs, -353358930, (int) SystemClock.uptimeMillis(),
                    353358931, (int) SystemClock.elapsedRealtime());
            FragmentInjector injector = (FragmentInjector) component;
            Object target = UnsafeCasts.unsafeCast(fragment);
            int injectState = flowState;
            // Reduces to flowState + 125, which is stored modulo 128 in flowCounter and
            // stepCounter before next adds 47.
            int step = ((injectState | 0x7d) << 1) - (injectState ^ 0x7d);
            int stepCounter = flowCounter = step % 128;
            int stepParity = step % 2;
            RequestConnectFragment injectedFragment = (RequestConnectFragment) target;
            int next = stepCounter + 47;
            flowState = next % 128;
            int nextParity = next % 2;
        }
        int exitState = flowState;
        int exitCommon = exitState & 0x3f;
        int exitEither = -(-(exitState | 0x3f));
        // exitEither is flowState | 0x3f, so exitSum equals flowState + 63.
        int exitSum = (exitCommon & exitEither) + (exitEither | exitCommon);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return null;
    }

    /**
     * Passes the base factory through DefaultViewModelFactories.getFragmentFactory for this
     * fragment. The result is returned when flowCounter + 123 and then flowCounter + 47 are both
     * odd, which requires flowCounter to be even.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int unused = 2 % 2;
        int next = flowCounter + 123;
        flowState = next % 128;
        ViewModelProvider.Factory fragmentFactory;
        if (next % 2 == 0) {
            fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                    super.getDefaultViewModelProviderFactory());
            int trap = 49 / 0;
        } else {
            fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                    super.getDefaultViewModelProviderFactory());
        }
        int counter = flowCounter;
        int common = counter & 0x2f;
        int sum = ((counter ^ 0x2f | common) << 1) - ((counter | 0x2f) & ~common);
        flowState = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragmentFactory;
    }

    /**
     * Makes the same dispatch call as the second call in each onAttach; the return value is
     * discarded.
     */
    private void inject() {
        Object[] args = {this};
        dispatch(android.os.Process.myUid(), (int) Thread.currentThread().getId(), args, -1370441926,
                android.os.Process.myTid(), 1370441930, (int) android.os.Process.getStartUptimeMillis());
    }

    /**
     * Final, so subclasses cannot change the lookup; dispatch's result is returned as is, without
     * a cast.
     */
    @Override
    public final Object generatedComponent() {
        Object[] args = {this};
        return dispatch((int) android.os.Process.getElapsedCpuTime(), Thread.currentThread().getPriority(), args,
                -353358930, (int) SystemClock.uptimeMillis(), 353358931, (int) SystemClock.elapsedRealtime());
    }

    /**
     * Same dispatch call that componentManagerImpl stores, while holding lock, in
     * cachedComponentManager.
     */
    private FragmentComponentManager createComponentManager() {
        Object[] args = {this};
        return (FragmentComponentManager) dispatch(android.os.Process.myUid(), Thread.currentThread().getPriority(),
                args, 505105405, (int) Thread.currentThread().getId(), -505105402, new Random().nextInt(618367749));
    }

    /**
     * Same dispatch call that componentManager makes, and that generatedComponentImpl uses before
     * asking for the component.
     */
    private FragmentComponentManager getComponentManager() {
        Object[] args = {this};
        return (FragmentComponentManager) dispatch(Thread.currentThread().getPriority(),
                new Random().nextInt(1148468142), args, -1882657554, (int) Runtime.getRuntime().totalMemory(),
                1882657554, (int) Runtime.getRuntime().maxMemory());
    }

    /**
     * Same dispatch call that getContext and both onAttach overloads make first.
     */
    private void initializeComponentContext() {
        Object[] args = {this};
        dispatch((int) SystemClock.elapsedRealtime(), (int) Runtime.getRuntime().totalMemory(), args, -2084336755,
                (int) Runtime.getRuntime().maxMemory(), 2084336757, android.os.Process.myTid());
    }

    /**
     * Calls BaseFragment's getContext directly and skips this class's override, which would call
     * dispatch again.
     */
    private Context superGetContext() {
        return super.getContext();
    }
}
