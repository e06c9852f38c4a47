/*
 * Wraps a remote Bluetooth dock service reached through the SDK service manager, turning each
 * public call into a binder request and each binder callback into a call on the caller's listener.
 * Every operation repeats the same steps: fetch the service manager for the stored context, obtain
 * the dock binder from it, return the not-connected code if either is missing, then issue the
 * remote call with an anonymous stub. The int a method returns only says whether the request was
 * handed over; results arrive later on the stubs. Dock command replies end in a two-byte status
 * word that the stubs turn into hex text and pair with a message before forwarding.
 */
package com.bellevan.library.smartpos.bluetoothDock;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.bluetoothDock.IBluetoohDock;
import com.bellevan.apiservice.aidl.bluetoothDock.IBluetoothCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.IScanBlueCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.ResultCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.UpGradeCallback;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;
import com.bellevan.library.smartpos.util.BytesUtils;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Process-wide singleton whose only state is the context captured when the instance is first
 * created.
 */
public class BluetoothDock {
    private static BluetoothDock instance;
    /**
     * Set once by the constructor; every method passes it to ServiceManager to look the service up
     * again, so no binder from an earlier call is reused.
     */
    Context context ;
    private BluetoothDock(Context context) {
        this.context = context;
    }

    public static BluetoothDock getInstance(Context context){
        // Locking on the class keeps two threads from both seeing instance as null and building
        // two objects. Returns null, creating nothing, while checkServiceManager fails for the
        // given context; once an instance exists, contexts from later calls are ignored and the
        // first one stays in use.
        synchronized (BluetoothDock.class){
            if (ServiceManager.checkServiceManager(context)){
                if (instance == null) {
                    instance = new BluetoothDock(context);
                }
                return instance;
            }
        }
        return null;
    }

