package adapters;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next property name and gives the field index that the adapters switch on.
 */
public interface JsonFieldReader {
    int readFieldIndex(JsonReader reader) throws IOException;
}
