/*
 * Serializes OfflineLocationRequest with Gson's streaming API, splitting the work between this
 * adapter and the request object. The adapter handles requestDataList, and the object's component1
 * (write) and component2 (read) handle its other properties inside the same JSON object.
 * OfflineLocationRequestDataListToken carries the list's element type to Gson. Index 231 on
 * writing and index 6 on reading both stand for requestDataList.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequest;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequestData;

import java.io.IOException;
import java.util.List;

import json.OfflineLocationRequestDataListToken;

public final class OfflineLocationRequestTypeAdapter
    extends TypeAdapter
    implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private FieldNameWriter nameWriter;

    public OfflineLocationRequestTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader,
        FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj)
        throws IOException {
        OfflineLocationRequest thisObj;
        Gson gson;
        FieldNameWriter nameWriter;

        if (obj == null) {
            jsonWriter.nullValue();
            return;
        } else {
            thisObj = (OfflineLocationRequest) obj;
        }

        gson = this.gson;
        nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        {
            // write 'requestDataList'
            if (thisObj != thisObj.requestDataList) {
                nameWriter.writeFieldName(jsonWriter, 231);

                List<OfflineLocationRequestData> value = thisObj.requestDataList;
                // A fresh token is built on each write, and AdapterResolver receives it together
                // with the value to pick the adapter.
                AdapterResolver.resolve(gson, new OfflineLocationRequestDataListToken(), value).write(jsonWriter, value);
            }

            // component1 runs between beginObject and endObject, so whatever it writes lands after
            // requestDataList in the same object. It must only add name and value pairs.
            thisObj.component1(jsonWriter, nameWriter);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader)
        throws IOException {
        OfflineLocationRequest thisObj;
        Gson gson;
        FieldIndexReader reader;
        int index;
        boolean hasValue;

        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        thisObj = new OfflineLocationRequest();
        gson = this.gson;
        reader = this.fieldIndexReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            index = reader.nextFieldIndex(jsonReader);
            hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (index) {
                case 6:
                    if (hasValue) {
                        // Gson's adapter for the token type reads the whole JSON array into the
                        // list.
                        thisObj.requestDataList = gson.getAdapter(new OfflineLocationRequestDataListToken())
                            .read(jsonReader);
                        continue;
                    } else {
                        thisObj.requestDataList = null;
                    }
                    break;

                default:
                    // component2 receives every index other than 6. It must consume that key's
                    // value, even a JSON null, because the loop continues without skipValue or
                    // nextNull.
                    thisObj.component2(jsonReader, index);
                    continue;
            }

            // This is reached only when requestDataList was JSON null.
            jsonReader.nextNull();
        }
        jsonReader.endObject();

        return thisObj;
    }
}
