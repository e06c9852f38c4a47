package com.jaltedex.smartpos.device;

import com.jaltedex.smartpos.JalteDexException;

import java.util.Map;

/**
 * 描述: 设备外设信息
 */
public interface Device {
    int updateFirmware(byte[] firmwareZip, int nFwLen, UpdateFirmwareListener updateFirmwareListener);

    int setDateTime(String dateTime);

    Map<String, String> getVersionInfo() throws JalteDexException;

    Map<String, Integer> getTamperStatus() throws JalteDexException;

    Map<String, String> getKernelVersion() throws JalteDexException;

    String getDeviceSn() throws JalteDexException;

    String getDateTime() throws JalteDexException;

    int getBatteryVoltage(byte[] voltage);

    int genRandom(int len, byte[] random);

    int controlLed(boolean onOff1, boolean onOff2, boolean onOff3, boolean onOff4);

    int beep(int times, int Interval);
}
