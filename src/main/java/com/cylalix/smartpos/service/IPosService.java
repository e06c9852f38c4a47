package com.cylalix.smartpos.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the legacy pos service (system app com.cylalix.smartpos.posservice): APDUs to
 * the security chip, system files, EMV parameter stores, system settings and the card, chip and
 * CCID callbacks. The binding is in-process only: asInterface hands back the local service object.
 */
public interface IPosService extends IInterface {

    abstract class Stub extends android.os.Binder implements IPosService {
        private static final String DESCRIPTOR = "com.cylalix.smartpos.service.IPosService";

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

    String loadSystemFile(String name) throws RemoteException;

    boolean saveSystemFile(String name, String value) throws RemoteException;

    boolean deleteSystemFile(String name) throws RemoteException;

    String[] querySystemFiles(String dirPath) throws RemoteException;

    String appInstall(String apkPath) throws RemoteException;

    String appUninstall(String pkgName) throws RemoteException;

    boolean setSystemClock(String time) throws RemoteException;

    void hideNavigation(int[] islock) throws RemoteException;

    void reboot() throws RemoteException;

    boolean setProperties(String key, String value) throws RemoteException;

    void setLed(int lightIndex, boolean isOn) throws RemoteException;

    String getAPILevel() throws RemoteException;

    void setAIDParam(byte[] aid) throws RemoteException;

    ByteArray getAIDParam() throws RemoteException;

    void clearAIDParam() throws RemoteException;

    void setICAIDParam(byte[] aid) throws RemoteException;

    ByteArray getICAIDParam() throws RemoteException;

    void clearICAIDParam() throws RemoteException;

    void setRFAIDParam(byte[] aid) throws RemoteException;

    ByteArray getRFAIDParam() throws RemoteException;

    void clearRFAIDParam() throws RemoteException;

    void setCAPKParam(byte[] capk) throws RemoteException;

    ByteArray getCAPKParam() throws RemoteException;

    void clearCAPKParam() throws RemoteException;

    void setSecurityChipListener(PosServiceListener listener) throws RemoteException;

    void setMscCardListener(PosServiceListener listener) throws RemoteException;

    void setICCardListener(PosServiceListener listener) throws RemoteException;

    void setNFCCardListener(PosServiceListener listener) throws RemoteException;

    void setCcidListener(CcidListener listener) throws RemoteException;

    boolean switchAppEnable(String action, boolean isEnable) throws RemoteException;

    boolean switchGPS(boolean isOpen) throws RemoteException;
}
