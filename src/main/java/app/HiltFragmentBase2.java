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
 * Hilt base for a fragment. It owns the fragment's component manager, a context wrapper reused
 * across attaches, and a flag that limits injection to one run per instance.
 */
public abstract class HiltFragmentBase2 extends BaseFragment implements GeneratedComponentManagerHolder
{
    // Counters stepped by the opaque checks in every method.
    private static int state = 1;
    /**
     * Both counters are static, so every instance and every thread steps the same pair. Java's %
     * keeps the sign of the dividend, so next % 128 lies in -127..127; for example, -5 % 128 is
     * -5.
     */
    private static int scratch;

    /**
     * Created by the first ensureContextWrapper call and then kept for the fragment's lifetime. It
     * is null until then.
     */
    private ContextWrapper contextWrapper;

    /** Whether FragmentGetContextFix is disabled; read when the wrapper is created. */
    private boolean getContextFixDisabled;

    private final Object lock = new Object();
    /**
     * Volatile so that the unlocked first check in lazyComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager cachedManager;

    /**
     * Set before the component is fetched, so a later or nested inject call does nothing.
     */
    private boolean injected = false;

    HiltFragmentBase2() {
        super(R.layout.hilt_fragment_base_2);
    }

    /**
     * Hilt reads the fragment's component through this. dispatch receives the fragment as the only
     * element of args.
     */
    @Override
    public final Object generatedComponent() {
        return dispatch(Thread.currentThread().getPriority(), (int) Runtime.getRuntime().totalMemory(),
                new Object[]{this}, (int) Thread.currentThread().getId(), -33340350, 33340352,
                android.os.Process.myPid());
    }

    /**
     * Routes through dispatch with the same key pair as getComponent, so both paths resolve the
     * manager the same way.
     */
    @Override
    public GeneratedComponentManager componentManager() {
        int zero = 2 % 2;
        int counter = state;
        int masked = counter & 0x1b;
        int merged = -(-(counter ^ 0x1b | masked));
        int next = ((masked | merged) << 1) - (merged ^ masked);
        scratch = next % 128;
        int parity = next % 2;
        FragmentComponentManager manager = (FragmentComponentManager) dispatch(
                new Random().nextInt(), (int) android.os.Process.getStartUptimeMillis(),
                new Object[]{this}, android.os.Process.myPid(), -1623186680, 1623186683,
                android.os.Process.myUid());
        int counter2 = state;
        int masked2 = counter2 & 0x43;
        int merged2 = -(-(counter2 ^ 0x43 | masked2));
        int next2 = ((masked2 | merged2) << 1) - (merged2 ^ masked2);
        scratch = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
        return manager;
    }

