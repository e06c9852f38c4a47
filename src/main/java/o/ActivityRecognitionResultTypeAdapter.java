/*
 * Converts ActivityRecognitionResult objects to and from JSON objects for Gson. write emits
 * elapsedRealtimeMillis, probableActivities and time under numeric keys that fieldWriter turns
 * into member names. read walks the object's members, lets fieldReader map each name to an index,
 * and switches on that index. The read indices follow fieldReader's own numbering, so the case
 * labels differ from the keys passed in write.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link ActivityRecognitionResult}.
 */
public final class ActivityRecognitionResultTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public ActivityRecognitionResultTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		// A null value becomes JSON null rather than an empty object.
		if ( value == null ) {
			writer.nullValue();
		} else {
			ActivityRecognitionResult obj = (ActivityRecognitionResult)value;
			Gson gson = this.gson;
			FieldNameWriter fieldWriter = this.fieldWriter;
			writer.beginObject();
			// field elapsedRealtimeMillis
			fieldWriter.writeFieldName(writer, 108);
			AdapterHelper.adapt(gson, long.class, obj.elapsedRealtimeMillis).write(writer, obj.elapsedRealtimeMillis);
			// field probableActivities
			if ( (Object)obj != obj.probableActivities ) {
				fieldWriter.writeFieldName(writer, 161);
				AdapterHelper.adapt(gson, new DetectedActivityListTypeToken(), obj.probableActivities).write(writer, obj.probableActivities);
			}
			// field time
			fieldWriter.writeFieldName(writer, 75);
			// The adapter is resolved again before each write.
			AdapterHelper.adapt(gson, long.class, obj.time).write(writer, obj.time);
			writer.endObject();
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		// A top-level JSON null yields null, and skipValue consumes the token so the caller's
		// reader moves past it.
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		ActivityRecognitionResult ret = new ActivityRecognitionResult();
		Gson gson = this.gson;
		FieldIndexReader fieldReader = this.fieldReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = fieldReader.readFieldIndex(reader);
			// Peeked before the switch so each case can tell a JSON null from a real value without
			// consuming anything.
			boolean hasValue = (reader.peek() != JsonToken.NULL);
			switch ( fieldIndex ) {
				// field elapsedRealtimeMillis
				case 8: {
					if ( hasValue ) {
						ret.elapsedRealtimeMillis = gson.getAdapter(Long.class).read(reader).longValue();
					} else {
						// For the long fields a null is consumed and the field keeps the value the
						// constructor gave it.
						reader.nextNull();
					}
					break;
				}
				// field probableActivities
				case 81: {
					if ( hasValue ) {
						ret.probableActivities = gson.getAdapter(new DetectedActivityListTypeToken()).read(reader);
					} else {
						// Unlike the long fields, a null list is stored explicitly.
						ret.probableActivities = null;
						reader.nextNull();
					}
					break;
				}
				// field time
				case 99: {
					if ( hasValue ) {
						ret.time = gson.getAdapter(Long.class).read(reader).longValue();
					} else {
						reader.nextNull();
					}
					break;
				}
				default: {
					// Any index without a case is skipped whole, nested objects included, so the
					// next readFieldIndex starts on a member name.
					reader.skipValue();
				}
			}
		}
		reader.endObject();
		return ret;
	}
}
