/*
 * Binds to the remote BinderPoolService in package jalrarix.sdk4.emv and hands out the sub-service
 * binders it exposes by integer code. getInstance creates one instance whose constructor binds and
 * blocks on a CountDownLatch. The wait ends when onServiceConnected stores the pool, links a death
 * recipient and counts the latch down. queryBinder asks that pool for a binder by one of the
 * BINDER_ codes, and the static interface fields hold the wrapped results. When the remote process
 * dies, binderDied clears the pool and rebinds, and the next onServiceConnected re-queries each
 * interface field that was already set.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.emv.IBinderPool;
import jalrarix.sdk4.emv.ICAPKInterface;
import jalrarix.sdk4.emv.ICAPKRevokeInterface;
import jalrarix.sdk4.emv.IEmvAppListInterface;
import jalrarix.sdk4.emv.IEmvCoreInterface;
import jalrarix.sdk4.emv.IEmvParamInterface;
import jalrarix.sdk4.emv.IExceptPANInterface;
import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;
import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

public class EmvBinder {
    private static final String TAG = "sdk4.emv.EmvBinder";

    /**
     * These codes are passed to queryBinder to pick a sub-service from the pool; no constant here
     * uses 6.
     */
    public static final int BINDER_EMV_APP_LIST = 0; /*应用列表管理：负责获取应用列表、排序、应用选择等。*/
    public static final int BINDER_CAPK = 1; /*CA管理：用于建立CA公钥数据库。*/
    public static final int BINDER_CAPK_REVOKE = 2; /*CA公钥证书吊销列表：用于建立CA公钥证书吊销列表。*/
    public static final int BINDER_EMV_PARAM = 3; /*终端参数管理：用于终端参数设置。*/
    public static final int BINDER_EXCEPT_PAN = 4; /*黑名单：用于存放黑名单卡号。*/
    public static final int BINDER_CORE = 5; /*EMV核心服务：EMV卡处理流程和发卡行认证，对外提供服务。*/
    public static final int BINDER_NONE = -1; /*无效Binder索引号*/
    public static final int BINDER_MC_PREPROCINTERINFO = 7; /*MC预处理接口数据：存放MasterCard预处理交互信息。*/
    public static final int BINDER_MC_TERMCONFIG = 8; /*MC终端配置：存放MasterCard终端配置交互信息。*/

    /**
     * Static, so it is shared by every EmvBinder object; it is null while unbound and after a
     * death until the rebind completes.
     */
    private static IBinderPool mBinderPool;
    protected static ICAPKInterface mICAPKInterface;
    protected static ICAPKRevokeInterface mICAPKRevokeInterface;
    protected static IEmvAppListInterface mIEmvAppListInterface;
    protected static IEmvCoreInterface mIEmvCoreInterface;
    protected static IEmvParamInterface mIEmvParamInterface;
    protected static IExceptPANInterface mIExceptPANInterface;
    protected static IPayPassPreProcInterInfoInterface mIPayPassPreProcInterInfo;/*MasterCard预处理接口数据*/
    protected static IPayPassTermConfigInterface payPassTermConfig;/*MasterCard终端配置接口*/
    /**
     * Set true after a connection completes; nothing in this class resets it.
     */
    protected boolean mBinderConnected = false;

    private static EmvBinder mInstance = null;
    private Context mContext;
    /**
     * Replaced on every connect attempt, so a rebind waits on a fresh latch rather than on one
     * that has already been counted down.
     */
    private CountDownLatch mCountDownLatch;

    /**
     * Neither stores a context nor binds, so mContext stays null on objects made this way.
     */
    public EmvBinder() {

    }

    private EmvBinder(Context context) {
        mContext = context;
        mBinderPool = null;
        // Blocks until the service connects, so mInstance is assigned only after the connection
        // completes, the bind fails or the wait is interrupted.
        connectBinderPoolService();
    }

    /**
     * A single instance and bind are made on the first call; after binderDied the same instance
     * rebinds. The first call blocks until the service connects. It must not run on the
     * main thread, because onServiceConnected is delivered there and the wait would never end.
     */
    protected static EmvBinder getInstance(Context context) {
        Version.showPackageName(context);
        if (mInstance == null) {
            synchronized (EmvBinder.class) {
                if (mInstance == null) {
                    mInstance = new EmvBinder(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 连接BinderPoolService服务
     */
    private void connectBinderPoolService() {
        // Locking on the instance serializes connect attempts, so the latch created here is the
        // one this call waits on.
        synchronized (EmvBinder.this) {
            mCountDownLatch = new CountDownLatch(1);
            Intent service = new Intent("jalrarix.sdk4.emv.service.BinderPoolService");
            service.setPackage("jalrarix.sdk4.emv");
            // When bindService returns false no callback follows, so the method returns without
            // waiting and the pool stays null.
            if (!mContext.bindService(service, mBinderPoolConnection, Context.BIND_AUTO_CREATE)) {
                return;
            }
            SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
            try {
                SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
                // Released by countDown in onServiceConnected.
                mCountDownLatch.await();
                SentryLogcatAdapter.e(TAG, "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns, possibly before the pool is set.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 服务连接接口
     */
    private ServiceConnection mBinderPoolConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected start 1 --->>>");
            mBinderPool = jalrarix.sdk4.emv.IBinderPool.Stub.asInterface(service);
            SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // Each new connection registers the death recipient, which binderDied unlinks
                // before rebinding.
                mBinderPool.asBinder().linkToDeath(mBinderPoolDeathRecipient, 0);
                SentryLogcatAdapter.e(TAG, "mBinderPoolConnection onServiceConnected start 4 --->>>");
                // Only interface fields that are already non-null are re-queried, so after a
                // rebind they point at the new service; fields never set stay null.
                if (mICAPKInterface != null) {
                    SentryLogcatAdapter.e(TAG, "mICAPKInterface");
                    mICAPKInterface = jalrarix.sdk4.emv.ICAPKInterface.Stub.asInterface(queryBinder(BINDER_CAPK));
                }
                if (mICAPKRevokeInterface != null) {
                    SentryLogcatAdapter.e(TAG, "mICAPKRevokeInterface");
                    mICAPKRevokeInterface = jalrarix.sdk4.emv.ICAPKRevokeInterface.Stub.asInterface(queryBinder(BINDER_CAPK_REVOKE));
                }
                if (mIEmvAppListInterface != null) {
                    SentryLogcatAdapter.e(TAG, "mIEmvAppListInterface");
                    mIEmvAppListInterface = jalrarix.sdk4.emv.IEmvAppListInterface.Stub.asInterface(queryBinder(BINDER_EMV_APP_LIST));
                }
                if (mIEmvCoreInterface != null) {
                    SentryLogcatAdapter.e(TAG, "mIEmvCoreInterface");
                    mIEmvCoreInterface = jalrarix.sdk4.emv.IEmvCoreInterface.Stub.asInterface(queryBinder(BINDER_CORE));
                }
                if (mIEmvParamInterface != null) {
                    SentryLogcatAdapter.e(TAG, "mIEmvParamInterface");
                    mIEmvParamInterface = jalrarix.sdk4.emv.IEmvParamInterface.Stub.asInterface(queryBinder(BINDER_EMV_PARAM));
                }
                if (mIExceptPANInterface != null) {
                    SentryLogcatAdapter.e(TAG, "mIExceptPANInterface");
                    mIExceptPANInterface = jalrarix.sdk4.emv.IExceptPANInterface.Stub.asInterface(queryBinder(BINDER_EXCEPT_PAN));
                }
                if (mIPayPassPreProcInterInfo != null) {
                    SentryLogcatAdapter.e(TAG, "mIPayPassPreProcInterInfo");
                    mIPayPassPreProcInterInfo = jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface.Stub.asInterface(queryBinder(BINDER_MC_PREPROCINTERINFO));
                }
                if (payPassTermConfig != null) {
                    SentryLogcatAdapter.e(TAG, "payPassTermConfig");
                    payPassTermConfig = jalrarix.sdk4.emv.IPayPassTermConfigInterface.Stub.asInterface(queryBinder(BINDER_MC_TERMCONFIG));
                }
            } catch (RemoteException e) {
            }
            // Runs even when linkToDeath or a query throws a RemoteException, which is swallowed,
            // so the waiting thread is released whatever the remote side does.
            mCountDownLatch.countDown();
            mBinderConnected = true;
        }

        // Empty: recovery is driven by the death recipient, not by this callback.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 服务死亡接口
     */
    private IBinder.DeathRecipient mBinderPoolDeathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            // Runs on a binder thread. Clearing the pool makes queryBinder return null. The reconnect
            // below blocks this thread until the service is back.
            mBinderPool.asBinder().unlinkToDeath(mBinderPoolDeathRecipient, 0);
            mBinderPool = null;
            connectBinderPoolService();
        }
    };

    /**
     * 查询Binder。
     */
    protected IBinder queryBinder(int binderCode) {
        IBinder binder = null;
        // Read once into a local, so a concurrent binderDied that nulls the field between the
        // check and the call cannot cause a NullPointerException.
        IBinderPool binderPool = mBinderPool;
        if (binderPool != null) {
            try {
                // The result stays null when there is no pool or the remote call throws.
                binder = binderPool.queryBinder(binderCode);
            } catch (RemoteException e) {
            }
        }
        return binder;
    }
}
