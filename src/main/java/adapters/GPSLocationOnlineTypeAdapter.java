/*
 * Converts GPSLocationOnline objects to and from JSON objects for Gson, naming fields by integer
 * index through JsonFieldWriter and JsonFieldReader. write emits sourceType under index 0x38 and
 * then hands the open object to the entity's three-argument equals before closing it. read fills
 * sourceType from index 0x86 and passes every other index, with its value, to copydefault.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.GPSLocationOnline;

import java.io.IOException;

public final class GPSLocationOnlineTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private JsonFieldReader fieldReader;
    private JsonFieldWriter fieldWriter;

    public GPSLocationOnlineTypeAdapter(Gson gson, JsonFieldReader fieldReader, JsonFieldWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        GPSLocationOnline gpsLocationOnline = (GPSLocationOnline) value;
        Gson gson = this.gson;
        JsonFieldWriter fieldWriter = this.fieldWriter;
        jsonWriter.beginObject();
        fieldWriter.writeFieldName(jsonWriter, 0x38);
        // sourceType is boxed and written as a plain JSON number without an adapter lookup.
        jsonWriter.value(Integer.valueOf(gpsLocationOnline.sourceType));
        // Runs between the last own field and endObject, so its output stays inside this object.
        gpsLocationOnline.equals(gson, jsonWriter, fieldWriter);
        jsonWriter.endObject();
    }

    @Override
    public Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        GPSLocationOnline gpsLocationOnline = new GPSLocationOnline();
        Gson gson = this.gson;
        JsonFieldReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int fieldIndex = fieldReader.readFieldIndex(jsonReader);
            final boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldIndex != 0x86) {
                // copydefault receives every other index and must consume the value, as the loop
                // goes straight on to the next name.
                gpsLocationOnline.copydefault(gson, jsonReader, fieldIndex);
            } else {
                if (!hasValue) {
                    // A null sourceType is consumed here and the field keeps its previous value.
                    jsonReader.nextNull();
                } else {
                    try {
                        // nextInt accepts 7 or "7" but throws NumberFormatException on 7.5 or
                        // "abc", which is rethrown as JsonSyntaxException.
                        gpsLocationOnline.sourceType = jsonReader.nextInt();
                        continue;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
            }
        }
        jsonReader.endObject();
        return gpsLocationOnline;
    }
}