    /**
     * super.onAttach runs first so that superGetContext already returns the host when the wrapper
     * is built. Injection follows the wrapper, so injected members can rely on it.
     */
    @Override
    public void onAttach(Context context) {
        int zero = 2 % 2;
        int counter = scratch;
        int flipped = counter & ~0x4d | ~counter & 0x4d;
        int carry = -(-((counter & 0x4d) << 1));
        int next = (flipped & carry) + (carry | flipped);
        state = next % 128;
        int parity = next % 2;
        super.onAttach(context);
        ensureContextWrapper();
        inject();
        int counter2 = state;
        int next2 = -2 - ~(((counter2 | 0x6e) << 1) - (counter2 ^ 0x6e));
        scratch = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Follows the same order as the Context overload, but first checks that an existing wrapper
     * belongs to this activity.
     */
    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        int start = (int) android.os.Process.getStartElapsedRealtime();
        int t2 = ~start;
        int t3 = 0x10d2a095 & t2 | start & 0xef2d5f6a;
        int t4 = 0x10d2a095 & start;
        int t5 = -1937834953 - ~-(-((t3 & t4 | t3 ^ t4) * -859));
        int t6 = t2 & 0xef2d5f6a | ~t2 & 0x10d2a095;
        int t7 = t2 & 0x10d2a095;
        int t8 = ~(t7 & t6 | t6 ^ t7);
        int t9 = 0xfffdffef ^ start;
        int t10 = ~0x20010 & start;
        int t11 = ~(t10 & t9 | t9 ^ t10);
        int t12 = ~t11 & t8 | ~t8 & t11;
        int t13 = t8 & t11;
        int t14 = (t13 & t12 | t12 ^ t13) * 859;
        int t15 = ((t5 | t14) << 1) - (t14 ^ t5);
        int t16 = ~start;
        int t17 = ~(t16 & 0xf5dda9ed | 0xf5dda9ed ^ t16);
        int t18 = (t17 & 0xa205602 | t17 ^ 0xa205602) * 859;
        int t19 = (t15 ^ t18) + ((t18 & t15) << 1);
        int free = (int) Runtime.getRuntime().freeMemory();
        int t21 = ~free;
        int t22 = 0x53ceb585 ^ t21;
        int t23 = 0x53ceb585 & t21;
        int t24 = t22 & t23 | t22 ^ t23;
        int t25 = t24 ^ 0x1a21b47a;
        int t26 = t24 & 0x1a21b47a;
        int t27 = t26 & t25 | t25 ^ t26;
        int t28 = ((t27 | ~t27) & ~t27) * -783;
        int t29 = 0x7115cd29 & t28;
        int t30 = t29 + (t28 ^ 0x7115cd29 | t29);
        int t31 = (free | ~free) & t21;
        int t32 = ~(t31 & 0x1a21b47a | t31 ^ 0x1a21b47a);
        int t33 = 0x53ceb585 ^ t32;
        int t34 = t32 & 0x53ceb585;
        int t35 = (t34 & t33 | t33 ^ t34) * 783;
        if (t19 <= (~t35 & t30 | ~t30 & t35) - ~((t35 & t30) << 1) - 1) {
            super.onAttach(activity);
            ((Object) null).hashCode();
            throw null;
        }
        super.onAttach(activity);
        // A missing wrapper counts as a match. The wrapper is never replaced, so a fragment
        // reattached to a new activity would keep a context from the old one; that case is refused
        // here.
        boolean sameContext = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;
        if (!sameContext) {
            int counter = scratch;
            int masked = counter & 0xb;
            int merged = counter ^ 0xb | masked;
            int next = ((masked | merged) << 1) - (merged ^ masked);
            int stored = state = next % 128;
            int parity = next % 2;
            int next2 = stored + 43;
            scratch = next2 % 128;
            if (next2 % 2 != 0) {
                int one = 4 / 4;
            }
        } else {
            int next = state + 51;
            scratch = next % 128;
            int parity = next % 2;
        }
        // Fails before the wrapper or injection is touched again.
        Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        inject();
        int next3 = state + 39;
        scratch = next3 % 128;
        if (next3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the Hilt wrapper instead of the host context, so lookups through getContext reach
     * the fragment's component.
     */
    @Override
    public Context getContext() {
        int zero = 2 % 2;
        int next = state + 11;
        scratch = next % 128;
        int parity = next % 2;
        // The fragment is detached here. Unless the fix flag read at wrapper creation says it is
        // disabled, the method reports null like a plain fragment. The flag starts false, so this
        // also applies before the first attach.
        if (super.getContext() == null) {
            int counter = state;
            int orOne = counter | 1;
            int doubled = orOne << 1;
            int negXor = -(~(counter & 1) & orOne);
            int next2 = (doubled ^ negXor) + ((negXor & doubled) << 1);
            int stored = next2 % 128;
            scratch = stored;
            int parity2 = next2 % 2;
            if (!getContextFixDisabled) {
                int flipped = stored & ~0x15 | ~stored & 0x15;
                int carry = (stored & 0x15) << 1;
                int next3 = (flipped ^ carry) + ((carry & flipped) << 1);
                state = next3 % 128;
                if (next3 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return null;
            }
        }
        // When the fix is disabled, this returns the kept wrapper even though the fragment is
        // detached.
        ensureContextWrapper();
        ContextWrapper wrapper = contextWrapper;
        int next4 = state + 15;
        scratch = next4 % 128;
        int parity4 = next4 % 2;
        return wrapper;
    }

    /**
     * Clones the inflater over a Hilt context wrapper so that views inflated from it can reach the
     * fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        int zero = 2 % 2;
        int counter = scratch;
        int next = ((counter | 0x25) << 1) - (counter ^ 0x25);
        state = next % 128;
        if (next % 2 == 0) {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            ((Object) null).hashCode();
            throw null;
        }
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Builds the wrapper and reads the getContext fix flag only when no wrapper exists yet, so
     * both stay fixed after the first creation.
     */
    private static Object initContextWrapper(Object[] args) {
        HiltFragmentBase2 fragment = (HiltFragmentBase2) args[0];
        int zero = 2 % 2;
        int counter = scratch;
        int masked = counter & 0x53;
        int next = masked + (counter ^ 0x53 | masked);
        state = next % 128;
        int parity = next % 2;
        if (fragment.contextWrapper == null) {
            int next2 = (counter ^ 0x25) + ((counter & 0x25) << 1);
            state = next2 % 128;
            int parity2 = next2 % 2;
            // superGetContext bypasses the getContext override, which would otherwise call back
            // into ensureContextWrapper.
            fragment.contextWrapper = FragmentComponentManager.createContextWrapper(fragment.superGetContext(), fragment);
            int counter3 = scratch;
            int next3 = ((counter3 | 0x47) << 1) - (counter3 ^ 0x47);
            state = next3 % 128;
            int parity3 = next3 % 2;
            fragment.getContextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(fragment.superGetContext());
            int next4 = scratch + 3;
            state = next4 % 128;
            int parity4 = next4 % 2;
        }
        int counter5 = state;
        int next5 = (counter5 & 0x6f) + (counter5 | 0x6f);
        scratch = next5 % 128;
        if (next5 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Wraps the default factory so Hilt can supply view models for this fragment. The base factory
     * is passed along as the fallback.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int next = scratch + 33;
        state = next % 128;
        int parity = next % 2;
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
        int start = (int) android.os.Process.getStartElapsedRealtime();
        int t4 = ~start;
        int t5 = 0x7fdef3da & t4 | start & 0x80210c25;
        int t6 = 0x7fdef3da & start;
        int t7 = ~(t6 & t5 | t5 ^ t6) * 623;
        int t8 = 0x9de87c4a & t7;
        int t9 = t7 ^ 0x9de87c4a | t8;
        int t10 = ((t8 | t9) << 1) - (t9 ^ t8);
        int t11 = ~start & (t4 | start);
        int t12 = 0xfbf5ddbf & t11 | ~t11 & 0x40a2240;
        int t13 = t11 & 0x40a2240;
        int t14 = -(-((t13 & t12 | t12 ^ t13) * -623));
        int t15 = t10 & t14;
        int t16 = (t14 | t10) & ~t15;
        int t17 = -(-(t15 << 1));
        int t18 = ((t16 | t17) << 1) - (t16 ^ t17);
        int t19 = 0x751eb2c2 & start;
        int t20 = (0x751eb2c2 | start) & ~t19;
        int t21 = ~(t20 & t19 | t20 ^ t19);
        int t22 = 0x80210c25 & t21;
        int t23 = (t21 | 0x80210c25) & ~t22;
        int t24 = t23 & t22 | t23 ^ t22;
        int t25 = t4 & 0xeca6358 | 0xf1359ca7 & start;
        int t26 = start & 0xeca6358;
        int t27 = ~(t26 & t25 | t25 ^ t26);
        int t28 = -(-((t27 & t24 | t24 ^ t27) * 623));
        int t29 = t18 & t28;
        int t30 = (t18 ^ t28 | t29) << 1;
        int t31 = -((t28 | t18) & ~t29);
        int t32 = (t30 & t31) + (t31 | t30);
        int nextInt = new Random().nextInt(1623886725);
        int t33 = ~nextInt;
        int t34 = ~t33 & 0xb5f2fefc | 0x4a0d0103 & t33;
        int t35 = t33 & 0xb5f2fefc;
        int t36 = t35 & t34 | t34 ^ t35;
        int t37 = (t36 | ~t36) & ~t36;
        int t38 = 0xefcd5f8f & t37 | ~t37 & 0x1032a070;
        int t39 = t37 & 0x1032a070;
        int t40 = -(-((t39 & t38 | t38 ^ t39) * -591));
        int t41 = 0x92c01b5e & t40;
        int t42 = -(-(t40 ^ 0x92c01b5e | t41));
        int t43 = (t41 & t42) + (t42 | t41);
        int t44 = 0x4a8d0f03 & nextInt | ~nextInt & 0xb572f0fc;
        int t45 = nextInt & 0xb572f0fc;
        int t46 = t45 & t44 | t44 ^ t45;
        int t47 = t46 & 0x10b2ae70;
        int t48 = (t46 | 0x10b2ae70) & ~t47;
        int t49 = (t48 & t47 | t48 ^ t47) * 591;
        if (t32 > (t43 & t49) + (t49 | t43)) {
            ((Object) null).hashCode();
            throw null;
        }
        return factory;
    }

    private void inject() {
        dispatch((int) SystemClock.elapsedRealtime(), (int) Thread.currentThread().getId(),
                new Object[]{this}, new Random().nextInt(1429285030), 623069415, -623069414,
                android.os.Process.myTid());
    }

    /**
     * Runs injection at most once per instance, guarded by the injected flag.
     */
    private static Object injectOnce(Object[] args) {
        HiltFragmentBase2 fragment = (HiltFragmentBase2) args[0];
        int zero = 2 % 2;
        int counter = state;
        int next = ((counter | 0x43) << 1) - (counter ^ 0x43);
        scratch = next % 128;
        int parity = next % 2;
        if (!fragment.injected) {
            int flipped = counter & ~0x49 | ~counter & 0x49;
            int carry = -(-((counter & 0x49) << 1));
            int next2 = (flipped ^ carry) + ((carry & flipped) << 1);
            scratch = next2 % 128;
            int parity2 = next2 % 2;
            // The flag is set first, so a re-entrant call made while the component is being
            // fetched returns without injecting again.
            fragment.injected = true;
            FragmentInjector injector = (FragmentInjector) fragment.generatedComponent();
            int counter3 = scratch;
            int next3 = (counter3 ^ 0x2e) + ((counter3 & 0x2e) << 1) - 1;
            state = next3 % 128;
            int parity3 = next3 % 2;
            InjectedFragment target = (InjectedFragment) UnsafeCasts.unsafeCast(fragment);
            if (parity3 == 0) {
                int crash = 44 / 0;
            }
            int counter4 = state;
            int masked4 = counter4 & 0x17;
            int next4 = masked4 - ~-(-(counter4 ^ 0x17 | masked4)) - 1;
            scratch = next4 % 128;
            int parity4 = next4 % 2;
        }
        int next5 = state + 33;
        scratch = next5 % 128;
        if (next5 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Yields the component built by this fragment's manager.
     */
    private static Object componentOf(Object[] args) {
        HiltFragmentBase2 fragment = (HiltFragmentBase2) args[0];
        int zero = 2 % 2;
        int counter = scratch;
        int next = (counter & ~0x2d | ~counter & 0x2d) - ~-(-((counter & 0x2d) << 1)) - 1;
        state = next % 128;
        if (next % 2 != 0) {
            return fragment.getComponent().generatedComponent();
        }
        fragment.getComponent().generatedComponent();
        throw null;
    }

    /**
     * Uses the same dispatch key pair as componentManager.
     */
    private FragmentComponentManager getComponent(){
        return (FragmentComponentManager)dispatch(
                new Random().nextInt(),(int) android.os.Process.getStartUptimeMillis(),
                new Object[]{this},android.os.Process.myPid(),-1623186680,1623186683,android.os.Process.myUid());
    }

    /**
     * Double-checked locking. The unlocked read avoids taking the lock once the manager exists,
     * and the locked recheck keeps concurrent callers from creating two managers.
     */
    private static Object lazyComponentManager(Object[] args){
        HiltFragmentBase2 fragment = (HiltFragmentBase2) args[0];
       if (fragment.cachedManager == null){
           synchronized (fragment.lock){
               if (fragment.cachedManager == null){
                   fragment.cachedManager = (FragmentComponentManager)
                           dispatch(
                                   (int) Runtime.getRuntime().totalMemory(),android.os.Process.myPid(),
                                   new Object[]{fragment},Thread.currentThread().getPriority(),-90253788,
                                   90253792,(int) Runtime.getRuntime().totalMemory());
               }
           }
       }
       return fragment.cachedManager;
   }

    private FragmentComponentManager newComponentManager() {
        return (FragmentComponentManager) dispatch((int) Runtime.getRuntime().totalMemory(),
                android.os.Process.myPid(), new Object[]{this}, Thread.currentThread().getPriority(),
                -90253788, 90253792, (int) Runtime.getRuntime().totalMemory());
    }

    /**
     * Creates a new manager bound to the fragment on every call. lazyComponentManager is what
     * keeps it to one per fragment.
     */
    private static Object createComponentManager(Object[] args) {
        HiltFragmentBase2 fragment = (HiltFragmentBase2) args[0];
        int zero = 2 % 2;
        FragmentComponentManager manager = new FragmentComponentManager(fragment);
        int counter = scratch;
        int masked = counter & 0x5b;
        int next = masked + (counter ^ 0x5b | masked);
        state = next % 128;
        if (next % 2 == 0) {
            int crash = 72 / 0;
        }
        return manager;
    }

    private void ensureContextWrapper(){
        dispatch((int) android.os.Process.getStartElapsedRealtime(),
                (int) android.os.Process.getElapsedCpuTime(), new Object[]{this},
                android.os.Process.myUid(), 1396805227, -1396805227, (int) SystemClock.uptimeMillis());
    }

    /**
     * Exposes BaseFragment's getContext, never the wrapper, to the static helpers.
     */
    private Context superGetContext() {
        return super.getContext();
    }

    // Routes to one of the static helpers above; the target is selected by a hash of all arguments.
    public static Object dispatch(int noiseA, int noiseB, Object[] args, int noiseC, int keyA, int keyB, int noiseD) {

        Object result=null;
        int orAll = keyA | keyB | noiseA;
        int mixA = ~(~noiseA | keyB) | keyA;
        int mixB = ~(~keyA | keyB);
        // All products and sums wrap on int overflow, so every argument, including those named
        // noise, feeds into hash and selector.
        int sum = keyA + keyB + noiseC + 1132004924 * noiseB + -2047965933 * noiseD;
        int sumSquared = sum * sum;
        int hash = keyA * -767560105 - 1188649921 + keyB * -767559017 + orAll * -544 + mixA * 544 + mixB * 544
                + noiseC * -767559561 + noiseB * 1544553956 + noiseD * -1468578859 + sumSquared * -2108293120;
        int selector = 1650805025 * keyA - 289800192 + -1513965855 * keyB + -565098208 * orAll + mixA * 565098208
                + 565098208 * mixB + -2079064064 * noiseC + 1823473664 * noiseB + 830210048 * noiseD
                + -1143341056 * sumSquared + hash * hash * -2075787264;
        // Selectors 1 to 4 each pick a helper. Any other value, including a negative one, runs
        // initContextWrapper.
        switch (selector){
            case 1:
                result = injectOnce(args);
                break;
            case 2:
                result = componentOf(args);
                break;
            case 3:
                result = lazyComponentManager(args);
                break;
            case 4:
                result = createComponentManager(args);
                break;
            default:
                result = initContextWrapper(args);
                break;
        }
        return result;
    }

}
