/* Stand-in for the location SDK class HwCellInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request.cell;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import serialization.FieldReader;
import serialization.NameWriter;

public class HwCellInfo {
    /** Writes this object, braces included. */
    public void getName(Gson gson, JsonWriter writer, NameWriter names) throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    /** Reads this object, braces included; it has no property of its own, so each is skipped. */
    public void component1(Gson gson, JsonReader reader, FieldReader fields) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            fields.readFieldId(reader);
            reader.skipValue();
        }
        reader.endObject();
    }
}
