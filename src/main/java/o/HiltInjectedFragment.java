/*
 * Gives a BaseFragment Hilt dependency injection, with one FragmentComponentManager per fragment
 * that is created lazily under a lock and supplies the generated component. On attach, the
 * fragment builds a context wrapper once and then injects once. getContext returns that wrapper,
 * and onGetLayoutInflater clones the inflater into a fresh wrapper. The default ViewModel factory
 * is passed through Hilt's fragment factory. decodeString builds, at runtime, the message used
 * when onAttach(Activity) finds a wrapper made for another activity.
 */
package o;

import app.BaseFragment;
import app.InjectedFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import java.lang.reflect.Method;

public abstract class HiltInjectedFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Source characters for decodeString; each one goes through a reflectively resolved
     * per-character method before any slice is taken, so these raw values never reach the output
     * directly.
     */
    private static char[] encodedChars = {'\ucea7', '\uceec', '\ucef4', '\ucef4', '\ucef7', '\ucef9', '\ucef4',
            '\ucec1', '\uceae', '\uced7', '\uceed', '\ucef7', '\ucec5', '\ucea9', '\ucebd', '\uced7', '\uceeb',
            '\ucef3', '\ucef1', '\uceec', '\ucef3', '\ucec4', '\uceac', '\uced7', '\uceec', '\ucef4', '\ucef6',
            '\ucef6', '\ucef8', '\ucefb', '\ucefa', '\ucefb', '\ucedf', '\uced9', '\ucef3', '\ucef3', '\uceed',
            '\uced6', '\uced4', '\ucef1', '\ucef4', '\ucef6', '\ucef3', '\uced7', '\ucedf', '\ucef5', '\ucef3',
            '\ucef1', '\ucef3', '\uceed', '\uceed', '\uceec', '\ucedb', '\ucedf', '\ucef9', '\ucef5', '\ucef1',
            '\ucefb', '\uceff', '\ucedc', '\uced9', '\ucef8', '\uceff', '\ucef7', '\ucee9', '\ucec7', '\uceca',
            '\ucef3', '\uced3', '\uced4', '\ucef9', '\ucef4', '\ucef6', '\ucef8', '\ucef7', '\ucef1', '\ucef6',
            '\uced4', '\ucedf', '\ucefe', '\ucedc', '\uced7', '\uceec', '\ucef3', '\uceda', '\ucedf', '\ucef5',
            '\uceed', '\uceef', '\ucef6', '\ucef0', '\uced4', '\uced4'};


    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check of
     * getOrCreateComponentManager also sees a fully constructed manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Created once by ensureContextWrapper and returned by getContext; onAttach(Activity) compares
     * the activity behind it with the one being attached.
     */
    private ContextWrapper wrappedContext;
    /**
     * Read by getContext: while false, a fragment with no base context reports null instead of
     * building a wrapper.
     */
    private boolean fragmentGetContextFixDisabled;
    /**
     * Set by the first inject call so later attach calls do not inject again.
     */
    private boolean injected = false;
    /**
     * Lock held only while the component manager is being created.
     */
    private final Object componentLock = new Object();

    private static int opCounterA = 1;
    private static int opCounterB;
    private static int opCounterC = 1;
    private static int opCounterD;

    HiltInjectedFragment() {
        super(2131492948);
    }

    /**
     * Returns the component held by the lazily created manager; inject casts this result to
     * InjectedFragmentInjector.
     */
    @Override
    public final Object generatedComponent() {
        int zero = 2 % 2;
        int next = opCounterC + 33;
        opCounterD = next % 128;
        int parity = next % 2;
        Object component = getOrCreateComponentManager().generatedComponent();
        int after = opCounterD + 65;
        opCounterC = after % 128;
        if (after % 2 == 0) {
            int fault = 41 / 0;
        }
        return component;
    }

    /**
     * Builds a manager tied to this fragment; it is called only from getOrCreateComponentManager
     * under componentLock, so each fragment gets one.
     */
    private FragmentComponentManager createComponentManager() {
        int zero = 2 % 2;
        FragmentComponentManager fragmentComponentManager = new FragmentComponentManager(this);
        int next = opCounterD + 29;
        opCounterC = next % 128;
        int parity = next % 2;
        return fragmentComponentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int zero = 2 % 2;
        int next = opCounterD + 67;
        opCounterC = next % 128;
        int parity = next % 2;
        FragmentComponentManager componentManager = getOrCreateComponentManager();
        int after = opCounterC + 87;
        opCounterD = after % 128;
        int afterParity = after % 2;
        return componentManager;
    }

    /**
     * Double-checked locking: the first null test skips the lock once the manager exists, and the
     * second, under the lock, stops two threads that both saw null from creating two managers.
     */
    private FragmentComponentManager getOrCreateComponentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Runs after ensureContextWrapper in both onAttach overloads; the injected flag turns every
     * call after the first into a no-op.
     */
    private void inject() {
        int zero = 2 % 2;
        int next = opCounterC + 39;
        opCounterD = next % 128;
        int parity = next % 2;
        if (!injected) {
            injected = true;
            // This call creates the component manager if needed; a component that is not an
            // InjectedFragmentInjector makes the cast throw ClassCastException.
            InjectedFragmentInjector injector = (InjectedFragmentInjector) generatedComponent();
            InjectedFragment fragment = (InjectedFragment) UnsafeCasts.unsafeCast(this);
        }
        int after = opCounterD + 31;
        opCounterC = after % 128;
        if (after % 2 == 0) {
            int fault = 17 / 0;
        }
    }

    @Override
    public void onAttach(Context context) {
        int zero = 2 % 2;
        int next = opCounterD + 109;
        opCounterC = next % 128;
        if (next % 2 == 0) {
            super.onAttach(context);
            ensureContextWrapper();
            inject();
            throw null;
        }
        super.onAttach(context);
        ensureContextWrapper();
        inject();
        int after = opCounterC + 69;
        opCounterD = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        super.onAttach(activity);
        ContextWrapper contextWrapper = wrappedContext;
        boolean sameActivity;
        if (contextWrapper != null) {
            int next = opCounterC + 105;
            opCounterD = next % 128;
            int parity = next % 2;
            // Compares by reference the activity found behind the wrapper with the one passed in.
            if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                int mismatch = opCounterD + 3;
                opCounterC = mismatch % 128;
                int mismatchParity = mismatch % 2;
                sameActivity = false;
            } else {
                sameActivity = true;
            }
        } else {
            sameActivity = true;
        }
        // The check's message is produced at runtime by decodeString and handed back through this
        // one-element array.
        Object[] decoded = new Object[1];
        decodeString(new byte[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 1, 0, 1, 1, 0, 1, 1, 0, 1, 0, 1, 0, 0, 1, 1, 1, 1, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 1, 1, 0, 1, 0, 1, 0, 1, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 1}, true, new int[]{0, 93, 0, 68}, decoded);
        // checkState fails when sameActivity is false; intern returns the canonical String
        // instance for the decoded text.
        Preconditions.checkState(sameActivity, ((String) decoded[0]).intern());
        ensureContextWrapper();
        inject();
    }

    /**
     * Creates the wrapper only once, so later calls keep the first wrapper even if
     * super.getContext changes; the fix flag is read from the same base context at that moment.
     */
    private void ensureContextWrapper() {
        int zero = 2 % 2;
        if (wrappedContext == null) {
            int next = opCounterC + 29;
            opCounterD = next % 128;
            int parity = next % 2;
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            int after = opCounterC + 107;
            opCounterD = after % 128;
            int afterParity = after % 2;
        }
    }

    /**
     * Example: before attach, super.getContext is null, so with the fix enabled the result is
     * null; with it disabled, the call falls through to ensureContextWrapper and returns the
     * wrapper.
     */
    @Override
    public Context getContext() {
        int zero = 2 % 2;
        int next = opCounterC + 25;
        opCounterD = next % 128;
        int parity = next % 2;
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            int after = opCounterD + 123;
            opCounterC = after % 128;
            if (after % 2 == 0) {
                int fault = 4 / 0;
            }
            return null;
        }
        ensureContextWrapper();
        return wrappedContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int zero = 2 % 2;
        int next = opCounterD + 125;
        opCounterC = next % 128;
        int parity = next % 2;
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        LayoutInflater cloneInContext = onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        int after = opCounterD + 85;
        opCounterC = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return cloneInContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int next = opCounterD + 39;
        opCounterC = next % 128;
        int parity = next % 2;
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        if (parity == 0) {
            DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
            throw null;
        }
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    // Decodes a slice of encodedChars (offset, length, shift, rotation in params) into out[0].
    private static void decodeString(byte[] mask, boolean reverse, int[] params, Object[] out) {
        // Any throwable from the stages below, including the one rethrown at the end, is caught
        // here and passed through rethrowUnchecked, so callers get it unchanged without a throws
        // clause.
        try {
            int zero = 2 % 2;
            DecodeCursor cursor = new DecodeCursor();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            // Works on a converted copy; encodedChars itself is never changed.
            char[] chars = encodedChars;
            Throwable failure;
            decode: {
                if (chars != null) {
                    int next = opCounterA + 37;
                    opCounterB = next % 128;
                    int size;
                    char[] converted;
                    if (next % 2 != 0) {
                        size = chars.length;
                        converted = new char[size];
                    } else {
                        size = chars.length;
                        converted = new char[size];
                    }
                    // Stage one maps every character of the whole table, not only the slice,
                    // through method r, which is looked up in MethodCache by key and created there
                    // when absent.
                    for (int index = 0; index < size; index++) {
                        char encoded = chars[index];
                        char value;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = MethodCache.find(-1471693653);
                            if (method == null) {
                                char seed = (char) (61457 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                int count = 17 - View.getDefaultSize(0, 0);
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                method = MethodCache.create(seed, count,
                                        (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 14756,
                                        -1543965541, false, "r", new Class[]{int.class});
                            }
                            // Method.invoke wraps an exception thrown by the target in
                            // InvocationTargetException; the catch records it and leaves the
                            // decode block, where its cause is unwrapped.
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        converted[index] = value;
                    }
                    chars = converted;
                }
                // Stage two copies length characters starting at offset; an offset plus length
                // past the table's end makes arraycopy throw IndexOutOfBoundsException.
                char[] selected = new char[length];
                System.arraycopy(chars, offset, selected, 0, length);
                // Stage three walks the slice, and the mask entry at each position picks method q
                // or method t. Each takes the current character and the previous output character,
                // so every output depends on the outputs before it.
                if (mask != null) {
                    int next = opCounterB + 39;
                    opCounterA = next % 128;
                    int parity = next % 2;
                    char[] masked = new char[length];
                    // cursor.index is the loop position, and inside the loop it changes only
                    // through method s, which is invoked with the cursor.
                    cursor.index = 0;
                    char previous = '\0';
                    while (cursor.index < length) {
                        int step = opCounterB + 103;
                        opCounterA = step % 128;
                        // mask must hold at least length entries, or this lookup throws
                        // ArrayIndexOutOfBoundsException.
                        if (step % 2 == 0 ? mask[cursor.index] == 0 : mask[cursor.index] == 1) {
                            int position = cursor.index;
                            char current = selected[cursor.index];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.find(-1291300631);
                                if (method == null) {
                                    method = MethodCache.create((char) (64066 - TextUtils.getOffsetAfter("", 0)),
                                            7 - (android.os.Process.myTid() >> 22),
                                            9270 - View.combineMeasuredStates(0, 0), -1195960103, false, "q",
                                            new Class[]{int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            masked[position] = value;
                        } else {
                            int position = cursor.index;
                            char current = selected[cursor.index];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.find(1117981500);
                                if (method == null) {
                                    method = MethodCache.create((char) Drawable.resolveOpacity(0, 0),
                                            31 - View.MeasureSpec.getSize(0),
                                            View.MeasureSpec.makeMeasureSpec(0, 0) + 12002, 1226588940, false, "t",
                                            new Class[]{int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            masked[position] = value;
                        }
                        // The output just written becomes the second argument at the next
                        // position; the first position gets the char value zero.
                        previous = masked[cursor.index];
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = MethodCache.find(1514651396);
                            if (method == null) {
                                method = MethodCache.create((char) TextUtils.indexOf("", ""),
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 20,
                                        7698 - TextUtils.indexOf("", "", 0, 0), 1375270708, false, "s",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    selected = masked;
                }
                // Stage four rotates left by rotation places. Example: length 5 and rotation 2
                // give tail 3, so copy[0..1] move to positions 3 and 4 and copy[2..4] move to
                // positions 0 through 2, turning abcde into cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(selected, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, selected, tail, rotation);
                    System.arraycopy(copy, rotation, selected, 0, tail);
                }
                // Stage five reverses the result when reverse is true: position i takes the
                // character at length - i - 1, so cdeab becomes baedc.
                if (reverse) {
                    int next = opCounterB + 121;
                    opCounterA = next % 128;
                    int parity = next % 2;
                    char[] reversed = new char[length];
                    cursor.index = 0;
                    while (cursor.index < length) {
                        reversed[cursor.index] = selected[length - cursor.index - 1];
                        cursor.index++;
                    }
                    selected = reversed;
                }
                // Stage six subtracts shift from every character, and a shift of zero or less
                // leaves them as they are; with shift 1, c becomes b.
                if (shift > 0) {
                    cursor.index = 0;
                    while (cursor.index < length) {
                        selected[cursor.index] = (char) (selected[cursor.index] - params[2]);
                        cursor.index++;
                    }
                }
                out[0] = new String(selected);
                return;
            }
            // Reached only by a break after a failed reflective call; the cause, when present, is
            // the exception thrown inside the invoked method.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without being
        // declared or wrapped; the RuntimeException return type lets callers write throw, and no
        // value is ever returned.
        throw (T) thrown;
    }
}
