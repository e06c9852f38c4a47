/*
 * Stand-ins for the smaller devices of the terminal service: contact and SAM slots (with a SAM
 * and a memory card), stripe reader, device info, LEDs, buzzer, clock, a serial port with a
 * loopback plug, pulse I/O, the customer dock and the Bluetooth dock, random numbers and hashes,
 * and the system and accessory controls. Each keeps the state its calls change.
 */
package com.bellevan.apiservice.posmanagerImpl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.accessory.IAccessoryManager;
import com.bellevan.apiservice.aidl.bluetoothDock.IBluetoohDock;
import com.bellevan.apiservice.aidl.bluetoothDock.IBluetoothCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.IScanBlueCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.ResultCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.UpGradeCallback;
import com.bellevan.apiservice.aidl.buzzer.IBuzzer;
import com.bellevan.apiservice.aidl.crypto.ICrypto;
import com.bellevan.apiservice.aidl.data.ApduResponse;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;
import com.bellevan.apiservice.aidl.device.IDevice;
import com.bellevan.apiservice.aidl.device.OnNetworkListener;
import com.bellevan.apiservice.aidl.dock.IDock;
import com.bellevan.apiservice.aidl.dock.ILoadFontDataListener;
import com.bellevan.apiservice.aidl.icreader.IIcReader;
import com.bellevan.apiservice.aidl.icreader.OnIcReaderListener;
import com.bellevan.apiservice.aidl.led.ILED;
import com.bellevan.apiservice.aidl.led.LedConfig;
import com.bellevan.apiservice.aidl.magreader.IMagReader;
import com.bellevan.apiservice.aidl.magreader.OnMagReaderListener;
import com.bellevan.apiservice.aidl.magreader.TrackData;
import com.bellevan.apiservice.aidl.memoryreader.IMemoryReader;
import com.bellevan.apiservice.aidl.producetest.IProduceTest;
import com.bellevan.apiservice.aidl.psamreader.IPsamReader;
import com.bellevan.apiservice.aidl.pulsed.IPulsed;
import com.bellevan.apiservice.aidl.rtc.IRTC;
import com.bellevan.apiservice.aidl.serialport.ISerialPort;
import com.bellevan.apiservice.aidl.systemmanager.ISystemManager;
import com.bellevan.library.smartpos.errcode.ErrCode;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Peripherals {
    private Peripherals() {
    }

    private static int copy(byte[] r, byte[] out, int[] outLen) {
        if (out == null || outLen == null || outLen.length == 0 || r.length > out.length) {
            return ErrCode.ERR_OUT_SPACE;
        }
        System.arraycopy(r, 0, out, 0, r.length);
        outLen[0] = r.length;
        return 0;
    }

    /** A SAM: answers GET CHALLENGE with random bytes and selects any file. */
    public static class SamCard implements Terminal.SmartCard {
        @Override
        public byte[] atr() {
            return Tlv.bytes("3B6D000080318065B0831100C883009000");
        }

        @Override
        public byte[] transmit(byte[] apdu) {
            if (apdu.length >= 4 && apdu[1] == (byte) 0x84) {
                byte[] r = new byte[(apdu.length > 4 ? apdu[4] & 0xFF : 8) + 2];
                new SecureRandom().nextBytes(r);
                r[r.length - 2] = (byte) 0x90;
                r[r.length - 1] = 0;
                return r;
            }
            return apdu.length >= 4 && apdu[1] == (byte) 0xA4 ? Tlv.bytes("9000") : Tlv.bytes("6D00");
        }
    }

    /**
     * A memory card in the contact slot: SLE4442-style pseudo-APDUs (FF B0 read, FF D6 write after
     * FF 20 verify of the 3-byte PSC) and AT24 frames (0 on, 1 off, 2 read, 3 write).
     */
    public static class MemoryCard implements Terminal.SmartCard {
        final byte[] memory = new byte[256];
        private final byte[] psc;
        private boolean unlocked;
        private int tries = 3;

        public MemoryCard(byte[] psc) {
            this.psc = psc;
        }

        @Override
        public byte[] atr() {
            return Tlv.bytes("A2131091");
        }

        @Override
        public byte[] transmit(byte[] a) {
            if (a.length < 5 || a[0] != (byte) 0xFF) {
                return Tlv.bytes("6E00");
            }
            int addr = a[3] & 0xFF;
            int len = a[4] & 0xFF;
            switch (a[1] & 0xFF) {
                case 0xA4:
                    unlocked = false;
                    return a[3] == 0 ? Tlv.cat(Tlv.bytes("9000"), atr()) : Tlv.bytes("9000");
                case 0x20:
                    if (tries == 0) {
                        return Tlv.bytes("6983");
                    }
                    unlocked = Arrays.equals(Arrays.copyOfRange(a, 5, 5 + len), psc);
                    tries = unlocked ? 3 : tries - 1;
                    return unlocked ? Tlv.bytes("9000") : Tlv.bytes(String.format("63C%X", tries));
                case 0xB0:
                    return addr + len > memory.length ? Tlv.bytes("6B00")
                            : Tlv.cat(Arrays.copyOfRange(memory, addr, addr + len), Tlv.bytes("9000"));
                case 0xD6:
                    if (!unlocked) {
                        return Tlv.bytes("6982");
                    }
                    if (addr + len > memory.length || a.length < 5 + len) {
                        return Tlv.bytes("6B00");
                    }
                    System.arraycopy(a, 5, memory, addr, len);
                    return Tlv.bytes("9000");
                default:
                    return Tlv.bytes("6D00");
            }
        }

        int at24(byte[] in, int inLen, byte[] out, int[] outLen) {
            int cmd = in[0] & 0xFF;
            if (cmd == 0 || cmd == 1) {
                return 0;
            }
            int addr = (in[3] & 0xFF) << 8 | (in[4] & 0xFF);
            int len = (in[5] & 0xFF) << 8 | (in[6] & 0xFF);
            if (addr + len > memory.length) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            if (cmd == 2) {
                System.arraycopy(memory, addr, out, 0, len);
                outLen[0] = len;
                return 0;
            }
            if (cmd == 3 && inLen >= 7 + len) {
                System.arraycopy(in, 7, memory, addr, len);
                return 0;
            }
            return ErrCode.ERR_INVALID_PARAMETER;
        }
    }

    public static class IcReader extends IIcReader.Stub {
        @Override
        public void openCard(int timeout, OnIcReaderListener listener) {
            new Thread(() -> {
                try {
                    int found = Terminal.waitForCard(true, false, false, Math.max(1, timeout) * 1000L);
                    if (found == 1) {
                        listener.onCardATR(Terminal.contactCard().atr());
                    } else {
                        listener.onError(found == 0 ? ErrCode.ERR_OP_TIMEOUT : ErrCode.ERR_CANCELED_BY_USER);
                    }
                } catch (RemoteException ignored) {
                }
            }).start();
        }

        @Override
        public int close() {
            return 0;
        }

        @Override
        public int reset(BytesValue atr) {
            Terminal.SmartCard c = Terminal.contactCard();
            if (c == null) {
                return ErrCode.ERR_NO_CARD_PRESENT;
            }
            atr.setData(c.atr());
            return 0;
        }

        /** 1 with a card in the slot, 0 without. */
        @Override
        public int getCardStatus(IntValue status) {
            status.setData(Terminal.contactCard() != null ? 1 : 0);
            return 0;
        }

        @Override
        public void cancel() {
            Terminal.cancelWaits();
        }

        @Override
        public int sendApduCustomer(byte[] apdu, int apduLen, byte[] data, int[] dataLen) {
            Terminal.SmartCard c = Terminal.contactCard();
            if (c == null) {
                return ErrCode.ERR_NO_CARD_PRESENT;
            }
            return copy(c.transmit(Arrays.copyOf(apdu, apduLen)), data, dataLen);
        }
    }

    public static class PsamReader extends IPsamReader.Stub {
        @Override
        public int openCard(int slot, BytesValue atr) {
            return reset(slot, atr);
        }

        @Override
        public int close(int slot) {
            return Terminal.samCard(slot) != null ? 0 : ErrCode.ERR_NO_CARD_PRESENT;
        }

        @Override
        public int reset(int slot, BytesValue atr) {
            Terminal.SmartCard c = Terminal.samCard(slot);
            if (c == null) {
                return ErrCode.ERR_NO_CARD_PRESENT;
            }
            atr.setData(c.atr());
            return 0;
        }

        @Override
        public int getCardStatus(int slot, IntValue status) {
            status.setData(Terminal.samCard(slot) != null ? 1 : 0);
            return 0;
        }

        @Override
        public int getPartsCardStatus(int slot, IntValue status) {
            return getCardStatus(slot, status);
        }

        @Override
        public void sendApdu(int slot, byte[] command, int commandLength, ApduResponse response) {
            Terminal.SmartCard c = Terminal.samCard(slot);
            if (c != null) {
                response.setData(c.transmit(Arrays.copyOf(command, commandLength)));
            }
        }

        @Override
        public int sendApduCustomer(int slot, byte[] command, int commandLength, byte[] response, int[] responseLength) {
            Terminal.SmartCard c = Terminal.samCard(slot);
            if (c == null) {
                return ErrCode.ERR_NO_CARD_PRESENT;
            }
            return copy(c.transmit(Arrays.copyOf(command, commandLength)), response, responseLength);
        }
    }

    public static class MemoryReader extends IMemoryReader.Stub {
        private static MemoryCard card() {
            Terminal.SmartCard c = Terminal.contactCard();
            return c instanceof MemoryCard ? (MemoryCard) c : null;
        }

        @Override
        public int memCard(byte[] cmd, int cmdLen, byte[] data, int[] dataLen) {
            MemoryCard c = card();
            return c == null ? ErrCode.ERR_NO_CARD_PRESENT : copy(c.transmit(Arrays.copyOf(cmd, cmdLen)), data, dataLen);
        }

        @Override
        public int at24Card(byte[] cmd, int cmdLen, byte[] data, int[] dataLen) {
            MemoryCard c = card();
            return c == null ? ErrCode.ERR_NO_CARD_PRESENT : c.at24(cmd, cmdLen, data, dataLen);
        }
    }

    public static class MagReader extends IMagReader.Stub {
        @Override
        public void readMagCard(int readMode, int timeout, OnMagReaderListener listener) {
            new Thread(() -> {
                try {
                    int found = Terminal.waitForCard(false, false, true, Math.max(1, timeout) * 1000L);
                    if (found != 8) {
                        listener.onError(found == 0 ? ErrCode.ERR_OP_TIMEOUT : ErrCode.ERR_CANCELED_BY_USER);
                        return;
                    }
                    String[] tracks = Terminal.takeSwipe();
                    TrackData t = new TrackData();
                    t.setmTrack1Data(tracks[0]);
                    t.setmTrack2Data(tracks[1]);
                    t.setmTrack3Data(tracks[2]);
                    listener.onTrackData(t);
                } catch (RemoteException ignored) {
                }
            }).start();
        }

        @Override
        public void cancel() {
            Terminal.cancelWaits();
        }
    }

    public static class Device extends IDevice.Stub {
        private Bundle dockMode;
        private final Map<Integer, Integer> power = new HashMap<>();

        @Override
        public String getProductModel() {
            return "F200";
        }

        @Override
        public String getHardwareVersion() {
            return "F200_HW_V1.0";
        }

        @Override
        public Map getEMVKernelNameVersion() {
            Map<String, String> m = new HashMap<>();
            m.put("EMV", "KERNEL_STANDIN_1.0");
            return m;
        }

        @Override
        public Map getSystemModulesVersion() {
            Map<String, String> m = new HashMap<>();
            m.put("PosServer", "1.0.0");
            m.put("SecureFirmware", "SP_1.0.0");
            return m;
        }

        @Override
        public String getSerialNumber() {
            return "F200000000012345";
        }

        @Override
        public String getPosServerVersion() {
            return "1.0.0";
        }

        @Override
        public String getSecureFirmwareVersion() {
            return "SP_1.0.0";
        }

        @Override
        public int cancel() {
            Terminal.cancelWaits();
            return 0;
        }

        @Override
        public int setNfcFieldIntensity(int realTimeMode, int realTimeValue) {
            return realTimeValue < 0 ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }

        @Override
        public int getPosServerStatus() {
            return 0;
        }

        @Override
        public int controlDebugLog(int enable) {
            return 0;
        }

        @Override
        public synchronized int setPowerControl(int device, int mode) {
            power.put(device, mode);
            return 0;
        }

        @Override
        public synchronized int setDockCommunicationMode(Bundle bundle) {
            if (bundle == null) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            dockMode = bundle;
            return 0;
        }

        public synchronized Bundle getDockMode() {
            return dockMode;
        }

        @Override
        public void setDistributionNetwork(String gatewayIp, String password, OnNetworkListener listener) throws RemoteException {
            if (gatewayIp == null || gatewayIp.isEmpty()) {
                listener.onError(ErrCode.ERR_INVALID_PARAMETER);
            } else {
                listener.onSuccess();
            }
        }

        @Override
        public int getAccessoryScanStatus() {
            return 0;
        }

        /** Pending event messages; there are none, so the length comes back 0. */
        @Override
        public int getEventMsg(byte[] data, int[] length) {
            length[0] = 0;
            return 0;
        }

        @Override
        public int initKey() {
            return 0;
        }
    }

    public static class Led extends ILED.Stub {
        private int status;
        private int reader;
        private int parts;
        private int ring;

        @Override
        public synchronized int ledControl(int color) {
            status = color;
            return 0;
        }

        @Override
        public synchronized int readerLedControl(int color) {
            reader = color;
            return 0;
        }

        @Override
        public synchronized int ledRingTurnOn(LedConfig config, int count) {
            if (config == null || count <= 0) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            ring = count;
            return 0;
        }

        @Override
        public synchronized int ledRingTurnOff() {
            ring = 0;
            return 0;
        }

        @Override
        public synchronized int ledBreathOn(List<LedConfig> configs, int startLedNo, int endLedNo, int onTime, int period) {
            return configs == null || endLedNo < startLedNo ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }

        @Override
        public synchronized int ledMarqueeOn(List<LedConfig> configs, int startLedNo, int endLedNo, int period) {
            return configs == null || endLedNo < startLedNo ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }

        @Override
        public synchronized int ledDefault() {
            status = 0;
            reader = 0;
            ring = 0;
            return 0;
        }

        @Override
        public synchronized int ledCardIndicator(int red, int yellow, int blue, int green) {
            for (int v : new int[]{red, yellow, blue, green}) {
                if (v < 0 || v > 3) {
                    return ErrCode.ERR_INVALID_PARAMETER;
                }
            }
            reader = (red & 3) | (yellow & 3) << 2 | (blue & 3) << 4 | (green & 3) << 6;
            return 0;
        }

        @Override
        public synchronized int ledControlParts(int color) {
            parts = color;
            return 0;
        }

        /** {status, reader, parts, ring} as last set. */
        public synchronized int[] state() {
            return new int[]{status, reader, parts, ring};
        }
    }

    public static class Buzzer extends IBuzzer.Stub {
        private int beeps;
        private int systemVolume = 50;

        @Override
        public synchronized int beep(int pattern, int times, int period, int mode) {
            if (times < 0 || period < 0) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            beeps += Math.max(1, times);
            return 0;
        }

        @Override
        public int setBuzzerFrequency(int frequency) {
            return frequency <= 0 ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }

        @Override
        public synchronized int setSystemVolume(int volume) {
            if (volume < 0 || volume > 100) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            systemVolume = volume;
            return 0;
        }

        @Override
        public int setPartsVolume(int volume) {
            return volume < 0 || volume > 100 ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }

        @Override
        public synchronized int beepContent(int sound, int data, byte[] content) {
            beeps++;
            return 0;
        }

        @Override
        public synchronized int beepAmount(int flag, int msTimes, int msValue) {
            beeps++;
            return 0;
        }

        public synchronized int getBeeps() {
            return beeps;
        }
    }

    /** The clock keeps an offset from the host's time; dates are BCD YYYYMMDDhhmmss. */
    public static class Rtc extends IRTC.Stub {
        private long offset;

        @Override
        public synchronized int getRTCDateTime(byte[] dateTime) {
            if (dateTime == null || dateTime.length < 7) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            String s = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(System.currentTimeMillis() + offset));
            System.arraycopy(Tlv.bytes(s), 0, dateTime, 0, 7);
            return 0;
        }

        @Override
        public synchronized int setRTCDateTime(byte[] dateTime) {
            if (dateTime == null || dateTime.length != 7) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            f.setLenient(false);
            try {
                offset = f.parse(Tlv.hex(dateTime)).getTime() - System.currentTimeMillis();
                return 0;
            } catch (ParseException e) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
        }
    }

    /** A serial port with a loopback plug: what is written is read back. */
    public static class SerialPort extends ISerialPort.Stub {
        private final ByteArrayOutputStream line = new ByteArrayOutputStream();
        private boolean open;

        @Override
        public int init(int baudRate, int parity, int dataBits) {
            return baudRate <= 0 ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }

        @Override
        public synchronized int open() {
            open = true;
            return 0;
        }

        @Override
        public synchronized int openEx(String devPath, int baudRate, int parity, int dataBits) {
            if (devPath == null || baudRate <= 0) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            open = true;
            return 0;
        }

        @Override
        public synchronized int close() {
            open = false;
            line.reset();
            return 0;
        }

        /** Up to length bytes; -1000 when the port is not open. */
        @Override
        public synchronized int read(BytesValue data, int length) {
            if (!open) {
                return -1000;
            }
            byte[] all = line.toByteArray();
            int n = Math.min(Math.max(0, length), all.length);
            data.setData(Arrays.copyOf(all, n));
            line.reset();
            line.write(all, n, all.length - n);
            return n;
        }

        @Override
        public synchronized int write(byte[] data, int length) {
            if (!open) {
                return -1000;
            }
            line.write(data, 0, length);
            return length;
        }
    }

    /** Pulse sockets: a bit mask per position, set by outputs and read back. */
    public static class Pulsed extends IPulsed.Stub {
        private final int[] state = new int[4];

        @Override
        public synchronized int setInPulsedSocle(int position, int bit) {
            return position < 0 || position >= state.length ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }

        @Override
        public synchronized int setOutPulsedSocle(int position, int bit, int pulseCount, int pulseInterval) {
            if (position < 0 || position >= state.length || pulseCount < 0) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            state[position] |= bit;
            return 0;
        }

        @Override
        public synchronized int outPulsed(int position, int bit) {
            if (position < 0 || position >= state.length) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            state[position] |= bit;
            return 0;
        }

        @Override
        public synchronized int cleanPulsed(int position) {
            Arrays.fill(state, 0);
            return 0;
        }

        @Override
        public synchronized int getPulsed(int position, BytesValue out) {
            byte[] b = new byte[state.length];
            for (int i = 0; i < state.length; i++) {
                b[i] = (byte) state[i];
            }
            out.setData(b);
            return 0;
        }
    }

    /** The customer dock: what its display shows, and codes from its scanner. */
    public static class Dock extends IDock.Stub {
        private String display = "";
        private boolean scanning;

        public synchronized String getDisplay() {
            return display;
        }

        private synchronized int show(String what, byte[] data, int length) {
            if (data == null || length > data.length) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            display = what + new String(data, 0, length);
            return 0;
        }

        @Override
        public int init() {
            return 0;
        }

        @Override
        public int showQR(byte[] data, int length) {
            return show("QR:", data, length);
        }

        @Override
        public int showPaying(byte[] data, int length) {
            return show("PAYING:", data, length);
        }

        @Override
        public int showPaySuc(byte[] data, int length) {
            return show("PAID:", data, length);
        }

        @Override
        public synchronized int showLogo() {
            display = "LOGO";
            return 0;
        }

        @Override
        public int showAdjust(int adjust) {
            return 0;
        }

        @Override
        public synchronized int scanStart(int timeout) {
            scanning = true;
            return 0;
        }

        @Override
        public synchronized int scanStop(int timeout) {
            scanning = false;
            return 0;
        }

        @Override
        public int scanGetData(int timeout, byte[] data, int[] length) {
            synchronized (this) {
                if (!scanning) {
                    return ErrCode.ERR_BAD_ORDER;
                }
            }
            byte[] code = Terminal.nextScanCode(Math.max(1, timeout) * 1000L);
            return code == null ? ErrCode.ERR_OP_TIMEOUT : copy(code, data, length);
        }

        @Override
        public void loadFontData(Bitmap bitmap, ILoadFontDataListener listener) throws RemoteException {
            if (bitmap == null) {
                listener.onError(ErrCode.ERR_INVALID_PARAMETER);
            } else {
                listener.onSuccess();
            }
        }

        @Override
        public int showPicturePosition(int left, int top, int width, int height) {
            return width < 0 || height < 0 ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }
    }

    /** One Bluetooth dock in range; commands answer with a status word once connected. */
    public static class BluetoothDock extends IBluetoohDock.Stub {
        public static final String MAC = "00:1B:DC:0A:11:22";
        private static final String SERIAL = "BTDOCK0001";
        private volatile boolean connected;

        @Override
        public int scanBluetoohDock(IScanBlueCallback callback) throws RemoteException {
            callback.onScanResult(MAC.getBytes(), SERIAL.getBytes());
            return 0;
        }

        @Override
        public void connectBlueTooth(String mac, IBluetoothCallback callback) throws RemoteException {
            connected = MAC.equalsIgnoreCase(mac);
            if (connected) {
                callback.onConnectSuccess();
            } else {
                callback.onConnectFailed(mac == null ? new byte[0] : mac.getBytes(), new int[]{ErrCode.ERR_BT_DISCONNECT_ERR});
            }
        }

        @Override
        public void disconnectBluetooth() {
            connected = false;
        }

        private byte[] sw(boolean ok) {
            return Tlv.bytes(!connected ? "6985" : ok ? "9000" : "6700");
        }

        @Override
        public void displayAmount(int command, int status, byte[] totalAmount, byte[] symbol, ResultCallback callback) throws RemoteException {
            callback.onResult(sw(totalAmount != null && totalAmount.length > 0));
        }

        @Override
        public void getID(ResultCallback callback) throws RemoteException {
            callback.onResult(connected ? Tlv.cat(SERIAL.getBytes(), sw(true)) : sw(true));
        }

        @Override
        public void restorationScreen(byte pins, ResultCallback callback) throws RemoteException {
            callback.onResult(sw(true));
        }

        @Override
        public void setBacklight(byte level, ResultCallback callback) throws RemoteException {
            callback.onResult(connected && (level < 0 || level > 5) ? Tlv.bytes("6B00") : sw(true));
        }

        @Override
        public void upGrade(byte[] data, UpGradeCallback callback) throws RemoteException {
            if (connected && data != null && data.length > 0) {
                for (int p = 0; p <= 100; p += 50) {
                    callback.onProcess(p);
                }
            }
            callback.onResult(sw(data != null && data.length > 0));
        }
    }

    /** Random numbers and digests; ciphers with caller keys are left to the key store. */
    public static class Crypto extends ICrypto.Stub {
        @Override
        public int genRand(int length, BytesValue result) {
            if (length <= 0 || length > 256) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            byte[] r = new byte[length];
            new SecureRandom().nextBytes(r);
            result.setData(r);
            return 0;
        }

        /** algorithm 0 SHA-1, 1 SHA-256, 2 SHA-512. */
        private static String digest(int algorithm) {
            return algorithm == 0 ? "SHA-1" : algorithm == 2 ? "SHA-512" : "SHA-256";
        }

        @Override
        public int hash(int algorithm, byte[] input, int dataStartIndex, int dataEndIndex, BytesValue result) {
            if (input == null || dataStartIndex < 0 || dataEndIndex > input.length || dataEndIndex < dataStartIndex) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            try {
                MessageDigest md = MessageDigest.getInstance(digest(algorithm));
                md.update(input, dataStartIndex, dataEndIndex - dataStartIndex);
                result.setData(md.digest());
                return 0;
            } catch (GeneralSecurityException e) {
                return ErrCode.ERR_INTERNAL_ERROR;
            }
        }

        @Override
        public int hashData(int algorithm, byte[] input, int dataLength, BytesValue result) {
            return hash(algorithm, input, 0, dataLength, result);
        }

        @Override
        public int hmac(int algorithm, byte[] key, int keyLength, byte[] data, int dataLength, BytesValue result) {
            try {
                String name = "Hmac" + digest(algorithm).replace("-", "");
                Mac mac = Mac.getInstance(name);
                mac.init(new SecretKeySpec(key, 0, keyLength, name));
                mac.update(data, 0, dataLength);
                result.setData(mac.doFinal());
                return 0;
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
        }

        @Override
        public int symEncrypt(int keyType, int algorithm, byte[] key, int keyLength, byte[] iv, int ivLength, byte[] data,
                              int dataStartIndex, int dataLength, BytesValue result) {
            return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
        }

        @Override
        public int symDecrypt(int keyType, int algorithm, byte[] key, int keyLength, byte[] iv, int ivLength, byte[] data,
                              int dataStartIndex, int dataLength, BytesValue result) {
            return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
        }

        @Override
        public int rsaEncrypt(int keyType, byte[] key, int keyLength, byte[] data, int dataLength, int paddingMode, BytesValue result) {
            return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
        }

        @Override
        public int rsaDecrypt(int keyType, byte[] modulus, byte[] privateExponent, byte[] prime1, byte[] prime2,
                              byte[] prime1Exponent, byte[] prime2Exponent, byte[] data, int dataStartIndex, int dataLength, BytesValue result) {
            return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
        }

        @Override
        public int mac(int algorithm, byte[] key, int keyLength, byte[] data, int dataLength, byte[] iv, int ivLength,
                       int returnLen, BytesValue result) {
            return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
        }
    }

    public static class SystemManager extends ISystemManager.Stub {
        private int powerKeyDisabled;

        /** 0 enables the power key; a time in seconds disables it for that long. */
        @Override
        public synchronized int setPowerKeyDisabled(int time) {
            if (time < 0) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            powerKeyDisabled = time;
            return 0;
        }
    }

    /** The accessory port: control 1 switches it on, 0 off, anything else only reads it. */
    public static class AccessoryManager extends IAccessoryManager.Stub {
        private int port;

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public int ledFlicker(int value1, int value2, int value3, int value4, int value5) {
            return 0;
        }

        @Override
        public int keySwitch(int value) {
            return 0;
        }

        @Override
        public synchronized int controlPort(int control, IntValue intValue) {
            if (control == 0 || control == 1) {
                port = control;
            }
            intValue.setData(port);
            return 0;
        }
    }

    public static class ProduceTest extends IProduceTest.Stub {
        @Override
        public int openWbsGpio(int control, int type) {
            return control < 0 ? ErrCode.ERR_INVALID_PARAMETER : 0;
        }
    }
}
