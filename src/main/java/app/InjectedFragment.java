/*
 * Wires a fragment into Hilt. It wraps the attach context with FragmentComponentManager, builds
 * that manager lazily, and routes layout inflation and the default view-model factory through
 * Hilt. Private entry points pack this into a one-element array and call dispatch, which folds its
 * seven int arguments into a selector and runs one of five static helpers that do the work. Those
 * helpers share per-instance state: mContextWrapper and fragmentGetContextFixDisabled are written
 * together at most once, mFragmentComponentManager is built once under lock, and injected marks
 * the inject step done. Both onAttach overloads call super first, then dispatch with the key pairs
 * used by initializeComponentContext and inject.
 */
package app;

import io.weldaria.softpos.ui.adminPin.AdminPinFragment;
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

public abstract class InjectedFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Opaque-predicate counters; they only decide which dead branches would run.
    private static int counter = 1;
    private static int shadowCounter;
    /**
     * Copied from FragmentGetContextFix when the context wrapper is first built. When true,
     * getContext keeps returning the cached wrapper after the base context goes null, instead of
     * returning null.
     */
    private boolean fragmentGetContextFixDisabled;
    /**
     * Built at most once per instance by doComponentManager using double-checked locking. It is
     * volatile so that a thread seeing it non-null also sees a fully constructed manager.
     */
    private volatile FragmentComponentManager mFragmentComponentManager;
    /**
     * Hilt context wrapper around the base fragment context. It stays null until
     * doInitializeComponentContext first runs, and onAttach(Activity) treats a non-null value as
     * proof of an earlier attach.
     */
    private ContextWrapper mContextWrapper;
    /**
     * Monitor guarding creation of mFragmentComponentManager.
     */
    private final Object lock = new Object();
    /**
     * Marks that doInject has already run its body, so repeat calls skip it.
     */
    private boolean injected = false;

    /**
     * Hands this to dispatch with the same key pair that onAttach and getContext use before
     * touching mContextWrapper; the returned value is ignored.
     */
    private void initializeComponentContext() {
        Object[] args = {this};
        int myTid = android.os.Process.myTid();
        int myPid = android.os.Process.myPid();
        int myTid1 = android.os.Process.myTid();
        dispatch(-973384380, myTid, 973384381, (int) SystemClock.uptimeMillis(), myPid, args, myTid1);
    }

    /**
     * Calls super first so the base context exists. It then dispatches with the
     * initializeComponentContext key pair, followed by the inject key pair, in that order.
     */
    @Override
    public void onAttach(Context context) {
        int i = 2 % 2;
        int i1 = counter + 65;
        shadowCounter = i1 % 128;
        int i2 = i1 % 2;
        super.onAttach(context);
        Object[] args = {this};
        int myTid = android.os.Process.myTid();
        int myPid = android.os.Process.myPid();
        int myTid1 = android.os.Process.myTid();
        dispatch(-973384380, myTid, 973384381, (int) SystemClock.uptimeMillis(), myPid, args, myTid1);
        Object[] args1 = {this};
        int i3 = (int) android.os.Process.getStartUptimeMillis();
        int i4 = (int) android.os.Process.getElapsedCpuTime();
        int myTid2 = android.os.Process.myTid();
        dispatch(946930965, i3, -946930962, android.os.Process.myUid(), i4, args1, myTid2);
        int i5 = counter;
        int i6 = (i5 & 0x11) + (i5 | 0x11);
        shadowCounter = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 16 / 0;
        }
    }

    /**
     * After super, a fragment that already holds a wrapper must be re-attached to the same
     * activity it was first wrapped around. A null wrapper, meaning a first attach, passes the
     * check directly.
     */
    @Override
    public void onAttach(Activity activity) {
        int i = 2 % 2;
        int i1 = counter;
        int i2 = i1 & 1;
        int i3 = ((i1 | 1) & ~i2) + (i2 << 1);
        shadowCounter = i3 % 128;
        boolean sameContext;
        checked: {
            accepted: {
                ContextWrapper contextWrapper;
                if (i3 % 2 != 0) {
                    super.onAttach(activity);
                    contextWrapper = this.mContextWrapper;
                    int i4 = 60 / 0;
                    if (contextWrapper == null) {
                        break accepted;
                    }
                } else {
                    super.onAttach(activity);
                    contextWrapper = this.mContextWrapper;
                    if (contextWrapper == null) {
                        break accepted;
                    }
                }
                // Reached only with a non-null wrapper, which means the fragment was attached
                // before.
                int i4 = counter;
                int i5 = i4 & 0x25;
                int i6 = -(-(i4 ^ 0x25 | i5));
                int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                shadowCounter = i7 % 128;
                if (i7 % 2 != 0) {
                    FragmentComponentManager.findActivity(contextWrapper);
                    throw null;
                }
                // Example: a first attach to activity A stores a wrapper around A. Re-attaching to
                // activity B makes findActivity return A, which differs from B, so sameContext
                // becomes false and the true assignment below is skipped.
                if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    int i8 = counter;
                    int i9 = i8 & 0x4f;
                    int i10 = i8 ^ 0x4f | i9;
                    int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                    shadowCounter = i11 % 128;
                    int i12 = i11 % 2;
                    sameContext = false;
                    break checked;
                }
            }
            // Reached when the wrapper was null or its activity matched, so the check passes.
            int i4 = shadowCounter + 119;
            counter = i4 % 128;
            int i5 = i4 % 2;
            sameContext = true;
        }
        // Throws when sameContext is false, so the two dispatches below run only for a first
        // attach or a matching one.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        Object[] args = {this};
        int myTid = android.os.Process.myTid();
        int myPid = android.os.Process.myPid();
        int myTid1 = android.os.Process.myTid();
        dispatch(-973384380, myTid, 973384381, (int) SystemClock.uptimeMillis(), myPid, args, myTid1);
        int i4 = shadowCounter;
        int i5 = i4 & 0x4b;
        int i6 = i5 + (i4 ^ 0x4b | i5);
        counter = i6 % 128;
        int i7 = i6 % 2;
        Object[] args1 = {this};
        int i8 = (int) android.os.Process.getStartUptimeMillis();
        int i9 = (int) android.os.Process.getElapsedCpuTime();
        int myTid2 = android.os.Process.myTid();
        dispatch(946930965, i8, -946930962, android.os.Process.myUid(), i9, args1, myTid2);
        int i10 = shadowCounter;
        int i11 = (i10 ^ 0x79 | i10 & 0x79) << 1;
        int i12 = -(~i10 & 0x79 | i10 & ~0x79);
        int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
        counter = i13 % 128;
        int i14 = i13 % 2;
    }

    public InjectedFragment() {
        super(R.layout.injected_fragment);
    }

    /**
     * Returns what dispatch yields for this key pair, typed as Object. doInject casts the result
     * of the same call to FragmentInjector.
     */
    @Override
    public final Object generatedComponent() {
        Object[] args = {this};
        int i = (int) android.os.Process.getElapsedCpuTime();
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        return dispatch(-490926018, i, 490926018, (int) android.os.Process.getStartUptimeMillis(), myPid, args, myUid);
    }

    /**
     * Routes through dispatch with the key pair that doComponentManager uses when
     * mFragmentComponentManager is still null, and casts the result to FragmentComponentManager.
     */
    private FragmentComponentManager createComponentManager() {
        Object[] args = {this};
        int i = (int) Runtime.getRuntime().totalMemory();
        int myUid = android.os.Process.myUid();
        int i1 = (int) android.os.Process.getElapsedCpuTime();
        return (FragmentComponentManager) dispatch(513554545, i, -513554543, (int) Runtime.getRuntime().freeMemory(),
                myUid, args, i1);
    }

    /**
     * Fetches the manager through dispatch with the key pair shared by obtainComponentManager and
     * doGeneratedComponent. Counter parity picks which branch runs, and the result is cast to
     * FragmentComponentManager.
     */
    @Override
    public GeneratedComponentManager componentManager() {
        int i = 2 % 2;
        int i1 = counter;
        int i2 = (i1 ^ 9) + ((i1 & 9) << 1);
        shadowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] args = {this};
            int i3 = (int) android.os.Process.getStartElapsedRealtime();
            int i4 = (int) SystemClock.uptimeMillis();
            int priority = Thread.currentThread().getPriority();
            FragmentComponentManager manager = (FragmentComponentManager) dispatch(1174248659, i3, -1174248655,
                    new Random().nextInt(1684968914), i4, args, priority);
            int i5 = counter;
            int i6 = (i5 ^ 0x41) + ((i5 & 0x41) << 1);
            shadowCounter = i6 % 128;
            if (i6 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return manager;
        }
        Object[] args = {this};
        int i3 = (int) android.os.Process.getStartElapsedRealtime();
        int i4 = (int) SystemClock.uptimeMillis();
        int priority = Thread.currentThread().getPriority();
        FragmentComponentManager manager = (FragmentComponentManager) dispatch(1174248659, i3, -1174248655,
                new Random().nextInt(1684968914), i4, args, priority);
        throw null;
    }

    /**
     * Returns null once the base fragment context is gone, unless fragmentGetContextFixDisabled is
     * set. Otherwise it runs the context dispatch and hands back mContextWrapper rather than the
     * base context, so callers receive the Hilt-wrapped context.
     */
    @Override
    public Context getContext() {
        int i = 2 % 2;
        int i1 = shadowCounter;
        int i2 = i1 & 0x79;
        int i3 = ((i1 ^ 0x79 | i2) << 1) - ~-((i1 | 0x79) & ~i2) - 1;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            super.getContext();
            throw null;
        }
        // A null base context means the fragment is not attached. fragmentGetContextFixDisabled
        // stays false until the wrapper step has run, so before the first attach this path returns
        // null.
        if (super.getContext() == null) {
            int i4 = shadowCounter;
            int i5 = i4 ^ 0x27;
            int i6 = -(-((i4 & 0x27) << 1));
            int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
            counter = i7 % 128;
            int i8 = i7 % 2;
            if (!this.fragmentGetContextFixDisabled) {
                int i9 = -2 - ~(((i4 | 0x58) << 1) - (i4 ^ 0x58));
                counter = i9 % 128;
                int i10 = i9 % 2;
                int i11 = -2 - ~((i4 ^ 8) + ((i4 & 8) << 1));
                counter = i11 % 128;
                int i12 = i11 % 2;
                return null;
            }
        }
        // Dispatches with the same key pair onAttach uses first, then reads mContextWrapper. With
        // the fix disabled and no base context, this yields the wrapper kept from the earlier
        // attach.
        Object[] args = {this};
        int myTid = android.os.Process.myTid();
        int myPid = android.os.Process.myPid();
        int myTid1 = android.os.Process.myTid();
        dispatch(-973384380, myTid, 973384381, (int) SystemClock.uptimeMillis(), myPid, args, myTid1);
        ContextWrapper contextWrapper = this.mContextWrapper;
        int i4 = counter + 1;
        shadowCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 33 / 0;
        }
        return contextWrapper;
    }

    /**
     * Dispatches with the key pair onAttach uses second; the return value is dropped.
     */
    private void inject() {
        Object[] args = {this};
        int i = (int) android.os.Process.getStartUptimeMillis();
        int i1 = (int) android.os.Process.getElapsedCpuTime();
        int myTid = android.os.Process.myTid();
        dispatch(946930965, i, -946930962, android.os.Process.myUid(), i1, args, myTid);
    }

    /**
     * Clones the base inflater into a Hilt context wrapper built from that inflater and this
     * fragment. Views inflated with the returned inflater therefore get that wrapper as their
     * context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int i = 2 % 2;
        int i2 = counter;
        int i3 = (i2 ^ 0x2f) + ((i2 & 0x2f) << 1);
        shadowCounter = i3 % 128;
        int i4 = i3 % 2;
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        LayoutInflater cloneInContext = onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        int i5 = counter + 35;
        shadowCounter = i5 % 128;
        int i6 = i5 % 2;
        return cloneInContext;
    }

    /**
     * Wraps the factory from super with DefaultViewModelFactories.getFragmentFactory, so view
     * models requested through this fragment can come from Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int i = 2 % 2;
        int i1 = shadowCounter + 77;
        counter = i1 % 128;
        int i2 = i1 % 2;
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        if (i2 == 0) {
            DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
            ((Object) null).hashCode();
            throw null;
        }
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    // Opaque dispatcher: the mix of arguments selects one of the static helpers below.
    public static Object dispatch(int key, int noise1, int keyComplement, int noise2, int noise3, Object[] args, int noise4) {
        // i9, i10 and i11 are bitwise mixes of key, keyComplement and noise1; they feed the two
        // weighted sums below.
        int i6 = ~keyComplement;
        int i7 = i6 | key;
        int i8 = ~noise1;
        int i9 = ~i7 | ~(i8 | key);
        int i10 = i7 | i8;
        int i11 = ~(noise1 | key) | ~(i6 | ~key);
        // i12 combines the key pair with noise2, noise3 and noise4. Its square i13, and later the
        // square of i14, may overflow; Java int arithmetic wraps silently, so the selector is
        // still well defined.
        int i12 = key + keyComplement + noise3 + -1311665080 * noise4 + 1761575915 * noise2;
        int i13 = i12 * i12;
        int i14 = key * 1226044109 - 1701849991 + keyComplement * 1226043089 + i9 * 510 + i10 * -510 + i11 * 510
                + noise3 * 1226043599 + noise4 * -858626504 + noise2 * 1069087493 + i13 * 1627848704;
        int i15 = -2073022045 * key + 412680192 + 1917570655 * keyComplement + i9 * -1995296350 + 1995296350 * i10
                + -1995296350 * i11 + -77725696 * noise3 + 175112192 * noise4 + -649461760 * noise2 + 1783169024 * i13
                + i14 * i14 * 739704832;
        // The selector maps as follows: 1 runs doInitializeComponentContext, 2
        // doCreateComponentManager, 3 doInject, 4 doComponentManager, and any other value
        // doGeneratedComponent. args is passed through unchanged, and each helper expects args[0]
        // to be an InjectedFragment.
        return i15 != 1
                ? i15 != 2
                ? i15 != 3 ? i15 != 4 ? doGeneratedComponent(args) : doComponentManager(args)
                : doInject(args) : doCreateComponentManager(args) : doInitializeComponentContext(args);
    }

    /**
     * Creates mContextWrapper on the first call only, from the base context, and records
     * FragmentGetContextFix's flag from that same context. Later calls find the wrapper set and
     * change nothing. Returns null.
     */
    private static Object doInitializeComponentContext(Object[] args) {
        InjectedFragment fragment = (InjectedFragment) args[0];
        int i = 2 % 2;
        int i1 = shadowCounter;
        int i2 = i1 & 0x23;
        int i3 = i1 | 0x23;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        int i5 = i4 % 128;
        counter = i5;
        if (i4 % 2 == 0) {
            ContextWrapper contextWrapper = fragment.mContextWrapper;
            ((Object) null).hashCode();
            throw null;
        }
        // This null check makes the wrapper and its flag write-once per instance. A fragment that
        // is detached and re-attached keeps its first wrapper, which onAttach(Activity) then
        // compares against the new activity.
        if (fragment.mContextWrapper == null) {
            int i6 = ((i5 | 0x7a) << 1) - (i5 ^ 0x7a) - 1;
            shadowCounter = i6 % 128;
            int i7 = i6 % 2;
            // super$getContext is used because this class's getContext override would return
            // mContextWrapper, which is still null here, instead of the base context being
            // wrapped.
            fragment.mContextWrapper = FragmentComponentManager.createContextWrapper(fragment.super$getContext(), fragment);
            Context context = fragment.super$getContext();
            int i8 = shadowCounter;
            int i9 = (i8 ^ 0x3d) + ((i8 & 0x3d) << 1);
            counter = i9 % 128;
            int i10 = i9 % 2;
            fragment.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            int i11 = counter;
            int i12 = i11 & 0x5b;
            int i13 = i11 ^ 0x5b | i12;
            int i14 = (i12 & i13) + (i13 | i12);
            shadowCounter = i14 % 128;
            int i15 = i14 % 2;
        }
        int i6 = counter;
        int i7 = ((i6 ^ 0x39 | i6 & 0x39) << 1) - (~i6 & 0x39 | i6 & ~0x39);
        shadowCounter = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 32 / 0;
        }
        return null;
    }

    /**
     * Obtains the manager through dispatch with the componentManager key pair and asks it for the
     * generated component; counter parity picks the branch.
     */
    private static Object doGeneratedComponent(Object[] args) {
        InjectedFragment fragment = (InjectedFragment) args[0];
        int i = 2 % 2;
        int i1 = shadowCounter;
        int i2 = (i1 | 0x1b) << 1;
        int i3 = -(i1 ^ 0x1b);
        int i4 = (i2 & i3) + (i3 | i2);
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            Object[] innerArgs = {fragment};
            int i5 = (int) android.os.Process.getStartElapsedRealtime();
            int i6 = (int) SystemClock.uptimeMillis();
            int priority = Thread.currentThread().getPriority();
            return ((FragmentComponentManager) dispatch(1174248659, i5, -1174248655,
                    new Random().nextInt(1684968914), i6, innerArgs, priority)).generatedComponent();
        }
        Object[] innerArgs = {fragment};
        int i5 = (int) android.os.Process.getStartElapsedRealtime();
        int i6 = (int) SystemClock.uptimeMillis();
        int priority = Thread.currentThread().getPriority();
        ((FragmentComponentManager) dispatch(1174248659, i5, -1174248655, new Random().nextInt(1684968914), i6,
                innerArgs, priority)).generatedComponent();
        throw null;
    }

    /**
     * Constructs a new FragmentComponentManager bound to the fragment. It does no caching;
     * doComponentManager stores the result.
     */
    private static Object doCreateComponentManager(Object[] args) {
        InjectedFragment fragment = (InjectedFragment) args[0];
        int i = 2 % 2;
        FragmentComponentManager manager = new FragmentComponentManager(fragment);
        int i1 = counter;
        int i2 = i1 & 0x59;
        int i3 = i2 + (i1 ^ 0x59 | i2);
        shadowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return manager;
    }

    /**
     * Double-checked lazy creation. The unsynchronized read avoids locking once the manager
     * exists, and the second read inside lock stops two threads that both saw null from each
     * building a manager.
     */
    private static Object doComponentManager(Object[] args) {
        InjectedFragment fragment = (InjectedFragment) args[0];
        if (fragment.mFragmentComponentManager == null) {
            synchronized (fragment.lock) {
                if (fragment.mFragmentComponentManager == null) {
                    Object[] innerArgs = {fragment};
                    int i = (int) Runtime.getRuntime().totalMemory();
                    int myUid = android.os.Process.myUid();
                    int i1 = (int) android.os.Process.getElapsedCpuTime();
                    fragment.mFragmentComponentManager = (FragmentComponentManager) dispatch(513554545, i, -513554543,
                            (int) Runtime.getRuntime().freeMemory(), myUid, innerArgs, i1);
                }
            }
        }
        // Reads the volatile field again so the returned value is the one published by whichever
        // thread created it.
        return fragment.mFragmentComponentManager;
    }

    /**
     * Guarded by injected, so repeat calls skip the body. On the first call it fetches the
     * generated component through dispatch, casts it to FragmentInjector, and casts the fragment
     * to AdminPinFragment. Returns null.
     */
    private static Object doInject(Object[] args) {
        InjectedFragment fragment = (InjectedFragment) args[0];
        int i = 2 % 2;
        int i1 = shadowCounter;
        int i2 = i1 & 0x25;
        int i3 = i1 ^ 0x25 | i2;
        int i4 = (i2 & i3) + (i3 | i2);
        int i5 = i4 % 128;
        counter = i5;
        if (i4 % 2 == 0) {
            boolean injected = fragment.injected;
            throw null;
        }
        if (!fragment.injected) {
            int i6 = ((i5 | 0x73) << 1) - (~i5 & 0x73 | i5 & ~0x73);
            shadowCounter = i6 % 128;
            int i7 = i6 % 2;
            // Set before the component is fetched, so a call that reaches doInject again during
            // that fetch finds it set and does not repeat the body.
            fragment.injected = true;
            Object[] innerArgs = {fragment};
            int i8 = (int) android.os.Process.getElapsedCpuTime();
            int myPid = android.os.Process.myPid();
            int myUid = android.os.Process.myUid();
            Object generated = dispatch(-490926018, i8, 490926018, (int) android.os.Process.getStartUptimeMillis(),
                    myPid, innerArgs, myUid);
            FragmentInjector injector = (FragmentInjector) generated;
            int i9 = counter;
            int i10 = (i9 ^ 0x73 | i9 & 0x73) << 1;
            int i11 = -(~i9 & 0x73 | i9 & ~0x73);
            int i12 = (i10 & i11) + (i11 | i10);
            shadowCounter = i12 % 128;
            if (i12 % 2 != 0) {
                AdminPinFragment target = (AdminPinFragment) UnsafeCasts.unsafeCast(fragment);
                ((Object) null).hashCode();
                throw null;
            }
            AdminPinFragment target = (AdminPinFragment) UnsafeCasts.unsafeCast(fragment);
            int i13 = counter;
            int i14 = i13 | 0x41;
            int i15 = (i14 << 1) - (~(i13 & 0x41) & i14);
            shadowCounter = i15 % 128;
            int i16 = i15 % 2;
        }
        int i6 = counter + 13;
        shadowCounter = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Same dispatch call as the returning branch of componentManager, typed directly as
     * FragmentComponentManager.
     */
    private FragmentComponentManager obtainComponentManager() {
        Object[] args = {this};
        int i = (int) android.os.Process.getStartElapsedRealtime();
        int i1 = (int) SystemClock.uptimeMillis();
        int priority = Thread.currentThread().getPriority();
        return (FragmentComponentManager) dispatch(1174248659, i, -1174248655, new Random().nextInt(1684968914), i1,
                args, priority);
    }

    /**
     * Gives the static helpers the base Fragment context, bypassing this class's getContext
     * override, which returns mContextWrapper or null instead.
     */
    private Context super$getContext() {
        return super.getContext();
    }
}
