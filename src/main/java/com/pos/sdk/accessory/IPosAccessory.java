package com.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the accessory service ("com.pos.service.accessory"): clock, versions, LEDs, beeper, RF registers, system information, raw SP commands.
 */
public interface IPosAccessory extends IInterface {
    void setDateTime(byte[] data) throws RemoteException;

    byte[] getDateTime() throws RemoteException;

    String getSpVersion() throws RemoteException;

    String getApVersion() throws RemoteException;

    String getSdkVersion() throws RemoteException;

    String getVersion(int type) throws RemoteException;

    void setLed(int led, boolean on) throws RemoteException;

    void setLedFlash(int led, int onMs, int offMs) throws RemoteException;

    void setBeep(boolean enable, int freq, int duration) throws RemoteException;

    void setRFRegister(int tag, int hValue, int lValue) throws RemoteException;

    int getRFRegister(byte[] sendData, PosByteArray rcvData) throws RemoteException;

    int getAttackedLogs(byte[] sendData, PosByteArray rcvData) throws RemoteException;

    int switchI2CInteractive(byte[] sendData, PosByteArray rcvData) throws RemoteException;

    int transmitRawCmd(boolean autoSwitchOn, byte[] sendData, PosByteArray rcvData) throws RemoteException;

    int getRFRegisterValue(int tag, int mask) throws RemoteException;

    int setFactoryFlag(int flag) throws RemoteException;

    int getFactoryFlag(int flag) throws RemoteException;

    int clearFactoryFlag(int flag) throws RemoteException;

    int setRFRegisterRaw(byte[] tlv) throws RemoteException;

    int setRFTempRegisterRaw(byte[] tlv) throws RemoteException;

    int getRFTempRegisterValueRaw(byte[] rcvData, PosByteArray recvTlv) throws RemoteException;

    int setParameters(byte[] inTlv, PosByteArray outTlv) throws RemoteException;

    int setProperty(String key, String value) throws RemoteException;

    int getSystemInfo(byte[] rcvData, PosByteArray recvTlv) throws RemoteException;

    int setScannerLed(boolean on) throws RemoteException;

    int openCashbox() throws RemoteException;

    String getSpVersionEx(int spId) throws RemoteException;

    int setParametersEx(int spId, byte[] inTlv, PosByteArray outTlv) throws RemoteException;

    int transmitRawCmdEx(int spId, boolean autoSwitchOn, byte[] sendData, PosByteArray rcvData) throws RemoteException;

    int getAntennaPerformance(PosByteArray outData) throws RemoteException;

    int setSpCmdTimeout(int spId, long timeoutMs) throws RemoteException;

    int setApplicationScene(int scene) throws RemoteException;

    int getCurrentApplicationScene() throws RemoteException;

    void registerListener(IPosAccessoryListener listener) throws RemoteException;

    void unregisterListener(IPosAccessoryListener listener) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosAccessory {
        private static final String DESCRIPTOR = "com.pos.sdk.accessory.IPosAccessory";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosAccessory asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosAccessory) {
                return (IPosAccessory) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
