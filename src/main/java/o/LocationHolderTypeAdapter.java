/*
 * Converts instances of yn, whose yn field is an android Location, to and from a JSON object.
 * write puts the location under one named entry and delegates the location itself to an adapter
 * chosen by TypeAdapterSource. read accepts that one entry by id, delegates it to Gson's Location
 * adapter, and skips every other entry.
 */
package o;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.resp.yn;

import java.io.IOException;

public final class LocationHolderTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public LocationHolderTypeAdapter(Gson gson, FieldIdReader idReader, FieldNames names) {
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
    yn holder = (yn) obj;
    Gson gson = this.gson;
    FieldNames fieldNames = this.names;
    out.beginObject();
    if ((Object) holder != holder.yn) {
      fieldNames.writeName(out, 207);
      Location location = holder.yn;
      TypeAdapterSource.adapterFor(gson, Location.class, location).write(out, location);
    }
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    yn holder = new yn();
    Gson gson = this.gson;
    FieldIdReader fieldIdReader = this.idReader;
    in.beginObject();
    while (in.hasNext()) {
      int readId = fieldIdReader.readId(in);
      // An explicit JSON null for id 233 clears the location to null before the null token is
      // consumed. Any other id's value is skipped whole, nested objects included.
      boolean hasValue = in.peek() != JsonToken.NULL;
      if (readId != 233) {
        in.skipValue();
      } else if (hasValue) {
        // Gson's Location adapter consumes the entire nested value, so the loop resumes at the
        // next name.
        holder.yn = gson.getAdapter(Location.class).read(in);
      } else {
        holder.yn = null;
        in.nextNull();
      }
    }
    in.endObject();
    return holder;
  }
}
