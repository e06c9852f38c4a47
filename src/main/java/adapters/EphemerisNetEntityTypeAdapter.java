/*
 * Maps the yn entity to a JSON object that holds only its string field yn, with the field name
 * written as index 0x5b and recognised on read as index 0x44.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.ephemeris.net.yn;

import java.io.IOException;

public final class EphemerisNetEntityTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {

    private Gson gson;
    private JsonFieldReader fieldReader;
    private JsonFieldWriter fieldWriter;

    public EphemerisNetEntityTypeAdapter(Gson gson, JsonFieldReader fieldReader, JsonFieldWriter fieldWriter) {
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
        yn entity = (yn) value;
        JsonFieldWriter fieldWriter = this.fieldWriter;
        jsonWriter.beginObject();
        // Because the field is a string it can never be the entity itself, so the field is always
        // written, null included.
        if ((Object) entity != entity.yn) {
            fieldWriter.writeFieldName(jsonWriter, 0x5b);
            jsonWriter.value(entity.yn);
        }
        jsonWriter.endObject();
    }

    @Override
    public Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        yn entity = new yn();
        JsonFieldReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int fieldIndex = fieldReader.readFieldIndex(jsonReader);
            final boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // Every other index is skipped, so extra keys are ignored.
            if (fieldIndex != 0x44) {
                jsonReader.skipValue();
            } else {
                // A JSON null resets the field and is consumed right here, since this loop has no
                // shared nextNull step after the branch.
                if (!hasValue) {
                    entity.yn = null;
                    jsonReader.nextNull();
                } else {
                    // Booleans become "true" or "false" and numbers become their literal text.
                    // Arrays or objects make nextString throw IllegalStateException.
                    entity.yn = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                }
            }
        }
        jsonReader.endObject();
        return entity;
    }

}
