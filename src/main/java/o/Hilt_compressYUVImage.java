package o;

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
 * Component-holding base fragment. It keeps a context wrapper built on first attach, one lazily
 * built component manager and an inject-once flag, all reached through dispatch.
 */
public abstract class Hilt_compressYUVImage extends PinDataFragmentBase implements GeneratedComponentManagerHolder {

    // Counters rewritten by the branch arithmetic in each method.
    private static int branchState = 1;
    /**
     * Each update stores a value % 128, so both counters stay within -127..127.
     */
    private static int branchSeed;

    /**
     * Wrapper around the superclass context, created once by initContextWrapper. It stays null
     * until the first attach.
     */
    private ContextWrapper contextWrapper;

    /**
     * False unless FragmentGetContextFix reports the fix disabled for the attach context.
     */
    private boolean contextFixDisabled;

    /**
     * Volatile so the unlocked first read in lazyComponentManager sees a manager fully built by
     * another thread. It is written only while holding componentLock.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock used only for building componentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Guards the one-time block in injectOnce. It is per instance and not synchronized.
     */
    private boolean injected = false;

    Hilt_compressYUVImage() {
        // Passes a fixed id to the superclass. Every subclass shares it.
        super(R.layout.stop_preview);
    }

    // Routes to one of the static helpers below, chosen by hashing the arguments.
    public static Object dispatch(int key, int entropy1, int entropy2, int entropy3, Object[] args, int offset,
            int entropy4) {
        int notOffset = ~offset;
        int termOr = ~(notOffset | entropy1) | key;
        int notKey = ~key;
        int notEntropy1 = ~entropy1;
        int termXor = ~(notOffset | notKey) | ~(notKey | notEntropy1);
        int termAnd = ~(entropy1 | notKey) | ~(notOffset | notEntropy1);
        int linear = offset + key + entropy4 + 417615942 * entropy2 + 566850886 * entropy3;
        int squared = linear * linear;
        int firstHash = offset * -1357469509 + 140661806 + key * -1357469617 + termOr * 108 + termXor * 108
                + termAnd * 108 + entropy4 * -1357469401 + entropy2 * 1137340586 + entropy3 * 304092074
                + squared * 1282146304;
        int selector = -370608051 * offset + 147849216 + -2147356519 * key + termOr * 1776748468
                + termXor * 1776748468 + 1776748468 * termAnd + 1406140416 * entropy4 + -354418688 * entropy2
                + -85983232 * entropy3 + -608960512 * squared + firstHash * firstHash * 1158414336;
        return selector != 1
                ? selector != 2
                ? selector != 3 ? selector != 4 ? newComponentManager(args) : resolveGeneratedComponent(args)
                : lazyComponentManager(args)
                : initContextWrapper(args) : injectOnce(args);
    }

    /**
     * Returns whatever dispatch yields for these keys, with the fragment as the only argument.
     */
    @Override public final Object generatedComponent() {
        return dispatch(401555142, (int) Process.getElapsedCpuTime(), Thread.currentThread().getPriority(),
                Process.myTid(),
                new Object[] {this}, -401555138, (int) Process.getElapsedCpuTime());
    }

    /**
     * Both branches make the same dispatch with the fragment as the only argument, and the result
     * is used as this fragment's manager.
     */
    @Override
    public GeneratedComponentManager componentManager() {
        int ignored = 2 % 2;
        int seed = branchSeed;
        int doubled = (seed ^ 0x23 | seed & 0x23) << 1;
        int negated = -(~seed & 0x23 | seed & ~0x23);
        int next = (doubled & negated) + (negated | doubled);
        branchState = next % 128;
        FragmentComponentManager manager;
        if (next % 2 == 0) {
            // The result is cast to FragmentComponentManager, so the selected helper must return
            // one.
            manager = (FragmentComponentManager) dispatch(-109237769, (int) SystemClock.elapsedRealtime(),
                    Thread.activeCount(),
                    (int) SystemClock.uptimeMillis(),
                    new Object[] {this}, 109237772, (int) Thread.currentThread().getId());
            int crash = 97 / 0;
        } else {
            manager = (FragmentComponentManager) dispatch(-109237769, (int) SystemClock.elapsedRealtime(),
                    Thread.activeCount(),
                    (int) SystemClock.uptimeMillis(),
                    new Object[] {this}, 109237772, (int) Thread.currentThread().getId());
        }
        return manager;
    }

