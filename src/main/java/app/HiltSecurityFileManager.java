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
 * Base fragment that wires Hilt in by hand: it holds a lazily built component manager, a context
 * wrapper and a once-only injection flag, and every helper reaches its work through dispatch with
 * this fragment as array[0].
 */
public abstract class HiltSecurityFileManager extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Shared by every instance and updated without a lock; each update is reduced with % 128, and
     * because Java's % keeps the dividend's sign, a negative input yields a value in (-128, 0].
     */
    private static int stateA = 1;
    private static int stateB = 0;
    private boolean contextDisabled;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager that another
     * thread published under the lock.
     */
    private volatile FragmentComponentManager manager;
    private ContextWrapper contextWrapper;
    /**
     * Per-instance monitor, so building one fragment's manager never blocks another fragment.
     */
    private final Object lock = new Object();
    /**
     * Set to true before the component is asked to inject, so a second call on the same instance
     * skips injection.
     */
    private boolean injected = false;

    HiltSecurityFileManager() {
        super(R.layout.hilt_fragment_3);
    }

    // Routes to one of the static helpers below by a selector mixed from the key and noise arguments.
    public static Object dispatch(final int noiseA, final Object[] array, final int noiseB, final int keyLow, final int keyHigh, final int noiseC, final int noiseD) {
        final int notKeyLow = ~keyLow;
        final int notKeyHigh = ~keyHigh;
        final int notNoiseC = ~noiseC;
        final int maskA = ~(notKeyLow | notKeyHigh | noiseC) | ~(notKeyLow | notNoiseC | keyHigh);
        final int maskB = ~(noiseC | notKeyHigh) | notKeyLow | ~(notNoiseC | keyHigh);
        // All of this is int arithmetic and wraps on overflow, so the products below are taken mod
        // 2^32.
        final int sum = keyLow + keyHigh + noiseD + 1112421973 * noiseA + -1897213938 * noiseB;
        final int sumSquared = sum * sum;
        final int partial = keyLow * 2010092721 + 1217064380 + keyHigh * 2010090761 + maskA * -980 + notKeyHigh * -980 + maskB * 980 + noiseD * 2010091741
                + noiseA * -1378896031 + noiseB * 856652822 + sumSquared * 563281920;
        final int selector = 1216318437 * keyLow - 781189120 + -1395624931 * keyHigh + maskA * -1305971684 + -1305971684 * notKeyHigh
                + 1305971684 * maskB + -89653248 * noiseD + -1446510592 * noiseA + 892338176 * noiseB + -1657864192 * sumSquared
                + partial * partial * -1077346304;
        // Selector 1 injects, 2 resolves the component, 3 builds the wrapper, 4 returns the cached
        // manager, and any other value builds a new manager. Every target casts array[0] to
        // HiltFragment, so callers must put the fragment there.
        return selector != 1
                ? selector != 2
                ? selector != 3 ? selector != 4 ? newComponentManager(array) : getComponentManager(array)
                : createWrapper(array) : resolveComponent(array) : injectOnce(array);
    }

    /**
     * Builds the context wrapper once per fragment; later calls leave the existing wrapper in
     * place.
     */
    private static Object createWrapper(final Object[] array) {
        final HiltSecurityFileManager hiltFragment = (HiltSecurityFileManager)array[0];
        int ignored = 2 % 2;
        // Since ~x equals -x - 1, this is stateA + 41; with the initial stateA of 1 it gives 42.
        int next = -2 - ~(HiltSecurityFileManager.stateA + 42);
        HiltSecurityFileManager.stateB = next % 128;
        if (next % 2 != 0) {
            final ContextWrapper contextWrapper = hiltFragment.contextWrapper;
            ((Object) null).hashCode();
            throw null;
        }
        if (hiltFragment.contextWrapper == null) {
            // Wraps the base context from super$getContext, not from the overridden getContext,
            // which itself returns this wrapper.
            hiltFragment.contextWrapper = FragmentComponentManager.createContextWrapper(hiltFragment.super$getContext(), hiltFragment);
            int counter = HiltSecurityFileManager.stateA;
            // (c & m) + (c | m) equals c + m, so sum is counter + 86, and the next line gives sum
            // - 1.
            int sum = (counter & 0x56) + (counter | 0x56);
            int step = ~sum + (sum << 1);
            HiltSecurityFileManager.stateB = step % 128;
            int stepParity = step % 2;
            // Read together with creating the wrapper, so getContext sees a flag that matches the
            // context the wrapper was built from.
            hiltFragment.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(hiltFragment.super$getContext());
            int value = HiltSecurityFileManager.stateB;
            int total = (value ^ 0x73) + ((value & 0x73) << 1);
            HiltSecurityFileManager.stateA = total % 128;
            int totalParity = total % 2;
        }
        int last = HiltSecurityFileManager.stateA;
        int lastStep = (last ^ 0x4b) + ((last & 0x4b) << 1);
        HiltSecurityFileManager.stateB = lastStep % 128;
        int lastParity = lastStep % 2;
        return null;
    }

    /**
     * Asks this fragment's component manager for its generated component and returns that
     * component.
     */
    private static Object resolveComponent(final Object[] array) {
        final HiltSecurityFileManager hiltFragment = (HiltSecurityFileManager)array[0];
        int ignored = 2 % 2;
        int current = HiltSecurityFileManager.stateA;
        int flipped = current & ~0x33 | ~current & 0x33;
        int doubled = (current & 0x33) << 1;
        int next = ((flipped | doubled) << 1) - (doubled ^ flipped);
        HiltSecurityFileManager.stateB = next % 128;
        Object component;
        if (next % 2 != 0) {
            Object[] managerArgs = { hiltFragment };
            int randomValue = new Random().nextInt();
            int cpuTime = (int)android.os.Process.getElapsedCpuTime();
            component = ((FragmentComponentManager)dispatch(android.os.Process.myTid(), managerArgs, android.os.Process.myTid(),
                    -1836480732, 1836480736, randomValue, cpuTime)).generatedComponent();
            int trap = 68 / 0;
        } else {
            Object[] managerArgs = { hiltFragment };
            int randomValue = new Random().nextInt();
            int cpuTime = (int)android.os.Process.getElapsedCpuTime();
            component = ((FragmentComponentManager)dispatch(android.os.Process.myTid(), managerArgs, android.os.Process.myTid(),
                    -1836480732, 1836480736, randomValue, cpuTime)).generatedComponent();
        }
        int counter = HiltSecurityFileManager.stateB;
        int merged = counter | 0x2d;
        int step = (merged << 1) - ~-(~(counter & 0x2d) & merged) - 1;
        HiltSecurityFileManager.stateA = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return component;
    }

    /**
     * Always returns a new manager; the caching happens in getComponentManager.
     */
    private static Object newComponentManager(final Object[] array) {
        final HiltSecurityFileManager hiltFragment = (HiltSecurityFileManager)array[0];
        int ignored = 2 % 2;
        FragmentComponentManager componentManager = new FragmentComponentManager(hiltFragment);
        int next = HiltSecurityFileManager.stateB + 41;
        HiltSecurityFileManager.stateA = next % 128;
        int parity = next % 2;
        return componentManager;
    }

    /**
     * Double-checked lazy init: the manager is built at most once per instance, even when threads
     * race.
     */
    private static Object getComponentManager(final Object[] array) {
        final HiltSecurityFileManager hiltFragment = (HiltSecurityFileManager)array[0];
        if (hiltFragment.manager == null) {
            synchronized (hiltFragment.lock) {
                // Checked again inside the lock, because another thread may have set the manager
                // between the first check and taking the lock.
                if (hiltFragment.manager == null) {
                    Object[] managerArgs = { hiltFragment };
                    int elapsed = (int)SystemClock.elapsedRealtime();
                    int maxMemory = (int)Runtime.getRuntime().maxMemory();
                    hiltFragment.manager = (FragmentComponentManager)dispatch((int)Thread.currentThread().getId(), managerArgs,
                            Thread.activeCount(), 330764226, -330764226, elapsed, maxMemory);
                }
            }
        }
        return hiltFragment.manager;
    }

    /**
     * Injects the fragment through its generated component, at most once per instance.
     */
    private static Object injectOnce(final Object[] array) {
        final HiltSecurityFileManager hiltFragment = (HiltSecurityFileManager)array[0];
        int ignored = 2 % 2;
        int current = HiltSecurityFileManager.stateB;
        int next = (current ^ 0x4e) + ((current & 0x4e) << 1) - 1;
        HiltSecurityFileManager.stateA = next % 128;
        if (next % 2 == 0) {
            final boolean injected = hiltFragment.injected;
            throw null;
        }
        if (!hiltFragment.injected) {
            hiltFragment.injected = true;
            Object[] componentArgs = { hiltFragment };
            int threadId = (int)Thread.currentThread().getId();
            int totalMemory = (int)Runtime.getRuntime().totalMemory();
            Object component = dispatch(Thread.activeCount(), componentArgs, android.os.Process.myPid(), -1199371950, 1199371952, threadId,
                    totalMemory);
            FragmentInjector injector = (FragmentInjector)component;
            int counter = HiltSecurityFileManager.stateB;
            int merged = counter | 0x25;
            int doubled = merged << 1;
            int negated = -(~(counter & 0x25) & merged);
            int step = (doubled & negated) + (negated | doubled);
            HiltSecurityFileManager.stateA = step % 128;
            int stepParity = step % 2;
            SecurityFileManager fragment = (SecurityFileManager)UnsafeCasts.unsafeCast(hiltFragment);
            int value = HiltSecurityFileManager.stateA;
            int shared = value & 0x49;
            int total = ((value ^ 0x49 | shared) << 1) - ((value | 0x49) & ~shared);
            HiltSecurityFileManager.stateB = total % 128;
            int totalParity = total % 2;
        }
        int last = HiltSecurityFileManager.stateA + 19;
        HiltSecurityFileManager.stateB = last % 128;
        int lastParity = last % 2;
        return null;
    }

    /**
     * Builds a fresh manager on each call; it does not go through the cached field.
     */
    private FragmentComponentManager createComponentManager() {
        Object[] args = { this };
        int randomValue = new Random().nextInt();
        int cpuTime = (int)android.os.Process.getElapsedCpuTime();
        return (FragmentComponentManager)dispatch(android.os.Process.myTid(), args, android.os.Process.myTid(), -1836480732,
                1836480736, randomValue, cpuTime);
    }

    /**
     * Both branches hand this fragment to dispatch with the same key pair.
     */
    @Override
    public GeneratedComponentManager componentManager() {
        int ignored = 2 % 2;
        int current = HiltSecurityFileManager.stateB;
        int next = -2 - ~((current ^ 0x7c) + ((current & 0x7c) << 1));
        HiltSecurityFileManager.stateA = next % 128;
        if (next % 2 != 0) {
            Object[] args = { this };
            int randomValue = new Random().nextInt();
            int cpuTime = (int)android.os.Process.getElapsedCpuTime();
            return (FragmentComponentManager)dispatch(android.os.Process.myTid(), args, android.os.Process.myTid(),
                    -1836480732, 1836480736, randomValue, cpuTime);
        }
        Object[] args = { this };
        int randomValue = new Random().nextInt();
        int cpuTime = (int)android.os.Process.getElapsedCpuTime();
        FragmentComponentManager componentManager = (FragmentComponentManager)dispatch(android.os.Process.myTid(), args,
                android.os.Process.myTid(), -1836480732, 1836480736, randomValue, cpuTime);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Goes through the cached, lock-guarded manager path.
     */
    private FragmentComponentManager lookupComponentManager() {
        Object[] args = { this };
        int elapsed = (int)SystemClock.elapsedRealtime();
        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        return (FragmentComponentManager)dispatch((int)Thread.currentThread().getId(), args, Thread.activeCount(),
                330764226, -330764226, elapsed, maxMemory);
    }

    /**
     * Same call as in onAttach and getContext; it runs the wrapper-creating path.
     */
    private void refreshState() {
        Object[] args = { this };
        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        int cpuTime = (int)android.os.Process.getElapsedCpuTime();
        dispatch((int)Thread.currentThread().getId(), args, new Random().nextInt(1265077194), -116519174, 116519177, maxMemory, cpuTime);
    }

    /**
     * Order matters: super.onAttach sets the base context, the wrapper is built from it, and
     * injection comes last.
     */
    @Override
    public void onAttach(final Activity activity) {
        int ignored = 2 % 2;
        int current = HiltSecurityFileManager.stateA;
        int next = ((current ^ 0x49 | current & 0x49) << 1) - (~current & 0x49 | current & ~0x49);
        HiltSecurityFileManager.stateB = next % 128;
        if (next % 2 != 0) {
            super.onAttach(activity);
            ((Object) null).hashCode();
            throw null;
        }
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity;
        // A wrapper left over from an earlier attach must point at this same activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            int counter = HiltSecurityFileManager.stateB;
            int step = (counter & 0x45) + (counter | 0x45);
            HiltSecurityFileManager.stateA = step % 128;
            if (step % 2 != 0) {
                sameActivity = false;
            } else {
                sameActivity = true;
            }
        } else {
            int counter = HiltSecurityFileManager.stateA;
            int shared = counter & 0x29;
            int step = shared + (counter ^ 0x29 | shared);
            HiltSecurityFileManager.stateB = step % 128;
            if (step % 2 != 0) {
                int unusedRemainder = 3 % 3;
            }
            sameActivity = true;
        }
        // Throws IllegalStateException when the fragment is attached again to a different
        // activity, since the wrapper and component would still refer to the old one.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created here, before injection, so the injected component sees the
        // wrapped context.
        Object[] wrapperArgs = { this };
        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        int cpuTime = (int)android.os.Process.getElapsedCpuTime();
        dispatch((int)Thread.currentThread().getId(), wrapperArgs, new Random().nextInt(1265077194), -116519174, 116519177, maxMemory, cpuTime);
        int value = HiltSecurityFileManager.stateA;
        int total = (value ^ 0xf) + ((value & 0xf) << 1);
        HiltSecurityFileManager.stateB = total % 128;
        if (total % 2 == 0) {
            Object[] injectArgs = { this };
            int freeMemory = (int)Runtime.getRuntime().freeMemory();
            int priority = Thread.currentThread().getPriority();
            dispatch(android.os.Process.myUid(), injectArgs, (int)Runtime.getRuntime().freeMemory(), -1077203008, 1077203009, freeMemory,
                    priority);
            return;
        }
        Object[] injectArgs = { this };
        int freeMemory = (int)Runtime.getRuntime().freeMemory();
        int priority = Thread.currentThread().getPriority();
        dispatch(android.os.Process.myUid(), injectArgs, (int)Runtime.getRuntime().freeMemory(), -1077203008, 1077203009, freeMemory,
                priority);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Rule: while there is no base context and the fix is not disabled, this returns null, as an
     * unattached fragment should; otherwise it makes sure the wrapper exists and returns the
     * wrapper in place of the base context.
     */
    @Override
    public Context getContext() {
        int ignored = 2 % 2;
        int current = HiltSecurityFileManager.stateA;
        int shared = current & 0x15;
        int merged = -(-(current ^ 0x15 | shared));
        int next = (shared ^ merged) + ((merged & shared) << 1);
        HiltSecurityFileManager.stateB = next % 128;
        if (next % 2 != 0) {
            super.getContext();
            throw null;
        }
        if (super.getContext() == null && !this.contextDisabled) {
            int counter = HiltSecurityFileManager.stateA;
            int sharedBits = counter & 0x21;
            int mergedBits = -(-(counter ^ 0x21 | sharedBits));
            int step = (sharedBits ^ mergedBits) + ((mergedBits & sharedBits) << 1);
            int wrapped = step % 128;
            HiltSecurityFileManager.stateB = wrapped;
            if (step % 2 != 0) {
                throw null;
            }
            wrapped += 107;
            HiltSecurityFileManager.stateA = wrapped % 128;
            int wrappedParity = wrapped % 2;
            return null;
        }
        Object[] args = { this };
        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        int cpuTime = (int)android.os.Process.getElapsedCpuTime();
        dispatch((int)Thread.currentThread().getId(), args, new Random().nextInt(1265077194), -116519174, 116519177, maxMemory, cpuTime);
        // Read after dispatch, which is expected to have filled the field by now.
        ContextWrapper contextWrapper = this.contextWrapper;
        int value = HiltSecurityFileManager.stateB;
        int flipped = value & ~0x47 | ~value & 0x47;
        int doubled = (value & 0x47) << 1;
        int total = (flipped & doubled) + (doubled | flipped);
        HiltSecurityFileManager.stateA = total % 128;
        int totalParity = total % 2;
        return contextWrapper;
    }

    /**
     * The inflater is cloned into a Hilt context wrapper, so views it inflates get a context tied
     * to this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        int ignored = 2 % 2;
        int current = HiltSecurityFileManager.stateB;
        int doubled = (current ^ 0x51 | current & 0x51) << 1;
        int negated = -(~current & 0x51 | current & ~0x51);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        HiltSecurityFileManager.stateA = next % 128;
        if (next % 2 == 0) {
            final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
            onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            throw null;
        }
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Same order as the Activity overload: super first, then the wrapper, then injection.
     */
    @Override
    public void onAttach(final Context context) {
        int ignored = 2 % 2;
        int current = HiltSecurityFileManager.stateB;
        int shared = current & 0x49;
        int next = shared - ~(current ^ 0x49 | shared) - 1;
        HiltSecurityFileManager.stateA = next % 128;
        if (next % 2 != 0) {
            super.onAttach(context);
            Object[] wrapperArgs = { this };
            int maxMemory = (int)Runtime.getRuntime().maxMemory();
            int cpuTime = (int)android.os.Process.getElapsedCpuTime();
            dispatch((int)Thread.currentThread().getId(), wrapperArgs, new Random().nextInt(1265077194), -116519174, 116519177, maxMemory,
                    cpuTime);
            Object[] injectArgs = { this };
            int freeMemory = (int)Runtime.getRuntime().freeMemory();
            int priority = Thread.currentThread().getPriority();
            dispatch(android.os.Process.myUid(), injectArgs, (int)Runtime.getRuntime().freeMemory(), -1077203008, 1077203009, freeMemory,
                    priority);
            return;
        }
        super.onAttach(context);
        Object[] wrapperArgs = { this };
        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        int cpuTime = (int)android.os.Process.getElapsedCpuTime();
        dispatch((int)Thread.currentThread().getId(), wrapperArgs, new Random().nextInt(1265077194), -116519174, 116519177, maxMemory, cpuTime);
        Object[] injectArgs = { this };
        int freeMemory = (int)Runtime.getRuntime().freeMemory();
        int priority = Thread.currentThread().getPriority();
        dispatch(android.os.Process.myUid(), injectArgs, (int)Runtime.getRuntime().freeMemory(), -1077203008, 1077203009, freeMemory,
                priority);
        throw null;
    }

    /**
     * Wraps the default factory, so ViewModels created for this fragment can come from Hilt, with
     * the inherited factory as the fallback.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int ignored = 2 % 2;
        int current = HiltSecurityFileManager.stateA;
        int next = (current & 0x4b) + (current | 0x4b);
        HiltSecurityFileManager.stateB = next % 128;
        int parity = next % 2;
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
        if (parity != 0) {
            int trap = 46 / 0;
        }
        int counter = HiltSecurityFileManager.stateB;
        int flipped = counter ^ 0x6d;
        int step = ((counter & 0x6d | flipped) << 1) - ~-flipped - 1;
        HiltSecurityFileManager.stateA = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragmentFactory;
    }

    /**
     * Runs the once-only injection path for this fragment.
     */
    private void inject() {
        Object[] args = { this };
        int freeMemory = (int)Runtime.getRuntime().freeMemory();
        int priority = Thread.currentThread().getPriority();
        dispatch(android.os.Process.myUid(), args, (int)Runtime.getRuntime().freeMemory(), -1077203008, 1077203009, freeMemory,
                priority);
    }

    /**
     * Final so subclasses cannot replace the component that Hilt looks up through this holder.
     */
    @Override
    public final Object generatedComponent() {
        Object[] args = { this };
        int threadId = (int)Thread.currentThread().getId();
        int totalMemory = (int)Runtime.getRuntime().totalMemory();
        return dispatch(Thread.activeCount(), args, android.os.Process.myPid(), -1199371950, 1199371952, threadId, totalMemory);
    }

    /**
     * Reaches the inherited getContext directly, bypassing the override that returns the wrapper;
     * building the wrapper from the override would wrap the wrapper.
     */
    private Context super$getContext() {
        return super.getContext();
    }
}
