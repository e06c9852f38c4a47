/*
 * Maps a tiles store Vw to and from a JSON object holding a list of FB items and one string field.
 * The list goes through other adapters: AdapterHelper.adapterFor on output and Gson's adapter for
 * List<FB> on input. The string is read and written directly on the stream. Properties are written
 * under indices 59 and 199 and recognized under 160 and 141, and all others are skipped.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.tiles.store.FB;
import com.huawei.location.tiles.store.Vw;

import java.io.IOException;
import java.util.List;

// Gson adapter that writes and reads field names through indices
public final class TileStoreListAdapter extends TypeAdapter implements BoundAdapter {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private NameWriter nameWriter;

    public TileStoreListAdapter(Gson gson, FieldIndexer fieldIndexer, NameWriter nameWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        Vw src = (Vw) value;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();

        // identity checks: hold for any field value other than the object itself
        if ((Object) src != src.Vw) {
            nameWriter.writeName(out, 59);
            // The helper receives the list token and the current list, and the adapter it returns
            // writes the whole array right after the name.
            AdapterHelper.adapterFor(gson, new TileStoreItemListToken(), src.Vw).write(out, src.Vw);
        }

        if ((Object) src != src.yn) {
            nameWriter.writeName(out, 199);
            // A null yn is written with out.value(null), giving JSON null, which JsonWriter drops
            // with its name when null serialization is off.
            out.value(src.yn);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        Vw result = new Vw();
        Gson gson = this.gson;
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexer.readIndex(in);
            // readIndex must leave the reader on the value, because this peek decides whether a
            // case reads content or consumes a null.
            boolean hasValue = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 160: {
                    if (hasValue) {
                        // The list is read through Gson's adapter for the token, so elements are
                        // not type-tested here.
                        result.Vw = gson.getAdapter(new TileStoreItemListToken()).read(in);
                    } else {
                        result.Vw = null;
                        in.nextNull();
                    }
                    break;
                }

                case 141: {
                    if (hasValue) {
                        // A boolean true is stored as "true", and the number 7 comes back from
                        // nextString as "7".
                        result.yn = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        result.yn = null;
                        in.nextNull();
                    }
                    break;
                }

                default: {
                    // Unknown properties are skipped whole, including nested arrays or objects, so
                    // the loop stays on name boundaries until endObject.
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Properties that never appeared keep the Vw constructor's values, and a repeated property
        // keeps its last value.
        return result;
    }
}
