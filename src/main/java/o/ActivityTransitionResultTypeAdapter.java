/*
 * Serializes ActivityTransitionResult, whose only handled field is the transitionEvents list. The
 * list is written and read through the Gson adapter for List<ActivityTransitionEvent> named by
 * ActivityTransitionEventListTypeToken, so each element goes through gson's adapter for
 * ActivityTransitionEvent.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.entity.activity.ActivityTransitionEvent;
import com.huawei.hms.location.entity.activity.ActivityTransitionResult;

import java.io.IOException;
import java.util.List;

/**
 * Implementation of a type adapter for the class {@link ActivityTransitionResult}.
 */
public final class ActivityTransitionResultTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public ActivityTransitionResultTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			ActivityTransitionResult obj = (ActivityTransitionResult)value;
			Gson gson = this.gson;
			FieldNameWriter fieldWriter = this.fieldWriter;
			writer.beginObject();
			// field transitionEvents
			if ( (Object)obj != obj.transitionEvents ) {
				fieldWriter.writeFieldName(writer, 255);
				AdapterHelper.adapt(gson, new ActivityTransitionEventListTypeToken(), obj.transitionEvents).write(writer, obj.transitionEvents);
			}
			writer.endObject();
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		ActivityTransitionResult ret = new ActivityTransitionResult();
		Gson gson = this.gson;
		FieldIndexReader fieldReader = this.fieldReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = fieldReader.readFieldIndex(reader);
			boolean hasValue = (reader.peek() != JsonToken.NULL);
			switch ( fieldIndex ) {
				// field transitionEvents
				case 69: {
					if ( hasValue ) {
						// Gson resolves the adapter from the token's generic type, and TypeToken
						// equality goes by that type, so a new token on each read still matches
						// Gson's cached adapter.
						ret.transitionEvents = gson.getAdapter(new ActivityTransitionEventListTypeToken()).read(reader);
					} else {
						// An explicit JSON null clears the list rather than keeping the
						// constructor's value.
						ret.transitionEvents = null;
						reader.nextNull();
					}
					break;
				}
				default: {
					// Unmatched indices are skipped whole.
					reader.skipValue();
				}
			}
		}
		// Checks the closing brace once hasNext reports no more members.
		reader.endObject();
		return ret;
	}
}
