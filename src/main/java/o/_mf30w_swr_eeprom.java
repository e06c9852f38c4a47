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

public final class _mf30w_swr_eeprom extends TypeAdapter implements copydefault {
  private Gson gson;
  private PropertyIndexReader fw_readval;

  private PropertyNameWriter fw_request_b;

  public _mf30w_swr_eeprom(Gson gson, PropertyIndexReader fw_readval, PropertyNameWriter fw_request_b) {
    this.gson = gson;
    this.fw_readval = fw_readval;
    this.fw_request_b = fw_request_b;
  }

  @Override
  public final void write(JsonWriter writer, Object value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    LocationResult locationResult = (LocationResult) value;
    Gson gson = this.gson;
    PropertyNameWriter nameWriter = this.fw_request_b;
    writer.beginObject();
    if (locationResult != locationResult.locations) {
      // 249 is the obfuscated field id of "locations"
      nameWriter.writePropertyName(writer, 249);
      HWLocationListTypeToken typeToken = new HWLocationListTypeToken();
      List<HWLocation> list = locationResult.locations;
      FieldValueAdapters.adapterFor(gson, typeToken, list).write(writer, list);
    }
    writer.endObject();
  }

  @Override
  public final Object read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.skipValue();
      return null;
    }
    LocationResult self = new LocationResult();
    Gson gson = this.gson;
    PropertyIndexReader indexReader = this.fw_readval;
    reader.beginObject();
    while (reader.hasNext()) {
      boolean notNull;
      int key = indexReader.read(reader);
      if (reader.peek() != JsonToken.NULL) {
        notNull = true;
      } else {
        notNull = false;
      }
      switch (key) {
        case 249:
          if (notNull) {
            self.locations = gson.getAdapter(new HWLocationListTypeToken()).read(reader);
          } else {
            self.locations = null;
            reader.nextNull();
          }
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return self;
  }
}
