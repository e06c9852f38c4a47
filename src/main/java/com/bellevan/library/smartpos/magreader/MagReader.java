/*
 * Gives apps one shared handle for reading magnetic stripe cards through a remote reader service.
 * getInstance lazily creates a single instance, or returns null while
 * ServiceManager.checkServiceManager fails. Every later call fetches the IServiceManager and
 * IMagReader binders afresh instead of caching them. readMagCard starts a read whose outcome
 * arrives only through OnMagReadCallback, checkMagCardreader reports whether the reader binder can
 * be obtained, and cancel asks the service to stop. F100 devices are turned away by all three.
 */
package com.bellevan.library.smartpos.magreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.magreader.IMagReader;
import com.bellevan.apiservice.aidl.magreader.OnMagReaderListener;
import com.bellevan.apiservice.aidl.magreader.TrackData;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

public class MagReader {
    /**
     * Set by the first successful getInstance call; later calls with another Context still return
     * the instance holding this one.
     */
    Context context;
    private static MagReader instance;

    private MagReader(Context context) {
        this.context = context;
    }

    /**
     * to get the instance of MagReader
     *
     * @param context
     * @return
     */
    public static MagReader getInstance(Context context) {
        synchronized (MagReader.class) {
            if(ServiceManager.checkServiceManager(context)){
                if(instance == null){
                    instance = new MagReader(context);
                }
                return instance;
            }else{
                return null;
            }

        }
    }

    /**
     * Reports every outcome through the callback instead of a return value, and does nothing at
     * all when the callback is null. A negative readMode is rejected with code 1 before the
     * service is contacted; timeout goes through unchecked.
     */
    public void readMagCard(int readMode, int timeout, OnMagReadCallback onMagReadCallback){
        if(onMagReadCallback == null) return;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onMagReadCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        if(readMode < 0) {
            onMagReadCallback.onError(1);
            return;
        }
        try{
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if(serviceManager == null){
                onMagReadCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            IMagReader iMagReader = IMagReader.Stub.asInterface(serviceManager.getMagReader());
            if(iMagReader == null){
                onMagReadCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            // The listener copies each TrackData track by track into a TrackDataInfo and forwards
            // error codes unchanged. These calls come from the remote service, so they may run on
            // a binder thread rather than the caller's.
            iMagReader.readMagCard(readMode, timeout, new OnMagReaderListener.Stub() {
                @Override
                public void onTrackData(TrackData trackData) throws RemoteException {
                    TrackDataInfo info = new TrackDataInfo();
                    info.setmTrack1Data(trackData.getmTrack1Data());
                    info.setmTrack2Data(trackData.getmTrack2Data());
                    info.setmTrack3Data(trackData.getmTrack3Data());
                    onMagReadCallback.onTrackData(info);
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    onMagReadCallback.onError(errorCode);
                }
            });
        }catch (RemoteException e){
            // Only a RemoteException becomes ERR_SDK_REMOTE_EXCEPTION; any other exception
            // propagates to the caller.
            onMagReadCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }


    }

    /**
     * check the magCardReader
     *
     * @return 0     Success
     * 21    unsupported platform
     * -536674303     serviceManager or cardReader not available
     * -536674302     service error
     */
    public int checkMagCardreader(){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100){
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IMagReader iMagReader = IMagReader.Stub.asInterface(serviceManager.getMagReader());
            if (iMagReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Success means only that both binders were obtained; the reader hardware itself is
            // not queried.
            return 0;
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * cancel the magCardReader
     *
     */
    public void cancel(){
        // Returns silently in every failure case, so callers cannot tell whether the cancel
        // reached the service.
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100){
            return;
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null) return;
            IMagReader iMagReader = IMagReader.Stub.asInterface(iServiceManager.getMagReader());
            if(iMagReader == null) return;
            iMagReader.cancel();
        } catch (RemoteException e) {
        }
    }
}
