package o;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the property name that stands under a field index.
 */
public interface PropertyNameWriter {
    void writePropertyName(JsonWriter writer, int index) throws IOException;
}
