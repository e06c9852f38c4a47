/*
 * Adapts the app-facing Device interface to the remote IDevice service. Every method fetches the
 * service manager from JalteDexSdk, wraps its device binder with IDevice.Stub.asInterface and
 * forwards the request. Status-style calls return the service code or a local error code. The
 * query methods copy the returned Bundles into HashMaps keyed by the Bundle keys. Byte arrays the
 * caller passes in are handed to the service as output buffers, and getInstance keeps one shared
 * instance plus the latest context and service manager in static fields.
 */
package com.jaltedex.smartpos.Impl;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.device.IDevice;
import com.jaltedex.service.aidl.device.IUpdateFirmwareListener;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.device.Device;
import com.jaltedex.smartpos.device.UpdateFirmwareListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton front end over the remote device service, with the same conventions as the card
 * reader. Int methods return 7102 when the service manager or device is null and -1 when the
 * remote call throws. Value-returning methods throw JalteDexException(7102) instead.
 */
public class DeviceImpl implements Device {
    /**
     * Shared instance, created lazily in getInstance while the class lock is held.
     */
    private static DeviceImpl instance = null;
    private static IServiceManager iServiceManager;
    /**
     * Replaced on each getInstance call with the context passed in.
     */
    private static Context context;

    /**
     * Passes the firmware bytes and the given length to the service and returns its immediate
     * code. Later result codes arrive on the binder stub, which forwards each one to
     * updateFirmwareListener.
     */
    @Override
    public int updateFirmware(byte[] firmwareZip, int nFwLen, UpdateFirmwareListener updateFirmwareListener) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());

            if (iDevice == null) return 7102;

            ret = iDevice.updateFirmware(firmwareZip,nFwLen, new IUpdateFirmwareListener.Stub() {
                @Override
                public void callBack(int errorCode) throws RemoteException {
                    updateFirmwareListener.callBack(errorCode);
                }
            });

        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * A null dateTime returns 7031, and this is checked only after the service checks. Otherwise
     * the string goes to the service unchanged, with no format check here.
     */
    @Override
    public int setDateTime(String dateTime) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) return 7102;

            if (dateTime == null) return 7031;

            ret = iDevice.setDateTime(dateTime);
        } catch (RemoteException e) {
        }
        return ret;
    }

    @Override
    public Map<String, String> getVersionInfo() throws JalteDexException {
        Bundle bundle;
        Map<String,String> map = new HashMap<>();
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(7102);

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) throw new JalteDexException(7102);

            bundle = iDevice.getVersionInfo();
            // A null bundle yields null; a RemoteException is reported as JalteDexException(7102).
            if (bundle == null)return null;
            // A fixed "sdk_p" entry is added to the service's Bundle before copying, so the map
            // also reports this SDK's own version. Each value is cast to String, so a non-String
            // value in the Bundle throws ClassCastException.
            bundle.putString("sdk_p","WiseSdk_P_1.18_00a_23071301");
            for (String key : bundle.keySet()){
                map.put(key, (String)bundle.get(key));
            }
        } catch (RemoteException e) {
            throw new JalteDexException(7102);
        }
        return map;
    }

    /**
     * Reads each key with getInt, so a key whose value is not an int maps to 0, Bundle's default.
     * A null Bundle returns null, and a RemoteException becomes JalteDexException(7102).
     */
    @Override
    public Map<String, Integer> getTamperStatus() throws JalteDexException {
        Bundle bundle;
        Map<String,Integer> map = new HashMap<>();
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(7102);

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) throw new JalteDexException(7102);

            bundle = iDevice.getTamperStatus();
            if (bundle == null)return null;
            for (String key : bundle.keySet()){
                map.put(key,bundle.getInt(key));
            }
        } catch (RemoteException e) {
            throw new JalteDexException(7102);
        }
        return map;
    }

    /**
     * Same Bundle-to-map copy as getVersionInfo but without the added entry. A null Bundle gives
     * null, and a RemoteException becomes JalteDexException(7102).
     */
    @Override
    public Map<String, String> getKernelVersion() throws JalteDexException {
        Bundle bundle;
        Map<String,String> map = new HashMap<>();
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(7102);

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) throw new JalteDexException(7102);

            bundle = iDevice.getKernelVersion();
            if (bundle == null) return null;
            for (String key : bundle.keySet()){
                map.put(key,(String)bundle.get(key));
            }
        } catch (RemoteException e) {
            throw new JalteDexException(7102);
        }
        return map;
    }

    @Override
    public String getDeviceSn() throws JalteDexException {
        String sn = null;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(7102);

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) throw new JalteDexException(7102);

            // A failed remote call is reported as JalteDexException(7102).
            sn = iDevice.getDeviceSn();

        } catch (RemoteException e) {
            throw new JalteDexException(7102);
        }
        return sn;
    }

    @Override
    public String getDateTime() throws JalteDexException {
        String dateTime = null;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(7102);

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) throw new JalteDexException(7102);

            // A failed remote call is reported as JalteDexException(7102).
            dateTime = iDevice.getDateTime();

        } catch (RemoteException e) {
            throw new JalteDexException(7102);
        }
        return dateTime;
    }

    /**
     * The caller's voltage array is handed to the service as the output buffer. Only a null array
     * is rejected here, with 7101.
     */
    @Override
    public int getBatteryVoltage(byte[] voltage) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) return 7102;

            if (voltage == null) return 7101;

            ret = iDevice.getBatteryVoltage(voltage);

        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * Requests len random bytes into the caller's buffer. A null buffer returns 7101 before any
     * remote call, and len is passed on as given.
     */
    @Override
    public int genRandom(int len, byte[] random) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) return 7102;

            if (random == null) return 7101;

            ret = iDevice.genRandom(len,random);

        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * The four flags are forwarded to the service in the same order, and its code is returned.
     */
    @Override
    public int controlLed(boolean onOff1, boolean onOff2, boolean onOff3, boolean onOff4) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) return 7102;

            ret = iDevice.controlLed(onOff1,onOff2,onOff3,onOff4);

        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * times and Interval are forwarded unchanged, and the service's code is returned, or -1 if the
     * call throws.
     */
    @Override
    public int beep(int times, int Interval) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get Device
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) return 7102;

            ret = iDevice.beep(times,Interval);

        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * Creates the shared instance on the first call. Every call, later ones included, overwrites
     * the static context and service manager, so the context kept is the one from the most recent
     * caller.
     */
    public static DeviceImpl getInstance(Context _context) {
        synchronized (DeviceImpl.class) {
            context = _context;
            if (instance == null) {
                instance = new DeviceImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }
}
