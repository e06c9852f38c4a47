/*
 * Stand-in: the jaltedex terminal's device part: versions, tamper state, LEDs and buzzer (kept as
 * state a test can read), the clock (an offset to the system clock), battery, random numbers from
 * SecureRandom, and firmware update, which reads the package as a zip and reports progress.
 */
package com.jaltedex.aidl.service;

import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.device.IDevice;
import com.jaltedex.service.aidl.device.IUpdateFirmwareListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DeviceBinder extends IDevice.Stub {
    public static final int ERR_PARAM = 7601;
    public static final int ERR_FIRMWARE = 7602;
    public static final int ERR_PASSWORD = 7603;
    private static final String CLOCK = "yyyyMMddHHmmss";

    public final String serialNumber = "JX0000000001";
    public final boolean[] leds = new boolean[4];
    public final List<int[]> beeps = new ArrayList<>();
    /**
     * Tamper switches by name, 0 intact, 1 opened.
     */
    public final Bundle tamper = new Bundle();
    public String tamperPassword = "00000000";
    public volatile int batteryMillivolts = 4120;
    private volatile String firmware = "1.0.0";
    private volatile long clockOffset;
    private boolean systemLog;
    private final SecureRandom random = new SecureRandom();

    public DeviceBinder() {
        tamper.putInt("top", 0);
        tamper.putInt("bottom", 0);
    }

    @Override
    public Bundle getVersionInfo() {
        Bundle b = new Bundle();
        b.putString("firmware", firmware);
        b.putString("hardware", "JX-A1");
        b.putString("sp", "SP-2.1");
        return b;
    }

    @Override
    public Bundle getKernelVersion() {
        Bundle b = new Bundle();
        b.putString("emv", "simpos EMV 1.0");
        return b;
    }

    @Override
    public Bundle getDeviceStatus() {
        Bundle b = new Bundle();
        b.putBoolean("systemLog", systemLog);
        b.putInt("battery", batteryMillivolts);
        return b;
    }

    @Override
    public Bundle getTamperStatus() {
        return new Bundle(tamper);
    }

    @Override
    public int clearTamper(String password) {
        if (!tamperPassword.equals(password)) {
            return ERR_PASSWORD;
        }
        for (String k : tamper.keySet()) {
            tamper.putInt(k, 0);
        }
        return 0;
    }

    @Override
    public synchronized int controlLed(boolean red, boolean green, boolean yellow, boolean blue) {
        leds[0] = red;
        leds[1] = green;
        leds[2] = yellow;
        leds[3] = blue;
        return 0;
    }

    @Override
    public synchronized int beep(int ms, int period) {
        if (ms < 0 || period < 0) {
            return ERR_PARAM;
        }
        beeps.add(new int[]{ms, period});
        return 0;
    }

    /**
     * dateTime is yyyyMMddHHmmss.
     */
    @Override
    public int setDateTime(String dateTime) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(CLOCK, Locale.US);
            f.setLenient(false);
            clockOffset = f.parse(dateTime).getTime() - System.currentTimeMillis();
            return 0;
        } catch (ParseException | NullPointerException e) {
            return ERR_PARAM;
        }
    }

    @Override
    public String getDateTime() {
        return new SimpleDateFormat(CLOCK, Locale.US).format(System.currentTimeMillis() + clockOffset);
    }

    /**
     * Millivolts, two bytes high byte first.
     */
    @Override
    public int getBatteryVoltage(byte[] voltage) {
        if (voltage == null || voltage.length < 2) {
            return ERR_PARAM;
        }
        voltage[0] = (byte) (batteryMillivolts >> 8);
        voltage[1] = (byte) batteryMillivolts;
        return 0;
    }

    /**
     * The package is a zip; each entry read reports its percentage, and a "version" entry becomes
     * the firmware version.
     */
    @Override
    public int updateFirmware(byte[] msg, int mode, IUpdateFirmwareListener listener) throws RemoteException {
        List<String> names = new ArrayList<>();
        String version = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(msg == null ? new byte[0] : msg))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                byte[] content = zip.readAllBytes();
                names.add(e.getName());
                if (e.getName().equals("version")) {
                    version = new String(content).trim();
                }
            }
        } catch (IOException e) {
            return ERR_FIRMWARE;
        }
        if (names.isEmpty()) {
            return ERR_FIRMWARE;
        }
        for (int i = 1; i <= names.size(); i++) {
            listener.callBack(i * 100 / names.size());
        }
        if (version != null) {
            firmware = version;
        }
        return 0;
    }

    @Override
    public int managerSystemLog(byte status) {
        systemLog = status != 0;
        return 0;
    }

    @Override
    public int genRandom(int ranLen, byte[] randomData) {
        if (randomData == null || ranLen <= 0 || ranLen > randomData.length) {
            return ERR_PARAM;
        }
        byte[] r = new byte[ranLen];
        random.nextBytes(r);
        System.arraycopy(r, 0, randomData, 0, ranLen);
        return 0;
    }

    @Override
    public String getDeviceSn() {
        return serialNumber;
    }
}
