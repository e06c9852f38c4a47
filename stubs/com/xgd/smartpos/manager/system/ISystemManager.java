/*
 * Stand-in for the AIDL interface of the system manager of the vendor system service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISystemManager extends IInterface {

    boolean executeCmd(String cmd) throws RemoteException;

    void reboot() throws RemoteException;

    void setAirPlaneModeOn(boolean on) throws RemoteException;

    void SetUsbCdcEnable(boolean enable) throws RemoteException;

    boolean setSysTime(String dateTime) throws RemoteException;

    void updateSystem(String path, int type) throws RemoteException;

    int updateTms(String path) throws RemoteException;

    int switchDataNetwork(int slot) throws RemoteException;

    void setTeleListener(ITeleListener listener) throws RemoteException;

    void stopTeleListener() throws RemoteException;

    abstract class Stub extends Binder implements ISystemManager {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.system.ISystemManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static ISystemManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISystemManager ? (ISystemManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
