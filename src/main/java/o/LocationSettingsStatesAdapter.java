/*
 * Converts LocationSettingsStates to and from JSON for Gson. The object carries twelve boolean
 * presence and usability flags plus further members that the model writes and reads itself. write
 * emits the twelve flags under FieldNameWriter ids, then lets copy add more members before the
 * object is closed. read maps each key to an id, assigns the twelve known flags through Gson's
 * Boolean adapter, and passes every other id to CardOption. A top-level JSON null maps to null in
 * both directions.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.LocationSettingsStates;

import java.io.IOException;

public final class LocationSettingsStatesAdapter extends TypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldWriter;

    public LocationSettingsStatesAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldWriter) {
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
        LocationSettingsStates locationSettingsStates = (LocationSettingsStates) obj;
        Gson gson = this.gson;
        FieldNameWriter fieldWriter = this.fieldWriter;
        // For each source the present flag is written before the usable flag. These ids are
        // FieldNameWriter keys, so 131 names bleUsable on write, while read uses 131 for
        // gpsPresent.
        jsonWriter.beginObject();
        fieldWriter.writeName(jsonWriter, 51);
        jsonWriter.value(locationSettingsStates.blePresent);
        fieldWriter.writeName(jsonWriter, 131);
        jsonWriter.value(locationSettingsStates.bleUsable);
        fieldWriter.writeName(jsonWriter, 226);
        jsonWriter.value(locationSettingsStates.gnssPresent);
        fieldWriter.writeName(jsonWriter, 41);
        jsonWriter.value(locationSettingsStates.gnssUsable);
        fieldWriter.writeName(jsonWriter, 24);
        jsonWriter.value(locationSettingsStates.gpsPresent);
        fieldWriter.writeName(jsonWriter, 220);
        jsonWriter.value(locationSettingsStates.gpsUsable);
        fieldWriter.writeName(jsonWriter, 236);
        jsonWriter.value(locationSettingsStates.hmsLocationPresent);
        fieldWriter.writeName(jsonWriter, 180);
        jsonWriter.value(locationSettingsStates.hmsLocationUsable);
        fieldWriter.writeName(jsonWriter, 189);
        jsonWriter.value(locationSettingsStates.locationPresent);
        fieldWriter.writeName(jsonWriter, 238);
        jsonWriter.value(locationSettingsStates.locationUsable);
        fieldWriter.writeName(jsonWriter, 182);
        jsonWriter.value(locationSettingsStates.networkLocationPresent);
        fieldWriter.writeName(jsonWriter, 187);
        jsonWriter.value(locationSettingsStates.networkLocationUsable);
        // copy runs after the flags and before endObject, so whatever it writes lands inside the
        // same JSON object. It must emit complete name/value pairs, or endObject fails on a
        // dangling name.
        locationSettingsStates.copy(gson, jsonWriter, fieldWriter);
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A top-level null is consumed and returned as null, matching the nullValue branch of
        // write.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        LocationSettingsStates locationSettingsStates = new LocationSettingsStates();
        Gson gson = this.gson;
        FieldIdReader fieldIdReader = this.fieldIdReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Ids map as: 21 gnssUsable, 36 networkLocationPresent, 63 blePresent, 74 gpsUsable,
            // 113 networkLocationUsable, 131 gpsPresent, 165 locationUsable, 185
            // hmsLocationUsable, 198 gnssPresent, 242 bleUsable, 168 locationPresent, 169
            // hmsLocationPresent. The ids are distinct, so the order of the checks does not change
            // the result.
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            // hasValue is taken before any branch consumes the value. A JSON null is therefore
            // read with nextNull and leaves that flag at its constructor default. A repeated key
            // overwrites the earlier value.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldId != 21) {
                if (fieldId != 36) {
                    if (fieldId != 63) {
                        if (fieldId != 74) {
                            if (fieldId != 113) {
                                if (fieldId != 131) {
                                    if (fieldId != 165) {
                                        if (fieldId != 185) {
                                            if (fieldId != 198) {
                                                if (fieldId != 242) {
                                                    if (fieldId != 168) {
                                                        // This loop has no skipValue fallback. CardOption
                                                        // receives the id with the reader at the value and
                                                        // must consume it, a JSON null included, or the next
                                                        // readFieldId reads out of step.
                                                        if (fieldId != 169) {
                                                            // Remaining fields are handled by the model itself.
                                                            locationSettingsStates.CardOption(gson, jsonReader, fieldId);
                                                        } else if (hasValue) {
                                                            // Gson's Boolean adapter also accepts a string
                                                            // token, parsed with Boolean.parseBoolean, so "yes"
                                                            // reads as false.
                                                            locationSettingsStates.hmsLocationPresent = gson.getAdapter(Boolean.class).read(jsonReader);
                                                        } else {
                                                            jsonReader.nextNull();
                                                        }
                                                    } else if (hasValue) {
                                                        locationSettingsStates.locationPresent = gson.getAdapter(Boolean.class).read(jsonReader);
                                                    } else {
                                                        jsonReader.nextNull();
                                                    }
                                                } else if (hasValue) {
                                                    locationSettingsStates.bleUsable = gson.getAdapter(Boolean.class).read(jsonReader);
                                                } else {
                                                    jsonReader.nextNull();
                                                }
                                            } else if (hasValue) {
                                                locationSettingsStates.gnssPresent = gson.getAdapter(Boolean.class).read(jsonReader);
                                            } else {
                                                jsonReader.nextNull();
                                            }
                                        } else if (hasValue) {
                                            locationSettingsStates.hmsLocationUsable = gson.getAdapter(Boolean.class).read(jsonReader);
                                        } else {
                                            jsonReader.nextNull();
                                        }
                                    } else if (hasValue) {
                                        locationSettingsStates.locationUsable = gson.getAdapter(Boolean.class).read(jsonReader);
                                    } else {
                                        jsonReader.nextNull();
                                    }
                                } else if (hasValue) {
                                    locationSettingsStates.gpsPresent = gson.getAdapter(Boolean.class).read(jsonReader);
                                } else {
                                    jsonReader.nextNull();
                                }
                            } else if (hasValue) {
                                locationSettingsStates.networkLocationUsable = gson.getAdapter(Boolean.class).read(jsonReader);
                            } else {
                                jsonReader.nextNull();
                            }
                        } else if (hasValue) {
                            locationSettingsStates.gpsUsable = gson.getAdapter(Boolean.class).read(jsonReader);
                        } else {
                            jsonReader.nextNull();
                        }
                    } else if (hasValue) {
                        locationSettingsStates.blePresent = gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                } else if (hasValue) {
                    locationSettingsStates.networkLocationPresent = gson.getAdapter(Boolean.class).read(jsonReader);
                } else {
                    jsonReader.nextNull();
                }
            } else if (hasValue) {
                locationSettingsStates.gnssUsable = gson.getAdapter(Boolean.class).read(jsonReader);
            } else {
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
        return locationSettingsStates;
    }
}
