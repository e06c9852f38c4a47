/*
 * Converts RequestExtraInfo to and from JSON for Gson: two int values, a cached location list,
 * global and local indoor location lists, and the last network location. Lists and the nested
 * location go through the adapters Gson returns for their type tokens or class. Writing emits the
 * fields in a fixed order with NameWriter indexes; reading branches on FieldReader ids, accepts
 * any order and skips unknown ids.
 */
package serialization;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.nlp.network.request.CacheLocationOnline;
import com.huawei.location.nlp.network.request.IndoorLocation;
import com.huawei.location.nlp.network.request.NLPLocationOnLine;
import com.huawei.location.nlp.network.request.RequestExtraInfo;

import java.io.IOException;
import java.util.List;

public final class RequestExtraInfoAdapter extends TypeAdapter implements IndexedFieldAdapter {
    private Gson gson;
    private FieldReader fieldReader;
    private NameWriter nameWriter;

    public RequestExtraInfoAdapter(Gson gson, FieldReader fieldReader, NameWriter nameWriter) {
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
        RequestExtraInfo value = (RequestExtraInfo) value0;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        out.beginObject();
        nameWriter.writeName(out, 196);
        out.value(Integer.valueOf(value.arStatus));
        // Reference checks against the object itself, so these fields are always written
        if ((Object) value != value.cacheLocationList) {
            nameWriter.writeName(out, 81);
            List<CacheLocationOnline> cacheLocationList = value.cacheLocationList;
            Adapters.adapterFor(gson, new CacheLocationListType(), cacheLocationList).write(out, cacheLocationList);
        }
        if ((Object) value != value.indoorGlobalLocation) {
            nameWriter.writeName(out, 150);
            List<IndoorLocation> indoorGlobalLocation = value.indoorGlobalLocation;
            // IndoorLocationGlobalListType and IndoorLocationLocalListType describe the same List
            // of IndoorLocation, so Gson gives both lists the same kind of adapter.
            Adapters.adapterFor(gson, new IndoorLocationGlobalListType(), indoorGlobalLocation).write(out, indoorGlobalLocation);
        }
        if ((Object) value != value.indoorLocalLocation) {
            nameWriter.writeName(out, 73);
            List<IndoorLocation> indoorLocalLocation = value.indoorLocalLocation;
            Adapters.adapterFor(gson, new IndoorLocationLocalListType(), indoorLocalLocation).write(out, indoorLocalLocation);
        }
        nameWriter.writeName(out, 66);
        // isFilter is written as a number, not a JSON boolean, and is read back with nextInt.
        out.value(Integer.valueOf(value.isFilter));
        if ((Object) value != value.nlpLastLocation) {
            nameWriter.writeName(out, 58);
            NLPLocationOnLine nlpLastLocation = value.nlpLastLocation;
            Adapters.adapterFor(gson, NLPLocationOnLine.class, nlpLastLocation).write(out, nlpLastLocation);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader outerReader) throws IOException {
        if (outerReader.peek() == JsonToken.NULL) {
            outerReader.skipValue();
            return null;
        }
        // Fields missing from the input keep the values set by the no-argument constructor.
        RequestExtraInfo result = new RequestExtraInfo();
        Gson gson = this.gson;
        FieldReader fieldReader = this.fieldReader;
        outerReader.beginObject();
        while (outerReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(outerReader);
            boolean notNull = outerReader.peek() != JsonToken.NULL;
            // Read ids map as 1 indoorLocalLocation, 3 nlpLastLocation, 57 indoorGlobalLocation,
            // 101 isFilter, 177 cacheLocationList, 218 arStatus; writing uses other indexes for
            // the same fields, for example 196 for arStatus.
            if (fieldId != 1) {
                if (fieldId != 3) {
                    if (fieldId != 57) {
                        if (fieldId != 101) {
                            if (fieldId != 177) {
                                if (fieldId != 218) {
                                    // Any other id is skipped whole, so extra fields in the input
                                    // do not break parsing.
                                    outerReader.skipValue();
                                    continue;
                                } else if (notNull) {
                                    try {
                                        // A value such as 2.5 or "x" makes nextInt throw
                                        // NumberFormatException, surfaced as JsonSyntaxException.
                                        result.arStatus = outerReader.nextInt();
                                        continue;
                                    } catch (NumberFormatException e) {
                                        throw new JsonSyntaxException(e);
                                    }
                                }
                            } else if (notNull) {
                                // Elements are read by the adapter for List of
                                // CacheLocationOnline, so each element's format is decided by
                                // whatever adapter Gson holds for CacheLocationOnline.
                                result.cacheLocationList = gson.getAdapter(new CacheLocationListType()).read(outerReader);
                                continue;
                            } else {
                                // JSON null clears the list rather than leaving an empty one;
                                // control then drops to nextNull, which consumes the null.
                                result.cacheLocationList = null;
                            }
                        } else if (notNull) {
                            try {
                                // A null isFilter or arStatus has no else branch, so the int keeps
                                // its constructor value.
                                result.isFilter = outerReader.nextInt();
                                continue;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else if (notNull) {
                        result.indoorGlobalLocation = gson.getAdapter(new IndoorLocationGlobalListType()).read(outerReader);
                        continue;
                    } else {
                        result.indoorGlobalLocation = null;
                    }
                } else if (notNull) {
                    result.nlpLastLocation = gson.getAdapter(NLPLocationOnLine.class).read(outerReader);
                    continue;
                } else {
                    result.nlpLastLocation = null;
                }
            } else if (notNull) {
                result.indoorLocalLocation = gson.getAdapter(new IndoorLocationLocalListType()).read(outerReader);
                continue;
            } else {
                result.indoorLocalLocation = null;
            }
            // Every known-field branch that did not read a value ends here, consuming the null
            // token before the next name.
            outerReader.nextNull();
        }
        outerReader.endObject();
        return result;
    }
}
