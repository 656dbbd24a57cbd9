/*
 * Manages a secret key kept in an Android KeyStore through the KeyStoreProvider base. createEntry
 * fills keySize random bytes and wraps them as a key of the keyTag algorithm, and createProtection
 * sets its purposes, block mode and padding. getEntryType and toKey tie the stored entry to
 * SecretKeyEntry. readKeyInfo takes the key from getKey, reads its KeyInfo through the encoded
 * provider, and rejects it unless purposes, size and algorithm match params. hasKey then reports
 * whether the key lives in secure hardware.
 */
package app.security;

import android.annotation.SuppressLint;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProtection;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

public class KeyStoreSecretKeyHelper extends KeyStoreProvider {

    /**
     * keySize is counted in bytes: createEntry uses it as an array length and validateKeyInfo
     * divides the reported bit size by 8. Example: keySize 32 gives a 256-bit key, which validates
     * as 256 / 8 = 32.
     */
    public static class KeyParams extends KeyStoreProvider.KeyAlias {
        public final int keySize;
        public final String blockMode;
        public final String encryptionPadding;
        public final int purposes;

        public KeyParams(String alias, int keySize, String keyTag, int purposes, String blockMode, String encryptionPadding) {
            super(alias, keyTag);
            if (keySize <= 0) {
                throw new IllegalArgumentException(StringDecoder.decodeString("7F3FE80DF27BE15325EB9F7D101064699428907FF22FA1F8E83C2829F94306397D7AB6"));
            }
            this.keySize = keySize;
            this.purposes = purposes;
            this.blockMode = blockMode;
            this.encryptionPadding = encryptionPadding;
        }

        public String getBlockMode() {
            return blockMode;
        }

        public int getKeySize() {
            return keySize;
        }

        public String getEncryptionPadding() {
            return encryptionPadding;
        }

        public int getPurposes() {
            return purposes;
        }
    }



    public final KeyParams params;

    public KeyStoreSecretKeyHelper(KeyParams params, KeyStore keyStore) {
        super(params, keyStore);
        this.params = params;
    }

    /**
     * Goes through readKeyInfo, so a key with the wrong attributes throws SecurityException rather
     * than returning false; the result is true only for a matching key inside secure hardware.
     */
    @Override
    public boolean hasKey() throws SecurityException {
        KeyInfo keyInfo = readKeyInfo();
        return keyInfo.isInsideSecureHardware();
    }

    @Override
    public Key toKey(KeyStore.Entry entry) {
        // The cast holds for entries of the type named by getEntryType; any other entry type
        // throws ClassCastException.
        return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
    }

    @Override
    public KeyStore.Entry createEntry(Date encryptionDateTime) {
        byte[] seed = new byte[params.getKeySize()];
        new SecureRandom().nextBytes(seed);
        // keyTag is used as the algorithm name, which validateKeyInfo later compares with the
        // stored key's algorithm.
        SecretKeySpec spec = new SecretKeySpec(seed, params.getKeyTag());
        return new KeyStore.SecretKeyEntry(spec);
    }

    @SuppressLint("WrongConstant")
    @Override
    public KeyStore.ProtectionParameter createProtection(Date encryptionDateTime) {
        // No user authentication is required, so the key can be used without the user confirming
        // identity.
        return new KeyProtection.Builder(params.getPurposes())
                .setBlockModes(params.getBlockMode())
                .setEncryptionPaddings(params.getEncryptionPadding())
                .setUserAuthenticationRequired(false)
                .setUserAuthenticationValidityDurationSeconds(Integer.MAX_VALUE)
                .build();
    }

    @Override
    public void checkKey(Key key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Only initializes a cipher in encrypt mode to see that the key is accepted; the cipher is
        // then dropped, and any failure surfaces as the declared exceptions.
        Cipher cipher = Cipher.getInstance(StringDecoder.decodeString("521FD545C551820C0AF6AE715419787487"));
        cipher.init(Cipher.ENCRYPT_MODE, key);
    }

    @Override
    public Class<? extends KeyStore.Entry> getEntryType() {
        return KeyStore.SecretKeyEntry.class;
    }

    /**
     * @return information about given key {@code key}
     * @throws SecurityException if error occurs while reading key info
     */
    public final KeyInfo getKeyInfo(SecretKey key) throws SecurityException {
        try {
            // Key-spec failures go through newKeyException, while a missing algorithm or provider,
            // or a provider fault, goes through keyStoreError; both results are thrown from here.
            SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), StringDecoder.decodeString("52355115BA9F2A0ED295845B288E9A"));
            return (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
        } catch (InvalidKeySpecException e) {
            throw super.newKeyException(e);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | ProviderException e) {
            throw super.keyStoreError(e);
        }
    }

    public final void validateKeyInfo(Key key, KeyInfo keyInfo) throws SecurityException {
        int purposes = keyInfo.getPurposes();
        int keySize = keyInfo.getKeySize() / 8;
        String keyAlgorithm = key.getAlgorithm();
        if (purposes != params.getPurposes() || keySize != params.getKeySize() || !params.getKeyTag().equals(keyAlgorithm)) {
            throw new SecurityException(-7779 /* stored key attributes do not match the expected parameters */, null);
        }
    }

    /**
     * @return info about the stored key, validated against {@link #params}
     * @throws SecurityException if error occurs while reading key info
     */
    public KeyInfo readKeyInfo() throws SecurityException {
        // The key must be fetched before its info can be read and validated; a key from getKey
        // that is not a SecretKey fails at the cast.
        Key key = getKey();
        KeyInfo keyInfo = getKeyInfo((SecretKey) key);
        validateKeyInfo(key, keyInfo);
        return keyInfo;
    }
}
