package com.dorvovan.oaf.apiv3.device.usbserial;


public interface UsbSerial {

    int open(UsbSerialCfgEntity cfg, OnUsbSerialReadListener listener);

    int close();

    int write(byte[] data, int timeout);

    int write(byte[] data, int timeout, int length);

    int read(byte[] data, int timeout);

    void clrBuffer();
}
