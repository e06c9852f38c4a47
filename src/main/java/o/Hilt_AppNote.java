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
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Hilt base fragment: keeps the context wrapper and the component manager, and runs injection at
 * most once per instance from either onAttach overload.
 */
public abstract class Hilt_AppNote extends BaseFragment implements GeneratedComponentManagerHolder {
    // Counters mixed on every call; the parity of each result picks the branch taken.
    private static int stateCbc = 1;
    private static int stateEcb = 0;
    private ContextWrapper baseContext;
    private boolean contextFixDisabled;
    /**
     * volatile so the unlocked first read in lazyComponentManager sees a manager fully built by
     * another thread.
     */
    private volatile FragmentComponentManager manager;
    /**
     * Guards the one-time creation of manager; only lazyComponentManager takes this lock.
     */
    private final Object managerLock = new Object();
    /**
     * Set to true before the injector is fetched, so a second attach on the same instance skips
     * injection.
     */
    private boolean injected = false;

    // Routes to one of the static helpers below; the helper is picked by arithmetic over the key arguments.
    public static Object dispatch(Object[] args, int salt1, int key1, int key2, int salt2, int salt3, int salt4) {
        // All the arithmetic below wraps modulo 2^32. Only selectors 1 to 4 pick a named helper;
        // any other value runs initializeComponentContext.
        int maskA = ~(key1 | salt1) | key2;
        int notKey1 = ~key1;
        int maskB = ~(~key2 | notKey1 | salt1);
        int maskC = ~(salt1 | key2) | ~(notKey1 | ~salt1);
        int sum = key1 + key2 + salt2 + 1616745821 * salt4 + 2077170981 * salt3;
        int sumSquared = sum * sum;
        int partial = key1 * -1558553916 + 318941677 + key2 * -1558553002 + maskA * -457 + maskB * 457 + maskC * 457 + salt2 * -1558553459
                + salt4 * 397062201 + salt3 * 609114465 + sumSquared * -138936320;
        int selector = -162656556 * key1 + 1587019776 + 806482222 * key2 + -484569389 * maskA + maskB * 484569389 + 484569389 * maskC
                + 321912832 * salt2 + -395313152 * salt4 + 904921088 * salt3 + 345505792 * sumSquared + partial * partial * 1630011392;
        switch (selector) {
            case 1:
                return newComponentManager(args);
            case 2:
                return injectOnce(args);
            case 3:
                return lazyComponentManager(args);
            case 4:
                return generatedComponentOf(args);
            default:
                return initializeComponentContext(args);
        }
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int zero = 2 % 2;
        // (a ^ b) + ((a & b) << 1) equals a + b, so next is state + 23. Example: starting from 1,
        // next is 24, which is even, so the first branch returns.
        int state = stateCbc;
        int flipped = state & ~23 | ~state & 23;
        int carry = (state & 23) << 1;
        int next = (flipped & carry) + (carry | flipped);
        // For a non-negative sum this keeps the counter in 0..127. It holds only the counter state
        // and has no effect on the returned manager.
        stateEcb = next % 128;
        if (next % 2 == 0) {
            return (FragmentComponentManager) dispatch(new Object[]{this}, (int) Runtime.getRuntime().totalMemory(), 1627847275, -1627847272, (int) Runtime.getRuntime().freeMemory(), Process.myTid(), (int) Process.getStartUptimeMillis());
        }
        Object component = dispatch(new Object[]{this}, (int) Runtime.getRuntime().totalMemory(), 1627847275, -1627847272, (int) Runtime.getRuntime().freeMemory(), Process.myTid(), (int) Process.getStartUptimeMillis());
        FragmentComponentManager result = (FragmentComponentManager) component;
        int crash = 70 / 0;
        return result;
    }

    Hilt_AppNote() {
        super(R.layout.hilt_fragment_base_o_2);
    }

