package app.security;

import java.security.Key;

/**
 * Abstraction for cryptographic key providers.  All operations may throw
 * {@link SecurityException} when errors occur.
 */
public interface KeyProvider {

    /**
     * Returns whether the provider has a key.
     *
     * @return true if a key exists
     * @throws SecurityException if the check fails
     */
    boolean hasKey() throws SecurityException;

    /**
     * Deletes the existing key.
     *
     * @throws SecurityException if deletion fails
     */
    void deleteKey() throws SecurityException;

    /**
     * Generates a new key and stores it for later retrieval.
     *
     * @throws SecurityException if generation or storage fails
     */
    void generateKey() throws SecurityException;

    /**
     * Determines whether the stored key is available for use.
     *
     * @return true if the key is available for use
     * @throws SecurityException if the check fails
     */
    boolean isKeyUsable() throws SecurityException;

    /**
     * Retrieves the stored key.
     *
     * @return the cryptographic key
     * @throws SecurityException if retrieval fails
     */
    Key getKey() throws SecurityException;
}
