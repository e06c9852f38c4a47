/* Stand-in for the location SDK class CurrentCell (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request.cell;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIdReader;
import o.FieldNames;

public class CurrentCell {
    /** Writes this object, braces included. */
    public void copydefault(Gson gson, JsonWriter writer, FieldNames names) throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    /** Reads this object, braces included; it has no property of its own, so each is skipped. */
    public void copy(Gson gson, JsonReader reader, FieldIdReader fields) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            fields.readFieldId(reader);
            reader.skipValue();
        }
        reader.endObject();
    }
}