    @Override
    public void onAttach(Context context) {
        int zero = 2 % 2;
        int state = stateEcb;
        // (a & b) + (a | b) equals a + b. Example: with stateEcb at 0, next is 87.
        int next = (state & 87) + (state | 87);
        stateCbc = next % 128;
        int parity = next % 2;
        // The framework attach must run before the dispatches below, which work on this fragment.
        super.onAttach(context);
        dispatch(new Object[]{this}, new Random().nextInt(), 1209261783, -1209261783, new Random().nextInt(353044520), Thread.currentThread().getPriority(), Process.myTid());
        dispatch(new Object[]{this}, Process.myTid(), 239902673, -239902671, new Random().nextInt(), Thread.currentThread().getPriority(), Process.myPid());

        int state2 = stateCbc;
        int common = state2 & 33;
        int either = state2 ^ 33 | common;
        int next2 = ((common | either) << 1) - (either ^ common);
        stateEcb = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        int state = stateEcb;
        int common = state & 33;
        int either = -(-(state | 33));
        int next = (common & either) + (either | common);
        stateCbc = next % 128;
        if (next % 2 == 0) {
            super.onAttach(activity);
            ((Object) null).hashCode();
            throw null;
        }
        super.onAttach(activity);
        // The wrapper exists only if an earlier attach built it. A first attach skips the activity
        // comparison.
        ContextWrapper wrapper = this.baseContext;
        boolean sameActivity = true;
        if (wrapper != null) {
            int state2 = stateCbc;
            int next2 = (state2 ^ 65) + ((state2 & 65) << 1);
            stateEcb = next2 % 128;
            if (next2 % 2 != 0) {
                FragmentComponentManager.findActivity(wrapper);
                throw null;
            }
            // findActivity unwraps the stored wrapper to its activity. A different activity here
            // means this instance was reattached to a new host after a configuration change.
            if (FragmentComponentManager.findActivity(wrapper) != activity) {
                int next3 = stateCbc + 59;
                stateEcb = next3 % 128;
                int parity3 = next3 % 2;
                sameActivity = false;
            }
        }
        if (sameActivity) {
            int state4 = stateCbc;
            int next4 = ((state4 | 103) << 1) - (state4 ^ 103);
            stateEcb = next4 % 128;
            int parity4 = next4 % 2;
        }
        // Throws IllegalStateException when sameActivity is false, so a retained fragment cannot
        // keep a wrapper bound to a destroyed activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        dispatch(new Object[]{this}, new Random().nextInt(), 1209261783, -1209261783, new Random().nextInt(353044520), Thread.currentThread().getPriority(), Process.myTid());
        dispatch(new Object[]{this}, Process.myTid(), 239902673, -239902671, new Random().nextInt(), Thread.currentThread().getPriority(), Process.myPid());
        int next5 = -2 - ~(stateEcb + 16);
        stateCbc = next5 % 128;
        int parity5 = next5 % 2;
    }

    private static Object initializeComponentContext(Object[] args) {
        Hilt_AppNote fragment = (Hilt_AppNote) args[0];
        int zero = 2 % 2;
        // Example: with stateEcb at 0, next is 77.
        int next = stateEcb + 77;
        stateCbc = next % 128;
        boolean initialized;
        if (next % 2 == 0) {
            ContextWrapper wrapper = fragment.baseContext;
            int crash = 49 / 0;
            initialized = wrapper != null;
        } else {
            initialized = fragment.baseContext != null;
        }
        // The wrapper is created only on the first call. Later calls keep it, and
        // onAttach(Activity) checks it against each new activity.
        if (!initialized) {
            // Wraps the framework context so lookups through it reach this fragment's component.
            fragment.baseContext = FragmentComponentManager.createContextWrapper(fragment.superGetContext(), fragment);
            Context context = fragment.superGetContext();
            int state = stateEcb;
            int common = state & 121;
            int either = -(-(state ^ 121 | common));
            int next2 = (common & either) + (either | common);
            stateCbc = next2 % 128;
            if (next2 % 2 == 0) {
                fragment.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
                throw null;
            }
            // Read once from the framework context. It decides whether getContext may return null
            // after detach.
            fragment.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            int state3 = stateEcb;
            int next3 = ((state3 | 116) << 1) - (state3 ^ 116) - 1;
            stateCbc = next3 % 128;
            int parity3 = next3 % 2;
        }
        int state4 = stateCbc;
        int common4 = state4 & 21;
        int next4 = common4 + (state4 ^ 21 | common4);
        stateEcb = next4 % 128;
        int parity4 = next4 % 2;
        return null;
    }

