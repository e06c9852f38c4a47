/*
 * Converts ResponseInfo to and from a JSON object holding two nested members, a
 * LocationAvailabilityInfo and a locationResult of type Vw. write names each member through
 * FieldNames and writes it with an adapter from TypeAdapterSource. read maps names to ids and
 * hands each nested value to the Gson adapter registered for its class.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.resp.LocationAvailabilityInfo;
import com.huawei.location.resp.ResponseInfo;
import com.huawei.location.resp.Vw;

import java.io.IOException;

public final class ResponseInfoTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public ResponseInfoTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNames fieldNames) {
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
    ResponseInfo responseInfo = (ResponseInfo) obj;
    Gson gson = this.gson;
    FieldNames fieldNames = this.names;
    jsonWriter.beginObject();
    if ((Object) responseInfo != responseInfo.locationAvailability) {
      fieldNames.writeName(jsonWriter, 122);
      LocationAvailabilityInfo locationAvailabilityInfo = responseInfo.locationAvailability;
      TypeAdapterSource.adapterFor(gson, LocationAvailabilityInfo.class, locationAvailabilityInfo).write(jsonWriter, locationAvailabilityInfo);
    }
    if ((Object) responseInfo != responseInfo.locationResult) {
      // Name id 206 here labels locationResult; on the reading side of CheckLocationSettingsResp
      // the same number selects statusCheck.
      fieldNames.writeName(jsonWriter, 206);
      Vw vw = responseInfo.locationResult;
      TypeAdapterSource.adapterFor(gson, Vw.class, vw).write(jsonWriter, vw);
    }
    jsonWriter.endObject();
  }

  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.skipValue();
      return null;
    }
    ResponseInfo responseInfo = new ResponseInfo();
    Gson gson = this.gson;
    FieldIdReader fieldIdReader = this.idReader;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      int readId = fieldIdReader.readId(jsonReader);
      boolean hasValue = jsonReader.peek() != JsonToken.NULL;
      // Id 30 fills locationAvailability and id 236 fills locationResult; the write side uses 122
      // and 206 instead.
      if (readId != 30) {
        if (readId != 236) {
          jsonReader.skipValue();
          continue;
        } else if (hasValue) {
          responseInfo.locationResult = gson.getAdapter(Vw.class).read(jsonReader);
          continue;
        } else {
          // An explicit null clears the result; the token itself is consumed by nextNull after the
          // branch.
          responseInfo.locationResult = null;
        }
      } else if (hasValue) {
        responseInfo.locationAvailability = gson.getAdapter(LocationAvailabilityInfo.class).read(jsonReader);
        continue;
      } else {
        responseInfo.locationAvailability = null;
      }
      // Both null branches end here, so every entry consumes exactly one value before hasNext is
      // checked again.
      jsonReader.nextNull();
    }
    jsonReader.endObject();
    return responseInfo;
  }
}
