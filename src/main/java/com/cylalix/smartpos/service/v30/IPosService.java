package com.cylalix.smartpos.service.v30;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.cylalix.smartpos.service.CcidListener;

/**
 * Binder interface of the v30 pos service: as the legacy one, but the EMV parameter stores are
 * plain files reached by path, and all events come through one PosServiceListener. In-process
 * binding only: asInterface hands back the local service object.
 */
public interface IPosService extends IInterface {

    abstract class Stub extends android.os.Binder implements IPosService {
        private static final String DESCRIPTOR = "com.cylalix.smartpos.service.v30.IPosService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPosService ? (IPosService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    byte[] transceive(byte[] apdu) throws RemoteException;

    void cancel() throws RemoteException;

    boolean writeFile(String path, String value, boolean isAppend) throws RemoteException;

    String readFile(String path) throws RemoteException;

    boolean deleteFile(String path) throws RemoteException;

    boolean isFileExist(String path) throws RemoteException;

    String[] querySystemFiles(String dirPath) throws RemoteException;

    String appInstall(String apkPath) throws RemoteException;

    String appUninstall(String pkgName) throws RemoteException;

    boolean setSystemClock(String time) throws RemoteException;

    void hideNavigation(int[] islock) throws RemoteException;

    void reboot() throws RemoteException;

    void recovery() throws RemoteException;

    String getProperties(String key, String defValue) throws RemoteException;

    boolean setProperties(String key, String value) throws RemoteException;

    void setLed(int lightIndex, boolean isOn) throws RemoteException;

    String getVersionName() throws RemoteException;

    void setPosServiceListener(PosServiceListener listener) throws RemoteException;

    void setCcidListener(CcidListener listener) throws RemoteException;

    boolean switchAppEnable(String action, boolean isEnable) throws RemoteException;

    boolean switchGPS(boolean isOpen) throws RemoteException;

    boolean setAPN(String name, String apn, String mcc, String mnc) throws RemoteException;
}
