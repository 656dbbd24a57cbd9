/*
 * Builds a KeyProvider backed by a freshly loaded platform KeyStore. createForDevice loads the
 * store first, so a load failure surfaces as SecurityException code -7772 before any provider
 * exists, then picks a builder by SDK level: S and above, P up to S, or older. Each builder passes
 * the alias through buildSpec and wraps the resulting KeyParams with the store in a
 * KeyStoreSecretKeyHelper.
 */
package app.security;

import android.os.Build;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Static factory class that creates KeyProvider instances of the appropriate class.
 */
public class KeyStoreFactory {
    public static final String KEY_ALIAS = StringDecoder.decodeString("206BE50FB121A71222AC982107187579D838C023EA79EAF8B92E2C39E000566B7039B65AB12BF91A26A1CC72014B292BD131CB2BE370B6FBBD2E7F6EEC025A6B");
    public static final String ALGORITHM = StringDecoder.xorToString(StringDecoder.hexToBytes("521FD5"));

    // Creates KeyProvider instance for the running SDK level
    public static KeyProvider createForDevice() throws SecurityException {
        // Loading happens before the SDK branch so every path shares one initialized store.
        final KeyStore keyStore = loadKeyStore();
        // Checked from newest to oldest; a device on S also passes the P test, so this order
        // decides which builder runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return createModern(StringDecoder.decodeString("206BE50FB121A71222AC982107187579D838C023EA79EAF8B92E2C39E000566B7039B65AB12BF91A26A1CC72014B292BD131CB2BE370B6FBBD2E7F6EEC025A6B"), keyStore);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return createCompat(StringDecoder.decodeString("206BE50FB121A71222AC982107187579D838C023EA79EAF8B92E2C39E000566B7039B65AB12BF91A26A1CC72014B292BD131CB2BE370B6FBBD2E7F6EEC025A6B"), keyStore);
        }
        return createLegacy(StringDecoder.decodeString("206BE50FB121A71222AC982107187579D838C023EA79EAF8B92E2C39E000566B7039B65AB12BF91A26A1CC72014B292BD131CB2BE370B6FBBD2E7F6EEC025A6B"), keyStore);
    }

    // Creates KeyStoreSecretKeyHelper instance from the given alias
    public static KeyProvider createLegacy(final String alias, final KeyStore keyStore) {
        final KeyStoreSecretKeyHelper.KeyParams keyParams = buildSpec(alias);
        return new KeyStoreSecretKeyHelper(keyParams, keyStore);
    }

    // Creates KeyParams instance from the given alias
    public static KeyStoreSecretKeyHelper.KeyParams buildSpec(final String alias) {
        // The numbers 16 and 1 and the strings are passed by position, and their meaning is fixed
        // by KeyParams, so reordering them changes the spec.
        return new KeyStoreSecretKeyHelper.KeyParams(
                alias,
                16,
                StringDecoder.decodeString("521FD5"),
                1,
                StringDecoder.xorToString(StringDecoder.hexToBytes("5018C5")),
                StringDecoder.xorToString(StringDecoder.hexToBytes("5D35D60BE277A84D23"))
        );
    }

    // Creates KeyStoreSecretKeyHelper instance from the given alias
    public static KeyProvider createCompat(final String alias, final KeyStore keyStore) {
        final KeyStoreSecretKeyHelper.KeyParams keyParams = buildSpec(alias);
        return new KeyStoreSecretKeyHelper(keyParams, keyStore);
    }

    // Loads the KeyStore
    public static KeyStore loadKeyStore() throws SecurityException {
        try {
            final KeyStore keyStore = KeyStore.getInstance(StringDecoder.decodeString("5234E218E97AA56821E0AD645F0F74"));
            // load(null) initializes the store with no input stream or password, which a
            // provider-backed keystore needs before use.
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException exp) {
            throw new SecurityException(-7772, StringDecoder.decodeString("5628F405F433B64B2DF59B305C12707E8966953A930380"), exp);
        }
    }

    // Creates KeyStoreSecretKeyHelper instance from the given alias
    public static KeyProvider createModern(final String alias, final KeyStore keyStore) {
        final KeyStoreSecretKeyHelper.KeyParams keyParams = buildSpec(alias);
        return new KeyStoreSecretKeyHelper(keyParams, keyStore);
    }
}
