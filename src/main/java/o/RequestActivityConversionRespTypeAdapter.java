/*
 * Converts RequestActivityConversionResp, a wrapper around a single ActivityTransitionResult, to
 * and from JSON. The nested result is read with gson's adapter for ActivityTransitionResult and
 * written with the adapter AdapterHelper.adapt returns, so its inner layout is decided by that
 * type's adapter.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.api.response.RequestActivityConversionResp;
import com.huawei.hms.location.entity.activity.ActivityTransitionResult;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link RequestActivityConversionResp}.
 */
public final class RequestActivityConversionRespTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public RequestActivityConversionRespTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			RequestActivityConversionResp obj = (RequestActivityConversionResp)value;
			Gson gson = this.gson;
			FieldNameWriter fieldWriter = this.fieldWriter;
			writer.beginObject();
			// field activityTransitionResult
			if ( (Object)obj != obj.activityTransitionResult ) {
				fieldWriter.writeFieldName(writer, 15);
				// adapt receives gson, the declared class and the current value.
				AdapterHelper.adapt(gson, ActivityTransitionResult.class, obj.activityTransitionResult).write(writer, obj.activityTransitionResult);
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
		RequestActivityConversionResp ret = new RequestActivityConversionResp();
		Gson gson = this.gson;
		FieldIndexReader fieldReader = this.fieldReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = fieldReader.readFieldIndex(reader);
			boolean hasValue = (reader.peek() != JsonToken.NULL);
			switch ( fieldIndex ) {
				// field activityTransitionResult
				case 26: {
					if ( hasValue ) {
						// The nested adapter consumes the whole nested object, braces included,
						// before the loop reads the next name.
						ret.activityTransitionResult = gson.getAdapter(ActivityTransitionResult.class).read(reader);
					} else {
						// An explicit null clears the field.
						ret.activityTransitionResult = null;
						reader.nextNull();
					}
					break;
				}
				default: {
					// Unknown members are skipped whole.
					reader.skipValue();
				}
			}
		}
		reader.endObject();
		return ret;
	}
}
