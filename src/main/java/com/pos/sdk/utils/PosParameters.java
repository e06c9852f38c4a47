package com.pos.sdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reader settings as key/value pairs, sent to a service in the flattened form "k1=v1;k2=v2".
 */
public class PosParameters {
    private final Map<String, String> map = new LinkedHashMap<>();

    public void set(String key, int value) {
        map.put(key, Integer.toString(value));
    }

    public void set(String key, boolean value) {
        map.put(key, value ? "true" : "false");
    }

    /** -1 when the key is not set or holds no number. */
    public int getInt(String key) {
        try {
            return Integer.parseInt(map.get(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public boolean getBoolean(String key) {
        return "true".equals(map.get(key));
    }

    public String flatten() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public void unflatten(String flattened) {
        map.clear();
        if (flattened == null) {
            return;
        }
        for (String pair : flattened.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }
}
