/*
 * Converts CheckLocationSettingsResp to and from a JSON object with two nested members, a
 * LocationSettingsStates and a StatusCheck. write emits each member under a numeric name id and
 * hands the nested value to an adapter from TypeAdapterSource. read loops over the entries, turns
 * each name into an id with FieldIdReader, and routes ids 213 and 206 to Gson's adapters for the
 * two nested types.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.location.resp.CheckLocationSettingsResp;
import com.huawei.location.resp.StatusCheck;

import java.io.IOException;

public final class LocationSettingsResultTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public LocationSettingsResultTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNames fieldNames) {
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
    CheckLocationSettingsResp checkLocationSettingsResp = (CheckLocationSettingsResp) obj;
    Gson gson = this.gson;
    FieldNames fieldNames = this.names;
    jsonWriter.beginObject();
    if ((Object) checkLocationSettingsResp != checkLocationSettingsResp.locationSettingsStates) {
      fieldNames.writeName(jsonWriter, 129);
      LocationSettingsStates locationSettingsStates = checkLocationSettingsResp.locationSettingsStates;
      // The nested value is written by the adapter chosen for its class and current value,
      // directly after the name just written.
      TypeAdapterSource.adapterFor(gson, LocationSettingsStates.class, locationSettingsStates).write(jsonWriter, locationSettingsStates);
    }
    if ((Object) checkLocationSettingsResp != checkLocationSettingsResp.statusCheck) {
      fieldNames.writeName(jsonWriter, 147);
      StatusCheck statusCheck = checkLocationSettingsResp.statusCheck;
      TypeAdapterSource.adapterFor(gson, StatusCheck.class, statusCheck).write(jsonWriter, statusCheck);
    }
    jsonWriter.endObject();
  }

  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.skipValue();
      return null;
    }
    CheckLocationSettingsResp checkLocationSettingsResp = new CheckLocationSettingsResp();
    Gson gson = this.gson;
    FieldIdReader fieldIdReader = this.idReader;
    jsonReader.beginObject();
    // Entries may arrive in any order, and a repeated id overwrites the earlier value because each
    // match assigns the field again.
    while (jsonReader.hasNext()) {
      int readId = fieldIdReader.readId(jsonReader);
      boolean hasValue = jsonReader.peek() != JsonToken.NULL;
      // unknown ids are skipped; a JSON null is consumed after clearing the field
      if (readId != 206) {
        if (readId != 213) {
          jsonReader.skipValue();
          continue;
        } else if (hasValue) {
          // Gson's getAdapter supplies the adapter for LocationSettingsStates, which consumes the
          // whole nested object so the loop resumes at the next name.
          checkLocationSettingsResp.locationSettingsStates = gson.getAdapter(LocationSettingsStates.class).read(jsonReader);
          continue;
        } else {
          checkLocationSettingsResp.locationSettingsStates = null;
        }
      } else if (hasValue) {
        checkLocationSettingsResp.statusCheck = gson.getAdapter(StatusCheck.class).read(jsonReader);
        continue;
      } else {
        checkLocationSettingsResp.statusCheck = null;
      }
      // Reached only for a known id whose value is JSON null; the null token must still be
      // consumed or the next readId would meet it instead of a name.
      jsonReader.nextNull();
    }
    jsonReader.endObject();
    return checkLocationSettingsResp;
  }
}
