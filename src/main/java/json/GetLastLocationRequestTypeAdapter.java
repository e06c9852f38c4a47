/*
 * Converts a GetLastLocationRequest to and from one JSON object whose member names go out through
 * FieldNameWriter and come back as int ids from FieldIdReader. write emits countryCode, language
 * and needAddress, then lets the request's component1 add its own members before the object is
 * closed. read walks the members, fills the three fields it recognises and passes every other id
 * to component2, so both parts of the request share one JSON object. The int ids used on write
 * differ from those matched on read for the same field.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.lastlocation.GetLastLocationRequest;

import java.io.IOException;

public final class GetLastLocationRequestTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public GetLastLocationRequestTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object target) throws IOException {
        // A null request becomes the JSON literal null rather than an empty object.
        if (target == null) {
            out.nullValue();
            return;
        }
        GetLastLocationRequest request = (GetLastLocationRequest) target;
        FieldNameWriter nameWriter = this.fieldNameWriter;
        out.beginObject();
        if ((Object) request != request.countryCode) {
            nameWriter.writeName(out, 151);
            out.value(request.countryCode);
        }
        if ((Object) request != request.language) {
            nameWriter.writeName(out, 219);
            out.value(request.language);
        }
        // needAddress has no guard. Its write id is 39 but read matches 34; countryCode (151/200)
        // and language (219/176) follow the same split, so a write id cannot be reused in the read
        // switch.
        nameWriter.writeName(out, 39);
        out.value(request.needAddress);
        // Runs after the own members and before endObject, so whatever component1 writes ends up
        // inside this same object.
        request.component1(out, nameWriter);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A top-level JSON null is consumed and gives null, not an empty request.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        GetLastLocationRequest request = new GetLastLocationRequest();
        Gson gson = this.gson;
        FieldIdReader reader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            int readFieldId = reader.readFieldId(in);
            // hasValue is false only for a JSON null. Recognised ids then break out of the switch
            // to nextNull, which consumes the null token.
            boolean hasValue = true;
            if (in.peek() == JsonToken.NULL) {
                hasValue = false;
            }
            switch (readFieldId) {
                case 34:
                    if (hasValue) {
                        request.needAddress = gson.getAdapter(Boolean.class).read(in);
                        continue;
                    }
                    // A null needAddress leaves the field as the constructor set it; only the null
                    // token is consumed.
                    break;
                case 176:
                    if (hasValue) {
                        // A boolean token is turned into text, so true is stored as "true"; other
                        // tokens go through nextString, which also accepts numbers as text.
                        request.language = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    request.language = null;
                    break;
                case 200:
                    if (hasValue) {
                        request.countryCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    request.countryCode = null;
                    break;
                default:
                    // Unrecognised ids, null or not, go to component2 with the reader still
                    // positioned on the value. The loop continues straight to hasNext, so
                    // component2 has to consume that value.
                    request.component2(in, readFieldId);
                    continue;
            }
            in.nextNull();
        }
        in.endObject();
        return request;
    }
}
