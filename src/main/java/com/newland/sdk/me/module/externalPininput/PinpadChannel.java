package com.newland.sdk.me.module.externalPininput;

import android.content.Context;

import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtypex.DeviceConnection;
import com.newland.sdk.mtypex.ModuleEngine;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The serial link to the external PIN pad. A command goes out as a frame
 * STX(02) len(2, big-endian) payload LRC ETX(03), LRC being the XOR of the payload bytes (the frame
 * that ExternalPinInput.sendEncryptedFrame builds itself); the pad answers ACK(06) and then a frame
 * of the same form, or NAK(15) when the frame was bad. The payload of a command is its head (the
 * command code) followed by its data; the answer's payload is returned, {ACK} when the pad sent
 * no frame after its ACK, {NAK} when it refused the frame.
 * <p>
 * The pad tells its model by the form of its answer to the version command: the SP pad answers
 * 00 00 and the text, the overseas pad answers in its own form, the command's head with its last
 * byte plus one, a separator byte, the status "00" and the text.
 * <p>
 * The modules that use this channel name the same operations in several ways: transmit,
 * transceive, exchange and sendFrame are sendCommand; acknowledge is sendAck; complete,
 * endExchange and release end an exchange; clear, reset and readRemaining are clearBuffer;
 * toHexAscii, expandBytes and unpackBytes write bytes as hex digits; fromHexAscii, packBytes and
 * compressBytes read hex digits back; process, formatData, decryptTrackBlock, prepareMacData and
 * prepareTdesMacData pad data with zeros to whole 8-byte blocks (padBlock8), processOverseas,
 * formatSm4Data, decryptSm4TrackBlock and getCheckValue to whole 16-byte blocks (padBlock16).
 */
public class PinpadChannel {
    private static final byte STX = 0x02;
    private static final byte ETX = 0x03;
    private static final byte ACK = 0x06;
    private static final byte NAK = 0x15;
    private static final byte[] VERSION = {0x1D, 0x08};

    private static PinpadChannel instance;

    private final DeviceConnection connection;
    private final Context context;
    private PinpadModel pinpadModel = PinpadModel.SP;
    private boolean restructure;

    private PinpadChannel(DeviceConnection connection, Context context) {
        this.connection = connection;
        this.context = context;
    }

    /** The channel of the engine's connection; one for the process. */
    public static synchronized PinpadChannel getInstance(ModuleEngine engine, Context context) {
        if (instance == null || instance.connection != engine.getConnection()) {
            instance = new PinpadChannel(engine.getConnection(), context);
        }
        return instance;
    }

    public static synchronized PinpadChannel create(DeviceConnection connection, Context context) {
        if (instance == null || instance.connection != connection) {
            instance = new PinpadChannel(connection, context);
        }
        return instance;
    }

    public PinpadModel getPinpadModel() {
        return pinpadModel;
    }

    /**
     * Opens the pad: it answers the version command (1D 08) when it is there, and the form of
     * its answer gives its model (the modules pass false as the flag; the model comes from the pad).
     */
    public boolean open(PinpadInitExtParams params, boolean reopen) {
        restructure = params != null && params.isRestructureCommand();
        return readVersion() != null;
    }

    public boolean initPinpad(PinpadInitExtParams params, boolean reopen) {
        return open(params, reopen);
    }

    /** The pad's version text, or null when it does not answer. */
    public String readVersion() {
        byte[] rsp = sendCommand(VERSION, null, 2000, true);
        if (rsp == null || rsp.length < 2) {
            return null;
        }
        if (rsp[0] == 0 && rsp[1] == 0) {
            pinpadModel = PinpadModel.SP;
            return new String(rsp, 2, rsp.length - 2, StandardCharsets.US_ASCII);
        }
        if (rsp.length >= 5 && rsp[0] == VERSION[0] && rsp[1] == VERSION[1] + 1 && rsp[3] == '0' && rsp[4] == '0') {
            pinpadModel = PinpadModel.SP_OVERSEAS;
            return new String(rsp, 5, rsp.length - 5, StandardCharsets.US_ASCII);
        }
        return null;
    }

    public String getVersion() {
        String v = readVersion();
        return v == null ? "" : v;
    }

    public boolean isRestructure() {
        return restructure;
    }

    // ---- exchanges ----

