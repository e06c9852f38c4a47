package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Picks the adapter that writes a field's value, by its declared type and the value's runtime
 * class, through RuntimeAdapterSelector.
 */
public final class FieldValueAdapters {
    private FieldValueAdapters() {
    }

    public static TypeAdapter adapterFor(Gson gson, Class type, Object value) {
        return RuntimeAdapterSelector.selectAdapter(gson, type, value);
    }

    public static TypeAdapter adapterFor(Gson gson, TypeToken type, Object value) {
        return RuntimeAdapterSelector.selectAdapter(gson, type, value);
    }
}
