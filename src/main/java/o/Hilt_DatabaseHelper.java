/*
 * Provides the Hilt wiring for a fragment: the first attach builds a context wrapper around the
 * base context, records whether the getContext fix is turned off, and marks the fragment injected,
 * so later attaches reuse both. A FragmentComponentManager is created on first demand and then
 * shared by componentManager, generatedComponent and inject. getContext, onGetLayoutInflater and
 * the default ViewModel factory hand out objects bound to that wrapper or manager. decodeString
 * turns a char array into a String through two methods obtained via genXor, and onAttach(Activity)
 * uses its result as a precondition message.
 */
package o;

import app.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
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
import io.weldaria.weldaria.sandbox.R;

import java.lang.reflect.Method;

/**
 * inject casts this to DatabaseHelper, so the concrete fragment must be that class or a subclass
 * of it.
 */
public abstract class Hilt_DatabaseHelper extends BaseFragment implements GeneratedComponentManagerHolder 
{
    // Counters driving the opaque branches of the string decoder.
    private static int decodeCounter;
    private static int decodeState = 1;
    // Counters driving the opaque branches of the other members.
    private static int branchCounter = 1;
    /**
     * Each step adds a fixed amount to one counter and stores the sum modulo 128 in the other, so
     * both stay within 0 to 127; for example, componentManager with branchState 5 sets
     * branchCounter to 48.
     */
    private static int branchState;
    /**
     * Mixed into every value from the per-character method: XORed with a fixed mask on one path,
     * offset by a fixed constant and used as a modulus on the other. Because it is not final, both
     * paths follow its current value.
     */
    private static long decodeKey = 322163449816716268L;
    /**
     * Set once by ensureContextWrapper and then returned by getContext; onAttach(Activity)
     * compares the activity it wraps with the one being attached.
     */
    private ContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFix when the wrapper is first made; getContext reads it to
     * decide whether a null base context yields null.
     */
    private boolean getContextFixDisabled;
    /**
     * volatile so the unlocked null check in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Guards only the creation of fragmentComponentManager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Set by inject on its first pass so that repeated attaches do not inject twice.
     */
    private boolean injected = false;
    
    /**
     * Hilt calls this to reach the fragment's component; it delegates to getComponentManager, so
     * the manager is built on first use and reused afterwards.
     */
    @Override
    public GeneratedComponentManager componentManager() {
        final int next = branchState + 43;
        branchCounter = next % 128;
        final FragmentComponentManager manager = this.getComponentManager();
        final int after = branchCounter + 39;
        branchState = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return manager;
    }
    
    /**
     * Package-private, so only classes in this package can extend it; the layout resource id goes
     * to BaseFragment's constructor.
     */
    Hilt_DatabaseHelper() {
        super(R.layout.get_wifi_config_disable_reason);
    }
    
