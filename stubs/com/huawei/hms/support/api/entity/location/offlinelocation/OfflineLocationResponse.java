/* Stand-in for the location SDK class OfflineLocationResponse (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.entity.location.offlinelocation;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.FieldNameWriter;

public class OfflineLocationResponse {
    public HashMap<String, String> extras;
    public List<OfflineLocationResponseData> responseDataList;

    /** Writes the properties that the adapter leaves to the object; this stand-in has none. */
    public void copy(Gson gson, JsonWriter writer, FieldNameWriter names) throws IOException {
    }

    /** Reads a property that the adapter leaves to the object; none is known here, so it is skipped. */
    public void CardOption(Gson gson, JsonReader reader, int index) throws IOException {
        reader.skipValue();
    }
}