    @Override
    public Context getContext() {
        int zero = 2 % 2;
        int state = stateEcb;
        int next = ((state | 41) << 1) - (state ^ 41);
        stateCbc = next % 128;
        int parity = next % 2;
        // After detach the framework context is null. Unless the fix flag is off, this returns
        // null instead of the stale wrapper.
        if (super.getContext() == null) {
            int state2 = stateCbc;
            int common = state2 & 65;
            int doubled = (state2 ^ 65 | common) << 1;
            int negated = -(~common & (state2 | 65));
            int next2 = ((doubled | negated) << 1) - (doubled ^ negated);
            stateEcb = next2 % 128;
            int parity2 = next2 % 2;
            if (!this.contextFixDisabled) {
                state2 += 69;
                stateEcb = state2 % 128;
                if (state2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return null;
            }
        }
        dispatch(new Object[]{this}, new Random().nextInt(), 1209261783, -1209261783, new Random().nextInt(353044520), Thread.currentThread().getPriority(), Process.myTid());
        // Returns the Hilt wrapper rather than the framework context, so callers resolving through
        // getContext reach this fragment's bindings.
        ContextWrapper wrapper = this.baseContext;
        int state3 = stateCbc;
        int common3 = state3 & 125;
        int next3 = common3 - ~-(-(state3 ^ 125 | common3)) - 1;
        stateEcb = next3 % 128;
        int parity3 = next3 % 2;
        return wrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int state = stateEcb;
        int next = (state & 37) + (state | 37);
        stateCbc = next % 128;
        int parity = next % 2;
        // Layers Hilt's view model factory over the framework default, which stays the fallback.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        int next2 = stateCbc + 105;
        stateEcb = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return factory;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int zero = 2 % 2;
        int state = stateCbc;
        int next = ((state ^ 10) + ((state & 10) << 1)) - 1;
        stateEcb = next % 128;
        if (next % 2 != 0) {
            LayoutInflater inflater = super.onGetLayoutInflater(bundle);
            inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            ((Object) null).hashCode();
            throw null;
        }
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper bound to this fragment, so views inflated with it resolve
        // the fragment's component.
        LayoutInflater cloned = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        int state2 = stateEcb;
        int sum = (state2 ^ 22) + ((state2 & 22) << 1);
        int next2 = ~sum + (sum << 1);
        stateCbc = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return cloned;
    }

    private static Object generatedComponentOf(Object[] args) {
        Object[] forwarded = {(Hilt_AppNote) args[0]};
        int zero = 2 % 2;
        int state = stateEcb;
        int next = ((state | 7) << 1) - (state ^ 7);
        stateCbc = next % 128;
        int parity = next % 2;
        // A dispatch result that is not a FragmentComponentManager throws ClassCastException here.
        Object generatedComponent = ((FragmentComponentManager) dispatch(forwarded, (int) Runtime.getRuntime().totalMemory(), 1627847275, -1627847272, (int) Runtime.getRuntime().freeMemory(), Process.myTid(), (int) Process.getStartUptimeMillis())).generatedComponent();
        int state2 = stateEcb;
        int doubled = (state2 ^ 107 | state2 & 107) << 1;
        int negated = -(~state2 & 107 | state2 & ~107);
        int next2 = ((doubled | negated) << 1) - (negated ^ doubled);
        stateCbc = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return generatedComponent;
    }

    private static Object newComponentManager(Object[] args) {
        Hilt_AppNote fragment = (Hilt_AppNote) args[0];
        int zero = 2 % 2;
        // Builds a new manager on every call. Code that needs a single manager per fragment goes
        // through lazyComponentManager.
        FragmentComponentManager created = new FragmentComponentManager(fragment);
        int state = stateCbc;
        int next = ((state & (~101)) | ((~state) & 101)) + ((state & 101) << 1);
        stateEcb = next % 128;
        if (next % 2 != 0) {
            int crash = 27 / 0;
        }
        return created;
    }

    // Creates the component manager once, guarded by double-checked locking.
    private static Object lazyComponentManager(Object[] args) {
        Hilt_AppNote fragment = (Hilt_AppNote) args[0];
        if (fragment.manager == null) {
            synchronized (fragment.managerLock) {
                // The second check under the lock stops two threads that both passed the first
                // check from each storing a manager.
                if (fragment.manager == null) {
                    fragment.manager = (FragmentComponentManager) dispatch(new Object[]{fragment}, (int) Process.getStartUptimeMillis(), -1738890696, 1738890697, (int) Process.getStartElapsedRealtime(), (int) SystemClock.elapsedRealtime(), new Random().nextInt(1621231233));
                }
            }
        }
        return fragment.manager;
    }

    private static Object injectOnce(Object[] args) {
        Hilt_AppNote fragment = (Hilt_AppNote) args[0];
        int zero = 2 % 2;
        int state = stateEcb;
        int common = state & 63;
        int next = ((state ^ 63 | common) << 1) - ((state | 63) & ~common);
        int reduced = next % 128;
        stateCbc = reduced;
        if (next % 2 == 0) {
            boolean alreadyInjected = fragment.injected;
            ((Object) null).hashCode();
            throw null;
        }
        // A repeated call returns without injecting, so dependencies are never replaced on a
        // reattach.
        if (!fragment.injected) {
            reduced += 117;
            stateEcb = reduced % 128;
            int parity = reduced % 2;
            // Set before the injector call, so any attach path that reaches this method again
            // during injection sees it as done.
            fragment.injected = true;
            FragmentInjector injector = (FragmentInjector) dispatch(new Object[]{fragment}, (int) Thread.currentThread().getId(), -1788841770, 1788841774, (int) SystemClock.elapsedRealtime(), Process.myTid(), (int) SystemClock.elapsedRealtime());
            int state2 = stateEcb;
            int next2 = (state2 & 3) + (state2 | 3);
            stateCbc = next2 % 128;
            int parity2 = next2 % 2;
            // unsafeCast is an unchecked cast of this fragment to AppNote.
            AppNote target = (AppNote) UnsafeCasts.unsafeCast(fragment);
            int state3 = stateEcb;
            int next3 = (state3 ^ 115) + ((state3 & 115) << 1);
            stateCbc = next3 % 128;
            int parity3 = next3 % 2;
        }
        int state4 = stateCbc;
        int common4 = state4 & 15;
        int next4 = ((state4 | 15) & ~common4) - ~-(-(common4 << 1)) - 1;
        stateEcb = next4 % 128;
        int parity4 = next4 % 2;
        return null;
    }

    private void inject() {
        dispatch(new Object[]{this}, Process.myTid(), 239902673, -239902671, new Random().nextInt(), Thread.currentThread().getPriority(), Process.myPid());
    }

    @Override
    public final Object generatedComponent() {
        return dispatch(new Object[]{this}, (int) Thread.currentThread().getId(), -1788841770, 1788841774, (int) SystemClock.elapsedRealtime(), Process.myTid(), (int) SystemClock.elapsedRealtime());
    }

    private FragmentComponentManager lazyManager() {
        return (FragmentComponentManager) dispatch(new Object[]{this}, (int) Process.getStartUptimeMillis(), -1738890696, 1738890697, (int) Process.getStartElapsedRealtime(), (int) SystemClock.elapsedRealtime(), new Random().nextInt(1621231233));
    }

    private FragmentComponentManager createManager() {
        return (FragmentComponentManager) dispatch(new Object[]{this}, (int) Runtime.getRuntime().totalMemory(), 1627847275, -1627847272, (int) Runtime.getRuntime().freeMemory(), Process.myTid(), (int) Process.getStartUptimeMillis());
    }

    private void touchRandom() {
        dispatch(new Object[]{this}, new Random().nextInt(), 1209261783, -1209261783, new Random().nextInt(353044520), Thread.currentThread().getPriority(), Process.myTid());
    }

    /**
     * Skips this class's getContext override to get the framework context, which is null before
     * attach and after detach.
     */
    private Context superGetContext() {
        return super.getContext();
    }
}
