package o;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Keeps Map<String, Object> available to Gson at runtime, which a class literal cannot carry
 * because of erasure.
 */
public final class _mf30w_lcd_dispLine extends TypeToken<Map<String, Object>> {
}
