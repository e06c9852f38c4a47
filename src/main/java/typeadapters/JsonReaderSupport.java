package typeadapters;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import o.PropertyIndexReader;

/**
 * Reads a property name and gives the field index that stands under it, for every adapter that
 * HmsTypeAdapterFactory builds. The table of names is hidden text that the program does not carry
 * in readable form, so no name is found there: each property reads as an index that no adapter
 * switches on, and the adapters skip it or hand it to the object's own reader.
 */
public final class JsonReaderSupport implements PropertyIndexReader, o.FieldIndexReader,
        o.FieldIdReader, o.FieldNameReader, json.FieldIdReader, adapters.FieldIndexer,
        adapters.JsonFieldReader, serialization.FieldReader {
    /** The index of a name that the table does not hold. */
    static final int UNKNOWN_INDEX = -1;

    /** Field indices by property name; the names are hidden. */
    private static final Map<String, Integer> INDEX_BY_NAME = Collections.emptyMap();

    @Override
    public int read(JsonReader reader) throws IOException {
        Integer index = INDEX_BY_NAME.get(reader.nextName());
        return index == null ? UNKNOWN_INDEX : index;
    }

    @Override
    public int readFieldIndex(JsonReader reader) throws IOException {
        return read(reader);
    }

    @Override
    public int readFieldId(JsonReader reader) throws IOException {
        return read(reader);
    }

    @Override
    public int readIndex(JsonReader reader) throws IOException {
        return read(reader);
    }
}
