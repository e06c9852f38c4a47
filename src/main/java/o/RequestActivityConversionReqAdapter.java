/*
 * Converts RequestActivityConversionReq to and from JSON for Gson. It handles only a top-level
 * JSON null itself and delegates the object body to the model. component2 writes the body, and
 * CardOption fills a fresh instance from the reader; each gets the Gson instance and the id-based
 * writer or reader.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.api.request.RequestActivityConversionReq;

import java.io.IOException;

public final class RequestActivityConversionReqAdapter extends TypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldWriter;

    public RequestActivityConversionReqAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // write opens no object itself, so component2 must emit the whole value, braces included,
        // for each non-null request.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        ((RequestActivityConversionReq) obj).component2(this.gson, jsonWriter, this.fieldWriter);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields that CardOption does not set keep their no-arg constructor defaults.
        RequestActivityConversionReq requestActivityConversionReq = new RequestActivityConversionReq();
        requestActivityConversionReq.CardOption(this.gson, jsonReader, this.fieldIdReader);
        return requestActivityConversionReq;
    }
}
