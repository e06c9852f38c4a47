/*
 * Converts ActivityConversionInfo objects to and from JSON for Gson, using integer field ids in
 * place of literal key names. write emits activityType and then conversionType as integers through
 * FieldNameWriter. read maps each key to an id with FieldIdReader and fills a fresh instance. A
 * top-level JSON null maps to a Java null in both directions.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.ActivityConversionInfo;

import java.io.IOException;

public final class ActivityConversionInfoAdapter extends TypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldWriter;

    public ActivityConversionInfoAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldWriter) {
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
        ActivityConversionInfo activityConversionInfo = (ActivityConversionInfo) obj;
        FieldNameWriter fieldWriter = this.fieldWriter;
        jsonWriter.beginObject();
        // The ids given to writeName are FieldNameWriter keys. read matches the ints that
        // FieldIdReader returns, so 104 and 70 here are not the ids read checks for (226 and 132).
        fieldWriter.writeName(jsonWriter, 104);
        jsonWriter.value(Integer.valueOf(activityConversionInfo.activityType));
        fieldWriter.writeName(jsonWriter, 70);
        jsonWriter.value(Integer.valueOf(activityConversionInfo.conversionType));
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        ActivityConversionInfo activityConversionInfo = new ActivityConversionInfo();
        FieldIdReader fieldIdReader = this.fieldIdReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Only 226 (activityType) and 132 (conversionType) are kept, and any other id has its
            // value skipped. A repeated key overwrites the earlier value, and a JSON null leaves
            // the field at its no-arg default.
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldId != 132) {
                if (fieldId != 226) {
                    jsonReader.skipValue();
                } else if (hasValue) {
                    // nextInt throws NumberFormatException for values such as 1.5 or "x". The
                    // exception is rethrown as JsonSyntaxException.
                    try {
                        activityConversionInfo.activityType = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    jsonReader.nextNull();
                }
            } else if (hasValue) {
                try {
                    activityConversionInfo.conversionType = jsonReader.nextInt();
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            } else {
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
        return activityConversionInfo;
    }
}
