package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import o.RuntimeAdapterSelector;

/**
 * Picks the adapter that writes a field's value, by its declared type and the value's runtime
 * class, through RuntimeAdapterSelector.
 */
public final class TypeAdapterLookup {
    private TypeAdapterLookup() {
    }

    public static TypeAdapter forValue(Gson gson, Class type, Object value) {
        return RuntimeAdapterSelector.selectAdapter(gson, type, value);
    }
}
