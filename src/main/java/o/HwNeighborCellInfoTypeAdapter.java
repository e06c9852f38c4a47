/*
 * Gson type adapter for HwNeighborCellInfo that writes or skips JSON null here. All field writing
 * and reading goes to the object's own hashCode(Gson, JsonWriter, FieldNames) and component2(Gson,
 * JsonReader, FieldIdReader) overloads, which receive this adapter's shared collaborators.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.cell.HwNeighborCellInfo;

import java.io.IOException;

public final class HwNeighborCellInfoTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public HwNeighborCellInfoTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNames fieldNames) {
    this.gson = gson;
    this.idReader = fieldIdReader;
    this.names = fieldNames;
  }

  @Override
  public final void write(JsonWriter out, Object obj) throws IOException {
    if (obj == null) {
      out.nullValue();
      return;
    }
    ((HwNeighborCellInfo) obj).hashCode(gson, out, names);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    // peek runs before anything is consumed, so a null token is skipped and yields null without
    // creating an instance.
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // The new instance is filled by component2 from the reader and returned as the adapter's
    // result.
    HwNeighborCellInfo hwNeighborCellInfo = new HwNeighborCellInfo();
    hwNeighborCellInfo.component2(gson, in, idReader);
    return hwNeighborCellInfo;
  }
}
