/*
 * Holds a parsed JSON configuration. Its Builder starts from a default with
 * application.default_currency 840 and an empty kernels array, and can replace it with parsed
 * text.
 */
package app;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConfig {

    public JSONObject json;

    /**
     * Any failure, including a missing application object, a non-integer value or a null config,
     * becomes IllegalStateException; the builder's default gives 840.
     */
    public static int getDefaultCurrency(final JSONObject config) {
        try {
            final JSONObject application = config.getJSONObject("application");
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
            // Rethrows unchecked, carrying the failure's cause rather than the failure itself.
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

        public final Builder withJson(String text) {
            try {
                // On a JSONException the builder keeps its previous json; the parsed object passes
                // the JsonConfig null check before being stored.
                final JSONObject json = new JSONObject(text);
                new JsonConfig(json, (byte) 0);
                this.json = json;
                return this;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private JsonConfig(JSONObject json) {
        if (json == null) {
            throw new RuntimeException("Null argument passed");
        }

        this.json = json;
    }

    /**
     * The byte argument is ignored; it only sets this public constructor apart from the private
     * one.
     */
    public JsonConfig(JSONObject json, byte flag) {
        this(json);
    }
}
