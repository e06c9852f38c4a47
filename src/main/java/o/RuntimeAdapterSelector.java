/*
 * Chooses the Gson TypeAdapter for a value whose declared type may be broader than its runtime
 * class. Both overloads look up an adapter for the runtime class when the declared type allows it,
 * then return the declared type's adapter instead only if the runtime one is a GenericTypeAdapter
 * or Gson's reflective adapter and the declared one is neither. A null value keeps the declared
 * type.
 */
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
    public static TypeAdapter selectAdapter(Gson gson, Class declaredClass, Object value) {
        TypeAdapter<?> declaredAdapter;
        // declaredClass is a Class, so the instanceof test holds for any non-null one; a non-null
        // value then switches lookup to its runtime class, e.g. declared Number with value 5 looks
        // up Integer.
        Class lookupClass = value == null || !(declaredClass == Object.class || (declaredClass instanceof Class)) ? declaredClass : value.getClass();
        TypeAdapter<?> lookupAdapter = gson.getAdapter(TypeToken.get((Type) lookupClass));
        if (declaredClass != lookupClass && ((lookupAdapter instanceof GenericTypeAdapter) || (lookupAdapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
            declaredAdapter = gson.getAdapter(declaredClass);
            if (!(declaredAdapter instanceof GenericTypeAdapter) && !(declaredAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                return declaredAdapter;
            }
        }
        return lookupAdapter;
    }

    /**
     * Same selection as above, with the declared type given as a token.
     */
    public static TypeAdapter selectAdapter(Gson gson, TypeToken typeToken, Object value) {
        TypeAdapter<?> declaredAdapter;
        Type declaredType = typeToken.getType();
        // A parameterized type such as List<String> is neither a Class nor a TypeVariable, so it
        // is kept even when the value is an ArrayList.
        Type lookupType = value == null || !(declaredType == Object.class || (declaredType instanceof TypeVariable) || (declaredType instanceof Class)) ? declaredType : value.getClass();
        TypeAdapter<?> lookupAdapter = gson.getAdapter(TypeToken.get(lookupType));
        if (declaredType != lookupType && ((lookupAdapter instanceof GenericTypeAdapter) || (lookupAdapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
            declaredAdapter = gson.getAdapter(typeToken);
            if (!(declaredAdapter instanceof GenericTypeAdapter) && !(declaredAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                return declaredAdapter;
            }
        }
        return lookupAdapter;
    }
}
