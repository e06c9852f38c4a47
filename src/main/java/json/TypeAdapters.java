package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import o.RuntimeAdapterSelector;

/**
 * Picks the adapter that writes a field's value, by its declared type and the value's runtime
 * class, through RuntimeAdapterSelector.
 */
public final class TypeAdapters {
    private TypeAdapters() {
    }

    public static TypeAdapter select(Gson gson, Class type, Object value) {
        return RuntimeAdapterSelector.selectAdapter(gson, type, value);
    }

    public static TypeAdapter select(Gson gson, TypeToken type, Object value) {
        return RuntimeAdapterSelector.selectAdapter(gson, type, value);
    }
}
