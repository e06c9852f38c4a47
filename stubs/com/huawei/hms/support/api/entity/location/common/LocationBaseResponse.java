/* Stand-in for the location SDK class LocationBaseResponse (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.entity.location.common;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

import o.FieldIndexReader;

public class LocationBaseResponse {
    /** Reads a response object; it has no property of its own, so each is skipped. */
    public static void copy(JsonReader reader, FieldIndexReader fields) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            fields.readFieldIndex(reader);
            reader.skipValue();
        }
        reader.endObject();
    }
}
