package app.security;

import android.content.Context;

/**
 * Checks that the device's keystore holds this library's key inside secure hardware, generating
 * the key when it is missing.
 */
public class KeystoreDetector extends StateCheck {
    public static final String KEY = "keystore";

    public final CheckSource.QueueSettings settings;

    public KeystoreDetector(ReportSender sender, CheckStateAccess accessor, Context context, CheckSource.QueueSettings settings) {
        super(sender, accessor);
        this.settings = settings;
    }

    @Override
    public void check(Context context) {
        runState(runTimed(() -> new CheckResult(isKeyInSecureHardware(), true, true)));
    }

    /**
     * A key outside secure hardware, or the code of a SecurityException, is reported.
     */
    public final boolean isKeyInSecureHardware() {
        try {
            KeyProvider provider = KeyStoreFactory.createForDevice();
            if (!provider.isKeyUsable()) {
                provider.generateKey();
            }
            if (provider.hasKey()) {
                return true;
            }
            addDetection(KEY, "outside secure hardware");
        } catch (SecurityException e) {
            addDetection(KEY, String.valueOf(e.getCode()));
        }
        return false;
    }
}
