/*
 * Gson type adapter for CurrentCell that handles JSON null itself and leaves all field-level work
 * to the cell object. It passes along the shared Gson instance, plus the name table for writing or
 * the id reader for reading.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.cell.CurrentCell;

import java.io.IOException;

public final class CurrentCellTypeAdapter extends TypeAdapter implements JsonWritable {
  /**
   * The three collaborators are stored exactly as the constructor receives them, unchecked, and
   * are shared by write and read.
   */
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNames names;

  public CurrentCellTypeAdapter(Gson gson, FieldIdReader idReader, FieldNames names) {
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
    ((CurrentCell) obj).copydefault(gson, out, names);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // A fresh instance is filled in place by its copy method and then returned; a JSON null never
    // reaches it because the null token is skipped above.
    CurrentCell currentCell = new CurrentCell();
    currentCell.copy(gson, in, idReader);
    return currentCell;
  }
}
