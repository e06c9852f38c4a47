/*
 * Converts ConfigResponseItem objects to and from JSON for Gson, naming the three properties by
 * numeric index through the injected FieldNameWriter and FieldNameReader. The write method emits
 * the properties in a fixed order inside one object. The read method builds a fresh item, switches
 * on each property's index to pick the field, and returns once the object closes. All three
 * properties are Strings, so both directions work on the reader and writer directly without other
 * adapters.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.lite.common.config.ConfigResponseItem;

import java.io.IOException;

public final class ConfigResponseItemTypeAdapter extends TypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldNameWriter nameWriter;
    private FieldNameReader fieldReader;

    /**
     * The collaborators are stored as given and reused for every call on this adapter.
     */
    public ConfigResponseItemTypeAdapter(Gson gson, FieldNameReader fieldReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }

    /**
     * A null item becomes JSON null; otherwise all three properties are written, because each
     * guard compares the item with one of its String fields, which can never be the item itself,
     * so a null field is written as a null value.
     */
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        ConfigResponseItem configResponseItem = (ConfigResponseItem) obj;
        if (configResponseItem == null) {
            jsonWriter.nullValue();
            return;
        }
        FieldNameWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        if (configResponseItem != (Object) configResponseItem.groupName) {
            nameWriter.writeFieldName(jsonWriter, 25);
            jsonWriter.value(configResponseItem.groupName);
        }
        if (configResponseItem != (Object) configResponseItem.itemName) {
            nameWriter.writeFieldName(jsonWriter, 191);
            jsonWriter.value(configResponseItem.itemName);
        }
        if (configResponseItem != (Object) configResponseItem.itemValue) {
            nameWriter.writeFieldName(jsonWriter, 251);
            jsonWriter.value(configResponseItem.itemValue);
        }
        jsonWriter.endObject();
    }

    /**
     * A JSON null returns null; any other token must open an object, or beginObject fails.
     */
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Only fields named in the input are set; the rest keep the values the no-argument
        // constructor gave them.
        ConfigResponseItem configResponseItem = new ConfigResponseItem();
        FieldNameReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        // The loop ends only through the return after endObject or through an exception from the
        // reader.
        while (true) {
            if (jsonReader.hasNext()) {
                // The index for a name comes from the reader's own table, which differs from the
                // writer's, so groupName is written under 25 but read from 10.
                int fieldIndex = fieldReader.readFieldIndex(jsonReader);
                boolean hasValue = jsonReader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 10:
                        // A JSON null clears the field and is consumed with nextNull so the next
                        // pass starts at a property name.
                        if (!hasValue) {
                            configResponseItem.groupName = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            // Booleans become their text and numbers arrive as text through
                            // nextString, so false gives "false" and 7 gives "7"; arrays and
                            // objects make nextString throw.
                            configResponseItem.groupName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    case 67:
                        if (!hasValue) {
                            configResponseItem.itemName = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            configResponseItem.itemName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    case 153:
                        if (!hasValue) {
                            configResponseItem.itemValue = null;
                            jsonReader.nextNull();
                            break;
                        } else {
                            configResponseItem.itemValue = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    // Indices matched by no case skip their value, nested content included, so
                    // extra properties do not stop parsing.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            } else {
                // endObject consumes the closing brace before the filled item is returned.
                jsonReader.endObject();
                return configResponseItem;
            }
        }
    }
}
