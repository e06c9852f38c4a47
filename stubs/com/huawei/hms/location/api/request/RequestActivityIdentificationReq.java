/* Stand-in for the location SDK class RequestActivityIdentificationReq (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location.api.request;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIdReader;
import o.FieldNameWriter;

public class RequestActivityIdentificationReq {
    /** Writes this object, braces included. */
    public void component1(Gson gson, JsonWriter writer, FieldNameWriter names) throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    /** Reads this object, braces included; it has no property of its own, so each is skipped. */
    public void copydefault(Gson gson, JsonReader reader, FieldIdReader fields) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            fields.readFieldId(reader);
            reader.skipValue();
        }
        reader.endObject();
    }
}
