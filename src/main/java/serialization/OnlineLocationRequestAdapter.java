/*
 * Converts OnlineLocationRequest to and from JSON for Gson. Its nested values, a cell source list,
 * a Wi-Fi scan list, the last GPS location and the extra info, are each delegated to the adapter
 * Gson returns for that type or type token. Writing emits the fields in a fixed order, naming them
 * through NameWriter indexes; reading takes them in any order, branching on ids from FieldReader
 * and skipping unknown ones.
 */
package serialization;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.GPSLocationOnline;
import com.huawei.location.nlp.network.request.OnlineLocationRequest;
import com.huawei.location.nlp.network.request.RequestExtraInfo;
import com.huawei.location.nlp.network.request.cell.CellSourceInfo;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.io.IOException;
import java.util.List;

import adapters.CellSourceInfoListTypeToken;

public final class OnlineLocationRequestAdapter extends TypeAdapter implements IndexedFieldAdapter {
    private Gson gson;
    private FieldReader fieldReader;
    private NameWriter nameWriter;

    public OnlineLocationRequestAdapter(Gson gson, FieldReader fieldReader, NameWriter nameWriter) {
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
        OnlineLocationRequest value = (OnlineLocationRequest) value0;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();
        nameWriter.writeName(out, 27);
        Long boottime = value.boottime;
        // boottime goes through the long adapter from Gson, while the int fields below are written
        // directly as numbers.
        Adapters.adapterFor(gson, Long.TYPE, boottime).write(out, boottime);
        // Reference checks against the object itself, so these fields are always written
        if ((Object) value != value.cellInfos) {
            nameWriter.writeName(out, 93);
            List<CellSourceInfo> cellInfos = value.cellInfos;
            // A fresh type token is built on each call; its generic List of CellSourceInfo type is
            // what selects the list adapter.
            Adapters.adapterFor(gson, new CellSourceInfoListTypeToken(), cellInfos).write(out, cellInfos);
        }
        if ((Object) value != value.extraInfo) {
            nameWriter.writeName(out, 217);
            RequestExtraInfo extraInfo = value.extraInfo;
            Adapters.adapterFor(gson, RequestExtraInfo.class, extraInfo).write(out, extraInfo);
        }
        if ((Object) value != value.gpsLastLocation) {
            nameWriter.writeName(out, 208);
            GPSLocationOnline gpsLastLocation = value.gpsLastLocation;
            Adapters.adapterFor(gson, GPSLocationOnline.class, gpsLastLocation).write(out, gpsLastLocation);
        }
        nameWriter.writeName(out, 247);
        // These ints sit between the object fields in the same written order every time; the
        // reader does not depend on that order.
        out.value(Integer.valueOf(value.indoorMode));
        nameWriter.writeName(out, 101);
        out.value(Integer.valueOf(value.networkType));
        if ((Object) value != value.wifiScanResult) {
            nameWriter.writeName(out, 227);
            List<WifiInfo> wifiScanResult = value.wifiScanResult;
            Adapters.adapterFor(gson, new WifiInfoListType(), wifiScanResult).write(out, wifiScanResult);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader outerReader) throws IOException {
        // A JSON null for the whole request yields a null result; skipValue consumes that token.
        if (outerReader.peek() == JsonToken.NULL) {
            outerReader.skipValue();
            return null;
        }
        // Fields absent from the JSON keep whatever the no-argument constructor sets.
        OnlineLocationRequest result = new OnlineLocationRequest();
        Gson gson = this.gson;
        FieldReader fieldReader = this.fieldReader;
        outerReader.beginObject();
        while (outerReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(outerReader);
            boolean notNull = outerReader.peek() != JsonToken.NULL;
            // Read ids map as 61 gpsLastLocation, 76 boottime, 85 networkType, 152 indoorMode, 237
            // wifiScanResult, 126 cellInfos, 127 extraInfo; these differ from the indexes used
            // when writing.
            if (fieldId != 61) {
                if (fieldId != 76) {
                    if (fieldId != 85) {
                        if (fieldId != 152) {
                            if (fieldId != 237) {
                                if (fieldId != 126) {
                                    if (fieldId != 127) {
                                        // Unknown ids are skipped with their whole value, nested
                                        // objects and arrays included.
                                        outerReader.skipValue();
                                        continue;
                                    } else if (notNull) {
                                        result.extraInfo = gson.getAdapter(RequestExtraInfo.class).read(outerReader);
                                        continue;
                                    } else {
                                        result.extraInfo = null;
                                    }
                                } else if (notNull) {
                                    result.cellInfos = gson.getAdapter(new CellSourceInfoListTypeToken()).read(outerReader);
                                    continue;
                                } else {
                                    result.cellInfos = null;
                                }
                            } else if (notNull) {
                                result.wifiScanResult = gson.getAdapter(new WifiInfoListType()).read(outerReader);
                                continue;
                            } else {
                                result.wifiScanResult = null;
                            }
                        } else if (notNull) {
                            try {
                                // A non-integral or out-of-range value such as 1.5 makes nextInt
                                // throw NumberFormatException, wrapped as JsonSyntaxException.
                                result.indoorMode = outerReader.nextInt();
                                continue;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else if (notNull) {
                        try {
                            result.networkType = outerReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (notNull) {
                    // notNull rules out a null token, so the Long adapter yields a value that
                    // longValue can unbox.
                    result.boottime = gson.getAdapter(Long.class).read(outerReader).longValue();
                    continue;
                }
            } else if (notNull) {
                result.gpsLastLocation = gson.getAdapter(GPSLocationOnline.class).read(outerReader);
                continue;
            } else {
                // Object fields are reset to null on JSON null, then the shared nextNull below
                // consumes the token; the int fields and boottime instead keep their prior values.
                result.gpsLastLocation = null;
            }
            // Consumes that pending null so the reader is back at the next name or the object's
            // end.
            outerReader.nextNull();
        }
        outerReader.endObject();
        return result;
    }
}
