/*
 * Adapts HwCellInfo for Gson by handing the whole object body to methods on HwCellInfo itself,
 * passing along the shared Gson, NameWriter and FieldReader; only a JSON null for the whole value
 * is handled here.
 */
package serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.cell.HwCellInfo;

import java.io.IOException;

public final class HwCellInfoAdapter extends TypeAdapter implements IndexedFieldAdapter {
    private Gson gson;
    private FieldReader fieldReader;
    private NameWriter nameWriter;

    public HwCellInfoAdapter(Gson gson, FieldReader fieldReader, NameWriter nameWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value0) throws IOException {
        if (value0 == null) {
            out.nullValue();
            return;
        }
        // Writes all fields of the cell info
        ((HwCellInfo) value0).getName(this.gson, out, this.nameWriter);
    }

    @Override
    public final Object read(JsonReader outerReader) throws IOException {
        if (outerReader.peek() == JsonToken.NULL) {
            outerReader.skipValue();
            return null;
        }
        HwCellInfo result = new HwCellInfo();
        // Reads all fields of the cell info
        result.component1(this.gson, outerReader, this.fieldReader);
        return result;
    }
}
