/*
 * Converts CacheLocationOnline objects to and from JSON objects for Gson, with field names handled
 * as integer indexes through JsonFieldWriter on output and JsonFieldReader on input. write emits
 * accFilter, latFilter and lonFilter through adapters chosen by TypeAdapterLookup, and flagsFilter
 * as a plain number. It then hands the still-open object to the entity's three-argument equals
 * before closing it. read builds a fresh entity, sends each of four incoming indexes to its field
 * and passes every other index to copydefault. The Gson instance and both index helpers come in
 * through the constructor and are shared by every call.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.CacheLocationOnline;

import java.io.IOException;

public final class CacheLocationOnlineTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private JsonFieldReader fieldReader;
    private JsonFieldWriter fieldWriter;

    public CacheLocationOnlineTypeAdapter(Gson gson, JsonFieldReader fieldReader, JsonFieldWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
        // A null entity becomes a bare JSON null, with no object braces.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        CacheLocationOnline cacheLocationOnline = (CacheLocationOnline) value;
        Gson gson = this.gson;
        JsonFieldWriter fieldWriter = this.fieldWriter;
        jsonWriter.beginObject();
        {
            // Write index 0xfc names accFilter, while the reader knows the same field as 86, so
            // the two numberings are separate and must be changed on both sides.
            fieldWriter.writeFieldName(jsonWriter, 0xfc);
            // The adapter comes from TypeAdapterLookup given the declared float type and the
            // current value, and that adapter writes the value.
            TypeAdapterLookup.forValue(gson, (Class<Float>) float.class, cacheLocationOnline.accFilter).write(jsonWriter, cacheLocationOnline.accFilter);
        }
        {
            fieldWriter.writeFieldName(jsonWriter, 0xe8);
            // flagsFilter is boxed and written as a plain JSON number with no adapter lookup.
            jsonWriter.value(Integer.valueOf(cacheLocationOnline.flagsFilter));
        }
        {
            fieldWriter.writeFieldName(jsonWriter, 0xbc);
            TypeAdapterLookup.forValue(gson, (Class<Double>) double.class, cacheLocationOnline.latFilter).write(jsonWriter, cacheLocationOnline.latFilter);
        }
        {
            fieldWriter.writeFieldName(jsonWriter, 0xd6);
            TypeAdapterLookup.forValue(gson, (Class<Double>) double.class, cacheLocationOnline.lonFilter).write(jsonWriter, cacheLocationOnline.lonFilter);
        }
        // This runs after the four own fields and before endObject, so anything it writes through
        // jsonWriter lands inside this same object.
        cacheLocationOnline.equals(gson, jsonWriter, fieldWriter);
        jsonWriter.endObject();
    }

    @Override
    public Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        CacheLocationOnline cacheLocationOnline = new CacheLocationOnline();
        Gson gson = this.gson;
        JsonFieldReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int fieldIndex = fieldReader.readFieldIndex(jsonReader);
            // Peeked before branching so that a null value on any of the four known fields can
            // fall through to nextNull below, leaving that field at its current value.
            final boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldIndex != 54) {
                if (fieldIndex != 86) {
                    if (fieldIndex != 94) {
                        if (fieldIndex != 112) {
                            // Every unrecognised index goes here and the loop continues at once,
                            // so copydefault must consume the value itself or the next
                            // readFieldIndex will meet it.
                            cacheLocationOnline.copydefault(gson, jsonReader, fieldIndex);
                            continue;
                        } else {
                            if (hasValue) {
                                cacheLocationOnline.latFilter = gson.getAdapter(Double.class).read(jsonReader);
                                continue;
                            }
                        }
                    } else {
                        if (hasValue) {
                            try {
                                // The int is narrowed to short, so 70000 is stored as 4464 (70000
                                // − 65536). A fractional number such as 1.5, or a non-numeric
                                // string, makes nextInt throw NumberFormatException, which is
                                // rethrown as JsonSyntaxException.
                                cacheLocationOnline.flagsFilter = (short) jsonReader.nextInt();
                                continue;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    }
                } else {
                    if (hasValue) {
                        cacheLocationOnline.accFilter = gson.getAdapter(Float.class).read(jsonReader);
                        continue;
                    }
                }
            } else {
                if (hasValue) {
                    cacheLocationOnline.lonFilter = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
            }
            // This is reached only when a known field's value is JSON null; it consumes the null
            // and leaves the field unchanged.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return cacheLocationOnline;
    }
}
