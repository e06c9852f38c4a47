package o;

import app.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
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

public abstract class Hilt_UnnamedFragment3 extends BaseFragment implements GeneratedComponentManagerHolder {
    private static int decodeSlotA;
    private static int decodeSlotB = 1;
    private static int slotB = 1;
    private static int slotA;
    private static char[] encodedChars = {};
    private static long decodeKey = -2432155257601644545L;
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object lock = new Object();
    private boolean isFragmentDisabled;
    private boolean injected = false;

    // Lazily creates the component manager with double-checked locking.
    private FragmentComponentManager getComponentManager() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    // Builds a string of the given length from encodedChars, using reflectively resolved helpers.
    private static void decryptString(char seed, int offset, int length, Object[] result) {
        try {
            int unused = 2 % 2;
            _fw_tcpip_revData cursor = new _fw_tcpip_revData();
            long[] decoded = new long[length];
            cursor.d = 0;
            Throwable failure;
            while (true) {
                if (cursor.d >= length) {
                    char[] chars = new char[length];
                    cursor.d = 0;
                    while (true) {
                        if (cursor.d >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        int innerStep = decodeSlotA + 33;
                        decodeSlotB = innerStep % 128;
                        int innerParity = innerStep % 2;
                        chars[cursor.d] = (char) (int) decoded[cursor.d];
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = genXor.hashCode(1950405153);
                            if (method == null) {
                                method = genXor.copy((char) (45591 - TextUtils.getOffsetAfter("", 0)),
                                        ExpandableListView.getPackedPositionGroup(0L) + 64,
                                        KeyEvent.keyCodeFromString("") + 13817, 2147457553, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int step = decodeSlotB + 39;
                decodeSlotA = step % 128;
                if (step % 2 != 0) {
                    int index = cursor.d;
                    char encodedChar = encodedChars[offset * index];
                    long charValue;
                    try {
                        Object[] args = {(int) encodedChar};
                        Object method = genXor.hashCode(-1847127424);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = genXor.copy((char) (1
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                    Color.red(0) + 24, 2822 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    -1705485648, false, "", new Class[]{int.class});
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = index;
                    long decodeKey = Hilt_UnnamedFragment3.decodeKey;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = decodeKey;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = genXor.hashCode(1054945612);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char typeChar = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int nameLength = Drawable.resolveOpacity(0, 0) + 19;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = genXor.copy(typeChar, nameLength,
                                    5743 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    895383932, false, "", new Class[]{long.class, long.class, long.class, int.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decoded[index] = mixed;
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = genXor.hashCode(1950405153);
                        if (method == null) {
                            method = genXor.copy((char) (45591 - (android.os.Process.myTid() >> 22)),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 64,
                                    (ViewConfiguration.getTapTimeout() >> 16) + 13817, 2147457553, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    int index = cursor.d;
                    char encodedChar = encodedChars[offset + index];
                    long charValue;
                    try {
                        Object[] args = {(int) encodedChar};
                        Object method = genXor.hashCode(-1847127424);
                        if (method == null) {
                            method = genXor.copy((char) (android.os.Process.getGidForName("") + 1),
                                    24 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    2821 - TextUtils.lastIndexOf("", '0'), -1705485648, false, "",
                                    new Class[]{int.class});
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = index;
                    long decodeKey = Hilt_UnnamedFragment3.decodeKey;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = decodeKey;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = genXor.hashCode(1054945612);
                        if (method == null) {
                            method = genXor.copy((char) Drawable.resolveOpacity(0, 0),
                                    19 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    ImageFormat.getBitsPerPixel(0) + 5744, 895383932, false, "",
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decoded[index] = mixed;
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = genXor.hashCode(1950405153);
                        if (method == null) {
                            char typeChar = (char) (View.getDefaultSize(0, 0) + 45591);
                            int nameLength = 63 - MotionEvent.axisFromString("");
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = genXor.copy(typeChar, nameLength,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 13816, 2147457553, false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void ensureContextWrapper() {
        int unused = 2 % 2;
        int step = slotB + 107;
        slotA = step % 128;
        if (step % 2 != 0) {
            ContextWrapper contextWrapper = this.contextWrapper;
            int trap = 54 / 0;
            if (contextWrapper == null) {
                this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                this.isFragmentDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        } else if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isFragmentDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        int next = slotA + 91;
        slotB = next % 128;
        int parity = next % 2;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        int unused = 2 % 2;
        int step = slotB + 27;
        slotA = step % 128;
        int parity = step % 2;
        FragmentComponentManager componentManager = getComponentManager();
        int next = slotA + 1;
        slotB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return componentManager;
    }

    Hilt_UnnamedFragment3() {
        super(R.layout.injectable_fragment);
    }

    @Override
    public void onAttach(Context context) {
        int unused = 2 % 2;
        int step = slotA + 33;
        slotB = step % 128;
        if (step % 2 == 0) {
            super.onAttach(context);
            ensureContextWrapper();
            inject();
            throw null;
        }
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        int unused = 2 % 2;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean z2;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            int step = slotA + 73;
            slotB = step % 128;
            if (step % 2 != 0) {
                z2 = false;
            } else {
                z2 = true;
            }
        } else {
            z2 = true;
        }
        float maxVolume = AudioTrack.getMaxVolume();
        char seed = (char) (25827 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        float length = PointF.length(0.0F, 0.0F);
        int offset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int messageLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 92;
        Object[] message = new Object[1];
        decryptString(seed, offset, messageLength, message);
        Preconditions.checkState(z2, ((String) message[0]).intern());
        ensureContextWrapper();
        inject();
        int next = slotA + 13;
        slotB = next % 128;
        if (next % 2 == 0) {
            int trap = 5 / 0;
        }
    }

    @Override
    public Context getContext() {
        int unused = 2 % 2;
        int step = slotA + 119;
        slotB = step % 128;
        if (step % 2 == 0) {
            super.getContext();
            throw null;
        }
        if (super.getContext() == null) {
            int next = slotA + 1;
            int reduced = next % 128;
            slotB = reduced;
            if (next % 2 == 0) {
                throw null;
            }
            if (!this.isFragmentDisabled) {
                reduced += 27;
                slotA = reduced % 128;
                int parity = reduced % 2;
                return null;
            }
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        int unused = 2 % 2;
        int step = slotB + 53;
        slotA = step % 128;
        int parity = step % 2;
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        LayoutInflater cloneInContext = onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        int next = slotB + 5;
        slotA = next % 128;
        int nextParity = next % 2;
        return cloneInContext;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        int unused = 2 % 2;
        int step = slotA + 33;
        slotB = step % 128;
        if (step % 2 == 0) {
            getComponentManager().generatedComponent();
            throw null;
        }
        Object component = getComponentManager().generatedComponent();
        int next = slotA + 13;
        slotB = next % 128;
        int parity = next % 2;
        return component;
    }

    private FragmentComponentManager createComponentManager() {
        int unused = 2 % 2;
        FragmentComponentManager manager = new FragmentComponentManager(this);
        int step = slotB + 77;
        slotA = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return manager;
    }

    private void inject() {
        int unused = 2 % 2;
        int step = slotA + 111;
        int reduced = step % 128;
        slotB = reduced;
        if (step % 2 == 0) {
            throw null;
        }
        if (!this.injected) {
            reduced += 121;
            slotA = reduced % 128;
            int parity = reduced % 2;
            this.injected = true;
            UnnamedFragment3_GeneratedInjector injector = (UnnamedFragment3_GeneratedInjector) generatedComponent();
            UnnamedFragment3 target = (UnnamedFragment3) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        int unused = 2 % 2;
        int step = slotA + 89;
        slotB = step % 128;
        ViewModelProvider.Factory fragmentFactory;
        if (step % 2 == 0) {
            fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                    super.getDefaultViewModelProviderFactory());
            int trap = 42 / 0;
        } else {
            fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
                    super.getDefaultViewModelProviderFactory());
        }
        int next = slotA + 55;
        slotB = next % 128;
        int parity = next % 2;
        return fragmentFactory;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
