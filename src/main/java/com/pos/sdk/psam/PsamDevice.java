/*
 * Wraps an IPsam so that callers get plain results instead of RemoteException: open and close fall
 * back to false, and reset and sendApdu fall back to null.
 */
package com.pos.sdk.psam;

import android.os.RemoteException;

import java.util.Objects;

public class PsamDevice {
    private final IPsam mPsam;

    public PsamDevice(IPsam mPsam) {
        this.mPsam = Objects.requireNonNull(mPsam);
    }

    public boolean open(){
        try {
            return mPsam.open();
        } catch (RemoteException ignored) {
        }
        return false;
    }

    public boolean close(){
        try {
            return mPsam.close();
        } catch (RemoteException ignored) {
        }
        return false;
    }

    public byte[] reset() {
        try {
            // This catches any Exception, not only RemoteException, so null can also mean a
            // runtime failure inside the call.
            return mPsam.reset();
        } catch (Exception ignored) {
        }
        return null;
    }

    public byte[] sendApdu(byte[] apdu) {
        try {
            return mPsam.sendApdu(apdu);
        } catch (Exception ignored) {

        }
        return null;
    }
}
