/*
 * Starts two kinds of upgrade: firmware through a TYUpdate object built from the context and
 * DeviceApi, and the Android OS through a bound remote IUpgradeService. For the OS,
 * upgradeAndroidOS checks the file, stores its path and binds. The stored path is read later in
 * onServiceConnected, which performs the actual call, so the boolean returned reports only whether
 * binding started.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate.TYUpdate;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.smartpos.tysystemupdate.IUpgradeService;

import java.io.File;

public class UpgradeHelper
{

    private final Context mContext;

    private final DeviceApi mDeviceApi;

    /**
     * Set when the service connects and cleared when it disconnects.
     */
    private IUpgradeService mUpgradeService;

    /**
     * Path handed over to the connection callback. A second upgradeAndroidOS call before the
     * connection completes overwrites it.
     */
    private String mFilePath;

    public UpgradeHelper(Context context, DeviceApi deviceApi)
    {
        mContext = context;
        mDeviceApi = deviceApi;
    }

    public boolean upgradeFirmware(String filePath, String md5, FirmwareUpgradeListener listener)
    {
        // Returns true once init has been called, whatever TYUpdate later reports to the listener.
        TYUpdate update = new TYUpdate(listener, mContext, mDeviceApi);
        update.init(filePath, md5);
        return true;
    }

    public boolean upgradeAndroidOS(String filePath)
    {
        boolean isBind = false;
        File file = new File(filePath);
        if (!file.exists())
        {
            TYLog.e("upgradeAndroidOS", "update.zip not exist!");
            return isBind;
        }
        this.mFilePath = filePath;

        Intent intent = new Intent();

        intent.setClassName("com.cylalix.smartpos.tysystemupdate", "com.cylalix.smartpos.tysystemupdate.UpgradeService");
        intent.setAction("com.cylalix.smartpos.systemupdate.action.UPGRADESERVICE");

        // Binding uses the application context with BIND_AUTO_CREATE, so the service is created if
        // needed.
        isBind = mContext.getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);

        return isBind;
    }

    private final ServiceConnection conn = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            mUpgradeService = IUpgradeService.Stub.asInterface(service);
            try
            {
                // The OS upgrade runs here, after the connection, using the path saved by
                // upgradeAndroidOS.
                mUpgradeService.upgradeAndroidOS(mFilePath);
            } catch (RemoteException e)
            {
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            mUpgradeService = null;
        }
    };
}
