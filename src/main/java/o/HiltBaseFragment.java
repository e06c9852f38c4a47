/*
 * Abstract fragment base that connects a fragment to Hilt. Both onAttach overloads lazily build a
 * component-aware ContextWrapper and then inject once. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route the context, the inflater and the view-model factory
 * through Hilt's fragment helpers. The FragmentComponentManager is created on first use under a
 * lock and supplies generatedComponent. The activity onAttach checks that an existing wrapper
 * still belongs to the passed activity. Its failure message comes from decode, which maps a byte
 * array through a character table and a key, both produced by methods fetched from
 * ReflectionCache.
 */
package o;

import app.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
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

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Lookup table for decode. Each entry is mapped through a reflected method into a local copy
     * before use, so this array itself is never replaced.
     */
    private static char[] charTable = {'\u561e', '\u5619', '\u566c', '\u5623', '\u560c', '\u5612', '\u5617', '\u564f',
            '\u561b', '\u5610', '\u5613', '\u5618', '\u5620', '\u5614', '\u561f', '\u5622', '\u5626', '\u5611',
            '\u561d', '\u5672', '\u5627', '\u564c', '\u5677', '\u5671', '\u5616', '\u560d', '\u5659'};
    /**
     * Argument passed to the reflected key method; the integer it returns is subtracted from every
     * table entry decode picks.
     */
    private static int keySeed = 675239599;
    /**
     * Selects the char-array input branch of decode, which is reached only when decodeBytes is
     * false.
     */
    private static boolean decodeChars = true;
    /**
     * While set, decode reads the byte-array input and returns before either other branch is
     * tried.
     */
    private static boolean decodeBytes = true;
    /**
     * Created once by ensureContextWrapper and then returned by getContext for the rest of the
     * fragment's life.
     */
    private ContextWrapper contextWrapper;
    /**
     * Guards inject, because both onAttach overloads call it and injection must run a single time.
     */
    private boolean injected = false;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager that
     * another thread published.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Read from FragmentGetContextFix when the wrapper is created; getContext uses it to decide
     * whether to return the wrapper while the framework context is null.
     */
    private boolean needsLegacyContext;

    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    HiltBaseFragment() {
        // Hands the layout resource to the superclass constructor.
        super(R.layout.nl_ethernet);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet, or when the wrapper's activity is the same instance
        // as the one being attached.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Object[] message = new Object[1];
        // Fills message[0] with the check's failure text, and does so before the check runs,
        // whether or not the check fails.
        decode(null, new byte[]{-101, -117, -118, -126, -114, -123, -124, -118, -109, -120, -118, -102, -120, -124, -127,
                -126, -120, -117, -119, -115, -127, -121, -112, -120, -112, -124, -126, -118, -116, -103, -123, -109, -104,
                -120, -124, -119, -114, -105, -120, -106, -124, -107, -118, -124, -126, -127, -108, -120, -124, -126,
                -118, -109, -118, -110, -110, -114, -117, -120, -121, -124, -114, -111, -120, -112, -118, -116, -114,
                -124, -120, -118, -119, -113, -114, -124, -119, -115, -116, -120, -117, -118, -119, -119, -123, -122,
                -120, -121, -122, -123, -124, -124, -125, -126, -127}, 126 - TextUtils.lastIndexOf("", '0', 0), null, message);
        // Throws with the produced text when the wrapper belongs to a different activity; the
        // string is interned first.
        Preconditions.checkState(sameActivity, ((String) message[0]).intern());
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper and the legacy flag are set together, so needsLegacyContext is only
            // meaningful once contextWrapper is non-null.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsLegacyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null when the fragment is detached, unless the legacy flag asks for the wrapper
        // anyway.
        if (super.getContext() == null && !needsLegacyContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Clones the framework inflater around a component-aware wrapper, so views inflated by
        // this fragment see the Hilt context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void inject() {
        if (!this.injected) {
            // Set before the component lookup, so a failing cast still leaves the fragment marked
            // as injected.
            this.injected = true;
            // The casts check the component and fragment types.
            NlEthernetManager_GeneratedInjector injector = (NlEthernetManager_GeneratedInjector) generatedComponent();
            NlEthernetManager fragment = (NlEthernetManager) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, passing the superclass
        // factory along.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Decodes an encrypted message through reflectively loaded helper methods.
    private static void decode(int[] intInput, byte[] byteInput, int offset, char[] charInput, Object[] result) {
        // Any throwable from the body reaches the outer catch and is rethrown unchecked through
        // sneakyThrow.
        try {
            DecodeState state = new DecodeState();
            char[] table = HiltBaseFragment.charTable;
            if (table != null) {
                int length = table.length;
                char[] decodedTable = new char[length];
                for (int index = 0; index < length; index++) {
                    char decoded;
                    try {
                        // The method is looked up by a fixed id, and ReflectionCache.load is
                        // called only when the lookup returns null.
                        Object method = ReflectionCache.lookup(1045424571);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ReflectionCache.load((char) ((globalActionKeyTimeout < 0L ? -1
                                            : globalActionKeyTimeout == 0L ? 0 : 1) + 63905),
                                    32 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    TextUtils.indexOf("", '0') + 11655, 904962443, false, "h",
                                    new Class[]{int.class});
                        }
                        // Each table char is widened to int, passed to the reflected method, and
                        // the returned Character is stored at the same index.
                        decoded = (Character) ((Method) method).invoke(null, new Object[]{(int) table[index]});
                    } catch (Throwable e) {
                        throw unwrapCause(e);
                    }
                    decodedTable[index] = decoded;
                }
                // Only the local variable is replaced, so every call rebuilds the mapped table
                // from the unchanged static array.
                table = decodedTable;
            }
            int key;
            try {
                Object method = ReflectionCache.lookup(-543925890);
                if (method == null) {
                    method = ReflectionCache.load((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            View.getDefaultSize(0, 0) + 10, ExpandableListView.getPackedPositionType(0L) + 12327,
                            -735375026, false, "j", new Class[]{int.class});
                }
                // The key is computed from keySeed on every call.
                key = (Integer) ((Method) method).invoke(null, new Object[]{keySeed});
            } catch (Throwable e) {
                throw unwrapCause(e);
            }
            if (decodeBytes) {
                state.length = byteInput.length;
                char[] output = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // Input is read back to front, so for length 3, output[0] comes from input[2]
                    // and output[2] from input[0]. Offset is added to the signed byte to reach a
                    // table index, and the key is subtracted from the entry found there.
                    output[state.index] = (char) (table[byteInput[state.length - 1 - state.index] + offset] - key);
                    try {
                        Object method = ReflectionCache.lookup(-1165420338);
                        if (method == null) {
                            method = ReflectionCache.load((char) (TextUtils.indexOf("", '0', 0, 0) + 45018),
                                    Color.argb(0, 0, 0, 0) + 16, 12193 - (android.os.Process.myPid() >> 22),
                                    -1321840386, false, "i", new Class[]{Object.class, Object.class});
                        }
                        // The loaded method moves state.index on.
                        ((Method) method).invoke(null, new Object[]{state, state});
                    } catch (Throwable e) {
                        throw unwrapCause(e);
                    }
                }
                // The byte branch returns here, so result[0] holds exactly one string per call.
                result[0] = new String(output);
                return;
            }
            if (decodeChars) {
                state.length = charInput.length;
                char[] output = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // Same reversed mapping as the byte branch, but here the offset is subtracted
                    // from the char value rather than added.
                    output[state.index] = (char) (table[charInput[state.length - 1 - state.index] - offset] - key);
                    try {
                        Object method = ReflectionCache.lookup(-1165420338);
                        if (method == null) {
                            char first = (char) (TextUtils.indexOf("", "") + 45017);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ReflectionCache.load(first,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15,
                                    12193 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), -1321840386, false,
                                    "i", new Class[]{Object.class, Object.class});
                        }
                        // The loaded method moves state.index on.
                        ((Method) method).invoke(null, new Object[]{state, state});
                    } catch (Throwable e) {
                        throw unwrapCause(e);
                    }
                }
                result[0] = new String(output);
                return;
            }
            // Reached only when both flags are false, and here the loop advances state.index
            // itself instead of calling a reflected method.
            state.length = intInput.length;
            char[] output = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                output[state.index] = (char) (table[intInput[state.length - 1 - state.index] - offset] - key);
                state.index++;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so the
     * cause is returned to surface the real error. The throwable itself is returned when there is
     * no cause.
     */
    private static Throwable unwrapCause(Throwable thrown) {
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
