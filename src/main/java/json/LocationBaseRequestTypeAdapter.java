/*
 * Converts a LocationBaseRequest to and from a JSON object whose contents are handled entirely by
 * the request's own component1 and component2. write opens the object, lets component1 emit into
 * it with the FieldNameWriter, and closes it. read opens the object, turns each member name into
 * an id with FieldIdReader and hands it to component2, then closes it. A JSON null maps to null in
 * both directions.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.common.LocationBaseRequest;

import java.io.IOException;

public final class LocationBaseRequestTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public LocationBaseRequestTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object target) throws IOException {
        if (target == null) {
            out.nullValue();
            return;
        }
        LocationBaseRequest request = (LocationBaseRequest) target;
        FieldNameWriter nameWriter = this.fieldNameWriter;
        out.beginObject();
        // component1 writes between beginObject and endObject, so it must emit only name and value
        // pairs.
        request.component1(out, nameWriter);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        LocationBaseRequest request = new LocationBaseRequest();
        FieldIdReader reader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            // Each id goes to component2 with the reader positioned on that member's value. The
            // loop relies on component2 consuming the value, null included, before hasNext is
            // called again.
            request.component2(in, reader.readFieldId(in));
        }
        in.endObject();
        return request;
    }
}
