package app.security;

import config.CheckConfig;

/**
 * Holds the host's settings for the checks and tells when they lack what the signature checks
 * compare against.
 */
public final class ScanConfig implements CheckSource {
    public final CheckConfig settings;

    public ScanConfig(CheckConfig settings) {
        this.settings = settings;
    }

    public CheckConfig getCheckConfig() {
        return settings;
    }

    @Override
    public String findTamperMessage() {
        if (settings.getPackageNames().length == 0 || settings.getSigners().length == 0) {
            return "no expected package name or signing certificate hash is configured";
        }
        return null;
    }
}
