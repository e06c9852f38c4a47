package com.bellevan.library.smartpos.buzzer;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.buzzer.IBuzzer;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/**
 * This class is used to operate Buzzer.
 */
public class Buzzer {

    /**
     * The single shared instance. It is created only after the service manager check passes, and
     * it keeps the Context from the first successful call.
     */
    private static Buzzer instance = null;
    Context context = null;

    /**
     * Constructor
     *
     * @param context
     */
    private Buzzer(Context context) {
        this.context = context;
    }

    /**
     * Get Buzzer object.
     *
     * @param context
     * @return Buzzer object, or null if the service manager is not available.
     * @see Context
     */
    public static Buzzer getInstance(Context context) {
        // Locking on the class stops two threads from both seeing null and each building an
        // instance. The service check runs on every call, so a later call can return null even
        // though an instance already exists.
        synchronized (Buzzer.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new Buzzer(context);
                }
                return instance;
            }
        }
        return null;
    }

    /**
     * This function is designed to set buzzer frequency.
     * <p>
     * This function is supported by F200 product series.
     *
     * @param frequency Frequency, between 500Hz and 6000Hz.
     * @return 0: The Buzzer frequency is set successfully.
     * @retval 1: The transmitted frequency parameter is invalid.
     * @retval 21: Not supported in current production mode.
     * @retval -536674303: SmartpayService connection exception.
     * @retval -536674302: Internal SmartpayService exception.
     */
    public int setBuzzerFrequency(int frequency) {
        // Model 1 is refused before any range check. On that model an out-of-range frequency still
        // returns 21, not 1.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Both bounds are inclusive: 500 and 6000 pass, while 499 and 6001 return 1.
        if (frequency < 500 || frequency > 6000) {
            return 1;
        }
        // This is the result if the remote call throws RemoteException. The exception is swallowed
        // and this code is returned in its place.
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IBuzzer iBuzzer;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The binder can be null when the service exposes no buzzer. A null service manager
            // and a null binder both map to the connection error code.
            iBuzzer = IBuzzer.Stub.asInterface(iServiceManager.getBuzzer());
            if (iBuzzer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            retApi = iBuzzer.setBuzzerFrequency(frequency);
        } catch (RemoteException ignored) {
        }
        return retApi;
    }

    /**
     * This is the Beep method in Buzzer.
     * <p>
     * This function is supported by F200 product series.
     *
     * @param pattern Constant defining the beep audio; must not be negative.
     * @param times   Number of repeating times.
     * @param period  Duration of beep audio played every time, in ms.
     * @param mode    Beep mode.
     * @return 0: The Buzzer plays the cue tone successfully.
     * @retval 1: The pattern parameter is invalid.
     * @retval 21: Not supported in current production mode.
     * @retval -536674303: SmartpayService connection exception.
     * @retval -536674302: Internal SmartpayService exception.
     */
    public int beep(int pattern, int times, int period, int mode) {
        // Model 1 is refused before the pattern check, so a negative pattern on that model returns
        // 21.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Only the pattern is checked here. The values of times, period and mode go to the service
        // as given.
        if (pattern < 0) {
            return 1;
        }
        // The catch below takes any Exception, not only RemoteException. A runtime failure during
        // the call therefore also ends with this code.
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IBuzzer iBuzzer;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iBuzzer = IBuzzer.Stub.asInterface(iServiceManager.getBuzzer());
            if (iBuzzer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            retApi = iBuzzer.beep(pattern, times, period, mode);
        } catch (Exception ignored) {
        }
        return retApi;
    }

    /**
     * setSystemVolume.
     *
     * @param volume Volume, clamped to the range 0~7.
     * @return 0: Operation completed successfully.
     * @retval 21: The current production mode does not support this function.
     * @retval -536674303: SmartpayService connection exception.
     * @retval -536674302: Internal SmartpayService exception.
     */
    public int setSystemVolume(int volume) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Out-of-range values are clamped, never rejected: 9 becomes 7 and -2 becomes 0. This
        // method never returns an invalid-argument code.
        if (volume > 7)
            volume = 7;
        else if (volume < 0)
            volume = 0;

        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IBuzzer iBuzzer;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iBuzzer = IBuzzer.Stub.asInterface(iServiceManager.getBuzzer());
            if (iBuzzer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            retApi = iBuzzer.setSystemVolume(volume);
        } catch (RemoteException ignored) {
        }
        return retApi;
    }

    /**
     * setPartsVolume.
     *
     * @param volume Volume, clamped to the range 0~7.
     * @return 0: Operation completed successfully.
     * @retval -536674303: SmartpayService connection exception.
     * @retval -536674302: Internal SmartpayService exception.
     */
    public int setPartsVolume(int volume) {
        // The clamping matches setSystemVolume, but there is no model 1 check, so this call
        // reaches the service on every model.
        if (volume > 7)
            volume = 7;
        else if (volume < 0)
            volume = 0;

        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IBuzzer iBuzzer;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iBuzzer = IBuzzer.Stub.asInterface(iServiceManager.getBuzzer());
            if (iBuzzer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            retApi = iBuzzer.setPartsVolume(volume);
        } catch (RemoteException ignored) {
        }
        return retApi;
    }

    /**
     * beepContent.
     *
     * @param sound Id number of the prompt audio.
     * @param data  Additional parameter passed to the service.
     * @param bytes Customer defined data.
     * @return 0: The beep prompt was accepted by the service.
     * @retval -536674303: SmartpayService connection exception.
     * @retval -536674302: Internal SmartpayService exception.
     */
    public int beepContent(int sound, int data, byte[] bytes) {
        // There is no model check and no local validation. The byte array goes to the service
        // exactly as passed.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IBuzzer iBuzzer;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iBuzzer = IBuzzer.Stub.asInterface(iServiceManager.getBuzzer());
            if (iBuzzer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = iBuzzer.beepContent(sound, data, bytes);
        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * beepAmount.
     *
     * @param flag    Specifies the cue tone.
     * @param msTimes Number of times the cue tone is played.
     * @param msValue Volume or interval between two cue tones.
     * @return 0: The buzzer plays the cue tone successfully.
     * @retval -536674303: SmartpayService connection exception.
     * @retval -536674302: Internal SmartpayService exception.
     */
    public int beepAmount(int flag, int msTimes, int msValue) {
        // As in beepContent, all three arguments go to the service unchecked and no model is
        // refused.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IBuzzer iBuzzer;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iBuzzer = IBuzzer.Stub.asInterface(iServiceManager.getBuzzer());
            if (iBuzzer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = iBuzzer.beepAmount(flag, msTimes, msValue);
        } catch (RemoteException e) {
        }
        return ret;
    }
}
