/*
 * Converts GpsIon objects to and from JSON for Gson: four double fields mA0 to mA3, four int
 * fields mB0 to mB3, and the boolean mValid. write emits all nine under names that FieldNameWriter
 * produces from numeric ids. read turns each incoming name into an id through FieldIdReader and
 * sets the matching field, skipping unknown ids. On write the doubles go through resolved adapters
 * while the ints and the boolean are written directly. On read the doubles and the boolean use
 * Gson's adapters.
 */
package internal;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsIon;

import java.io.IOException;

import o.AdapterResolver;
import o.FieldIdReader;
import o.FieldNameWriter;
import o.GeneratedAdapter;

public final class GpsIonAdapter extends TypeAdapter implements GeneratedAdapter {
  private Gson gson;
  private FieldIdReader fieldIdReader;
  private FieldNameWriter nameWriter;

  public GpsIonAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter nameWriter) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.nameWriter = nameWriter;
  }

  @Override public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    GpsIon data                           = (GpsIon) value;
    Gson                                gson    = this.gson;
    FieldNameWriter fieldId = this.nameWriter;
    out.beginObject();
    // double   mA0;
    {
      fieldId.writeName(out, 22);
      // The field is autoboxed into a Double and written by the adapter resolved for the primitive
      // double class.
      Class<Double> type = double.class;
      Double type1 = data.mA0;
      AdapterResolver.resolve(gson, type, type1).write(out, type1);
    }
    // double   mA1;
    {
      fieldId.writeName(out, 106);
      Class<Double> type = double.class;
      Double type1 = data.mA1;
      AdapterResolver.resolve(gson, type, type1).write(out, type1);
    }
    // double   mA2;
    {
      fieldId.writeName(out, 235);
      Class<Double> type = double.class;
      Double type1 = data.mA2;
      AdapterResolver.resolve(gson, type, type1).write(out, type1);
    }
    // double   mA3;
    {
      fieldId.writeName(out, 157);
      Class<Double> type = double.class;
      Double type1 = data.mA3;
      AdapterResolver.resolve(gson, type, type1).write(out, type1);
    }
    // int   mB0;
    {
      fieldId.writeName(out,146);
      // The int is boxed so the Number overload of value writes it.
      out.value(Integer.valueOf(data.mB0));
    }
    // int   mB1;
    {
      fieldId.writeName(out,68);
      out.value(Integer.valueOf(data.mB1));
    }
    // int   mB2;
    {
      fieldId.writeName(out,32);
      out.value(Integer.valueOf(data.mB2));
    }
    // int   mB3;
    {
      // Write ids and read ids are separate tables. 128 names mB3 here, but on read it selects
      // mB1.
      fieldId.writeName(out,128);
      out.value(Integer.valueOf(data.mB3));
    }
    // boolean   mValid;
    {
      fieldId.writeName(out,125);
      // The boolean is written directly with value(boolean), not through an adapter.
      out.value(data.mValid);
    }
    out.endObject();
  }

  @Override public final Object read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    // A top-level JSON null returns a null GpsIon, and skipValue consumes the token.
    if (token == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // Fields absent from the input keep the values set by the GpsIon constructor.
    GpsIon obj = new GpsIon();
    Gson         gson    = this.gson;
    FieldIdReader fieldIdReader = this.fieldIdReader;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = fieldIdReader.readFieldId(in);
      token = in.peek();
      // Any non-null token is read into its field. A JSON null is consumed with nextNull.
      boolean startsAtOne = token != JsonToken.NULL;
      switch (fieldId) {
      case 4:
        // mB2
        if (startsAtOne) {
          try {
            // A number that does not fit an int raises NumberFormatException, which is rethrown as
            // JsonSyntaxException.
            obj.mB2 = in.nextInt();
            continue;
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
        } else {
          // A null leaves the primitive mB2 unchanged because it cannot hold null.
          in.nextNull();
          continue;
        }
      case 18:
        // mB3
        if (startsAtOne) {
          try {
            obj.mB3 = in.nextInt();
            continue;
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
        } else {
          in.nextNull();
          continue;
        }
      case 92:
        // mB0
        if (startsAtOne) {
          try {
            obj.mB0 = in.nextInt();
            continue;
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
        } else {
          in.nextNull();
          continue;
        }
      case 135:
        // mA0
        if (startsAtOne) {
          // The token is known to be non-null here, so the Double adapter's result is unboxed
          // straight into the primitive field.
          obj.mA0 = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        } else {
          // A JSON null leaves mA0 at its current value.
          in.nextNull();
          continue;
        }
      case 128:
        // mB1
        if (startsAtOne) {
          try {
            // The same int rule applies: a value outside int range or not a number becomes
            // JsonSyntaxException.
            obj.mB1 = in.nextInt();
            continue;
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
        } else {
          in.nextNull();
          continue;
        }
      case 257:
        // mA1
        if (startsAtOne) {
          obj.mA1 = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        } else {
          in.nextNull();
          continue;
        }
      case 214:
        // mA2
        if (startsAtOne) {
          obj.mA2 = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        } else {
          in.nextNull();
          continue;
        }
      case 181:
        // mA3
        if (startsAtOne) {
          obj.mA3 = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        } else {
          in.nextNull();
          continue;
        }
      case 111:
        // mValid
        if (startsAtOne) {
          // The Boolean from Gson's adapter is unboxed into the primitive mValid.
          obj.mValid = (Boolean) gson.getAdapter(Boolean.class).read(in);
          continue;
        } else {
          // A null validity flag is consumed and leaves mValid as constructed.
          in.nextNull();
          continue;
        }
      default:
        // Unknown ids are skipped, and the loop moves on to the next property name.
        in.skipValue();
        break;
      }
    }
    // endObject requires that every property of the object has been consumed.
    in.endObject();
    return obj;
  }
}
