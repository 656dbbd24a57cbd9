package app.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

/**
 * The configuration that the checks read.
 */
public interface ConfigProvider {
    SignatureInfo getStorage();

    default CheckSource.QueueSettings getInfo() {
        return getStorage().settings;
    }

    default CheckSource.QueueSettings getDetectorSettings() {
        return getInfo();
    }

    /**
     * The package that installed this app; null when none is recorded.
     */
    @SuppressWarnings("deprecation")
    static String installerOf(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /**
     * The hash of the app's signing certificate, as SignatureVerifier computes it; null when it
     * can't be read.
     */
    @SuppressWarnings("deprecation")
    static String signatureOf(Context context) {
        try {
            byte[] certificate = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            return Base64.encodeToString(SignatureVerifier.digest(certificate), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
