package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.api.response.BaseLocationResp;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link BaseLocationResp}.
 */
public final class BaseLocationRespTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public BaseLocationRespTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			BaseLocationResp obj = (BaseLocationResp)value;
			// This always writes an empty object; no field of obj is written.
			writer.beginObject();
			writer.endObject();
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		// A JSON null is skipped and returns null instead of an instance.
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		BaseLocationResp ret = new BaseLocationResp();
		// For non-null input nothing is consumed here; parse gets the reader at the value's
		// first token.
		BaseLocationResp.parse(reader, this.fieldReader);
		return ret;
	}
}
