/*
 * Holds the host's settings: the constructor keeps each argument as given and every getter returns
 * it, so one object serves both as the QueueSettings the checks read and as the TokenSource for
 * the token.
 */
package config;

import app.security.CheckSource;
import app.token.TokenSource;

/**
 * The host app's settings, handed to IntegrityChecker.getInstance.
 */
public final class CheckConfig implements CheckSource.QueueSettings, TokenSource {
    public final String[] packageNames;
    /**
     * ScanConfig.findTamperMessage reads the lengths of packageNames and signers, so an empty
     * array in either is reported as misconfigured.
     */
    public final String[] signers;
    public final String[] supportedStores;
    public final String name;
    public final String type;
    public final String apkVersion;
    public final String token;

    /**
     * signers are the Base64 SHA-256 hashes of the app's signing certificates.
     */
    public CheckConfig(String[] packageNames, String[] signers, String[] supportedStores, String name, String type, String apkVersion, String token) {
        // The arrays are stored, not copied, so a caller changing one later changes what the
        // checks compare against.
        this.packageNames = packageNames;
        this.signers = signers;
        this.supportedStores = supportedStores;
        this.name = name;
        this.type = type;
        this.apkVersion = apkVersion;
        this.token = token;
    }

    @Override
    public String[] getPackageNames() {
        return packageNames;
    }

    @Override
    public String[] getSigners() {
        return signers;
    }

    @Override
    public String[] getSupportedStores() {
        return supportedStores;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getApkVersion() {
        return apkVersion;
    }

    @Override
    public String getToken() {
        return token;
    }
}
