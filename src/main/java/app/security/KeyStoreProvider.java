/*
 * Template for a key kept in the Android KeyStore under a single alias. Subclasses supply the
 * entry, its protection parameter, the expected entry type, how to pull a Key out of an entry and
 * a usability probe; this class does the storing, lookup, deletion and exception mapping.
 * generateKey builds the entry and the protection from one timestamp and writes them with
 * setEntry. getKey checks that the alias exists with the right entry type, then loads, converts
 * and validates the key. Checked keystore and crypto exceptions become SecurityException, each
 * with its own numeric code from a small factory method.
 */
package app.security;

import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

/**
 * Abstract base class for Android KeyStore backed key providers.  It
 * encapsulates common behaviour such as storing and retrieving
 * entries and generating new keys.  Subclasses must implement
 * methods to create the appropriate {@link KeyStore.Entry} and
 * cryptographic {@link Key} specific to their algorithm.
 */
public abstract class KeyStoreProvider implements KeyProvider {

    /**
     * isAndroidKeyStore decodes the same encoded string again instead of reading this field, so
     * changing one needs the same change in the other.
     */
    public static final String PROVIDER_NAME = StringDecoder.decodeString("5234E218E97AA56821E0AD645F0F74");
    public final KeyAlias alias;
    public final KeyStore keyStore;

    public KeyStoreProvider(KeyAlias keyAlias, KeyStore store) {
        this.alias = keyAlias;
        // The provider check runs before keyStore is assigned, so a rejected store leaves no
        // object at all; the caller gets an IllegalArgumentException.
        if (!isAndroidKeyStore(store)) {
            throw new IllegalArgumentException(StringDecoder.decodeString("433BF519E377E1562AEA8B604012636E856CD271B731A0E9E63A28"));
        }
        this.keyStore = store;
    }

    /**
     * Receives the Date that generateKey captured; createProtection gets that same instance.
     */
    public abstract KeyStore.Entry createEntry(Date expiryDate);

    @Override
    public void deleteKey() throws SecurityException {
        try {
            // A KeyStoreException from deletion is rethrown as a SecurityException with code
            // -7772.
            deleteEntry();
        } catch (KeyStoreException e) {
            throw wrapError(StringDecoder.decodeString("5628F405F433AE4027EC8C625519316D88619E7FF23AB6F0E63E2435BE170A39673BA60CF47CAC032FFC87634412637F"), e);
        }
    }

    public abstract KeyStore.ProtectionParameter createProtection(Date expiryDate);

    /**
     * Raised when no entry exists under the alias; getKey and fetchEntry both call it with a null
     * cause.
     */
    public SecurityException newKeyException(Exception cause) {
        return new SecurityException(-7778, StringDecoder.decodeString("5628F405F433AE4027EC8C625519316D88619E7FF23AB6E9FB21282DB0590978773BF20BA675B34C29B99575490E6575926D"), cause);
    }

    @Override
    public void generateKey() throws SecurityException {
        // One Date is shared by entry and protection, so both are built for the same instant.
        Date start = new Date();
        KeyStore.Entry newEntry = createEntry(start);
        KeyStore.ProtectionParameter policy = createProtection(start);
        // KeyStore.setEntry replaces an existing entry with the same alias, so generating again
        // overwrites the old key.
        storeEntry(newEntry, policy);
    }

    public SecurityException keyStoreError(Exception cause) {
        return new SecurityException(-7773, StringDecoder.decodeString("5628F405F433AE4027EC8C625519316D88619E7FF23AB6E9FB21282DB0590978783FFF4AEF7DA74C64FF8C7F5D5D7A7F997B8675A02D"), cause);
    }

    @Override
    public boolean isKeyUsable() throws SecurityException {
        // Counts only presence and entry type; validateKey is not called here, so a permanently
        // invalidated key still reports usable until getKey rejects it.
        return hasEntry();
    }

    @Override
    public Key getKey() throws SecurityException {
        // Checking presence first turns a missing alias into code -7778 instead of a failure
        // inside getEntry.
        if (!hasEntry()) {
            throw newKeyException(null);
        }
        KeyStore.Entry entry = loadEntry();
        Key key = toKey(entry);
        // validateKey returns normally for a key that needs user authentication, so the returned
        // key may still need the user to authenticate before use.
        validateKey(key);
        return key;
    }

    public final SecurityException wrapError(String message, Exception cause) {
        return new SecurityException(-7772, message, cause);
    }