    public byte[] sendCommand(byte[] data, int timeoutMs) {
        return sendCommand(null, data, timeoutMs, true);
    }

    /**
     * Sends head and data as one command and returns the answer's payload; {NAK} when the pad
     * refused the frame, {ACK} when it sent no frame after its ACK, null when nothing or a bad
     * frame came.
     */
    public byte[] sendCommand(byte[] head, byte[] data, int timeoutMs, boolean waitAnswer) {
        byte[] payload = concat(head, data);
        try {
            connection.clearInput();
            connection.write(frame(payload));
            if (!waitAnswer) {
                return new byte[0];
            }
            byte[] first = new byte[1];
            if (connection.read(first, 0, 1, timeoutMs) != 1 || first[0] != ACK) {
                return first[0] == NAK ? new byte[]{NAK} : null;
            }
            byte[] answer = readFrame(timeoutMs);
            return answer == null || answer.length == 1 ? answer : Arrays.copyOfRange(answer, 3, answer.length - 2);
        } catch (IOException e) {
            throw new DeviceRTException(-1, "Serial port communication failure", e);
        }
    }

    public byte[] sendCommand(byte[] head, byte[] data) {
        return sendCommand(head, data, 2000, true);
    }

    public byte[] transmit(byte[] head, byte[] data, int timeoutMs, boolean waitAnswer) {
        return sendCommand(head, data, timeoutMs, waitAnswer);
    }

    public byte[] transceive(byte[] head, byte[] data, int timeoutMs, boolean waitAnswer) {
        return sendCommand(head, data, timeoutMs, waitAnswer);
    }

    public byte[] transceive(byte[] data, int timeoutMs) {
        return sendCommand(null, data, timeoutMs, true);
    }

    public byte[] exchange(byte[] head, byte[] data, int timeoutMs, boolean waitAnswer) {
        return sendCommand(head, data, timeoutMs, waitAnswer);
    }

    /**
     * Sends head and data as they are, a frame the caller built, and returns the pad's answer
     * frame whole (STX to ETX), or null.
     */
    public byte[] exchange(byte[] head, byte[] data, int timeoutMs) {
        try {
            connection.clearInput();
            connection.write(concat(head, data));
            byte[] first = new byte[1];
            if (connection.read(first, 0, 1, timeoutMs) != 1 || first[0] != ACK) {
                return null;
            }
            byte[] answer = readFrame(timeoutMs);
            return answer == null || answer.length == 1 ? null : answer;
        } catch (IOException e) {
            throw new DeviceRTException(-1, "Serial port communication failure", e);
        }
    }

    public byte[] exchange(byte[] data, int timeoutMs) {
        return sendCommand(null, data, timeoutMs, true);
    }

    public byte[] sendFrame(byte[] head, byte[] data, int timeoutMs, boolean waitAnswer) {
        return sendCommand(head, data, timeoutMs, waitAnswer);
    }

    public byte[] receive(byte[] data, int timeoutMs) {
        return sendCommand(null, data, timeoutMs, true);
    }

    /** Sends a command without waiting for the answer. */
    public void send(byte[] head, byte[] data) {
        sendCommand(head, data, 0, false);
    }

    public void sendAck() {
        try {
            connection.write(new byte[]{ACK});
        } catch (IOException e) {
            throw new DeviceRTException(-1, "Serial port communication failure", e);
        }
    }

    public void acknowledge() {
        sendAck();
    }

    public void clearBuffer() {
        try {
            connection.clearInput();
        } catch (IOException e) {
            throw new DeviceRTException(-1, "Serial port communication failure", e);
        }
    }

    public void clear() {
        clearBuffer();
    }

    public void reset() {
        clearBuffer();
    }

    public void readRemaining() {
        clearBuffer();
    }

    public void release() {
        clearBuffer();
    }

    public void complete() {
        clearBuffer();
    }

    public void endExchange() {
        clearBuffer();
    }

    private byte[] frame(byte[] payload) {
        byte[] f = new byte[payload.length + 5];
        f[0] = STX;
        f[1] = (byte) (payload.length >> 8);
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        f[payload.length + 3] = lrc(payload, 0, payload.length);
        f[payload.length + 4] = ETX;
        return f;
    }

