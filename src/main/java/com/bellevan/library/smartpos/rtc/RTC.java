/*
 * Wraps the remote real-time-clock interface obtained from ServiceManager behind a lazily created
 * singleton. Reading asks the service to fill a 7-byte buffer and returns it converted by
 * BytesUtils.bytesToString. Writing takes 14 hex characters, packs them two per byte into the same
 * 7-byte form and passes them on. Both calls look up the service interface afresh each time. On
 * the F100 model they return null or ERR_NOT_SUPPORTED without contacting the service.
 */
package com.bellevan.library.smartpos.rtc;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.rtc.IRTC;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;
import com.bellevan.library.smartpos.util.BytesUtils;

public class RTC {
    Context context;

    private static RTC instance;
    private RTC(Context context) {
        this.context = context;
    }
    /**
     * Abtain a singleton RTC instance
     * @param context
     * @return RTC instance
     */
    public static RTC getInstance(Context context) {
        // Locking on the class keeps two threads from both seeing null and creating two instances.
        // While the service is not yet bound, checkServiceManager only starts a bind and this
        // returns null, so callers retry once the connection arrives. Once the instance exists,
        // the Context passed on later calls is ignored.
        synchronized (RTC.class) {
            if(ServiceManager.checkServiceManager(context)) {
                if(instance == null) {
                    instance = new RTC(context);
                }
                return instance;
            }

            return null;
        }
    }

    /**
     * Maps one uppercase hex digit to its value 0-15 by its position in the digit string.
     * hexStringToBytes uppercases first so that lowercase digits are found.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Packs pairs of hex characters into bytes, high nibble first. For example "0a1B" becomes
     * "0A1B" and then the bytes 0x0A and 0x1B. The result has length/2 bytes, so a trailing
     * unpaired character is dropped; null or empty input gives null.
     */
    private static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * get the current time from RTC
     * @return Hexadecimal string of the 7 date/time bytes (a null is returned when failed)
     */
    public String getRTCDateTime() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return null;
        } else {
            try {
                IServiceManager iServiceManager = ServiceManager.getServiceManager(this.context);
                if (iServiceManager == null) {
                    return null;
                }
                IRTC iRTC = IRTC.Stub.asInterface(iServiceManager.getRtc());
                if (iRTC == null) {
                    return null;
                }
                // The remote call fills this 7-byte buffer in place; setRTCDateTime sends the same
                // 7-byte form, built from 14 hex characters.
                byte[] temp = new byte[7];
                int ret = iRTC.getRTCDateTime(temp);
                // Any nonzero return code from the service is reported as null, the same as a
                // missing service or a RemoteException.
                return ret != 0 ? null : BytesUtils.bytesToString(temp);
            } catch (RemoteException e) {
                return null;
            }
        }
    }

    /**
     * Set the time of RTC
     * @param dateTime Hexadecimal string of 14 characters
     * @return result code of the operation; 1 when dateTime is empty or not 14 characters long
     */
    public int setRTCDateTime(String dateTime) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else {
            try {
                IServiceManager iServiceManager = ServiceManager.getServiceManager(this.context);
                if (iServiceManager == null) {
                    return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
                } else {
                    IRTC iRTC = IRTC.Stub.asInterface(iServiceManager.getRtc());
                    if (iRTC == null) {
                        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
                    } else if (TextUtils.isEmpty(dateTime)) {
                        return 1;
                    } else if (dateTime.length() != 14) {
                        return 1;
                    } else {
                        // Exactly 14 characters give the 7 bytes read back by getRTCDateTime; the
                        // service's return code is passed back unchanged.
                        return iRTC.setRTCDateTime(hexStringToBytes(dateTime));
                    }
                }
            } catch (RemoteException e) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
        }
    }
}
