/*
 * Converts CertifiedCredential objects to and from JSON for Gson, naming each property by a
 * numeric index instead of a literal name. The write method emits one object holding all six
 * properties and hands each name to the injected FieldNameWriter. The read method asks the
 * injected FieldNameReader for each property's index and dispatches on it. The Gson instance
 * supplies the adapter for the Long expiry in both directions. Write and read numbers are not
 * shared: 137 names dataKey when writing but kek when reading, so an index must be checked against
 * the right side before it is changed.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.location.lite.common.http.sign.tss.CertifiedCredential;

import java.io.IOException;

public final class CertifiedCredentialTypeAdapter extends TypeAdapter implements GeneratedAdapter {
    /**
     * Used only for the Long expiry: the resolver uses it when writing and its Long adapter is
     * used when reading.
     */
    private Gson gson;
    private FieldNameWriter nameWriter;
    private FieldNameReader fieldReader;

    /**
     * All three collaborators are stored as given and reused by every write and read call on this
     * adapter.
     */
    public CertifiedCredentialTypeAdapter(Gson gson, FieldNameReader fieldReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }

    /**
     * A null credential becomes JSON null; otherwise exactly one object is opened here and closed
     * at the end.
     */
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        CertifiedCredential certifiedCredential = (CertifiedCredential) obj;
        if (certifiedCredential == null) {
            jsonWriter.nullValue();
            return;
        }
        Gson gson = this.gson;
        FieldNameWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        // The guard compares the credential with its own String field, and a String can never be
        // the credential itself, so the branch is always taken and a null key is passed to value
        // as null.
        if (certifiedCredential != (Object) certifiedCredential.accessKey) {
            nameWriter.writeFieldName(jsonWriter, 197);
            jsonWriter.value(certifiedCredential.accessKey);
        }
        if (certifiedCredential != (Object) certifiedCredential.dataKey) {
            nameWriter.writeFieldName(jsonWriter, 137);
            jsonWriter.value(certifiedCredential.dataKey);
        }
        if (certifiedCredential != (Object) certifiedCredential.expireTime) {
            nameWriter.writeFieldName(jsonWriter, 254);
            Long expireTime = certifiedCredential.expireTime;
            // AdapterResolver receives the declared Long type together with the runtime value and
            // returns the adapter that writes it.
            AdapterResolver.resolve(gson, Long.class, expireTime).write(jsonWriter, expireTime);
        }
        if (certifiedCredential != (Object) certifiedCredential.kek) {
            nameWriter.writeFieldName(jsonWriter, 115);
            jsonWriter.value(certifiedCredential.kek);
        }
        if (certifiedCredential != (Object) certifiedCredential.rawSecretKey) {
            nameWriter.writeFieldName(jsonWriter, 13);
            jsonWriter.value(certifiedCredential.rawSecretKey);
        }
        if (certifiedCredential != (Object) certifiedCredential.secretKey) {
            nameWriter.writeFieldName(jsonWriter, 97);
            jsonWriter.value(certifiedCredential.secretKey);
        }
        jsonWriter.endObject();
    }

    /**
     * A JSON null yields null without building an object; any other token must open an object,
     * because beginObject fails otherwise.
     */
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields absent from the input keep the values the no-argument constructor gave them.
        CertifiedCredential certifiedCredential = new CertifiedCredential();
        Gson gson = this.gson;
        FieldNameReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // readFieldIndex consumes the property name and leaves the reader on its value, which
            // is what the following peek inspects.
            int fieldIndex = fieldReader.readFieldIndex(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldIndex == 55) {
                // A JSON null clears the field and must still be consumed with nextNull, or the
                // next loop pass would read the null as a name.
                if (!hasValue) {
                    certifiedCredential.rawSecretKey = null;
                    jsonReader.nextNull();
                } else {
                    // Strings and numbers both come back through nextString, and a boolean is
                    // turned into text, so true gives "true" and 42 gives "42"; an array or object
                    // makes nextString throw.
                    certifiedCredential.rawSecretKey = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                }
            } else if (fieldIndex == 137) {
                if (!hasValue) {
                    certifiedCredential.kek = null;
                    jsonReader.nextNull();
                } else {
                    certifiedCredential.kek = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                }
            } else if (fieldIndex != 151) {
                if (fieldIndex == 155) {
                    if (!hasValue) {
                        certifiedCredential.expireTime = null;
                        jsonReader.nextNull();
                    } else {
                        // expireTime is parsed by Gson's own Long adapter, so that adapter's
                        // number rules apply.
                        certifiedCredential.expireTime = gson.getAdapter(Long.class).read(jsonReader);
                    }
                } else if (fieldIndex == 184) {
                    if (!hasValue) {
                        certifiedCredential.dataKey = null;
                        jsonReader.nextNull();
                    } else {
                        certifiedCredential.dataKey = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    }
                } else if (fieldIndex != 196) {
                    // Any index matched by no branch skips its whole value, nested arrays and
                    // objects included.
                    jsonReader.skipValue();
                } else if (!hasValue) {
                    certifiedCredential.accessKey = null;
                    jsonReader.nextNull();
                } else {
                    certifiedCredential.accessKey = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                }
            } else if (!hasValue) {
                certifiedCredential.secretKey = null;
                jsonReader.nextNull();
            } else {
                certifiedCredential.secretKey = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
            }
        }
        // endObject consumes the closing brace, leaving the caller's reader just past this object.
        jsonReader.endObject();
        return certifiedCredential;
    }
}
