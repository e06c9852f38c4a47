/*
 * Reads and writes ActivityTransitionEvent as a JSON object with activityType,
 * elapsedRealTimeNanos and transitionType. The two int fields are written directly with
 * writer.value, while the long goes through the adapter AdapterHelper.adapt returns. Reading maps
 * each member name to an index through fieldReader and fills a freshly constructed event.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.entity.activity.ActivityTransitionEvent;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link ActivityTransitionEvent}.
 */
public final class ActivityTransitionEventTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public ActivityTransitionEventTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			ActivityTransitionEvent obj = (ActivityTransitionEvent)value;
			Gson gson = this.gson;
			FieldNameWriter fieldWriter = this.fieldWriter;
			writer.beginObject();
			// field activityType
			fieldWriter.writeFieldName(writer, 104);
			// Boxing with Integer.valueOf selects JsonWriter.value(Number), which writes the int
			// as a plain JSON number.
			writer.value(Integer.valueOf(obj.activityType));
			// field elapsedRealTimeNanos
			fieldWriter.writeFieldName(writer, 95);
			AdapterHelper.adapt(gson, long.class, obj.elapsedRealTimeNanos).write(writer, obj.elapsedRealTimeNanos);
			// field transitionType
			fieldWriter.writeFieldName(writer, 94);
			writer.value(Integer.valueOf(obj.transitionType));
			writer.endObject();
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		// A JSON null maps to a null event after its token is consumed.
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		ActivityTransitionEvent ret = new ActivityTransitionEvent();
		Gson gson = this.gson;
		FieldIndexReader fieldReader = this.fieldReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = fieldReader.readFieldIndex(reader);
			boolean hasValue = (reader.peek() != JsonToken.NULL);
			switch ( fieldIndex ) {
				// field activityType
				case 226: {
					if ( hasValue ) {
						try {
							// nextInt throws NumberFormatException for a number with a fraction,
							// such as 2.5, or one outside int range; wrapping it as
							// JsonSyntaxException reports it like other Gson parse errors.
							ret.activityType = reader.nextInt();
						} catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
					} else {
						// A null leaves activityType at the value the constructor set.
						reader.nextNull();
					}
					break;
				}
				// field elapsedRealTimeNanos
				case 210: {
					if ( hasValue ) {
						// Read through Gson's Long adapter; hasValue already ruled out null, so
						// longValue always gets a non-null Long.
						ret.elapsedRealTimeNanos = gson.getAdapter(Long.class).read(reader).longValue();
					} else {
						reader.nextNull();
					}
					break;
				}
				// field transitionType
				case 193: {
					if ( hasValue ) {
						try {
							ret.transitionType = reader.nextInt();
						} catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
					} else {
						reader.nextNull();
					}
					break;
				}
				default: {
					// Members with no case are skipped so the loop stays aligned on names.
					reader.skipValue();
				}
			}
		}
		reader.endObject();
		return ret;
	}
}
