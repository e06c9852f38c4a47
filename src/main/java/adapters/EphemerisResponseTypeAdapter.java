/*
 * Converts EphemerisResponse objects to and from flat JSON objects for Gson, with every field name
 * written and read as an integer index through JsonFieldWriter and JsonFieldReader. write emits
 * twenty string fields in a fixed order and then lets the entity's CardOption method add to the
 * still-open object before it is closed. read creates a fresh EphemerisResponse and switches on
 * each incoming index. The twenty known indexes each fill one string field, turning booleans and
 * numbers into text and JSON null into null, and every other index goes to the entity's copy
 * method. The write-side and read-side indexes for the same field are different numbers.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.ephemeris.net.EphemerisResponse;

import java.io.IOException;

public final class EphemerisResponseTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private JsonFieldReader fieldReader;
    private JsonFieldWriter fieldWriter;

    public EphemerisResponseTypeAdapter(Gson gson, JsonFieldReader fieldReader, JsonFieldWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        EphemerisResponse ephemerisResponse = (EphemerisResponse) value;
        // No Gson instance is fetched because every field goes directly through JsonWriter.value.
        JsonFieldWriter fieldWriter = this.fieldWriter;
        jsonWriter.beginObject();
        // Field names are written by index; each field is compared with the entity by reference.
        if ((Object) ephemerisResponse != ephemerisResponse.bdsAlm) {
            // bdsAlm is written under 0x41 but read back on index 133.
            fieldWriter.writeFieldName(jsonWriter, 0x41);
            jsonWriter.value(ephemerisResponse.bdsAlm);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.bdsIon) {
            fieldWriter.writeFieldName(jsonWriter, 0x8f);
            jsonWriter.value(ephemerisResponse.bdsIon);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.bdsNav) {
            fieldWriter.writeFieldName(jsonWriter, 0x86);
            jsonWriter.value(ephemerisResponse.bdsNav);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.bdsRti) {
            fieldWriter.writeFieldName(jsonWriter, 0x6e);
            jsonWriter.value(ephemerisResponse.bdsRti);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.bdsTim) {
            // bdsTim uses 0x23 here and index 0 on read.
            fieldWriter.writeFieldName(jsonWriter, 0x23);
            jsonWriter.value(ephemerisResponse.bdsTim);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.galAlm) {
            // galAlm is written as 0xe0 and read on 19.
            fieldWriter.writeFieldName(jsonWriter, 0xe0);
            jsonWriter.value(ephemerisResponse.galAlm);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.galNav) {
            fieldWriter.writeFieldName(jsonWriter, 0x57);
            jsonWriter.value(ephemerisResponse.galNav);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.galRti) {
            // 0xdd (221) names galRti here, while the reader maps 221 to gloRti, so the two index
            // sets must never be swapped.
            fieldWriter.writeFieldName(jsonWriter, 0xdd);
            jsonWriter.value(ephemerisResponse.galRti);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.galTim) {
            fieldWriter.writeFieldName(jsonWriter, 0xaa);
            jsonWriter.value(ephemerisResponse.galTim);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gloAlm) {
            fieldWriter.writeFieldName(jsonWriter, 0x82);
            jsonWriter.value(ephemerisResponse.gloAlm);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gloAux) {
            fieldWriter.writeFieldName(jsonWriter, 0xc2);
            jsonWriter.value(ephemerisResponse.gloAux);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gloNav) {
            // gloNav is written as 0xc and read on 107.
            fieldWriter.writeFieldName(jsonWriter, 0xc);
            jsonWriter.value(ephemerisResponse.gloNav);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gloRti) {
            fieldWriter.writeFieldName(jsonWriter, 0xe5);
            jsonWriter.value(ephemerisResponse.gloRti);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gloTim) {
            // 0xe1 (225) is gloTim here; on read, 225 fills gpsNav and gloTim comes from index 2.
            fieldWriter.writeFieldName(jsonWriter, 0xe1);
            jsonWriter.value(ephemerisResponse.gloTim);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gpsAlm) {
            fieldWriter.writeFieldName(jsonWriter, 0xc1);
            jsonWriter.value(ephemerisResponse.gpsAlm);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gpsIon) {
            fieldWriter.writeFieldName(jsonWriter, 0xa5);
            jsonWriter.value(ephemerisResponse.gpsIon);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gpsNav) {
            fieldWriter.writeFieldName(jsonWriter, 0xb9);
            jsonWriter.value(ephemerisResponse.gpsNav);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gpsRtc) {
            // gpsRtc is written as 0x2f and read on 204.
            fieldWriter.writeFieldName(jsonWriter, 0x2f);
            jsonWriter.value(ephemerisResponse.gpsRtc);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gpsRti) {
            fieldWriter.writeFieldName(jsonWriter, 0x34);
            jsonWriter.value(ephemerisResponse.gpsRti);
        }
        if ((Object) ephemerisResponse != ephemerisResponse.gpsUtc) {
            fieldWriter.writeFieldName(jsonWriter, 0x87);
            jsonWriter.value(ephemerisResponse.gpsUtc);
        }
        // CardOption runs after all twenty fields and before endObject, so whatever it writes
        // joins this object. It receives only the writer and the field writer, with no Gson
        // instance.
        ephemerisResponse.CardOption(jsonWriter, fieldWriter);
        jsonWriter.endObject();
    }

    @Override
    public Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields that are absent from the input keep whatever the no-argument constructor gave
        // them.
        EphemerisResponse ephemerisResponse = new EphemerisResponse();
        JsonFieldReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Field names arrive as indexes; a missing value is consumed as JSON null.
            final int fieldIndex = fieldReader.readFieldIndex(jsonReader);
            final boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // If a key repeats, the later value overwrites the earlier one, and a later null
            // clears it.
            switch (fieldIndex) {
                // Index 0 fills bdsTim.
                case 0: {
                    if (!hasValue) {
                        ephemerisResponse.bdsTim = null;
                    } else {
                        // nextString returns a number's literal text, so 12.50 is stored as
                        // "12.50". An array or object token makes it throw IllegalStateException.
                        ephemerisResponse.bdsTim = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        // continue skips the shared nextNull below, which serves only the null
                        // path.
                        continue;
                    }
                    // break leads to the nextNull after the switch, which consumes the JSON null
                    // just recorded as null.
                    break;
                }
                // Index 2 fills gloTim, which the writer emits under 0xe1.
                case 2: {
                    if (!hasValue) {
                        ephemerisResponse.gloTim = null;
                    } else {
                        ephemerisResponse.gloTim = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 19 fills galAlm.
                case 19: {
                    if (!hasValue) {
                        ephemerisResponse.galAlm = null;
                    } else {
                        ephemerisResponse.galAlm = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 31 is galRti; the writer uses 221 for it, the number this switch gives to
                // gloRti.
                case 31: {
                    if (!hasValue) {
                        ephemerisResponse.galRti = null;
                    } else {
                        ephemerisResponse.galRti = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 51 fills gloAux, written as 0xc2.
                case 51: {
                    if (!hasValue) {
                        ephemerisResponse.gloAux = null;
                    } else {
                        ephemerisResponse.gloAux = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 59 fills gpsIon, written as 0xa5.
                case 59: {
                    if (!hasValue) {
                        ephemerisResponse.gpsIon = null;
                    } else {
                        ephemerisResponse.gpsIon = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 78 fills bdsIon, written as 0x8f.
                case 78: {
                    if (!hasValue) {
                        ephemerisResponse.bdsIon = null;
                    } else {
                        ephemerisResponse.bdsIon = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 104 fills gloAlm, written as 0x82.
                case 104: {
                    if (!hasValue) {
                        ephemerisResponse.gloAlm = null;
                    } else {
                        ephemerisResponse.gloAlm = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                case 107: {
                    if (!hasValue) {
                        ephemerisResponse.gloNav = null;
                    } else {
                        ephemerisResponse.gloNav = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 124 fills galTim, written as 0xaa.
                case 124: {
                    if (!hasValue) {
                        ephemerisResponse.galTim = null;
                    } else {
                        ephemerisResponse.galTim = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 133 fills bdsAlm, the first field that write emits.
                case 133: {
                    if (!hasValue) {
                        ephemerisResponse.bdsAlm = null;
                    } else {
                        ephemerisResponse.bdsAlm = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 142 fills bdsNav, written as 0x86.
                case 142: {
                    if (!hasValue) {
                        ephemerisResponse.bdsNav = null;
                    } else {
                        ephemerisResponse.bdsNav = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 144 fills bdsRti, written as 0x6e.
                case 144: {
                    if (!hasValue) {
                        ephemerisResponse.bdsRti = null;
                    } else {
                        ephemerisResponse.bdsRti = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 172 fills gpsRti, written as 0x34.
                case 172: {
                    if (!hasValue) {
                        ephemerisResponse.gpsRti = null;
                    } else {
                        ephemerisResponse.gpsRti = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 189 fills galNav, written as 0x57.
                case 189: {
                    if (!hasValue) {
                        ephemerisResponse.galNav = null;
                    } else {
                        ephemerisResponse.galNav = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                case 204: {
                    if (!hasValue) {
                        ephemerisResponse.gpsRtc = null;
                    } else {
                        ephemerisResponse.gpsRtc = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 220 fills gpsUtc, written as 0x87.
                case 220: {
                    if (!hasValue) {
                        ephemerisResponse.gpsUtc = null;
                    } else {
                        ephemerisResponse.gpsUtc = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 221 here is gloRti, not galRti, even though write emits galRti under 221.
                case 221: {
                    if (!hasValue) {
                        ephemerisResponse.gloRti = null;
                    } else {
                        ephemerisResponse.gloRti = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 225 is gpsNav on read, though write uses 225 (0xe1) for gloTim.
                case 225: {
                    if (!hasValue) {
                        ephemerisResponse.gpsNav = null;
                    } else {
                        ephemerisResponse.gpsNav = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Index 252 fills gpsAlm, written as 0xc1.
                case 252: {
                    if (!hasValue) {
                        ephemerisResponse.gpsAlm = null;
                    } else {
                        ephemerisResponse.gpsAlm = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    break;
                }
                // Any index outside the twenty cases is handed to copy with the reader positioned
                // at its value. The loop continues directly, so copy must consume that value.
                default: {
                    ephemerisResponse.copy(jsonReader, fieldIndex);
                    continue;
                }
            }
            // Only the null path of a known field reaches here.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return ephemerisResponse;
    }
}
