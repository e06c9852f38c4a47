package com.sunmi.idcardservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.pos.service.SimCards;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Stand-in for the terminal's remote card service behind MiFareCardAidl. Its reader field holds a
 * Mifare Classic 1K card, a contactless UnionPay chip card (SimCards' chip card: SELECT, GET
 * CHALLENGE, READ RECORD), a resident identity card (its text fields in UCS-2 and its photo
 * record), the holder's social security card and a 125 kHz EM card. Calls answer 0 when done and
 * -1 when the card refuses or no card is open. Mifare calls take block numbers, authentication a
 * sector (mode 0: key A, else key B).
 */
public class IdCardService extends MiFareCardAidl.Stub {
    private static final Charset UCS2 = Charset.forName("UTF-16LE");
    private static final Charset GBK = Charset.forName("GBK");

    private final SimCards.MifareClassic mifare = new SimCards.MifareClassic();
    private final byte[] idCardSerial = SimCards.hex("0000055F0A3C1E2D");
    private final byte[] photo = new byte[1024];
    private final byte[] emId = SimCards.hex("1A2B3C4D5E");
    private boolean cpuCardOpen;
    private int beeps;

    // the holder, as the identity card and the social security card carry it
    private final String name = "张三";
    private final String sexCode = "1";
    private final String nationCode = "01";
    private final String birthDate = "19800101";
    private final String address = "北京市东城区景山前街4号";
    private final String idNumber = "11010119800101001X";
    private final String authority = "北京市公安局东城分局";
    private final String validity = "2020010120400101";

    public IdCardService() {
        new SecureRandom().nextBytes(photo);
    }

    /** The binder as a client in another process gets it: it has no local interface to hand out. */
    public IBinder asRemote() {
        final IdCardService service = this;
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
    }

    public int beeps() {
        return beeps;
    }

    @Override
    public int openCupCard(byte[] snr, byte[] atr, byte[] kQL, byte[] ktl, byte[] dna) {
        copy(SimCards.PICC_UID, snr);
        copy(SimCards.CHIP_ATR, atr);
        cpuCardOpen = true;
        return 0;
    }

    @Override
    public int exchangePro(byte[] sendBufIn, int sendLenIn, byte[] recvBuf, int[] recvLen) {
        if (!cpuCardOpen || sendBufIn == null || sendLenIn > sendBufIn.length || recvBuf == null) {
            return -1;
        }
        byte[] answer = SimCards.chipCard(Arrays.copyOf(sendBufIn, sendLenIn));
        if (answer.length > recvBuf.length) {
            return -1;
        }
        System.arraycopy(answer, 0, recvBuf, 0, answer.length);
        if (recvLen != null && recvLen.length > 0) {
            recvLen[0] = answer.length;
        }
        return 0;
    }

    @Override
    public int rfhalt() {
        cpuCardOpen = false;
        mifare.auth(-1, false, null);
        return 0;
    }

    @Override
    public int getCPUCardState(byte[] state) {
        if (state != null && state.length > 0) {
            state[0] = (byte) (cpuCardOpen ? 1 : 0);
        }
        return 0;
    }

    @Override
    public int rfCard(byte[] type, byte[] cardSnr) {
        copy(new byte[]{0x04, 0x00}, type);
        copy(SimCards.PICC_UID, cardSnr);
        return 0;
    }

    @Override
    public int rfAuthEntication(int mode, int sector, byte[] pKeys) {
        return mifare.auth(sector * 4, mode != 0, pKeys) ? 0 : -1;
    }

    @Override
    public int rfRead(int sector, byte[] rBuffer) {
        byte[] block = mifare.read(sector);
        if (block == null || rBuffer == null) {
            return -1;
        }
        copy(block, rBuffer);
        return 0;
    }

    @Override
    public int rfWrite(int sector, byte[] data) {
        return mifare.write(sector, data) ? 0 : -1;
    }

    @Override
    public int rfReadVal(int sector, int[] data) {
        Integer value = mifare.value(sector);
        if (value == null || data == null || data.length == 0) {
            return -1;
        }
        data[0] = value;
        return 0;
    }

    @Override
    public int rfInitVal(int sector, int data) {
        return mifare.setValue(sector, data, sector) ? 0 : -1;
    }

    @Override
    public int rfIncrement(int sector, int data) {
        Integer value = mifare.value(sector);
        return value != null && mifare.setValue(sector, value + data, mifare.read(sector)[12]) ? 0 : -1;
    }

    @Override
    public int rfDecrement(int sector, int data) {
        Integer value = mifare.value(sector);
        return value != null && mifare.setValue(sector, value - data, mifare.read(sector)[12]) ? 0 : -1;
    }

    /** ID: the card's serial; tempdata: the text record (256 bytes); SourceCode: the photo record. */
    @Override
    public int readNAN(int baudRate, byte[] ID, byte[] tempdata, byte[] SourceCode) {
        copy(idCardSerial, ID);
        byte[] text = new byte[256];
        int at = 0;
        at = field(text, at, name, 15);
        at = field(text, at, sexCode, 1);
        at = field(text, at, nationCode, 2);
        at = field(text, at, birthDate, 8);
        at = field(text, at, address, 35);
        at = field(text, at, idNumber, 18);
        at = field(text, at, authority, 15);
        field(text, at, validity, 16);
        copy(text, tempdata);
        copy(photo, SourceCode);
        return 0;
    }

    @Override
    public int readSBInfo(byte[] strName, byte[] strSex) {
        copy(name.getBytes(GBK), strName);
        copy(sexCode.getBytes(GBK), strSex);
        return 0;
    }

    /** snr: the EM card's 5-byte ID; emid: its low four bytes as ten decimal digits. */
    @Override
    public int getEMID(byte[] snr, byte[] emid) {
        copy(emId, snr);
        long low = ((emId[1] & 0xFFL) << 24) | ((emId[2] & 0xFF) << 16) | ((emId[3] & 0xFF) << 8) | (emId[4] & 0xFF);
        copy(String.format("%010d", low).getBytes(GBK), emid);
        return 0;
    }

    @Override
    public int beep(int status) {
        beeps++;
        return 0;
    }

    /** A text field of chars characters, space-padded, in UCS-2. */
    private static int field(byte[] out, int at, String value, int chars) {
        StringBuilder s = new StringBuilder(value);
        while (s.length() < chars) {
            s.append(' ');
        }
        byte[] b = s.toString().getBytes(UCS2);
        System.arraycopy(b, 0, out, at, b.length);
        return at + b.length;
    }

    private static void copy(byte[] from, byte[] to) {
        if (to != null) {
            System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
        }
    }
}