    /**
     * The same dispatch that onAttach makes second, after the wrapper dispatch.
     */
    private void inject() {
        dispatch(246911071, Process.myTid(),
                (int) Runtime.getRuntime().maxMemory(),
                (int) Thread.currentThread().getId(),
                new Object[] {this}, -246911070, (int) SystemClock.elapsedRealtime());
    }

    @Override public void onAttach(Context context) {
        int ignored = 2 % 2;
        int seed = branchSeed;
        int masked = seed & 0x2f;
        int combined = seed ^ 0x2f | masked;
        int next = (masked ^ combined) + ((combined & masked) << 1);
        branchState = next % 128;
        int parity = next % 2;
        // The superclass attaches first so that superGetContext returns the new context before the
        // dispatches below read it to build the wrapper.
        super.onAttach(context);
        dispatch(-499611475, (int) Runtime.getRuntime().totalMemory(),
                new Random().nextInt(),
                Process.myTid(),
                new Object[] {this}, 499611477, (int) Runtime.getRuntime().freeMemory());
        dispatch(246911071, Process.myTid(),
                (int) Runtime.getRuntime().maxMemory(),
                (int) Thread.currentThread().getId(),
                new Object[] {this}, -246911070, (int) SystemClock.elapsedRealtime());
        int state = branchState;
        int flipped = state ^ 0x71;
        int doubled = (state & 0x71 | flipped) << 1;
        int negated = -flipped;
        int after = ((doubled | negated) << 1) - (doubled ^ negated);
        branchSeed = after % 128;
        int afterParity = after % 2;
    }

