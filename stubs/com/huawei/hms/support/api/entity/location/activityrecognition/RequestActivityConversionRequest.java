/* Stand-in for the location SDK class RequestActivityConversionRequest (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.entity.location.activityrecognition;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.ActivityConversionInfo;

import java.io.IOException;
import java.util.List;

import o.FieldNameWriter;

public class RequestActivityConversionRequest {
    public List<ActivityConversionInfo> activityConversions;

    /** Writes the properties that the adapter leaves to the object; this stand-in has none. */
    public void component1(JsonWriter writer, FieldNameWriter names) throws IOException {
    }

    /** Reads a property that the adapter leaves to the object; none is known here, so it is skipped. */
    public void component2(JsonReader reader, int index) throws IOException {
        reader.skipValue();
    }
}
