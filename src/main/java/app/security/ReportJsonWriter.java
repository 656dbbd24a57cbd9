/*
 * Builds a flat JSON object from config.getInfo(): a type, the signer array split into a first
 * value and an array of the rest, a name and a version. A null name or version is replaced by a
 * decoded fallback, so those two keys are always written. getInfo() is called again for each
 * field.
 */
package app.security;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serialises report configuration into a JSON structure.  Missing values
 * are replaced by defaults.
 */
public final class ReportJsonWriter {

    public static final String KEY_TYPE = StringDecoder.decodeString("722AF623E276AF572DFF977542");
    public static final String KEY_PRIMARY_SIGNER = StringDecoder.xorToString(StringDecoder.hexToBytes("703FF41ECE72B24B"));
    public static final String KEY_SIGNER_LIST = StringDecoder.xorToString(StringDecoder.hexToBytes("7236F20FF47DA0572DEF9B53550F6552817B9A7FA1"));
    public static final String KEY_VERSION = StringDecoder.xorToString(StringDecoder.hexToBytes("7A34F51EE77FAD4230F0917E63126468836D"));
    public static final String KEY_NAME = StringDecoder.xorToString(StringDecoder.hexToBytes("722AF63CE361B24A2BF7"));

    public JSONObject toJson(ConfigProvider config) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_TYPE, config.getInfo().getType());
        String[] alternateNames = config.getInfo().getSigners();
        // A null or empty array writes neither signer key, and a single element writes only the
        // primary one. For example, {"a","b","c"} gives primary "a" and list ["b","c"].
        if (alternateNames != null && alternateNames.length >= 1) {
            json.put(KEY_PRIMARY_SIGNER, alternateNames[0]);
            if (alternateNames.length > 1) {
                JSONArray additional = new JSONArray();
                for (int i = 1; i < alternateNames.length; i++) {
                    additional.put(alternateNames[i]);
                }
                json.put(KEY_SIGNER_LIST, additional);
            }
        }
        String name = config.getInfo().getName();
        // Falling back to a decoded default keeps the name key present even when getName returns
        // null.
        if (name == null) {
            name = StringDecoder.xorToString(StringDecoder.hexToBytes(""));
        }
        json.put(KEY_NAME, name);
        String apkVersion = config.getInfo().getApkVersion();
        // The same fallback rule applies to the version, whose key is always written.
        if (apkVersion == null) {
            apkVersion = StringDecoder.xorToString(StringDecoder.hexToBytes("723EE4"));
        }
        json.put(KEY_VERSION, apkVersion);
        return json;
    }
}
