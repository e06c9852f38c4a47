/*
 * Maps a tiles store FB to and from a JSON object of four string fields: FB, LW, Vw and yn.
 * NameWriter writes the names on output and FieldIndexer resolves them on input. write emits each
 * field under its own name index, while read matches a different set of indices and skips
 * properties it does not recognize. A JSON null and a null FB map to each other in both
 * directions.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.tiles.store.FB;

import java.io.IOException;

// Gson adapter that writes and reads field names through indices
public final class TileStoreItemAdapter extends TypeAdapter implements BoundAdapter {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private NameWriter nameWriter;

    public TileStoreItemAdapter(Gson gson, FieldIndexer fieldIndexer, NameWriter nameWriter) {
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
        FB src = (FB) value;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();

        // identity checks: hold for any field value other than the object itself
        if ((Object) src != src.FB) {
            // Fields FB, LW, Vw and yn go out under indices 257, 10, 148 and 244. read() matches
            // the same fields under 87, 40, 75 and 105, so a field's write index and read index
            // must be changed separately.
            nameWriter.writeName(out, 257);
            // A null field is still named and then written with out.value(null). JsonWriter turns
            // that into a null value, which it drops together with the name when null
            // serialization is off.
            out.value(src.FB);
        }

        if ((Object) src != src.LW) {
            nameWriter.writeName(out, 10);
            out.value(src.LW);
        }

        if ((Object) src != src.Vw) {
            nameWriter.writeName(out, 148);
            out.value(src.Vw);
        }

        if ((Object) src != src.yn) {
            nameWriter.writeName(out, 244);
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
        FB item = new FB();
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            // The peek after readIndex requires that readIndex already consumed the name. hasValue
            // then chooses between assigning the value and clearing the field.
            int fieldIndex = fieldIndexer.readIndex(in);
            boolean hasValue = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 87: {
                    if (hasValue) {
                        // nextString also accepts numbers, so 3.5 is stored as "3.5". A boolean is
                        // converted with Boolean.toString, and an object or array throws
                        // IllegalStateException.
                        item.FB = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        item.FB = null;
                        // nextNull is required even though the field is just cleared. Leaving the
                        // null unread would put the next readIndex on a value instead of a name.
                        in.nextNull();
                    }
                    break;
                }

                case 40: {
                    if (hasValue) {
                        item.LW = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        item.LW = null;
                        in.nextNull();
                    }
                    break;
                }

                case 75: {
                    if (hasValue) {
                        item.Vw = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        item.Vw = null;
                        in.nextNull();
                    }
                    break;
                }

                case 105: {
                    if (hasValue) {
                        item.yn = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        item.yn = null;
                        in.nextNull();
                    }
                    break;
                }

                default: {
                    // skipValue consumes the entire unknown value, nested objects included, so the
                    // loop resumes at the next name.
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Absent properties keep whatever value the FB constructor gave them, and a repeated
        // property keeps its last value.
        return item;
    }
}
