/*
 * Converts a Status to and from a JSON object keyed by int ids. write emits intent when its guard
 * holds, then pendingIntent, statusCode and statusMessage unconditionally, and finally lets the
 * status's copy method add members to the same object. read fills statusCode, pendingIntent,
 * statusMessage and intent by id and passes every other id to CardOption with the Gson instance.
 * Intent and PendingIntent values go through Gson adapters for those Android classes, on both the
 * write and the read side.
 */
package json;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.client.Status;

import java.io.IOException;

public final class StatusTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public StatusTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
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
        Status status = (Status) target;
        Gson gson = this.gson;
        FieldNameWriter nameWriter = this.fieldNameWriter;
        out.beginObject();
        if ((Object) status != status.intent) {
            nameWriter.writeName(out, 26);
            // Writes intent through the adapter TypeAdapters.select picks for Intent.class.
            TypeAdapters.select(gson, Intent.class, status.intent).write(out, status.intent);
        }
        nameWriter.writeName(out, 96);
        // pendingIntent has no guard, so a null value is passed to the selected adapter as is.
        TypeAdapters.select(gson, PendingIntent.class, status.pendingIntent).write(out, status.pendingIntent);
        nameWriter.writeName(out, 36);
        out.value((long) status.statusCode);
        nameWriter.writeName(out, 127);
        // JsonWriter.value(String) writes the JSON literal null when statusMessage is null.
        out.value(status.statusMessage);
        // copy writes after the four own members and before endObject, so its output stays inside
        // this object.
        status.copy(gson, out, nameWriter);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A top-level JSON null is consumed and gives null, not an empty Status.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        Status status = new Status();
        Gson gson = this.gson;
        FieldIdReader reader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            int readFieldId = reader.readFieldId(in);
            // hasValue is false for a JSON null; known fields then break out to nextNull, which
            // consumes it.
            boolean hasValue = true;
            if (in.peek() == JsonToken.NULL) {
                hasValue = false;
            }
            switch (readFieldId) {
                case 58:
                    if (hasValue) {
                        try {
                            // A value such as 200.5 makes nextInt throw NumberFormatException,
                            // which is rethrown as JsonSyntaxException. A quoted "200" is read as
                            // 200.
                            status.statusCode = in.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // A null statusCode leaves the current value in place; nextNull below consumes
                    // the token.
                    break;
                case 118:
                    if (hasValue) {
                        status.pendingIntent = gson.getAdapter(PendingIntent.class).read(in);
                        continue;
                    }
                    status.pendingIntent = null;
                    break;
                case 216:
                    if (hasValue) {
                        // A boolean token is kept as its text, so true becomes "true"; numbers are
                        // taken as text through nextString.
                        status.statusMessage = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    status.statusMessage = null;
                    break;
                case 246:
                    if (hasValue) {
                        status.intent = gson.getAdapter(Intent.class).read(in);
                        continue;
                    }
                    status.intent = null;
                    break;
                default:
                    // Every other id, including ones with a null value, goes to CardOption. The
                    // loop continues directly, so CardOption has to consume the value.
                    status.CardOption(gson, in, readFieldId);
                    continue;
            }
            // Consumes the JSON null for the four recognised ids before the next hasNext.
            in.nextNull();
        }
        in.endObject();
        return status;
    }
}
