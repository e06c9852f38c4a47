/*
 * Converts LocationAvailabilityInfo to and from a JSON object field by field. write always emits
 * all four fields, naming each through FieldNames by a numeric id: the three int statuses are
 * written directly and the long time goes through an adapter. read walks the object's entries,
 * maps each name to an id with FieldIdReader and assigns the matching field, skipping entries with
 * other ids. The ids passed to writeName and the ids readId yields for the same field are
 * different numbers.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.resp.LocationAvailabilityInfo;

import java.io.IOException;

public final class LocationAvailabilityInfoTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public LocationAvailabilityInfoTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNames fieldNames) {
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
    LocationAvailabilityInfo locationAvailabilityInfo = (LocationAvailabilityInfo) obj;
    Gson gson = this.gson;
    FieldNames fieldNames = this.names;
    jsonWriter.beginObject();
    fieldNames.writeName(jsonWriter, 99);
    jsonWriter.value(Integer.valueOf(locationAvailabilityInfo.cellStatus));
    fieldNames.writeName(jsonWriter, 178);
    // The boxed time is written by whatever adapter TypeAdapterSource.adapterFor returns for the
    // primitive long type and this value.
    Long elapsedRealtimeNs = locationAvailabilityInfo.elapsedRealtimeNs;
    TypeAdapterSource.adapterFor(gson, Long.TYPE, elapsedRealtimeNs).write(jsonWriter, elapsedRealtimeNs);
    fieldNames.writeName(jsonWriter, 209);
    jsonWriter.value(Integer.valueOf(locationAvailabilityInfo.locationStatus));
    fieldNames.writeName(jsonWriter, 173);
    jsonWriter.value(Integer.valueOf(locationAvailabilityInfo.wifiStatus));
    jsonWriter.endObject();
  }

  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.skipValue();
      return null;
    }
    LocationAvailabilityInfo locationAvailabilityInfo = new LocationAvailabilityInfo();
    Gson gson = this.gson;
    FieldIdReader fieldIdReader = this.idReader;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      int readId = fieldIdReader.readId(jsonReader);
      // hasValue is taken before branching, so each known id either reads its value or falls
      // through to nextNull. A null for any of these four fields leaves the field unchanged.
      boolean hasValue = jsonReader.peek() != JsonToken.NULL;
      // Id 20 selects elapsedRealtimeNs, 39 locationStatus, 46 wifiStatus and 191 cellStatus; the
      // names written use 178, 209, 173 and 99.
      if (readId != 20) {
        if (readId != 39) {
          if (readId != 46) {
            if (readId != 191) {
              jsonReader.skipValue();
              continue;
            } else if (hasValue) {
              try {
                locationAvailabilityInfo.cellStatus = jsonReader.nextInt();
                continue;
              } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
              }
            }
          } else if (hasValue) {
            try {
              locationAvailabilityInfo.wifiStatus = jsonReader.nextInt();
              continue;
            } catch (NumberFormatException e2) {
              throw new JsonSyntaxException(e2);
            }
          }
        } else if (hasValue) {
          try {
            locationAvailabilityInfo.locationStatus = jsonReader.nextInt();
            continue;
          } catch (NumberFormatException e3) {
            throw new JsonSyntaxException(e3);
          }
        }
      } else if (hasValue) {
        // Reads through Gson's Long adapter and unboxes with longValue; a JSON null cannot reach
        // the unboxing because hasValue was checked first.
        locationAvailabilityInfo.elapsedRealtimeNs = gson.getAdapter(Long.class).read(jsonReader).longValue();
        continue;
      }
      // Reached only for a known id whose value is null; the token must be consumed so the next
      // readId sees a name.
      jsonReader.nextNull();
    }
    jsonReader.endObject();
    return locationAvailabilityInfo;
  }
}
