/*
 * Serializes OfflineLocationResponse by sharing the work with the response object. The adapter
 * handles the extras map and responseDataList, and the object's copy (write) and CardOption (read)
 * handle its remaining properties, each receiving gson. StringMapToken and
 * OfflineLocationResponseDataListToken carry the generic types to Gson. extras is 89 when written
 * and 42 when read; responseDataList is 138 when written and 103 when read.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponse;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponseData;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import json.OfflineLocationResponseDataListToken;
import json.StringMapToken;

public final class OfflineLocationResponseTypeAdapter
    extends TypeAdapter
    implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private FieldNameWriter nameWriter;

    public OfflineLocationResponseTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader,
        FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj)
        throws IOException {
        OfflineLocationResponse thisObj;
        Gson gson;
        FieldNameWriter nameWriter;

        // A null response is written as JSON null, and read returns null for it.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        } else {
            thisObj = (OfflineLocationResponse) obj;
        }

        gson = this.gson;
        nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        {
            // write 'extras' (always true, so the field is written even when it is null)
            if ((Object) thisObj != thisObj.extras) {
                nameWriter.writeFieldName(jsonWriter, 89);

                HashMap<String, String> value = thisObj.extras;
                // StringMapToken describes the map's type to Gson, and a new token is built on
                // each write.
                AdapterResolver.resolve(gson, new StringMapToken(), value).write(jsonWriter, value);
            }

            // write 'responseDataList'
            if (thisObj != thisObj.responseDataList) {
                nameWriter.writeFieldName(jsonWriter, 138);

                List<OfflineLocationResponseData> value = thisObj.responseDataList;
                // The list adapter writes each OfflineLocationResponseData element, in turn
                // through the adapter Gson finds for that type.
                AdapterResolver.resolve(gson, new OfflineLocationResponseDataListToken(), value).write(jsonWriter, value);
            }

            // copy runs inside the still-open object after both fields, so its properties follow
            // responseDataList. It is given gson as well as the writer and nameWriter.
            thisObj.copy(gson, jsonWriter, nameWriter);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader)
        throws IOException {
        OfflineLocationResponse thisObj;
        Gson gson;
        FieldIndexReader reader;
        int index;
        boolean hasValue;

        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        // Properties the JSON leaves out keep the values set by OfflineLocationResponse's
        // constructor.
        thisObj = new OfflineLocationResponse();
        gson = this.gson;
        reader = this.fieldIndexReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            index = reader.nextFieldIndex(jsonReader);
            // A JSON null breaks out to nextNull below.
            hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (index) {
                case 103:
                    if (hasValue) {
                        // Gson's adapter for the token's list type reads the whole JSON array.
                        thisObj.responseDataList = gson.getAdapter(new OfflineLocationResponseDataListToken())
                            .read(jsonReader);
                        continue;
                    } else {
                        thisObj.responseDataList = null;
                    }
                    break;
                case 42:
                    if (hasValue) {
                        // The extras map is read as a JSON object, through the adapter Gson
                        // returns for StringMapToken.
                        thisObj.extras = gson.getAdapter(new StringMapToken())
                            .read(jsonReader);
                        continue;
                    } else {
                        thisObj.extras = null;
                    }
                    break;

                default:
                    // CardOption gets every other index along with gson. It must consume the
                    // current value, including a JSON null, because the loop moves straight to the
                    // next key.
                    thisObj.CardOption(gson, jsonReader, index);
                    continue;
            }

            // This is reached only when responseDataList or extras was JSON null.
            jsonReader.nextNull();
        }
        // endObject succeeds only if every member was consumed above, including by CardOption.
        jsonReader.endObject();

        return thisObj;
    }
}
