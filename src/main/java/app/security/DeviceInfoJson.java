/*
 * Builds a fresh JSON object on each call from three android.os.Build values: the release string,
 * the manufacturer and the model. Each is stored under a key decoded once when the class loads.
 */
package app.security;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoJson {
    public static final String osVersionKey = StringDecoder.decodeString("7C29D00FF460A84C2A");
    public static final String manufacturerKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7E3BE81FE072A25731EB9B62"));
    public static final String modelKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7E35E20FEA"));

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(osVersionKey, Build.VERSION.RELEASE);
        object.put(manufacturerKey, Build.MANUFACTURER);
        object.put(modelKey, Build.MODEL);
        return object;
    }
}
