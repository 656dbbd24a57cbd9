package app.security;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a HashMap with a Counter for each name.
 */
public class CounterMap {
    //Keys: name, values: Counter
    public final Map<String, Counter> counters;

    public CounterMap() {
        // 10 is only an initial capacity; the map grows as names are added. HashMap is
        // unsynchronised, so concurrent callers need outside locking.
        this.counters = new HashMap<String, Counter>(10);
    }

    // Turns summary of counters into a Json object
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        for (Map.Entry<String, Counter> e : this.counters.entrySet()) {
            // Key order in the JSON follows HashMap iteration and is unspecified.
            json.put(e.getKey(), e.getValue().toJson());
        }

        return json;
    }

    // Adds the value if present, otherwise increments the counter
    public final void applyCount(final Counter c, final Counter.MetricKey method, final Long value) {
        // A null value counts one event; a non-null value is added as an amount.
        if (value != null) {
            c.add(method, value);
        } else {
            c.increment(method);
        }
    }

    // Updates the named counter or creates it
    public void increment(final String name, final Counter.MetricKey method, final Long value) {
        final Counter c = this.counters.get(name);
        if (c != null) {
            applyCount(c, method, value);
        } else {
            // The first update for a name goes to the Counter constructor instead of applyCount.
            this.counters.put(name, new Counter(method, value));
        }
    }
}
