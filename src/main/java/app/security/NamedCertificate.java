/*
 * Pairs one certificate with a JSON key and writes the certificate's encoded object under that key
 * in a caller's JSONObject.
 */
package app.security;

import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public class NamedCertificate extends CertificateEncoder {
    public final String key;
    public final X509Certificate certificate;

    public NamedCertificate(String key, X509Certificate certificate) {
        this.key = key;
        this.certificate = certificate;
    }

    @Override
    public void writeTo(JSONObject in) throws JSONException {
        // A null certificate writes nothing, so the key is absent from the output rather than
        // mapped to null.
        if (certificate != null) {
            JSONObject data = toJson(certificate);
            in.put(key, data);
        }
    }
}
