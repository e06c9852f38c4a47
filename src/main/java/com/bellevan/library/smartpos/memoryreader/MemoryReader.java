/*
 * Drives memory cards and AT24 cards through a remote reader service by packing commands into byte
 * frames. Each method refuses F100 devices, fetches the IServiceManager and IMemoryReader binders
 * fresh, builds a frame in a 1024-byte buffer and sends it with memCard (openCard, sendApdu,
 * close) or at24Card (the AT24 methods). Results are an int code, with data handed back through
 * caller-supplied holders. The class keeps no card state between calls, so any open-before-use
 * order is left to the caller.
 */
package com.bellevan.library.smartpos.memoryreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.memoryreader.IMemoryReader;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

public class MemoryReader {

    private static MemoryReader instance;
    Context context;

    private MemoryReader(Context context) {
        this.context = context;
    }

    /**
     * to get the instance of memoryReader
     * @param context
     * @return
     */
    public static MemoryReader getInstance(Context context) {
        // Same lazy singleton rule as MagReader: null while the service manager check fails,
        // otherwise the instance built with the first Context passed in.
        synchronized (MemoryReader.class) {
            if(ServiceManager.checkServiceManager(context)){
                if(instance == null){
                    instance = new MemoryReader(context);
                }
                return instance;
            }else{
                return null;
            }
        }
    }

    /**
     * power on the memCard, get ATR
     * @param cardType
     * @param atr
     * @return 0：success
     *          21：device not supported
     *          1：para error
     *          -536674302：exception error
     *          -536674303：device is not available
     */
    public int openCard(int cardType, BytesTypeValue atr) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        if (atr == null) {
            return 1;
        }
        // Stays ERR_SDK_REMOTE_EXCEPTION if memCard throws a RemoteException, because the catch
        // swallows it and falls through to return ret.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IMemoryReader iMemoryReader = IMemoryReader.Stub.asInterface(serviceManager.getMemoryCardReader());
            if (iMemoryReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Six-byte frame: the fixed bytes FF A4 00 00 01 followed by cardType cut to its low
            // byte, so cardType 0x102 is sent as 0x02.
            byte[] apdu = new byte[1024];
            byte[] ret_apdu = new byte[1024];
            int[] apduLen = new int[1];
            apdu[0] = (byte) 0xFF;
            apdu[1] = (byte) 0xA4;
            apdu[2] = (byte) 0x00;
            apdu[3] = (byte) 0x00;
            apdu[4] = (byte) 0x01;
            apdu[5] = (byte) cardType;
            ret = iMemoryReader.memCard(apdu, 6, ret_apdu, apduLen);
            if (ret != 0) {
                return ret;
            }
            // The ATR is taken as reply bytes 2 through 5 without consulting apduLen, and atr
            // receives this new 4-byte array only when memCard returned 0.
            byte[] ret_data = new byte[4];
            System.arraycopy(ret_apdu, 2, ret_data, 0, 4);
            atr.setData(ret_data);
        } catch (RemoteException e) {

        }

