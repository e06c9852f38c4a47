/*
 * Converts StatusCheck to and from a JSON object with a PendingIntent resolution, an int status
 * code and a string message. write always emits the status code and delegates the PendingIntent to
 * an adapter from TypeAdapterSource. read maps each entry name to an id with FieldIdReader and
 * fills the matching field, delegating resolution to Gson's PendingIntent adapter.
 */
package o;

import android.app.PendingIntent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.resp.StatusCheck;

import java.io.IOException;

public final class StatusCheckTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public StatusCheckTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNames fieldNames) {
    this.gson = gson;
    this.idReader = fieldIdReader;
    this.names = fieldNames;
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
    if (obj == null) {
      jsonWriter.nullValue();
      return;
    }
    StatusCheck statusCheck = (StatusCheck) obj;
    Gson gson = this.gson;
    FieldNames fieldNames = this.names;
    jsonWriter.beginObject();
    if ((Object) statusCheck != statusCheck.resolution) {
      fieldNames.writeName(jsonWriter, 202);
      PendingIntent pendingIntent = statusCheck.resolution;
      TypeAdapterSource.adapterFor(gson, PendingIntent.class, pendingIntent).write(jsonWriter, pendingIntent);
    }
    fieldNames.writeName(jsonWriter, 36);
    jsonWriter.value(Integer.valueOf(statusCheck.statusCode));
    if ((Object) statusCheck != statusCheck.statusMessage) {
      fieldNames.writeName(jsonWriter, 127);
      // JsonWriter.value(String) writes a JSON null when the message is null, so a null message
      // still produces a valid entry.
      jsonWriter.value(statusCheck.statusMessage);
    }
    jsonWriter.endObject();
  }

  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.skipValue();
      return null;
    }
    StatusCheck statusCheck = new StatusCheck();
    Gson gson = this.gson;
    FieldIdReader fieldIdReader = this.idReader;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      int readId = fieldIdReader.readId(jsonReader);
      boolean hasValue = jsonReader.peek() != JsonToken.NULL;
      // Ids 58, 97 and 216 select statusCode, resolution and statusMessage; the names written use
      // 36, 202 and 127.
      if (readId != 58) {
        if (readId != 97) {
          // For the message, nextString also accepts a numeric token and returns its text, so 404
          // is stored as "404".
          if (readId != 216) {
            jsonReader.skipValue();
            continue;
          } else if (hasValue) {
            // booleans are accepted and stored as their string form
            statusCheck.statusMessage = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
            continue;
          } else {
            statusCheck.statusMessage = null;
          }
        } else if (hasValue) {
          statusCheck.resolution = gson.getAdapter(PendingIntent.class).read(jsonReader);
          continue;
        } else {
          statusCheck.resolution = null;
        }
      } else if (hasValue) {
        try {
          statusCheck.statusCode = jsonReader.nextInt();
          continue;
        } catch (NumberFormatException e) {
          // A code such as 2.5 or "ok" makes nextInt throw NumberFormatException, which is
          // rethrown as JsonSyntaxException.
          throw new JsonSyntaxException(e);
        }
      }
      // Only known ids with a null value arrive here; resolution and statusMessage were set to
      // null above, while statusCode keeps its previous value.
      jsonReader.nextNull();
    }
    jsonReader.endObject();
    return statusCheck;
  }
}
