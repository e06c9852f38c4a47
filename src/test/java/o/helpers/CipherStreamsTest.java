package o.helpers;

import static org.junit.Assert.assertArrayEquals;

import app.ObjectReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import o.GetCipherReLen;
import o.InvCipher_ECB;

import org.junit.Test;

/** o/InvCipher_ECB's own rounds: TEA in CBC with parameters read by ObjectReader. */
public class CipherStreamsTest {
    private static final byte[] PLAIN = "Cashier 7, terminal 1000042, batch 12".getBytes();

    private static byte[] padded(byte[] plain, int block) {
        int pad = block - plain.length % block;
        byte[] out = Arrays.copyOf(plain, plain.length + pad);
        out[out.length - 1] = (byte) pad;
        return out;
    }

    private static int word(byte[] b, int at) {
        return (b[at] & 0xFF) << 24 | (b[at + 1] & 0xFF) << 16 | (b[at + 2] & 0xFF) << 8 | b[at + 3] & 0xFF;
    }

    /** Textbook TEA encryption (CBC) with the stream's delta, round count and key words k0..k3. */
    private static byte[] teaCbc(byte[] data, int[] k, int rounds, byte[] iv) {
        int delta = (short) (int) ((Math.sqrt(5.0) - 1.0) * Math.pow(2.0, 15.0));
        byte[] out = new byte[data.length];
        byte[] chain = iv.clone();
        for (int at = 0; at < data.length; at += 8) {
            byte[] block = new byte[8];
            for (int i = 0; i < 8; i++) block[i] = (byte) (data[at + i] ^ chain[i]);
            int v0 = word(block, 0), v1 = word(block, 4);
            for (int i = 1; i <= rounds; i++) {
                int sum = delta * i;
                v0 += (sum + v1) ^ (k[0] + (v1 << 4)) ^ (k[1] + (v1 >>> 5));
                v1 += (sum + v0) ^ (k[2] + (v0 << 4)) ^ (k[3] + (v0 >>> 5));
            }
            for (int i = 0; i < 4; i++) {
                out[at + i] = (byte) (v0 >>> (24 - 8 * i));
                out[at + 4 + i] = (byte) (v1 >>> (24 - 8 * i));
            }
            chain = Arrays.copyOfRange(out, at, at + 8);
        }
        return out;
    }

    @Test
    public void invCipherEcbUndoesTeaInCbcWithTheParametersObjectReaderRead() throws IOException {
        int[] key = {0x01234567, 0x89ABCDEF};
        int modifier = 0x5A5A;
        byte[] iv = {9, 8, 7, 6, 5, 4, 3, 2};
        // GetCipherReLen as ObjectReader reads it: instance id, class id, then its int and its bytes.
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(record);
        out.writeInt(1);
        out.writeInt(7);
        out.writeInt(modifier);
        out.writeInt(iv.length);
        out.write(iv);
        Map<Integer, Class<?>> classes = new HashMap<>();
        classes.put(7, GetCipherReLen.class);
        GetCipherReLen parameters = (GetCipherReLen) new ObjectReader(new ByteArrayInputStream(record.toByteArray()), classes, new HashMap<>()).readObject();

        long n = (long) key[0] << 32 | key[1] & 0xFFFFFFFFL;
        int[] k = {(int) n, (int) (n * modifier), modifier ^ (int) n, (int) (n >> 32)};
        byte[] cipher = teaCbc(padded(PLAIN, 8), k, 12, iv);
        byte[] read = new InvCipher_ECB(new ByteArrayInputStream(cipher), key, parameters, 12).readAllBytes();
        assertArrayEquals(PLAIN, read);
    }
}
