package app.security;

import android.annotation.SuppressLint;
import android.content.Context;

import config.CheckConfig;

// Singleton holding the detection flags and the report manager
public final class IntegrityChecker {
    @SuppressLint("StaticFieldLeak")
    public volatile static IntegrityChecker instance;
    public final Flags detectionFlags;
    public final ReportManager monitorController;

    // Creates ServiceLocator, Flags and ReportManager from the given parameters
    public IntegrityChecker(final Context ctx, CheckConfig cfg) {
        final ServiceLocator serviceLocator = new ServiceLocator(ctx);
        this.detectionFlags = new Flags(serviceLocator.getSettingsStore());
        final ScanConfig scanConfig = ScanConfigFactory.getInstance(cfg);
        final SecurityConfig securityConfig = SecurityConfig.getInstance(serviceLocator, cfg, ctx, scanConfig.getCheckConfig());
        // Both detectionFlags and securityConfig must exist before this call, since ReportManager
        // takes values from each.
        this.monitorController = new ReportManager(ctx, this.detectionFlags.getValues(), serviceLocator.getSettingsStore().getSettings(), securityConfig, scanConfig);
    }

    // Create singleton instance from the given parameters
    public static IntegrityChecker getInstance(final Context ctx, final CheckConfig cfg) {
        // Only the first call uses ctx and cfg; later calls return the existing instance and
        // ignore their arguments.
        if (instance == null) {
            synchronized (IntegrityChecker.class) {
                if (instance == null) {
                    instance = new IntegrityChecker(ctx, cfg);
                }
            }
        }
        return instance;
    }
}
