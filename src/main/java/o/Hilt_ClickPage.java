package o;

import app.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Process;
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

import java.util.Random;
import io.weldaria.weldaria.sandbox.R;

/**
 * Fragment base that wires itself into Hilt. Each instance keeps a context wrapper, a lazily built
 * FragmentComponentManager and a one-shot injection flag, and routes most work through copydefault
 * with itself as the only argument.
 */
public abstract class Hilt_ClickPage extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Shared by every instance and rewritten on nearly every call without locking. Each update
     * stores a value mod 128, and Java's % keeps the sign, so both counters stay within -127..127.
     * Only their parity steers branches.
     */
    private static int stateA = 1;
    private static int stateB;

    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Private lock used only for creating componentManager, so no outside code can hold it.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Guards injection so it happens at most once per instance, even though both onAttach
     * overloads call inject().
     */
    private boolean injected = false;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, recorded when the
     * wrapper is created. It lets getContext keep returning the wrapper after detach.
     */
    private boolean contextFixDisabled;

    // Derives a handler index from the arguments and runs the matching handler on args[0].
    public static Object copydefault(int key, int seedA, int seedB, Object[] args, int seedC, int seedD, int keyComplement) {
        int notKeyComplement = ~keyComplement;
        int notSeedA = ~seedA;
        int notKey = ~key;
        int mixA = ~(notKeyComplement | notSeedA) | ~(notKey | seedA);
        int mixB = ~(keyComplement | key);
        int mixC = ~(seedA | notKeyComplement) | ~(notSeedA | notKey) | mixB;
        int mixD = mixB | mixA;
        int seed = keyComplement + key + seedC + -1585779005 * seedB + 640148872 * seedD;
        int seedSquared = seed * seed;
        int partial = keyComplement * -1291220770 + 263398195 + key * -1291220770 + mixA * -1802 + mixC * -901 + mixD * 901
                + seedC * -1291221671 + seedB * -1079815989 + seedD * 669414472 + seedSquared * 145489920;
        int selector = keyComplement * 308833806 + 153878528 + 308833806 * key + -448846874 * mixA + -224423437 * mixC
                + 224423437 * mixD + 84410368 * seedC + 1159200768 * seedB + -734003200 * seedD
                + 2089549824 * seedSquared + partial * partial * -1699479552;
        // Selectors 1 to 4 pick a named handler; every other value, negatives included, falls to
        // getOrCreateComponentManager. Each handler casts args[0] to Hilt_ClickPage, so any other
        // element type throws ClassCastException.
        switch (selector) {
            default:
                return getOrCreateComponentManager(args);
            case 4:
                return newComponentManager(args);
            case 3:
                return injectOnce(args);
            case 2:
                return generatedComponentOf(args);
            case 1:
                return createContextWrapperOnce(args);
        }
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int i = 2 % 2;
        int i1 = stateB;
        int i2 = i1 & 0xd;
        int i3 = i2 + (i1 ^ 0xd | i2);
        // With stateB at 0: 0 & 0xd is 0, then 0 + (0 ^ 0xd | 0) gives 13, so stateA becomes 13
        // and the odd branch runs.
        stateA = i3 % 128;
        FragmentComponentManager manager;
        if (i3 % 2 == 0) {
            manager = (FragmentComponentManager) copydefault(-1494925887, (int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(), new Object[]{this}, (int) Process.getElapsedCpuTime(), (int) Runtime.getRuntime().totalMemory(), 1494925887);
            int i4 = 7 / 0;
        } else {
            manager = (FragmentComponentManager) copydefault(-1494925887, (int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(), new Object[]{this}, (int) Process.getElapsedCpuTime(), (int) Runtime.getRuntime().totalMemory(), 1494925887);
        }
        return manager;
    }

    private static Object getOrCreateComponentManager(Object[] args) {
        Hilt_ClickPage page = (Hilt_ClickPage) args[0];
        // Double-checked creation. The volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each building one.
        if (page.componentManager == null) {
            synchronized (page.componentManagerLock) {
                if (page.componentManager == null) {
                    page.componentManager = (FragmentComponentManager) copydefault(538360631, (int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(), new Object[]{page}, (int) Process.getStartUptimeMillis(), (int) Thread.currentThread().getId(), -538360627);
                }
            }
        }
        return page.componentManager;
    }

    private static Object newComponentManager(Object[] args) {
        Hilt_ClickPage page = (Hilt_ClickPage) args[0];
        int i = 2 % 2;
        // Builds a fresh manager on every call; only getOrCreateComponentManager keeps one.
        FragmentComponentManager manager = new FragmentComponentManager(page);
        int i1 = stateB;
        int i2 = ((i1 | 0x26) << 1) - (i1 ^ 0x26) - 1;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 46 / 0;
        }
        return manager;
    }

    Hilt_ClickPage() {
        super(R.layout.add_select_code_page);
    }

    @Override
    public void onAttach(Context context) {
        int i = 2 % 2;
        int i1 = stateA;
        int i2 = (i1 ^ 0x4b) + ((i1 & 0x4b) << 1);
        stateB = i2 % 128;
        // Both branches run the same steps. super.onAttach comes first so the host context exists
        // before the wrapper is built from superGetContext(), and injection follows the wrapper.
        if (i2 % 2 != 0) {
            super.onAttach(context);
            initializeContextWrapper();
            inject();
            int i4 = 12 / 0;
        } else {
            super.onAttach(context);
            initializeContextWrapper();
            inject();
        }
        int i3 = stateB;
        int i4 = i3 & 0x2d;
        int i5 = i4 - ~(i3 ^ 0x2d | i4) - 1;
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        int i = 2 % 2;
        int i1 = stateB;
        int i2 = i1 & 0x53;
        int i3 = -(-(i1 ^ 0x53 | i2));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateA = i4 % 128;
        int i5 = i4 % 2;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity;
        check: {
            // A null wrapper means this is the first attach, which always passes. An existing
            // wrapper must belong to the same activity.
            if (contextWrapper != null) {
                int i6 = stateB;
                int i7 = ((i6 | 0x7b) << 1) - (i6 ^ 0x7b);
                stateA = i7 % 128;
                int i8 = i7 % 2;
                if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    int i9 = stateB;
                    int i10 = (i9 & 0x16) + (i9 | 0x16);
                    int i11 = ~i10 + (i10 << 1);
                    stateA = i11 % 128;
                    int i12 = i11 % 2;
                    int i13 = (i9 & ~0x55 | ~i9 & 0x55) - ~((i9 & 0x55) << 1) - 1;
                    stateA = i13 % 128;
                    int i14 = i13 % 2;
                    sameActivity = false;
                    break check;
                }
            }
            int i6 = stateB;
            int i7 = i6 & 5;
            int i8 = ((i6 | 5) & ~i7) - ~(i7 << 1) - 1;
            stateA = i8 % 128;
            int i9 = i8 % 2;
            sameActivity = true;
        }
        // Throws IllegalStateException when the fragment is reattached to another activity,
        // because the wrapper and component tied to the first activity would otherwise be reused.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
        int i7 = stateA;
        int i8 = i7 & 0x4d;
        int i9 = i8 - ~(i7 ^ 0x4d | i8) - 1;
        stateB = i9 % 128;
        if (i9 % 2 != 0) {
            throw null;
        }
    }

    private Context superGetContext() {
        return super.getContext();
    }

    @Override
    public Context getContext() {
        int i = 2 % 2;
        int i1 = stateB;
        int i2 = ((i1 ^ 0x53 | i1 & 0x53) << 1) - ~-(~i1 & 0x53 | i1 & ~0x53) - 1;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            super.getContext();
            throw null;
        }
        // Once detached, this returns null like a plain Fragment, unless the compatibility flag
        // was set; in that case the earlier wrapper is still handed out.
        if (super.getContext() == null && !this.contextFixDisabled) {
            int i3 = stateB;
            int i4 = i3 ^ 0x73;
            int i5 = (i3 & 0x73 | i4) << 1;
            int i6 = -i4;
            int i7 = (i5 & i6) + (i5 | i6);
            stateA = i7 % 128;
            if (i7 % 2 == 0) {
                throw null;
            }
            return null;
        }
        initializeContextWrapper();
        ContextWrapper contextWrapper = this.contextWrapper;
        int i3 = stateB;
        int i4 = -2 - ~((i3 ^ 6) + ((i3 & 6) << 1));
        stateA = i4 % 128;
        int i5 = i4 % 2;
        return contextWrapper;
    }

    private static Object createContextWrapperOnce(Object[] args) {
        Hilt_ClickPage page = (Hilt_ClickPage) args[0];
        int i = 2 % 2;
        int i1 = stateA;
        int i2 = ((i1 | 0x3e) << 1) - (i1 ^ 0x3e);
        int i3 = ~i2 + (i2 << 1);
        int i4 = i3 % 128;
        stateB = i4;
        int i5 = i3 % 2;
        // The wrapper is built only once per instance and later calls keep the first one, which is
        // why onAttach(Activity) checks the activity.
        if (page.contextWrapper == null) {
            int i6 = i4 & 0xb;
            int i7 = i6 - ~(i4 ^ 0xb | i6) - 1;
            stateA = i7 % 128;
            if (i7 % 2 == 0) {
                page.contextWrapper = FragmentComponentManager.createContextWrapper(page.superGetContext(), page);
                int i8 = 66 / 0;
            } else {
                page.contextWrapper = FragmentComponentManager.createContextWrapper(page.superGetContext(), page);
            }
            // Read from the same base context the wrapper was built on.
            page.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(page.superGetContext());
            int i8 = stateA;
            int i9 = i8 ^ 0x19;
            int i10 = (i8 & 0x19) << 1;
            int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
            stateB = i11 % 128;
            if (i11 % 2 != 0) {
                int i12 = 4 % 5;
            }
        }
        int i6 = stateA + 19;
        stateB = i6 % 128;
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private void inject() {
        copydefault(-2101359444, (int) Process.getStartUptimeMillis(), (int) Process.getStartElapsedRealtime(), new Object[]{this}, Process.myPid(), (int) Process.getElapsedCpuTime(), 2101359447);
    }

    private static Object generatedComponentOf(Object[] args) {
        Hilt_ClickPage page = (Hilt_ClickPage) args[0];
        int i = 2 % 2;
        int i1 = stateB;
        int i2 = i1 & 0x31;
        int i3 = (i1 | 0x31) & ~i2;
        int i4 = i2 << 1;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        stateA = i5 % 128;
        if (i5 % 2 != 0) {
            // Fetches the component from the manager returned by the same dispatch
            // componentManager() uses.
            Object component = ((FragmentComponentManager) copydefault(-1494925887, (int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(), new Object[]{page}, (int) Process.getElapsedCpuTime(), (int) Runtime.getRuntime().totalMemory(), 1494925887)).generatedComponent();
            int i8 = stateA;
            int i9 = i8 & 1;
            int i10 = i9 - ~-(-(i8 ^ 1 | i9)) - 1;
            stateB = i10 % 128;
            if (i10 % 2 != 0) {
                int i11 = 58 / 0;
            }
            return component;
        }
        ((FragmentComponentManager) copydefault(-1494925887, (int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(), new Object[]{page}, (int) Process.getElapsedCpuTime(), (int) Runtime.getRuntime().totalMemory(), 1494925887)).generatedComponent();
        throw null;
    }

    @Override
    public final Object generatedComponent() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        return copydefault(-285641616, maxMemory, (int) Runtime.getRuntime().maxMemory(), new Object[]{this}, uptime, (int) Process.getStartElapsedRealtime(), 285641618);
    }

    /**
     * Same call that getOrCreateComponentManager uses to fill componentManager, but here the result is not
     * stored.
     */
    private FragmentComponentManager createComponentManager() {
        return (FragmentComponentManager) copydefault(538360631, (int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(), new Object[]{this}, (int) Process.getStartUptimeMillis(), (int) Thread.currentThread().getId(), -538360627);
    }

    /**
     * Same call as in componentManager() and generatedComponentOf.
     */
    private FragmentComponentManager obtainComponentManager() {
        return (FragmentComponentManager) copydefault(-1494925887, (int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(), new Object[]{this}, (int) Process.getElapsedCpuTime(), (int) Runtime.getRuntime().totalMemory(), 1494925887);
    }

    /**
     * Each call draws fresh random seeds, and the handlers read only args[0].
     */
    private void initializeContextWrapper() {
        copydefault(-1058620282, Process.myPid(), new Random().nextInt(), new Object[]{this}, new Random().nextInt(), new Random().nextInt(), 1058620283);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int i = 2 % 2;
        int i1 = stateA;
        int i2 = (i1 ^ 0x55) - ~((i1 & 0x55) << 1) - 1;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        // Wraps the default factory so Hilt-provided view models can be created for this fragment.
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        int i4 = stateB;
        int i5 = ((i4 | 0x63) << 1) - (i4 ^ 0x63);
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragmentFactory;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int i = 2 % 2;
        int i1 = stateB;
        int i2 = i1 & 5;
        int i3 = i2 + (i1 ^ 5 | i2);
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
            onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            throw null;
        }
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through a wrapped context lets views created by this fragment's inflater reach
        // its Hilt component.
        LayoutInflater cloneInContext = onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        int i4 = stateA;
        int i5 = i4 & 0x7b;
        int i6 = i5 - ~-(-(i4 ^ 0x7b | i5)) - 1;
        stateB = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 25 / 0;
        }
        return cloneInContext;
    }

    private static Object injectOnce(Object[] args) {
        Hilt_ClickPage page = (Hilt_ClickPage) args[0];
        int i = 2 % 2;
        int i1 = stateB;
        int i2 = (i1 & 0x3b) + (i1 | 0x3b);
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            boolean z = page.injected;
            throw null;
        }
        // The flag is set before the component is fetched, so a re-entrant call during injection
        // skips the work rather than repeating it.
        if (!page.injected) {
            int i3 = ((i1 | 0x75) << 1) - (i1 ^ 0x75);
            stateA = i3 % 128;
            int i4 = i3 % 2;
            page.injected = true;
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int uptime = (int) SystemClock.uptimeMillis();
            Object component = copydefault(-285641616, maxMemory, (int) Runtime.getRuntime().maxMemory(), new Object[]{page}, uptime, (int) Process.getStartElapsedRealtime(), 285641618);
            // The component and the page are cast to the types injection expects, and a mismatch
            // throws ClassCastException here.
            ClickPage_GeneratedInjector injector = (ClickPage_GeneratedInjector) component;
            int i7 = stateA;
            int i8 = i7 ^ 0x75;
            int i9 = (i7 & 0x75 | i8) << 1;
            int i10 = -i8;
            int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
            stateB = i11 % 128;
            int i12 = i11 % 2;
            ClickPage target = (ClickPage) UnsafeCasts.unsafeCast(page);
            if (i12 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int i13 = stateA;
            int i14 = i13 ^ 0x51;
            int i15 = -(-((i13 & 0x51) << 1));
            int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
            stateB = i16 % 128;
            if (i16 % 2 != 0) {
                int i17 = 5 % 2;
            }
        }
        int i3 = stateA;
        int i4 = i3 & 7;
        int i5 = -(-(i3 ^ 7 | i4));
        int i6 = (i4 & i5) + (i5 | i4);
        stateB = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 20 / 0;
        }
        return null;
    }
}
