/*
 * Converts a yn entry to and from a JSON object holding one string field. On output the property
 * name comes from NameWriter, and on input FieldIndexer turns it into an integer index, so neither
 * direction uses reflection. write emits the field under index 91, while read accepts it only
 * under index 68 and skips every other property. A JSON null and a null entry map to each other in
 * both directions.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.vdr.data.ephemeris.net.yn;

import java.io.IOException;

// Gson adapter that writes and reads field names through indices
public final class EphemerisEntryAdapter extends TypeAdapter implements BoundAdapter {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private NameWriter nameWriter;

    public EphemerisEntryAdapter(Gson gson, FieldIndexer fieldIndexer, NameWriter nameWriter) {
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

        // identity check: holds for any field value other than the object itself
        if ((Object) src != src.yn) {
            // A null field still reaches this point. out.value(String) then writes JSON null, and
            // JsonWriter drops that null together with its pending name when null serialization is
            // off.
            nameWriter.writeName(out, 91);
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
        yn entry = new yn();
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            // readIndex must consume the property name, because the peek on the next line and
            // every branch below expect the reader to sit on the value.
            int fieldIndex = fieldIndexer.readIndex(in);
            boolean hasValue = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 68: {
                    if (hasValue) {
                        // Boolean tokens become "true" or "false", and nextString returns a
                        // number's text, so 5 is stored as "5"; an object or array makes
                        // nextString throw.
                        entry.yn = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        entry.yn = null;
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
        return entry;
    }
}
