/*
 * Walks one JSON object, passing the reader to the field reader at each entry and then skipping
 * that entry's value, so nothing is kept.
 */
package com.huawei.hms.location.api.response;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

import o.FieldIndexReader;

public class BaseLocationResp {
    public static void parse(JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            fieldReader.readFieldIndex(reader);
            reader.skipValue();
        }
        reader.endObject();
    }
}
