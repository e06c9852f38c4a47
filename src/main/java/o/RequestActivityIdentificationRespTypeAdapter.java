/*
 * Converts RequestActivityIdentificationResp, which wraps one ActivityRecognitionResult, to and
 * from JSON. The nested value is written through the adapter AdapterHelper.adapt returns and read
 * through gson's adapter for ActivityRecognitionResult, so its members and their null handling are
 * decided by that type's adapter.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.api.response.RequestActivityIdentificationResp;
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link RequestActivityIdentificationResp}.
 */
public final class RequestActivityIdentificationRespTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public RequestActivityIdentificationRespTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			RequestActivityIdentificationResp obj = (RequestActivityIdentificationResp)value;
			Gson gson = this.gson;
			FieldNameWriter fieldWriter = this.fieldWriter;
			writer.beginObject();
			// field activityRecognitionResult
			if ( (Object)obj != obj.activityRecognitionResult ) {
				fieldWriter.writeFieldName(writer, 3);
				// adapt receives gson, the declared class and the current value.
				AdapterHelper.adapt(gson, ActivityRecognitionResult.class, obj.activityRecognitionResult).write(writer, obj.activityRecognitionResult);
			}
			writer.endObject();
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		// A top-level JSON null yields null after its token is skipped.
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		RequestActivityIdentificationResp ret = new RequestActivityIdentificationResp();
		Gson gson = this.gson;
		FieldIndexReader fieldReader = this.fieldReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = fieldReader.readFieldIndex(reader);
			boolean hasValue = (reader.peek() != JsonToken.NULL);
			switch ( fieldIndex ) {
				// field activityRecognitionResult
				case 199: {
					if ( hasValue ) {
						// The nested adapter consumes the whole nested object, braces included,
						// before the loop reads the next name.
						ret.activityRecognitionResult = gson.getAdapter(ActivityRecognitionResult.class).read(reader);
					} else {
						// An explicit null clears the field instead of keeping the constructor's
						// value.
						ret.activityRecognitionResult = null;
						reader.nextNull();
					}
					break;
				}
				default: {
					// Members with no case are skipped whole.
					reader.skipValue();
				}
			}
		}
		reader.endObject();
		return ret;
	}
}
