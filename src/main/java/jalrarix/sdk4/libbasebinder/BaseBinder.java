/*
 * Keeps one process-wide binding to a remote pool service and hands out binders from it.
 * getInstance builds the single instance. Its constructor binds the service and waits on a latch
 * until onServiceConnected has stored the pool, linked a death handler and fetched the base
 * service into the static mService. Subclasses use the public constructor, which does no binding,
 * and read the same static pool and service. If the pool process dies, the death handler drops the
 * pool and binds again, blocking until the new connection arrives.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.base.IBaseService;
import jalrarix.sdk4.base.IBinderPool;

public class BaseBinder {
    public static final int BINDER_NONE = -1;
    private static final String TAG = "BaseBinder";
    /**
     * mBinderPool and mService are static, so every instance and subclass sees the values set by
     * the singleton's connection; mBinderConnected is per instance and is set only on the instance
     * whose connection fired.
     */
    private static IBinderPool mBinderPool;
    private static BaseBinder mInstance;
    protected static IBaseService mService;
    protected boolean mBinderConnected = false;
    private Context mContext;
    /**
     * A fresh one-count latch is made on each connect, so each wait is released by the next
     * onServiceConnected.
     */
    private CountDownLatch mCountDownLatch;
    private ServiceConnection mBinderPoolConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SentryLogcatAdapter.e(BaseBinder.TAG, "mBinderPoolConnection onServiceConnected start 1 --->>>");
            BaseBinder.mBinderPool = IBinderPool.Stub.asInterface(iBinder);
            SentryLogcatAdapter.e(BaseBinder.TAG, "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                SentryLogcatAdapter.e(BaseBinder.TAG, "mBinderPoolConnection onServiceConnected start 3 --->>>");
                BaseBinder.mBinderPool.asBinder().linkToDeath(BaseBinder.this.mBinderPoolDeathRecipient, 0);
                SentryLogcatAdapter.e(BaseBinder.TAG, "mBinderPoolConnection onServiceConnected start 4 --->>>");
                // -1 is BINDER_NONE. queryBinder swallows its own RemoteException and returns
                // null, so a failed query leaves mService from a null binder rather than reaching
                // this catch.
                BaseBinder.mService = jalrarix.sdk4.base.IBaseService.Stub.asInterface(BaseBinder.this.queryBinder(-1));
                BaseBinder.this.mBinderConnected = true;
            } catch (RemoteException e) {
                BaseBinder.mService = null;
            }
            // The latch is released even if linking or the query failed, so the waiting connect
            // returns. mService is then whatever the query produced, or null if linking failed.
            BaseBinder.this.mCountDownLatch.countDown();
        }

        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    private IBinder.DeathRecipient mBinderPoolDeathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            // Unlinks the handler from the dead binder, then clears the pool so queryBinder
            // returns null until the reconnect completes.
            BaseBinder.mBinderPool.asBinder().unlinkToDeath(BaseBinder.this.mBinderPoolDeathRecipient, 0);
            BaseBinder.mBinderPool = null;
            BaseBinder.this.connectBinderPoolService();
        }
    };

    public BaseBinder() {
    }

    private BaseBinder(Context context) {
        this.mContext = context;
        mBinderPool = null;
        connectBinderPoolService();
    }

    /**
     * The check is on mInstance, so one instance and one binding are made and then reused, also
     * while no pool is held.
     */
    static BaseBinder getInstance(Context context) {
        Version.showPackageName(context);
        if (mInstance == null) {
            synchronized (BaseBinder.class) {
                if (mInstance == null) {
                    mInstance = new BaseBinder(context);
                }
            }
        }
        return mInstance;
    }

    // Binds the binder pool service and, if the bind is accepted, blocks until it is connected
    private void connectBinderPoolService() {
        synchronized (this) {
            this.mCountDownLatch = new CountDownLatch(1);
            Intent intent = new Intent("jalrarix.sdk4.base.service.BinderPoolService");
            intent.setPackage("jalrarix.sdk4.base");
            // Flag 1 is Context.BIND_AUTO_CREATE. When the bind is refused, the method returns
            // without waiting, leaving the pool null.
            if (!this.mContext.bindService(intent, this.mBinderPoolConnection, 1)) {
                return;
            }
            SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
            try {
                SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
                this.mCountDownLatch.await();
                SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns, possibly before the pool is connected.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Returns null when no pool is connected or the remote call fails, so callers must handle a
     * null binder. The static field is read once into a local, so a death handler clearing it
     * cannot cause a NullPointerException between the check and the call.
     */
    IBinder queryBinder(int binderCode) {
        IBinder binder = null;
        IBinderPool binderPool = mBinderPool;
        if (binderPool != null) {
            try {
                binder = binderPool.queryBinder(binderCode);
            } catch (RemoteException e) {
            }
        }
        return binder;
    }
}
