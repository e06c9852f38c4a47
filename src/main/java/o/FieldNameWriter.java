package o;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the property name that stands under a field index.
 */
public interface FieldNameWriter {
    void writeFieldName(JsonWriter writer, int index) throws IOException;

    default void writeName(JsonWriter writer, int index) throws IOException {
        writeFieldName(writer, index);
    }
}
