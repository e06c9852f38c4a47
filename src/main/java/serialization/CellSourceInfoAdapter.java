/*
 * Converts CellSourceInfo to and from JSON for Gson, covering its current cell and its neighbor
 * cell list. Field names are never spelled out here: write hands an index to the shared
 * NameWriter, and read turns each incoming name into an int through FieldReader and branches on
 * it. Both nested values go through adapters taken from the same Gson instance, so whatever
 * adapter Gson holds for CurrentCell or the neighbor list shapes those parts.
 */
package serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.cell.CellSourceInfo;
import com.huawei.location.nlp.network.request.cell.CurrentCell;
import com.huawei.location.nlp.network.request.cell.NeighborCell;

import java.io.IOException;
import java.util.List;

public final class CellSourceInfoAdapter extends TypeAdapter implements IndexedFieldAdapter {
    private Gson gson;
    private FieldReader fieldReader;
    private NameWriter nameWriter;

    public CellSourceInfoAdapter(Gson gson, FieldReader fieldReader, NameWriter nameWriter) {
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
        CellSourceInfo value = (CellSourceInfo) value0;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();
        // Reference checks against the object itself, so these fields are always written
        if ((Object) value != value.currentCell) {
            // The write index 85 and the read id 123 both stand for currentCell, so a change to
            // one mapping must be matched in the other.
            nameWriter.writeName(out, 85);
            CurrentCell currentCell = value.currentCell;
            Adapters.adapterFor(gson, CurrentCell.class, currentCell).write(out, currentCell);
        }
        if ((Object) value != value.neighborCells) {
            nameWriter.writeName(out, 112);
            List<NeighborCell> neighborCells = value.neighborCells;
            Adapters.adapterFor(gson, new NeighborCellListType(), neighborCells).write(out, neighborCells);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader outerReader) throws IOException {
        if (outerReader.peek() == JsonToken.NULL) {
            outerReader.skipValue();
            return null;
        }
        CellSourceInfo result = new CellSourceInfo();
        Gson gson = this.gson;
        FieldReader fieldReader = this.fieldReader;
        outerReader.beginObject();
        while (outerReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(outerReader);
            boolean notNull = outerReader.peek() != JsonToken.NULL;
            // Ids other than 96 and 123 are skipped with their whole value, so extra names and any
            // field order are accepted.
            if (fieldId != 96) {
                if (fieldId != 123) {
                    outerReader.skipValue();
                    continue;
                } else if (notNull) {
                    result.currentCell = gson.getAdapter(CurrentCell.class).read(outerReader);
                    continue;
                } else {
                    // A JSON null clears the field, then control drops to nextNull below, which
                    // consumes the null token.
                    result.currentCell = null;
                }
            } else if (notNull) {
                result.neighborCells = gson.getAdapter(new NeighborCellListType()).read(outerReader);
                continue;
            } else {
                result.neighborCells = null;
            }
            // Reached only after a known field held JSON null; every branch that reads a real
            // value continues instead.
            outerReader.nextNull();
        }
        outerReader.endObject();
        return result;
    }
}
