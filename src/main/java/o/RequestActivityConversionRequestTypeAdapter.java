/*
 * Serializes RequestActivityConversionRequest by handling its activityConversions list here and
 * delegating the remaining fields to the object. In write the list is followed by component1
 * inside the same braces; in read every index other than the list's goes to component2 together
 * with the reader.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.activityrecognition.RequestActivityConversionRequest;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link RequestActivityConversionRequest}.
 */
public final class RequestActivityConversionRequestTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public RequestActivityConversionRequestTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			RequestActivityConversionRequest obj = (RequestActivityConversionRequest)value;
			Gson gson = this.gson;
			FieldNameWriter fieldWriter = this.fieldWriter;
			writer.beginObject();
			// field activityConversions
			if ( (Object)obj != obj.activityConversions ) {
				fieldWriter.writeFieldName(writer, 107);
				AdapterHelper.adapt(gson, new ActivityConversionInfoListTypeToken(), obj.activityConversions).write(writer, obj.activityConversions);
			}
			// other fields
			obj.component1(writer, fieldWriter);
			// endObject follows component1, so component1 may add only name-value members and must
			// leave the object open.
			writer.endObject();
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		RequestActivityConversionRequest ret = new RequestActivityConversionRequest();
		Gson gson = this.gson;
		FieldIndexReader fieldReader = this.fieldReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = fieldReader.readFieldIndex(reader);
			boolean hasValue = (reader.peek() != JsonToken.NULL);
			switch ( fieldIndex ) {
				// field activityConversions
				case 149: {
					if ( hasValue ) {
						// The list adapter looks up gson's adapter for ActivityConversionInfo for
						// each element.
						ret.activityConversions = gson.getAdapter(new ActivityConversionInfoListTypeToken()).read(reader);
					} else {
						// A JSON null clears the list explicitly.
						ret.activityConversions = null;
						reader.nextNull();
					}
					break;
				}
				// other fields
				default: {
					// No skipValue follows, so component2 must consume the value for fieldIndex.
					// Otherwise the next readFieldIndex would start on a value.
					ret.component2(reader, fieldIndex);
				}
			}
		}
		// Reached once hasNext is false, which relies on component2 having consumed each value it
		// was given.
		reader.endObject();
		return ret;
	}
}
