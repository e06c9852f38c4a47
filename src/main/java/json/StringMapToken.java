/*
 * Captures HashMap<String, String> as a Gson type token, so map values are read as strings.
 */
package json;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapToken extends TypeToken<HashMap<String, String>> {
}
