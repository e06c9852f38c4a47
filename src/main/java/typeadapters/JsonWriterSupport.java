package typeadapters;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the property name that stands under a field index, for every adapter that
 * HmsTypeAdapterFactory builds. The table of names is hidden text that the program does not carry
 * in readable form, so a lookup finds nothing and the name is written empty.
 */
public final class JsonWriterSupport implements o.FieldNameWriter, o.FieldNames, o.PropertyNameWriter,
        json.FieldNameWriter, adapters.NameWriter, adapters.JsonFieldWriter, serialization.NameWriter {
    /** Property names by field index; the names are hidden. */
    private static final String[] NAMES = {};

    @Override
    public void writeFieldName(JsonWriter writer, int index) throws IOException {
        writer.name(index >= 0 && index < NAMES.length ? NAMES[index] : "");
    }

    @Override
    public void writeName(JsonWriter writer, int index) throws IOException {
        writeFieldName(writer, index);
    }

    @Override
    public void writePropertyName(JsonWriter writer, int index) throws IOException {
        writeFieldName(writer, index);
    }
}
