package app.security;

/**
 * Supplies the message of a misconfiguration that the signature checks report as tampering.
 */
public interface CheckSource {
    String findTamperMessage();

    /**
     * The state code of each check category; each code is distinct.
     */
    final class CheckState {
        public Integer getTamperLevel() {
            return 1;
        }

        public Integer getDebugLevel() {
            return 2;
        }

        public Integer policyCode() {
            return 3;
        }

        public Integer taskCode() {
            return 4;
        }

        public Integer getValueCheckState() {
            return 5;
        }

        public Integer getStateCheckState() {
            return 6;
        }

        public Integer getValue() {
            return 7;
        }
    }

    /**
     * The host app's settings: its expected package names and signing-certificate hashes (Base64
     * SHA-256, as SignatureVerifier.computeSignatureHash writes them), the installer stores it is
     * distributed through, and its name, type and version.
     */
    interface QueueSettings {
        String[] getPackageNames();

        String[] getSigners();

        String[] getSupportedStores();

        String getName();

        String getType();

        String getApkVersion();
    }
}
