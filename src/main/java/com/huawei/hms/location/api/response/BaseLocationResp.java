package com.huawei.hms.location.api.response;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

import internal.JsonFieldReader;

public class BaseLocationResp {
    public static void parse(JsonReader reader, JsonFieldReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            fieldReader.readField(reader);
            reader.skipValue();
        }
        reader.endObject();
    }
}
