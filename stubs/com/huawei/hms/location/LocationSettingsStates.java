/* Stand-in for the location SDK class LocationSettingsStates (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LocationSettingsStates {
    public boolean blePresent;
    public boolean bleUsable;
    public boolean gnssPresent;
    public boolean gnssUsable;
    public boolean gpsPresent;
    public boolean gpsUsable;
    public boolean hmsLocationPresent;
    public boolean hmsLocationUsable;
    public boolean locationPresent;
    public boolean locationUsable;
    public boolean networkLocationPresent;
    public boolean networkLocationUsable;

    /** Writes the properties that the adapter leaves to the object; this stand-in has none. */
    public void copy(Gson gson, JsonWriter writer, o.FieldNameWriter names) throws IOException {
    }

    /** Reads a property that the adapter leaves to the object; none is known here, so it is skipped. */
    public void CardOption(Gson gson, JsonReader reader, int index) throws IOException {
        reader.skipValue();
    }
}
