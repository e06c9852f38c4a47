package com.pos.service;

import android.os.IBinder;

import com.pos.sdk.cardreader.IPosCardReaderService;
import com.pos.sdk.cardreader.IPosIccCardReaderImpl;
import com.pos.sdk.cardreader.IPosMagCardReaderImpl;
import com.pos.sdk.cardreader.IPosMifareCardReaderImpl;
import com.pos.sdk.cardreader.IPosPiccCardReaderImpl;
import com.pos.sdk.cardreader.IPosPsamCardReaderImpl;
import com.pos.sdk.cardreader.POICardManager;
import com.pos.sdk.cardreader.PosCardReaderInfo;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosTlv;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the terminal's card reader system service ("com.pos.service.cardreader"): the
 * contact (ICC), contactless (PICC), Mifare, PSAM and magnetic stripe readers, each with a card
 * of SimCards in it. Memory, vicinity, SID and FeliCa readers are not fitted (no binder).
 */
public class CardReaderService extends IPosCardReaderService.Stub {
    public final Icc icc = new Icc();
    public final Picc picc = new Picc();
    public final Mifare mifare = new Mifare();
    public final Psam psam = new Psam();
    public final Mag mag = new Mag();
    /** Whether a card sits in each reader. */
    public volatile boolean iccCardIn = true;
    public volatile boolean piccCardIn = true;
    public volatile boolean magCardSwiped = true;

    @Override
    public int getSupportTypes() {
        return POICardManager.CARDREADER_TYPE_ICC | POICardManager.CARDREADER_TYPE_PICC
                | POICardManager.CARDREADER_TYPE_MIFARE | POICardManager.CARDREADER_TYPE_PSAM
                | POICardManager.CARDREADER_TYPE_MAG;
    }

    @Override
    public IBinder getCardReaderByType(int type) {
        switch (type) {
            case POICardManager.CARDREADER_TYPE_ICC:
                return icc;
            case POICardManager.CARDREADER_TYPE_PICC:
                return picc;
            case POICardManager.CARDREADER_TYPE_MIFARE:
                return mifare;
            case POICardManager.CARDREADER_TYPE_PSAM:
                return psam;
            case POICardManager.CARDREADER_TYPE_MAG:
                return mag;
            default:
                return null;
        }
    }

    static void answer(byte[] rsp, PosByteArray data, PosByteArray sw) {
        int n = rsp.length - 2;
        if (data != null) {
            data.buffer = Arrays.copyOf(rsp, n);
            data.len = n;
        }
        if (sw != null) {
            sw.buffer = Arrays.copyOfRange(rsp, n, n + 2);
            sw.len = 2;
        }
    }

    /** Checks the open/set parameters: TLVs of baudrate (0x41: 0x11..0x13) and voltage (0x42: 0..2). */
    static boolean validParams(byte[] params, int offset) {
        if (params == null || params.length <= offset) {
            return true;
        }
        PosTlv tlv = new PosTlv(Arrays.copyOfRange(params, offset, params.length));
        while (tlv.isValidObject()) {
            byte[] v = tlv.getData();
            if (v.length != 1) {
                return false;
            }
            if (tlv.getTag() == POICardManager.CARDREADER_TLV_TAG_BAUDRATE && (v[0] < 0x11 || v[0] > 0x13)) {
                return false;
            }
            if (tlv.getTag() == POICardManager.CARDREADER_TLV_TAG_VOLTAGE && (v[0] < 0 || v[0] > 2)) {
                return false;
            }
            tlv.nextObject();
        }
        return true;
    }

    public class Icc extends IPosIccCardReaderImpl.Stub {
        private boolean powered;

        @Override
        public int open(byte[] params, IBinder cb) {
            return validParams(params, 1) ? 0 : -2;
        }

        @Override
        public int detect() {
            return iccCardIn ? 0 : -1;
        }

        @Override
        public int reset() {
            powered = iccCardIn;
            return powered ? 0 : -1;
        }

        @Override
        public PosCardReaderInfo getCardReaderInfo() {
            return new PosCardReaderInfo(POICardManager.CARDREADER_TYPE_ICC, 0, 0, null, powered ? SimCards.CHIP_ATR : null);
        }

