/*
 * Converts the network-response Location to and from a JSON object. This adapter only opens and
 * closes the object: the Location's own equals(Gson, JsonWriter, FieldNames) overload writes the
 * members in between, and its copydefault(Gson, JsonReader, int) overload handles one entry per
 * call.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.response.Location;

import java.io.IOException;

public final class LocationTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public LocationTypeAdapter(Gson gson, FieldIdReader idReader, FieldNames names) {
    this.gson = gson;
    this.idReader = idReader;
    this.names = names;
  }

  @Override
  public final void write(JsonWriter out, Object obj) throws IOException {
    if (obj == null) {
      out.nullValue();
      return;
    }
    Location location = (Location) obj;
    Gson gson = this.gson;
    FieldNames fieldNames = this.names;
    out.beginObject();
    location.equals(gson, out, fieldNames);
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    Location location = new Location();
    Gson gson = this.gson;
    FieldIdReader fieldIdReader = this.idReader;
    in.beginObject();
    while (in.hasNext()) {
      // Each pass reads one name as an id and hands it to copydefault. The value after that name
      // must be consumed inside the call before the next readId runs.
      location.copydefault(gson, in, fieldIdReader.readId(in));
    }
    in.endObject();
    return location;
  }
}
