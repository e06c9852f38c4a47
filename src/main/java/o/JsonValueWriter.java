/*
 * Declares a callback that writes one int value to a Gson JsonWriter and may throw IOException.
 */
package o;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface JsonValueWriter {
    void writeValue(JsonWriter jsonWriter, int value) throws IOException;
}
