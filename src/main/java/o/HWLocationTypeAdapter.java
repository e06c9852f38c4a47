package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.HWLocation;

import java.io.IOException;
import java.util.Map;

/**
 * Gson adapter that writes and reads HWLocation. Output uses numeric name keys from
 * PropertyNameWriter, and input field indices come from PropertyIndexReader.
 */
public final class HWLocationTypeAdapter extends TypeAdapter implements IndexedFieldAdapter {
    private Gson gson;
    private PropertyIndexReader indexReader;
    private PropertyNameWriter nameWriter;

    /**
     * All three collaborators are held as given, with no checks. write uses gson and
     * nameWriter, and read uses gson and indexReader.
     */
    public HWLocationTypeAdapter(Gson gson, PropertyIndexReader indexReader,
            PropertyNameWriter nameWriter) {
        this.gson = gson;
        this.indexReader = indexReader;
        this.nameWriter = nameWriter;
    }

    /**
     * Writes one JSON object with the fields in a fixed order. A null location becomes JSON null
     * and produces no object.
     */
    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        // Anything passed in that is not an HWLocation throws ClassCastException before any output
        // is written.
        HWLocation location = (HWLocation) obj;
        Gson gson = this.gson;
        PropertyNameWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        if ((Object) location != location.extraInfo) {
            // Write keys and read indices are separate tables. mUrl, for example, is written with
            // 18 but read at 15, so the two cannot be matched by number.
            nameWriter.writePropertyName(jsonWriter, 217);
            Map<String, Object> extraInfo = location.extraInfo;
            // A fresh TypeToken carries the generic map type. Gson resolves the adapter from it
            // rather than from the raw Map class.
            FieldValueAdapters.adapterFor(gson, new StringObjectMapTypeToken(), extraInfo).write(jsonWriter, extraInfo);
        }
        // Numeric fields are written unconditionally, so every output object carries them, zeros
        // included.
        nameWriter.writePropertyName(jsonWriter, 190);
        Double altitude = location.mAltitude;
        // The value is boxed before it is handed to the adapter lookup, which also receives the
        // primitive class.
        FieldValueAdapters.adapterFor(gson, double.class, altitude).write(jsonWriter, altitude);
        nameWriter.writePropertyName(jsonWriter, 69);
        Float bearing = location.mBearing;
        FieldValueAdapters.adapterFor(gson, float.class, bearing).write(jsonWriter, bearing);
        nameWriter.writePropertyName(jsonWriter, 21);
        Float bearingAccuracy = location.mBearingAccuracyDegrees;
        FieldValueAdapters.adapterFor(gson, float.class, bearingAccuracy).write(jsonWriter, bearingAccuracy);
        if ((Object) location != location.mCity) {
            nameWriter.writePropertyName(jsonWriter, 216);
            jsonWriter.value(location.mCity);
        }
        if ((Object) location != location.mCountryCode) {
            nameWriter.writePropertyName(jsonWriter, 153);
            jsonWriter.value(location.mCountryCode);
        }
        if ((Object) location != location.mCountryName) {
            nameWriter.writePropertyName(jsonWriter, 74);
            jsonWriter.value(location.mCountryName);
        }
        if ((Object) location != location.mCounty) {
            nameWriter.writePropertyName(jsonWriter, 121);
            jsonWriter.value(location.mCounty);
        }
        nameWriter.writePropertyName(jsonWriter, 163);
        Long elapsedRealtimeNanos = location.mElapsedRealtimeNanos;
        FieldValueAdapters.adapterFor(gson, long.class, elapsedRealtimeNanos).write(jsonWriter, elapsedRealtimeNanos);
        if ((Object) location != location.mFeatureName) {
            nameWriter.writePropertyName(jsonWriter, 34);
            jsonWriter.value(location.mFeatureName);
        }
        nameWriter.writePropertyName(jsonWriter, 124);
        Float horizontalAccuracy = location.mHorizontalAccuracyMeters;
        FieldValueAdapters.adapterFor(gson, float.class, horizontalAccuracy).write(jsonWriter, horizontalAccuracy);
        nameWriter.writePropertyName(jsonWriter, 38);
        Double latitude = location.mLatitude;
        FieldValueAdapters.adapterFor(gson, double.class, latitude).write(jsonWriter, latitude);
        nameWriter.writePropertyName(jsonWriter, 186);
        Double longitude = location.mLongitude;
        FieldValueAdapters.adapterFor(gson, double.class, longitude).write(jsonWriter, longitude);
        if ((Object) location != location.mPhone) {
            nameWriter.writePropertyName(jsonWriter, 181);
            jsonWriter.value(location.mPhone);
        }
        if ((Object) location != location.mPostalCode) {
            nameWriter.writePropertyName(jsonWriter, 177);
            jsonWriter.value(location.mPostalCode);
        }
        if ((Object) location != location.mProvider) {
            nameWriter.writePropertyName(jsonWriter, 54);
            jsonWriter.value(location.mProvider);
        }
        nameWriter.writePropertyName(jsonWriter, 162);
        Float speed = location.mSpeed;
        FieldValueAdapters.adapterFor(gson, float.class, speed).write(jsonWriter, speed);
        nameWriter.writePropertyName(jsonWriter, 158);
        Float speedAccuracy = location.mSpeedAccuracyMetersPerSecond;
        FieldValueAdapters.adapterFor(gson, float.class, speedAccuracy).write(jsonWriter, speedAccuracy);
        if ((Object) location != location.mState) {
            nameWriter.writePropertyName(jsonWriter, 80);
            jsonWriter.value(location.mState);
        }
        if ((Object) location != location.mStreet) {
            nameWriter.writePropertyName(jsonWriter, 30);
            jsonWriter.value(location.mStreet);
        }
        nameWriter.writePropertyName(jsonWriter, 174);
        Long time = location.mTime;
        FieldValueAdapters.adapterFor(gson, long.class, time).write(jsonWriter, time);
        if ((Object) location != location.mUrl) {
            nameWriter.writePropertyName(jsonWriter, 18);
            jsonWriter.value(location.mUrl);
        }
        nameWriter.writePropertyName(jsonWriter, 50);
        Float verticalAccuracy = location.mVerticalAccuracyMeters;
        FieldValueAdapters.adapterFor(gson, float.class, verticalAccuracy).write(jsonWriter, verticalAccuracy);
        // Closes the object opened above. Every value written in between must be preceded by its
        // name key.
        jsonWriter.endObject();
    }

    /**
     * Reads an object in any field order. A top-level JSON null is consumed and yields null.
     */
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields absent from the JSON keep whatever a new HWLocation holds.
        HWLocation location = new HWLocation();
        Gson gson = this.gson;
        PropertyIndexReader indexReader = this.indexReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The switch cases must match the indices indexReader produces for each property
            // name. Unknown indices fall through to skipValue.
            int fieldIndex = indexReader.read(jsonReader);
            // Peeked once here, before the value is consumed. Inside each case, a JSON null leaves
            // the value unread until nextNull below.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                // String fields accept a boolean token and store it as "true" or "false". Any
                // other token goes to nextString.
                case 15:
                    if (hasValue) {
                        location.mUrl = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        // An explicit null clears the field. The break then leads to nextNull,
                        // which consumes the token.
                        location.mUrl = null;
                        break;
                    }
                case 24:
                    if (hasValue) {
                        location.mPhone = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mPhone = null;
                        break;
                    }
                // A null number only breaks to nextNull, so the primitive field keeps its prior
                // value. A token the adapter cannot parse throws out of read.
                case 32:
                    if (hasValue) {
                        location.mLatitude = gson.getAdapter(Double.class).read(jsonReader).doubleValue();
                        continue;
                    }
                    break;
                case 43:
                    if (hasValue) {
                        location.mLongitude = gson.getAdapter(Double.class).read(jsonReader).doubleValue();
                        continue;
                    }
                    break;
                case 64:
                    if (hasValue) {
                        location.mElapsedRealtimeNanos = gson.getAdapter(Long.class).read(jsonReader).longValue();
                        continue;
                    }
                    break;
                case 65:
                    if (hasValue) {
                        location.mVerticalAccuracyMeters = gson.getAdapter(Float.class).read(jsonReader).floatValue();
                        continue;
                    }
                    break;
                case 73:
                    if (hasValue) {
                        location.mSpeedAccuracyMetersPerSecond = gson.getAdapter(Float.class).read(jsonReader).floatValue();
                        continue;
                    }
                    break;
                case 89:
                    if (hasValue) {
                        location.mHorizontalAccuracyMeters = gson.getAdapter(Float.class).read(jsonReader).floatValue();
                        continue;
                    }
                    break;
                case 98:
                    if (hasValue) {
                        location.mTime = gson.getAdapter(Long.class).read(jsonReader).longValue();
                        continue;
                    }
                    break;
                case 100:
                    if (hasValue) {
                        location.mCity = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mCity = null;
                        break;
                    }
                case 116:
                    if (hasValue) {
                        location.mCountryCode = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mCountryCode = null;
                        break;
                    }
                case 127:
                    if (hasValue) {
                        // The generic map adapter is fetched from a new TypeToken each time this
                        // property appears.
                        location.extraInfo = gson.getAdapter(new StringObjectMapTypeToken()).read(jsonReader);
                        continue;
                    } else {
                        location.extraInfo = null;
                        break;
                    }
                case 146:
                    if (hasValue) {
                        location.mBearingAccuracyDegrees = gson.getAdapter(Float.class).read(jsonReader).floatValue();
                        continue;
                    }
                    break;
                case 150:
                    if (hasValue) {
                        location.mBearing = gson.getAdapter(Float.class).read(jsonReader).floatValue();
                        continue;
                    }
                    break;
                case 158:
                    if (hasValue) {
                        location.mState = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mState = null;
                        break;
                    }
                case 174:
                    if (hasValue) {
                        location.mCountryName = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mCountryName = null;
                        break;
                    }
                case 188:
                    if (hasValue) {
                        location.mProvider = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mProvider = null;
                        break;
                    }
                case 195:
                    if (hasValue) {
                        location.mFeatureName = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mFeatureName = null;
                        break;
                    }
                case 203:
                    if (hasValue) {
                        location.mSpeed = gson.getAdapter(Float.class).read(jsonReader).floatValue();
                        continue;
                    }
                    break;
                case 228:
                    if (hasValue) {
                        location.mStreet = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mStreet = null;
                        break;
                    }
                case 234:
                    if (hasValue) {
                        location.mCounty = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mCounty = null;
                        break;
                    }
                case 253:
                    if (hasValue) {
                        location.mAltitude = gson.getAdapter(Double.class).read(jsonReader).doubleValue();
                        continue;
                    }
                    break;
                case 256:
                    if (hasValue) {
                        location.mPostalCode = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        location.mPostalCode = null;
                        break;
                    }
                // Unrecognized properties are skipped whole, so any extra keys in the input are
                // tolerated.
                default:
                    jsonReader.skipValue();
                    continue;
            }
            // Reached only through a break, which happens when the current value is null. Every
            // non-null path continues before this line.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return location;
    }
}
