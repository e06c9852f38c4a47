/* Stand-in for the location SDK class EphemerisResponse (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.vdr.data.ephemeris.net;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.NameWriter;

public class EphemerisResponse {
    public String bdsAlm;
    public String bdsIon;
    public String bdsNav;
    public String bdsRti;
    public String bdsTim;
    public String galAlm;
    public String galNav;
    public String galRti;
    public String galTim;
    public String gloAlm;
    public String gloAux;
    public String gloNav;
    public String gloRti;
    public String gloTim;
    public String gpsAlm;
    public String gpsIon;
    public String gpsNav;
    public String gpsRtc;
    public String gpsRti;
    public String gpsUtc;

    /** Writes the properties that the adapter leaves to the object; this stand-in has none. */
    public void CardOption(JsonWriter writer, NameWriter names) throws IOException {
    }

    /** Reads a property that the adapter leaves to the object; none is known here, so it is skipped. */
    public void copy(JsonReader reader, int index) throws IOException {
        reader.skipValue();
    }
}
