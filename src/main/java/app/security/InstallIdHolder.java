/*
 * Gives each process one random UUID string, created on first request and reused after that. It
 * lives only in memory, so every new process gets a new value.
 */
package app.security;

import java.util.UUID;

public class InstallIdHolder {
    public static volatile String installId;

    /**
     * Double-checked locking. The volatile read skips the lock once the value is set, and the
     * second check inside the lock stops two racing threads from each generating an ID.
     */
    public static String getInstallId() {
        if (installId == null) {
            synchronized (InstallIdHolder.class) {
                if (installId == null) {
                    installId = UUID.randomUUID().toString();
                }
            }
        }

        return installId;
    }
}