        @Override
        public void setTransmitApduTimeout(long timeout) {
        }

        @Override
        public void setTransmitApduGetRspType(int rspType) {
        }

        @Override
        public int transmitApdu(byte[] command, PosByteArray response, PosByteArray sw) {
            if (!powered || !iccCardIn) {
                return -1;
            }
            answer(SimCards.chipCard(command), response, sw);
            return 0;
        }

        @Override
        public int close(IBinder cb) {
            powered = false;
            return 0;
        }

        @Override
        public int setParameters(byte[] params) {
            return validParams(params, 1) ? 0 : -2;
        }
    }

    public class Picc extends IPosPiccCardReaderImpl.Stub {
        private boolean active;

        @Override
        public int open(IBinder cb) {
            return 0;
        }

        @Override
        public int detect(String num) {
            active = piccCardIn;
            return active ? 0 : -1;
        }

        @Override
        public PosCardReaderInfo getCardReaderInfo() {
            return new PosCardReaderInfo(POICardManager.CARDREADER_TYPE_PICC, POICardManager.CARDREADER_PICC_CARD_TYPE_A, 0,
                    active ? SimCards.PICC_UID : null, null);
        }

        @Override
        public int transmitApdu(byte[] cAPDU, PosByteArray respDataBuf, PosByteArray sw) {
            if (!active) {
                return -1;
            }
            answer(SimCards.chipCard(cAPDU), respDataBuf, sw);
            return 0;
        }

        @Override
        public int transmitRawCmd(byte[] cmdBuf, PosByteArray respDataBuf) {
            if (!active) {
                return -1;
            }
            answer(SimCards.chipCard(cmdBuf), respDataBuf, null);
            return 0;
        }

        @Override
        public int getCurrentOperation() {
            return active ? 1 : 0;
        }

        @Override
        public int removeCard(int checkingWay, int timeoutMS) {
            piccCardIn = false;
            active = false;
            return 0;
        }

        @Override
        public int close(IBinder cb) {
            active = false;
            return 0;
        }
    }

    public class Mifare extends IPosMifareCardReaderImpl.Stub {
        public final SimCards.MifareClassic card = new SimCards.MifareClassic();
        private boolean active;

        @Override
        public int open(int cardType, IBinder cb) {
            return cardType == 2 ? 0 : -2;
        }

        @Override
        public int detect() {
            active = piccCardIn;
            return active ? 0 : -1;
        }

        @Override
        public int detectEx(String num) {
            return detect();
        }

        @Override
        public int setCardType(int type) {
            return type == 2 ? 0 : -2;
        }

        @Override
        public PosCardReaderInfo getCardReaderInfo() {
            return new PosCardReaderInfo(POICardManager.CARDREADER_TYPE_MIFARE, POICardManager.CARDREADER_PICC_CARD_TYPE_MIFARE,
                    0, active ? SimCards.PICC_UID : null, new byte[]{0x00, 0x04, 0x08});
        }

        @Override
        public int transmitApdu(byte[] cAPDU, PosByteArray rsp) {
            return -1;
        }

        @Override
        public int auth(int block, int keyType, byte[] key, byte[] uid) {
            if (!active || (uid != null && !Arrays.equals(uid, SimCards.PICC_UID))) {
                return -1;
            }
            return card.auth(block, keyType == 0x42, key) ? 0 : -3;
        }

        @Override
        public int read(int sector, int blkNo, int expectedDataLen, PosByteArray buf) {
            byte[] b = card.read(sector * 4 + blkNo);
            if (b == null) {
                return -3;
            }
            buf.buffer = Arrays.copyOf(b, Math.min(16, expectedDataLen));
            buf.len = buf.buffer.length;
            return 0;
        }

        @Override
        public int write(int sector, int blockNo, byte[] data) {
            return card.write(sector * 4 + blockNo, data) ? 0 : -3;
        }

