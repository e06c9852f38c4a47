/*
 * Injects the receiver through its Hilt component at the start of each broadcast, so subclass
 * fields are filled only after this onReceive has run. Injection happens once per instance: a
 * volatile flag is checked before and again after taking a private lock.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppBroadcastReceiver extends BroadcastReceiver {
    private static int stateNext = 1;
    private static int stateLast = 0;
    /**
     * Volatile so that a thread checking it outside the lock sees the write made inside the lock.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = 2 % 2;
        // stateNext is never written here, so it stays 1. That gives i5 = 66 + (-32) = 34 and i8 =
        // 66 + 2 = 68, which is even, so the throw is skipped and onReceive returns after inject.
        int i1 = stateNext;
        int i2 = i1 | 0x21;
        int i3 = i2 << 1;
        int i4 = -(~(i1 & 0x21) & i2);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        stateLast = i5 % 128;
        int i6 = i5 % 2;
        inject(context);
        int i7 = stateNext;
        int i8 = (i7 ^ 0x43) - ~((i7 & 0x43) << 1) - 1;
        stateLast = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Gets the generated component from the context and asks it to fill this receiver's fields.
     */
    protected void inject(Context context) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                // The second check stops a thread that waited on the lock from injecting again
                // after another thread finished.
                if (!this.injected) {
                    ((AppBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectReceiver((AppBroadcastReceiver) UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }
}
