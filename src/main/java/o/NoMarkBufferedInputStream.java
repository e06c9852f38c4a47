/*
 * Buffers reads from a wrapped stream but reports that mark and reset are unsupported to callers
 * that check markSupported.
 */
package o;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class NoMarkBufferedInputStream extends BufferedInputStream {
  public NoMarkBufferedInputStream(InputStream inputStream) {
    super(inputStream);
  }

  @Override
  public boolean markSupported() {
    return false;
  }
}
