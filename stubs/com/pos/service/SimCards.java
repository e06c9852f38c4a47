package com.pos.service;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The cards in the stand-in terminal's readers: a chip card (contact and contactless) that
 * answers SELECT by name (its FCI), GET CHALLENGE and READ RECORD, a PSAM answering GET
 * CHALLENGE and SELECT, a Mifare Classic 1K card (16 sectors of 4 blocks, keys A and B in each
 * sector trailer, value blocks), and a magnetic stripe card.
 */
public class SimCards {
    public static final byte[] CHIP_ATR = hex("3B6800000073C84013009000");
    public static final byte[] PSAM_ATR = hex("3B6A00008131FE450031C8");
    public static final byte[] PICC_UID = hex("04A1B2C3");
    public static final byte[] PSE_NAME = "1PAY.SYS.DDF01".getBytes();
    public static final byte[] PPSE_NAME = "2PAY.SYS.DDF01".getBytes();
    public static final byte[] APP_AID = hex("A0000000031010");
    public static final String TRACK1 = "B4761739001010010^TEST/CARD^25122011000000000000";
    public static final String TRACK2 = "4761739001010010=25122011000000000000";

    private static final SecureRandom random = new SecureRandom();

    /** Answers one command APDU of the chip card; the answer ends with the status word. */
    public static byte[] chipCard(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            return hex("6700");
        }
        int cla = apdu[0] & 0xFF, ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF;
        if (ins == 0xA4 && p1 == 0x04 && apdu.length >= 5) {
            byte[] name = Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF)));
            if (Arrays.equals(name, PSE_NAME) || Arrays.equals(name, PPSE_NAME) || Arrays.equals(name, APP_AID)) {
                byte[] df = tlv(0x84, name);
                byte[] a5 = tlv(0xA5, tlv(0x50, "VISA CREDIT".getBytes()));
                return concat(tlv(0x6F, concat(df, a5)), hex("9000"));
            }
            return hex("6A82");
        }
        if (ins == 0x84 && cla == 0x00) {
            byte[] r = new byte[apdu.length > 4 && apdu[4] != 0 ? apdu[4] & 0xFF : 8];
            random.nextBytes(r);
            return concat(r, hex("9000"));
        }
        if (ins == 0xB2) {
            if (p1 == 1) {
                return concat(tlv(0x70, concat(tlv(0x57, hex("4761739001010010D25122011000000000000F")),
                        tlv(0x5F20, "TEST/CARD".getBytes()))), hex("9000"));
            }
            return hex("6A83");
        }
        return hex("6D00");
    }

    /** A Mifare Classic 1K card: transport keys FFFFFFFFFFFF, block 0 holds the UID. */
    public static class MifareClassic {
        public final byte[][] blocks = new byte[64][16];
        private int authSector = -1;

        public MifareClassic() {
            System.arraycopy(PICC_UID, 0, blocks[0], 0, 4);
            blocks[0][4] = (byte) (PICC_UID[0] ^ PICC_UID[1] ^ PICC_UID[2] ^ PICC_UID[3]);
            for (int s = 0; s < 16; s++) {
                byte[] t = blocks[s * 4 + 3];
                Arrays.fill(t, 0, 6, (byte) 0xFF);
                t[6] = (byte) 0xFF;
                t[7] = 0x07;
                t[8] = (byte) 0x80;
                t[9] = 0x69;
                Arrays.fill(t, 10, 16, (byte) 0xFF);
            }
        }

        /** keyB selects key B; true when the key matches the sector trailer. */
        public boolean auth(int block, boolean keyB, byte[] key) {
            authSector = -1;
            if (block < 0 || block >= 64 || key == null || key.length != 6) {
                return false;
            }
            byte[] t = blocks[block / 4 * 4 + 3];
            byte[] k = keyB ? Arrays.copyOfRange(t, 10, 16) : Arrays.copyOfRange(t, 0, 6);
            if (Arrays.equals(k, key)) {
                authSector = block / 4;
                return true;
            }
            return false;
        }

        public byte[] read(int block) {
            return canUse(block) ? blocks[block].clone() : null;
        }

        public boolean write(int block, byte[] data) {
            if (!canUse(block) || block == 0 || data == null || data.length != 16) {
                return false;
            }
            blocks[block] = data.clone();
            return true;
        }

        /** The value of a value block, or null when the block holds no value. */
        public Integer value(int block) {
            byte[] b = read(block);
            if (b == null) {
                return null;
            }
            for (int i = 0; i < 4; i++) {
                if (b[i] != b[i + 8] || (b[i] ^ b[i + 4]) != (byte) 0xFF) {
                    return null;
                }
            }
            return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
        }

        public boolean setValue(int block, int value, int address) {
            return write(block, simpos.SimMifare.valueBlock(value, address));
        }

        private boolean canUse(int block) {
            return block >= 0 && block < 64 && block / 4 == authSector;
        }
    }

    public static byte[] tlv(int tag, byte[] value) {
        byte[] t = tag > 0xFF ? new byte[]{(byte) (tag >> 8), (byte) tag} : new byte[]{(byte) tag};
        return concat(concat(t, new byte[]{(byte) value.length}), value);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
