/*
 * Converts FB records to and from JSON objects with Gson's streaming API. write emits every
 * property in a fixed order, and before each value it hands an index to the shared
 * FieldNameWriter. read asks FieldIndexReader for the index of each incoming key and dispatches on
 * it. The two directions number the same property differently (Vw is 88 when written, 17 when
 * read), so both tables must change together. The Gson instance only supplies the adapter for the
 * long field d2.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.crowdsourcing.record.FB;

import java.io.IOException;

public final class FBTypeAdapter
    extends TypeAdapter
    implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private FieldNameWriter nameWriter;

    /**
     * The three collaborators are stored as given and are not checked, so a null FieldNameWriter
     * only fails at the first write.
     */
    public FBTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj)
        throws IOException {
        FB thisObj;
        Gson gson;
        FieldNameWriter nameWriter;

        // A null object becomes a JSON null rather than an empty object, and read turns that back
        // into null.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        } else {
            thisObj = (FB) obj;
        }

        gson = this.gson;
        nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        {
            // Each int is boxed and written as a JSON number, so a zero still appears as 0 and no
            // int property is ever left out.
            nameWriter.writeFieldName(jsonWriter, 203);
            jsonWriter.value(Integer.valueOf(thisObj.E5));

            nameWriter.writeFieldName(jsonWriter, 245);
            jsonWriter.value(Integer.valueOf(thisObj.FB));

            nameWriter.writeFieldName(jsonWriter, 118);
            jsonWriter.value(Integer.valueOf(thisObj.LW));

            // always true, so the field is written even when it is null
            if ((Object) thisObj != thisObj.Vw) {
                nameWriter.writeFieldName(jsonWriter, 88);
                jsonWriter.value(thisObj.Vw);
            }
            nameWriter.writeFieldName(jsonWriter, 79);
            // d2 is a long, so it is written through whatever adapter AdapterResolver returns for
            // long.class and the value.
            AdapterResolver.resolve(gson, long.class, thisObj.d2)
                .write(jsonWriter, thisObj.d2);

            nameWriter.writeFieldName(jsonWriter, 166);
            jsonWriter.value(Integer.valueOf(thisObj.dC));

            // This guard compares the record with a String field, just like the Vw guard, so yn is
            // always named; JsonWriter.value with a null String falls back to nullValue().
            if ((Object) thisObj != thisObj.yn) {
                nameWriter.writeFieldName(jsonWriter, 31);
                jsonWriter.value(thisObj.yn);
            }
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader)
        throws IOException {
        FB thisObj;
        Gson gson;
        FieldIndexReader reader;
        int index;
        boolean isString;

        // A top-level JSON null is consumed before returning null, which leaves the reader
        // positioned after it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        // Properties missing from the JSON keep whatever values FB's constructor gives them.
        thisObj = new FB();
        gson = this.gson;
        reader = this.fieldIndexReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Any index not listed in the switch goes to default, where its value is skipped.
            index = reader.nextFieldIndex(jsonReader);
            // Despite its name, isString is true for any token that is not JSON null. On a null,
            // reference fields are set to null, int and long fields keep their value, and the
            // switch breaks to nextNull below.
            isString = jsonReader.peek() != JsonToken.NULL;
            switch (index) {
                case 17:
                    if (isString) {
                        // nextString also returns numbers as text, and a boolean is turned into
                        // its text, so true is stored as "true". An object or array token makes
                        // nextString throw.
                        thisObj.Vw = jsonReader.peek() != JsonToken.BOOLEAN
                            ? jsonReader.nextString()
                            : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        thisObj.Vw = null;
                    }
                    break;
                case 5:
                    if (isString) {
                        try {
                            // nextInt accepts a number or a numeric string. A value such as 1.5 or
                            // "abc" raises NumberFormatException, which is rethrown as
                            // JsonSyntaxException so callers only see Gson's error type.
                            thisObj.dC = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 180:
                    if (isString) {
                        thisObj.yn = jsonReader.peek() != JsonToken.BOOLEAN
                            ? jsonReader.nextString()
                            : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        thisObj.yn = null;
                    }
                    break;
                case 136:
                    if (isString) {
                        try {
                            thisObj.FB = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 238:
                    if (isString) {
                        try {
                            thisObj.E5 = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 219:
                    if (isString) {
                        // The non-null check above means Gson's Long adapter has a value to
                        // return, so unboxing it with longValue gets a number.
                        thisObj.d2 = gson.getAdapter(Long.class).read(jsonReader)
                            .longValue();
                        continue;
                    }
                    break;
                case 108:
                    if (isString) {
                        try {
                            thisObj.LW = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;

                default:
                    // skipValue drops the whole value, including nested objects or arrays, so an
                    // unknown key cannot put the reader out of step.
                    jsonReader.skipValue();
                    continue;
            }

            // This is reached only through a break, meaning the value was JSON null, and nextNull
            // consumes it before the next key.
            jsonReader.nextNull();
        }
        // endObject needs every member to have been consumed, which each branch above guarantees.
        jsonReader.endObject();

        return thisObj;
    }
}
