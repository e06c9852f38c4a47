/*
 * Converts DeviceInfo.Builder objects to and from JSON for Gson, covering chip name, manufacturer
 * and SDK level. Property names are never literal strings. write asks the FieldNameWriter to emit
 * a name for a numeric id, and read asks the FieldIdReader to turn each incoming name into an id
 * that the switch maps to a field. The ids written (164, 48, 246) are not the ids matched on read
 * (217, 70, 156), so any pairing of the two rests on those two helpers.
 */
package internal;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.riemann.gnsslocation.core.bean.DeviceInfo;

import java.io.IOException;

import o.FieldIdReader;
import o.FieldNameWriter;
import o.GeneratedAdapter;

public final class DeviceInfoBuilderAdapter extends TypeAdapter implements GeneratedAdapter {
  private Gson gson;
  private FieldIdReader fieldIdReader;
  private FieldNameWriter nameWriter;

  public DeviceInfoBuilderAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter nameWriter) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.nameWriter = nameWriter;
  }

  @Override public final void write(JsonWriter out, Object value) throws IOException {
    // A null builder becomes a JSON null, not an empty object.
    if (value == null) {
      out.nullValue();
      return;
    }
    DeviceInfo.Builder data                           = (DeviceInfo.Builder) value;

    FieldNameWriter fieldId = this.nameWriter;
    out.beginObject();
    // String mChipName;
    {
      String chipName = data.mChipName;
      fieldId.writeName(out, 164);
      out.value(data.mChipName);
    }
    // String mManufacturer;
    {
      String manufacturer = data.mManufacturer;
      fieldId.writeName(out, 48);
      out.value(data.mManufacturer);
    }
    // int mSdkLevel;
    {
      fieldId.writeName(out, 246);
      // The int is boxed so the Number overload of JsonWriter.value writes it.
      out.value(Integer.valueOf(data.mSdkLevel));
    }
    out.endObject();
  }

  @Override public final Object read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    // A top-level JSON null yields a null builder, and skipValue consumes that token.
    if (token == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // Any field missing from the input keeps the value set by the DeviceInfo.Builder constructor.
    DeviceInfo.Builder obj = new DeviceInfo.Builder();
    FieldIdReader fieldIdReader = this.fieldIdReader;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = fieldIdReader.readFieldId(in);
      token = in.peek();
      boolean startsAtOne = token != JsonToken.NULL;
      switch (fieldId) {
      case 217:
        // mSdkLevel
        if (startsAtOne) {
          try {
            // A value that cannot be read as an int raises NumberFormatException, which is
            // rethrown as JsonSyntaxException so Gson reports malformed input.
            obj.mSdkLevel = in.nextInt();
            continue;
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
        } else {
          // A null SDK level is consumed and leaves the primitive field unchanged.
          in.nextNull();
          continue;
        }
      case 70:
        // mChipName
        if (startsAtOne) {
          token = in.peek();
          // A JSON boolean is kept as the text "true" or "false". Any other token goes to
          // nextString.
          if (token != JsonToken.BOOLEAN) {
          obj.mChipName = in.nextString();
          } else {
          obj.mChipName = Boolean.toString(in.nextBoolean());
          }
          continue;
        } else {
          in.nextNull();
          obj.mChipName = null;
          continue;
        }
      case 156:
        // mManufacturer
        if (startsAtOne) {
          token = in.peek();
          if (token != JsonToken.BOOLEAN) {
          obj.mManufacturer = in.nextString();
          } else {
          obj.mManufacturer = Boolean.toString(in.nextBoolean());
          }
          continue;
        } else {
          in.nextNull();
          obj.mManufacturer = null;
          continue;
        }
      default:
        // Unknown ids are skipped, so extra properties do not fail the read and the loop moves to
        // the next name.
        in.skipValue();
        break;
      }
    }
    in.endObject();
    return obj;
  }
}