    /**
     * The base attach runs first so super.getContext() is available to ensureContextWrapper, and
     * injection follows; after the first attach both calls return without doing anything.
     */
    @Override
    public void onAttach(final Context context) {
        final int next = branchState + 27;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            super.onAttach(context);
            this.ensureContextWrapper();
            this.inject();
            final int after = branchCounter + 97;
            branchState = after % 128;
            if (after % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
        ((Object) null).hashCode();
        throw null;
    }
    
    // Decodes the given characters into a string stored in result[0], using reflectively resolved helpers.
    private static void decodeString(final int seed, final char[] encoded, final Object[] result) {
        // Two passes over the input: the first turns each char into a long through one reflected
        // method and then calls a second one, and the second pass narrows each long back to a
        // char.
        try {
            // The same _CharsToWchar instance carries seed and index into every reflected call;
            // index is reset to 0 before each pass.
            final _CharsToWchar state = new _CharsToWchar();
            state.seed = seed;
            final int length = encoded.length;
            final long[] decoded = new long[length];
            state.index = 0;
            final int start = decodeCounter + 107;
            decodeState = start % 128;
            while (true) {
                Throwable failure;
                failed: {
                    // This loop ends only when state.index reaches the input length, and no line
                    // here increments it, so it relies on the second reflected method (called with
                    // state, state) to move it forward.
                    if (state.index >= encoded.length) {
                        final char[] chars = new char[length];
                        state.index = 0;
                        while (true) {
                            // Second pass: it ends once index again reaches the length, then
                            // publishes the string through result[0].
                            if (state.index >= encoded.length) {
                                result[0] = new String(chars);
                                return;
                            }
                            final int step = decodeCounter + 53;
                            decodeState = step % 128;
                            if (step % 2 == 0) {
                                chars[state.index] = (char) (int) decoded[state.index];
                                try {
                                    final Object[] args = {state, state};
                                    // genXor.hashCode(id) yields either null or the Method to
                                    // call; on null, genXor.copy supplies it from a parameter list
                                    // and a two-Object signature.
                                    final Object method = genXor.hashCode(1122122065);
                                    ((Method) (method == null
                                            ? genXor.copy((char) (860 - View.resolveSize(0, 0)),
                                            9 - ExpandableListView.getPackedPositionType(0L),
                                            (ViewConfiguration.getTapTimeout() >> 16) + 9833, 1230860641, false, "",
                                            new Class[]{Object.class, Object.class}) : method)).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                                throw null;
                            }
                            // Narrowing keeps only the low 16 bits of the decoded long; for
                            // example, 0x10041 becomes 'A'.
                            chars[state.index] = (char) (int) decoded[state.index];
                            try {
                                final Object[] args = {state, state};
                                Object method = genXor.hashCode(1122122065);
                                if (method == null) {
                                    final char first = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 860);
                                    final int second = TextUtils.indexOf("", '0', 0, 0) + 10;
                                    final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = genXor.copy(first, second,
                                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 9833, 1230860641, false,
                                            "", new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Leaving the loop lands on the common exit at the end of the loop
                                // body, which throws the cause of an InvocationTargetException
                                // rather than the wrapper.
                                failure = e;
                                break;
                            }
                        }
                    } else {
                        // First pass: the parity of decodeCounter + 19 chooses whether the
                        // reflected value is combined with decodeKey by XOR or by remainder.
                        final int step = decodeCounter + 19;
                        decodeState = step % 128;
                        if (step % 2 != 0) {
                            // position is captured before the calls because the advancing call
                            // below may change state.index.
                            final int position = state.index;
                            final char current = encoded[state.index];
                            final long value;
                            try {
                                final Object[] args = new Object[3];
                                args[2] = state;
                                args[1] = state;
                                // The char is boxed as an Integer to match the int.class first
                                // parameter of the reflected signature.
                                args[0] = (int) current;
                                Object method = genXor.hashCode(-511584808);
                                if (method == null) {
                                    final char first = (char) (TextUtils.indexOf("", '0', 0) + 6393);
                                    final long uptime = SystemClock.uptimeMillis();
                                    method = genXor.copy(first, 61 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                                            TextUtils.indexOf("", "") + 13424, -364995096, false, "",
                                            new Class[]{int.class, Object.class, Object.class});
                                }
                                // invoke returns Object, so the method must return a Long for this
                                // unboxing to succeed.
                                value = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Method.invoke wraps exceptions in InvocationTargetException;
                                // throwing getCause surfaces the original exception instead.
                                final Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // XOR path: each value is XORed with decodeKey XOR a fixed mask, so
                            // changing decodeKey changes every decoded char.
                            decoded[position] = value ^ (decodeKey ^ 0xa100a4d39e0631edL);
                            try {
                                final Object[] args = {state, state};
                                Object method = genXor.hashCode(1122122065);
                                if (method == null) {
                                    final float minVolume = AudioTrack.getMinVolume();
                                    final long nanos = SystemClock.elapsedRealtimeNanos();
                                    method = genXor.copy((char) (860 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                            (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 8,
                                            9833 - Color.blue(0), 1230860641, false, "",
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                                // continue re-tests state.index at the loop head.
                                continue;
                            } catch (Throwable e) {
                                final Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // Remainder path, taken when decodeCounter + 19 is even.
                        final int position = state.index;
                        final char current = encoded[state.index];
                        final long value;
                        try {
                            final Object[] args = new Object[3];
                            args[2] = state;
                            args[1] = state;
                            args[0] = (int) current;
                            Object method = genXor.hashCode(-511584808);
                            if (method == null) {
                                final float pointLength = PointF.length(0.0F, 0.0F);
                                method = genXor.copy((char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 6392),
                                        KeyEvent.getDeadChar(0, 0) + 60, Color.rgb(0, 0, 0) + 16790640, -364995096,
                                        false, "", new Class[]{int.class, Object.class, Object.class});
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // break failed skips the rest of the labelled block and reaches the
                            // common rethrow at the end of the loop body.
                            failure = e;
                            break failed;
                        }
                        // The value is reduced modulo decodeKey plus a fixed constant; Java's %
                        // keeps the dividend's sign, so a negative value gives a remainder of zero
                        // or below.
                        decoded[position] = value % (decodeKey - -6845290204806893075L);
                        try {
                            final Object[] args = {state, state};
                            Object method = genXor.hashCode(1122122065);
                            if (method == null) {
                                final long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = genXor.copy((char) ((keyTimeout < 0L ? -1
                                        : keyTimeout == 0L ? 0 : 1) + 859),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 9,
                                        (KeyEvent.getMaxKeyCode() >> 16) + 9833, 1230860641, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // On success control returns to the loop head; only a failure falls
                            // through to the rethrow below.
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                }
                // Failure paths that break out of the passes end here: the wrapped cause is thrown
                // when present, otherwise the caught throwable itself.
                final Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }
    
    /**
     * After the base call it checks, when a wrapper already exists, that the wrapper's activity is
     * the one being attached, and fails the precondition otherwise.
     */
    @Override
    public void onAttach(final Activity activity) {
        final int next = branchState + 109;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            super.onAttach(activity);
            throw null;
        }
        super.onAttach(activity);
        final ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        // With no wrapper yet there is nothing to compare, so the check passes.
        if (wrapper != null) {
            final int check = branchState + 7;
            branchCounter = check % 128;
            if (check % 2 == 0) {
                final Context found = FragmentComponentManager.findActivity(wrapper);
                int crash = 82 / 0;
                sameActivity = found == activity;
            } else {
                // findActivity unwraps the wrapper's context chain to its Activity; a different
                // activity means the fragment is attaching elsewhere while still holding the old
                // wrapper.
                sameActivity = FragmentComponentManager.findActivity(wrapper) == activity;
            }
        } else {
            sameActivity = true;
        }
        final Object[] message = new Object[1];
        // The decoded text becomes the message of the IllegalStateException that checkState throws
        // when sameActivity is false; it is decoded on every call, even when the check passes.
        decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 28627, new char[0], message);
        Preconditions.checkState(sameActivity, ((String) message[0]).intern());
        // Same order as onAttach(Context): wrapper first, then injection.
        this.ensureContextWrapper();
        this.inject();
    }
    
    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the base context
     * changes.
     */
    private void ensureContextWrapper() {
        final int next = branchCounter + 125;
        branchState = next % 128;
        if (this.contextWrapper == null) {
            // The wrapper is built from super.getContext(), so the base onAttach must have run
            // first.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context at the same moment the wrapper is made.
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            final int after = branchCounter + 123;
            branchState = after % 128;
        }
    }
    
    /**
     * Hands out the Hilt wrapper instead of the raw base context, so callers resolve dependencies
     * through it.
     */
    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null; unless the fix is disabled this
        // returns null rather than an old wrapper.
        if (super.getContext() == null) {
            int counter = branchCounter;
            final int next = counter + 113;
            branchState = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (!this.getContextFixDisabled) {
                counter += 61;
                branchState = counter % 128;
                if (counter % 2 != 0) {
                    int crash = 67 / 0;
                }
                return null;
            }
        }
        // Otherwise the wrapper is built on demand and returned; with the fix disabled, an
        // existing wrapper is returned even while the base context is null.
        this.ensureContextWrapper();
        return this.contextWrapper;
    }
    
    /**
     * The base inflater is cloned into a context wrapper, so views inflated for this fragment see
     * the fragment's Hilt context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final int next = branchState + 103;
        branchCounter = next % 128;
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        final int after = branchCounter + 91;
        branchState = after % 128;
        if (after % 2 != 0) {
            int crash = 68 / 0;
        }
        return inflater;
    }
    
    /**
     * final so subclasses cannot replace the component that inject casts to
     * DatabaseHelper_GeneratedInjector.
     */
    @Override
    public final Object generatedComponent() {
        final int next = branchCounter + 67;
        branchState = next % 128;
        final Object component = this.getComponentManager().generatedComponent();
        final int after = branchState + 67;
        branchCounter = after % 128;
        return component;
    }
    
    /**
     * Only getComponentManager calls this, under the lock, so each fragment gets one manager.
     */
    private FragmentComponentManager createComponentManager() {
        final FragmentComponentManager manager = new FragmentComponentManager(this);
        final int next = branchState + 51;
        branchCounter = next % 128;
        return manager;
    }
    
    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner one stops two threads that both saw null from building two managers.
     */
    private FragmentComponentManager getComponentManager() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = this.createComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }
    
    /**
     * Runs once per fragment instance; the flag is set before the component lookup, so a failure
     * there does not lead to a second attempt.
     */
    private void inject() {
        final int next = branchState + 95;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            final boolean alreadyInjected = this.injected;
            int crash = 4 / 0;
            if (alreadyInjected) {
                return;
            }
        } else if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast requires the generated component to implement DatabaseHelper_GeneratedInjector;
        // looking it up also creates the component manager on first use.
        final DatabaseHelper_GeneratedInjector injector = (DatabaseHelper_GeneratedInjector)this.generatedComponent();
        // UnsafeCasts.unsafeCast performs an unchecked cast of this to DatabaseHelper.
        final DatabaseHelper value = (DatabaseHelper)UnsafeCasts.unsafeCast(this);
        final int after = branchCounter + 97;
        branchState = after % 128;
    }
    
    /**
     * Wraps the base factory with Hilt's fragment factory, so ViewModels can be created with
     * injected dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final int next = branchState + 27;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            throw null;
        }
        final ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        final int after = branchState + 39;
        branchCounter = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return factory;
    }
    
    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as is;
     * the RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
