/*
 * Converts RequestLocationUpdatesResponse, which holds a LocationAvailability and a
 * LocationResult, to and from JSON, leaving each nested object to the adapter Gson has for its
 * class. On writing, the two fields are named through indices 122 and 206. On reading, indices 30
 * and 236 fill the same two fields. Every other incoming key is skipped. write emits only these
 * two properties.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse;

import java.io.IOException;

public final class RequestLocationUpdatesResponseTypeAdapter
    extends TypeAdapter
    implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private FieldNameWriter nameWriter;

    /**
     * The collaborators are stored without checks, and write and read use them later.
     */
    public RequestLocationUpdatesResponseTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader,
        FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj)
        throws IOException {
        RequestLocationUpdatesResponse thisObj;
        Gson gson;
        FieldNameWriter nameWriter;

        // A null response becomes JSON null, and read turns JSON null back into null.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        } else {
            thisObj = (RequestLocationUpdatesResponse) obj;
        }

        gson = this.gson;
        nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        {
            // write 'locationAvailability' (always true, so the field is written even when it is null)
            if ((Object) thisObj != thisObj.locationAvailability) {
                nameWriter.writeFieldName(jsonWriter, 122);
                // AdapterResolver receives the declared class and the current value, and returns
                // the adapter that writes the nested object.
                AdapterResolver.resolve(gson, LocationAvailability.class, thisObj.locationAvailability)
                    .write(jsonWriter, thisObj.locationAvailability);
            }

            // write 'locationResult'
            if ((Object) thisObj != thisObj.locationResult) {
                nameWriter.writeFieldName(jsonWriter, 206);
                AdapterResolver.resolve(gson, LocationResult.class, thisObj.locationResult)
                    .write(jsonWriter, thisObj.locationResult);
            }
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader)
        throws IOException {
        RequestLocationUpdatesResponse thisObj;
        Gson gson;
        FieldIndexReader reader;
        int index;
        boolean isString;

        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        // The response starts from its constructor's state, so fields absent from the JSON keep
        // those values.
        thisObj = new RequestLocationUpdatesResponse();
        gson = this.gson;
        reader = this.fieldIndexReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            index = reader.nextFieldIndex(jsonReader);
            // isString only means the token is not JSON null. A nested object counts as true here.
            isString = jsonReader.peek() != JsonToken.NULL;
            switch (index) {
                case 30:
                    if (isString) {
                        // Gson's LocationAvailability adapter must read the entire nested object,
                        // so the loop resumes at the next key.
                        thisObj.locationAvailability = gson.getAdapter(LocationAvailability.class).read(jsonReader);
                        continue;
                    } else {
                        // A JSON null clears the field, then the break leads to nextNull, which
                        // consumes the null.
                        thisObj.locationAvailability = null;
                    }
                    break;
                case 236:
                    if (isString) {
                        // The same delegation as above, here through the adapter Gson has for
                        // LocationResult.
                        thisObj.locationResult = gson.getAdapter(LocationResult.class).read(jsonReader);
                        continue;
                    } else {
                        thisObj.locationResult = null;
                    }
                    break;

                default:
                    // Keys with any other index are skipped whole.
                    jsonReader.skipValue();
                    continue;
            }

            // Only the null branches reach this point.
            jsonReader.nextNull();
        }
        jsonReader.endObject();

        return thisObj;
    }
}
