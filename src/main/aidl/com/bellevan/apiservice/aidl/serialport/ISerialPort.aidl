package com.bellevan.apiservice.aidl.serialport;

import com.bellevan.apiservice.aidl.data.BytesValue;

/** A serial port of the terminal. */
interface ISerialPort {
    int init(int baudRate, int parity, int dataBits);
    int open();
    int openEx(String devPath, int baudRate, int parity, int dataBits);
    int close();
    int read(out BytesValue data, int length);
    int write(in byte[] data, int length);
}
