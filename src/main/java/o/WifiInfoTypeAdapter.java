/*
 * Converts WifiInfo to and from a JSON object with two fields read as ints, frequency and rssi,
 * and two read as longs, mac and time. write always emits all four in a fixed order under name ids
 * from FieldNames, sending the longs through adapters from TypeAdapterSource. read maps each entry
 * name to an id, fills the matching field, skips unknown ids and leaves a field unchanged when its
 * value is JSON null.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.io.IOException;

public final class WifiInfoTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public WifiInfoTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNames fieldNames) {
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
    WifiInfo wifiInfo = (WifiInfo) obj;
    Gson gson = this.gson;
    FieldNames fieldNames = this.names;
    jsonWriter.beginObject();
    fieldNames.writeName(jsonWriter, 77);
    jsonWriter.value(Integer.valueOf(wifiInfo.frequency));
    fieldNames.writeName(jsonWriter, 29);
    Long mac = wifiInfo.mac;
    TypeAdapterSource.adapterFor(gson, Long.TYPE, mac).write(jsonWriter, mac);
    // Name id 171 is the same one NeighborCellTypeAdapter writes for its rssi field.
    fieldNames.writeName(jsonWriter, 171);
    jsonWriter.value(Integer.valueOf(wifiInfo.rssi));
    fieldNames.writeName(jsonWriter, 75);
    Long time = wifiInfo.time;
    TypeAdapterSource.adapterFor(gson, Long.TYPE, time).write(jsonWriter, time);
    jsonWriter.endObject();
  }

  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.skipValue();
      return null;
    }
    WifiInfo wifiInfo = new WifiInfo();
    Gson gson = this.gson;
    FieldIdReader fieldIdReader = this.idReader;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      int readId = fieldIdReader.readId(jsonReader);
      boolean hasValue = jsonReader.peek() != JsonToken.NULL;
      // Reading uses id 80 for rssi, 99 for time, 230 for frequency and 239 for mac, none of which
      // equals the id written for the same field.
      if (readId != 80) {
        if (readId != 99) {
          if (readId != 230) {
            if (readId != 239) {
              jsonReader.skipValue();
              continue;
            } else if (hasValue) {
              // Gson's Long adapter returns a Long that is unboxed with longValue; hasValue has
              // already excluded a JSON null, so the unboxing never sees one.
              wifiInfo.mac = gson.getAdapter(Long.class).read(jsonReader).longValue();
              continue;
            }
          } else if (hasValue) {
            try {
              wifiInfo.frequency = jsonReader.nextInt();
              continue;
            } catch (NumberFormatException e) {
              throw new JsonSyntaxException(e);
            }
          }
        } else if (hasValue) {
          wifiInfo.time = gson.getAdapter(Long.class).read(jsonReader).longValue();
          continue;
        }
      } else if (hasValue) {
        try {
          // A value outside int range, such as 3000000000, makes nextInt throw
          // NumberFormatException, rethrown as JsonSyntaxException.
          wifiInfo.rssi = jsonReader.nextInt();
          continue;
        } catch (NumberFormatException e2) {
          throw new JsonSyntaxException(e2);
        }
      }
      // Reached only for a known id with a JSON null value; consuming it keeps the reader
      // positioned on the next name.
      jsonReader.nextNull();
    }
    jsonReader.endObject();
    return wifiInfo;
  }
}
