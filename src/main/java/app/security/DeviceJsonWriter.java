/*
 * Serialises a DeviceInfo into a two-level JSON object: top-level fields, plus six build and flag
 * values placed in a nested object stored under KEY_DETAILS. The DRM id and the security patch are
 * optional and are written only when non-null, so their keys are simply absent otherwise. Every
 * key string is decoded once, when the class loads, and toJson only reads them.
 */
package app.security;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON writer for device information.
 */
public class DeviceJsonWriter {

    /**
     * Key names are decoded by StringDecoder during class initialisation; being public static
     * final, every toJson call sees the same decoded values.
     */
    public static final String KEY_DRM_SESSION_ID = StringDecoder.decodeString("603FE51FF47AB55A");
    public static final String KEY_DRM_ID = StringDecoder.xorToString(StringDecoder.hexToBytes("7133E907E367B34A27EA"));
    public static final String KEY_AD_INFO = StringDecoder.xorToString(StringDecoder.hexToBytes("7B2DC40BE578A4470FFC8773581C7874"));
    public static final String KEY_ADB_ENABLED = StringDecoder.xorToString(StringDecoder.hexToBytes("7A29C70EE456AF4226F59B74"));
    public static final String KEY_PLAY_SERVICES_AVAILABLE = StringDecoder.xorToString(StringDecoder.hexToBytes("7B3BF52DE97CA64F21D4917259117449857A8473B12DA0"));
    public static final String KEY_ROOTED = StringDecoder.xorToString(StringDecoder.hexToBytes("7B3BF522F372B6462DD4917259117449857A8473B12DA0"));
    public static final String KEY_SECURITY_PATCH = StringDecoder.xorToString(StringDecoder.hexToBytes("603FE51FF47AB55A14F88A7358"));
    public static final String KEY_BUILD_TAGS = StringDecoder.xorToString(StringDecoder.hexToBytes("712FEF06E240A44F2DF78B68600F7E6A857A8663"));
    public static final String KEY_PLATFORM = StringDecoder.xorToString(StringDecoder.hexToBytes("7135E91ED576AD4A2AEC86404212617F927C8B"));
    public static final String KEY_BUILD_FINGERPRINT = StringDecoder.xorToString(StringDecoder.hexToBytes("603FEA03E866B96E2BFD9B"));
    public static final String KEY_ROOT_STATUS = StringDecoder.xorToString(StringDecoder.hexToBytes("603FEA03E866B9662AFF916253187C7F8E7CB473BE2D90F2E73C2835AD"));
    public static final String KEY_SECURE_FLAG = StringDecoder.xorToString(StringDecoder.hexToBytes("603FEA03E866B9662AF89C7C5519437F86649779A6"));
    public static final String KEY_DEBUG_FLAG = StringDecoder.xorToString(StringDecoder.hexToBytes("603FEA03E866B9662AFF916253187548856E9E7FB13C"));
    public static final String KEY_DETAILS = StringDecoder.xorToString(StringDecoder.hexToBytes("603FEA03E866B97336F68E754209787F93"));

    public JSONObject toJson(DeviceInfo deviceInfo) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_DRM_SESSION_ID, deviceInfo.getDrmSessionId());
        String secondary = deviceInfo.getDrmId();
        // A null DRM id skips this put, so the output has no entry for this key rather than a null
        // one.
        if (secondary != null) {
            json.put(KEY_DRM_ID, secondary);
        }
        json.put(KEY_AD_INFO, deviceInfo.getAdInfo());
        json.put(KEY_ADB_ENABLED, deviceInfo.getAdbEnabledString());
        // These two values go in through the boolean overload of put, so they appear as JSON
        // booleans rather than strings.
        json.put(KEY_PLAY_SERVICES_AVAILABLE, deviceInfo.isPlayServicesAvailable());
        json.put(KEY_ROOTED, deviceInfo.isRooted());
        // The nested object is filled and then attached as a single value, so a reader finds these
        // six keys only inside KEY_DETAILS, never at the top level.
        JSONObject details = new JSONObject();
        details.put(KEY_BUILD_TAGS, deviceInfo.getBuildTags());
        details.put(KEY_BUILD_FINGERPRINT, deviceInfo.getBuildFingerprint());
        details.put(KEY_PLATFORM, deviceInfo.getPlatform());
        details.put(KEY_ROOT_STATUS, deviceInfo.getRootStatus());
        details.put(KEY_SECURE_FLAG, deviceInfo.getSecureFlag());
        details.put(KEY_DEBUG_FLAG, deviceInfo.getDebugFlag());
        json.put(KEY_DETAILS, details);
        String securityPatch = deviceInfo.getSecurityPatch();
        // Same optional rule as the DRM id: no security patch value means no key at all.
        if (securityPatch != null) {
            json.put(KEY_SECURITY_PATCH, securityPatch);
        }
        // A fresh object is built on each call, and the writer keeps no state between calls.
        return json;
    }

}
