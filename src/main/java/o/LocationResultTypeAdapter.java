/*
 * Gson TypeAdapter that converts an HMS LocationResult to and from a JSON object holding at most
 * its locations list. Property names are written through PropertyNameWriter and read back as
 * integer keys by PropertyIndexReader. Key 249 is the only one mapped to a field. The list itself
 * goes through HWLocationListTypeToken, using FieldValueAdapters when writing and Gson.getAdapter
 * when reading.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationResult;

import java.io.IOException;
import java.util.List;

public final class LocationResultTypeAdapter extends TypeAdapter implements IndexedFieldAdapter {
  private Gson gson;
  private PropertyIndexReader indexReader;

  private PropertyNameWriter nameWriter;

  public LocationResultTypeAdapter(Gson gson, PropertyIndexReader indexReader, PropertyNameWriter nameWriter) {
    this.gson = gson;
    this.indexReader = indexReader;
    this.nameWriter = nameWriter;
  }

  @Override
  public final void write(JsonWriter writer, Object value) throws IOException {
    // A null result is written as JSON null, which read in turn maps back to a null result.
    if (value == null) {
      writer.nullValue();
      return;
    }
    LocationResult locationResult = (LocationResult) value;
    Gson gson = this.gson;
    PropertyNameWriter nameWriter = this.nameWriter;
    writer.beginObject();
    if (locationResult != locationResult.locations) {
      // 249 is the obfuscated field id of "locations"
      nameWriter.writePropertyName(writer, 249);
      List<HWLocation> list = locationResult.locations;
      // The adapter is chosen from the gson instance, the list type token and the runtime list
      // value together.
      FieldValueAdapters.adapterFor(gson, new HWLocationListTypeToken(), list).write(writer, list);
    }
    writer.endObject();
  }

  @Override
  public final Object read(JsonReader reader) throws IOException {
    // peek does not consume the token, so skipValue must consume the null before returning.
    if (reader.peek() == JsonToken.NULL) {
      reader.skipValue();
      return null;
    }
    // Reading starts from a default LocationResult, so a missing locations property leaves
    // whatever the no-arg constructor set.
    LocationResult locationResult = new LocationResult();
    Gson gson = this.gson;
    PropertyIndexReader indexReader = this.indexReader;
    reader.beginObject();
    while (reader.hasNext()) {
      boolean notNull;
      // read consumes the property name and returns its integer key; the value is still pending,
      // so peek below inspects the value itself.
      int key = indexReader.read(reader);
      if (reader.peek() != JsonToken.NULL) {
        notNull = true;
      } else {
        notNull = false;
      }
      switch (key) {
        case 249:
          if (notNull) {
            locationResult.locations = gson.getAdapter(new HWLocationListTypeToken()).read(reader);
          } else {
            // An explicit JSON null is consumed with nextNull and stored as null, rather than
            // being passed to the list adapter.
            locationResult.locations = null;
            reader.nextNull();
          }
          break;
        default:
          // Values under unknown keys are skipped, so unexpected properties do not stop parsing.
          reader.skipValue();
      }
    }
    reader.endObject();
    return locationResult;
  }
}