        return ret;
    }

    /**
     * exchange APDU commands with card
     * @param bytIn
     * @param inLen
     * @param bytOut
     * @param outLen
     * @return 0：success
     *          21：device not supported
     *          1：para error
     *          -536674302：exception error
     *          -536674303：device is not available
     */
    public int sendApdu(byte[] bytIn, int inLen, byte[] bytOut, int[] outLen) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Only the output holders are checked; bytIn and inLen reach the service unchanged, and
        // bytOut and outLen are passed to memCard as its reply buffers.
        if (bytOut == null || outLen == null) {
            return 1;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IMemoryReader iMemoryReader = IMemoryReader.Stub.asInterface(serviceManager.getMemoryCardReader());
            if (iMemoryReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = iMemoryReader.memCard(bytIn, inLen, bytOut, outLen);
            if (ret != 0) {
                return ret;
            }
        } catch (RemoteException e) {

        }

        return ret;
    }

    /**
     * power on the AT24 card (command 0x00)
     */
    public int openAT24Card() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IMemoryReader iMemoryReader = IMemoryReader.Stub.asInterface(serviceManager.getMemoryCardReader());
            if (iMemoryReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // One-byte frame holding only command 0x00; the reply buffer is local and discarded,
            // so only the return code reaches the caller.
            byte[] ori = new byte[]{0};
            ret = iMemoryReader.at24Card(ori, ori.length, new byte[1024], new int[]{1024});
            if (ret != 0) {
                return ret;
            }

        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * power off the AT24 card (command 0x01)
     */
    public int closeAT24Card() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IMemoryReader iMemoryReader = IMemoryReader.Stub.asInterface(serviceManager.getMemoryCardReader());
            if (iMemoryReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Same one-byte form with command 0x01; the reply is likewise dropped.
            byte[] ori = new byte[]{1};
            ret = iMemoryReader.at24Card(ori, ori.length, new byte[1024], new int[1]);
            if (ret != 0) {
                return ret;
            }

        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * read bufLen[0] bytes from the AT24 card at bytAddr (command 0x02, 2-byte body length,
     * 2-byte address, 2-byte read length); returns 7 if bytOut is too small for the answer
     */
    public int readAT24Card(int bytAddr, byte[] bytOut, int[] bufLen) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // A null bytOut or bufLen, or a requested length of zero or less, returns 1. bufLen[0] is
        // the requested length on entry and becomes the delivered length on success.
        if (!(bytOut == null || bufLen == null || bufLen[0] <= 0)) {
            int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            try {
                IServiceManager serviceManager = ServiceManager.getServiceManager(context);
                if (serviceManager == null) {
                    return ErrCode.ERR_SERVICE_NOT_CONNECTED;
                }
                IMemoryReader iMemoryReader = IMemoryReader.Stub.asInterface(serviceManager.getMemoryCardReader());
                if (iMemoryReader == null) {
                    return ErrCode.ERR_SERVICE_NOT_CONNECTED;
                }
                byte bytIn[] = new byte[1024];
                byte bytOut_ret[] = new byte[1024];
                int bufLen_ret[] = new int[1];
                // Seven-byte frame: command 0x02, body length 0x0004 for the four bytes that
                // follow, then address and length, each high byte first. For bytAddr 0x0123 and
                // bufLen[0] 16 it is 02 00 04 01 23 00 10; only the low 16 bits of each value are
                // sent, so address 0x10123 also goes out as 01 23.
                bytIn[0] = 0x02;
                bytIn[1] = 0x00;
                bytIn[2] = 0x04;
                bytIn[3] = (byte) (bytAddr >> 8);
                bytIn[4] = (byte) bytAddr;
                bytIn[5] = (byte) (bufLen[0] >> 8);
                bytIn[6] = (byte) bufLen[0];

                ret = iMemoryReader.at24Card(bytIn, 7, bytOut_ret, bufLen_ret);
                if (ret != 0) {
                    return ret;
                }
                // The reported length is compared with the requested bufLen[0], not with
                // bytOut.length; a longer answer returns 7 and leaves bytOut and bufLen untouched.
                if (bufLen[0] < bufLen_ret[0]) {
                    return 7;
                } else {
                    System.arraycopy(bytOut_ret,0,bytOut,0,bufLen_ret[0]);
                    bufLen[0] = bufLen_ret[0];
                }
            } catch (RemoteException e) {
            }
            return ret;
        } else {
            return 1;
        }
    }

    /**
     * write lenIn bytes to the AT24 card at bytAddr (command 0x03, 2-byte body length,
     * 2-byte address, 2-byte data length, data)
     */
    public int writeAT24Card(int bytAddr, byte bytIn[], int lenIn) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // A null bytIn or a lenIn of zero or less returns 1 without contacting the service.
        if (!(bytIn == null || lenIn <= 0)) {
            int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            try {
                IServiceManager serviceManager = ServiceManager.getServiceManager(context);
                if (serviceManager == null) {
                    return ErrCode.ERR_SERVICE_NOT_CONNECTED;
                }
                IMemoryReader iMemoryReader = IMemoryReader.Stub.asInterface(serviceManager.getMemoryCardReader());
                if (iMemoryReader == null) {
                    return ErrCode.ERR_SERVICE_NOT_CONNECTED;
                }
                byte bytIn_ret[] = new byte[1024];
                byte bytOut_ret[] = new byte[1024];
                int bufLen_ret[] = new int[1];
                // Header is command 0x03, body length lenIn + 4 (address and length fields plus
                // data), address, then lenIn, each high byte first; the shift applies to lenIn + 4
                // because + binds tighter than >>. For lenIn 10 at address 0x0040 the header is 03
                // 00 0E 00 40 00 0A and 17 bytes are sent.
                bytIn_ret[0] = 0x03;
                bytIn_ret[1] = (byte) (lenIn + 4 >> 8);
                bytIn_ret[2] = (byte) (lenIn + 4);
                bytIn_ret[3] = (byte) (bytAddr >> 8);
                bytIn_ret[4] = (byte) bytAddr;
                bytIn_ret[5] = (byte) (lenIn >> 8);
                bytIn_ret[6] = (byte) lenIn;
                // Data starts at offset 7, so a lenIn above 1017 or a bytIn shorter than lenIn
                // makes arraycopy throw an unchecked exception that the RemoteException catch does
                // not stop.
                System.arraycopy(bytIn, 0, bytIn_ret, 7, lenIn);
                // The reply is discarded; only the return code goes back to the caller.
                ret = iMemoryReader.at24Card(bytIn_ret, 7 + lenIn, bytOut_ret, bufLen_ret);
                if (ret != 0) {

                    return ret;
                }

            } catch (RemoteException e) {
            }
            return ret;
        } else {
            return 1;
        }
    }

    /**
     * power off the memCard
     * @return 0：success
     *          21：device not supported
     *          -536674302：exception error
     *          -536674303：device is not available
     */
    public int close() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IMemoryReader iMemoryReader = IMemoryReader.Stub.asInterface(serviceManager.getMemoryCardReader());
            if (iMemoryReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Same frame as openCard except byte 3 is 01 and the last byte is 00 instead of a card
            // type; the reply is ignored.
            byte[] apdu = new byte[1024];
            byte[] ret_apdu = new byte[1024];
            int[] apduLen = new int[1];
            apdu[0] = (byte) 0xFF;
            apdu[1] = (byte) 0xA4;
            apdu[2] = (byte) 0x00;
            apdu[3] = (byte) 0x01;
            apdu[4] = (byte) 0x01;
            apdu[5] = (byte) 0x00;
            ret = iMemoryReader.memCard(apdu, 6, ret_apdu, apduLen);
            if (ret != 0) {
                return ret;
            }

        } catch (RemoteException e) {
        }
        return ret;
    }
}
