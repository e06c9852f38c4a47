/*
 * Captures Map<String, Object> as a Gson type token, so an adapter can be looked up for that
 * generic type.
 */
package json;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ExtrasMapToken extends TypeToken<Map<String, Object>> {
}
