/*
 * Converts LocationAvailability to and from JSON for Gson, with keys given as integer ids. The
 * fields are the cellStatus, locationStatus and wifiStatus ints and the elapsedRealtimeNs long.
 * write emits them in a fixed order through FieldNameWriter. read maps each key to an id via
 * FieldIdReader, fills a fresh instance and skips keys it does not know. A top-level JSON null
 * maps to null in both directions.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.LocationAvailability;

import java.io.IOException;

public final class LocationAvailabilityAdapter extends TypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldWriter;

    public LocationAvailabilityAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        LocationAvailability locationAvailability = (LocationAvailability) obj;
        Gson gson = this.gson;
        FieldNameWriter fieldWriter = this.fieldWriter;
        jsonWriter.beginObject();
        fieldWriter.writeName(jsonWriter, 99);
        jsonWriter.value(Integer.valueOf(locationAvailability.cellStatus));
        fieldWriter.writeName(jsonWriter, 178);
        // The long is boxed and written by the adapter AdapterResolver.resolve returns for
        // long.class and this value, not by jsonWriter.value. Its JSON form therefore follows that
        // adapter.
        Long elapsedRealtimeNs = locationAvailability.elapsedRealtimeNs;
        AdapterResolver.resolve(gson, long.class, elapsedRealtimeNs).write(jsonWriter, elapsedRealtimeNs);
        fieldWriter.writeName(jsonWriter, 209);
        jsonWriter.value(Integer.valueOf(locationAvailability.locationStatus));
        fieldWriter.writeName(jsonWriter, 173);
        jsonWriter.value(Integer.valueOf(locationAvailability.wifiStatus));
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        LocationAvailability locationAvailability = new LocationAvailability();
        Gson gson = this.gson;
        FieldIdReader fieldIdReader = this.fieldIdReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The ids matched are 20 (elapsedRealtimeNs), 39 (locationStatus), 46 (wifiStatus) and
            // 191 (cellStatus). They differ from the write-side ids because the two sides use
            // separate lookups. Any other id has its value skipped, and a later duplicate key
            // overwrites an earlier one.
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldId == 20) {
                if (hasValue) {
                    // The value is read with Gson's Long adapter and then unboxed. hasValue has
                    // already ruled out a null token, so the result is not null when longValue is
                    // called.
                    locationAvailability.elapsedRealtimeNs = gson.getAdapter(Long.class).read(jsonReader).longValue();
                } else {
                    // A JSON null is consumed and the field keeps its value from the no-arg
                    // constructor.
                    jsonReader.nextNull();
                }
            } else if (fieldId == 39) {
                if (hasValue) {
                    try {
                        locationAvailability.locationStatus = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        // A non-integer value such as 2.5 makes nextInt throw
                        // NumberFormatException, which reaches Gson callers as
                        // JsonSyntaxException.
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    jsonReader.nextNull();
                }
            } else if (fieldId == 46) {
                if (hasValue) {
                    try {
                        locationAvailability.wifiStatus = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    jsonReader.nextNull();
                }
            } else if (fieldId != 191) {
                jsonReader.skipValue();
            } else if (hasValue) {
                try {
                    locationAvailability.cellStatus = jsonReader.nextInt();
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            } else {
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
        return locationAvailability;
    }
}
