/*
 * Converts an HwWifiInfo to and from a JSON object keyed by int ids, with names written through
 * FieldNameWriter and ids read back through FieldIdReader. write emits bssid when its guard holds,
 * then frequency, rssi and timestamp unconditionally. read fills bssid, rssi, frequency and
 * timestamp by id and skips anything else. A JSON null sets bssid to null, leaves the numeric
 * fields unchanged, and is then consumed by nextNull.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.offlinelocation.HwWifiInfo;

import java.io.IOException;

public final class HwWifiInfoTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public HwWifiInfoTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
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
        HwWifiInfo wifiInfo = (HwWifiInfo) target;
        Gson gson = this.gson;
        FieldNameWriter nameWriter = this.fieldNameWriter;
        out.beginObject();
        if ((Object) wifiInfo != wifiInfo.bssid) {
            nameWriter.writeName(out, 198);
            out.value(wifiInfo.bssid);
        }
        nameWriter.writeName(out, 77);
        // frequency and rssi are ints widened to long for JsonWriter.value(long). timestamp goes
        // through the adapter TypeAdapters.select picks for long.
        out.value((long) wifiInfo.frequency);
        nameWriter.writeName(out, 171);
        out.value((long) wifiInfo.rssi);
        nameWriter.writeName(out, 16);
        TypeAdapters.select(gson, Long.TYPE, Long.valueOf(wifiInfo.timestamp)).write(out, Long.valueOf(wifiInfo.timestamp));
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A top-level JSON null is consumed and gives null, not an empty HwWifiInfo.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        HwWifiInfo wifiInfo = new HwWifiInfo();
        Gson gson = this.gson;
        FieldIdReader reader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            int readFieldId = reader.readFieldId(in);
            boolean hasValue = true;
            // A JSON null makes hasValue false, so recognised ids break to nextNull instead of
            // continuing.
            if (in.peek() == JsonToken.NULL) {
                hasValue = false;
            }
            switch (readFieldId) {
                case 45:
                    if (hasValue) {
                        // A boolean bssid token is stored as its text, so false becomes "false";
                        // numbers are taken as text through nextString.
                        wifiInfo.bssid = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    wifiInfo.bssid = null;
                    break;
                case 80:
                    if (hasValue) {
                        try {
                            // A fractional value such as -61.5 makes nextInt throw
                            // NumberFormatException, which is rethrown as JsonSyntaxException. A
                            // quoted "-61" is accepted as -61.
                            wifiInfo.rssi = in.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // A null rssi keeps its current value; only the token is consumed below.
                    break;
                case 230:
                    if (hasValue) {
                        try {
                            wifiInfo.frequency = in.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    break;
                case 248:
                    if (hasValue) {
                        // timestamp is read as a Long through Gson and unboxed. hasValue has
                        // already excluded a null token.
                        wifiInfo.timestamp = gson.getAdapter(Long.class).read(in).longValue();
                        continue;
                    }
                    break;
                default:
                    // Unrecognised ids are skipped with their value, so unknown members, null or
                    // not, never reach nextNull.
                    in.skipValue();
                    continue;
            }
            // Consumes the JSON null for recognised ids. Skipping this step would leave the reader
            // on the value when hasNext runs again.
            in.nextNull();
        }
        in.endObject();
        return wifiInfo;
    }
}
