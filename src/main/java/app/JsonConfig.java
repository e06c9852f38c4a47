package app;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConfig {

    public JSONObject json;

    public static int getDefaultCurrency(final JSONObject _data) {
        try {
            final JSONObject application = _data.getJSONObject("application");
            return application.getInt("default_currency");
        } catch (Throwable throwable) {
            throw new IllegalStateException(
                    "Invalid json config, couldn't get country code", throwable);
        }
    }

    public final String toJsonString() {
        try {
            return this.json.toString(0);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable.getCause());
        }
    }

    public static final class Builder {

        public JSONObject json;

        public Builder() {
            try {
                this.json = new JSONObject("    {\n        \"application\": {\n          \"default_currency\": 840\n        },\n        \"kernels\": [        ]      }");
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        }

        public final Builder withJson(String _data) {
            try {
                final JSONObject json = new JSONObject(_data);
                new JsonConfig(json, (byte) 0);
                this.json = json;
                return this;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private JsonConfig(JSONObject _data) {
        if (_data == null) {
            throw new RuntimeException("Null argument passed");
        }

        this.json = _data;
    }

    public JsonConfig(JSONObject _data, byte flag) {
        this(_data);
    }
}