    public int scanBluetoohDock(OnScanBlueCallback callback){
        // Preset to the remote-exception code so that a swallowed RemoteException below falls
        // through to returning it; otherwise res becomes whatever the service's scan call returns.
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager==null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            // asInterface wraps the raw binder from getBluetoothDock; a null binder yields null
            // here, which is reported as not connected.
            IBluetoohDock iBluetoohDock = IBluetoohDock.Stub.asInterface(serviceManager.getBluetoothDock());
            if (iBluetoohDock == null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            // Each device found is delivered as raw MAC and serial bytes, decoded here as UTF-8
            // text rather than hex, unlike the MAC in connectBlueTooth's failure path.
            res = iBluetoohDock.scanBluetoohDock(new IScanBlueCallback.Stub() {
                @Override
                public void onScanResult(byte[] mac,byte[] ser) throws RemoteException {
                    try {
                        // Logs every scan result at error level under the SDK tag before
                        // forwarding it.
                        SentryLogcatAdapter.e("SDK","onScanResult22:"+new String(mac,"UTF-8")+" "+new String(ser,"UTF-8"));
                        callback.onScanResult(new String(mac,"UTF-8"),new String(ser,"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this wrapping is
                        // not expected to run.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (RemoteException e) {
        }
        return res;
    }

    /**
     * Returns 0 once the connect request is handed over; success, failure and incoming data arrive
     * on connectCallback. A missing service manager or binder returns the not-connected code
     * without calling the callback.
     */
    public int connectBlueTooth(String mac,OnBluetoothCallback connectCallback){

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager==null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            IBluetoohDock iBluetoohDock = IBluetoohDock.Stub.asInterface(serviceManager.getBluetoothDock());
            if (iBluetoohDock == null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            iBluetoohDock.connectBlueTooth(mac, new IBluetoothCallback.Stub() {
                @Override
                public void onConnectSuccess() throws RemoteException {
                    connectCallback.onConnectSuccess();
                }
                @Override
                public void onConnectFailed(byte[] mac,int[] error) throws RemoteException {
                    // Here the MAC is the hex text of the bytes the service sends, and only the
                    // first element of the error array is passed on.
                    connectCallback.onConnectFailed(BytesUtils.byte2HexStr(mac),error[0]);
                }
                @Override
                public void onReceive(int[] type,byte[] receive,byte[] low) throws RemoteException {
                    // Only type[0] is used; receive and low are both turned into hex text.
                    connectCallback.onReceive(type[0],BytesUtils.byte2HexStr(receive), BytesUtils.byte2HexStr(low));
                }
            });
        } catch (Exception e) {
            // Catches any Exception, not only RemoteException, and reports it twice: through
            // onConnectFailed with the caller's own mac string and the not-connected code, and
            // again as the return value.
            connectCallback.onConnectFailed(mac,ErrCode.ERR_SERVICE_NOT_CONNECTED);
            return ErrCode.ERR_SERVICE_NOT_CONNECTED;
        }
        return 0;
    }


    /**
     * Sends the disconnect request and returns 0 once the remote call completes without throwing;
     * no callback is involved.
     */
    public int disconnectBluetooth(){
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager==null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            IBluetoohDock iBluetoohDock = IBluetoohDock.Stub.asInterface(serviceManager.getBluetoothDock());
            if (iBluetoohDock == null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            // A RemoteException here gives -536674302.
            iBluetoohDock.disconnectBluetooth();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
        return 0;
    }



    /**
     * Returns 0 once the request is sent; a missing service gives -536674303 and a throwing remote
     * call -536674302. The outcome arrives through the callback.
     */
    public int displayAmount(int command, int status, byte[] totalAmount,byte[] symbol,OnResponseCallback responseCallback){
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager==null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            IBluetoohDock iBluetoohDock = IBluetoohDock.Stub.asInterface(serviceManager.getBluetoothDock());
            if (iBluetoohDock == null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            iBluetoohDock.displayAmount(command, status, totalAmount, symbol, new ResultCallback.Stub() {
                @Override
                public void onResult(byte[] apduResult) throws RemoteException {
                    byte[] bbp1 = new byte[2];
                    // The status word is the last two bytes of the reply, so apduResult must hold
                    // at least two bytes; a shorter array makes arraycopy throw
                    // IndexOutOfBoundsException.
                    System.arraycopy(apduResult, apduResult.length - 2, bbp1, 0, 2);
                    String sw = BytesUtils.byte2HexStr(bbp1); //状态字
                    String msg = "";
                    // The hex text is matched against the case labels: a reply ending in bytes
                    // 0x67 0x02 gives "6702" and the message "Amount input error".
                    switch (sw) {
                        case "6700":
                            msg = "Length Error";
                            break;
                        case "6985":
                            msg = "Condition not met";
                            break;
                        case "6701":
                            msg = "Exceeding the index range of currency symbol icons";
                            break;
                        case "6702":
                            msg = "Amount input error";
                            break;
                        case "6703":
                            msg = "Balance input error";
                            break;
                        case "6704":
                            msg = "Sending data failed";
                            break;
                        case "9000":
                            msg = "Operation successful";
                            break;
                        default:
                            // Any status word not listed falls here, including "6B00", which only
                            // setBacklight and upGrade recognise.
                            msg = "unknown error";
                    }
                    // No data is returned for this command, so the third argument is null on every
                    // path.
                    responseCallback.onResponseResult(sw, msg, null);
                }
            });

            // Returns inside the try; a RemoteException from displayAmount skips this and returns
            // the remote-exception code instead.
            return 0;
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        }

    }

    /**
     * Same callback flow as displayAmount; the ID is delivered only through the callback.
     */
    public int getID(OnResponseCallback responseCallback){
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager==null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            IBluetoohDock iBluetoohDock = IBluetoohDock.Stub.asInterface(serviceManager.getBluetoothDock());
            if (iBluetoohDock == null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            iBluetoohDock.getID(new ResultCallback.Stub() {
                @Override
                public void onResult(byte[] apduResult) throws RemoteException {
                    byte[] bbp1 = new byte[2];
                    System.arraycopy(apduResult, apduResult.length - 2, bbp1, 0, 2);
                    String sw = BytesUtils.byte2HexStr(bbp1);
                    String msg = "";
                    // Stays null for every status other than "9000", so callers must check sw
                    // before using data.
                    String data = null;
                    switch (sw) {
                        case "6700":
                            msg = "Length Error";
                            break;
                        case "6985":
                            msg = "Condition not met";
                            break;
                        case "6704":
                            msg = "Sending data failed";
                            break;
                        case "9000":
                            msg = "Operation successful";
                            // On success the ID is everything before the status word, in hex: a
                            // reply of 01 02 03 04 90 00 gives status "9000" and data built from
                            // the four bytes 01 02 03 04; a reply of only the two status bytes
                            // gives the hex of an empty array.
                            data = BytesUtils.byte2HexStr(Arrays.copyOf(apduResult, apduResult.length - 2));
                            break;
                        default:
                            msg = "unknown error";
                    }
                    responseCallback.onResponseResult(sw, msg, data);
                }
            });

        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
        return 0;
    }

    /**
     * Same callback flow as displayAmount, with a smaller set of known status words and no data returned.
     */
    public int restorationScreen(byte pins,OnResponseCallback responseCallback){
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager==null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            IBluetoohDock iBluetoohDock = IBluetoohDock.Stub.asInterface(serviceManager.getBluetoothDock());
            if (iBluetoohDock == null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            // The pins byte is forwarded unchanged; nothing here checks its value.
            iBluetoohDock.restorationScreen(pins, new ResultCallback.Stub() {
                @Override
                public void onResult(byte[] apduResult) throws RemoteException {
                    byte[] bbp1 = new byte[2];
                    System.arraycopy(apduResult, apduResult.length - 2, bbp1, 0, 2);
                    String sw = BytesUtils.byte2HexStr(bbp1);
                    String msg = "";
                    // Recognises only 6700, 6985, 6704 and 9000; codes such as 6701 to 6703, which
                    // displayAmount names, become "unknown error" here.
                    switch (sw) {
                        case "6700":
                            msg = "Length Error";
                            break;
                        case "6985":
                            msg = "Condition not met";
                            break;
                        case "6704":
                            msg = "Sending data failed";
                            break;
                        case "9000":
                            msg = "Operation successful";
                            break;
                        default:
                            msg = "unknown error";
                    }
                    responseCallback.onResponseResult(sw, msg, null);
                }
            });


        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
        return 0;
    }

    /**
     * Same callback flow as displayAmount. This is one of the two methods that also maps "6B00".
     */
    public int setBacklight(byte backlightLeavel,OnResponseCallback responseCallback){
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager==null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            IBluetoohDock iBluetoohDock = IBluetoohDock.Stub.asInterface(serviceManager.getBluetoothDock());
            if (iBluetoohDock == null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            // backlightLeavel is forwarded unchanged; any range check is left to the dock, whose
            // reply status is mapped below.
            iBluetoohDock.setBacklight(backlightLeavel, new ResultCallback.Stub() {
                @Override
                public void onResult(byte[] apduResult) throws RemoteException {
                    byte[] bbp1 = new byte[2];
                    System.arraycopy(apduResult, apduResult.length - 2, bbp1, 0, 2);
                    String sw = BytesUtils.byte2HexStr(bbp1); 
                    String msg = "";
                    switch (sw) {
                        case "6700":
                            msg = "Length Error";
                            break;
                        case "6985":
                            msg = "Condition not met";
                            break;
                        case "6704":
                            msg = "Sending data failed";
                            break;
                        case "6B00":
                            msg = "P1/P2 parameter is incorrect";
                            break;
                        case "9000":
                            msg = "Operation successful";
                            break;
                        default:
                            msg = "unknown error";
                    }
                    responseCallback.onResponseResult(sw, msg, null);
                }
            });


        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
        return 0;
    }

    /**
     * Sends the whole upData array in one remote call; the final outcome comes through
     * onResponseResult and intermediate progress through onProgress on the same listener.
     */
    public int upGrade(byte[] upData,OnUpGradeCallback responseCallback){
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager==null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            IBluetoohDock iBluetoohDock = IBluetoohDock.Stub.asInterface(serviceManager.getBluetoothDock());
            if (iBluetoohDock == null)
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            iBluetoohDock.upGrade(upData, new UpGradeCallback.Stub() {
                @Override
                public void onResult(byte[] apduResult) throws RemoteException {
                    byte[] bbp1 = new byte[2];
                    System.arraycopy(apduResult, apduResult.length - 2, bbp1, 0, 2);
                    String sw = BytesUtils.byte2HexStr(bbp1); 
                    String msg = "";
                    // Status mapping is identical to setBacklight's, including "6B00".
                    switch (sw) {
                        case "6700":
                            msg = "Length Error";
                            break;
                        case "6985":
                            msg = "Condition not met";
                            break;
                        case "6704":
                            msg = "Sending data failed";
                            break;
                        case "6B00":
                            msg = "P1/P2 parameter is incorrect";
                            break;
                        case "9000":
                            msg = "Operation successful";
                            break;
                        default:
                            msg = "unknown error";
                    }
                    // The upgrade reply carries no payload to the caller, so data is null on every
                    // path.
                    responseCallback.onResponseResult(sw, msg, null);
                }

                @Override
                public void onProcess(int process) {
                    // Forwards each progress value from the service unchanged; no scaling or range
                    // check is done here.
                    responseCallback.onProgress(process);
                }
            });


        } catch (RemoteException e) {
            // A RemoteException from the upgrade call returns the remote-exception code instead of
            // 0.
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
        return 0;
    }




}
