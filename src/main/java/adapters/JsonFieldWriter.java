package adapters;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the property name that stands under a field index.
 */
public interface JsonFieldWriter {
    void writeFieldName(JsonWriter writer, int index) throws IOException;
}
