/*
 * Converts Vw records, which have seven int fields and two long fields, to and from JSON with
 * Gson's streaming API. write emits all nine fields in a fixed order, handing FieldNameWriter an
 * index before each value. read gets each key's index from FieldIndexReader and dispatches on it.
 * The two directions use separate numberings: zp is written under 160 but read at 222, while 222
 * on the write side belongs to ut. Ints go straight through JsonReader and JsonWriter, and the
 * longs go through Gson adapters.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.crowdsourcing.record.Vw;

import java.io.IOException;

public final class VwTypeAdapter
    extends TypeAdapter
    implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private FieldNameWriter nameWriter;

    /**
     * The three collaborators are stored unchecked, and each call reads them back into locals.
     */
    public VwTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj)
        throws IOException {
        Vw thisObj;
        Gson gson;
        FieldNameWriter nameWriter;

        // A null record is written as JSON null, and read maps that back to null.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        } else {
            thisObj = (Vw) obj;
        }

        gson = this.gson;
        nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        {
            // Each int is boxed and written as a number, so zeros are written too and every record
            // produces all nine members.
            nameWriter.writeFieldName(jsonWriter, 210);
            jsonWriter.value(Integer.valueOf(thisObj.E5));

            nameWriter.writeFieldName(jsonWriter, 71);
            jsonWriter.value(Integer.valueOf(thisObj.FB));

            nameWriter.writeFieldName(jsonWriter, 72);
            // LW is a long, written through the adapter AdapterResolver returns for long.class and
            // the value.
            AdapterResolver.resolve(gson, long.class, thisObj.LW)
                .write(jsonWriter, thisObj.LW);

            nameWriter.writeFieldName(jsonWriter, 53);
            jsonWriter.value(Integer.valueOf(thisObj.Vw));

            nameWriter.writeFieldName(jsonWriter, 5);
            jsonWriter.value(Integer.valueOf(thisObj.d2));

            nameWriter.writeFieldName(jsonWriter, 61);
            jsonWriter.value(Integer.valueOf(thisObj.dC));

            nameWriter.writeFieldName(jsonWriter, 222);
            // ut goes through the same long adapter path as LW.
            AdapterResolver.resolve(gson, long.class, thisObj.ut)
                .write(jsonWriter, thisObj.ut);

            nameWriter.writeFieldName(jsonWriter, 83);
            jsonWriter.value(Integer.valueOf(thisObj.yn));

            nameWriter.writeFieldName(jsonWriter, 160);
            // zp is the last member, and endObject closes the record right after it.
            jsonWriter.value(Integer.valueOf(thisObj.zp));
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader)
        throws IOException {
        Vw thisObj;
        Gson gson;
        FieldIndexReader reader;
        int index;
        boolean isString;

        // A top-level JSON null is consumed and read returns null without building a Vw.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        // Members that are missing or null in the JSON keep whatever Vw's constructor sets.
        thisObj = new Vw();
        gson = this.gson;
        reader = this.fieldIndexReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Any index not handled below, such as a key from a newer record, falls to default and
            // is skipped.
            index = reader.nextFieldIndex(jsonReader);
            // isString is true for any token other than null. A null breaks to nextNull and leaves
            // the int or long field untouched.
            isString = jsonReader.peek() != JsonToken.NULL;
            switch (index) {
                case 170:
                    if (isString) {
                        try {
                            // nextInt takes a number or numeric string, so "7" and 7 both give 7.
                            // A value such as 1.5 raises NumberFormatException, which is rethrown
                            // as JsonSyntaxException.
                            thisObj.yn = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 154:
                    if (isString) {
                        try {
                            thisObj.dC = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 29:
                    if (isString) {
                        try {
                            thisObj.FB = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                // Index 231 fills ut from Gson's Long adapter, and the null check before it keeps
                // longValue safe to call.
                case 231:
                    if (isString) {
                        thisObj.ut = gson.getAdapter(Long.class).read(jsonReader)
                            .longValue();
                        continue;
                    }
                    break;
                // Read index 222 fills zp, even though 222 names ut when writing.
                case 222:
                    if (isString) {
                        try {
                            thisObj.zp = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 56:
                    if (isString) {
                        try {
                            thisObj.d2 = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 161:
                    if (isString) {
                        // LW is read through Gson's Long adapter, like ut.
                        thisObj.LW = gson.getAdapter(Long.class).read(jsonReader)
                            .longValue();
                        continue;
                    }
                    break;
                case 182:
                    if (isString) {
                        try {
                            thisObj.E5 = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;
                case 117:
                    if (isString) {
                        try {
                            // The catch turns a bad number into JsonSyntaxException, as in every
                            // int branch.
                            thisObj.Vw = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    break;

                default:
                    // skipValue drops unknown values whole, nested content included.
                    jsonReader.skipValue();
                    continue;
            }

            // This consumes the null that caused the break, so the loop can read the next key.
            jsonReader.nextNull();
        }
        // endObject fails if any member was left unconsumed, and every branch above consumes its
        // value.
        jsonReader.endObject();

        return thisObj;
    }
}
