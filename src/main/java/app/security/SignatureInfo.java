package app.security;

/**
 * What the signature and installer checks compare the app against.
 */
public final class SignatureInfo {
    public final String packageName;
    public final CheckSource.QueueSettings settings;
    public final String installerName;
    public final String signatureValue;

    public SignatureInfo(String packageName, CheckSource.QueueSettings settings, String installerName, String signatureValue) {
        this.packageName = packageName;
        this.settings = settings;
        this.installerName = installerName;
        this.signatureValue = signatureValue;
    }

    public String getInstallerName() {
        return installerName;
    }

    /**
     * The package names the app may run under.
     */
    public String[] getPackageNames() {
        return settings.getPackageNames();
    }

    /**
     * The hashes of the signing certificates the app may carry.
     */
    public String[] getSigners() {
        return settings.getSigners();
    }

    /**
     * The stores the app may be installed from.
     */
    public String[] getSupportedStores() {
        return settings.getSupportedStores();
    }
}
