/*
 * Gives apps access to device information and device controls, all served by a remote service
 * reached through ServiceManager. Each call looks up the service binder again with the stored
 * context and wraps it with IDevice.Stub.asInterface, or with IDeviceF100 for the F100 paths.
 * Hardware version, serial number, server version, secure firmware version and module versions go
 * through a private F100 or F200 helper chosen by ServiceManager.getDeviceModel(). Several other
 * calls refuse model F100 with 21 or null. The rest skip the model check. A RemoteException is
 * caught, and the result falls back to a preset error code or null.
 */
package com.bellevan.library.smartpos.device;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.apiservice.aidl.device.IDevice;
import com.bellevan.apiservice.aidl.device.IDeviceF100;
import com.bellevan.apiservice.aidl.device.OnNetworkListener;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides device information and device control functions.
 */
public class Device {
    /**
     * One instance is shared by all callers and is created lazily inside the class lock, so
     * concurrent first calls cannot create two instances.
     */
    private static Device instance = null;
    private static final String TAG = "Device";
    /**
     * Kept from the first getInstance call that created the instance; later calls with another
     * context still use this one, because the constructor never runs again.
     */
    private Context context = null;

    private Device(Context context) {
        this.context = context;
    }

    /**
     * checkServiceManager runs on every call, so this returns null while it fails, even if an
     * instance already exists; callers must null-check the result each time.
     */
    public static Device getInstance(Context context) {
        synchronized (Device.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new Device(context);
                }
                return instance;
            }
        }
        return null;
    }

    /**
     * Read locally from the Android Build class; no service call is made, so it works even when
     * the remote service is unreachable.
     */
    @Deprecated
    public String getProductModel() {
        return Build.MODEL;
    }

    /**
     * This function is supported by F200 product series.
     *
     * @return The hardware version.
     * @retval null The service is not available.
     */
    private String getHardwareVersion_F200(){
        String hardwareVersion = null;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            hardwareVersion = iDevice.getHardwareVersion();
        } catch (RemoteException ignored) {
        }
        return hardwareVersion;
    }

    private String getHardwareVersion_F100(){
        String hardwareVersion = null;
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            if (iDevice == null) {
                return null;
            }
            hardwareVersion = iDevice.getHardwareVersion();
        } catch (RemoteException ignored) {
        }
        return hardwareVersion;
    }

    /**
     * Both branches return null on failure, so a null result does not tell the caller which path
     * was used or why it failed.
     */
    public String getHardwareVersion(){
        String hardwareVersion;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            hardwareVersion = getHardwareVersion_F100();
        } else {
            hardwareVersion = getHardwareVersion_F200();
        }
        return hardwareVersion;
    }

    /**
     * This function is supported by F200 product series.
     *
     * @return Returns the EMV kernel names and versions.
     * @retval null Not supported on F100, or the service is not available.
     * @see Map
     */
    public Map getEMVKernelNameVersion() {
        // Returns null before any service lookup, so on F100 null does not mean the service is
        // down.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return null;
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            // The remote map is returned as is; a RemoteException skips this return and falls
            // through to the null below.
            return iDevice.getEMVKernelNameVersion();
        } catch (RemoteException ignored) {
        }
        return null;
    }

    /**
     * The F200 branch returns whatever map the service gives. The F100 branch builds its map
     * locally from two version strings.
     */
    public Map getSystemModulesVersion() {
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getSystemModulesVersionF100();
        } else {
            return getSystemModulesVersionF200();
        }
    }

    /**
     * SystemModulesVersion map
     *
     * @return Returns SystemModulesVersion map, or null if the service is not available.
     * @see Map
     */
    private Map getSystemModulesVersionF200() {
        Map map = null;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            map = iDevice.getSystemModulesVersion();
        } catch (RemoteException e) {
        }
        return map;
    }

    /**
     * SystemModulesVersion map for F100 only
     *
     * @return Returns SystemModulesVersion map, or null if the service is not available.
     * @see Map
     */
    private Map getSystemModulesVersionF100() {
        // The map is created before the lookup, but only a completed run returns it; a missing
        // service or a RemoteException returns null, never an empty map.
        Map map = new HashMap();
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            if (iDevice == null) {
                return null;
            }

            // Each version string is split at the first '_' from index 6 into module name and version.
            String str = iDevice.getBootloaderVersion();

            // The search for '_' starts at index 6, so underscores in the first six characters are
            // skipped. For "AB_CDEF_3", the '_' at 2 is ignored, index becomes 7, and the entry is
            // "AB_CDEF" -> "3".
            int index = str.indexOf('_',6);
            map.put(str.substring(0, index), str.substring(index + 1));

            // This is the second entry; if it yields the same module name as the first,
            // HashMap.put replaces the first value, leaving one entry.
            str = iDevice.getSecureFirmwareVersion();

            index = str.indexOf('_',6);
            map.put(str.substring(0, index), str.substring(index + 1));
            return map;
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Same lookup as the other F200 helpers. A null manager, a null binder and a RemoteException
     * all give null.
     */
    private String getSerialNumber_F200(){
        String serialNumber = null;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            serialNumber = iDevice.getSerialNumber();
        } catch (RemoteException ignored) {
        }
        return serialNumber;
    }

    /**
     * The F100 lookup goes through getServiceManagerF100 and IDeviceF100, a separate binder
     * interface from the F200 one.
     */
    private String getSerialNumber_F100(){
        String serialNumber = null;
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            if (iDevice == null) {
                return null;
            }
            serialNumber = iDevice.getSerialNumber();
        } catch (RemoteException ignored) {
        }
        return serialNumber;
    }

    /**
     * Get the device serial number.
     *
     * @return the serial number, or null if the service is not available.
     */
    public String getSerialNumber(){
        // Dispatch on device model only; the chosen helper does all service access and null
        // handling.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getSerialNumber_F100();
        } else {
            return getSerialNumber_F200();
        }
    }

    /**
     * This function is supported by F200 product series.
     *
     * @return The server version.
     * @retval null The service is not available.
     */
    private String getPosServerVersion_F200(){
        String posServerVersion = null;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            posServerVersion = iDevice.getPosServerVersion();
        } catch (RemoteException ignored) {
        }
        return posServerVersion;
    }

    /**
     * The F100 variant of the server-version lookup. It gives null when the F100 manager or device
     * binder is missing, or after a RemoteException.
     */
    private String getPosServerVersion_F100(){
        String posServerVersion = null;
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            if (iDevice == null) {
                return null;
            }
            posServerVersion = iDevice.getPosServerVersion();
        } catch (RemoteException ignored) {
        }
        return posServerVersion;
    }

    /**
     * Get the server version information
     *
     * @return the server version information
     */
    public String getPosServerVersion(){
        // Unlike getRunningStatus, this has an F100 path, so the server version is readable on
        // both models.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getPosServerVersion_F100();
        } else {
            return getPosServerVersion_F200();
        }
    }

    /**
     * This function is supported by F200 product series.
     *
     * @return The secure firmware version.
     * @retval null The service is not available.
     */
    private String getSecureFirmwareVersion_F200(){
        String secureFirmwareVersion = null;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            secureFirmwareVersion = iDevice.getSecureFirmwareVersion();
        } catch (RemoteException ignored) {
        }
        return secureFirmwareVersion;
    }

    /**
     * The F100 variant of the secure-firmware lookup. getSystemModulesVersionF100 also reads this
     * value, as its second map entry.
     */
    private String getSecureFirmwareVersion_F100(){
        String secureFirmwareVersion = null;
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            secureFirmwareVersion = iDevice.getSecureFirmwareVersion();
        } catch (RemoteException ignored) {
        }
        return secureFirmwareVersion;
    }

    /**
     * Secure firmware version
     *
     * @return Secure firmware version
     */
    public String getSecureFirmwareVersion(){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getSecureFirmwareVersion_F100();
        } else {
            return getSecureFirmwareVersion_F200();
        }
    }

    /**
     * SDK version, returns: FTSDK_api_V1.0.1.20.
     *
     * @return SDK version, returns: FTSDK_api_V1.0.1.20.
     */
    public String getSDKVersionName(){
        // The version is a fixed string in this class; no service call is made.
        return "FTSDK_api_V1.0.1.20";
    }

    /**
     * Cancels the current operation.
     *
     * @return 0 The operation was canceled.
     * @retval 21 The current production mode does not support this function.
     * @retval -536674303 SmartpayService connection exception.
     * @retval -536674302 Internal SmartpayService exception.
     */
    public int cancelOperation() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;//no support
        }
        // Preset so that a caught RemoteException leaves this error code as the return value.
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IDevice iDevice;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                // A missing manager gives ERR_SERVICE_NOT_CONNECTED here, whereas the dock,
                // accessory, event and key methods below return ERR_SDK_REMOTE_EXCEPTION for the
                // same case.
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            retApi = iDevice.cancel();
        } catch (RemoteException ignored) {
        }
        return retApi;
    }

    /**
     * This function is supported by F200 product series.
     *
     * @param realTimeMode real-time mode.
     * @param realTimeValue Intensity
     * @return 0 Set successfully.
     * @retval 21 The current production mode does not support this function.
     * @retval -536674303 SmartpayService connection exception.
     * @retval -536674302 Internal SmartpayService exception.
     */
    public int setNfcFieldIntensity(int realTimeMode, int realTimeValue) {
        // Both arguments go to the service unchecked; any range rules are applied on the service
        // side.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IDevice iDevice;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            retApi = iDevice.setNfcFieldIntensity(realTimeMode, realTimeValue);
        } catch (RemoteException ignored) {
        }
        return retApi;
    }

    /**
     * Obtains the server status.
     *
     * @return The server status.
     * @retval 21 The current production mode does not support this function.
     * @retval -536674303 SmartpayService connection exception.
     * @retval -536674302 Internal SmartpayService exception.
     */
    public int getRunningStatus() {
        // The value comes back as an int status, so a status code and the negative error codes
        // share one return value.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IDevice iDevice;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            retApi = iDevice.getPosServerStatus();
        } catch (RemoteException ignored) {
        }
        return retApi;
    }

    /**
     * controlDebugLog.
     *
     * @param enable
     * @return 0 The operation is successfully.
     * @retval 21 The current production mode does not support this function.
     * @retval -536674303 SmartpayService connection exception.
     * @retval -536674302 Internal SmartpayService exception.
     */
    public int controlDebugLog(int enable) {
        // enable is passed through as an int without range checks.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IDevice iDevice;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            retApi = iDevice.controlDebugLog(enable);
        } catch (RemoteException ignored) {
        }
        return retApi;
    }

    /**
     * setPowerControl.
     *
     * @param device
     * @param mode
     * @return 0:The operation is completed successfully; non-zero: The failure of the operation
     */
    public int setPowerControl(int device, int mode) {
        // No model check here, so the call is attempted on every model, unlike the methods above
        // it.
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IDevice iDevice;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            retApi = iDevice.setPowerControl(device, mode);
        } catch (RemoteException e) {
        }
        return retApi;
    }

    /**
     * This function is supported by F200 product series.
     *
     * @return 0 A successful operation
     * @retval -536674302 Service not available or internal SmartpayService exception.
     */
    public int setDockModeUSB(){
        // The Bundle key "DockCommunicateMode" selects the link type: 0 for USB here, 1 for Wi-Fi
        // and 2 for Bluetooth in the methods below.
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            Bundle  bundle = new Bundle();
            // USB mode needs no further keys, so the bundle carries only the mode value.
            bundle.putInt("DockCommunicateMode", 0);
            retApi =iDevice.setDockCommunicationMode(bundle);
        } catch (RemoteException ignored) {
        }

        return retApi;
    }

    /**
     * This function is supported by F200 product series.
     *
     * @param ip
     * @param port
     * @return 0 The operation is successful; other numbers indicate exceptions.
     */
    public  int setDockModeWIFI(String ip, int port){
        // No preset result variable: every failure path, including a caught RemoteException,
        // returns ERR_SDK_REMOTE_EXCEPTION explicitly.
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            Bundle  bundle = new Bundle();
            // Mode 1 carries "DockIp" and "DockPort"; ip and port are passed unchecked, and a null
            // ip is stored as is.
            bundle.putInt("DockCommunicateMode", 1);
            bundle.putString("DockIp", ip);
            bundle.putInt("DockPort", port);
            return iDevice.setDockCommunicationMode(bundle);
        } catch (RemoteException ignored) {
        }

        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * This function is supported by F200 product series.
     *
     * @param bleName
     * @return 0 The operation is successful; other numbers indicate exceptions.
     */
    public int setDockModeBLE(String bleName){
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            Bundle  bundle = new Bundle();
            // Mode 2 with "DockBleName" selects the Bluetooth peer by name.
            bundle.putInt("DockCommunicateMode", 2);
            bundle.putString("DockBleName", bleName);
            return  iDevice.setDockCommunicationMode(bundle);
        } catch (RemoteException ignored) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    public int setDockModeBLEMac(String mac) {
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            Bundle  bundle = new Bundle();
            // Same mode 2 as setDockModeBLE, but the bundle carries "DockBleMac" in place of
            // "DockBleName", so the peer is picked by address.
            bundle.putInt("DockCommunicateMode", 2);
            bundle.putString("DockBleMac", mac);
            return  iDevice.setDockCommunicationMode(bundle);
        } catch (RemoteException ignored) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * This function is supported by F200 product series.
     *
     * @param gatewayIp
     * @param password
     * @param listener
     */
    public void setDistributionNetwork(String gatewayIp, String password, final OnNetworkCallback listener){
        // A null listener makes this return at once without contacting the service, since no
        // result could be delivered.
        if (listener == null) {
            return;
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                // This method returns void, so every failure before the remote call, including a
                // missing service, is reported as onError(-1).
                listener.onError(-1);
                return;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                listener.onError(-1);
                return;
            }
            // The AIDL Stub adapts the remote callback to the caller's OnNetworkCallback; when the
            // service runs in another process, these callbacks may run on a binder thread rather
            // than the calling thread.
            iDevice.setDistributionNetwork(gatewayIp, password, new OnNetworkListener.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    listener.onSuccess();
                }

                @Override
                public void onError(int error) throws RemoteException {
                    listener.onError(error);
                }
            });
        } catch (Exception e) {
            // The outer catch takes any Exception, not only RemoteException. The nested try keeps
            // a listener that throws in onError(-1) from passing that exception to the caller.
            try {
                listener.onError(-1);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * No model check; returns the service's scan status, or ERR_SDK_REMOTE_EXCEPTION when the
     * service or binder is missing or the call fails.
     */
    public int getAccessoryScanStatus(){
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            retApi = iDevice.getAccessoryScanStatus();
        } catch (RemoteException ignored) {
        }

        return retApi;
    }

    /**
     * getEventMsg
     * @return 0 operation successful.
     * @retval 1 bytesTypeValue is null.
     * @retval 21 The current production mode does not support this function.
     * @retval -536674302 Service not available or internal SmartpayService exception.
     */
    public int getEventMsg(BytesTypeValue bytesTypeValue){
        // The model check runs before the argument check, so on F100 a null argument still gives
        // 21, not 1.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        if (bytesTypeValue == null) {
            return 1;
        }
        // A fixed 1024-byte buffer is passed with its capacity in length[0], so messages are
        // limited to that size.
        byte[] data = new byte[1024];
        int[] length = new int[]{1024};
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IDevice iDevice;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            // length[0] is read back after the call as the count of valid bytes in data.
            retApi = iDevice.getEventMsg(data, length);
            if (retApi == 0) {
                // Trims the buffer to the reported length: if length[0] comes back as 37, the
                // caller receives bytes 0 to 36 only.
                byte[] rUimBuffer = Arrays.copyOfRange(data, 0, length[0]);
                bytesTypeValue.setData(rUimBuffer);
            }
        } catch (RemoteException ignored) {
        }

        return retApi;
    }

    /**
     * No model check and no arguments. A missing manager or binder, and a caught RemoteException,
     * all return ERR_SDK_REMOTE_EXCEPTION.
     */
    public int initKey(){
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            retApi = iDevice.initKey();
        } catch (RemoteException ignored) {
        }
        return retApi;
    }
}
