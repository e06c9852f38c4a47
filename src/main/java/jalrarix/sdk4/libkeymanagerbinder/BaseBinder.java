/*
 * Binds to a remote binder-pool service in a fixed package and keeps the pool, and the key-manager
 * interface obtained from it, in static fields shared by every instance and subclass. getInstance
 * creates the singleton, whose constructor binds and then waits on a latch. onServiceConnected
 * stores the pool, links a death recipient, queries binder code BINDER_NONE for the key-manager
 * service and releases the latch. When the pool dies, the death recipient clears the pool and
 * binds again. getInstance also rebuilds the singleton whenever the pool is null, first unbinding
 * the previous instance's connection. queryBinder yields null when no pool is held or the remote
 * call fails.
 */
package jalrarix.sdk4.libkeymanagerbinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.keymanager.IBinderPool;
import jalrarix.sdk4.keymanager.IKeyManagerService;

public class BaseBinder {
	
	private static final String TAG = "BaseBinder";
	public static final int BINDER_NONE = -1;
	/**
	 * Static, so it is shared by all instances; the connection callback sets it, and subclasses
	 * such as Key assign it again from queryBinder.
	 */
	protected static IKeyManagerService mService;
	/**
	 * Null until a connection arrives and again after the pool dies; getInstance treats null here
	 * as a reason to rebuild the singleton.
	 */
	private static IBinderPool mBinderPool;
	protected boolean mBinderConnected = false;
	/**
	 * Volatile so the unlocked first check in getInstance sees a fully built instance.
	 */
	private static volatile BaseBinder mInstance;
	/**
	 * Replaced on each bind attempt; the connection callback counts down whichever latch is
	 * current, releasing the thread waiting in connectBinderPoolService.
	 */
	private CountDownLatch mCountDownLatch;
	private Context mContext;

	private ServiceConnection mBinderPoolConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected start 1 --->>>");
			mBinderPool = IBinderPool.Stub.asInterface(service);
			SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected start 2 --->>>");
			try {
				SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected start 3 --->>>");
				// If the pool is already dead this throws, and mService is cleared.
				mBinderPool.asBinder().linkToDeath(mBinderPoolDeathRecipient, 0);
				SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected start 4 --->>>");
				mService = IKeyManagerService.Stub
						.asInterface(queryBinder(BINDER_NONE));
				mBinderConnected = true;
			} catch (RemoteException e) {
				SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected failed", e);
				mService = null;
				mBinderConnected = false;
			}
			// Runs after both the success and the failure branch, so the waiting thread is
			// released either way; on failure it wakes with mService null.
			mCountDownLatch.countDown();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	private IBinder.DeathRecipient mBinderPoolDeathRecipient = new IBinder.DeathRecipient() {
		@Override
		public void binderDied() {
			// A local copy, so the unlink uses one reference even if the field is changed
			// meanwhile.
			IBinderPool binderPool = mBinderPool;
			if (binderPool != null) {
				binderPool.asBinder().unlinkToDeath(mBinderPoolDeathRecipient, 0);
			}
			mBinderPool = null;
			// Rebinds on this same instance and waits on a fresh latch, holding the thread that
			// delivered binderDied until the new connection arrives or binding fails.
			connectBinderPoolService();
		}
	};

	/**
	 * Binds nothing and leaves mContext and the latch null; a subclass constructor such as Key's
	 * runs this one and relies on the static state set up through getInstance.
	 */
	public BaseBinder() {
	}

	private BaseBinder(Context context) {
		mContext = context;
		mBinderPool = null;
		connectBinderPoolService();
	}

	/**
	 * Double-checked under the class lock. A new instance is built when there is none, or when the
	 * pool is null, as after binderDied cleared it or after a bind that failed.
	 */
	static BaseBinder getInstance(Context context) {

		Version.showPackageName(context);
		if (mBinderPool == null || mInstance == null) {
			synchronized (BaseBinder.class) {
				if (mBinderPool == null || mInstance == null) {
					if (mInstance != null) {
						mInstance.mContext.unbindService(mInstance.mBinderPoolConnection);
						// Ends a rebind that binderDied may still be waiting on for that connection.
						mInstance.mCountDownLatch.countDown();
					}
					mInstance = new BaseBinder(context);
				}
			}
		}
		return mInstance;
	}

	
	// Binds to the key manager's binder pool and blocks until it is connected
	private void connectBinderPoolService() {
		// Locking on the instance keeps two connects on the same object from replacing the latch
		// while one of them is waiting.
		synchronized (this) {
			
			mCountDownLatch = new CountDownLatch(1);
			final Intent intent = new Intent(
					"jalrarix.sdk4.keymanager.service.BinderPoolService");
			intent.setPackage("jalrarix.sdk4.keymanager");
			// When bindService returns false, the method returns without waiting and the pool
			// stays null, so the next getInstance call builds a new instance and tries again.
			if (!mContext.bindService(intent, mBinderPoolConnection, Context.BIND_AUTO_CREATE)) {
				SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService bind failed");
				return;
			}
			SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
			try {
				SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
				mCountDownLatch.await();
				SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
			} catch (InterruptedException e) {
				SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService interrupted", e);
				// Restores the interrupt flag that await cleared; the method then returns,
				// possibly before any connection.
				Thread.currentThread().interrupt();
			}
		}
	}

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
