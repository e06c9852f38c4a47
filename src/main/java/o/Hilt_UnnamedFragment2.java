package o;

import app.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import io.weldaria.weldaria.sandbox.R;

/**
 * Abstract fragment base that wires in a Hilt component: it wraps the context, owns one component
 * manager per instance and injects on attach.
 */
public abstract class Hilt_UnnamedFragment2 extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean contextFixDisabled;
    private boolean injected = false;
    /**
     * Each counter is only ever set to another counter plus a constant, modulo 128, so starting
     * from non-negative values they stay in 0..127.
     */
    private static int stateCbc = 1;
    private static int stateEcb = 0;
    private static int decodeCounterB = 1;
    private static int decodeCounterA;

    /**
     * decodeString maps every entry of this table through a reflected call before slicing it, so
     * the raw values are never used as characters.
     */
    private static char[] _CharsToUnicodeWchar = {'\ucea1', '\ucee0', '\uce18', '\uce1a', '\uce1d', '\uce1f', '\ucec3',
            '\ucec3', '\uce15', '\uce1b', '\ucee3', '\ucee3', '\ucee2', '\ucee4', '\ucee3', '\uceec', '\uced5',
            '\ucec2', '\uce18', '\ucee2', '\ucef0', '\uced4', '\ucea8', '\ucec2', '\uce16', '\uce1e', '\uce1c',
            '\uce1b', '\uce1e', '\ucef3', '\ucedb', '\ucec2', '\uce1b', '\ucee3', '\uce1d', '\uce1d', '\ucee7',
            '\ucee6', '\ucee1', '\ucee6', '\uceca', '\ucec4', '\uce1e', '\uce1e', '\uce18', '\ucefd', '\ucec3',
            '\uce1c', '\ucee3', '\uce1d', '\uce1e', '\ucec2', '\uceca', '\ucee0', '\uce1e', '\uce1c', '\uce1e',
            '\uce18', '\uce18', '\uce1b', '\ucec6', '\uceca', '\ucee4', '\ucee0', '\uce1c', '\ucee6', '\uceea',
            '\ucecb', '\ucec4', '\ucee7', '\uceea', '\ucee2', '\uce14', '\ucef2', '\ucef1', '\uce1e', '\ucefe',
            '\ucec3', '\ucee4', '\ucee3', '\uce1d', '\ucee7', '\ucee2', '\uce1c', '\uce1d', '\ucec3', '\uceca',
            '\ucee5', '\ucecb', '\ucec2', '\uce1b', '\uce1e', '\ucec1'};

    Hilt_UnnamedFragment2() {
        // layout resource id
        super(R.layout.get_secure_module_status);
    }

    @Override
    public void onAttach(Context context) {
        int step = stateEcb + 45;
        stateCbc = step % 128;
        if (step % 2 == 0) {
            super.onAttach(context);
            initializeContextWrapper();
            inject();
            throw null;
        }
        // The wrapper must exist before inject(), because injection may need the component-aware
        // context.
        super.onAttach(context);
        initializeContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        int step = stateCbc + 69;
        stateEcb = step % 128;
        super.onAttach(activity);
        boolean z = true;
        // A wrapper built on an earlier attach is reused only if it still belongs to this
        // activity; on the first attach there is nothing to compare, so the check passes.
        if (contextWrapper != null) {
            int check = stateCbc + 115;
            stateEcb = check % 128;
            z = FragmentComponentManager.findActivity(contextWrapper) == activity;
        }
        byte[] mask = {1, 0, 1, 0, 1, 1, 1, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 1, 0, 1, 1, 0, 1, 1, 0, 1, 0, 1, 0, 0, 1, 1, 1, 1, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 1, 1, 0, 1, 0, 1, 0, 1, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 0};
        int[] params = {0, 93, 21, 76};
        Object[] result = new Object[1];
        decodeString(mask, params, true, result);
        // checkState throws IllegalStateException with the decoded message when the wrapper's
        // activity differs.
        Preconditions.checkState(z, ((String) result[0]).intern());
        initializeContextWrapper();
        inject();
        int after = stateEcb + 89;
        stateCbc = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    private void initializeContextWrapper() {
        int step = stateCbc + 67;
        stateEcb = step % 128;
        // The wrapper and the flag are set together and only once, so later attaches keep the
        // first wrapper.
        if (contextWrapper == null) {
            int next = stateCbc + 27;
            stateEcb = next % 128;
            if (next % 2 != 0) {
                contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                ((Object) null).hashCode();
                throw null;
            }
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        int after = stateCbc + 19;
        stateEcb = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public Context getContext() {
        int step = stateEcb + 99;
        stateCbc = step % 128;
        boolean hasBaseContext;
        if (step % 2 == 0) {
            Context base = super.getContext();
            int crash = 42 / 0;
            hasBaseContext = base != null;
        } else {
            hasBaseContext = super.getContext() != null;
        }
        // When detached, this returns null unless the flag recorded at first attach is set; in
        // that case the existing wrapper is returned even without a base context.
        if (!hasBaseContext && !contextFixDisabled) {
            return null;
        }
        initializeContextWrapper();
        ContextWrapper wrapper = contextWrapper;
        int after = stateEcb + 75;
        stateCbc = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return wrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        int step = stateEcb + 73;
        stateCbc = step % 128;
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component-aware wrapper gives views inflated by this
        // fragment that context instead of the plain host context.
        LayoutInflater wrapped = base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
        int after = stateCbc + 97;
        stateEcb = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return wrapped;
    }

    @Override
    public final Object generatedComponent() {
        int step = stateCbc + 29;
        stateEcb = step % 128;
        int parity = step % 2;
        // Returns the component of the single lazily created manager, so repeated calls reach the
        // same component.
        FragmentComponentManager manager = lazyComponentManager();
        if (parity != 0) {
            manager.generatedComponent();
            ((Object) null).hashCode();
            throw null;
        }
        return manager.generatedComponent();
    }

    /**
     * Only called under the lock in lazyComponentManager, so each instance builds at
     * most one manager.
     */
    private FragmentComponentManager createComponentManager() {
        FragmentComponentManager manager = new FragmentComponentManager(this);
        int step = stateEcb + 1;
        stateCbc = step % 128;
        return manager;
    }

    /**
     * Double-checked locking: componentManager is volatile so a thread that skips the lock still sees a
     * fully constructed manager. componentManagerLock is the lock object.
     */
    private FragmentComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int step = stateEcb + 117;
        stateCbc = step % 128;
        FragmentComponentManager manager = lazyComponentManager();
        int after = stateEcb + 109;
        stateCbc = after % 128;
        return manager;
    }

    private void inject() {
        // Both onAttach overloads call this, so the flag makes every call after the first a no-op.
        // It is set before the casts, so a failing cast is not retried.
        if (!injected) {
            int step = stateCbc + 119;
            stateEcb = step % 128;
            injected = true;
            // Throws ClassCastException if the component does not implement UnnamedFragment2_GeneratedInjector.
            UnnamedFragment2_GeneratedInjector component = (UnnamedFragment2_GeneratedInjector) generatedComponent();
            UnnamedFragment2 target = (UnnamedFragment2) UnsafeCasts.unsafeCast(this);
        }
        int after = stateCbc + 71;
        stateEcb = after % 128;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int step = stateEcb + 91;
        stateCbc = step % 128;
        // Hilt wraps the superclass factory, which is passed in as the fallback.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        int after = stateCbc + 37;
        stateEcb = after % 128;
        if (after % 2 != 0) {
            int crash = 47 / 0;
        }
        return factory;
    }

    // Builds a string from the shared character table: decode the table, take a slice,
    // transform it by the mask, then rotate, optionally reverse and shift it.
    private static void decodeString(byte[] mask, int[] params, boolean reverse, Object[] out) {
        try {
            _fw_tcpip_sendData cursor = new _fw_tcpip_sendData();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = _CharsToUnicodeWchar;
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    char encoded = table[i];
                    char charValue;
                    try {
                        Object[] args = {(int) encoded};
                        // Reuses the Method returned by genXor.hashCode when it is non-null, and
                        // otherwise obtains it from genXor.copy. It is invoked statically with a
                        // null receiver.
                        Object method = genXor.hashCode(-1471693653);
                        if (method == null) {
                            method = genXor.copy((char) (Color.rgb(0, 0, 0) + 16838673),
                                    TextUtils.indexOf("", "", 0, 0) + 17, 14757 - KeyEvent.getDeadChar(0, 0),
                                    -1543965541, false, "r", new Class[]{int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps failures in InvocationTargetException; rethrowing the
                        // cause surfaces the original exception to callers.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[i] = charValue;
                }
                table = decodedTable;
            }
            char[] chars = new char[length];
            // Requires offset + length <= table length; otherwise arraycopy throws
            // IndexOutOfBoundsException, which is rethrown unchanged.
            System.arraycopy(table, offset, chars, 0, length);
            if (mask != null) {
                char[] decoded = new char[length];
                cursor.index = 0;
                char previous = '\0';
                // mask must have at least length entries. Each position picks one of two reflected
                // transforms, and both receive the current character and the previous output
                // character.
                while (cursor.index < length) {
                    if (mask[cursor.index] == 1) {
                        int step = decodeCounterA + 63;
                        decodeCounterB = step % 128;
                        if (step % 2 == 0) {
                            int position = cursor.index;
                            char current = chars[cursor.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = genXor.hashCode(-1291300631);
                                charValue = (Character) ((Method) (method == null
                                        ? genXor.copy((char) ((android.os.Process.myPid() >> 22) + 64066),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7,
                                        ExpandableListView.getPackedPositionGroup(0L) + 9270, -1195960103, false,
                                        "q", new Class[]{int.class, int.class}) : method)).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[position] = charValue;
                            ((Object) null).hashCode();
                            throw null;
                        }
                        int position = cursor.index;
                        char current = chars[cursor.index];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = genXor.hashCode(-1291300631);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = genXor.copy((char) ((zoomControlsTimeout < 0L ? -1
                                                : zoomControlsTimeout == 0L ? 0 : 1) + 64065),
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 6,
                                        9269 - TextUtils.lastIndexOf("", '0', 0), -1195960103, false, "q",
                                        new Class[]{int.class, int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[position] = charValue;
                    } else {
                        int position = cursor.index;
                        char current = chars[cursor.index];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = genXor.hashCode(1117981500);
                            if (method == null) {
                                method = genXor.copy((char) Color.blue(0), Color.red(0) + 31,
                                        12002 - (ViewConfiguration.getTapTimeout() >> 16), 1226588940, false, "t",
                                        new Class[]{int.class, int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[position] = charValue;
                    }
                    // Chaining on the output, not the input, makes each character depend on every
                    // earlier one, so the positions must be processed in order. The first step
                    // uses '\0'.
                    previous = decoded[cursor.index];
                    // advances the cursor
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = genXor.hashCode(1514651396);
                        if (method == null) {
                            method = genXor.copy((char) View.MeasureSpec.getMode(0),
                                    19 - ImageFormat.getBitsPerPixel(0), MotionEvent.axisFromString("") + 7699,
                                    1375270708, false, "s", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = decoded;
            }
            // Rotates left by rotation. Example: "abcde" with rotation 2 gives split 3; "ab" moves
            // to the end and "cde" to the front, giving "cdeab". A rotation larger than length
            // makes split negative and arraycopy throws.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Rotation, reversal and shift do not commute, so their order determines the result.
            if (reverse) {
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1];
                    cursor.index++;
                }
                int step = decodeCounterA + 121;
                decodeCounterB = step % 128;
                chars = reversed;
            }
            if (shift > 0) {
                cursor.index = 0;
                while (cursor.index < length) {
                    // Subtracts params[2], the same value as shift, from every character. Example:
                    // a shift of 3 turns 'x' into 'u'. The result wraps modulo 65536 because it is
                    // cast back to char.
                    chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                    cursor.index++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Every failure, including the unwrapped reflection causes, is rethrown unwrapped and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns normally. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)" so the compiler treats the path as ending. The cast to T is
        // erased, so checked exceptions pass through.
        throw (T) thrown;
    }
}
