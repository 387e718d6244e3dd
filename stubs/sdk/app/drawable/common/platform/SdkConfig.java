/*
 * Stand-in for the support SDK's configuration (the SDK's 7.x generation is not served): the
 * values it was given, by key.
 */
package app.drawable.common.platform;

import java.util.HashMap;
import java.util.Map;

public class SdkConfig {
    private final Map<String, Object> values;

    public SdkConfig(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    public String get(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }
}
