/*
 * Writes one JSON object under a fixed key into a target object; a null value becomes an empty
 * object, so writeTo never puts null.
 */
package app.security;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectValue implements JsonContributor
{
    public final String key;
    public final JSONObject value;

    public JsonObjectValue(String key, JSONObject value)
    {
        this.key = key;
        if (value == null)
        {
            this.value = new JSONObject();
        }
        else
        {
            this.value = value;
        }
    }

    @Override
    public void writeTo(JSONObject obj) throws JSONException
    {
        obj.put(key, value);
    }
}
