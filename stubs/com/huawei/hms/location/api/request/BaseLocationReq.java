/* Stand-in for the location SDK class BaseLocationReq (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location.api.request;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class BaseLocationReq {
    /** Writes this object, braces included. */
    public void component2(JsonWriter writer, FieldNameWriter names) throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    /** Reads this object, braces included; it has no property of its own, so each is skipped. */
    public void component1(JsonReader reader, FieldIndexReader fields) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            fields.readFieldIndex(reader);
            reader.skipValue();
        }
        reader.endObject();
    }
}
