/*
 * Wraps the system KeyguardManager to answer whether the device has a secure lock.
 */
package app.security;

import android.app.KeyguardManager;
import android.content.Context;

// Looks on whether secure screen lock is enabled
public class KeyguardChecker {
    public final KeyguardManager keyguard;

    public KeyguardChecker(final KeyguardManager keyguard) {
        this.keyguard = keyguard;
    }

    public static KeyguardChecker create(final Context context) {
        final KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        // Returns null when the service is unavailable, so callers must check the result before
        // calling isDeviceSecure.
        return keyguard != null ? new KeyguardChecker(keyguard) : null;
    }

    public boolean isDeviceSecure() {
        return hasSecureLock();
    }

    public final boolean hasSecureLock() {
        return this.keyguard.isDeviceSecure();
    }
}
