/*
 * Gson adapter for BaseLocationReq that handles JSON null itself and hands every other value to
 * methods of BaseLocationReq, which receive the stream together with fieldWriter or fieldReader.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.api.request.BaseLocationReq;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link BaseLocationReq}.
 */
public final class BaseLocationReqTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public BaseLocationReqTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			BaseLocationReq obj = (BaseLocationReq)value;
			// Nothing else is written here, not even braces, so the whole JSON value for obj comes
			// from component2.
			obj.component2(writer, this.fieldWriter);
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		BaseLocationReq ret = new BaseLocationReq();
		// The reader still sits at the value's first token, so component1 must consume the full
		// value.
		ret.component1(reader, this.fieldReader);
		return ret;
	}
}
