/*
 * Maps an EphemerisResponse to and from a JSON object of twenty string fields. On output
 * NameWriter produces the property names, and on input FieldIndexer resolves them to integer
 * indices. write emits the fields in a fixed order, then hands the still-open writer to
 * src.CardOption so it can add more properties to the same object. read fills a fresh response
 * from properties in any order and passes every index it does not handle to response.copy. A JSON
 * null and a null response map to each other in both directions.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.vdr.data.ephemeris.net.EphemerisResponse;

import java.io.IOException;

// Gson adapter that writes and reads field names through indices
public final class EphemerisResponseAdapter extends TypeAdapter implements BoundAdapter {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private NameWriter nameWriter;

    /**
     * The three collaborators are stored as given and copied into locals at each call; the adapter
     * holds no per-call state of its own.
     */
    public EphemerisResponseAdapter(Gson gson, FieldIndexer fieldIndexer, NameWriter nameWriter) {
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
        EphemerisResponse src = (EphemerisResponse) value;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();

        // identity checks: hold for any field value other than the object itself
        if ((Object) src != src.bdsAlm) {
            // Fields go out in the fixed order below, starting with the bds group, then gal, glo
            // and gps. Each index passed to NameWriter differs from the one read() matches for the
            // same field: bdsAlm is written under 65 but read back under 133. Changing one side
            // therefore does not carry over to the other.
            nameWriter.writeName(out, 65);
            out.value(src.bdsAlm);
        }

        if ((Object) src != src.bdsIon) {
            // A null bdsIon still has its name written. out.value(null) then emits JSON null,
            // which JsonWriter discards along with the name when null serialization is off.
            nameWriter.writeName(out, 143);
            out.value(src.bdsIon);
        }

        if ((Object) src != src.bdsNav) {
            nameWriter.writeName(out, 134);
            out.value(src.bdsNav);
        }

        if ((Object) src != src.bdsRti) {
            nameWriter.writeName(out, 110);
            out.value(src.bdsRti);
        }

        if ((Object) src != src.bdsTim) {
            nameWriter.writeName(out, 35);
            out.value(src.bdsTim);
        }

        if ((Object) src != src.galAlm) {
            nameWriter.writeName(out, 224);
            out.value(src.galAlm);
        }

        if ((Object) src != src.galNav) {
            nameWriter.writeName(out, 87);
            out.value(src.galNav);
        }

        if ((Object) src != src.galRti) {
            nameWriter.writeName(out, 221);
            out.value(src.galRti);
        }

        if ((Object) src != src.galTim) {
            nameWriter.writeName(out, 170);
            out.value(src.galTim);
        }

        if ((Object) src != src.gloAlm) {
            nameWriter.writeName(out, 130);
            out.value(src.gloAlm);
        }

        if ((Object) src != src.gloAux) {
            nameWriter.writeName(out, 194);
            out.value(src.gloAux);
        }

        if ((Object) src != src.gloNav) {
            nameWriter.writeName(out, 12);
            out.value(src.gloNav);
        }

        if ((Object) src != src.gloRti) {
            nameWriter.writeName(out, 229);
            out.value(src.gloRti);
        }

        if ((Object) src != src.gloTim) {
            nameWriter.writeName(out, 225);
            out.value(src.gloTim);
        }

        if ((Object) src != src.gpsAlm) {
            nameWriter.writeName(out, 193);
            out.value(src.gpsAlm);
        }

        if ((Object) src != src.gpsIon) {
            nameWriter.writeName(out, 165);
            out.value(src.gpsIon);
        }

        if ((Object) src != src.gpsNav) {
            nameWriter.writeName(out, 185);
            out.value(src.gpsNav);
        }

        if ((Object) src != src.gpsRtc) {
            nameWriter.writeName(out, 47);
            out.value(src.gpsRtc);
        }

        if ((Object) src != src.gpsRti) {
            nameWriter.writeName(out, 52);
            out.value(src.gpsRti);
        }

        if ((Object) src != src.gpsUtc) {
            nameWriter.writeName(out, 135);
            out.value(src.gpsUtc);
        }
        // CardOption runs after all twenty fields and before endObject, so whatever it writes
        // becomes further properties of this same object. It has to stay before endObject, because
        // properties can only be added while the object is open.
        src.CardOption(out, nameWriter);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // skipValue consumes the null token, so the caller's reader moves past it and receives
        // null rather than an empty response.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        EphemerisResponse response = new EphemerisResponse();
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            // readIndex consumes the name and returns its index. hasValue is then taken from the
            // token after the name, so each case knows whether the value is JSON null before
            // consuming anything.
            int fieldIndex = fieldIndexer.readIndex(in);
            boolean hasValue = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 133: {
                    if (hasValue) {
                        // A value of true arrives as BOOLEAN and is stored as "true". A value of
                        // 42 arrives as NUMBER, and nextString returns "42".
                        response.bdsAlm = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        // An explicit JSON null clears the field and must still be consumed with
                        // nextNull. Otherwise the next readIndex would start on the null instead
                        // of on a name.
                        response.bdsAlm = null;
                        in.nextNull();
                    }
                    break;
                }

                // If the same index appears twice, the later value overwrites the earlier one,
                // because each case just assigns.
                case 78: {
                    if (hasValue) {
                        response.bdsIon = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.bdsIon = null;
                        in.nextNull();
                    }
                    break;
                }

                case 142: {
                    if (hasValue) {
                        response.bdsNav = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.bdsNav = null;
                        in.nextNull();
                    }
                    break;
                }

                case 144: {
                    if (hasValue) {
                        response.bdsRti = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.bdsRti = null;
                        in.nextNull();
                    }
                    break;
                }

                case 0: {
                    if (hasValue) {
                        response.bdsTim = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.bdsTim = null;
                        in.nextNull();
                    }
                    break;
                }

                case 19: {
                    if (hasValue) {
                        response.galAlm = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.galAlm = null;
                        in.nextNull();
                    }
                    break;
                }

                case 189: {
                    if (hasValue) {
                        response.galNav = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.galNav = null;
                        in.nextNull();
                    }
                    break;
                }

                case 31: {
                    if (hasValue) {
                        // An object or array given for a string field makes nextString throw
                        // IllegalStateException, which aborts the whole read.
                        response.galRti = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.galRti = null;
                        in.nextNull();
                    }
                    break;
                }

                case 124: {
                    if (hasValue) {
                        response.galTim = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.galTim = null;
                        in.nextNull();
                    }
                    break;
                }

                case 104: {
                    if (hasValue) {
                        response.gloAlm = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gloAlm = null;
                        in.nextNull();
                    }
                    break;
                }

                case 51: {
                    if (hasValue) {
                        response.gloAux = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gloAux = null;
                        in.nextNull();
                    }
                    break;
                }

                case 107: {
                    if (hasValue) {
                        response.gloNav = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gloNav = null;
                        in.nextNull();
                    }
                    break;
                }

                case 221: {
                    if (hasValue) {
                        response.gloRti = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gloRti = null;
                        in.nextNull();
                    }
                    break;
                }

                case 2: {
                    if (hasValue) {
                        response.gloTim = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gloTim = null;
                        in.nextNull();
                    }
                    break;
                }

                case 252: {
                    if (hasValue) {
                        response.gpsAlm = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gpsAlm = null;
                        in.nextNull();
                    }
                    break;
                }

                case 59: {
                    if (hasValue) {
                        response.gpsIon = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gpsIon = null;
                        in.nextNull();
                    }
                    break;
                }

                case 225: {
                    if (hasValue) {
                        response.gpsNav = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gpsNav = null;
                        in.nextNull();
                    }
                    break;
                }

                case 204: {
                    if (hasValue) {
                        response.gpsRtc = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gpsRtc = null;
                        in.nextNull();
                    }
                    break;
                }

                case 172: {
                    if (hasValue) {
                        response.gpsRti = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gpsRti = null;
                        in.nextNull();
                    }
                    break;
                }

                case 220: {
                    if (hasValue) {
                        response.gpsUtc = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        response.gpsUtc = null;
                        in.nextNull();
                    }
                    break;
                }

                // Unmatched indices are handed to response.copy with the index instead of being
                // skipped. That call must consume exactly one value. Otherwise the next readIndex
                // starts on a value instead of a name, or endObject fails.
                default: {
                    response.copy(in, fieldIndex);
                    break;
                }
            }
        }
        in.endObject();
        // A property that never appears leaves its field as the EphemerisResponse constructor set
        // it. Only an explicit null forces a field to null.
        return response;
    }
}
