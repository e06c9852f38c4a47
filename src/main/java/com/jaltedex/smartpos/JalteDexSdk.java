/*
 * Binds the app to the single service that answers an action string and keeps it as an
 * IServiceManager in static state. It also hands out feature singletons. initPosSdk must run
 * first: it stores the context and listener statically, resolves the intent to one explicit
 * component and binds. On connection the binder is wrapped and register is called, and the
 * listener hears success or 7102. A disconnect clears the manager and rebinds, and
 * getServiceManager also rebinds while the manager is null.
 */
package com.jaltedex.smartpos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.smartpos.Impl.CardReaderImpl;
import com.jaltedex.smartpos.Impl.DeviceImpl;
import com.jaltedex.smartpos.Impl.InsiderImpl;
import com.jaltedex.smartpos.Impl.KeyManagerImpl;
import com.jaltedex.smartpos.Impl.PinpadImpl;
import com.jaltedex.smartpos.Impl.PrinterImpl;
import com.jaltedex.smartpos.Impl.TransProcessImpl;
import com.jaltedex.smartpos.cardreader.CardReader;
import com.jaltedex.smartpos.device.Device;
import com.jaltedex.smartpos.insider.Insider;
import com.jaltedex.smartpos.keymanager.KeyManager;
import com.jaltedex.smartpos.pinpad.Pinpad;
import com.jaltedex.smartpos.printer.Printer;
import com.jaltedex.smartpos.transaction.TransProcess;

import java.util.List;

/**
 * 描述: SDK初始化
 */

public class JalteDexSdk {
    /**
     * Set in onServiceConnected and cleared on disconnect; null until a bind completes.
     */
    private static IServiceManager iServiceManager;
    private static InitPosSdkListener initPosSdkListener;
    /**
     * Implicit action that getExplicitIntent resolves to a concrete component.
     */
    private static final String USDK_SERVICE = "com.jaltedex.aidl.service";
    private static Context context;
    /**
     * A single shared connection for every bind, so callbacks always update the same static
     * fields.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        public final void onServiceDisconnected(ComponentName name) {
            iServiceManager = null;
            // Rebinds at once with the stored context and listener; the new manager arrives later
            // through onServiceConnected.
            bindPosServer();
        }

        public final void onServiceConnected(ComponentName name, IBinder service) {
            // A null result is reported as 7102, and no register call is made.
            iServiceManager = IServiceManager.Stub.asInterface(service);
            try {
                if (iServiceManager == null) {
                    if (initPosSdkListener != null) {
                        initPosSdkListener.onInitPosFail(7102);
                    }
                } else {
                    // 注册
                    Binder retBinder = new Binder();
                    // Success is reported only after register returns. A RemoteException here
                    // is reported through the failure callback.
                    iServiceManager.register(null, retBinder);
                    if (initPosSdkListener != null) {
                        initPosSdkListener.onInitPosSuccess();
                    }
                }
            } catch (RemoteException e) {
                if (initPosSdkListener != null) {
                    initPosSdkListener.onInitPosFail(7102);
                }
            }
        }
    };

    /**
     * 初始化SDK 连接服务
     * SDK所有功能要调用此接口 确保context生命周期与sdk生命周期一致
     *
     * @param context Context
     */
    public void initPosSdk(Context context, InitPosSdkListener initPosSdkListener) {
        // These assign static fields, so a second call replaces the context and listener used by
        // every later rebind and callback.
        this.context = context;
        this.initPosSdkListener = initPosSdkListener;
        // A null context ends here with 7101. It has already been stored, so later rebinds stop at
        // bindPosServer's null check.
        if (context == null) {
            if (initPosSdkListener != null) {
                initPosSdkListener.onInitPosFail(7101);
            }
            return;
        }
        final Intent intent = getExplicitIntent(context, new Intent(USDK_SERVICE));
        // No single service answers the action: there is nothing to bind.
        if (intent == null) {
            if (initPosSdkListener != null) {
                initPosSdkListener.onInitPosFail(7102);
            }
            return;
        }
        // Binding is asynchronous; the outcome arrives later through serviceConnection.
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 交易
     *
     * @return TransProcess
     */
    public TransProcess getTransProcess() {
        return TransProcessImpl.getInstance();
    }

    /**
     * 打印
     *
     * @return Printer
     */
    public Printer getPrinter() {
        return PrinterImpl.getInstance();
    }

    /**
     * 密码
     *
     * @return Pinpad
     */
    public Pinpad getPinpad() {
        return PinpadImpl.getInstance();
    }


    /**
     * 密钥管理
     *
     * @return KeyManager
     */
    public KeyManager getKeyManager() {
        return KeyManagerImpl.getInstance();
    }


    /**
     * 内置设备
     *
     * @return Insider
     */
    public Insider getInsider() {
        return InsiderImpl.getInstance();
    }

    /**
     * 设备外设信息
     *
     * @return Device
     */
    public Device getDevice() {
        // The only accessor that takes the stored context, which is whatever initPosSdk last set.
        return DeviceImpl.getInstance(context);
    }


    /**
     * 读卡器
     *
     * @return CardReader
     */
    public CardReader getCardReader() {
        return CardReaderImpl.getInstance();
    }

    /**
     * Serializes callers on the class lock. Because binding is asynchronous, a null manager still
     * returns null here even after a rebind is requested.
     */
    public static IServiceManager getServiceManager() {
        synchronized (JalteDexSdk.class) {
            if (iServiceManager == null) {
                bindPosServer();
            }
            return iServiceManager;
        }
    }

    /**
     * The holder idiom creates the single instance on first use, relying on class-initialization
     * thread safety.
     */
    public static JalteDexSdk getInstance() {
        return JalteDexSdkHolder.sInstance;
    }

    public static final class JalteDexSdkHolder {
        private static JalteDexSdk sInstance = new JalteDexSdk();
    }

    private JalteDexSdk() {
    }

    /**
     * Returns null unless exactly one service matches. For example, two packages answering the
     * action give a size of 2 and a result of null.
     */
    private static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;

        //创建一个新的intent,添加设置包名和类全名
        ComponentName component = new ComponentName(packageName, className);
        // Copies the implicit intent, then pins it to the resolved package and class.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /**
     * Nothing happens until initPosSdk has stored a non-null context. With no single matching
     * service the listener hears 7102.
     */
    private static void bindPosServer() {
        if (context == null) {
            return;
        }
        final Intent intent = getExplicitIntent(context, new Intent(USDK_SERVICE));
        if (intent == null) {
            if (initPosSdkListener != null) {
                initPosSdkListener.onInitPosFail(7102);
            }
            return;
        }
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

}
