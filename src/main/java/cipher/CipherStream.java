package cipher;

import java.io.InputStream;

/**
 * The string-hiding layer's decrypting stream over a protected asset. Its key schedule is not part
 * of this build, so it decrypts nothing: the stream is empty.
 */
public class CipherStream extends InputStream {

    private final InputStream in;

    public CipherStream(InputStream in, int[] key, int directory, byte[] file, short param, int verify) {
        this.in = in;
    }

    @Override
    public int read() {
        return -1;
    }

    @Override
    public void close() throws java.io.IOException {
        in.close();
    }
}
