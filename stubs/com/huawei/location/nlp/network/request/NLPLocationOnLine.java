/* Stand-in for the location SDK class NLPLocationOnLine (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import serialization.NameWriter;

public class NLPLocationOnLine {
    public int source;
    public int technology;

    /** Writes the properties that the adapter leaves to the object; this stand-in has none. */
    public void equals(Gson gson, JsonWriter writer, NameWriter names) throws IOException {
    }

    /** Reads a property that the adapter leaves to the object; none is known here, so it is skipped. */
    public void copydefault(Gson gson, JsonReader reader, int index) throws IOException {
        reader.skipValue();
    }
}
