/*
 * Converts NeighborCell, three numeric fields, to and from a JSON object. write always emits cNum,
 * pId and rssi as numbers under name ids from FieldNames, without using Gson. read maps each entry
 * name to an id, assigns the matching field, skips unknown entries and leaves a field unchanged
 * when its value is JSON null.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.cell.NeighborCell;

import java.io.IOException;

public final class NeighborCellTypeAdapter extends TypeAdapter implements JsonWritable {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public NeighborCellTypeAdapter(Gson gson, FieldIdReader idReader, FieldNames names) {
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
    NeighborCell neighborCell = (NeighborCell) obj;
    FieldNames fieldNames = this.names;
    out.beginObject();
    fieldNames.writeName(out, 23);
    out.value(Integer.valueOf(neighborCell.cNum));
    fieldNames.writeName(out, 145);
    out.value(Integer.valueOf(neighborCell.pId));
    fieldNames.writeName(out, 171);
    out.value(Integer.valueOf(neighborCell.rssi));
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    NeighborCell neighborCell = new NeighborCell();
    FieldIdReader fieldIdReader = this.idReader;
    in.beginObject();
    while (in.hasNext()) {
      int readId = fieldIdReader.readId(in);
      boolean hasValue = in.peek() != JsonToken.NULL;
      // Reading uses ids 60, 80 and 164 for cNum, rssi and pId, while writing uses 23, 171 and 145
      // for the same fields.
      if (readId != 60) {
        if (readId != 80) {
          if (readId != 164) {
            in.skipValue();
            continue;
          } else if (hasValue) {
            try {
              neighborCell.pId = in.nextInt();
              continue;
            } catch (NumberFormatException e) {
              // A non-integer such as 1.5 or "abc" makes nextInt throw NumberFormatException,
              // rethrown as JsonSyntaxException.
              throw new JsonSyntaxException(e);
            }
          }
        } else if (hasValue) {
          try {
            // The value is narrowed to 16 bits before storing: 70000 becomes 4464 (70000 − 65536),
            // while a typical reading such as −85 is unchanged.
            neighborCell.rssi = (short) in.nextInt();
            continue;
          } catch (NumberFormatException e2) {
            throw new JsonSyntaxException(e2);
          }
        }
      } else if (hasValue) {
        try {
          neighborCell.cNum = in.nextInt();
          continue;
        } catch (NumberFormatException e3) {
          throw new JsonSyntaxException(e3);
        }
      }
      // Falls through here only when a known id has a null value, which is consumed and leaves the
      // field as it was.
      in.nextNull();
    }
    in.endObject();
    return neighborCell;
  }
}
