package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the working keys of each master key group in the app's private preferences, one JSON
 * record a group.
 */
public class KeyFileManager {
    private static final String FILE = "pinpad_working_keys";
    private static final String[] FIELDS = {"groupNo", "pin", "pinSm4", "track", "trackSm4", "mac", "macSm4",
            "dataEncry", "dataEncrySm4"};

    private final SharedPreferences prefs;

    public KeyFileManager(Context context) {
        this.prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public Map<String, KeyRecord> readAll() {
        Map<String, KeyRecord> records = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            try {
                JSONObject o = new JSONObject((String) e.getValue());
                KeyRecord r = new KeyRecord();
                r.setGroupNo(o.optString(FIELDS[0], null));
                r.setPin(o.optString(FIELDS[1], null));
                r.setPinSm4(o.optString(FIELDS[2], null));
                r.setTrack(o.optString(FIELDS[3], null));
                r.setTrackSm4(o.optString(FIELDS[4], null));
                r.setMac(o.optString(FIELDS[5], null));
                r.setMacSm4(o.optString(FIELDS[6], null));
                r.setDataEncry(o.optString(FIELDS[7], null));
                r.setDataEncrySm4(o.optString(FIELDS[8], null));
                records.put(e.getKey(), r);
            } catch (JSONException | ClassCastException ignored) {
                // a damaged record is dropped
            }
        }
        return records;
    }

    public boolean writeAll(Map<String, KeyRecord> records) {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, KeyRecord> e : records.entrySet()) {
            KeyRecord r = e.getValue();
            String[] values = {r.getGroupNo(), r.getPin(), r.getPinSm4(), r.getTrack(), r.getTrackSm4(), r.getMac(),
                    r.getMacSm4(), r.getDataEncry(), r.getDataEncrySm4()};
            JSONObject o = new JSONObject();
            try {
                for (int i = 0; i < FIELDS.length; i++) {
                    if (values[i] != null) {
                        o.put(FIELDS[i], values[i]);
                    }
                }
            } catch (JSONException ex) {
                return false;
            }
            editor.putString(e.getKey(), o.toString());
        }
        return editor.commit();
    }
}
