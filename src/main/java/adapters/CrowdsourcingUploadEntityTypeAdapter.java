/*
 * Serialises and deserialises the yn entity for Gson as a JSON object with three fields, FB, LW
 * and Vw, whose names are written and read as integer indexes by JsonFieldWriter and
 * JsonFieldReader. write emits the fields in a fixed order. read starts from a new yn and fills
 * whichever known indexes appear, in any order. Unknown indexes are skipped and dropped rather
 * than handed to the entity.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.crowdsourcing.upload.entity.yn;

import java.io.IOException;

public final class CrowdsourcingUploadEntityTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {

    private Gson gson;
    private JsonFieldReader fieldReader;
    private JsonFieldWriter fieldWriter;

    public CrowdsourcingUploadEntityTypeAdapter(Gson gson, JsonFieldReader fieldReader, JsonFieldWriter fieldWriter) {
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
        Gson gson = this.gson;
        JsonFieldWriter fieldWriter = this.fieldWriter;
        jsonWriter.beginObject();
        {
            fieldWriter.writeFieldName(jsonWriter, 0xf0);
            // FB goes through whatever adapter TypeAdapterLookup picks for long and this value.
            // The reader matches it on index 240, which equals the 0xf0 used here.
            TypeAdapterLookup.forValue(gson, long.class, entity.FB).write(jsonWriter, entity.FB);
        }
        {
            fieldWriter.writeFieldName(jsonWriter, 0x98);
            jsonWriter.value(Integer.valueOf(entity.LW));
        }
        // A string field cannot be the same object as the entity, so this test passes every time
        // and a null Vw is handed straight to value.
        if ((Object) entity != entity.Vw) {
            fieldWriter.writeFieldName(jsonWriter, 0xa7);
            jsonWriter.value(entity.Vw);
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
        Gson gson = this.gson;
        JsonFieldReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int fieldIndex = fieldReader.readFieldIndex(jsonReader);
            final boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldIndex != 145) {
                if (fieldIndex != 187) {
                    if (fieldIndex != 240) {
                        // Unknown indexes are discarded with skipValue, so their content does not
                        // survive a round trip.
                        jsonReader.skipValue();
                        continue;
                    } else {
                        if (hasValue) {
                            entity.FB = gson.getAdapter(Long.class).read(jsonReader);
                            continue;
                        }
                    }
                } else {
                    if (hasValue) {
                        try {
                            entity.LW = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                }
            } else {
                if (!hasValue) {
                    // An explicit JSON null clears Vw even if an earlier duplicate key had set it,
                    // then falls through to nextNull.
                    entity.Vw = null;
                } else {
                    // A JSON boolean becomes "true" or "false", and a number comes back as its
                    // literal text, so 42 is stored as "42".
                    entity.Vw = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                    continue;
                }
            }
            // Consumes the null left by a known field; FB and LW keep their previous values in
            // that case.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return entity;
    }
}
