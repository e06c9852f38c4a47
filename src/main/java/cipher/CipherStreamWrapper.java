package cipher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buffering wrapper the string-hiding layer puts around a CipherStream.
 */
public class CipherStreamWrapper extends InputStream {

    private final InputStream in;

    public CipherStreamWrapper(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
