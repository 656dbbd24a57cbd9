/*
 * A JCA provider registered under the keystore name that serves three services under hex names.
 * One is a MessageDigest that hands out the platform's SHA-256, one a KeyFactory that passes
 * public key specs to the platform's RSA factory, and one a KeyStore that stays empty and refuses
 * every write. install() adds the provider once and remove() takes it out by name, so tests pair
 * them in set-up and tear-down.
 */
package app.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyFactorySpi;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

/**
 * Serves, under the hex names that StringDecoder's stand-in leaves, what the real names give: the
 * SHA-256 digest, the RSA key factory, and a keystore whose provider has the keystore's name. The
 * keystore holds nothing and stores nothing, like a device keystore that can't be had.
 */
public final class HexNamedAlgorithms extends Provider {
    /**
     * Serves as both the provider's name and the keystore type, so Security.getProvider and
     * removeProvider find the provider by it.
     */
    public static final String KEYSTORE = "5234E218E97AA56821E0AD645F0F74";

    private HexNamedAlgorithms() {
        super(KEYSTORE, "1", "hex-named algorithms for tests");
        // Each Service overrides newInstance, so the class name given is never loaded by
        // reflection; the two nulls leave the service with no aliases and no attributes.
        putService(new Service(this, "MessageDigest", "4012C747B426F7", MessageDigest.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                try {
                    return MessageDigest.getInstance("SHA-256");
                } catch (Exception e) {
                    // Wraps any failure as IllegalStateException so it reaches the caller
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            }
        });
        putService(new Service(this, "KeyFactory", "4109C7", KeyFactory.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                // A new RsaKeys for each request; it holds no state, so nothing is shared between
                // callers.
                return new RsaKeys();
            }
        });
        putService(new Service(this, "KeyStore", KEYSTORE, KeyStoreSpi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                // A fresh EmptyKeyStore for each request; since none holds entries, separate
                // instances behave alike.
                return new EmptyKeyStore();
            }
        });
    }

    public static void install() {
        // Adds the provider only when none under the name exists, so repeated set-up leaves a
        // single registration; addProvider places it last in the preference order.
        if (Security.getProvider(KEYSTORE) == null) {
            Security.addProvider(new HexNamedAlgorithms());
        }
    }

    public static void remove() {
        // Removing a provider that is absent does nothing, so tear-down may run after tests that
        // never installed it.
        Security.removeProvider(KEYSTORE);
    }

    /**
     * Turns public key specs into keys by handing them to the platform's RSA factory; the other
     * three operations throw UnsupportedOperationException.
     */
    private static final class RsaKeys extends KeyFactorySpi {
        @Override
        protected PublicKey engineGeneratePublic(KeySpec spec) throws java.security.spec.InvalidKeySpecException {
            try {
                // An InvalidKeySpecException from the RSA factory passes through unchanged; only a
                // missing RSA algorithm becomes IllegalStateException.
                return KeyFactory.getInstance("RSA").generatePublic(spec);
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected PrivateKey engineGeneratePrivate(KeySpec spec) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> spec) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected Key engineTranslateKey(Key key) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Key store with no entries: every read returns null, false, zero or an empty enumeration,
     * every write or delete throws KeyStoreException, and load and store accept any stream and do
     * nothing, so KeyStore.load succeeds and the store stays empty.
     */
    private static final class EmptyKeyStore extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws java.security.KeyStoreException {
            throw new java.security.KeyStoreException("nothing can be stored");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws java.security.KeyStoreException {
            throw new java.security.KeyStoreException("nothing can be stored");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws java.security.KeyStoreException {
            throw new java.security.KeyStoreException("nothing can be stored");
        }

        @Override
        public void engineDeleteEntry(String alias) throws java.security.KeyStoreException {
            throw new java.security.KeyStoreException("nothing is stored");
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.emptyEnumeration();
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return false;
        }

        @Override
        public int engineSize() {
            return 0;
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return false;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
