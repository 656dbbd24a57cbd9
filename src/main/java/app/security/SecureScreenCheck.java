package app.security;

import android.content.Context;

// Checks that the device has a secure screen (PIN, pattern, or password) protecting the lock screen
public final class SecureScreenCheck extends BaseCheck {

    public final KeyguardChecker keyguard;

    public SecureScreenCheck(final KeyguardChecker keyguard, final BitStore bits, final CheckStateAccess storage) {
        super(bits, storage);
        this.keyguard = keyguard;
    }

    // This check never reports a live detection
    @Override
    public boolean isDetected() {
        return false;
    }

    // Delegates to updateState() to record the current secure-screen status
    @Override
    public void check(final Context context) {
        updateState();
    }

    /**
     * Runs the key check only on a secure device, and the final state is enabled only when getKey
     * failed with -7779.
     */
    public void runCheck(final KeyProvider provider) {
        boolean keyDeleted = false;

        // If the device is not secure, report the failure immediately and return
        if (!this.keyguard.isDeviceSecure()) {
            this.setDisabled(false);
            return;
        }

        // Recreates the key when access to it fails with the expected error code
        try {
            // keyDeleted is set before the repair, so it stays true even if fixIfNeeded throws.
            keyDeleted = this.performCheck(provider);
            if (keyDeleted) {
                this.fixIfNeeded(provider);
            }
        } catch (SecurityException ignored) {
            // Ignored; the result so far is reported below
        }

        this.setDisabled(keyDeleted);
    }

    // Attempts to use the key; returns true if it fails with error code -7779 and rethrows any other error
    public final boolean performCheck(final KeyProvider provider) throws SecurityException {
        try {
            provider.getKey();
            return false;
        } catch (SecurityException e) {
            // Any other code propagates to runCheck, where it is swallowed and leaves keyDeleted
            // false.
            switch (e.getCode()) {
                case -7779:
                    return true;
                default:
                    throw e;
            }
        }
    }

    // Updates the device-secure state based on the current keyguard status
    public void updateState() {
        this.setDisabled(this.keyguard.isDeviceSecure());
    }

    public final void fixIfNeeded(KeyProvider provider) throws SecurityException {
        // Deletes a usable key before generating a new one
        if (provider.isKeyUsable()) {
            // A usable key is deleted first, so tryRemediate then sees no usable key and generates
            // a fresh one.
            provider.deleteKey();
        }
        tryRemediate(provider);
    }

    // Generates a new key if the current one is not usable
    public void tryRemediate(final KeyProvider provider) {
        try {
            // Generation is skipped when a usable key already exists; a SecurityException here
            // leaves the key unchanged.
            if (!provider.isKeyUsable()) {
                provider.generateKey();
            }
        } catch (SecurityException ignored) {
            // Ignored; the key is left as it is
        }
    }
}
