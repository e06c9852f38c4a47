/*
 * Builds AES lookup tables once, in a static initializer, and uses them to expand a 16-byte key
 * into round-key words, either in forward order or in the layout the equivalent inverse cipher
 * needs. The initializer fills sbox first, because the inverse S-box, the four decryption tables
 * and both key routines all read it; rcon is filled last. expandKey produces the forward schedule,
 * and expandDecryptKey passes that schedule to invertKey. toBase4Digits stands apart and splits an
 * int into 2-bit groups.
 */
package o;

/**
 * AES S-boxes, inverse round tables and key schedule helpers.
 */
public class MultiByteToUL {
    static final byte[] sbox = new byte[256];

    static final byte[] inverseSbox = new byte[256];

    static final int[] tableDec0 = new int[256];

    static final int[] tableDec1 = new int[256];

    static final int[] tableDec2 = new int[256];

    static final int[] tableDec3 = new int[256];

    static final int[] rcon = new int[10];

    static {
        // Must run before the loop, since each iteration reads sbox[i] and stores its results at
        // index un.
        initSboxes();
        byte[] sBOx = sbox;
        for (int i = 0; i < 256; i++) {
            int un = sBOx[i] & 0xFF;
            inverseSbox[un] = (byte) i;
            // a2, a4 and a8 are i times 2, 4 and 8 in GF(2^8): a shift that reaches 256 is reduced
            // by 0x11B, e.g. i = 0x80 gives 0x100 ^ 0x11B = 0x1B.
            int a2 = i << 1;
            if (a2 >= 256)
                a2 ^= 0x11B;
            int a4 = a2 << 1;
            if (a4 >= 256)
                a4 ^= 0x11B;
            int a8 = a4 << 1;
            if (a8 >= 256)
                a8 ^= 0x11B;
            int a9 = i ^ a8;
            // InvMixColumns coefficients (0e, 09, 0d, 0b) packed into one word
            int d0 = (a9 << 16 | (a9 ^ a4) << 8 | a9 ^ a2 | (a8 ^ a4 ^ a2) << 24);
            // Indexed by the S-box output rather than by i, so tableDec0[sbox[x]] yields the
            // InvMixColumns coefficients times x itself; invertKey relies on this.
            tableDec0[un] = d0;
            // The other three tables are byte rotations of d0, one for each row position of the
            // column.
            tableDec1[un] = d0 >>> 8 | d0 << 24;
            tableDec2[un] = d0 >>> 16 | d0 << 16;
            tableDec3[un] = d0 << 8 | d0 >>> 24;
        }
        // 283 is 0x11B, the same reduction polynomial used above.
        initRcon(283);
    }

