/*
 * Converts GpsEphemeris objects to and from JSON for Gson. The GpsIon value and the GpsNav array
 * are handed to other adapters, and the satellite count is written as a plain number. Property
 * names come from numeric ids, through FieldNameWriter on write and FieldIdReader on read. The
 * read switch maps ids to fields and skips everything else.
 */
package internal;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsEphemeris;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsIon;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;

import java.io.IOException;

import o.AdapterResolver;
import o.FieldIdReader;
import o.FieldNameWriter;
import o.GeneratedAdapter;

public final class GpsEphemerisAdapter extends TypeAdapter implements GeneratedAdapter {
  private Gson gson;
  private FieldIdReader fieldIdReader;
  private FieldNameWriter nameWriter;

  public GpsEphemerisAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter nameWriter) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.nameWriter = nameWriter;
  }

  @Override public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    GpsEphemeris data                           = (GpsEphemeris) value;
    Gson                                gson    = this.gson;
    FieldNameWriter fieldId = this.nameWriter;
    out.beginObject();
    // GpsIon mGpsIon;
    {
      // This compares the field with data itself by reference. A null mGpsIon therefore still gets
      // a name and is passed to the resolved adapter.
      if ((Object) data != data.mGpsIon) {
        fieldId.writeName(out, 7);
        Class<GpsIon> type = GpsIon.class;
        GpsIon type1 = data.mGpsIon;
        AdapterResolver.resolve(gson, type, type1).write(out, type1);
      }
    }
    // GpsNav[] mGpsNavs;
    {
      // The same reference test applies, so a null array is also handed to the resolved adapter.
      if ((Object) data != data.mGpsNavs) {
        fieldId.writeName(out, 192);
        Class<GpsNav[]> type = GpsNav[].class;
        GpsNav[] type1 = data.mGpsNavs;
        AdapterResolver.resolve(gson, type, type1).write(out, type1);
      }
    }
    // int mSatNumber;
    {
      fieldId.writeName(out, 105);
      // The int is boxed so the Number overload of value writes it.
      out.value(Integer.valueOf(data.mSatNumber));
    }
    out.endObject();
  }

  @Override public final Object read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (token == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    GpsEphemeris obj = new GpsEphemeris();
    Gson         gson    = this.gson;
    FieldIdReader fieldIdReader = this.fieldIdReader;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = fieldIdReader.readFieldId(in);
      token = in.peek();
      boolean startsAtOne = token != JsonToken.NULL;
      switch (fieldId) {
      case 139:
        // mSatNumber
        if (startsAtOne) {
          try {
            // A value that cannot be read as an int becomes JsonSyntaxException, so Gson reports a
            // syntax error.
            obj.mSatNumber = in.nextInt();
            continue;
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
        } else {
          // A null count is consumed and leaves mSatNumber at its constructed value.
          in.nextNull();
          continue;
        }
      case 178:
        // mGpsIon
        if (startsAtOne) {
          // Reading is handed to whatever adapter Gson holds for GpsIon. That adapter must consume
          // the whole nested value so the loop resumes at the next property.
          obj.mGpsIon = (GpsIon) gson.getAdapter(GpsIon.class).read(in);
          continue;
        } else {
          in.nextNull();
          obj.mGpsIon = null;
          continue;
        }
      case 205:
        // mGpsNavs
        if (startsAtOne) {
          // Gson's adapter for the array type reads every element of the JSON array.
          obj.mGpsNavs = (GpsNav[]) gson.getAdapter(GpsNav[].class).read(in);
          continue;
        } else {
          // An explicit null clears the reference field, unlike the primitive count.
          in.nextNull();
          obj.mGpsNavs = null;
          continue;
        }
      default:
        // Unrecognised ids are skipped so extra properties do not stop the read.
        in.skipValue();
        break;
      }
    }
    in.endObject();
    return obj;
  }
}
