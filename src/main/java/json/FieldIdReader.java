package json;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next property name and gives the field index that the adapters switch on.
 */
public interface FieldIdReader {
    int readFieldId(JsonReader reader) throws IOException;
}
