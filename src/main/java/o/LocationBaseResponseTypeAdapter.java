/*
 * Gson adapter for LocationBaseResponse whose write always emits an empty JSON object and whose
 * read hands the stream to the static LocationBaseResponse.copy.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.support.api.entity.location.common.LocationBaseResponse;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link LocationBaseResponse}.
 */
public final class LocationBaseResponseTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public LocationBaseResponseTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			LocationBaseResponse obj = (LocationBaseResponse)value;
			// No fields of obj are written, so every non-null value becomes {}.
			writer.beginObject();
			writer.endObject();
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		LocationBaseResponse ret = new LocationBaseResponse();
		// Called with the reader still at the value's first token; ret is the object from the
		// no-argument constructor, and copy is not given it.
		LocationBaseResponse.copy(reader, this.fieldReader);
		return ret;
	}
}
