package o;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the property name that stands under a field index.
 */
public interface getName {
    void component2(JsonWriter writer, int index) throws IOException;
}
