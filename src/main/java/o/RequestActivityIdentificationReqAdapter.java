/*
 * Converts RequestActivityIdentificationReq to and from JSON for Gson. It handles only a top-level
 * JSON null itself and hands the object body to the model. component1 writes the body, and
 * copydefault fills a fresh instance from the reader; each gets the Gson instance and the id-based
 * writer or reader.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.api.request.RequestActivityIdentificationReq;

import java.io.IOException;

public final class RequestActivityIdentificationReqAdapter extends TypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldWriter;

    public RequestActivityIdentificationReqAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // write opens no object itself, so component1 must emit the whole value, braces included,
        // for each non-null request.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        ((RequestActivityIdentificationReq) obj).component1(this.gson, jsonWriter, this.fieldWriter);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields that copydefault does not set keep their no-arg constructor defaults.
        RequestActivityIdentificationReq requestActivityIdentificationReq = new RequestActivityIdentificationReq();
        requestActivityIdentificationReq.copydefault(this.gson, jsonReader, this.fieldIdReader);
        return requestActivityIdentificationReq;
    }
}
