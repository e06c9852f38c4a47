package app;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The Blowfish input stream against the JDK's Blowfish: ECB, CBC (mode 2), and the decrypted-blocks period. */
public class BlockCipherInputStreamTest {
    private static final byte[] KEY = "0123456789abcdef".getBytes();
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final byte[] PLAIN = "The terminal's configuration, sixteen blocks or so".getBytes();

    private static int[] words(byte[] key) {
        int[] words = new int[key.length / 4];
        ByteBuffer.wrap(key).asIntBuffer().get(words);
        return words;
    }

    /** The plain text padded to whole blocks, the pad's length in the last byte (as the stream reads it). */
    private static byte[] padded() {
        int pad = 8 - PLAIN.length % 8;
        byte[] out = Arrays.copyOf(PLAIN, PLAIN.length + pad);
        out[out.length - 1] = (byte) pad;
        return out;
    }

    private static byte[] jdk(String transformation, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec key = new SecretKeySpec(KEY, "Blowfish");
        if (transformation.contains("CBC")) {
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        return cipher.doFinal(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    @Test
    public void decryptsWhatTheJdksBlowfishEncryptedInEcbAndCbc() throws Exception {
        byte[] ecb = jdk("Blowfish/ECB/NoPadding", padded());
        assertArrayEquals(PLAIN, readAll(new BlockCipherInputStream(new ByteArrayInputStream(ecb), words(KEY), IV, 16, false, 1)));
        byte[] cbc = jdk("Blowfish/CBC/NoPadding", padded());
        assertArrayEquals(PLAIN, readAll(new BlockCipherInputStream(new ByteArrayInputStream(cbc), words(KEY), IV, 16, false, 2)));
    }

    @Test
    public void onlyTheFirstBlocksOfEachPeriodAreDecrypted() throws Exception {
        byte[] clear = padded();
        byte[] ecb = jdk("Blowfish/ECB/NoPadding", clear);
        // One block decrypted in every two: the odd blocks arrive as they were sent.
        byte[] mixed = ecb.clone();
        for (int block = 1; block * 8 < mixed.length; block += 2) {
            System.arraycopy(clear, block * 8, mixed, block * 8, 8);
        }
        assertArrayEquals(PLAIN, readAll(new BlockCipherInputStream(new ByteArrayInputStream(mixed), words(KEY), IV, 16, false, 1, 1, 2)));
    }
}