    /**
     * The answer frame after the pad's ACK, whole; {ACK} when no frame came in time, null when the
     * frame was bad. ACKs ahead of the frame (the pad's answer to a command sent meanwhile, such as
     * a cancel) are passed over.
     */
    private byte[] readFrame(int timeoutMs) throws IOException {
        byte[] head = new byte[3];
        do {
            if (connection.read(head, 0, 1, timeoutMs) != 1) {
                return new byte[]{ACK};
            }
        } while (head[0] == ACK);
        if (head[0] != STX || readFully(head, 1, 2, timeoutMs) < 2) {
            return null;
        }
        int len = ((head[1] & 0xFF) << 8) | (head[2] & 0xFF);
        byte[] all = Arrays.copyOf(head, len + 5);
        if (readFully(all, 3, len + 2, timeoutMs) < len + 2) {
            return null;
        }
        if (all[len + 3] != lrc(all, 3, len + 3) || all[len + 4] != ETX) {
            return null;
        }
        return all;
    }

    private int readFully(byte[] buf, int offset, int len, int timeoutMs) throws IOException {
        int n = 0;
        while (n < len) {
            int r = connection.read(buf, offset + n, len - n, timeoutMs);
            if (r <= 0) {
                break;
            }
            n += r;
        }
        return n;
    }

    private static byte lrc(byte[] b, int from, int to) {
        byte x = 0;
        for (int i = from; i < to; i++) {
            x ^= b[i];
        }
        return x;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        int la = a == null ? 0 : a.length;
        int lb = b == null ? 0 : b.length;
        byte[] out = new byte[la + lb];
        if (la > 0) {
            System.arraycopy(a, 0, out, 0, la);
        }
        if (lb > 0) {
            System.arraycopy(b, 0, out, la, lb);
        }
        return out;
    }

    // ---- data helpers ----

    public static byte[] intToTwoBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] toTwoBytes(int value) {
        return intToTwoBytes(value);
    }

    public static byte[] toLengthIndex(int value) {
        return intToTwoBytes(value);
    }

    public byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[Math.min(a.length, b.length)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    /** The first len bytes as upper-case hex digits (ASCII), two a byte. */
    public byte[] toHexAscii(byte[] data, int len) {
        byte[] out = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            out[2 * i] = (byte) Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0xF, 16));
            out[2 * i + 1] = (byte) Character.toUpperCase(Character.forDigit(data[i] & 0xF, 16));
        }
        return out;
    }

    public byte[] expandBytes(byte[] data, int len) {
        return toHexAscii(data, len);
    }

    public byte[] unpackBytes(byte[] data, int len) {
        return toHexAscii(data, len);
    }

    /** len hex digits (ASCII) read back into len / 2 bytes. */
    public byte[] fromHexAscii(byte[] ascii, int len) {
        byte[] out = new byte[len / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) ((Character.digit(ascii[2 * i], 16) << 4) | Character.digit(ascii[2 * i + 1], 16));
        }
        return out;
    }

    public byte[] packBytes(byte[] ascii, int len) {
        return fromHexAscii(ascii, len);
    }

    public byte[] compressBytes(byte[] ascii, int len) {
        return fromHexAscii(ascii, len);
    }

    private static byte[] pad(byte[] data, int block) {
        if (data == null) {
            return null;
        }
        int len = (data.length + block - 1) / block * block;
        return Arrays.copyOf(data, Math.max(len, block));
    }

    public byte[] padBlock8(byte[] data) {
        return pad(data, 8);
    }

    public byte[] padBlock16(byte[] data) {
        return pad(data, 16);
    }

    public byte[] decryptSm4TrackBlock(byte[] data) {
        return pad(data, 16);
    }

    public byte[] process(byte[] data) {
        return pad(data, 8);
    }

    public byte[] formatData(byte[] data) {
        return pad(data, 8);
    }

    public byte[] decryptTrackBlock(byte[] data) {
        return pad(data, 8);
    }

    public byte[] prepareMacData(byte[] data) {
        return pad(data, 8);
    }

    public byte[] prepareTdesMacData(byte[] data) {
        return pad(data, 8);
    }

    public byte[] processOverseas(byte[] data) {
        return pad(data, 16);
    }

    public byte[] formatSm4Data(byte[] data) {
        return pad(data, 16);
    }

    public byte[] getCheckValue(byte[] data) {
        return pad(data, 16);
    }
}
