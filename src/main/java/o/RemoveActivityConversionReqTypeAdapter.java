/*
 * Gson adapter for RemoveActivityConversionReq that deals with JSON null itself and leaves the
 * rest to copydefault overloads on the object, one taking the writer and fieldWriter, the other
 * the reader and fieldReader.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.location.api.request.RemoveActivityConversionReq;

import java.io.IOException;

/**
 * Implementation of a type adapter for the class {@link RemoveActivityConversionReq}.
 */
public final class RemoveActivityConversionReqTypeAdapter extends TypeAdapter implements FieldAdapter {
	
	private Gson gson;
	
	private FieldIndexReader fieldReader;
	
	private FieldNameWriter fieldWriter;
	
	public RemoveActivityConversionReqTypeAdapter (Gson gson, FieldIndexReader fieldReader, FieldNameWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write (JsonWriter writer, Object value) throws IOException {
		if ( value == null ) {
			writer.nullValue();
		} else {
			RemoveActivityConversionReq obj = (RemoveActivityConversionReq)value;
			// The adapter writes nothing around this call, so copydefault produces the object's
			// whole JSON value.
			obj.copydefault(writer, this.fieldWriter);
		}
	}

	@Override
	public final Object read (JsonReader reader) throws IOException {
		if ( reader.peek() == JsonToken.NULL ) {
			reader.skipValue();
			return null;
		}
		RemoveActivityConversionReq ret = new RemoveActivityConversionReq();
		// The reader is at the value's first token; copydefault must consume the full value for
		// the stream to stay in step.
		ret.copydefault(reader, this.fieldReader);
		return ret;
	}
}
