package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeAdapterSelector {

    /**
     * Picks the adapter for the value's runtime class, unless that one is a generic
     * reflective kind and the declared type has a more specific adapter.
     */
    public static TypeAdapter selectAdapter(Gson gson, Class cls, Object obj) {
        TypeAdapter<?> typeAdapter;
        // A non-null value with a non-null declared class always switches to the runtime class,
        // since any Class passes the instanceof test. A null value keeps the declared class.
        Class cls2 = obj == null || !(cls == Object.class || (cls instanceof Class)) ? cls : obj.getClass();
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get((Type) cls2));
        // The declared adapter is tried only when the types differ and the runtime one is generic
        // or reflective. It wins only if it is neither kind.
        if (cls != cls2 && ((adapter instanceof GenericTypeAdapter) || (adapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
            typeAdapter = gson.getAdapter(cls);
            if (!(typeAdapter instanceof GenericTypeAdapter) && !(typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                return typeAdapter;
            }
        }
        typeAdapter = adapter;
        return typeAdapter;
    }

    /**
     * Same selection as above, with the declared type given as a token.
     */
    public static TypeAdapter selectAdapter(Gson gson, TypeToken typeToken, Object obj) {
        TypeAdapter<?> typeAdapter;
        Type type = typeToken.getType();
        // Type variables also switch to the runtime class, while parameterized types keep the
        // declared type.
        Type type2 = obj == null || !(type == Object.class || (type instanceof TypeVariable) || (type instanceof Class)) ? type : obj.getClass();
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type2));
        if (type != type2 && ((adapter instanceof GenericTypeAdapter) || (adapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
            typeAdapter = gson.getAdapter(typeToken);
            if (!(typeAdapter instanceof GenericTypeAdapter) && !(typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                return typeAdapter;
            }
        }
        typeAdapter = adapter;
        return typeAdapter;
    }
}
