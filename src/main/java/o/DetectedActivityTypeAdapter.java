/*
 * Maps DetectedActivity to a JSON object with two int fields, confidence and type. Both are
 * written as plain numbers and read with nextInt, so no nested adapters or Gson lookups are
 * involved; member names come from fieldWriter and fieldReader through numeric keys.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.entity.activity.DetectedActivity;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link DetectedActivity}.
 */
public final class DetectedActivityTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public DetectedActivityTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			DetectedActivity obj = (DetectedActivity)value;
			FieldNameWriter fieldWriter = this.fieldWriter;
			writer.beginObject();
			// field confidence
			fieldWriter.writeFieldName(writer, 168);
			// Integer.valueOf routes to JsonWriter.value(Number), giving a bare number.
			writer.value(Integer.valueOf(obj.confidence));
			// field type
			fieldWriter.writeFieldName(writer, 91);
			writer.value(Integer.valueOf(obj.type));
			writer.endObject();
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		// Null input returns null after consuming the token.
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		DetectedActivity ret = new DetectedActivity();
		FieldIndexReader fieldReader = this.fieldReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = fieldReader.readFieldIndex(reader);
			boolean hasValue = (reader.peek() != JsonToken.NULL);
			switch ( fieldIndex ) {
				// field confidence
				case 241: {
					if ( hasValue ) {
						try {
							// nextInt also accepts a quoted integer such as "80", but a value like
							// 80.5 or one past int range throws NumberFormatException, rethrown as
							// JsonSyntaxException.
							ret.confidence = reader.nextInt();
						} catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
					} else {
						// A null leaves confidence at its constructed value.
						reader.nextNull();
					}
					break;
				}
				// field type
				case 68: {
					if ( hasValue ) {
						try {
							ret.type = reader.nextInt();
						} catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
					} else {
						reader.nextNull();
					}
					break;
				}
				default: {
					// Unknown members are skipped entire, nested values included.
					reader.skipValue();
				}
			}
		}
		reader.endObject();
		return ret;
	}
}
