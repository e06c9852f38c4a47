package o;

import app.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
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

import java.lang.reflect.Method;
import io.weldaria.weldaria.sandbox.R;

public abstract class Hilt_UnnamedFragment1 extends BaseFragment implements GeneratedComponentManagerHolder {
    private static int stringCounterNext;
    private static int stringCounter = 1;
    private static int Cipher_CBC = 1;
    private static int Cipher_ECB;
    private static long InvCipher_CBC = -9150415065024750537L;
    private boolean contextFixDisabled;
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public GeneratedComponentManager componentManager() {
        final int zero = 2 % 2;
        final int step = Cipher_ECB + 31;
        Cipher_CBC = step % 128;
        if (step % 2 == 0) {
            this.lazyComponentManager();
            ((Object) null).hashCode();
            throw null;
        }
        final FragmentComponentManager manager = this.lazyComponentManager();
        final int next = Cipher_CBC + 17;
        Cipher_ECB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return manager;
    }

    Hilt_UnnamedFragment1() {
        super(R.layout.pos_ndk_icc_power_down);
    }

    @Override
    public void onAttach(final Context context) {
        final int zero = 2 % 2;
        final int step = Cipher_ECB + 117;
        Cipher_CBC = step % 128;
        final int parity = step % 2;
        super.onAttach(context);
        this.initializeContextWrapper();
        this.inject();
        final int next = Cipher_CBC + 31;
        Cipher_ECB = next % 128;
        final int nextParity = next % 2;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(final int offset, final char[] encoded, final Object[] result) {
        try {
            final int zero = 2 % 2;
            final _fw_tcpip_server_start fw_tcpip_server_start = new _fw_tcpip_server_start();
            final char[] chars = _fw_tcpip_server_start.CardOption(InvCipher_CBC ^ 0x3725f7e0111d2fb1L, encoded, offset);
            fw_tcpip_server_start.height = 4;
            while (fw_tcpip_server_start.height < chars.length) {
                final int step = stringCounter + 125;
                stringCounterNext = step % 128;
                final int parity = step % 2;
                fw_tcpip_server_start.width = fw_tcpip_server_start.height - 4;
                final int height = fw_tcpip_server_start.height;
                final long mixed = chars[fw_tcpip_server_start.height] ^ chars[fw_tcpip_server_start.height % 4];
                final long position = fw_tcpip_server_start.width;
                final long key = InvCipher_CBC;
                char decoded;
                try {
                    final Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = position;
                    args[0] = mixed;
                    Object method = genXor.hashCode(824740832);
                    if (method == null) {
                        final float maxVolume = AudioTrack.getMaxVolume();
                        method = genXor.copy((char) (19841 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 39, 10290 - Color.green(0),
                                983024592, false, "", new Class[]{long.class, long.class, long.class});
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                chars[height] = decoded;
                try {
                    final Object[] advanceArgs = { fw_tcpip_server_start, fw_tcpip_server_start };
                    Object method = genXor.hashCode(-831575968);
                    if (method == null) {
                        method = genXor.copy((char) (15206 - ExpandableListView.getPackedPositionChild(0L)),
                                ExpandableListView.getPackedPositionType(0L) + 41,
                                15265 - (ViewConfiguration.getKeyRepeatDelay() >> 16), -976199600, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, advanceArgs);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            final String s = new String(chars, 4, chars.length - 4);
            final int step = stringCounter + 35;
            stringCounterNext = step % 128;
            final int parity = step % 2;
            result[0] = s;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        final int zero = 2 % 2;
        super.onAttach(activity);
        final ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        if (wrapper != null) {
            final int step = Cipher_CBC + 31;
            Cipher_ECB = step % 128;
            if (step % 2 != 0) {
                final Context found = FragmentComponentManager.findActivity(wrapper);
                final int crash = 1 / 0;
                sameActivity = found == activity;
            }
            else {
                sameActivity = FragmentComponentManager.findActivity(wrapper) == activity;
            }
            if (!sameActivity) {
                final int next = Cipher_CBC + 57;
                Cipher_ECB = next % 128;
                final int nextParity = next % 2;
            }
        }
        else {
            sameActivity = true;
        }
        final int indexOf = TextUtils.indexOf((CharSequence)"", (CharSequence)"", 0);
        final char[] array = {};
        final Object[] result = new Object[1];
        decodeString(indexOf, array, result);
        Preconditions.checkState(sameActivity, ((String)result[0]).intern());
        this.initializeContextWrapper();
        this.inject();
    }

    private void initializeContextWrapper() {
        final int zero = 2 % 2;
        final int step = Cipher_ECB + 37;
        int current = step % 128;
        Cipher_CBC = current;
        final int parity = step % 2;
        if (this.contextWrapper == null) {
            current += 55;
            Cipher_ECB = current % 128;
            if (current % 2 != 0) {
                this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                final int crash = 91 / 0;
            }
            else {
                this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        }
        final int next = Cipher_CBC + 39;
        Cipher_ECB = next % 128;
        if (next % 2 != 0) {
            final int crash = 89 / 0;
        }
    }

    @Override
    public Context getContext() {
        final int zero = 2 % 2;
        final int step = Cipher_ECB + 77;
        Cipher_CBC = step % 128;
        final int parity = step % 2;
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.initializeContextWrapper();
        final ContextWrapper wrapper = this.contextWrapper;
        final int next = Cipher_ECB + 103;
        Cipher_CBC = next % 128;
        final int nextParity = next % 2;
        return wrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final int zero = 2 % 2;
        final int step = Cipher_CBC + 7;
        Cipher_ECB = step % 128;
        if (step % 2 != 0) {
            final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
            onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            throw null;
        }
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        final LayoutInflater layoutInflater = onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        final int next = Cipher_CBC + 37;
        Cipher_ECB = next % 128;
        if (next % 2 != 0) {
            final int crash = 83 / 0;
        }
        return layoutInflater;
    }

    @Override
    public final Object generatedComponent() {
        final int zero = 2 % 2;
        final int step = Cipher_ECB + 77;
        Cipher_CBC = step % 128;
        final int parity = step % 2;
        final Object component = this.lazyComponentManager().generatedComponent();
        final int next = Cipher_CBC + 63;
        Cipher_ECB = next % 128;
        final int nextParity = next % 2;
        return component;
    }

    private FragmentComponentManager createComponentManager() {
        final int zero = 2 % 2;
        final FragmentComponentManager manager = new FragmentComponentManager(this);
        final int step = Cipher_CBC + 19;
        Cipher_ECB = step % 128;
        final int parity = step % 2;
        return manager;
    }

    private FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void inject() {
        final int zero = 2 % 2;
        final int step = Cipher_CBC + 33;
        Cipher_ECB = step % 128;
        final int parity = step % 2;
        if (!this.injected) {
            this.injected = true;
            final UnnamedFragment1_GeneratedInjector injector = (UnnamedFragment1_GeneratedInjector)this.generatedComponent();
            final UnnamedFragment1 target = (UnnamedFragment1)UnsafeCasts.unsafeCast(this);
            final int next = Cipher_ECB + 53;
            Cipher_CBC = next % 128;
            if (next % 2 == 0) {
                final int remainder = 5 % 3;
            }
        }
        final int last = Cipher_CBC + 41;
        Cipher_ECB = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final int zero = 2 % 2;
        final int step = Cipher_ECB + 85;
        Cipher_CBC = step % 128;
        final int parity = step % 2;
        final ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        final int next = Cipher_ECB + 111;
        Cipher_CBC = next % 128;
        final int nextParity = next % 2;
        return fragmentFactory;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
