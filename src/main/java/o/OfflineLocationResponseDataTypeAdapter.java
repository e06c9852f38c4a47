/*
 * Converts OfflineLocationResponseData, which holds an HWLocation and a long locationTime, to and
 * from JSON. write names both properties, sending hwLocation through the adapter AdapterResolver
 * returns and locationTime through the long adapter. read maps index 38 to hwLocation and index
 * 244 to locationTime, and skips every other key. The nested HWLocation is handled entirely by the
 * adapter Gson has for that class.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponseData;

import java.io.IOException;

public final class OfflineLocationResponseDataTypeAdapter
    extends TypeAdapter
    implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private FieldNameWriter nameWriter;

    public OfflineLocationResponseDataTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader,
        FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj)
        throws IOException {
        OfflineLocationResponseData thisObj;
        Gson gson;
        FieldNameWriter nameWriter;

        // A null object is written as JSON null, and read maps a JSON null back to null.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        } else {
            thisObj = (OfflineLocationResponseData) obj;
        }

        gson = this.gson;
        nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        {
            // write 'hwLocation' (always true, so the field is written even when it is null)
            if ((Object) thisObj != thisObj.hwLocation) {
                nameWriter.writeFieldName(jsonWriter, 55);
                // The adapter is resolved on each call from the declared class and the current
                // value.
                AdapterResolver.resolve(gson, HWLocation.class, thisObj.hwLocation)
                    .write(jsonWriter, thisObj.hwLocation);
            }

            // write 'locationTime'
            nameWriter.writeFieldName(jsonWriter, 119);
            // locationTime is a primitive, so it is written even when it is 0.
            AdapterResolver.resolve(gson, long.class, thisObj.locationTime)
                .write(jsonWriter, thisObj.locationTime);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader)
        throws IOException {
        OfflineLocationResponseData thisObj;
        Gson gson;
        FieldIndexReader reader;
        int index;
        boolean isString;

        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        // If locationTime is absent or null in the JSON, it keeps whatever the constructor gives
        // it.
        thisObj = new OfflineLocationResponseData();
        gson = this.gson;
        reader = this.fieldIndexReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            index = reader.nextFieldIndex(jsonReader);
            // isString is true for any token that is not null, including a nested object for
            // hwLocation.
            isString = jsonReader.peek() != JsonToken.NULL;
            switch (index) {
                case 38:
                    if (isString) {
                        // Gson's HWLocation adapter must consume the entire nested object, or the
                        // next key read would go wrong.
                        thisObj.hwLocation = (HWLocation) gson.getAdapter(HWLocation.class)
                            .read(jsonReader);
                        continue;
                    } else {
                        thisObj.hwLocation = null;
                    }
                    break;
                case 244:
                    if (isString) {
                        // Gson's Long adapter reads the number, and the non-null check keeps
                        // longValue from meeting a null.
                        thisObj.locationTime = gson.getAdapter(Long.class).read(jsonReader)
                            .longValue();
                        continue;
                    }
                    // A JSON null for locationTime breaks to nextNull and leaves the field
                    // unchanged.
                    break;

                default:
                    // Unrecognised keys are skipped whole, nested content included.
                    jsonReader.skipValue();
                    continue;
            }

            // This consumes the JSON null that caused the break.
            jsonReader.nextNull();
        }
        jsonReader.endObject();

        return thisObj;
    }
}