    /**
     * Needs exactly 16 key bytes; the output holds 4 * rounds + 4 words, e.g. 44 for 10 rounds.
     * One round constant is used per 4 derived words, so rounds cannot exceed the 10 entries in
     * rcon.
     */
    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        if (key.length != 16)
            throw new IllegalArgumentException();
        int[] words = new int[4 * rounds + 4];
        int w = 0;
        int pos = 0;
        int countdown = 0;
        int rconIndex = 0;
        while (w < 4) {
            words[w] = (key[pos] << 24 | (key[pos + 1] & 0xFF) << 16 | (key[pos + 2] & 0xFF) << 8 | key[pos + 3] & 0xFF);
            w++;
            pos += 4;
        }
        while (w < words.length) {
            int i = words[w - 1];
            // countdown starts at 0, so the first derived word (w = 4) and every fourth word after
            // it get the transform.
            if (countdown == 0) {
                // RotWord and SubWord, then the round constant
                int rotated = sbox[i >>> 16 & 0xFF] << 24 |
                        (sbox[i >>> 8 & 0xFF] & 0xFF)
                                << 16 | (sbox[i & 0xFF] & 0xFF)
                        << 8;
                i = (sbox[i >>> 24] & 0xFF | rotated) ^ rcon[rconIndex];
                countdown = 4;
                rconIndex++;
            }
            // Each word is the transformed or plain previous word XORed with the word four places
            // back.
            words[w] = i ^ words[w - 4];
            countdown--;
            w++;
        }
        return words;
    }

    static int[] expandDecryptKey(byte[] key, int rounds) throws IllegalArgumentException {
        return invertKey(key, expandKey(key, rounds), rounds);
    }

    /**
     * The first 4 output words are the last round key and the last 4 are the original first round
     * key; the middle rounds come in reverse order.
     */
    private static int[] invertKey(byte[] key, int[] expanded, int rounds) throws IllegalArgumentException {
        if (key.length != 16)
            throw new IllegalArgumentException();
        int[] inverted = new int[4 * rounds + 4];
        int i = 4 * rounds;
        int j = 4;
        inverted[0] = expanded[i];
        inverted[1] = expanded[i + 1];
        inverted[2] = expanded[i + 2];
        inverted[3] = expanded[i + 3];
        // Middle round keys are taken in reverse order and run through InvMixColumns
        int src = i - 4;
        for (int b = 1; b < rounds; b++) {
            int k = expanded[src];
            int m = j + 1;
            // Going through sbox and then tableDec cancels the S-box, leaving InvMixColumns of the
            // key word.
            inverted[j] = tableDec0[sbox[k >>> 24] & 0xFF]
                    ^ tableDec1[sbox[k >>> 16 & 0xFF] & 0xFF]
                    ^ tableDec2[sbox[k >>> 8 & 0xFF] & 0xFF]
                    ^ tableDec3[sbox[k & 0xFF] & 0xFF];
            k = expanded[src + 1];
            inverted[m] = tableDec0[sbox[k >>> 24] & 0xFF]
                    ^ tableDec1[sbox[k >>> 16 & 0xFF] & 0xFF]
                    ^ tableDec2[sbox[k >>> 8 & 0xFF] & 0xFF]
                    ^ tableDec3[sbox[k & 0xFF] & 0xFF];
            m = expanded[src + 2];
            inverted[j + 2] = tableDec0[sbox[m >>> 24] & 0xFF]
                    ^ tableDec1[sbox[m >>> 16 & 0xFF] & 0xFF]
                    ^ tableDec2[sbox[m >>> 8 & 0xFF] & 0xFF]
                    ^ tableDec3[sbox[m & 0xFF] & 0xFF];
            m = expanded[src + 3];
            inverted[j + 3] = tableDec0[sbox[m >>> 24] & 0xFF]
                    ^ tableDec1[sbox[m >>> 16 & 0xFF] & 0xFF]
                    ^ tableDec2[sbox[m >>> 8 & 0xFF] & 0xFF]
                    ^ tableDec3[sbox[m & 0xFF] & 0xFF];
            j += 4;
            src -= 4;
        }
        // After rounds - 1 steps src is back at 0 and j is 4 * rounds.
        inverted[j] = expanded[src];
        inverted[j + 1] = expanded[src + 1];
        inverted[j + 2] = expanded[src + 2];
        inverted[j + 3] = expanded[src + 3];
        return inverted;
    }

    /**
     * digits[b] holds byte b of value, least significant byte first, split into four 2-bit values
     * low bits first; e.g. value 0x1B gives digits[0] = {3, 2, 1, 0}.
     */
    public static byte[][] toBase4Digits(int value) {
        byte[][] digits = new byte[4][];
        for (byte b = 0; b < 4; b++) {
            int i = value >>> (b << 3);
            digits[b] = new byte[]{(byte) (i & 0x3), (byte) (i >> 2 & 0x3), (byte) (i >> 4 & 0x3), (byte) (i >> 6 & 0x3)};
        }
        return digits;
    }

    /**
     * b1 is multiplied by 3 and b2 by the inverse of 3 on each pass, so b2 is always the
     * multiplicative inverse of b1; 3 generates all 255 nonzero bytes, so the loop visits each
     * once before b1 returns to 1.
     */
    private static void initSboxes() {
        byte b1 = 1, b2 = 1;
        do {
            b1 = (byte) (b1 ^ ((b1 & 0x80) != 0 ? 27 : 0) ^ b1 << 1);
            b2 = (byte) (b2 ^ b2 << 1);
            b2 = (byte) (b2 ^ b2 << 2);
            b2 = (byte) (b2 ^ b2 << 4);
            b2 = (byte) (b2 ^ ((b2 & 0x80) != 0 ? 9 : 0));
            sbox[b1 & 0xFF] = (byte) (b2 ^ 0x63 ^ rotateByte(b2, 1) ^ rotateByte(b2, 2)
                    ^ rotateByte(b2, 3)
                    ^ rotateByte(b2, 4));
        } while (b1 != 1);
        // Zero has no inverse and is never visited by the loop, so its entry is set to 0x63
        // directly.
        sbox[0] = 99;
    }

    /**
     * Each constant is the previous one doubled with reduction and placed in the top byte: 0x01,
     * 0x02 up to 0x80, then 0x1B and 0x36.
     */
    private static void initRcon(int polynomial) {
        rcon[0] = 16777216;
        int i = 1;
        for (byte b = 1; b < 10; b++) {
            i <<= 1;
            if (i >= 256)
                i ^= polynomial;
            rcon[b] = i << 24;
        }
    }

    private static int rotateByte(byte value, int shift) {
        int i = value & 0xFF;
        // Rotates left within 8 bits; bits pushed above bit 7 are dropped by the caller's byte
        // cast, e.g. 0x81 rotated by 1 gives 0x103, which becomes 0x03.
        return i >> 8 - shift | i << shift;
    }
}
