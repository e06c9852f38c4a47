package com.dorvovan.oaf.apiv3.device.usbserial;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xgd.android.usbserial.driver.CdcAcmSerialDriver;
import com.xgd.android.usbserial.driver.ProbeTable;
import com.xgd.android.usbserial.driver.UsbSerialDriver;
import com.xgd.android.usbserial.driver.UsbSerialPort;
import com.xgd.android.usbserial.driver.UsbSerialProber;
import com.xgd.android.usbserial.util.HexDump;
import com.xgd.android.usbserial.util.SerialInputOutputManager;
import io.sentry.android.core.SentryLogcatAdapter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface UsbSerial {

    int open(UsbSerialCfgEntity cfg, OnUsbSerialReadListener listener);

    int close();

    int write(byte[] data, int timeout);

    int write(byte[] data, int timeout, int length);

    int read(byte[] data, int timeout);

    void clrBuffer();
}
