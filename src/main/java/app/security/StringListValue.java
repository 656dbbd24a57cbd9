/*
 * Writes a list of strings as a JSON array under one key, building a fresh JSONArray on each
 * writeTo call; a null list is replaced by an empty one, so an empty array is written.
 */
package app.security;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringListValue implements JsonContributor {

    public final String key;

    public final List<String> values;

    /**
     * A non-null list is kept by reference, so later changes to it appear in later writes and in
     * equals.
     */
    public StringListValue(String key, List<String> values) {
        this.key = key;
        if (values == null) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }
    }

    @Override
    public void writeTo(JSONObject obj) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (String value : values) {
            jsonArray.put(value);
        }
        obj.put(key, jsonArray);
    }

    /**
     * Equal when the key and the list match element by element in order, consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StringListValue that = (StringListValue) o;
        return Objects.equals(key, that.key) &&
                Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, values);
    }
}
