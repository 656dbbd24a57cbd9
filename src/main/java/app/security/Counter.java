package app.security;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Running totals of one name: how many results it sent and the time they took.
 */
public class Counter {
    public enum MetricKey {
        COUNT, TIME
    }

    public final Map<MetricKey, Long> values = new EnumMap<>(MetricKey.class);

    /**
     * The first update: a null value counts one event, like CounterMap.applyCount.
     */
    public Counter(MetricKey key, Long value) {
        if (value != null) {
            add(key, value);
        } else {
            increment(key);
        }
    }

    public void add(MetricKey key, long value) {
        values.merge(key, value, Long::sum);
    }

    public void increment(MetricKey key) {
        add(key, 1);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<MetricKey, Long> entry : values.entrySet()) {
            json.put(entry.getKey().name(), entry.getValue());
        }
        return json;
    }
}
