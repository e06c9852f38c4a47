/*
 * Converts yn records to and from JSON for Gson, naming every property by a numeric index through
 * the injected FieldNameWriter and FieldNameReader. The write method emits the int properties
 * unconditionally, the String and list properties behind reference guards, and the Long and Float
 * ones through adapters chosen by AdapterResolver. The two lists of Vw and the list of FB go
 * through adapters keyed by VwListTypeToken and FBListTypeToken. The read method fills a new yn by
 * switching on each index and delegates numbers and lists to adapters from the shared Gson
 * instance. Write and read indices are separate, e.g. h1 is written under 8 but read from 13.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.crowdsourcing.record.FB;
import com.huawei.location.crowdsourcing.record.Vw;
import com.huawei.location.crowdsourcing.record.yn;

import java.io.IOException;
import java.util.List;

public final class RecordTypeAdapter extends TypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldNameWriter nameWriter;
    private FieldNameReader fieldReader;

    /**
     * The collaborators are stored as given; the Gson instance is needed by both directions for
     * the number and list adapters.
     */
    public RecordTypeAdapter(Gson gson, FieldNameReader fieldReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }

    /**
     * A null record becomes JSON null; otherwise the properties are written in the fixed order
     * below inside a single object.
     */
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        yn record = (yn) obj;
        if (record == null) {
            jsonWriter.nullValue();
            return;
        }
        Gson gson = this.gson;
        FieldNameWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        // Property names are written by their numeric index
        nameWriter.writeFieldName(jsonWriter, 183);
        // Integer.valueOf boxes the int so the Number overload of value is used; a primitive field
        // cannot be null, so no guard is needed.
        jsonWriter.value(Integer.valueOf(record.E5));
        nameWriter.writeFieldName(jsonWriter, 133);
        jsonWriter.value(Integer.valueOf(record.EF));
        // The guard compares the record with one of its String fields, which can never be the
        // record itself, so this property is always written and a null field becomes a null value.
        if (record != (Object) record.FB) {
            nameWriter.writeFieldName(jsonWriter, 237);
            jsonWriter.value(record.FB);
        }
        nameWriter.writeFieldName(jsonWriter, 222);
        Long g3Value = record.G3;
        // G3 is held as a boxed Long, and the resolver is given the primitive long type together
        // with that value to choose the adapter.
        AdapterResolver.resolve(gson, long.class, g3Value).write(jsonWriter, g3Value);
        if (record != (Object) record.LW) {
            nameWriter.writeFieldName(jsonWriter, 233);
            jsonWriter.value(record.LW);
        }
        nameWriter.writeFieldName(jsonWriter, 242);
        jsonWriter.value(Integer.valueOf(record.OB));
        nameWriter.writeFieldName(jsonWriter, 57);
        Long otValue = record.Ot;
        AdapterResolver.resolve(gson, long.class, otValue).write(jsonWriter, otValue);
        if (record != (Object) record.Vw_3) {
            nameWriter.writeFieldName(jsonWriter, 248);
            jsonWriter.value(record.Vw_3);
        }
        nameWriter.writeFieldName(jsonWriter, 20);
        Float wfValue = record.Wf;
        // Wf is resolved against float.class with its boxed Float value, following the same
        // pattern as the long fields.
        AdapterResolver.resolve(gson, float.class, wfValue).write(jsonWriter, wfValue);
        if (record != (Object) record.Yx) {
            nameWriter.writeFieldName(jsonWriter, 234);
            // Yx and h1 both hold Vw lists and share the VwListTypeToken type.
            List<Vw> yxList = record.Yx;
            AdapterResolver.resolve(gson, new VwListTypeToken(), yxList).write(jsonWriter, yxList);
        }
        nameWriter.writeFieldName(jsonWriter, 14);
        jsonWriter.value(Integer.valueOf(record.d2));
        if (record != (Object) record.dC) {
            nameWriter.writeFieldName(jsonWriter, 45);
            jsonWriter.value(record.dC);
        }
        if (record != (Object) record.dW) {
            nameWriter.writeFieldName(jsonWriter, 0);
            List<FB> dwList = record.dW;
            // dW has its own token so the resolver can find an adapter for a list whose elements
            // are FB rather than Vw.
            AdapterResolver.resolve(gson, new FBListTypeToken(), dwList).write(jsonWriter, dwList);
        }
        if (record != (Object) record.h1) {
            nameWriter.writeFieldName(jsonWriter, 8);
            List<Vw> h1List = record.h1;
            AdapterResolver.resolve(gson, new VwListTypeToken(), h1List).write(jsonWriter, h1List);
        }
        nameWriter.writeFieldName(jsonWriter, 155);
        // The int fields oc and zp are written without a guard, like every other int here.
        jsonWriter.value(Integer.valueOf(record.oc));
        nameWriter.writeFieldName(jsonWriter, 19);
        Long utValue = record.ut;
        AdapterResolver.resolve(gson, long.class, utValue).write(jsonWriter, utValue);
        nameWriter.writeFieldName(jsonWriter, 64);
        jsonWriter.value(Integer.valueOf(record.zp));
        jsonWriter.endObject();
    }

    /**
     * A JSON null yields null; any other token must open an object, or beginObject fails.
     */
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Properties absent from the input leave the values the no-argument yn constructor set.
        yn record = new yn();
        Gson gson = this.gson;
        FieldNameReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        while (true) {
            if (jsonReader.hasNext()) {
                // Maps the next property name to its numeric index
                int fieldIndex = fieldReader.readFieldIndex(jsonReader);
                // The peek sees the property's value, because readFieldIndex has already consumed
                // its name.
                boolean hasValue = jsonReader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 13:
                        if (!hasValue) {
                            record.h1 = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            // A non-null h1 must be a JSON array of Vw values; the adapter Gson
                            // returns for the type token builds the list.
                            record.h1 = gson.getAdapter(new VwListTypeToken()).read(jsonReader);
                            break;
                        }
                    case 16:
                        // For the Long, Float and int fields a JSON null is consumed but nothing
                        // is assigned, so the field keeps its earlier value rather than being
                        // cleared.
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            // Reading the long properties goes straight to Gson's Long adapter,
                            // with no AdapterResolver step as used when writing.
                            record.Ot = gson.getAdapter(Long.class).read(jsonReader);
                            break;
                        }
                    case 33:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            // nextInt accepts a number or numeric string that fits an int exactly;
                            // 1.5 or 3000000000 raise NumberFormatException, which is rethrown as
                            // JsonSyntaxException, while a boolean or object makes nextInt throw
                            // an unwrapped IllegalStateException.
                            try {
                                record.EF = jsonReader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    case 83:
                        if (!hasValue) {
                            // String fields differ from the primitives: a JSON null clears them to
                            // null.
                            record.Vw_3 = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            // A boolean becomes "true" or "false" and a number comes back as its
                            // text, so 12 gives "12"; arrays and objects make nextString throw.
                            record.Vw_3 = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    case 88:
                        if (!hasValue) {
                            record.LW = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            record.LW = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    case 91:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            try {
                                // E5 uses the same exact-int rule and exception wrapping as EF.
                                record.E5 = jsonReader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    case 93:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            record.ut = gson.getAdapter(Long.class).read(jsonReader);
                            break;
                        }
                    case 102:
                        if (!hasValue) {
                            record.FB = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            record.FB = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    case 106:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            try {
                                record.OB = jsonReader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    case 121:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            try {
                                record.zp = jsonReader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    case 147:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            // Wf is parsed by Gson's Float adapter and stays untouched when the
                            // value is null.
                            record.Wf = gson.getAdapter(Float.class).read(jsonReader);
                            break;
                        }
                    case 229:
                        if (!hasValue) {
                            record.dC = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            record.dC = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    case 231:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            record.G3 = gson.getAdapter(Long.class).read(jsonReader);
                            break;
                        }
                    case 232:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            try {
                                record.oc = jsonReader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    case 245:
                        if (!hasValue) {
                            record.dW = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            // dW must be a JSON array whose elements Gson's adapter for the FB
                            // list token can read.
                            record.dW = gson.getAdapter(new FBListTypeToken()).read(jsonReader);
                            break;
                        }
                    case 254:
                        if (!hasValue) {
                            record.Yx = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            // Yx reads through the same list token as h1, so both hold lists of Vw
                            // parsed the same way.
                            record.Yx = gson.getAdapter(new VwListTypeToken()).read(jsonReader);
                            break;
                        }
                    case 255:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            try {
                                record.d2 = jsonReader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    // Indices matched by no case skip their whole value, nested arrays and objects
                    // included.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            } else {
                // endObject consumes the closing brace before the filled record is returned.
                jsonReader.endObject();
                return record;
            }
        }
    }
}
