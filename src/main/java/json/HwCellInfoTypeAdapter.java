/*
 * Converts an HwCellInfo to and from a JSON object of ten members keyed by int ids. write emits
 * all ten fields with no null checks: int fields are widened to long, and cellId and timeStamp are
 * written through the adapter TypeAdapters.select returns. read matches the ten ids in one switch
 * for present values and in a second switch for JSON nulls, where recognised fields keep their
 * previous values. Unrecognised members are skipped.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.offlinelocation.HwCellInfo;

import java.io.IOException;

public final class HwCellInfoTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public HwCellInfoTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object target) throws IOException {
        if (target == null) {
            out.nullValue();
            return;
        }
        HwCellInfo cellInfo = (HwCellInfo) target;
        Gson gson = this.gson;
        FieldNameWriter nameWriter = this.fieldNameWriter;
        out.beginObject();
        nameWriter.writeName(out, 17);
        // cellId and timeStamp use the selected adapter instead of out.value, unlike the eight
        // other fields.
        TypeAdapters.select(gson, Long.TYPE, Long.valueOf(cellInfo.cellId)).write(out, Long.valueOf(cellInfo.cellId));
        nameWriter.writeName(out, 84);
        out.value((long) cellInfo.channelNumber);
        nameWriter.writeName(out, 43);
        out.value(cellInfo.isRegistered);
        nameWriter.writeName(out, 100);
        out.value((long) cellInfo.lacOrTac);
        nameWriter.writeName(out, 33);
        out.value((long) cellInfo.mcc);
        nameWriter.writeName(out, 6);
        out.value((long) cellInfo.mnc);
        nameWriter.writeName(out, 37);
        out.value((long) cellInfo.physicalIdentity);
        nameWriter.writeName(out, 44);
        out.value((long) cellInfo.rat);
        // rssi is written with id 171 and read with id 80, the same pair HwWifiInfoTypeAdapter
        // uses for its rssi.
        nameWriter.writeName(out, 171);
        out.value((long) cellInfo.rssi);
        nameWriter.writeName(out, 223);
        TypeAdapters.select(gson, Long.TYPE, Long.valueOf(cellInfo.timeStamp)).write(out, Long.valueOf(cellInfo.timeStamp));
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A top-level JSON null is consumed and gives null, not an empty HwCellInfo.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        HwCellInfo cellInfo = new HwCellInfo();
        Gson gson = this.gson;
        FieldIdReader reader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            int readFieldId = reader.readFieldId(in);
            // hasValue decides which of the two switches below handles this member.
            boolean hasValue = true;
            if (in.peek() == JsonToken.NULL) {
                hasValue = false;
            }
            if (hasValue) {
                // nextInt rejects a value such as 3.5 with NumberFormatException, which is
                // rethrown as JsonSyntaxException. A quoted "42" is parsed to 42. A boolean token
                // raises IllegalStateException, which is not caught here.
                try {
                    switch (readFieldId) {
                        case 27:
                            cellInfo.lacOrTac = in.nextInt();
                            continue;
                        case 53:
                            // isRegistered is read through Gson's Boolean adapter and is not
                            // parsed with nextInt.
                            cellInfo.isRegistered = gson.getAdapter(Boolean.class).read(in);
                            continue;
                        case 80:
                            cellInfo.rssi = in.nextInt();
                            continue;
                        case 82:
                            cellInfo.mnc = in.nextInt();
                            continue;
                        case 110:
                            cellInfo.channelNumber = in.nextInt();
                            continue;
                        case 114:
                            // timeStamp and cellId are read as Long through Gson and unboxed. The
                            // null token was already ruled out by hasValue.
                            cellInfo.timeStamp = gson.getAdapter(Long.class).read(in).longValue();
                            continue;
                        case 138:
                            cellInfo.rat = in.nextInt();
                            continue;
                        case 159:
                            cellInfo.cellId = gson.getAdapter(Long.class).read(in).longValue();
                            continue;
                        case 166:
                            cellInfo.physicalIdentity = in.nextInt();
                            continue;
                        case 208:
                            cellInfo.mcc = in.nextInt();
                            continue;
                        default:
                            // Unknown ids with a non-null value are skipped whole, including
                            // nested objects or arrays.
                            in.skipValue();
                            continue;
                    }
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            }
            // Only reached for a JSON null. Each of the ten known ids consumes it with nextNull
            // and leaves its field unchanged, and any other id is skipped.
            switch (readFieldId) {
                case 27:
                case 53:
                case 80:
                case 82:
                case 110:
                case 114:
                case 138:
                case 159:
                case 166:
                case 208:
                    in.nextNull();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        // Fails if the loop left a member unconsumed, so every branch above must consume exactly
        // one value.
        in.endObject();
        return cellInfo;
    }
}
