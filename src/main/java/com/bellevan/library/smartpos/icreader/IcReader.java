/*
 * Wraps the remote IC card reader service behind a process-wide singleton, forwarding each call
 * over IPC to IIcReader and returning its status code. Each reader operation checks the device
 * model early and stops with ERR_NOT_SUPPORTED on F100; openCard reports that through its
 * callback, and cancel just returns. It then checks arguments, fetches the service manager and
 * binds the reader stub, mapping a missing binding to ERR_SERVICE_NOT_CONNECTED. openCard is
 * asynchronous and delivers the card's ATR or an error through an OnIcReaderCallback. reset and
 * getCardStatus copy service results into the caller's holder objects only on success.
 */
package com.bellevan.library.smartpos.icreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;
import com.bellevan.apiservice.aidl.icreader.IIcReader;
import com.bellevan.apiservice.aidl.icreader.OnIcReaderListener;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.datautils.IntTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

public class IcReader {

    /**
     * Fixed by the first successful getInstance call and used for every service lookup afterwards.
     */
    Context context;
    private static IcReader instance;

    private IcReader(Context context) {
        this.context = context;
    }

    public static IcReader getInstance(Context context) {
        // Same locking and null-on-failed-check behaviour as Dock.getInstance.
        synchronized (IcReader.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new IcReader(context);
                }

                return instance;
            } else {
                return null;
            }
        }
    }

    /**
     * With a null callback there is nowhere to report, so the call silently does nothing. All
     * later outcomes, including the F100 refusal, go to the callback.
     */
    public void openCard(int timeout, final OnIcReaderCallback onICReaderCallback) {
        if(onICReaderCallback == null) {
            return;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onICReaderCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        if(onICReaderCallback == null) {
            return;
        }

        try {
            // Negative timeouts are reported as error 1; zero passes through to the service.
            if (timeout < 0) {
                onICReaderCallback.onError(1);
                return;
            }

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                onICReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                onICReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // The stub forwards ATR bytes and error codes from the service to the caller's
            // callback unchanged.
            icReader.openCard(timeout, new OnIcReaderListener.Stub() {
                @Override
                public void onCardATR(byte[] atr) throws RemoteException {
                    onICReaderCallback.onCardATR(atr);
                }

                @Override
                public void onError(int error) throws RemoteException {
                    onICReaderCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            // Reported through the callback as ERR_SDK_REMOTE_EXCEPTION rather than thrown.
            onICReaderCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }


    public int close() {
        // Preset so that a swallowed RemoteException returns this code; reset, getCardStatus,
        // sendApduCustomer and checkICReader use the same pattern.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = icReader.close();
        } catch (RemoteException e) {
        }

        return result;
    }


    public int reset(BytesTypeValue data) {
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        // The model check runs before the null check, so on F100 a null holder still gets
        // ERR_NOT_SUPPORTED, not 1.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        if(data == null) {
            return 1;
        }

        // AIDL需要传BytesValue类型，此处提供AIDL产生的类与软件包中的类的转换。
        BytesValue bytesData = new BytesValue();

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = icReader.reset(bytesData);

            // Data is copied into the caller's holder only when the status is 0, so on any failure
            // the holder keeps its old contents.
            if(result == 0) {
                data.setData(bytesData.getData());
            }
        } catch (RemoteException e) {
        }

        return result;
    }


    public int getCardStatus(IntTypeValue status) {
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        if(status == null) {
            return 1;
        }

        // AIDL需要传IntValue类型，此处提供AIDL产生的类与软件包中的类的转换。
        IntValue datalns = new IntValue();

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = icReader.getCardStatus(datalns);

            // As in reset, the caller's status holder is updated only on a 0 result.
            if(result == 0) {
                status.setData(datalns.getData());
            }
        } catch (RemoteException e) {
        }

        return result;
    }


    /**
     * Returns silently in every failure case: F100, a missing binding or a remote error.
     */
    public void cancel() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return;
            }

            icReader.cancel();
        } catch (RemoteException e) {
        }
    }


    public int sendApduCustomer(byte[] apduData, int apduLen,byte[] manageData, int[] manageLen) {
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        // Output buffers are checked first, so a call missing both the outputs and apduData
        // returns 1, not ERR_SDK_INVALID_PARAMETER. apduLen is tested only for zero, and all
        // arrays go to the service as given.
        if(manageData == null || manageLen == null) {
            return 1;
        }

        if(apduData == null || apduLen == 0) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = icReader.sendApduCustomer(apduData,apduLen,manageData,manageLen);

        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * Queries the card status with a throwaway IntValue and returns only the service's result
     * code, so the status value itself is never exposed.
     */
    public int checkICReader() {
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        // AIDL需要传IntValue类型
        IntValue status = new IntValue();

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = icReader.getCardStatus(status);

        } catch(RemoteException e) {
        }

        return result;
    }


}
