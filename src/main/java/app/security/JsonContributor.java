/*
 * Contract for objects that add their own entries into a caller-supplied JSON object.
 */
package app.security;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonContributor {
    public void writeTo(JSONObject in) throws JSONException;
}
