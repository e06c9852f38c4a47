/*
 * Serializes NLPLocationOnLine for Gson, handling source and technology directly and delegating
 * every other field to methods on the location object itself. Writing opens the object, writes the
 * two ints by NameWriter index, then lets the object add its own pairs before closing. Reading
 * dispatches on FieldReader ids, parsing ids 12 and 243 here and passing every other id on.
 */
package serialization;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.NLPLocationOnLine;

import java.io.IOException;

public final class NlpLocationAdapter extends TypeAdapter implements IndexedFieldAdapter {
    private Gson gson;
    private FieldReader fieldReader;
    private NameWriter nameWriter;

    public NlpLocationAdapter(Gson gson, FieldReader fieldReader, NameWriter nameWriter) {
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
        NLPLocationOnLine value = (NLPLocationOnLine) value0;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();
        nameWriter.writeName(out, 179);
        out.value(Integer.valueOf(value.source));
        nameWriter.writeName(out, 42);
        out.value(Integer.valueOf(value.technology));
        // Writes the remaining fields
        value.equals(gson, out, nameWriter);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader outerReader) throws IOException {
        if (outerReader.peek() == JsonToken.NULL) {
            outerReader.skipValue();
            return null;
        }
        NLPLocationOnLine result = new NLPLocationOnLine();
        Gson gson = this.gson;
        FieldReader fieldReader = this.fieldReader;
        outerReader.beginObject();
        while (outerReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(outerReader);
            boolean notNull = outerReader.peek() != JsonToken.NULL;
            if (fieldId != 12) {
                if (fieldId != 243) {
                    // Reads any other field
                    result.copydefault(gson, outerReader, fieldId);
                    continue;
                } else if (notNull) {
                    try {
                        result.technology = outerReader.nextInt();
                        continue;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
            } else if (notNull) {
                try {
                    result.source = outerReader.nextInt();
                    continue;
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            }
            // Only reached when source or technology is JSON null; the int keeps its default and
            // the null token is consumed here.
            outerReader.nextNull();
        }
        outerReader.endObject();
        return result;
    }
}
