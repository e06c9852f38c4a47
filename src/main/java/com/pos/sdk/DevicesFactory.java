/*
 * Binds to a remote device service and shares one DeviceManager through static state guarded by
 * LOCK. create starts the bind and stores the caller's callback; onServiceConnected builds the
 * manager and delivers it to the pending callback once. If create is called again before the
 * connection arrives, the callbacks are chained so each one gets the result. On disconnect the
 * manager is cleared and create runs again, and a package-added broadcast for the service package
 * also triggers create. getDeviceManager waits for a pending bind, and release undoes the bind and
 * the receiver.
 */
package com.pos.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Base64;

import com.pos.sdk.callback.ResultCallback;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Objects;

public class DevicesFactory {
    private static final String TAG = "DevicesFactory";
    private static final Object LOCK = new Object();
    private static Context mContext;
    /**
     * Holds at most one pending callback, which may be a chain of several. It is set to null once
     * delivered, so each callback fires once per connection.
     */
    private static volatile ResultCallback<DeviceManager> mCallback;
    private static volatile DeviceManager mDeviceManager;
    /**
     * Becomes true only after a successful bindService. getDeviceManager uses it to decide whether
     * waiting is worthwhile, and the failure branch of create uses it to decide whether to keep
     * mContext.
     */
    private static boolean hasBindStart;
    private static PackageChangeReceiver receiver;
    /**
     * The service package name is stored in Base64 and decoded once when the class loads. It is
     * used for the explicit component and for matching package broadcasts.
     */
    private static final String pkgName = new String(Base64.decode("Y29tLmNlbnRlcm0uY3BheXNka3E=", Base64.NO_WRAP));

    private static final ServiceConnection CONN = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (LOCK) {
                mDeviceManager = null;
                SentryLogcatAdapter.w(TAG, "Service disconnected, re-connecting...");
                // mDeviceManager is cleared first so that create skips its early return and binds
                // again. create locks the same LOCK, and Java monitors are reentrant, so calling
                // it here while holding the lock does not deadlock.
                DevicesFactory.create(mContext, mCallback);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (LOCK) {
                // The pending callback runs while LOCK is held and is then cleared, so a later
                // create on another thread cannot slip in between the delivery and the reset.
                mDeviceManager = new DeviceManager(IDeviceManager.Stub.asInterface(binder));
                if (mCallback != null) {
                    mCallback.onFinish(mDeviceManager);
                    mCallback = null;
                }
            }
        }
    };

    private DevicesFactory() {
        super();
    }

    public static void create(Context context, ResultCallback<DeviceManager> callback) {
        Objects.requireNonNull(context, "Context can't be null");
        synchronized (LOCK) {
            // Already connected: the callback runs at once on the caller's thread and no new bind
            // starts.
            if (mDeviceManager != null && mDeviceManager.getManager() != null) {
                if (callback != null)
                    callback.onFinish(mDeviceManager);
                return;
            }
            // Keeps the application context rather than the given one, so the static field does
            // not hold a shorter-lived component.
            mContext = context.getApplicationContext();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkgName, "com.pos.sdk.CpaySdkQService"));
            intent.setPackage(pkgName);
            intent.setAction("com.pos.sdk.device");
            // Chains callbacks when a bind is already pending. For example, create(A) followed by
            // create(B) before the connection leaves a wrapper that calls A and then B. The
            // wrapper's onError passes -1 to both, whatever code it receives.
            if (mCallback != null) {
                ResultCallback oldCallback = mCallback;
                mCallback = new ResultCallback<DeviceManager>() {
                    @Override
                    public void onFinish(DeviceManager result) {
                        oldCallback.onFinish(result);
                        if (callback != null)
                            callback.onFinish(result);
                    }

                    @Override
                    public void onError(int code, String message) {
                        oldCallback.onError(-1, message);
                        if (callback != null)
                            callback.onError(-1, message);
                    }
                };
            } else {
                mCallback = callback;
            }
            SentryLogcatAdapter.e(TAG, "create: start bindService");
            if (mContext.bindService(intent, CONN, Context.BIND_AUTO_CREATE)) {
                hasBindStart = true;
                registerBroadcast(mContext);
            } else {
                // If an earlier bind succeeded, mContext is kept so release can still unbind. Only
                // the callback passed to this call receives error -2.
                if (!hasBindStart)
                    mContext = null;
                hasBindStart = false;
                if (callback != null)
                    callback.onError(-2, "SDK NOT FOUND");
            }
        }
    }

    /**
     * Does nothing unless a context is stored. Afterwards getDeviceManager throws until create is
     * called again, because both the manager and hasBindStart are cleared.
     */
    public static void release() {
        if (mContext != null) {
            mContext.unbindService(CONN);
            hasBindStart = false;
            mDeviceManager = null;
            mContext.unregisterReceiver(receiver);
            mContext = null;
        }
    }

    /**
     * Listens only for ACTION_PACKAGE_ADDED with the package data scheme. One receiver object is
     * created lazily and reused for every registration.
     */
    private static void registerBroadcast(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        if (receiver == null) {
            receiver = new PackageChangeReceiver();
        }
        context.registerReceiver(receiver, filter);
    }

    static class PackageChangeReceiver extends BroadcastReceiver {

        private PackageChangeReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            // For a data URI such as package:x, the scheme-specific part is x; with no data the
            // name is empty.
            String packageName = intent.getData() == null ? "" : intent.getData().getSchemeSpecificPart();
            // startsWith also matches a prefix of the service name, and an empty name is a prefix
            // of any string, so a broadcast with no data also triggers create.
            if (pkgName.equals(packageName) || pkgName.startsWith(packageName)) {
                // When the service package is installed again, a fresh create runs and the
                // pending callback stays in place.
                DevicesFactory.create(mContext, null);
            }
        }
    }

    public static DeviceManager getDeviceManager() {
        if (mDeviceManager != null)
            return mDeviceManager;
        if (hasBindStart) {
            // wait up to about 11 seconds for the service connection
            for (int i=0; ++i < 1100;) {
                // The loop body runs for i from 1 to 1099, so up to 1099 sleeps of 10 ms, about
                // 10.99 s, all spent blocking the calling thread.
                SystemClock.sleep(10);
                if (mDeviceManager != null)
                    return mDeviceManager;
            }
        }
        // Reached when no bind was started or when the wait above ran out.
        throw new RuntimeException("Please call DevicesFactory.create() first.");
    }
}
