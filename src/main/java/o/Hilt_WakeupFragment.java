/*
 * Supplies the Hilt dependency-injection plumbing for a fragment that inflates
 * R.layout.system_wakeup_manager. On attach, it wraps the host context through
 * FragmentComponentManager.createContextWrapper and then injects once, guarded by the injected
 * flag. It builds a FragmentComponentManager lazily, with double-checked locking. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory then serve the wrapped context, a
 * cloned inflater and a wrapped ViewModel factory. Every internal step goes through the static
 * dispatch, with the fragment in args[0], an integer key and offset, and runtime readings in the
 * other slots. The static counters branchSeed and branchState are rewritten by nearly every method
 * and are shared by all instances.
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
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public abstract class Hilt_WakeupFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Counters that drive the opaque branch predicates throughout this class.
    private static int branchSeed = 1;
    /**
     * Written in turn with branchSeed: a method reads one counter, folds in a constant, stores the
     * result modulo 128 in the other, and branches on whether the result is odd or even. Java's %
     * keeps the sign, so a negative sum stays negative.
     */
    private static int branchState;
    /**
     * Set once, when the wrapper is first built, from FragmentGetContextFix for the host context.
     * getContext reads it to choose between returning null and returning the kept wrapper when the
     * fragment has no host context.
     */
    private boolean contextFixDisabled;
    /**
     * Filled at most once per instance by lazyComponent while it holds componentManagerLock. Being
     * volatile, the unlocked null check there sees a fully constructed manager, never a partly
     * built one.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Stays null until the first attach builds it, and is never cleared. A later
     * onAttach(Activity) compares the activity found through this wrapper with the new activity.
     */
    private ContextWrapper contextWrapper;
    private final Object componentManagerLock = new Object();
    /**
     * Turned true before the component is fetched, so a second onAttach, or a reentrant call,
     * skips injection.
     */
    private boolean injected = false;

    // Routes to one of the static helpers below; the target is picked by an arithmetic selector over the arguments.
    public static Object dispatch(int key, int offset, int firstNoise, int secondNoise, Object[] args, int thirdNoise, int fourthNoise) {
        // The selector combines key, offset, the four noise values and bitwise terms built from
        // them. All int products wrap modulo 2^32 without any error.
        int notOffset = ~offset;
        int termOr = ~(notOffset | thirdNoise) | key;
        int termMix = ~(notOffset | ~thirdNoise) | ~(~key | notOffset) | ~(key | offset | thirdNoise);
        int termNor = ~(thirdNoise | key);
        int noiseSum = key + offset + fourthNoise + -813770285 * secondNoise + 135932771 * firstNoise;
        int noiseSquare = noiseSum * noiseSum;
        int partial = key * 1149714451 + 247108311 + offset * 1149714091 + termOr * -720 + termMix * -360 + termNor * 360
                + fourthNoise * 1149713731 + secondNoise * 1918847289 + firstNoise * -2006650391 + noiseSquare * 460980224;
        int selector = 526900465 * key + 74317824 + -1745228167 * offset + -249289968 * termOr + 2022838664 * termMix
                + -2022838664 * termNor + 277610496 * fourthNoise + 1331953664 * secondNoise + -366739456 * firstNoise
                + -1308753920 * noiseSquare + partial * partial * -1418592256;
        // Selector 1 reaches resolveGeneratedComponent, 2 lazyComponent, 3
        // initializeContextWrapper and 4 newComponentManager; any other value falls through to
        // performInjection. Each helper reads the fragment from args[0].
        return selector != 1
                ? selector != 2
                ? selector != 3 ? selector != 4 ? performInjection(args) : newComponentManager(args) : initializeContextWrapper(args)
                : lazyComponent(args) : resolveGeneratedComponent(args);
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int zero = 2 % 2;
        int state = branchState;
        // Here branchState is the input and branchSeed the output; the exit step below reverses
        // the two.
        int next = ((state ^ 0xd | state & 0xd) << 1) - ~-(~state & 0xd | state & ~0xd) - 1;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            Object[] args = {this};
            int myPid = android.os.Process.myPid();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int myUid = android.os.Process.myUid();
            FragmentComponentManager fragmentComponentManager = (FragmentComponentManager) dispatch(-1244515731, 1244515733,
                    (int) Runtime.getRuntime().totalMemory(), myUid, args, myPid, freeMemory);
            int seed = branchSeed;
            int seedAnd = seed & 0x5d;
            int seedXor = (seed | 0x5d) & ~seedAnd;
            int carry = seedAnd << 1;
            int exitNext = (seedXor ^ carry) + ((seedXor & carry) << 1);
            branchState = exitNext % 128;
            if (exitNext % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return fragmentComponentManager;
        }
        Object[] args = {this};
        int myPid = android.os.Process.myPid();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int myUid = android.os.Process.myUid();
        FragmentComponentManager fragmentComponentManager = (FragmentComponentManager) dispatch(-1244515731, 1244515733,
                (int) Runtime.getRuntime().totalMemory(), myUid, args, myPid, freeMemory);
        throw null;
    }

    /**
     * Package-private, so only classes in package o can extend it. The layout id goes to the
     * BaseFragment constructor, which decides how it is inflated.
     */
    Hilt_WakeupFragment() {
        super(R.layout.system_wakeup_manager);
    }

    @Override
    public void onAttach(Context context) {
        int zero = 2 % 2;
        int seed = branchSeed;
        int next = ((seed | 0x18) << 1) - (seed ^ 0x18) - 1;
        branchState = next % 128;
        int parity = next % 2;
        super.onAttach(context);
        initializeComponentContext();
        inject();
        int exitSeed = branchSeed;
        int xored = exitSeed ^ 0xb;
        int doubled = (exitSeed & 0xb | xored) << 1;
        int negated = -xored;
        int exitNext = ((doubled | negated) << 1) - (doubled ^ negated);
        branchState = exitNext % 128;
        int exitParity = exitNext % 2;
    }

    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        int seed = branchSeed;
        int common = seed & 0x29;
        int merged = -(-(seed ^ 0x29 | common));
        // Stays true when there is no wrapper yet, or when the wrapper's activity is the one now
        // passed in. Only a mismatch clears it.
        boolean sameContext = true;
        int next = ((common | merged) << 1) - (merged ^ common);
        branchState = next % 128;
        int parity = next % 2;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Leaving this block early with break check skips the arithmetic on the hash code and a
        // random value that follows. That arithmetic ends in an unused division and changes
        // neither counter nor any field.
        check: {
            if (contextWrapper != null) {
                int innerSeed = branchSeed;
                int innerNext = ((innerSeed | 0x3d) << 1) - (innerSeed ^ 0x3d);
                branchState = innerNext % 128;
                int innerParity = innerNext % 2;
                if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    int mismatchSeed = branchSeed;
                    int mismatchNext = (mismatchSeed & 0x63) + (mismatchSeed | 0x63);
                    branchState = mismatchNext % 128;
                    int mismatchParity = mismatchNext % 2;
                    int mismatchExit = ((mismatchSeed | 0x41) << 1) - (mismatchSeed ^ 0x41);
                    branchState = mismatchExit % 128;
                    int mismatchExitParity = mismatchExit % 2;
                    sameContext = false;
                    break check;
                }
            }
            int identityHashCode = System.identityHashCode(this);
            int notHash = ~identityHashCode;
            int hashAnd = 0x26597f9d & notHash;
            int hashXor = (notHash | 0x26597f9d) & ~hashAnd;
            int hashScaled = -(-((hashXor & hashAnd | hashXor ^ hashAnd) * -490));
            int scaledAnd = 0x2748d0f3 & hashScaled;
            int scaledXor = (hashScaled | 0x2748d0f3) & ~scaledAnd;
            int scaledCarry = -(-(scaledAnd << 1));
            int hashSum = ((scaledXor | scaledCarry) << 1) - (scaledXor ^ scaledCarry);
            int hashOr = identityHashCode & 0x26081e11 | 0x26081e11 ^ identityHashCode;
            int hashOrNot = (hashOr | ~hashOr) & ~hashOr;
            int orNotAnd = 0x51618c & hashOrNot;
            int orNotXor = (hashOrNot | 0x51618c) & ~orNotAnd;
            int orNotScaled = -(-((orNotXor & orNotAnd | orNotXor ^ orNotAnd) * 490));
            int sumXor = hashSum ^ orNotScaled;
            int left = ((orNotScaled & hashSum | sumXor) << 1) - sumXor + 1474767352;
            int nextInt = new Random().nextInt();
            int notRandom = ~nextInt;
            int randomNot = ~nextInt & (notRandom | nextInt);
            int notMasked = randomNot & 0xed94070b;
            int notNor = ~(randomNot ^ 0xed94070b | notMasked);
            int norXor = 0x268a030 ^ notNor;
            int norAnd = notNor & 0x268a030;
            int norScaled = -~-(-((norAnd & norXor | norXor ^ norAnd) * -712));
            int norSum = (0x746b4c6 & norScaled) + (norScaled | 0x746b4c6) - 1;
            int maskXor = 0x15975fc4 ^ notRandom;
            int maskAnd = 0x15975fc4 & notRandom;
            int maskOr = maskXor & maskAnd | maskXor ^ maskAnd;
            int maskNor = ~(maskOr & 0xed94070b | maskOr ^ 0xed94070b);
            int blend = notRandom & 0xeffca73b | 0x100358c4 & nextInt;
            int blendAnd = nextInt & 0xeffca73b;
            int blendNor = ~(blendAnd & blend | blend ^ blendAnd);
            int norsAnd = maskNor & blendNor;
            int norsXor = (blendNor | maskNor) & ~norsAnd;
            int norsScaled = (norsXor & norsAnd | norsXor ^ norsAnd) * -712;
            int partialSum = ((norSum | norsScaled) << 1) - (norsScaled ^ norSum);
            int finalNor = ~(0x126bf8f4 & randomNot | ~randomNot & 0xed94070b | notMasked);
            int finalAnd = 0x15975fc4 & finalNor;
            int finalScaled = -(-(((finalNor | 0x15975fc4) & ~finalAnd | finalAnd) * 712));
            int rightAnd = partialSum & finalScaled;
            if (left > rightAnd + (finalScaled ^ partialSum | rightAnd)) {
                int ignored = 3 / 5;
            }
        }
        // Fails when the fragment, keeping its earlier wrapper, is attached to a different
        // activity, for example a retained instance reused after the activity is recreated.
        Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int threadId = (int) Thread.currentThread().getId();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        // Uses the same key and offset as initializeComponentContext, so the wrapper is built only
        // if absent.
        dispatch(1671535387, -1671535384, (int) SystemClock.elapsedRealtime(), totalMemory, args, priority, threadId);
        int state = branchState;
        int stateAnd = state & 0xd;
        int exitNext = stateAnd + (state ^ 0xd | stateAnd);
        branchSeed = exitNext % 128;
        // When exitNext is odd, injection runs through the same key that inject() uses, and the
        // method returns normally.
        if (exitNext % 2 != 0) {
            Object[] injectArgs = {this};
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int nextInt = new Random().nextInt();
            int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
            dispatch(-1449254982, 1449254982, (int) Runtime.getRuntime().maxMemory(), maxMemoryAgain, injectArgs, maxMemory, nextInt);
            int finalNext = branchState + 91;
            branchSeed = finalNext % 128;
            int finalParity = finalNext % 2;
            return;
        }
        Object[] injectArgs = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int nextInt = new Random().nextInt();
        int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
        dispatch(-1449254982, 1449254982, (int) Runtime.getRuntime().maxMemory(), maxMemoryAgain, injectArgs, maxMemory, nextInt);
        throw null;
    }

    /**
     * Builds the wrapper only while contextWrapper is null, so repeated attaches keep the first
     * one. It reads the host context through super$getContext, because the overridden getContext
     * hands back this wrapper and not the raw context. It always returns null, and callers ignore
     * the value.
     */
    private static Object initializeContextWrapper(Object[] args) {
        Hilt_WakeupFragment base = (Hilt_WakeupFragment) args[0];
        int zero = 2 % 2;
        int next = branchState + 47;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            ContextWrapper contextWrapper = base.contextWrapper;
            throw null;
        }
        if (base.contextWrapper == null) {
            // The wrapper is bound to both the host context and this fragment, and
            // FragmentComponentManager.findActivity later resolves the activity from it.
            base.contextWrapper = FragmentComponentManager.createContextWrapper(base.super$getContext(), base);
            Context context = base.super$getContext();
            int state = branchState;
            int stateAnd = state & 0x27;
            int stateOr = state ^ 0x27 | stateAnd;
            int innerNext = ((stateAnd | stateOr) << 1) - (stateOr ^ stateAnd);
            branchSeed = innerNext % 128;
            int innerParity = innerNext % 2;
            // Taken from the same host context that was just wrapped, and recorded only together
            // with the first wrapper.
            base.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            int seed = branchSeed;
            int afterNext = (seed ^ 0x6d) + ((seed & 0x6d) << 1);
            branchState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        int exitState = branchState;
        int exitNext = (exitState & 0xe) + (exitState | 0xe) - 1;
        branchSeed = exitNext % 128;
        int exitParity = exitNext % 2;
        return null;
    }

    @Override
    public Context getContext() {
        int zero = 2 % 2;
        int entry = -2 - ~(branchState + 72);
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        // super.getContext is null before attach and after detach, which is the only case the fix
        // flag affects.
        if (super.getContext() == null) {
            int state = branchState;
            int shifted = state + 112;
            int next = ~shifted + (shifted << 1);
            branchSeed = next % 128;
            int parity = next % 2;
            if (!contextFixDisabled) {
                int stateAnd = state & 0x49;
                int stateXor = (state | 0x49) & ~stateAnd;
                int carry = stateAnd << 1;
                int sum = (stateXor ^ carry) + ((stateXor & carry) << 1);
                int seed = branchSeed = sum % 128;
                int sumParity = sum % 2;
                int exitNext = seed + 71;
                branchState = exitNext % 128;
                if (exitNext % 2 != 0) {
                    int crash = 86 / 0;
                }
                return null;
            }
        }
        // Uses the same key as initializeComponentContext, and the wrapper is read only after this
        // call.
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int threadId = (int) Thread.currentThread().getId();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        dispatch(1671535387, -1671535384, (int) SystemClock.elapsedRealtime(), totalMemory, args, priority, threadId);
        ContextWrapper contextWrapper = this.contextWrapper;
        int seed = branchSeed;
        int seedAnd = seed & 0x53;
        int exitNext = ((seed ^ 0x53 | seedAnd) << 1) - ((seed | 0x53) & ~seedAnd);
        branchState = exitNext % 128;
        if (exitNext % 2 != 0) {
            int crash = 61 / 0;
        }
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int zero = 2 % 2;
        // Both calls here discard their results and change no state.
        System.identityHashCode(this);
        Runtime.getRuntime().totalMemory();
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext returns a new inflater, so the one that super returned is left unchanged.
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        int state = branchState;
        int xored = state & ~0x7b | ~state & 0x7b;
        int carry = (state & 0x7b) << 1;
        int next = ((xored | carry) << 1) - (carry ^ xored);
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return cloneInContext;
    }

    /**
     * Gets the manager through the shared key, then calls generatedComponent on it. It returns the
     * component on the path where the mixed value is odd.
     */
    private static Object resolveGeneratedComponent(Object[] args) {
        Hilt_WakeupFragment base = (Hilt_WakeupFragment) args[0];
        int zero = 2 % 2;
        int state = branchState;
        int next = (state ^ 0x21) + ((state & 0x21) << 1);
        branchSeed = next % 128;
        if (next % 2 != 0) {
            Object[] managerArgs = {base};
            int myPid = android.os.Process.myPid();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int myUid = android.os.Process.myUid();
            return ((FragmentComponentManager) dispatch(-1244515731, 1244515733,
                    (int) Runtime.getRuntime().totalMemory(), myUid, managerArgs, myPid, freeMemory)).generatedComponent();
        }
        Object[] managerArgs = {base};
        int myPid = android.os.Process.myPid();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int myUid = android.os.Process.myUid();
        ((FragmentComponentManager) dispatch(-1244515731, 1244515733, (int) Runtime.getRuntime().totalMemory(), myUid,
                managerArgs, myPid, freeMemory)).generatedComponent();
        throw null;
    }

    /**
     * Makes a new manager for the fragment on every call and caches nothing. Only lazyComponent
     * stores one in componentManager.
     */
    private static Object newComponentManager(Object[] args) {
        Hilt_WakeupFragment base = (Hilt_WakeupFragment) args[0];
        int zero = 2 % 2;
        FragmentComponentManager fragmentComponentManager = new FragmentComponentManager(base);
        int seed = branchSeed;
        int next = (seed & ~9 | ~seed & 9) - ~((seed & 9) << 1) - 1;
        branchState = next % 128;
        int parity = next % 2;
        return fragmentComponentManager;
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the manager exists, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * managers. The lock object belongs to this instance, so different fragments never block each
     * other.
     */
    private static Object lazyComponent(Object[] args) {
        Hilt_WakeupFragment base = (Hilt_WakeupFragment) args[0];
        if (base.componentManager == null) {
            synchronized (base.componentManagerLock) {
                if (base.componentManager == null) {
                    Object[] managerArgs = {base};
                    int elapsedRealtime = (int) SystemClock.elapsedRealtime();
                    int myPid = android.os.Process.myPid();
                    int priority = Thread.currentThread().getPriority();
                    base.componentManager = (FragmentComponentManager) dispatch(2087141935, -2087141931,
                            (int) Runtime.getRuntime().maxMemory(), priority, managerArgs, elapsedRealtime, myPid);
                }
            }
        }
        return base.componentManager;
    }

    /**
     * The first call sets injected, fetches the component through the generatedComponent key and
     * casts it to WakeupFragmentInjector. That cast throws ClassCastException if the component
     * does not implement that type. Later calls skip the block and only update the counters.
     */
    private static Object performInjection(Object[] args) {
        Hilt_WakeupFragment base = (Hilt_WakeupFragment) args[0];
        int zero = 2 % 2;
        int seed = branchSeed;
        int next = ((seed ^ 0x57 | seed & 0x57) << 1) - (~seed & 0x57 | seed & ~0x57);
        int state = next % 128;
        branchState = state;
        int parity = next % 2;
        // The flag is set before the component is fetched, so an exception further down still
        // leaves injection marked as done.
        if (!base.injected) {
            state += 7;
            branchSeed = state % 128;
            int stateParity = state % 2;
            base.injected = true;
            Object[] componentArgs = {base};
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int threadId = (int) Thread.currentThread().getId();
            int startElapsedRealtime = (int) android.os.Process.getStartElapsedRealtime();
            Object component = dispatch(1541263742, -1541263741, (int) Runtime.getRuntime().totalMemory(), startElapsedRealtime,
                    componentArgs, freeMemory, threadId);
            WakeupFragmentInjector injector = (WakeupFragmentInjector) component;
            int afterNext = branchState + 81;
            branchSeed = afterNext % 128;
            int afterParity = afterNext % 2;
            // UnsafeCasts.unsafeCast retypes this fragment as the concrete WakeupFragment without
            // a runtime check at this point.
            WakeupFragment fragment = (WakeupFragment) UnsafeCasts.unsafeCast(base);
            if (afterParity == 0) {
                int crash = 52 / 0;
            }
        }
        int exitSeed = branchSeed;
        int exitNext = (exitSeed & 0xe) + (exitSeed | 0xe) - 1;
        branchState = exitNext % 128;
        if (exitNext % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int state = branchState;
        int xored = state ^ 3;
        int next = ((state & 3 | xored) << 1) - ~-xored - 1;
        branchSeed = next % 128;
        int parity = next % 2;
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
        int seed = branchSeed;
        int seedAnd = seed & 0x25;
        int seedOr = seed ^ 0x25 | seedAnd;
        int exitNext = (seedAnd & seedOr) + (seedOr | seedAnd);
        branchState = exitNext % 128;
        int exitParity = exitNext % 2;
        return fragmentFactory;
    }

    /**
     * Sends this fragment through dispatch with the injection key, and onAttach(Activity) also
     * uses that key. Repeat calls have no effect once injected is true.
     */
    private void inject() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int nextInt = new Random().nextInt();
        int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
        dispatch(-1449254982, 1449254982, (int) Runtime.getRuntime().maxMemory(), maxMemoryAgain, args, maxMemory, nextInt);
    }

    @Override
    public final Object generatedComponent() {
        Object[] args = {this};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int threadId = (int) Thread.currentThread().getId();
        int startElapsedRealtime = (int) android.os.Process.getStartElapsedRealtime();
        Object component = dispatch(1541263742, -1541263741, (int) Runtime.getRuntime().totalMemory(), startElapsedRealtime,
                args, freeMemory, threadId);
        return component;
    }

    /**
     * Uses the same key and offset pair that lazyComponent uses when it fills componentManager
     * inside its lock.
     */
    private FragmentComponentManager createComponentManager() {
        Object[] args = {this};
        int elapsedRealtime = (int) SystemClock.elapsedRealtime();
        int myPid = android.os.Process.myPid();
        int priority = Thread.currentThread().getPriority();
        return (FragmentComponentManager) dispatch(2087141935, -2087141931, (int) Runtime.getRuntime().maxMemory(),
                priority, args, elapsedRealtime, myPid);
    }

    /**
     * Uses the same key and offset pair as componentManager() and resolveGeneratedComponent, and
     * casts the result to FragmentComponentManager.
     */
    private FragmentComponentManager lazyComponentManager() {
        Object[] args = {this};
        int myPid = android.os.Process.myPid();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int myUid = android.os.Process.myUid();
        return (FragmentComponentManager) dispatch(-1244515731, 1244515733, (int) Runtime.getRuntime().totalMemory(),
                myUid, args, myPid, freeMemory);
    }

    /**
     * onAttach(Context) calls this before inject(), and it shares its key with getContext and
     * onAttach(Activity).
     */
    private void initializeComponentContext() {
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int threadId = (int) Thread.currentThread().getId();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        dispatch(1671535387, -1671535384, (int) SystemClock.elapsedRealtime(), totalMemory, args, priority, threadId);
    }

    /**
     * Gives the static helpers access to Fragment's own getContext. A static method cannot call
     * super for another instance, and the override here would return the wrapper instead.
     */
    private Context super$getContext() {
        return super.getContext();
    }
}
