/*
 * Client-side wrapper that forwards ICC reader operations over Binder to a service interface taken
 * from the construction-time binder. Configuration is a byte array that starts with a 0 byte
 * followed by PosTlv objects, tag 65 for baud rate and tag 66 for power voltage. The int-based
 * open overloads and setBaudrate/setPowerVol validate their constants, build this array, then hand
 * it to open(byte[]) or setParameters(byte[]). open(byte[]) sets mDeviceOpened only on a 0 result,
 * each device call is refused while the flag is false, and close clears it only on 0. A
 * RemoteException is swallowed and surfaces as -1, as null, or as nothing for the void setters.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosTlv;

public class PosIccCardReader {
    private static final String TAG = "PosIccCardReader";

    private IPosIccCardReaderImpl mCardReader;
    private IBinder mCb;
    private boolean mDeviceOpened;

    protected PosIccCardReader(IBinder binder) {
        mCardReader = IPosIccCardReaderImpl.Stub.asInterface(binder);
        mDeviceOpened = false;
        mCb = new Binder();
    }

    public int open() {
        // Opens with a single 0 byte and no TLV objects, so neither tag 65 nor tag 66 is sent.
        return open(new byte[]{0});
    }

    public int open(int baudrate_constant) {
        if (!isValidBaudrate(baudrate_constant)) {
            PosLog.e(TAG, "open:: invalid parameters: baudrate= " + baudrate_constant);
            return -1;
        }
        // tag 65: baudrate
        byte[] baudrate = PosTlv.constructTlvObject(65, (byte) baudrate_constant);
        // The layout is [0][TLV 65]: the 0 sits at index 0 and the TLV is copied from index 1, so
        // the array is one byte longer than the TLV. The validated constants 17 to 19 fit in one
        // byte, so the cast loses nothing.
        byte[] params = new byte[1 + baudrate.length];
        params[0] = 0;
        System.arraycopy(baudrate, 0, params, 1, baudrate.length);

        return open(params);
    }

    public int open(int baudrate_constant, int power_voltage_constant) {
        // Both constants are checked before anything is built; either invalid value returns -1
        // without contacting the service.
        if (!isValidBaudrate(baudrate_constant)
                || !isValidPowerVol(power_voltage_constant)) {
            PosLog.e(TAG, "open:: invalid parameters: baudrate= " + baudrate_constant + ", voltage= " + power_voltage_constant);
            return -1;
        }
        byte[] baudrate = PosTlv.constructTlvObject(65, (byte) baudrate_constant);
        byte[] powerVol = PosTlv.constructTlvObject(66, (byte) power_voltage_constant);
        // The layout is [0][TLV 65][TLV 66]; the voltage TLV starts right after the baud-rate TLV,
        // at offset 1 + baudrate.length.
        byte[] params = new byte[1 + baudrate.length + powerVol.length];
        params[0] = 0;
        System.arraycopy(baudrate, 0, params, 1, baudrate.length);
        System.arraycopy(powerVol, 0, params, 1+baudrate.length, powerVol.length);

        return open(params);
    }

    public int openWithPowerVol(int power_voltage_constant) {

        if (!isValidPowerVol(power_voltage_constant)) {
            PosLog.e(TAG, "openWithPowerVol:: invalid parameters: voltage= " + power_voltage_constant);
            return -1;
        }
        // tag 66: power voltage
        byte[] powerVol = PosTlv.constructTlvObject(66, (byte) power_voltage_constant);
        // Same leading 0 byte as the other overloads, followed only by the tag 66 TLV.
        byte[] params = new byte[1 + powerVol.length];
        params[0] = 0;
        System.arraycopy(powerVol, 0, params, 1, powerVol.length);

        return open(params);
    }

    public int open(byte[] params) {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        }

        try {
            // params is passed unchanged, so callers may supply their own TLV set. Only a 0 result
            // marks the reader open, and a RemoteException leaves ret at -1.
            ret = mCardReader.open(params, mCb);
            mDeviceOpened = (ret == 0);
        } catch (RemoteException e) { }
        return ret;
    }

    public int detect() {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return -1;
        }

        try {
            ret = mCardReader.detect();
        } catch (RemoteException e) { }
        return ret;
    }

    public int reset() {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "reset:: device is not opened!");
            return -1;
        }

        try {
            ret = mCardReader.reset();
        } catch (RemoteException e) { }
        return ret;
    }

    public PosCardReaderInfo getCardReaderInfo() {
        PosCardReaderInfo info = null;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }

        try {
            info = mCardReader.getCardReaderInfo();
        } catch (RemoteException e) { }

        return info;
    }

    /**
     * Set the timeout of transmitApdu command.
     *
     * @param timeout
     *            [IN] timeout value of APDU command send and response.
     */
    public void setTransmitApduTimeout(long timeout) {
        if (null == mCardReader)
            throw new NullPointerException("mCardReader is null!!");
        if (!mDeviceOpened) {
            PosLog.e(TAG, "setTransmitApduTimeout:: device is not opened!");
            return;
        }

        try {
            // No failure is reported: a closed reader and a RemoteException both return silently,
            // so the caller cannot tell whether the timeout was applied.
            mCardReader.setTransmitApduTimeout(timeout);
        } catch (RemoteException e) { }

        return;
    }


    /**
     * Set the type which call GETRSP command condition after execute
     * transmitApdu() method.
     *
     * @param rspType
     *            [IN] This parameter means the type which call GETRSP command
     *            condition.
     */
    public void setTransmitApduGetRspType(int rspType) {
        if (null == mCardReader)
            throw new NullPointerException("mCardReader is null!!");
        if (!mDeviceOpened) {
            PosLog.e(TAG, "setTransmitApduGetRspType:: device is not opened!");
            return;
        }

        try {
            // Like the timeout setter, this returns silently when the reader is closed or the
            // remote call fails.
            mCardReader.setTransmitApduGetRspType(rspType);
        } catch (RemoteException e) { }

        return;
    }

    /**
     * APDU command transmit and get response.
     *
     * @param command
     *            [IN] This argument means the APDU command which is ready to be
     *            transmitted to the card.
     * @param response
     *            [OUT] This parameter means the response of the command which is
     *            returned by the card.
     * @param sw
     *            [OUT] This parameter means the responding status of the card
     *            related to the command.
     * @return = 0:OK;!=0:other:fail
     */
    public int transmitApdu(byte[] command, PosByteArray response, PosByteArray sw) {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitApdu:: device is not opened!");
            return -1;
        }

        try {
            // response and sw are output holders filled by the service. A RemoteException returns
            // -1 without touching them here.
            ret = mCardReader.transmitApdu(command, response, sw);
        } catch (RemoteException e) { }
        return ret;
    }

    public int close() {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return -1;
        }

        try {
            ret = mCardReader.close(mCb);
            // Only a 0 result clears the open flag; otherwise the reader still counts as open and
            // close can be retried.
            mDeviceOpened = (ret == 0 ? false : true);
        } catch (RemoteException e) { }
        return ret;
    }

    public int setBaudrate(int baudrate_constant) {
        if (!isValidBaudrate(baudrate_constant)) {
            PosLog.e(TAG, "setBaudrate:: invalid parameters: baudrate= " + baudrate_constant);
            return -1;
        }

        // Builds the same [0][TLV 65] layout as open(int) but sends it through setParameters.
        // Unlike open(int), that path needs a reader that is already open.
        byte[] baudrate = PosTlv.constructTlvObject(65, (byte) baudrate_constant);
        byte[] params = new byte[1 + baudrate.length];
        params[0] = 0;
        System.arraycopy(baudrate, 0, params, 1, baudrate.length);

        return setParameters(params);
    }

    public int setPowerVol(int power_voltage_constant) {
        if (!isValidPowerVol(power_voltage_constant)) {
            PosLog.e(TAG, "setPowerVol:: invalid parameters: voltage= " + power_voltage_constant);
            return -1;
        }
        // Same [0][TLV 66] layout as openWithPowerVol, sent to an open reader through
        // setParameters.
        byte[] powerVol = PosTlv.constructTlvObject(66, (byte) power_voltage_constant);
        byte[] params = new byte[1 + powerVol.length];
        params[0] = 0;
        System.arraycopy(powerVol, 0, params, 1, powerVol.length);

        return setParameters(params);
    }

    public int setParameters(byte[] params) {
        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "setParameters:: device is not opened!");
            return -1;
        }

        try {
            // The service's result is returned unchanged; a RemoteException falls through to -1.
            return mCardReader.setParameters(params);
        } catch (RemoteException e) { }
        return -1;
    }

    private static boolean isValidBaudrate(int constant) {
        // Accepts exactly 17, 18 and 19. Any other value, including 0, makes the caller return -1
        // before building parameters.
        switch (constant) {
            case 17:
            case 18:
            case 19:
                return true;
            default:
                return false;
        }
    }

    private static boolean isValidPowerVol(int constant) {
        // Accepts exactly 0, 1 and 2; anything else makes the caller return -1.
        if (constant == 0
                || constant == 1
                || constant == 2)
            return true;
        else
            return false;
    }

}