        /** ADD/SUBTRACT change value block (sector, value) by the amount; TRANSFER copies it to (sector, blockNo). */
        @Override
        public int operate(int operateType, int blockNo, int sector, int value, byte[] data) {
            int src = sector * 4 + value;
            Integer v = card.value(src);
            if (v == null) {
                return -3;
            }
            int amount = data == null || data.length < 4 ? 0
                    : (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24;
            switch (operateType) {
                case 0x2B:
                    return card.setValue(src, v + amount, src) ? 0 : -3;
                case 0x2D:
                    return card.setValue(src, v - amount, src) ? 0 : -3;
                case 0x3E:
                    return card.setValue(sector * 4 + blockNo, v, src) ? 0 : -3;
                default:
                    return -2;
            }
        }

        @Override
        public int removeCard(int checkingWay, int timeoutMS) {
            active = false;
            return 0;
        }

        @Override
        public int close(IBinder cb) {
            active = false;
            return 0;
        }
    }

    public class Psam extends IPosPsamCardReaderImpl.Stub {
        private int slot = -1;
        private boolean powered;

        @Override
        public int getNumberOfSlots() {
            return 2;
        }

        @Override
        public int open(int slot, byte[] slotParm, IBinder cb) {
            if (slot < 0 || slot > 1 || !validParams(slotParm, 0)) {
                return -2;
            }
            this.slot = slot;
            return 0;
        }

        @Override
        public int detect() {
            return slot == 0 ? 0 : -1;
        }

        @Override
        public int reset() {
            powered = slot == 0;
            return powered ? 0 : -1;
        }

        @Override
        public PosCardReaderInfo getCardReaderInfo() {
            return new PosCardReaderInfo(POICardManager.CARDREADER_TYPE_PSAM, 0, slot, null, powered ? SimCards.PSAM_ATR : null);
        }

        @Override
        public void setTransmitApduTimeout(long timeout) {
        }

        @Override
        public void setTransmitApduGetRspType(int type) {
        }

        @Override
        public int transmitApdu(byte[] cAPDU, PosByteArray respDataBuf, PosByteArray sw) {
            if (!powered) {
                return -1;
            }
            answer(SimCards.chipCard(cAPDU), respDataBuf, sw);
            return 0;
        }

        @Override
        public int close(IBinder cb) {
            powered = false;
            slot = -1;
            return 0;
        }

        @Override
        public int switchSlot(int slot, byte[] slotParm) {
            if (slot < 0 || slot > 1 || !validParams(slotParm, 0)) {
                return -2;
            }
            this.slot = slot;
            powered = false;
            return 0;
        }
    }

    /** Tracks 1 and 2 of the swiped card, plain (data type 1) or masked. */
    public class Mag extends IPosMagCardReaderImpl.Stub {
        private boolean read;

        @Override
        public int open(int cipherMode, int keyType, int keyIndex, int dataType, byte mode, byte[] keyCheckValue, IBinder cb) {
            return dataType == -1 || dataType == 1 ? 0 : -2;
        }

        @Override
        public int detect() {
            read = magCardSwiped;
            return read ? 0 : -1;
        }

        @Override
        public PosCardReaderInfo getCardReaderInfo() {
            return new PosCardReaderInfo(POICardManager.CARDREADER_TYPE_MAG, 0, 0, null, null);
        }

        @Override
        public byte[] getTraceData(int index) {
            String t = track(index);
            return t == null ? null : t.getBytes(StandardCharsets.US_ASCII);
        }

        @Override
        public byte[] getTraceDataKsn(int index) {
            return null;
        }

        @Override
        public byte[] getTraceMaskData(int index) {
            String t = track(index);
            if (t == null) {
                return null;
            }
            int start = Character.isDigit(t.charAt(0)) ? 0 : 1;
            int end = t.indexOf(index == 1 ? '^' : '=');
            StringBuilder m = new StringBuilder(t);
            for (int i = start + 6; i < end - 4; i++) {
                m.setCharAt(i, '*');
            }
            return m.toString().getBytes(StandardCharsets.US_ASCII);
        }

        private String track(int index) {
            if (!read) {
                return null;
            }
            return index == 1 ? SimCards.TRACK1 : index == 2 ? SimCards.TRACK2 : null;
        }

        @Override
        public int close(IBinder cb) {
            read = false;
            return 0;
        }
    }
}
