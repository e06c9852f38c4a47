package com.dorvovan.oaf.apiv3.device.usbserial;

public interface OnUsbSerialReadListener {

    void onReadResult(byte[] data);
}
