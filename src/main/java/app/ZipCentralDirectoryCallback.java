/*
 * Receives a ZipEocdRecord and may fail with IOException.
 */
package app;

import java.io.IOException;

public interface ZipCentralDirectoryCallback {
    void apply(ZipEocdRecord zipEocdRecord) throws IOException;
}
