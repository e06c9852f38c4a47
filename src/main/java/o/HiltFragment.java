/*
 * Supplies Hilt injection plumbing for a fragment by wrapping its host context in a
 * component-aware ContextWrapper, creating one FragmentComponentManager per instance on demand,
 * and injecting once on attach. Both onAttach overloads build the wrapper through
 * ensureBaseContext and then call inject. The Activity overload first checks that an existing
 * wrapper still belongs to the newly attached activity. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route framework calls through the wrapper, the component
 * manager and Hilt's view-model factory. The static slotA/slotB and counterA/counterB values are
 * shared by all instances and updated on most calls.
 */
package o;

import app.BaseFragment;
import app.InjectedFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import java.lang.reflect.Method;

/**
 * Implementing GeneratedComponentManagerHolder lets Hilt reach this fragment's component through
 * componentManager().
 */
public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Call counters; their parity selects the failing paths below.
    private static int counterA;
    /**
     * counterA and counterB are advanced only inside decodeStringInto.
     */
    private static int counterB = 1;
    /**
     * maskChar and seedA are XORed with a long constant and narrowed to char for the mix terms in
     * decodeStringInto; seedB and seedC are passed as the round function's fourth argument.
     */
    private static char maskChar = '\u8e39';

    /**
     * Each update takes the other slot plus a positive constant modulo 128, so both stay within
     * 0..127.
     */
    private static int slotA = 1;
    private static int slotB = 0;

    private static char seedA = '\u07c8';
    private static char seedB = '\u962e';
    private static char seedC = '\u36bf';

    /**
     * Built once from super.getContext() by ensureBaseContext and returned by getContext;
     * onAttach(Activity) compares the activity behind it with the one being attached.
     */
    private ContextWrapper baseContext;

    // Whether Hilt's fragment getContext() fix is disabled for this fragment.
    private boolean contextFixDisabled;

    /**
     * Volatile so the unlocked null check in findOrCreateManager sees a fully constructed manager
     * published by another thread.
     */
    private volatile FragmentComponentManager manager;
    /**
     * Guards creation of manager, so concurrent first calls still share one instance.
     */
    private final Object lock = new Object();
    /**
     * Set before the component is fetched, so reaching inject from both onAttach overloads
     * resolves the component only once.
     */
    private boolean injected = false;

    @Override
    public GeneratedComponentManager componentManager() {
        // Returns the same per-instance manager that generatedComponent uses.
        slotB = (slotA + 37) % 128;
        FragmentComponentManager componentManager = findOrCreateManager();
        slotB = (slotA + 25) % 128;
        return componentManager;
    }

    /**
     * Package-private, so only subclasses in package o can call it.
     */
    HiltFragment() {
        super(2131492924);
    }

    @Override
    public void onAttach(Context context) {
        slotA = (slotB + 39) % 128;
        super.onAttach(context);
        // The wrapper is built before inject, in the same order as onAttach(Activity).
        ensureBaseContext();
        inject();
        slotB = (slotA + 95) % 128;
    }

    @Override
    public void onAttach(Activity activity) {
        slotB = (slotA + 41) % 128;
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        boolean sameActivity = true;
        // With no earlier wrapper the check passes and sameActivity stays true.
        if (contextWrapper != null) {
            int step = slotA + 113;
            slotB = step % 128;
            if (step % 2 != 0) {
                FragmentComponentManager.findActivity(contextWrapper);
                ((Object) null).hashCode();
                throw null;
            }
            if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                slotB = (slotA + 55) % 128;
                sameActivity = false;
            }
        }
        if (sameActivity) {
            slotB = (slotA + 87) % 128;
        }
        char[] encoded = new char[]{};
        Object[] result = new Object[1];
        decodeStringInto(92 + Long.compare(SystemClock.currentThreadTimeMillis(), -1L), encoded, result);
        // Preconditions.checkState throws IllegalStateException with the interned decoded message
        // when the wrapper's activity differs from the attached one.
        Preconditions.checkState(sameActivity, ((String) result[0]).intern());
        ensureBaseContext();
        inject();
    }

    /**
     * Only the first call with a null wrapper creates it and reads the fix flag, both from the
     * same super.getContext().
     */
    private void ensureBaseContext() {
        if (baseContext == null) {
            int step = slotA + 49;
            slotB = step % 128;
            if (step % 2 != 0) {
                baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                ((Object) null).hashCode();
                throw null;
            }
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        slotA = (slotB + 111) % 128;
    }

    @Override
    public Context getContext() {
        slotB = (slotA + 83) % 128;
        // Once the host context is gone and the fix is active (flag false), this returns null.
        // With the fix disabled, it falls through and keeps returning the existing wrapper.
        if (super.getContext() == null) {
            int step = (slotA + 125) % 128;
            slotB = step;
            if (!contextFixDisabled) {
                slotA = (step + 123) % 128;
                int next = slotA + 39;
                slotB = next % 128;
                if (next % 2 != 0) {
                    int ignored = 84 / 0;
                }
                return null;
            }
        }
        ensureBaseContext();
        return baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        slotB = (slotA + 73) % 128;
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a component-aware wrapper, so views inflated through it resolve
        // their context to the fragment's component.
        LayoutInflater inflater = superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
        int step = slotA + 121;
        slotB = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return inflater;
    }

    // Decrypts the chars pairwise with a 16-round block cipher whose round function is resolved reflectively.
    private static void decodeStringInto(int length, char[] encoded, Object[] result) {
        try {
            // position is passed to the reflective advance call, which is what moves
            // position.count to the next pair.
            IndexHolder position = new IndexHolder();
            char[] decoded = new char[encoded.length];
            position.count = 0;
            char[] block = new char[2];
            counterB = (counterA + 115) % 128;
            // Input is consumed two chars at a time, and an empty array skips the loop.
            while (position.count < encoded.length) {
                block[0] = encoded[position.count];
                block[1] = encoded[position.count + 1];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, giving 17721
                // after the first.
                int sum = 58224;
                int round = 0;
                while (round < 16) {
                    counterA = (counterB + 67) % 128;
                    char right = block[1];
                    char left = block[0];
                    // Right-half mix term: (left + sum) XOR ((left << 4) + narrowed key char),
                    // with left >>> 5 passed separately to the round function.
                    int mixed = (left + sum) ^ ((left << 4) + (char) (int) (maskChar ^ 0x1e118bdac42ac559L));
                    int shifted = left >>> 5;
                    try {
                        Object[] args = {(int) right, mixed, shifted, (int) seedC};
                        // The round function is looked up by an int key and loaded with these
                        // arguments only when the cache has no entry.
                        Object roundFunction = MethodCache.get(-317209125);
                        if (roundFunction == null) {
                            roundFunction = MethodCache.load((char) (TextUtils.indexOf("", '0', 0, 0) + 23633),
                                    9 - ExpandableListView.getPackedPositionChild(0L),
                                    9940 - View.MeasureSpec.makeMeasureSpec(0, 0), -425161237, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        block[1] = (Character) ((Method) roundFunction).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective calls wrap failures in InvocationTargetException, so the
                        // cause is rethrown to surface the method's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The second half-round mixes the updated right half to produce the new left
                    // half.
                    char currentLeft = block[0];
                    char updatedRight = block[1];
                    int mixedRight = (updatedRight + sum) ^ ((updatedRight << 4) + (char) (int) (seedA ^ 0x1e118bdac42ac559L));
                    int shiftedRight = updatedRight >>> 5;
                    try {
                        Object[] args = {(int) currentLeft, mixedRight, shiftedRight, (int) seedB};
                        Object roundFunction = MethodCache.get(-317209125);
                        if (roundFunction == null) {
                            roundFunction = MethodCache.load((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 23632),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 10,
                                    Color.alpha(0) + 9940, -425161237, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        block[0] = (Character) ((Method) roundFunction).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    sum -= 40503;
                    round++;
                }
                // The pair is stored after all 16 rounds, at the same index it was read from.
                decoded[position.count] = block[0];
                decoded[position.count + 1] = block[1];
                try {
                    Object[] args = {position, position};
                    Object advance = MethodCache.get(-1784823854);
                    if (advance == null) {
                        advance = MethodCache.load((char) (Color.blue(0) + 48609), 52 - KeyEvent.normalizeMetaState(0),
                                19423 - TextUtils.indexOf("", '0', 0), -1641875486, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only the first length chars of the decoded buffer become the string.
            result[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            // Checked throwables from reflection leave unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object generatedComponent() {
        int step = slotA + 31;
        slotB = step % 128;
        Object component = findOrCreateManager().generatedComponent();
        if (step % 2 != 0) {
            int ignored = 68 / 0;
        }
        return component;
    }

    /**
     * Invoked only from findOrCreateManager while lock is held.
     */
    private FragmentComponentManager createManager() {
        FragmentComponentManager componentManager = new FragmentComponentManager(this);
        int step = slotB + 81;
        slotA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return componentManager;
    }

    private FragmentComponentManager findOrCreateManager() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from each creating a manager.
        if (this.manager == null) {
            synchronized (lock) {
                if (this.manager == null) {
                    this.manager = createManager();
                }
            }
        }
        return manager;
    }

    // Runs once: resolves the Hilt component for this fragment.
    private void inject() {
        // Only the first call sets injected and fetches the component cast to FragmentInjector;
        // later calls only advance the slots.
        int base = slotB;
        slotA = (base + 109) % 128;
        if (!injected) {
            slotA = (base + 113) % 128;
            injected =
                    true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            InjectedFragment fragment = (InjectedFragment) UnsafeCasts.unsafeCast(this);
        }
        int step = slotB + 31;
        slotA = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int step = slotB + 47;
        slotA = step % 128;
        // Wraps the default factory with Hilt's fragment factory, so view models bound in the
        // component can be created with their dependencies.
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        if (step % 2 == 0) {
            int ignored = 45 / 0;
        }
        return fragmentFactory;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable passes through unchecked and the declared
        // RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
