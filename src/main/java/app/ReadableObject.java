package app;

import java.io.IOException;

/**
 * An object that ObjectReader creates by its class and then fills from the stream.
 */
public interface ReadableObject {
    void readFrom(ObjectReader reader) throws IOException;
}
