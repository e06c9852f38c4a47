/*
 * Maps a resp Vw to and from a JSON object with one property holding a list of yn items.
 * NameWriter writes names and FieldIndexer resolves them. The list itself is handled by other
 * adapters: write obtains one through AdapterHelper.adapterFor, and read uses Gson's adapter for
 * List<yn>. The property is written under index 207 and recognized under 233, and all other
 * properties are skipped.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.resp.Vw;
import com.huawei.location.resp.yn;

import java.io.IOException;
import java.util.List;

// Gson adapter that writes and reads field names through indices
public final class RespListAdapter extends TypeAdapter implements BoundAdapter {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private NameWriter nameWriter;

    public RespListAdapter(Gson gson, FieldIndexer fieldIndexer, NameWriter nameWriter) {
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

        // identity check: holds for any field value other than the object itself
        if ((Object) src != src.yn_3) {
            nameWriter.writeName(out, 207);
            // adapterFor receives the declared list token and the current value together. The
            // adapter it returns writes the whole list value directly after the name.
            AdapterHelper.adapterFor(gson, new RespItemListToken(), src.yn_3).write(out, src.yn_3);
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
            boolean hasValue = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 233: {
                    if (hasValue) {
                        // A new token is created on each read, but Gson's adapter cache compares
                        // tokens by their type. The lookup therefore reaches the same cached list
                        // adapter every time.
                        result.yn_3 = gson.getAdapter(new RespItemListToken()).read(in);
                    } else {
                        result.yn_3 = null;
                        in.nextNull();
                    }
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return result;
    }
}
