/*
 * Supplies the injection plumbing for an abstract Hilt fragment. It lazily builds a
 * FragmentComponentManager, wraps the fragment's context and layout inflater so they resolve
 * through that manager, injects members once, and routes the default ViewModel factory through
 * Hilt. Almost every internal step goes through the static dispatch method, which reduces integer
 * keys to a selector and calls one private static helper, with the fragment passed as args[0]. The
 * static counters flowKey and flowCheck are shared by every instance and updated on nearly every
 * call, and their parity picks which branch a method takes.
 */
package o;

import app.BaseFragment;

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

import java.util.Random;
import io.weldaria.weldaria.sandbox.R;

/**
 * The lazily created component manager and a per-fragment context wrapper are the state here;
 * GeneratedComponentManagerHolder requires componentManager() to hand back that manager.
 */
public abstract class Hilt_GetTransactionByUuidFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Static and unsynchronized, so every instance and thread reads and writes the same pair; each
     * update stores a value reduced with % 128, starting from 1 here and 0 for flowCheck.
     */
    private static int flowKey = 1;
    private static int flowCheck;
    /**
     * Read from FragmentGetContextFix when the wrapper is first created; while false, getContext
     * returns null whenever the superclass context is null.
     */
    private boolean fragmentGetContextFixDisabled;
    /**
     * Volatile so the double-checked creation in getOrCreateComponentManager makes the assigned
     * manager visible to other threads without taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Assigned only in ensureContextWrapper and only while still null, so one wrapper lives per
     * instance; onAttach(Activity) compares the activity behind it with the new one.
     */
    private ContextWrapper contextWrapper;
    /**
     * Per-instance monitor guarding the one-time creation of componentManager.
     */
    private final Object lock = new Object();
    /**
     * Checked and set by injectOnce; only its even-parity branch sets it to true.
     */
    private boolean injected = false;

    // Computes a selector from the key arguments and runs the matching helper routine.
    public static Object dispatch(int jitter, int keyLow, int keyHigh, int salt, Object[] args, int mask, int spread) {
        // The bitwise terms mix mask with keyLow and keyHigh, so each caller's fixed key pair and
        // the runtime readings all shape the selector.
        int notMask = ~mask;
        int orTerm = ~(notMask | keyLow);
        int notKeyHigh = ~keyHigh;
        int notKeyLow = ~keyLow;
        int mixTerm = ~(notKeyLow | notMask) | notKeyHigh;
        int xorTerm = ~(mask | keyLow) | ~(notMask | (notKeyHigh | notKeyLow));
        // All int products here wrap on overflow without error; linear leaves out mask and is
        // squared before feeding both weighted sums.
        int linear = keyHigh + keyLow + jitter + -1136091917 * spread + 376669458 * salt;
        int linearSquared = linear * linear;
        int first = keyHigh * -924404593 - 1636593565 + keyLow * -924403757 + orTerm * 418 + mixTerm * -418
                + xorTerm * 418 + jitter * -924404175 + spread * -2083730301 + salt * 182666354
                + linearSquared * -51970048;
        // The selector is a wrapped weighted sum that includes the square of first, so no simple
        // relation to any single argument exists.
        int selector = -905468225 * keyHigh + 1718550528 + -1748215485 * keyLow + orTerm * -421373630
                + 421373630 * mixTerm + -421373630 * xorTerm + -1326841856 * jitter + -2044854272 * spread
                + 41156608 * salt + 1721171968 * linearSquared + first * first * -653721600;

        // Any selector outside 1 to 4 falls to newComponentManager, so an unmatched key set still
        // yields a fresh manager.
        switch (selector) {
            case 1:
                return getOrCreateComponentManager(args);
            case 2:
                return ensureContextWrapper(args);
            case 3:
                return generatedComponentFromManager(args);
            case 4:
                return injectOnce(args);
            default:
                return newComponentManager(args);
        }
    }

    /**
     * Returns the manager produced by dispatch; only the branch where the updated counter is even
     * returns a value.
     */
    @Override
    public GeneratedComponentManager componentManager() {
        int zero = 2 % 2;
        int state = flowKey;
        int shared = state & 0x5d;
        int doubled = (state ^ 0x5d | shared) << 1;
        int negated = -((state | 0x5d) & ~shared);
        // Each of these bit expressions reduces to an addition; e.g. flowKey = 1 gives doubled =
        // 186 and negated = -92, so next = 94, flowCheck becomes 94 and the even branch runs.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        flowCheck = next % 128;
        if (next % 2 == 0) {
            Object[] args = {this};
            int threadId = android.os.Process.myTid();
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int uid = android.os.Process.myUid();
            return (FragmentComponentManager) dispatch(maxMemory, -751239708, 751239709,
                    (int) SystemClock.uptimeMillis(), args, threadId, uid);
        }
        Object[] args = {this};
        int threadId = android.os.Process.myTid();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uid = android.os.Process.myUid();
        FragmentComponentManager manager = (FragmentComponentManager) dispatch(maxMemory, -751239708, 751239709,
                (int) SystemClock.uptimeMillis(), args, threadId, uid);
        throw null;
    }

    /**
     * Package-private, so only subclasses declared in package o can be constructed.
     */
    Hilt_GetTransactionByUuidFragment() {
        super(R.layout.pos_ndk_sec_vpp_tp_init);
    }

    /**
     * Both branches call super.onAttach first and then make the same two dispatch calls; only the
     * branch where the counter is odd returns normally.
     */
    @Override
    public void onAttach(Context context) {
        int zero = 2 % 2;
        // Worked case: with flowCheck = 94, next = 207, flowKey becomes 79 and the odd branch is
        // taken.
        int next = flowCheck + 113;
        flowKey = next % 128;
        if (next % 2 != 0) {
            super.onAttach(context);
            Object[] args = {this};
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int random = new Random().nextInt();
            int uptime = (int) SystemClock.uptimeMillis();
            // Uses the same key pair that getContext dispatches with just before reading
            // contextWrapper.
            dispatch(random, 1745331650, -1745331648, (int) Runtime.getRuntime().maxMemory(), args, maxMemory, uptime);
            Object[] injectArgs = {this};
            int threadId = (int) Thread.currentThread().getId();
            int tid = android.os.Process.myTid();
            int elapsed = (int) SystemClock.elapsedRealtime();
            // Uses the same key pair as inject(), so this is the member-injection step that
            // follows the context step.
            dispatch(tid, 1130618642, -1130618638, (int) SystemClock.elapsedRealtime(), injectArgs, threadId, elapsed);
            int after = flowKey + 21;
            flowCheck = after % 128;
            int parity = after % 2;
            return;
        }
        super.onAttach(context);
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int random = new Random().nextInt();
        int uptime = (int) SystemClock.uptimeMillis();
        dispatch(random, 1745331650, -1745331648, (int) Runtime.getRuntime().maxMemory(), args, maxMemory, uptime);
        Object[] injectArgs = {this};
        int threadId = (int) Thread.currentThread().getId();
        int tid = android.os.Process.myTid();
        int elapsed = (int) SystemClock.elapsedRealtime();
        dispatch(tid, 1130618642, -1130618638, (int) SystemClock.elapsedRealtime(), injectArgs, threadId, elapsed);
        throw null;
    }

    /**
     * Rejects reattachment to a different activity: once a wrapper exists, the activity behind it
     * must equal the one passed in.
     */
    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        int state = flowKey;
        int doubled = (state ^ 0x47 | state & 0x47) << 1;
        int negated = -(~state & 0x47 | state & ~0x47);
        // This again reduces to an addition, next = flowKey + 0x47; e.g. flowKey 79 gives 150, and
        // flowCheck becomes 22.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        flowCheck = next % 128;
        int parity = next % 2;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameContext;
        // The labelled block yields sameContext: false only when a wrapper exists and points at a
        // different activity, and true when there is no wrapper yet or it matches.
        check: {
            if (wrapper != null) {
                int current = flowKey;
                int shared = current & 9;
                int rest = (current | 9) & ~shared;
                int carry = shared << 1;
                int mixed = ((rest | carry) << 1) - (rest ^ carry);
                flowCheck = mixed % 128;
                if (mixed % 2 != 0) {
                    FragmentComponentManager.findActivity(wrapper);
                    ((Object) null).hashCode();
                    throw null;
                }
                // Compares by identity, so an equal but distinct activity object still counts as
                // different.
                if (FragmentComponentManager.findActivity(wrapper) != activity) {
                    int other = flowCheck;
                    int otherShared = other & 0x5f;
                    int otherUnion = -(-(other | 0x5f));
                    int otherNext = (otherShared ^ otherUnion) + ((otherUnion & otherShared) << 1);
                    flowKey = otherNext % 128;
                    int otherParity = otherNext % 2;
                    sameContext = false;
                    break check;
                }
            }
            int matched = flowCheck + 45;
            flowKey = matched % 128;
            int matchedParity = matched % 2;
            sameContext = true;
        }
        // Preconditions.checkState throws IllegalStateException with this message when sameContext
        // is false, before any further dispatch runs.
        Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int random = new Random().nextInt();
        int uptime = (int) SystemClock.uptimeMillis();
        // The context step must come before the injection dispatch below, matching the order in
        // onAttach(Context).
        dispatch(random, 1745331650, -1745331648, (int) Runtime.getRuntime().maxMemory(), args, maxMemory, uptime);
        int afterState = flowKey;
        int afterNext = ((afterState | 0xd) << 1) - (afterState ^ 0xd);
        flowCheck = afterNext % 128;
        if (afterNext % 2 == 0) {
            Object[] injectArgs = {this};
            int threadId = (int) Thread.currentThread().getId();
            int tid = android.os.Process.myTid();
            int elapsed = (int) SystemClock.elapsedRealtime();
            dispatch(tid, 1130618642, -1130618638, (int) SystemClock.elapsedRealtime(), injectArgs, threadId, elapsed);
            int last = flowCheck + 7;
            flowKey = last % 128;
            int lastParity = last % 2;
            return;
        }
        Object[] injectArgs = {this};
        int threadId = (int) Thread.currentThread().getId();
        int tid = android.os.Process.myTid();
        int elapsed = (int) SystemClock.elapsedRealtime();
        dispatch(tid, 1130618642, -1130618638, (int) SystemClock.elapsedRealtime(), injectArgs, threadId, elapsed);
        throw null;
    }

    /**
     * Creates the context wrapper lazily and returns null; only the even-parity path reaches the
     * creation step.
     */
    private static Object ensureContextWrapper(Object[] args) {
        Hilt_GetTransactionByUuidFragment self = (Hilt_GetTransactionByUuidFragment) args[0];
        int zero = 2 % 2;
        int state = flowKey;
        int shared = state & 0x5f;
        int union = -(-(state ^ 0x5f | shared));
        int next = ((shared | union) << 1) - (union ^ shared);
        flowCheck = next % 128;
        if (next % 2 != 0) {
            ContextWrapper wrapper = self.contextWrapper;
            throw null;
        }
        if (self.contextWrapper == null) {
            // Reads the superclass context through super$getContext, because the getContext
            // override itself reads contextWrapper and would not return the raw context.
            self.contextWrapper = FragmentComponentManager.createContextWrapper(self.super$getContext(), self);
            Context context = self.super$getContext();
            int current = flowCheck;
            int doubled = (current ^ 0x59 | current & 0x59) << 1;
            int negated = -(~current & 0x59 | current & ~0x59);
            int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
            flowKey = mixed % 128;
            int parity = mixed % 2;
            // Uses the same raw context the wrapper was built from, so the flag reflects the
            // fragment's own host.
            self.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            int after = flowCheck;
            int afterDoubled = (after | 0x61) << 1;
            int afterNegated = -(~after & 0x61 | after & ~0x61);
            int afterMixed = (afterDoubled & afterNegated) + (afterNegated | afterDoubled);
            flowKey = afterMixed % 128;
            int afterParity = afterMixed % 2;
        }
        int last = flowCheck;
        int lastShared = last & 0x3f;
        int lastNext = lastShared + (last ^ 0x3f | lastShared);
        flowKey = lastNext % 128;
        if (lastNext % 2 == 0) {
            int trap = 12 / 0;
        }
        return null;
    }

    /**
     * Returns null before attach unless the context fix is disabled; otherwise it dispatches the
     * context step and hands back the wrapper rather than the raw context.
     */
    @Override
    public Context getContext() {
        int zero = 2 % 2;
        int state = flowKey;
        int next = (state & ~0x2b | ~state & 0x2b) + ((state & 0x2b) << 1);
        flowCheck = next % 128;
        if (next % 2 != 0) {
            super.getContext();
            throw null;
        }
        // Both conditions must hold for the early null: a missing superclass context and the fix
        // not disabled.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            int branch = flowKey + 55;
            flowCheck = branch % 128;
            if (branch % 2 != 0) {
                throw null;
            }
            return null;
        }
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int random = new Random().nextInt();
        int uptime = (int) SystemClock.uptimeMillis();
        dispatch(random, 1745331650, -1745331648, (int) Runtime.getRuntime().maxMemory(), args, maxMemory, uptime);
        // Read after the dispatch so a wrapper created by that call is returned.
        ContextWrapper wrapper = this.contextWrapper;
        int after = flowCheck;
        int mixed = (after & ~0x29 | ~after & 0x29) + ((after & 0x29) << 1);
        flowKey = mixed % 128;
        if (mixed % 2 == 0) {
            int trap = 31 / 0;
        }
        return wrapper;
    }

    /**
     * Returns a copy of the superclass inflater whose context is a wrapper around the original
     * inflater, so views it inflates see the component-aware context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int zero = 2 % 2;
        System.identityHashCode(this);
        Thread.currentThread().getPriority();
        LayoutInflater li = super.onGetLayoutInflater(bundle);
        // cloneInContext leaves the superclass inflater unchanged, and the new wrapper is built
        // from that inflater with this fragment.
        LayoutInflater result = li.cloneInContext(FragmentComponentManager.createContextWrapper(li, this));
        int state = flowKey;
        int doubled = (state ^ 0x5f | state & 0x5f) << 1;
        int negated = -(~state & 0x5f | state & ~0x5f);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        flowCheck = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Gets the manager through dispatch with the same key pair as componentManager() and returns
     * that manager's generatedComponent().
     */
    private static Object generatedComponentFromManager(Object[] args) {
        Object[] managerArgs = {(Hilt_GetTransactionByUuidFragment) args[0]};
        int zero = 2 % 2;
        int state = flowKey;
        int doubled = (state | 0x13) << 1;
        int negated = -(state ^ 0x13);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        flowCheck = next % 128;
        int parity = next % 2;
        int tid = android.os.Process.myTid();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uid = android.os.Process.myUid();
        Object generated = ((FragmentComponentManager) dispatch(maxMemory, -751239708, 751239709,
                (int) SystemClock.uptimeMillis(), managerArgs, tid, uid)).generatedComponent();
        int after = flowCheck;
        int shared = after & 0x5d;
        int mixed = shared - ~-(-(after ^ 0x5d | shared)) - 1;
        flowKey = mixed % 128;
        int afterParity = mixed % 2;
        return generated;
    }

    /**
     * Always builds a new FragmentComponentManager bound to the fragment in args[0]; only the
     * odd-parity path returns it.
     */
    private static Object newComponentManager(Object[] args) {
        Hilt_GetTransactionByUuidFragment self = (Hilt_GetTransactionByUuidFragment) args[0];
        int zero = 2 % 2;
        FragmentComponentManager manager = new FragmentComponentManager(self);
        int state = flowCheck;
        int shared = state & 0x67;
        int union = state ^ 0x67 | shared;
        int next = ((shared | union) << 1) - (union ^ shared);
        flowKey = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return manager;
    }

    /**
     * Double-checked lazy creation: the unlocked check skips the monitor once the manager exists.
     */
    private static Object getOrCreateComponentManager(Object[] args) {
        Hilt_GetTransactionByUuidFragment self = (Hilt_GetTransactionByUuidFragment) args[0];
        if (self.componentManager == null) {
            synchronized (self.lock) {
                // Re-checked under the lock so two threads that both saw null create the manager
                // only once.
                if (self.componentManager == null) {
                    Object[] managerArgs = {self};
                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                    int pid = android.os.Process.myPid();
                    int uid = android.os.Process.myUid();
                    // Uses the same key pair as createComponentManager(); the result is cast, so a
                    // non-manager result throws ClassCastException here.
                    self.componentManager = (FragmentComponentManager) dispatch(pid, -1855108712, 1855108712,
                            (int) Runtime.getRuntime().freeMemory(), managerArgs, maxMemory, uid);
                }
            }
        }
        // Reads the volatile field again so a manager published by another thread is returned.
        return self.componentManager;
    }

    /**
     * Runs member injection when the injected flag is false and always returns null.
     */
    private static Object injectOnce(Object[] args) {
        Hilt_GetTransactionByUuidFragment self = (Hilt_GetTransactionByUuidFragment) args[0];
        int zero = 2 % 2;
        int state = flowKey;
        int next = state + 43;
        flowCheck = next % 128;
        int parity = next % 2;
        if (!self.injected) {
            // (state & 0x21) + (state | 0x21) equals state + 0x21, so the branch depends on
            // flowKey's parity before this call.
            int mixed = (state & 0x21) + (state | 0x21);
            flowCheck = mixed % 128;
            Object component;
            if (mixed % 2 != 0) {
                // On this branch the flag stays false, so a later call goes through the block
                // again.
                self.injected = false;
                Object[] componentArgs = {self};
                int maxMemory = (int) Runtime.getRuntime().maxMemory();
                int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
                int random = new Random().nextInt(584930749);
                component = dispatch(maxMemoryAgain, -1817372921, 1817372924, (int) Runtime.getRuntime().totalMemory(),
                        componentArgs, maxMemory, random);
            } else {
                self.injected = true;
                Object[] componentArgs = {self};
                int maxMemory = (int) Runtime.getRuntime().maxMemory();
                int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
                int random = new Random().nextInt(584930749);
                component = dispatch(maxMemoryAgain, -1817372921, 1817372924, (int) Runtime.getRuntime().totalMemory(),
                        componentArgs, maxMemory, random);
            }
            // Casts the component and the fragment to the injector and target types; a component
            // of another type throws ClassCastException.
            GetTransactionByUuidFragment_GeneratedInjector injector = (GetTransactionByUuidFragment_GeneratedInjector) component;
            GetTransactionByUuidFragment target = (GetTransactionByUuidFragment) UnsafeCasts.unsafeCast(self);
            int after = flowCheck;
            int shared = after & 0x67;
            int union = after ^ 0x67 | shared;
            int afterNext = (shared & union) + (union | shared);
            flowKey = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        android.os.Process.getStartElapsedRealtime();
        Thread.currentThread().getPriority();
        return null;
    }

    /**
     * Wraps the superclass factory with Hilt's fragment factory so ViewModels can receive injected
     * dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int state = flowKey;
        int shared = state & 0x61;
        int rest = (state | 0x61) & ~shared;
        int carry = shared << 1;
        int next = ((rest | carry) << 1) - (rest ^ carry);
        flowCheck = next % 128;
        int parity = next % 2;
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
        if (parity != 0) {
            int trap = 94 / 0;
        }
        int after = flowKey;
        int afterNext = ((after | 0x63) << 1) - (after ^ 0x63);
        flowCheck = afterNext % 128;
        int afterParity = afterNext % 2;
        return factory;
    }

    /**
     * Instance form of the injection dispatch; the key pair is fixed and the remaining arguments
     * are runtime readings.
     */
    private void inject() {
        Object[] args = {this};
        int threadId = (int) Thread.currentThread().getId();
        int tid = android.os.Process.myTid();
        int elapsed = (int) SystemClock.elapsedRealtime();
        dispatch(tid, 1130618642, -1130618638, (int) SystemClock.elapsedRealtime(), args, threadId, elapsed);
    }

    /**
     * Uses the same key pair as injectOnce uses to obtain the component.
     */
    @Override
    public final Object generatedComponent() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
        int random = new Random().nextInt(584930749);
        Object component = dispatch(maxMemoryAgain, -1817372921, 1817372924, (int) Runtime.getRuntime().totalMemory(),
                args, maxMemory, random);
        return component;
    }

    /**
     * Same key pair as the creation step inside getOrCreateComponentManager.
     */
    private FragmentComponentManager createComponentManager() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        return (FragmentComponentManager) dispatch(pid, -1855108712, 1855108712,
                (int) Runtime.getRuntime().freeMemory(), args, maxMemory, uid);
    }

    /**
     * Same key pair as componentManager() and generatedComponentFromManager.
     */
    private FragmentComponentManager createManager() {
        Object[] args = {this};
        int tid = android.os.Process.myTid();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int uid = android.os.Process.myUid();
        return (FragmentComponentManager) dispatch(maxMemory, -751239708, 751239709, (int) SystemClock.uptimeMillis(),
                args, tid, uid);
    }

    /**
     * Same key pair as the context dispatch in both onAttach overloads and getContext.
     */
    private void injectComponents() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int random = new Random().nextInt();
        int uptime = (int) SystemClock.uptimeMillis();
        dispatch(random, 1745331650, -1745331648, (int) Runtime.getRuntime().maxMemory(), args, maxMemory, uptime);
    }

    /**
     * Static helpers cannot call super, so this exposes the superclass getContext to them.
     */
    private Context super$getContext() {
        return super.getContext();
    }
}
