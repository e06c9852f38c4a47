package com.pos.service;

import com.pos.sdk.accessory.IPosAccessory;
import com.pos.sdk.accessory.IPosAccessoryListener;
import com.pos.sdk.accessory.POIGeneralAPI;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosTlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal's accessory system service ("com.pos.service.accessory"): the secure
 * processor's clock (BCD YYMMDDhhmmss, set and read), versions, LEDs and beeper (kept as state),
 * factory flags, system information as TLVs (battery voltage, tag 0xA1), RF temporary registers
 * and the cash box; listeners hear info events for LED and beeper changes.
 */
public class AccessoryService extends IPosAccessory.Stub {
    public static final String SP_VERSION = "SP-SIM 1.0.0";
    public int leds;
    public int beeps;
    public boolean cashboxOpen;
    private long clockOffsetMs;
    private int factoryFlags;
    private final Map<Integer, byte[]> rfTempRegisters = new HashMap<>();
    private final List<IPosAccessoryListener> listeners = new ArrayList<>();

    @Override
    public void setDateTime(byte[] bcd) {
        if (bcd == null || bcd.length < 6) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.set(2000 + bcd(bcd[0]), bcd(bcd[1]) - 1, bcd(bcd[2]), bcd(bcd[3]), bcd(bcd[4]), bcd(bcd[5]));
        clockOffsetMs = c.getTimeInMillis() - System.currentTimeMillis();
    }

    @Override
    public byte[] getDateTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
        int[] f = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        byte[] out = new byte[6];
        for (int i = 0; i < 6; i++) {
            out[i] = (byte) ((f[i] / 10) << 4 | f[i] % 10);
        }
        return out;
    }

    private static int bcd(byte b) {
        return ((b >> 4) & 0xF) * 10 + (b & 0xF);
    }

    @Override
    public String getSpVersion() {
        return SP_VERSION;
    }

    @Override
    public String getApVersion() {
        return "AP-SIM 1.0.0";
    }

    @Override
    public String getSdkVersion() {
        return "1.0";
    }

    @Override
    public String getVersion(int type) {
        switch (type) {
            case POIGeneralAPI.VERSION_TYPE_SP:
                return getSpVersion();
            case POIGeneralAPI.VERSION_TYPE_AP:
                return getApVersion();
            case POIGeneralAPI.VERSION_TYPE_SDK:
                return getSdkVersion();
            case POIGeneralAPI.VERSION_TYPE_PSN:
                return "SIM0000001";
            default:
                return null;
        }
    }

    @Override
    public void setLed(int led, boolean on) {
        leds = on ? leds | led : leds & ~led;
        event(1, leds);
    }

    @Override
    public void setLedFlash(int led, int onMs, int offMs) {
        setLed(led, true);
    }

    @Override
    public void setBeep(boolean enable, int freq, int duration) {
        if (enable) {
            beeps++;
            event(2, freq);
        }
    }

    private void event(int event, int info) {
        List<IPosAccessoryListener> ls;
        synchronized (listeners) {
            ls = new ArrayList<>(listeners);
        }
        for (IPosAccessoryListener l : ls) {
            try {
                l.onInfo(event, info);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int setFactoryFlag(int flag) {
        factoryFlags |= flag;
        return 0;
    }

    @Override
    public int getFactoryFlag(int flag) {
        return (factoryFlags & flag) != 0 ? 1 : 0;
    }

    @Override
    public int clearFactoryFlag(int flag) {
        factoryFlags &= ~flag;
        return 0;
    }

    /** Answers each requested tag (a TLV with no value) that it knows; all of them when none is asked. */
    @Override
    public int getSystemInfo(byte[] request, PosByteArray recvTlv) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PosTlv tlv = new PosTlv(request);
        boolean any = false;
        while (tlv.isValidObject()) {
            any = true;
            byte[] v = systemInfo(tlv.getTag());
            if (v != null) {
                out.write(v, 0, v.length);
            }
            tlv.nextObject();
        }
        if (!any) {
            byte[] v = systemInfo(POIGeneralAPI.SYSTEM_INFO_TAG_BATTERY_VOLTAGE);
            out.write(v, 0, v.length);
        }
        recvTlv.buffer = out.toByteArray();
        recvTlv.len = recvTlv.buffer.length;
        return 0;
    }

    private static byte[] systemInfo(int tag) {
        if (tag == POIGeneralAPI.SYSTEM_INFO_TAG_BATTERY_VOLTAGE) {
            return PosTlv.constructTlvObject(tag, (short) 4120);
        }
        return null;
    }

    @Override
    public int setRFTempRegisterRaw(byte[] tlv) {
        PosTlv t = new PosTlv(tlv);
        if (!t.isValidObject()) {
            return -1;
        }
        while (t.isValidObject()) {
            rfTempRegisters.put(t.getTag(), t.getData());
            t.nextObject();
        }
        return 0;
    }

    @Override
    public int getRFTempRegisterValueRaw(byte[] request, PosByteArray recvTlv) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> e : rfTempRegisters.entrySet()) {
            byte[] t = PosTlv.constructTlvObject(e.getKey(), e.getValue());
            out.write(t, 0, t.length);
        }
        recvTlv.buffer = out.toByteArray();
        recvTlv.len = recvTlv.buffer.length;
        return 0;
    }

    @Override
    public int openCashbox() {
        cashboxOpen = true;
        return 0;
    }

    @Override
    public void registerListener(IPosAccessoryListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void unregisterListener(IPosAccessoryListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
    // ---- not supported by this stand-in: -1, false or null ----

    @Override
    public void setRFRegister(int tag, int hValue, int lValue) {
    }

    @Override
    public int getRFRegister(byte[] sendData, PosByteArray rcvData) {
        return -1;
    }

    @Override
    public int getAttackedLogs(byte[] sendData, PosByteArray rcvData) {
        return -1;
    }

    @Override
    public int switchI2CInteractive(byte[] sendData, PosByteArray rcvData) {
        return -1;
    }

    @Override
    public int transmitRawCmd(boolean autoSwitchOn, byte[] sendData, PosByteArray rcvData) {
        return -1;
    }

    @Override
    public int getRFRegisterValue(int tag, int mask) {
        return -1;
    }

    @Override
    public int setRFRegisterRaw(byte[] tlv) {
        return -1;
    }

    @Override
    public int setParameters(byte[] inTlv, PosByteArray outTlv) {
        return -1;
    }

    @Override
    public int setProperty(String key, String value) {
        return -1;
    }

    @Override
    public int setScannerLed(boolean on) {
        return -1;
    }

    @Override
    public String getSpVersionEx(int spId) {
        return null;
    }

    @Override
    public int setParametersEx(int spId, byte[] inTlv, PosByteArray outTlv) {
        return -1;
    }

    @Override
    public int transmitRawCmdEx(int spId, boolean autoSwitchOn, byte[] sendData, PosByteArray rcvData) {
        return -1;
    }

    @Override
    public int getAntennaPerformance(PosByteArray outData) {
        return -1;
    }

    @Override
    public int setSpCmdTimeout(int spId, long timeoutMs) {
        return -1;
    }

    @Override
    public int setApplicationScene(int scene) {
        return -1;
    }

    @Override
    public int getCurrentApplicationScene() {
        return -1;
    }
}
