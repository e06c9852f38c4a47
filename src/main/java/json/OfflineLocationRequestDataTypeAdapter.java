/*
 * Converts an OfflineLocationRequestData to and from a JSON object keyed by int ids. write emits
 * the extras map and the cell and wifi lists when their guards hold, then locationTime
 * unconditionally. Each goes through an adapter TypeAdapters.select returns for the matching type
 * token. read gets adapters from Gson for the same tokens, so nested HwCellInfo and HwWifiInfo
 * elements are handled by whatever adapters Gson resolves for those element types. A JSON null
 * sets the map and lists to null and leaves locationTime unchanged.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequestData;

import java.io.IOException;

public final class OfflineLocationRequestDataTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public OfflineLocationRequestDataTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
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
        OfflineLocationRequestData offlineLocationRequestData = (OfflineLocationRequestData) target;
        Gson gson = this.gson;
        FieldNameWriter nameWriter = this.fieldNameWriter;
        out.beginObject();
        if (offlineLocationRequestData != offlineLocationRequestData.extras) {
            nameWriter.writeName(out, 89);
            // The token subclass carries the full generic type Map<String, Object>, which a plain
            // Map.class could not express.
            TypeAdapters.select(gson, new ExtrasMapToken(), offlineLocationRequestData.extras).write(out, offlineLocationRequestData.extras);
        }
        if (offlineLocationRequestData != offlineLocationRequestData.hwCellInfoList) {
            nameWriter.writeName(out, 67);
            TypeAdapters.select(gson, new HwCellInfoListToken(), offlineLocationRequestData.hwCellInfoList).write(out, offlineLocationRequestData.hwCellInfoList);
        }
        if (offlineLocationRequestData != offlineLocationRequestData.hwWifiInfoList) {
            nameWriter.writeName(out, 116);
            TypeAdapters.select(gson, new HwWifiInfoListToken(), offlineLocationRequestData.hwWifiInfoList).write(out, offlineLocationRequestData.hwWifiInfoList);
        }
        // locationTime is always written; its write id 119 differs from the id 244 matched on
        // read.
        nameWriter.writeName(out, 119);
        TypeAdapters.select(gson, Long.TYPE, Long.valueOf(offlineLocationRequestData.locationTime)).write(out, Long.valueOf(offlineLocationRequestData.locationTime));
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A top-level JSON null is consumed and gives null, not an empty object.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OfflineLocationRequestData offlineLocationRequestData = new OfflineLocationRequestData();
        Gson gson = this.gson;
        FieldIdReader reader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            int readFieldId = reader.readFieldId(in);
            boolean hasValue = true;
            if (in.peek() == JsonToken.NULL) {
                hasValue = false;
            }
            // Recognised ids with a null value fall out of the switch to nextNull, and unknown ids
            // continue after skipValue.
            switch (readFieldId) {
                case 28:
                    if (hasValue) {
                        // Reads the whole JSON array into a List of HwWifiInfo using the adapter
                        // Gson returns for this token.
                        offlineLocationRequestData.hwWifiInfoList = gson.getAdapter(new HwWifiInfoListToken()).read(in);
                        continue;
                    }
                    offlineLocationRequestData.hwWifiInfoList = null;
                    break;
                case 42:
                    if (hasValue) {
                        // Values are typed only as Object. With Gson's default settings a JSON
                        // number such as 5 comes back as the Double 5.0.
                        offlineLocationRequestData.extras = gson.getAdapter(new ExtrasMapToken()).read(in);
                        continue;
                    }
                    offlineLocationRequestData.extras = null;
                    break;
                case 109:
                    if (hasValue) {
                        offlineLocationRequestData.hwCellInfoList = gson.getAdapter(new HwCellInfoListToken()).read(in);
                        continue;
                    }
                    offlineLocationRequestData.hwCellInfoList = null;
                    break;
                case 244:
                    if (hasValue) {
                        // Unboxing is safe here because hasValue has already excluded the null
                        // token.
                        offlineLocationRequestData.locationTime = gson.getAdapter(Long.class).read(in).longValue();
                        continue;
                    }
                    // A null locationTime keeps the current value, since a primitive-style long
                    // field is not reset.
                    break;
                default:
                    in.skipValue();
                    continue;
            }
            // Consumes the JSON null left by a recognised id, so the reader is on the next member
            // name for hasNext.
            in.nextNull();
        }
        in.endObject();
        return offlineLocationRequestData;
    }
}