    @Override public void onAttach(Activity activity) {
        int ignored = 2 % 2;
        int next = branchState + 95;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            super.onAttach(activity);
            throw null;
        }
        // The superclass attaches before the stored wrapper is compared with the incoming
        // activity.
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity;
        checked: {
            reattached: {
                if (contextWrapper != null) {
                    int seed = branchSeed;
                    int combined = seed | 0x31;
                    int step = (combined << 1) - ~-(~(seed & 0x31) & combined) - 1;
                    branchState = step % 128;
                    int parity = step % 2;
                    // findActivity unwraps the stored wrapper to the activity it was created for.
                    // Any other activity counts as a mismatch.
                    if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                        int mismatch = branchSeed + 15;
                        branchState = mismatch % 128;
                        if (mismatch % 2 == 0) {
                            break reattached;
                        }
                        sameActivity = false;
                        break checked;
                    }
                }
                int seed = branchSeed;
                int step = ((seed | 0x26) << 1) - (seed ^ 0x26) - 1;
                branchState = step % 128;
                int parity = step % 2;
            }
            sameActivity = true;
        }
        // Passes on the first attach, when there is no wrapper yet, or when the same activity
        // attaches again. A different activity makes checkState throw IllegalStateException.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        dispatch(-499611475, (int) Runtime.getRuntime().totalMemory(),
                new Random().nextInt(),
                Process.myTid(),
                new Object[] {this}, 499611477, (int) Runtime.getRuntime().freeMemory());
        dispatch(246911071, Process.myTid(),
                (int) Runtime.getRuntime().maxMemory(),
                (int) Thread.currentThread().getId(),
                new Object[] {this}, -246911070, (int) SystemClock.elapsedRealtime());
        int state = branchState;
        int masked = state & 0x2d;
        int combined = -(-(state ^ 0x2d | masked));
        int after = (masked ^ combined) + ((combined & masked) << 1);
        branchSeed = after % 128;
        int afterParity = after % 2;
    }

    /**
     * args[0] must be a Hilt_compressYUVImage. A wrong type throws ClassCastException.
     */
    private static Object initContextWrapper(Object[] args) {
        Hilt_compressYUVImage fragment = (Hilt_compressYUVImage) args[0];
        int ignored = 2 % 2;
        int state = branchState;
        int sum = (state & 0x7b) + (state | 0x7b);
        int seed = sum % 128;
        branchSeed = seed;
        int parity = sum % 2;
        // The wrapper is built only on the first call. Later attaches keep the first wrapper,
        // which is why onAttach(Activity) checks that the activity has not changed.
        if (fragment.contextWrapper == null) {
            int step = -2 - ~((seed ^ 0x52) + ((seed & 0x52) << 1));
            branchState = step % 128;
            int stepParity = step % 2;
            // superGetContext is used because getContext is overridden and would return this
            // wrapper, or null, instead of the base context.
            fragment.contextWrapper =
                    FragmentComponentManager.createContextWrapper(fragment.superGetContext(), fragment);
            int current = branchState;
            int wrapped = -2 - ~((current & 2) + (current | 2));
            branchSeed = wrapped % 128;
            int wrappedParity = wrapped % 2;
            // Read once from the same base context as the wrapper. It decides what getContext
            // returns after the superclass context goes null.
            fragment.contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(fragment.superGetContext());
            int latest = branchState;
            int fixed = (latest ^ 0x6c) + ((latest & 0x6c) << 1) - 1;
            branchSeed = fixed % 128;
            int fixedParity = fixed % 2;
        }
        int seedAfter = branchSeed;
        int masked = seedAfter & 0x41;
        int combined = -(-(seedAfter ^ 0x41 | masked));
        int after = ((masked | combined) << 1) - (combined ^ masked);
        branchState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public Context getContext() {
        int ignored = 2 % 2;
        int hash = System.identityHashCode(this);
        int maskedHash = 0xee31e776 & hash;
        int invertedHash = ~hash;
        int cleared = ~(maskedHash | ~maskedHash & (0xee31e776 | hash));
        int xored = 0x11841888 ^ cleared;
        int anded = cleared & 0x11841888;
        int scaled = -(-((anded & xored | xored ^ anded) * 305));
        int scaledMask = 0xa134c68c & scaled;
        int scaledMix = -(-(scaled ^ 0xa134c68c | scaledMask));
        int leftPart = ((scaledMask | scaledMix) << 1) - (scaledMix ^ scaledMask);
        int invertedMask = invertedHash & 0xee31e776;
        int invertedCleared = ~((invertedHash | 0xee31e776) & ~invertedMask | invertedMask);
        int invertedXor = ~invertedCleared & 0x11a45898 | 0xee5ba767 & invertedCleared;
        int invertedAnd = invertedCleared & 0x11a45898;
        int rightPart = -(-((invertedAnd & invertedXor | invertedXor ^ invertedAnd) * 305));
        int sumAnd = leftPart & rightPart;
        int sumOr = rightPart ^ leftPart | sumAnd;
        int left = (sumAnd & sumOr) + (sumOr | sumAnd);
        int hashAgain = System.identityHashCode(this);
        int otherCleared = ~(~hashAgain & 0xc383afe8 | 0x3c7c5017 & hashAgain | 0xc383afe8 & hashAgain);
        int otherMask = 0x741002 & otherCleared;
        int otherXor = (otherCleared | 0x741002) & ~otherMask;
        int otherScaled = -(-((otherXor & otherMask | otherXor ^ otherMask) * -566));
        int otherScaledMask = 0xccd4e298 & otherScaled;
        int otherSum = ((0xccd4e298 ^ otherScaled | otherScaledMask) << 1)
                - ~-((otherScaled | 0xccd4e298) & ~otherScaledMask) - 1;
        int otherSumMask = otherSum & 0xee4c1c00;
        int otherSumMix = -(-(0xee4c1c00 ^ otherSum | otherSumMask));
        int rightBase = (otherSumMask ^ otherSumMix) + ((otherSumMix & otherSumMask) << 1);
        int lastXor = 0xc3f7bfea ^ hashAgain;
        int lastAnd = hashAgain & 0xc3f7bfea;
        int lastScaled = ~(lastAnd & lastXor | lastXor ^ lastAnd) * 566;
        if (left <= (rightBase & lastScaled) + (lastScaled | rightBase)) {
            super.getContext();
            throw null;
        }
        // With no superclass context, for example after detach, this returns null unless the
        // context fix is disabled. When it is disabled, the stored wrapper is returned even while
        // detached.
        if (super.getContext() == null && !contextFixDisabled) {
            int state = branchState;
            int sum = (state & ~0x45 | ~state & 0x45) + ((state & 0x45) << 1);
            int seed = sum % 128;
            branchSeed = seed;
            if (sum % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int doubled = (seed ^ 0x29 | seed & 0x29) << 1;
            int negated = -(~seed & 0x29 | seed & ~0x29);
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            branchState = next % 128;
            if (next % 2 == 0) {
                int crash = 52 / 0;
            }
            return null;
        }

        Object[] args = {this};
        // This is the same dispatch made first in onAttach. It is repeated before the
        // contextWrapper field is read here.
        dispatch(-499611475, (int) Runtime.getRuntime().totalMemory(),
                new Random().nextInt(),
                Process.myTid(),
                args, 499611477, (int) Runtime.getRuntime().freeMemory());
        ContextWrapper contextWrapper = this.contextWrapper;
        int after = -2 - ~(branchState + 68);
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        int ignored = 2 % 2;
        int seed = branchSeed;
        int flipped = seed ^ 0x61;
        int carried = (seed & 0x61) << 1;
        int next = ((flipped | carried) << 1) - (carried ^ flipped);
        branchState = next % 128;
        int parity = next % 2;
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the superclass inflater untouched. Only views inflated through the
        // returned copy see the component-aware wrapper as their context.
        LayoutInflater cloned = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        int seedAfter = branchSeed;
        int after = (seedAfter ^ 0x1d) + ((seedAfter & 0x1d) << 1);
        branchState = after % 128;
        int afterParity = after % 2;
        return cloned;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int ignored = 2 % 2;
        int next = branchState + 91;
        branchSeed = next % 128;
        int parity = next % 2;
        // Hilt's fragment factory wraps the superclass default factory, which it keeps as the
        // fallback for view models it does not provide.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
        int seed = branchSeed;
        int masked = seed & 0x7d;
        int after = masked + (seed ^ 0x7d | masked);
        branchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return factory;
    }

    private static Object newComponentManager(Object[] args) {
        Hilt_compressYUVImage fragment = (Hilt_compressYUVImage) args[0];
        int ignored = 2 % 2;
        // Builds a fresh manager on every call. Only the caller in lazyComponentManager stores one
        // per fragment.
        FragmentComponentManager manager = new FragmentComponentManager(fragment);
        int next = branchSeed + 5;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return manager;
    }

    private static Object resolveGeneratedComponent(Object[] args) {
        Object[] forwarded = {(Hilt_compressYUVImage) args[0]};
        int ignored = 2 % 2;
        int seed = branchSeed;
        int sum = (seed & ~0x15 | ~seed & 0x15) + ((seed & 0x15) << 1);
        branchState = sum % 128;
        int parity = sum % 2;
        // The component comes from the manager returned by the same dispatch that componentManager
        // uses.
        Object component = ((FragmentComponentManager) dispatch(-109237769, (int) SystemClock.elapsedRealtime(),
                Thread.activeCount(),
                (int) SystemClock.uptimeMillis(),
                forwarded, 109237772, (int) Thread.currentThread().getId())).generatedComponent();
        int seedAfter = branchSeed;
        int masked = seedAfter & 0x67;
        int after = masked + (seedAfter ^ 0x67 | masked);
        branchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return component;
    }

    /**
     * Double-checked locking. The unlocked read is the fast path once a manager exists. The second
     * check under componentLock stops two threads that both saw null from each building and
     * storing a manager.
     */
    private static Object lazyComponentManager(Object[] args) {
        Hilt_compressYUVImage fragment = (Hilt_compressYUVImage) args[0];

        if (fragment.componentManager == null) {
            synchronized (fragment.componentLock) {
                if (fragment.componentManager == null) {
                    fragment.componentManager =
                            (FragmentComponentManager) dispatch(-371379822, Thread.activeCount(),
                                    Process.myUid(),
                                    (int) Runtime.getRuntime().totalMemory(),
                                    new Object[] {fragment}, 371379822, (int) Runtime.getRuntime().maxMemory());
                }
            }
        }
        return fragment.componentManager;
    }

    private static Object injectOnce(Object[] args) {
        Hilt_compressYUVImage fragment = (Hilt_compressYUVImage) args[0];
        int ignored = 2 % 2;
        int seed = branchSeed;
        int masked = seed & 0x3f;
        int next = masked + (seed ^ 0x3f | masked);
        branchState = next % 128;
        int parity = next % 2;

        // The flag is set before any further work, so a repeated or re-entrant call during this
        // block returns without running it again. The flag is never reset.
        if (!fragment.injected) {
            int step = (seed & 0x4c) + (seed | 0x4c) - 1;
            branchState = step % 128;
            int stepParity = step % 2;
            fragment.injected = true;

            compressYUVImage_GeneratedInjector injector =
                    (compressYUVImage_GeneratedInjector) dispatch(401555142, (int) Process.getElapsedCpuTime(),
                            Thread.currentThread().getPriority(),
                            Process.myTid(),
                            new Object[] {fragment}, -401555138, (int) Process.getElapsedCpuTime());
            int state = branchState;
            int sum = (state & ~0x2f | ~state & 0x2f) + ((state & 0x2f) << 1);
            branchSeed = sum % 128;
            int sumParity = sum % 2;

            compressYUVImage target = (compressYUVImage) UnsafeCasts.<compressYUVImage>unsafeCast(fragment);
            int latest = branchState;
            int shifted = (latest ^ 0x6f) + ((latest & 0x6f) << 1);
            branchSeed = shifted % 128;
            int shiftedParity = shifted % 2;
        }
        int seedAfter = branchSeed;
        int flipped = seedAfter & ~0x37 | ~seedAfter & 0x37;
        int carried = (seedAfter & 0x37) << 1;
        int after = (flipped ^ carried) + ((carried & flipped) << 1);
        branchState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return null;
    }

    private FragmentComponentManager buildComponentManager() {
        return (FragmentComponentManager) dispatch(-371379822, Thread.activeCount(),
                Process.myUid(),
                (int) Runtime.getRuntime().totalMemory(),
                new Object[] {this}, 371379822, (int) Runtime.getRuntime().maxMemory());
    }

    private FragmentComponentManager createComponentManagerFromSelf() {
        return (FragmentComponentManager) dispatch(-109237769, (int) SystemClock.elapsedRealtime(), Thread.activeCount(),
                (int) SystemClock.uptimeMillis(),
                new Object[] {this}, 109237772, (int) Thread.currentThread().getId());
    }

    /**
     * Gives the static helpers the unwrapped superclass context, which the overridden getContext
     * no longer returns.
     */
    private Context superGetContext() {
        return super.getContext();
    }

    private void logMemory() {
        dispatch(-499611475, (int) Runtime.getRuntime().totalMemory(),
                new Random().nextInt(),
                Process.myTid(),
                new Object[] {this}, 499611477, (int) Runtime.getRuntime().freeMemory());
    }
}
