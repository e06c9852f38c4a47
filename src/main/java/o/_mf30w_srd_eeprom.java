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
public final class _mf30w_srd_eeprom extends TypeAdapter implements copydefault {
    private Gson gson;
    private PropertyIndexReader fw_readval;
    private PropertyNameWriter fw_request_b;

    /**
     * All three collaborators are held as given, with no checks. write uses gson and
     * annotationStrategy, and read uses gson and beanTypeAdapter.
     */
    public _mf30w_srd_eeprom(Gson gson, PropertyIndexReader beanTypeAdapter, PropertyNameWriter annotationStrategy) {
        this.gson = gson;
        this.fw_readval = beanTypeAdapter;
        this.fw_request_b = annotationStrategy;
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
        HWLocation clientType = (HWLocation) obj;
        Gson gson = this.gson;
        PropertyNameWriter annotationStrategy = this.fw_request_b;
        jsonWriter.beginObject();
        if ((Object) clientType != clientType.extraInfo) {
            // Write keys and read indices are separate tables. mUrl, for example, is written with
            // 18 but read at 15, so the two cannot be matched by number.
            annotationStrategy.writePropertyName(jsonWriter, 217);
            StringObjectMapTypeToken extraInfoType = new StringObjectMapTypeToken();
            Map<String, Object> extraInfo = clientType.extraInfo;
            // A fresh TypeToken carries the generic map type. Gson resolves the adapter from it
            // rather than from the raw Map class.
            FieldValueAdapters.adapterFor(gson, extraInfoType, extraInfo).write(jsonWriter, extraInfo);
        }
        // Numeric fields are written unconditionally, so every output object carries them, zeros
        // included.
        annotationStrategy.writePropertyName(jsonWriter, 190);
        Double altitude = clientType.mAltitude;
        // The value is boxed before it is handed to the adapter lookup, which also receives the
        // primitive class.
        FieldValueAdapters.adapterFor(gson, double.class, altitude).write(jsonWriter, altitude);
        annotationStrategy.writePropertyName(jsonWriter, 69);
        Float bearing = clientType.mBearing;
        FieldValueAdapters.adapterFor(gson, float.class, bearing).write(jsonWriter, bearing);
        annotationStrategy.writePropertyName(jsonWriter, 21);
        Float bearingAccuracy = clientType.mBearingAccuracyDegrees;
        FieldValueAdapters.adapterFor(gson, float.class, bearingAccuracy).write(jsonWriter, bearingAccuracy);
        if ((Object) clientType != clientType.mCity) {
            annotationStrategy.writePropertyName(jsonWriter, 216);
            jsonWriter.value(clientType.mCity);
        }
        if ((Object) clientType != clientType.mCountryCode) {
            annotationStrategy.writePropertyName(jsonWriter, 153);
            jsonWriter.value(clientType.mCountryCode);
        }
        if ((Object) clientType != clientType.mCountryName) {
            annotationStrategy.writePropertyName(jsonWriter, 74);
            jsonWriter.value(clientType.mCountryName);
        }
        if ((Object) clientType != clientType.mCounty) {
            annotationStrategy.writePropertyName(jsonWriter, 121);
            jsonWriter.value(clientType.mCounty);
        }
        annotationStrategy.writePropertyName(jsonWriter, 163);
        Long elapsedRealtimeNanos = clientType.mElapsedRealtimeNanos;
        FieldValueAdapters.adapterFor(gson, long.class, elapsedRealtimeNanos).write(jsonWriter, elapsedRealtimeNanos);
        if ((Object) clientType != clientType.mFeatureName) {
            annotationStrategy.writePropertyName(jsonWriter, 34);
            jsonWriter.value(clientType.mFeatureName);
        }
        annotationStrategy.writePropertyName(jsonWriter, 124);
        Float horizontalAccuracy = clientType.mHorizontalAccuracyMeters;
        FieldValueAdapters.adapterFor(gson, float.class, horizontalAccuracy).write(jsonWriter, horizontalAccuracy);
        annotationStrategy.writePropertyName(jsonWriter, 38);
        Double latitude = clientType.mLatitude;
        FieldValueAdapters.adapterFor(gson, double.class, latitude).write(jsonWriter, latitude);
        annotationStrategy.writePropertyName(jsonWriter, 186);
        Double longitude = clientType.mLongitude;
        FieldValueAdapters.adapterFor(gson, double.class, longitude).write(jsonWriter, longitude);
        if ((Object) clientType != clientType.mPhone) {
            annotationStrategy.writePropertyName(jsonWriter, 181);
            jsonWriter.value(clientType.mPhone);
        }
        if ((Object) clientType != clientType.mPostalCode) {
            annotationStrategy.writePropertyName(jsonWriter, 177);
            jsonWriter.value(clientType.mPostalCode);
        }
        if ((Object) clientType != clientType.mProvider) {
            annotationStrategy.writePropertyName(jsonWriter, 54);
            jsonWriter.value(clientType.mProvider);
        }
        annotationStrategy.writePropertyName(jsonWriter, 162);
        Float speed = clientType.mSpeed;
        FieldValueAdapters.adapterFor(gson, float.class, speed).write(jsonWriter, speed);
        annotationStrategy.writePropertyName(jsonWriter, 158);
        Float speedAccuracy = clientType.mSpeedAccuracyMetersPerSecond;
        FieldValueAdapters.adapterFor(gson, float.class, speedAccuracy).write(jsonWriter, speedAccuracy);
        if ((Object) clientType != clientType.mState) {
            annotationStrategy.writePropertyName(jsonWriter, 80);
            jsonWriter.value(clientType.mState);
        }
        if ((Object) clientType != clientType.mStreet) {
            annotationStrategy.writePropertyName(jsonWriter, 30);
            jsonWriter.value(clientType.mStreet);
        }
        annotationStrategy.writePropertyName(jsonWriter, 174);
        Long time = clientType.mTime;
        FieldValueAdapters.adapterFor(gson, long.class, time).write(jsonWriter, time);
        if ((Object) clientType != clientType.mUrl) {
            annotationStrategy.writePropertyName(jsonWriter, 18);
            jsonWriter.value(clientType.mUrl);
        }
        annotationStrategy.writePropertyName(jsonWriter, 50);
        Float verticalAccuracy = clientType.mVerticalAccuracyMeters;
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
        HWLocation locationAwareTimeElapsedContainer = new HWLocation();
        Gson gson = this.gson;
        PropertyIndexReader beanTypeAdapter = this.fw_readval;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The switch cases must match the indices beanTypeAdapter produces for each property
            // name. Unknown indices fall through to skipValue.
            int fieldIndex = beanTypeAdapter.read(jsonReader);
            // Peeked once here, before the value is consumed. Inside each case, a JSON null leaves
            // the value unread until nextNull below.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                // String fields accept a boolean token and store it as "true" or "false". Any
                // other token goes to nextString.
                case 15:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mUrl = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        // An explicit null clears the field. The break then leads to nextNull,
                        // which consumes the token.
                        locationAwareTimeElapsedContainer.mUrl = null;
                        break;
                    }
                case 24:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mPhone = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mPhone = null;
                        break;
                    }
                // A null number only breaks to nextNull, so the primitive field keeps its prior
                // value. A token the adapter cannot parse throws out of read.
                case 32:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mLatitude = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                        continue;
                    }
                    break;
                case 43:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mLongitude = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                        continue;
                    }
                    break;
                case 64:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mElapsedRealtimeNanos = ((Long) gson.getAdapter(Long.class).read(jsonReader)).longValue();
                        continue;
                    }
                    break;
                case 65:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mVerticalAccuracyMeters = ((Float) gson.getAdapter(Float.class).read(jsonReader)).floatValue();
                        continue;
                    }
                    break;
                case 73:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mSpeedAccuracyMetersPerSecond = ((Float) gson.getAdapter(Float.class).read(jsonReader)).floatValue();
                        continue;
                    }
                    break;
                case 89:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mHorizontalAccuracyMeters = ((Float) gson.getAdapter(Float.class).read(jsonReader)).floatValue();
                        continue;
                    }
                    break;
                case 98:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mTime = ((Long) gson.getAdapter(Long.class).read(jsonReader)).longValue();
                        continue;
                    }
                    break;
                case 100:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mCity = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mCity = null;
                        break;
                    }
                case 116:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mCountryCode = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mCountryCode = null;
                        break;
                    }
                case 127:
                    if (hasValue) {
                        // The generic map adapter is fetched from a new TypeToken each time this
                        // property appears.
                        locationAwareTimeElapsedContainer.extraInfo = (Map) gson.getAdapter(new StringObjectMapTypeToken()).read(jsonReader);
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.extraInfo = null;
                        break;
                    }
                case 146:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mBearingAccuracyDegrees = ((Float) gson.getAdapter(Float.class).read(jsonReader)).floatValue();
                        continue;
                    }
                    break;
                case 150:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mBearing = ((Float) gson.getAdapter(Float.class).read(jsonReader)).floatValue();
                        continue;
                    }
                    break;
                case 158:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mState = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mState = null;
                        break;
                    }
                case 174:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mCountryName = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mCountryName = null;
                        break;
                    }
                case 188:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mProvider = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mProvider = null;
                        break;
                    }
                case 195:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mFeatureName = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mFeatureName = null;
                        break;
                    }
                case 203:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mSpeed = ((Float) gson.getAdapter(Float.class).read(jsonReader)).floatValue();
                        continue;
                    }
                    break;
                case 228:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mStreet = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mStreet = null;
                        break;
                    }
                case 234:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mCounty = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mCounty = null;
                        break;
                    }
                case 253:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mAltitude = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                        continue;
                    }
                    break;
                case 256:
                    if (hasValue) {
                        locationAwareTimeElapsedContainer.mPostalCode = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                        continue;
                    } else {
                        locationAwareTimeElapsedContainer.mPostalCode = null;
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
        return locationAwareTimeElapsedContainer;
    }
}
