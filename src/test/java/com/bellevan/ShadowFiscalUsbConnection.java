package com.bellevan;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

import utils.FiscalModule;

/**
 * USB connection to the plugged fiscal module stand-in: a bulk OUT frame goes to the module, the
 * next bulk IN reads its reply.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowFiscalUsbConnection {
    private byte[] reply;

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        return true;
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        FiscalModule module = FiscalModule.plugged();
        if (module == null) {
            return -1;
        }
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            reply = module.transfer(Arrays.copyOf(buffer, length));
            return reply == null ? -1 : length;
        }
        if (reply == null) {
            return -1;
        }
        int n = Math.min(length, reply.length);
        System.arraycopy(reply, 0, buffer, 0, n);
        return n;
    }
}
