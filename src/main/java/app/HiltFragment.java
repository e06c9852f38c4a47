/*
 * Abstract fragment base that ties a fragment into Hilt. It makes one FragmentComponentManager per
 * instance on first use, wraps the fragment's context and layout inflater with
 * FragmentComponentManager.createContextWrapper, and gets its view-model factory from
 * DefaultViewModelFactories. Creating the manager, building the context wrapper and injecting all
 * go through the static dispatch method. dispatch passes an Object[] holding the fragment to one
 * of five private static helpers. onAttach first builds the context wrapper and then runs the
 * one-time injection, and getContext later returns that wrapper. The manager, lock, wrapper and
 * flags belong to each instance, while the two sequence counters are static and shared by all
 * instances.
 */
package app;

import io.weldaria.softpos.ui.login.EnterLoginFragment;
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
 * Subclasses must be castable to EnterLoginFragment, because injectOnce casts the fragment to that
 * type and throws ClassCastException otherwise.
 */
public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Static counters shared by every instance. Each method reads one counter, mixes in a constant
     * with bit arithmetic and stores the result modulo 128 in the other. The parity of that result
     * chooses which branch runs.
     */
    private static int lastSequence;
    private static int sequenceIndex;
    /**
     * Volatile so the unlocked null check in getOrCreateComponentManager sees a manager fully built by
     * another thread.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Guards creation of fragmentComponentManager, so two threads that both pass the first null
     * check do not each store a manager.
     */
    private final Object componentLock = new Object();
    /**
     * Read from the host context when the wrapper is built. While it is false, getContext returns
     * null for a detached fragment instead of the kept wrapper.
     */
    private boolean contextFixDisabled;
    /**
     * Wrapper around the host context, built once in ensureContextWrapper and returned by
     * getContext. onAttach(Activity) checks that it belongs to the newly attached activity.
     */
    private ContextWrapper fragmentContext;
    /**
     * Set before the component is fetched in injectOnce, so later calls skip injection even if
     * that fetch throws.
     */
    private boolean injected = false;

    static {
        // sequenceIndex starts at 1; lastSequence keeps the default 0.
        sequenceIndex = 1;
    }

    /**
     * Picks one of the static helpers below from a selector mixed out of the arguments
     * and runs it with {@code args}.
     */
    public static Object dispatch(int noise1, int key, int keyOffset, Object[] args, int noise2, int noise3, int noise4) {
        // The selector is a polynomial in key, keyOffset, bit mixes of the two with noise3, and
        // the noise arguments. All int overflow wraps silently.
        int i6 = ~key;
        int i7 = ~keyOffset;
        int i8 = ~(i6 | keyOffset) | ~(i7 | key | noise3);
        int i9 = ~noise3 | i7;
        int i10 = ~(i6 | i7) | ~i9;
        int i11 = ~(i9 | key);
        int i12 = key + keyOffset + noise2 + -1261570137 * noise4 + 2040842291 * noise1;
        int i13 = i12 * i12;
        int i14 = key * 1408203179 - 1033136887 + keyOffset * 1408203179 + i8 * -338 + i10 * -676 + i11 * 338 + noise2 * 1408202841
                + noise4 * -1046847217 + noise1 * -121732677 + i13 * 1741225984;
        int selector = key * -750812765 - 1471086592 + -750812765 * keyOffset + 1493335646 * i8 + -1308296004 * i10
                + -1493335646 * i11 + 742522880 * noise2 + -1928462336 * noise4 + 1629880320 * noise1 + 2096168960 * i13
                + i14 * i14 * 838795264;
        // Selectors 1 to 4 pick a specific helper, and any other value falls through to
        // getOrCreateComponentManager. Every helper expects args[0] to be a HiltFragment.
        switch (selector) {
            case 1:
                return newComponentManager(args);
            case 2:
                return buildComponent(args);
            case 3:
                return injectOnce(args);
            case 4:
                return ensureContextWrapper(args);
            default:
                return getOrCreateComponentManager(args);
        }
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int i = 2 % 2;
        int i1 = lastSequence;
        int i2 = ((i1 | 0x63) << 1) - (i1 ^ 0x63);
        sequenceIndex = i2 % 128;
        if (i2 % 2 != 0) {
            // args carries only this. The thread id, tid, elapsed time and max memory fill
            // dispatch's remaining int slots.
            Object[] args = {this};
            int i3 = (int) Thread.currentThread().getId();
            int myTid = android.os.Process.myTid();
            int i4 = (int) SystemClock.elapsedRealtime();
            return (FragmentComponentManager) dispatch((int) Runtime.getRuntime().maxMemory(), 952454412, -952454412,
                    args, myTid, i3, i4);
        }
        Object[] args = {this};
        int i3 = (int) Thread.currentThread().getId();
        int myTid = android.os.Process.myTid();
        int i4 = (int) SystemClock.elapsedRealtime();
        FragmentComponentManager fragmentComponentManager = (FragmentComponentManager) dispatch(
                (int) Runtime.getRuntime().maxMemory(), 952454412, -952454412, args, myTid, i3, i4);
        throw null;
    }

    public HiltFragment() {
        // Every subclass is built with the shared hilt_fragment layout resource.
        super(R.layout.hilt_fragment);
    }

    @Override
    public void onAttach(Context context) {
        int i = 2 % 2;
        int i1 = lastSequence + 67;
        sequenceIndex = i1 % 128;
        int i2 = i1 % 2;
        // Two dispatch calls follow super: the first uses key 1524716026 and the second key
        // 1722841264. logProcessUid and inject make these same two calls.
        super.onAttach(context);
        Object[] args = {this};
        int i3 = (int) SystemClock.elapsedRealtime();
        int i4 = (int) Runtime.getRuntime().freeMemory();
        int i5 = (int) SystemClock.uptimeMillis();
        dispatch(android.os.Process.myUid(), 1524716026, -1524716022, args, i4, i3, i5);
        Object[] injectArgs = {this};
        int nextInt = new Random().nextInt(795233279);
        int i6 = (int) Runtime.getRuntime().totalMemory();
        int i7 = (int) Runtime.getRuntime().freeMemory();
        dispatch(android.os.Process.myPid(), 1722841264, -1722841261, injectArgs, i6, nextInt, i7);
        int i8 = lastSequence;
        int i9 = i8 & 0xb;
        int i10 = -(-(i8 ^ 0xb | i9));
        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
        sequenceIndex = i11 % 128;
        int i12 = i11 % 2;
    }

    @Override
    public void onAttach(Activity activity) {
        int i = 2 % 2;
        int i1 = sequenceIndex;
        int i2 = ((i1 ^ 0x1d | i1 & 0x1d) << 1) - ~-(~i1 & 0x1d | i1 & ~0x1d) - 1;
        lastSequence = i2 % 128;
        ContextWrapper contextWrapper;
        if (i2 % 2 != 0) {
            super.onAttach(activity);
            contextWrapper = this.fragmentContext;
            int i3 = 31 / 0;
        } else {
            super.onAttach(activity);
            contextWrapper = this.fragmentContext;
        }
        boolean sameContext;
        // A wrapper left from an earlier attach must belong to the activity now being attached.
        // The first attach has no wrapper yet and passes.
        if (contextWrapper != null) {
            int i3 = lastSequence;
            int i4 = (i3 ^ 0x2e) + ((i3 & 0x2e) << 1) - 1;
            sequenceIndex = i4 % 128;
            Context attachedActivity;
            if (i4 % 2 == 0) {
                attachedActivity = FragmentComponentManager.findActivity(contextWrapper);
                int i5 = 56 / 0;
            } else {
                attachedActivity = FragmentComponentManager.findActivity(contextWrapper);
            }
            sameContext = attachedActivity == activity;
        } else {
            sameContext = true;
        }
        if (sameContext) {
            int i3 = lastSequence;
            int i4 = (i3 ^ 0x32) + ((i3 & 0x32) << 1) - 1;
            sequenceIndex = i4 % 128;
            int i5 = i4 % 2;
        } else {
            int i5 = lastSequence;
            int i6 = (i5 ^ 0x29) + ((i5 & 0x29) << 1);
            sequenceIndex = i6 % 128;
            int i7 = i6 % 2;
        }
        // Throws IllegalStateException when the same fragment instance is attached to a second,
        // different activity.
        Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        Object[] args = {this};
        int i3 = (int) SystemClock.elapsedRealtime();
        int i4 = (int) Runtime.getRuntime().freeMemory();
        int i5 = (int) SystemClock.uptimeMillis();
        dispatch(android.os.Process.myUid(), 1524716026, -1524716022, args, i4, i3, i5);
        int i6 = lastSequence;
        int i7 = i6 & 0xf;
        int i8 = ((i6 ^ 0xf | i7) << 1) - ~-((i6 | 0xf) & ~i7) - 1;
        sequenceIndex = i8 % 128;
        if (i8 % 2 == 0) {
            Object[] injectArgs = {this};
            int nextInt = new Random().nextInt(795233279);
            int i9 = (int) Runtime.getRuntime().totalMemory();
            int i10 = (int) Runtime.getRuntime().freeMemory();
            dispatch(android.os.Process.myPid(), 1722841264, -1722841261, injectArgs, i9, nextInt, i10);
            int i11 = 3 / 0;
        } else {
            Object[] injectArgs = {this};
            int nextInt = new Random().nextInt(795233279);
            int i9 = (int) Runtime.getRuntime().totalMemory();
            int i10 = (int) Runtime.getRuntime().freeMemory();
            dispatch(android.os.Process.myPid(), 1722841264, -1722841261, injectArgs, i9, nextInt, i10);
        }
    }

    private static Object ensureContextWrapper(Object[] args) {
        HiltFragment fragment = (HiltFragment) args[0];
        int i = 2 % 2;
        int i1 = lastSequence;
        int i2 = (i1 & 0x53) + (i1 | 0x53);
        sequenceIndex = i2 % 128;
        if (i2 % 2 == 0) {
            ContextWrapper contextWrapper = fragment.fragmentContext;
            ((Object) null).hashCode();
            throw null;
        }
        // Only the first call builds the wrapper, so later attaches reuse it. The fix flag is read
        // from the same host context at that moment.
        if (fragment.fragmentContext == null) {
            System.identityHashCode(fragment);
            Runtime.getRuntime().totalMemory();
            // super$getContext bypasses this class's getContext override, which would return
            // fragmentContext, still null at this point.
            fragment.fragmentContext = FragmentComponentManager.createContextWrapper(fragment.super$getContext(), fragment);
            int i3 = lastSequence;
            int i4 = ((i3 | 2) << 1) - (i3 ^ 2);
            int i5 = ~i4 + (i4 << 1);
            sequenceIndex = i5 % 128;
            if (i5 % 2 == 0) {
                fragment.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(fragment.super$getContext());
                throw null;
            }
            fragment.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(fragment.super$getContext());
            int i6 = sequenceIndex;
            int i7 = i6 & 0x61;
            int i8 = i7 + (i6 ^ 0x61 | i7);
            lastSequence = i8 % 128;
            int i9 = i8 % 2;
        }
        int i3 = lastSequence;
        int i4 = ((i3 | 0x6d) << 1) - ~-(~i3 & 0x6d | i3 & ~0x6d) - 1;
        sequenceIndex = i4 % 128;
        int i5 = i4 % 2;
        // Returns null on every path that reaches here. The call's effect is the fields it sets on
        // the fragment.
        return null;
    }

    @Override
    public Context getContext() {
        int i = 2 % 2;
        int i1 = lastSequence;
        int i2 = i1 & 0x49;
        int i3 = -(-(i1 | 0x49));
        int i4 = (i2 & i3) + (i3 | i2);
        sequenceIndex = i4 % 128;
        int i5 = i4 % 2;
        // A detached fragment with the fix on yields null. With contextFixDisabled true, the
        // wrapper kept from the last attach is returned even while detached.
        if (super.getContext() == null) {
            android.os.Process.myPid();
            System.identityHashCode(this);
            if (!this.contextFixDisabled) {
                int i6 = lastSequence;
                int i7 = (i6 & 0x77) + (i6 | 0x77);
                int i8 = i7 % 128;
                sequenceIndex = i8;
                int i9 = i7 % 2;
                int i10 = i8 & 0x23;
                int i11 = ((i8 | 0x23) & ~i10) - ~-(-(i10 << 1)) - 1;
                lastSequence = i11 % 128;
                if (i11 % 2 != 0) {
                    int i12 = 85 / 0;
                }
                return null;
            }
        }
        Object[] args = {this};
        int i6 = (int) SystemClock.elapsedRealtime();
        int i7 = (int) Runtime.getRuntime().freeMemory();
        int i8 = (int) SystemClock.uptimeMillis();
        dispatch(android.os.Process.myUid(), 1524716026, -1524716022, args, i7, i6, i8);
        // The field is read after dispatch, so a wrapper built during that call is the one
        // returned.
        ContextWrapper contextWrapper = this.fragmentContext;
        int i9 = sequenceIndex;
        int i10 = i9 & 0x5f;
        int i11 = i9 ^ 0x5f | i10;
        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
        lastSequence = i12 % 128;
        int i13 = i12 % 2;
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int i = 2 % 2;
        int i1 = lastSequence;
        int i2 = i1 & 0x77;
        int i3 = ((i1 ^ 0x77 | i2) << 1) - ~-((i1 | 0x77) & ~i2) - 1;
        sequenceIndex = i3 % 128;
        if (i3 % 2 == 0) {
            LayoutInflater inflater = super.onGetLayoutInflater(bundle);
            inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            throw null;
        }
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a Hilt context wrapper, so views inflated through it get a
        // context tied to this fragment.
        LayoutInflater wrappedInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        int i4 = lastSequence;
        int i5 = i4 & 0x3f;
        int i6 = i4 ^ 0x3f | i5;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        sequenceIndex = i7 % 128;
        int i8 = i7 % 2;
        return wrappedInflater;
    }

    private static Object buildComponent(Object[] args) {
        HiltFragment fragment = (HiltFragment) args[0];
        int i = 2 % 2;
        int i1 = sequenceIndex;
        int i2 = i1 & 0x1b;
        int i3 = ((i1 ^ 0x1b | i2) << 1) - ((i1 | 0x1b) & ~i2);
        lastSequence = i3 % 128;
        Object component;
        if (i3 % 2 != 0) {
            Object[] managerArgs = {fragment};
            int i4 = (int) Thread.currentThread().getId();
            int myTid = android.os.Process.myTid();
            int i5 = (int) SystemClock.elapsedRealtime();
            // Fetches the manager through dispatch and asks it for the generated component, which
            // is returned as a plain Object.
            component = ((FragmentComponentManager) dispatch((int) Runtime.getRuntime().maxMemory(), 952454412,
                    -952454412, managerArgs, myTid, i4, i5)).generatedComponent();
            int i6 = 16 / 0;
        } else {
            Object[] managerArgs = {fragment};
            int i4 = (int) Thread.currentThread().getId();
            int myTid = android.os.Process.myTid();
            int i5 = (int) SystemClock.elapsedRealtime();
            component = ((FragmentComponentManager) dispatch((int) Runtime.getRuntime().maxMemory(), 952454412,
                    -952454412, managerArgs, myTid, i4, i5)).generatedComponent();
        }
        int i4 = lastSequence;
        int i5 = (i4 & 0x75) + (i4 | 0x75);
        sequenceIndex = i5 % 128;
        int i6 = i5 % 2;
        return component;
    }

    /**
     * Makes a new manager on every call. Callers must keep the result, as getOrCreateComponentManager
     * does under its lock.
     */
    private static Object newComponentManager(Object[] args) {
        HiltFragment fragment = (HiltFragment) args[0];
        int i = 2 % 2;
        FragmentComponentManager fragmentComponentManager = new FragmentComponentManager(fragment);
        int i1 = lastSequence;
        int i2 = (i1 & 0x37) + (i1 | 0x37);
        sequenceIndex = i2 % 128;
        int i3 = i2 % 2;
        return fragmentComponentManager;
    }

    private static Object getOrCreateComponentManager(Object[] args) {
        HiltFragment fragment = (HiltFragment) args[0];
        // Double-checked locking. The unlocked read skips the lock once the field is set. The
        // second read inside the lock stops a thread that waited from replacing a manager another
        // thread has just stored.
        if (fragment.fragmentComponentManager == null) {
            synchronized (fragment.componentLock) {
                if (fragment.fragmentComponentManager == null) {
                    Object[] managerArgs = {fragment};
                    int myUid = android.os.Process.myUid();
                    int i = (int) Runtime.getRuntime().maxMemory();
                    int i1 = (int) android.os.Process.getStartElapsedRealtime();
                    // The new manager is stored before the lock is released, so every later caller
                    // gets this same instance.
                    fragment.fragmentComponentManager = (FragmentComponentManager) dispatch(Thread.activeCount(),
                            510289588, -510289587, managerArgs, i, myUid, i1);
                }
            }
        }
        return fragment.fragmentComponentManager;
    }

    private static Object injectOnce(Object[] args) {
        HiltFragment fragment = (HiltFragment) args[0];
        int i = 2 % 2;
        int i1 = lastSequence;
        int i2 = i1 ^ 0x67;
        int i3 = -(-((i1 & 0x67) << 1));
        int i4 = (i2 & i3) + (i2 | i3);
        sequenceIndex = i4 % 128;
        int i5 = i4 % 2;
        // Both branches below do the same work: they mark the fragment injected, then fetch the
        // component through dispatch.
        if (!fragment.injected) {
            int i6 = i1 ^ 0x4d;
            int i7 = (i1 & 0x4d) << 1;
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            sequenceIndex = i8 % 128;
            Object component;
            if (i8 % 2 == 0) {
                fragment.injected = true;
                Object[] componentArgs = {fragment};
                int i9 = (int) android.os.Process.getStartElapsedRealtime();
                int i10 = (int) android.os.Process.getStartElapsedRealtime();
                int i11 = (int) android.os.Process.getStartUptimeMillis();
                component = dispatch(android.os.Process.myPid(), 621444066, -621444064, componentArgs, i10, i9, i11);
            } else {
                fragment.injected = true;
                Object[] componentArgs = {fragment};
                int i9 = (int) android.os.Process.getStartElapsedRealtime();
                int i10 = (int) android.os.Process.getStartElapsedRealtime();
                int i11 = (int) android.os.Process.getStartUptimeMillis();
                component = dispatch(android.os.Process.myPid(), 621444066, -621444064, componentArgs, i10, i9, i11);
            }
            // Casts the component to FragmentInjector and the fragment to EnterLoginFragment.
            // Either cast throws ClassCastException if the runtime type does not match.
            FragmentInjector injector = (FragmentInjector) component;
            EnterLoginFragment target = (EnterLoginFragment) UnsafeCasts.unsafeCast(fragment);
            int i9 = sequenceIndex;
            int i10 = (i9 ^ 6) + ((i9 & 6) << 1);
            int i11 = ~i10 + (i10 << 1);
            lastSequence = i11 % 128;
            int i12 = i11 % 2;
        }
        int i6 = sequenceIndex;
        int i7 = i6 | 0x53;
        int i8 = i7 << 1;
        int i9 = -(~(i6 & 0x53) & i7);
        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
        lastSequence = i10 % 128;
        int i11 = i10 % 2;
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int i = 2 % 2;
        int i1 = sequenceIndex;
        int i2 = i1 & 0x75;
        int i3 = -(-(i1 ^ 0x75 | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        lastSequence = i4 % 128;
        int i5 = i4 % 2;
        // Hilt wraps the superclass factory, which serves as the fallback for view models Hilt
        // does not provide.
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
        if (i5 != 0) {
            int i6 = 32 / 0;
        }
        int i6 = lastSequence;
        int i7 = ((i6 | 0x6f) << 1) - ~-(i6 ^ 0x6f) - 1;
        sequenceIndex = i7 % 128;
        if (i7 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragmentFactory;
    }

    /**
     * Makes the same dispatch call, with key 1722841264, that onAttach makes after its first
     * dispatch.
     */
    private void inject() {
        Object[] args = {this};
        int nextInt = new Random().nextInt(795233279);
        int i = (int) Runtime.getRuntime().totalMemory();
        int i1 = (int) Runtime.getRuntime().freeMemory();
        dispatch(android.os.Process.myPid(), 1722841264, -1722841261, args, i, nextInt, i1);
    }

    @Override
    public final Object generatedComponent() {
        Object[] args = {this};
        int i = (int) android.os.Process.getStartElapsedRealtime();
        int i1 = (int) android.os.Process.getStartElapsedRealtime();
        int i2 = (int) android.os.Process.getStartUptimeMillis();
        return dispatch(android.os.Process.myPid(), 621444066, -621444064, args, i1, i, i2);
    }

    /**
     * Makes the same dispatch call, with key 510289588, that getOrCreateComponentManager uses to
     * make the manager it stores.
     */
    private FragmentComponentManager activityComponentManager() {
        Object[] args = {this};
        int myUid = android.os.Process.myUid();
        int i = (int) Runtime.getRuntime().maxMemory();
        int i1 = (int) android.os.Process.getStartElapsedRealtime();
        return (FragmentComponentManager) dispatch(Thread.activeCount(), 510289588, -510289587, args, i, myUid, i1);
    }

    /**
     * Makes the same dispatch call, with key 952454412, that componentManager and buildComponent
     * use.
     */
    private FragmentComponentManager createComponentManager() {
        Object[] args = {this};
        int i = (int) Thread.currentThread().getId();
        int myTid = android.os.Process.myTid();
        int i1 = (int) SystemClock.elapsedRealtime();
        return (FragmentComponentManager) dispatch((int) Runtime.getRuntime().maxMemory(), 952454412, -952454412, args,
                myTid, i, i1);
    }

    /**
     * Makes the same dispatch call, with key 1524716026, as the first one in onAttach and the one
     * in getContext.
     */
    private void logProcessUid() {
        Object[] args = {this};
        int i = (int) SystemClock.elapsedRealtime();
        int i1 = (int) Runtime.getRuntime().freeMemory();
        int i2 = (int) SystemClock.uptimeMillis();
        dispatch(android.os.Process.myUid(), 1524716026, -1524716022, args, i1, i, i2);
    }

    /**
     * Lets the static helpers reach Fragment.getContext past this class's override, which returns
     * the wrapper instead.
     */
    private Context super$getContext() {
        return super.getContext();
    }
}