    /**
     * Subclass probe; the exception type it throws decides which SecurityException validateKey
     * raises.
     */
    public abstract void checkKey(Key key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

    /**
     * Attempts to validate the supplied key.  Differentiates between
     * different error conditions and raises appropriate security
     * exceptions.  A key that needs user authentication is accepted.
     *
     * @param key the key to validate
     * @throws SecurityException if the key is invalid or unusable
     */
    public final void validateKey(Key key) throws SecurityException {
        try {
            checkKey(key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // A missing algorithm or padding maps to code -7773.
            throw keyStoreError(e);
        } catch (InvalidKeyException e) {
            // Both special cases subclass InvalidKeyException, so they are told apart inside this
            // catch. User-not-authenticated is accepted, permanent invalidation gives code -7779,
            // and any other invalid key gives -7772.
            if (e instanceof UserNotAuthenticatedException) {
                return;
            }
            if (e instanceof KeyPermanentlyInvalidatedException) {
                throw keyInvalidatedError();
            }
            throw wrapError(StringDecoder.decodeString("5628F405F433AE4027EC8C625519316D88619E7FF23EB2F1E02C2C2FB0590978773BF20BA675AE5129B99575490E6575926D"), e);
        }
    }

    public boolean containsEntry() throws KeyStoreException {
        // Both conditions must hold, so an alias holding an entry of another type counts as
        // absent.
        boolean hasAlias = keyStore.containsAlias(alias.getAlias());
        boolean isEntryType = keyStore.entryInstanceOf(alias.getAlias(), getEntryType());
        return hasAlias && isEntryType;
    }

    /**
     * Holds the alias under which the key entry is stored in the Android
     * KeyStore, together with a tag.
     */
    public static class KeyAlias {
        public final String keyTag;
        public final String alias;

        public KeyAlias(String name, String tag) {
            this.alias = name;
            this.keyTag = tag;
        }

        public String getKeyTag() {
            return keyTag;
        }

        public String getAlias() {
            return alias;
        }
    }

    /**
     * Obtains the class type of the entry expected for this provider.  It is
     * used when checking whether an entry exists in the KeyStore.
     *
     * @return the KeyStore.Entry subclass
     */
    public abstract Class<? extends KeyStore.Entry> getEntryType();

    /**
     * Turns the keystore's checked exception into code -7772, letting callers such as getKey and
     * isKeyUsable deal only with SecurityException.
     */
    public final boolean hasEntry() throws SecurityException {
        try {
            return containsEntry();
        } catch (KeyStoreException e) {
            throw wrapError(StringDecoder.decodeString("5628F405F433AE4027EC8C625519316D88619E7FF23AB6E9FB21282DB0590978773BF20BA675B34C29B99575490E6575926D"), e);
        }
    }

    public SecurityException keyInvalidatedError() {
        // Carries no message and no cause, only code -7779.
        return new SecurityException(-7779, null);
    }

    public KeyStore.Entry fetchEntry() throws SecurityException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        // Reads with a null protection parameter; a null entry means nothing is stored under the
        // alias and raises code -7778.
        KeyStore.Entry entry = keyStore.getEntry(alias.getAlias(), null);
        if (entry == null) {
            throw newKeyException(null);
        }
        return entry;
    }

    public KeyStore.Entry loadEntry() throws SecurityException {
        try {
            return fetchEntry();
        } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException e) {
            throw wrapError(StringDecoder.decodeString("5628F405F433AE4027EC8C625519316D88619E7FF23AB6E9FB21282DB0590978773BF20BA675B34C29B99575490E6575926D"), e);
        }
    }

    public final void deleteEntry() throws KeyStoreException {
        keyStore.deleteEntry(alias.getAlias());
    }

    public final boolean isAndroidKeyStore(KeyStore store) {
        // The provider name must match the decoded string exactly.
        return StringDecoder.decodeString("5234E218E97AA56821E0AD645F0F74").equals(store.getProvider().getName());
    }

    public abstract Key toKey(KeyStore.Entry entry);

    public final void storeEntry(KeyStore.Entry entry, KeyStore.ProtectionParameter parameter) throws SecurityException {
        try {
            // A KeyStoreException from writing the entry becomes code -7772.
            keyStore.setEntry(alias.getAlias(), entry, parameter);
        } catch (KeyStoreException e) {
            throw wrapError(StringDecoder.decodeString("5628F405F433AE4027EC8C625519316D88619E7FF23BA7F2FB21233CF9530F2C727AF205A678A45A37ED916255"), e);
        }
    }
}
