/*
 * Callback that reads from a Gson JsonReader and returns an int.
 */
package o;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface PropertyIndexReader {
    public int read(JsonReader reader) throws IOException;
}
