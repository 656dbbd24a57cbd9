/*
 * Turns an X509Certificate into a JSON object holding issuer and subject names, alternative names,
 * unique IDs and the serial number, under keys decoded once when the class loads. Subclasses
 * supply writeTo from JsonContributor and decide where the object goes. The helpers normalise
 * absent data: missing alternative names become empty arrays, and a missing unique ID becomes
 * null, which org.json's put treats as removing that key.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CertificateEncoder implements JsonContributor {
    public static final String issuerKey = StringDecoder.decodeString("7A29F51FE361");
    public static final String issuerAltNamesKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7A29F51FE361804F30FC8C7E5109786C85469377B73B"));
    public static final String issuerUniqueIdKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7A29F51FE3618847"));
    public static final String serialNumberKey = StringDecoder.xorToString(StringDecoder.hexToBytes("603FF403E77F"));
    public static final String subjectKey = StringDecoder.xorToString(StringDecoder.hexToBytes("602FE400E370B5"));
    public static final String subjectAltNamesKey = StringDecoder.xorToString(StringDecoder.hexToBytes("602FE400E370B56228ED9B625E1C6573966DBC7BBF2DA0"));
    public static final String subjectUniqueIdKey = StringDecoder.xorToString(StringDecoder.hexToBytes("602FE400E370B56A20"));

    /**
     * Appends one decoded one-character string per flag, so the output has as many characters as
     * the array has entries. A null array gives null rather than an empty string.
     */
    public final String bitString(boolean[] in) {
        if (in == null) return null;

        StringBuilder result = new StringBuilder();
        for (boolean b : in) {
            result.append(StringDecoder.decodeString(b ? "22" : "23"));
        }
        return result.toString();
    }

    /**
     * Null input gives an empty array, not null. Each inner list, which for X509 alternative names
     * is a type code plus a value, is stored as its toString text rather than as a nested array.
     */
    public final JSONArray toJsonArray(Collection<List<?>> in) {
        JSONArray result = new JSONArray();
        if (in == null) return result;

        for (List<?> entry : in) {
            result.put(entry.toString());
        }

        return result;
    }

    /**
     * A null certificate throws NullPointerException here, since nothing guards in;
     * NamedCertificate checks for null before calling. getSerialNumber returns a BigInteger, which
     * is stored as a number, not as text.
     */
    public JSONObject toJson(X509Certificate in) throws JSONException {
        JSONObject result = new JSONObject();

        result.put(issuerKey, in.getIssuerDN().getName());
        result.put(issuerAltNamesKey, issuerAltNamesJson(in));
        result.put(issuerUniqueIdKey, bitString(in.getIssuerUniqueID()));
        result.put(serialNumberKey, in.getSerialNumber());
        result.put(subjectKey, in.getSubjectDN().getName());
        result.put(subjectAltNamesKey, subjectAltNamesJson(in));
        result.put(subjectUniqueIdKey, bitString(in.getSubjectUniqueID()));

        return result;
    }

    /**
     * getIssuerAlternativeNames can throw when the extension cannot be parsed. Catching every
     * Exception turns that into an empty array, so one bad extension does not abort the whole
     * certificate object.
     */
    public final JSONArray issuerAltNamesJson(X509Certificate in) {
        try {
            Collection<List<?>> names = in.getIssuerAlternativeNames();
            return toJsonArray(names);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Same fallback as issuerAltNamesJson, applied to the subject alternative names.
     */
    public final JSONArray subjectAltNamesJson(X509Certificate in) {
        try {
            Collection<List<?>> names = in.getSubjectAlternativeNames();
            return toJsonArray(names);
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
