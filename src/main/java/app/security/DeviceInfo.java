/*
 * Gathers device facts for the session report: each getter reads Settings.Global, Build, the
 * keyguard, AdInfoProvider or the native checks at the moment it is called, so nothing is cached
 * and two calls can differ.
 */
package app.security;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device's information, read when each getter is called. What the device doesn't give this
 * library (DRM ids, Play services) is null.
 */
public final class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getDrmSessionId() {
        return null;
    }

    public String getDrmId() {
        return null;
    }

    public String getAdInfo() {
        // Loads through AdInfoProvider's shared lock with this context on every call.
        return AdInfoProvider.lock.load(context).getValue();
    }

    public String getAdbEnabledString() {
        // Settings.Global.getString gives null when the setting has never been written, otherwise
        // its stored text, such as "1" when enabled.
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.ADB_ENABLED);
    }

    public Boolean isPlayServicesAvailable() {
        return null;
    }

    public boolean isRooted() {
        return NativeChecks.isRooted();
    }

    public String getBuildTags() {
        return Build.TAGS;
    }

    public String getBuildFingerprint() {
        return Build.FINGERPRINT;
    }

    public int getPlatform() {
        return Build.VERSION.SDK_INT;
    }

    public boolean getRootStatus() {
        return NativeBridge.isNativeValid();
    }

    public Boolean getSecureFlag() {
        KeyguardChecker keyguard = KeyguardChecker.create(context);
        // Null when KeyguardChecker.create gives no checker, so callers must tell unknown apart
        // from false.
        return keyguard == null ? null : keyguard.isDeviceSecure();
    }

    public boolean getDebugFlag() {
        return NativeChecks.isDebugged();
    }

    public String getSecurityPatch() {
        return Build.VERSION.SECURITY_PATCH;
    }
}
