/*
 * Hilt-style fragment base that lazily builds one FragmentComponentManager per instance, wraps the
 * host context in a component context wrapper, and injects once when attached. Both onAttach
 * overloads call initializeComponentContext before inject, so the wrapper exists before the
 * component is requested. getContext hands out that wrapper, and onGetLayoutInflater hands out an
 * inflater cloned around a new wrapper. The static counters are shared by every instance and every
 * method: each call adds a constant, reduces the sum modulo 128, and the parity of the sum selects
 * a branch. decodeString builds the message used by the same-activity check in onAttach(Activity).
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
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

public abstract class InjectableFragment extends LayoutFragment implements GeneratedComponentManagerHolder, ClickTarget {
    // Counters that drive the opaque branches below.
    private static int sCounter = 1;
    private static int sFlowCounter = 1;
    private static int sFlowIndex = 0;
    private static int sTempIndex = 0;
    /**
     * Key passed, together with each character, to the reflectively loaded method in decodeString.
     */
    private static int sDecodeKey = 936972959;
    /**
     * Marked volatile so that the unlocked null check in getFragmentComponentManager sees a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    /**
     * Guards the one-time creation of componentManagerInstance.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set on the first inject call, so that repeated attaches do not inject twice.
     */
    private boolean injected = false;

    @Override
    public GeneratedComponentManager componentManager() {
        // For example, with sFlowCounter at 1, next is 2 and sFlowIndex becomes 2. Then after is
        // 17, sFlowCounter becomes 17, and the odd sum lets the manager be returned.
        int zero = 2 % 2;
        int next = sFlowCounter + 1;
        sFlowIndex = next % 128;
        int nextParity = next % 2;
        FragmentComponentManager fragmentComponentManager = getFragmentComponentManager();
        int after = sFlowIndex + 15;
        sFlowCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return fragmentComponentManager;
    }

    /**
     * Created once from the attach context and then reused by getContext.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read from FragmentGetContextFix when the wrapper is created; when it is false, getContext
     * returns null once the base context is gone.
     */
    private boolean disableGetContextFix;

    InjectableFragment() {
        // Layout resource handed to LayoutFragment.
        super(R.layout.injectable_fragment);
    }

    @Override
    public void onAttach(final Context context) {
        int zero = 2 % 2;
        int next = sFlowCounter + 93;
        sFlowIndex = next % 128;
        if (!(next % 2 == 0)) {
            super.onAttach(context);
            initializeComponentContext();
            inject();
            throw null;
        }
        // Attaches to the base class first, so super.getContext() is available when the wrapper is
        // built; injection comes last.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        int zero = 2 % 2;
        int next = sFlowIndex + 121;
        sFlowCounter = next % 128;
        int nextParity = next % 2;
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to this same activity, or checkState
        // throws with the decoded message. With no wrapper yet, the check passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        if (contextWrapper != null) {
            int check = sFlowCounter + 111;
            sFlowIndex = check % 128;
            if (!(check % 2 != 0)) {
                if ((FragmentComponentManager.findActivity(contextWrapper) == activity ? 'a' : ' ') != 'a') {
                    sameActivity = false;
                }
            } else {
                Context findActivity = FragmentComponentManager.findActivity(contextWrapper);
                int divByZero = 89 / 0;
                if (findActivity != activity) {
                    sameActivity = false;
                }
            }
        }
        float complexToFloat = TypedValue.complexToFloat(0);
        int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 93;
        int rotation = ImageFormat.getBitsPerPixel(0) + 34;
        int offset = 248 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        char[] encoded = {};
        Object[] result = new Object[1];
        // result[0] receives the decoded String, which is interned before use.
        decodeString(length, rotation, offset, encoded, true, result);
        Preconditions.checkState(sameActivity, ((String) result[0]).intern());
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        int zero = 2 % 2;
        int counter = sFlowCounter;
        int next = counter + 29;
        sFlowIndex = next % 128;
        int nextParity = next % 2;
        // Creates the wrapper only on the first call; later calls keep the existing wrapper and
        // its disableGetContextFix value.
        if ((this.contextWrapper == null ? 'D' : '6') == 'D') {
            counter += 15;
            sFlowIndex = counter % 128;
            if (counter % 2 != 0) {
                this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                ((Object) null).hashCode();
                throw null;
            }
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        int after = sFlowIndex + 101;
        sFlowCounter = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public Context getContext() {
        int zero = 2 % 2;
        int next = sFlowIndex + 101;
        sFlowCounter = next % 128;
        hasContext:
        {
            if (next % 2 == 0) {
                Context context = super.getContext();
                int divByZero = 49 / 0;
                if (context != null) {
                    break hasContext;
                }
            } else if (super.getContext() != null) {
                break hasContext;
            }
            // The base context is null: return null unless the fix is disabled, in which case the
            // code falls through and the wrapper is still built and returned.
            if (!disableGetContextFix) {
                int check = sFlowCounter + 37;
                sFlowIndex = check % 128;
                int checkParity = check % 2;
                return null;
            }
        }
        // Ensures the wrapper exists and returns it in place of the base context.
        initializeComponentContext();
        ContextWrapper contextWrapper = this.contextWrapper;
        int after = sFlowIndex + 109;
        sFlowCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        int zero = 2 % 2;
        int next = sFlowCounter + 5;
        sFlowIndex = next % 128;
        int nextParity = next % 2;
        // Each call clones the base inflater around a new context wrapper tied to this fragment,
        // rather than reusing contextWrapper.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        if (nextParity == 0) {
            return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        }
        LayoutInflater cloneInContext = onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        int divByZero = 15 / 0;
        return cloneInContext;
    }


    @Override
    public final Object generatedComponent() {
        int zero = 2 % 2;
        int next = sFlowIndex + 19;
        sFlowCounter = next % 128;
        int nextParity = next % 2;
        if (!(nextParity == 0)) {
            Object component = getFragmentComponentManager().generatedComponent();
            int after = sFlowCounter + 125;
            sFlowIndex = after % 128;
            int afterParity = after % 2;
            return component;
        }
        getFragmentComponentManager().generatedComponent();
        ((Object) null).hashCode();
        throw null;
    }

    private FragmentComponentManager createComponentManager() {
        int zero = 2 % 2;
        // Called only from getFragmentComponentManager while componentManagerLock is held.
        FragmentComponentManager fragmentComponentManager = new FragmentComponentManager(this);
        int next = sFlowIndex + 17;
        sFlowCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragmentComponentManager;
    }

    // Decodes an obfuscated string and stores it in returnArray[0].
    private static void decodeString(int index, int temp1, int temp2, char[] chars, boolean reverse, Object[] returnArray) {
        try {
            int zero = 2 % 2;
            DecodeState ndkUtil = new DecodeState();
            // The output holds index characters, so chars must hold at least index entries.
            char[] decoded = new char[index];
            ndkUtil.timeout = 0;
            while (ndkUtil.timeout < index) {
                ndkUtil.channel = chars[ndkUtil.timeout];
                // Each output char is first the input char plus temp2, then replaced by the
                // reflected method's result for that char and sDecodeKey.
                decoded[ndkUtil.timeout] = (char) (ndkUtil.channel + temp2);
                int position = ndkUtil.timeout;
                char plainData = decoded[position];
                int key = sDecodeKey;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) plainData;
                    // Methods are looked up by id in ReflectionCache and loaded on a miss; the
                    // arguments to load come from platform calls.
                    Object method = ReflectionCache.get(-1163330779);
                    if (method == null) {
                        method = ReflectionCache.load((char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 32 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 23254 - TextUtils.lastIndexOf("", '0', 0, 0), -1323846891, false, "", new Class[]{Integer.TYPE, Integer.TYPE});
                    }
                    plainData = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable throwable) {
                    // Unwraps the InvocationTargetException thrown by Method.invoke, so the
                    // reflected method's own failure propagates.
                    Throwable cause = throwable.getCause();
                    if (!(cause != null)) {
                        throw throwable;
                    }
                    throw cause;
                }
                decoded[position] = plainData;
                try {
                    // Nothing in this loop increments ndkUtil.timeout itself, so progress depends
                    // on this reflected call acting on the DecodeState.
                    Object[] advanceArgs = {ndkUtil, ndkUtil};
                    Object advanceMethod = ReflectionCache.get(-537762497);
                    if (advanceMethod == null) {
                        char firstArg = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        advanceMethod = ReflectionCache.load(firstArg, (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 34, 14304 + (ViewConfiguration.getTouchSlop() >> 8), -733139697, false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (!(cause != null)) {
                        throw throwable;
                    }
                    throw cause;
                }
            }
            // Rotates left by temp1: with index 5, temp1 2 and abcde, copy[2..5) moves to the
            // front and copy[0..2) to the end, giving cdeab. A temp1 larger than index makes
            // arraycopy throw.
            if (temp1 > 0) {
                ndkUtil.bufferSize = temp1;
                char[] copy = new char[index];
                System.arraycopy(decoded, 0, copy, 0, index);
                System.arraycopy(copy, 0, decoded, index - ndkUtil.bufferSize, ndkUtil.bufferSize);
                System.arraycopy(copy, ndkUtil.bufferSize, decoded, 0, index - ndkUtil.bufferSize);
            }
            if (reverse) {
                // With sCounter at 1, next is 106, which is even, so reversal starts at position
                // 0. Then reversed[t] = decoded[index - 1 - t] fills every slot, turning cdeab
                // into baedc.
                int next = 105 + sCounter;
                sTempIndex = next % 128;
                char[] reversed = new char[index];
                if (!(next % 2 != 0)) {
                    ndkUtil.timeout = 0;
                } else {
                    ndkUtil.timeout = 1;
                }
                while (ndkUtil.timeout < index) {
                    reversed[ndkUtil.timeout] = decoded[(index - ndkUtil.timeout) - 1];
                    try {
                        Object[] advanceArgs = {ndkUtil, ndkUtil};
                        Object advanceMethod = ReflectionCache.get(-537762497);
                        if (advanceMethod == null) {
                            char firstArg = (char) TextUtils.getOffsetBefore("", 0);
                            float minVolume = AudioTrack.getMinVolume();
                            advanceMethod = ReflectionCache.load(firstArg, 33 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), 14303 - TextUtils.indexOf("", '0', 0, 0), -733139697, false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (!(cause != null)) {
                            throw throwable;
                        }
                        throw cause;
                    }
                    int after = sCounter + 107;
                    sTempIndex = after % 128;
                    int afterParity = after % 2;
                }
                decoded = reversed;
            }
            returnArray[0] = new String(decoded);
        } catch (Throwable throwable) {
            // Rethrows any failure, checked or not, unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    private FragmentComponentManager getFragmentComponentManager() {
        // Double-checked locking: once the manager exists, the fast path skips the lock, and the
        // second check under the lock stops two threads from creating two managers. The char
        // comparison is true exactly when the field is null.
        if ((this.componentManagerInstance == null ? (char) 5 : '(') == 5) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    private void inject() {
        int zero = 2 % 2;
        int next = sFlowIndex + 65;
        sFlowCounter = next % 128;
        int nextParity = next % 2;
        // Returns at once when injection has already happened; only the first call goes on.
        if ((!this.injected ? ';' : 'M') == 'M') {
            return;
        }
        this.injected = true;
        // Both casts throw ClassCastException if the component or this fragment is not of the
        // named type.
        InjectableFragmentInjector injector = (InjectableFragmentInjector) generatedComponent();
        InjectedFragment fragment = (InjectedFragment) UnsafeCasts.unsafeCast(this);
        int after = sFlowCounter + 7;
        sFlowIndex = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int zero = 2 % 2;
        int next = sFlowIndex + 43;
        sFlowCounter = next % 128;
        int nextParity = next % 2;
        // Wraps the base class's factory with DefaultViewModelFactories.getFragmentFactory, so
        // ViewModels for this fragment are created through that factory.
        ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        int after = sFlowIndex + 43;
        sFlowCounter = after % 128;
        int afterParity = after % 2;
        return fragmentFactory;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged, while the RuntimeException
        // return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
