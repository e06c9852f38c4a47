/*
 * Subclassing Gson's TypeToken captures the generic type Map<String, Object> for deserialization.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringObjectMapTypeToken extends TypeToken<Map<String, Object>> {
}
