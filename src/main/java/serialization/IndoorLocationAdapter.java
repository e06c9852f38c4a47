/*
 * Serializes IndoorLocation for Gson and rebuilds it from JSON. Writing emits every field in one
 * fixed order, each name chosen by an index handed to NameWriter, with the float, double and long
 * values written through adapters looked up from Gson. Reading accepts the fields in any order,
 * maps each name to an int via FieldReader and dispatches on that id, skipping ids it does not
 * know.
 */
package serialization;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.IndoorLocation;

import java.io.IOException;

public final class IndoorLocationAdapter extends TypeAdapter implements IndexedFieldAdapter {
    private Gson gson;
    private FieldReader fieldReader;
    private NameWriter nameWriter;

    public IndoorLocationAdapter(Gson gson, FieldReader fieldReader, NameWriter nameWriter) {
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
        IndoorLocation value = (IndoorLocation) value0;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();
        // Indexes passed to writeName differ from the ids read back for the same field (175 here,
        // 163 when acc is read), so each side's mapping must be kept in step separately.
        nameWriter.writeName(out, 175);
        Float acc = value.acc;
        Adapters.adapterFor(gson, Float.TYPE, acc).write(out, acc);
        // Reference check against the object itself, so the field is always written
        if ((Object) value != value.buildingId) {
            nameWriter.writeName(out, 169);
            out.value(value.buildingId);
        }
        nameWriter.writeName(out, 1);
        // Int fields are boxed and written as plain JSON numbers without going through a Gson
        // adapter.
        out.value(Integer.valueOf(value.flags));
        nameWriter.writeName(out, 117);
        out.value(Integer.valueOf(value.floor));
        nameWriter.writeName(out, 2);
        Float floorAcc = value.floorAcc;
        Adapters.adapterFor(gson, Float.TYPE, floorAcc).write(out, floorAcc);
        nameWriter.writeName(out, 4);
        Double lat = value.lat;
        Adapters.adapterFor(gson, Double.TYPE, lat).write(out, lat);
        nameWriter.writeName(out, 204);
        Double lon = value.lon;
        Adapters.adapterFor(gson, Double.TYPE, lon).write(out, lon);
        nameWriter.writeName(out, 75);
        Long time = value.time;
        Adapters.adapterFor(gson, Long.TYPE, time).write(out, time);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader outerReader) throws IOException {
        if (outerReader.peek() == JsonToken.NULL) {
            outerReader.skipValue();
            return null;
        }
        IndoorLocation result = new IndoorLocation();
        Gson gson = this.gson;
        FieldReader fieldReader = this.fieldReader;
        outerReader.beginObject();
        while (outerReader.hasNext()) {
            // readFieldId consumes the property name, leaving the reader on the value, which
            // notNull then peeks at.
            int fieldId = fieldReader.readFieldId(outerReader);
            boolean notNull = outerReader.peek() != JsonToken.NULL;
            if (fieldId != 44) {
                if (fieldId != 50) {
                    if (fieldId != 62) {
                        if (fieldId != 95) {
                            if (fieldId != 99) {
                                if (fieldId != 163) {
                                    if (fieldId != 201) {
                                        if (fieldId != 235) {
                                            // Unrecognized ids are skipped value and all, so extra
                                            // properties never fail the read.
                                            outerReader.skipValue();
                                            continue;
                                        } else if (notNull) {
                                            try {
                                                // nextInt throws NumberFormatException for a value
                                                // such as 2.5 or a non-numeric string; it is
                                                // rethrown as JsonSyntaxException so callers see a
                                                // Gson parse error.
                                                result.flags = outerReader.nextInt();
                                                continue;
                                            } catch (NumberFormatException e) {
                                                throw new JsonSyntaxException(e);
                                            }
                                        }
                                    } else if (notNull) {
                                        // Because notNull was checked, the Double adapter is not
                                        // at a null token and its result can be unboxed with
                                        // doubleValue.
                                        result.lat = gson.getAdapter(Double.class).read(outerReader).doubleValue();
                                        continue;
                                    }
                                } else if (notNull) {
                                    result.acc = gson.getAdapter(Float.class).read(outerReader).floatValue();
                                    continue;
                                }
                            } else if (notNull) {
                                result.time = gson.getAdapter(Long.class).read(outerReader).longValue();
                                continue;
                            }
                        } else if (notNull) {
                            result.lon = gson.getAdapter(Double.class).read(outerReader).doubleValue();
                            continue;
                        }
                    } else if (notNull) {
                        // A boolean token becomes the text true or false; any other token goes to
                        // nextString, which also returns numbers as their text and fails on
                        // objects or arrays.
                        if (outerReader.peek() != JsonToken.BOOLEAN) {
                            result.buildingId = outerReader.nextString();
                        } else {
                            result.buildingId = Boolean.toString(outerReader.nextBoolean());
                        }
                        continue;
                    } else {
                        // Only buildingId is cleared on null; a null for the int and numeric
                        // fields falls straight to nextNull and leaves whatever the constructor
                        // set.
                        result.buildingId = null;
                    }
                } else if (notNull) {
                    try {
                        result.floor = outerReader.nextInt();
                        continue;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
            } else if (notNull) {
                result.floorAcc = gson.getAdapter(Float.class).read(outerReader).floatValue();
                continue;
            }
            // Consumes the null token left by any known field that received JSON null, keeping the
            // reader in step for the next name.
            outerReader.nextNull();
        }
        outerReader.endObject();
        return result;
    }
}
