/*
 * Maps a tiles store yn to and from a JSON object of four string fields. It uses the same write
 * indices (257, 10, 148, 244) and read indices (87, 40, 75, 105) as TileStoreItemAdapter. Given
 * the same NameWriter and FieldIndexer, the two types therefore produce and accept the same
 * property names. Unknown properties are skipped, and a JSON null and a null record map to each
 * other.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.tiles.store.yn;

import java.io.IOException;

// Gson adapter that writes and reads field names through indices
public final class TileStoreRecordAdapter extends TypeAdapter implements BoundAdapter {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private NameWriter nameWriter;

    public TileStoreRecordAdapter(Gson gson, FieldIndexer fieldIndexer, NameWriter nameWriter) {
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
        yn src = (yn) value;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();

        // identity checks: hold for any field value other than the object itself
        if ((Object) src != src.FB) {
            // Each field's name is written even when the field is null. out.value(null) then emits
            // JSON null, which JsonWriter discards along with the name if null serialization is
            // off.
            nameWriter.writeName(out, 257);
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
        // The null token is consumed before returning, so the caller's reader continues after it.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        yn record = new yn();
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            // readIndex consumes the property name and yields an index; the peek right after it
            // sees the value's token.
            int fieldIndex = fieldIndexer.readIndex(in);
            boolean hasValue = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 87: {
                    if (hasValue) {
                        // nextString returns text for strings and numbers, so 12 becomes "12",
                        // while Boolean.toString turns false into "false". An object or array
                        // value throws IllegalStateException.
                        record.FB = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        // The null must be consumed with nextNull; otherwise the following
                        // readIndex would land on the value instead of a name.
                        record.FB = null;
                        in.nextNull();
                    }
                    break;
                }

                case 40: {
                    if (hasValue) {
                        record.LW = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        record.LW = null;
                        in.nextNull();
                    }
                    break;
                }

                case 75: {
                    if (hasValue) {
                        record.Vw = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        record.Vw = null;
                        in.nextNull();
                    }
                    break;
                }

                case 105: {
                    if (hasValue) {
                        record.yn = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        record.yn = null;
                        in.nextNull();
                    }
                    break;
                }

                default: {
                    // An unrecognized property's value is skipped entirely, however deeply nested,
                    // which keeps endObject valid.
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Properties absent from the input leave the constructor's values, and a repeated property
        // keeps its last value.
        return record;
    }
}
