package app.security;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

// Stores a token string and a public key in SecurePrefs
public class PublicKeyStore {

    /**
     * Both keys are hashed by SecurePrefs, so changing either leaves existing entries unreachable.
     * The methods below decode the same bytes inline, so constant and inline value must change
     * together.
     */
    public static final String TOKEN_KEY = StringDecoder.decodeString("7133E80EEF7DA67C25F79A625F147545896C");
    public static final String PUBLIC_KEY_KEY = StringDecoder.xorToString(StringDecoder.hexToBytes("7133E80EEF7DA67C34EC9C7C591E4E718571"));

    public final SecurePrefs prefs;

    public PublicKeyStore(final Context ctx) {
        this.prefs = new SecurePrefs(ctx);
    }

    // Stores the token string
    public void saveToken(final String value) {
        this.prefs.putValue(TOKEN_KEY, value);
    }

    // Stores encoded representation of the public key
    public void savePublicKey(final PublicKey value) {
        // NO_WRAP keeps the value on one line; loadPublicKey decodes with the same flag, and the
        // bytes are the key's X.509 encoding.
        String rawKey = Base64.encodeToString(value.getEncoded(), Base64.NO_WRAP);
        this.prefs.putValue(StringDecoder.decodeString("7133E80EEF7DA67C34EC9C7C591E4E718571"), rawKey);
    }

    // Returns whether a token is stored
    public boolean hasToken() {
        return this.prefs.hasKey(TOKEN_KEY);
    }

    // Returns the token string if it is stored
    public String loadToken() {
        // SecurePrefs.hasKey is true only for a non-null value, so a stored null is reported as no
        // token.
        if (!this.prefs.hasKey(TOKEN_KEY)) {
            return null;
        }
        return this.prefs.getValue(StringDecoder.xorToString(StringDecoder.hexToBytes("7133E80EEF7DA67C25F79A625F147545896C")));
    }

    // Returns the public key if it is stored
    public PublicKey loadPublicKey() {
        if (!this.prefs.hasKey(StringDecoder.decodeString("7133E80EEF7DA67C34EC9C7C591E4E718571"))) {
            return null;
        }
        String rawKey = this.prefs.getValue(StringDecoder.xorToString(StringDecoder.hexToBytes("7133E80EEF7DA67C34EC9C7C591E4E718571")));
        // decode runs before the try, so only KeyFactory and key-spec failures map to null below.
        byte[] keyBytes = Base64.decode(rawKey, Base64.NO_WRAP);
        try {
            KeyFactory factory = KeyFactory.getInstance(StringDecoder.xorToString(StringDecoder.hexToBytes("4109C7")));
            return factory.generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception ignored) {
            return null;
        }
    }
}
