/* Stand-in for the location SDK class Status (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.client;

import android.app.PendingIntent;
import android.content.Intent;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import json.FieldNameWriter;

public class Status {
    public Intent intent;
    public PendingIntent pendingIntent;
    public int statusCode;
    public String statusMessage;

    /** Writes the properties that the adapter leaves to the object; this stand-in has none. */
    public void copy(Gson gson, JsonWriter writer, FieldNameWriter names) throws IOException {
    }

    /** Reads a property that the adapter leaves to the object; none is known here, so it is skipped. */
    public void CardOption(Gson gson, JsonReader reader, int index) throws IOException {
        reader.skipValue();
    }
}
