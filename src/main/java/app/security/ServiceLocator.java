package app.security;

import android.content.Context;

public class ServiceLocator {
    public final InstallIdStore settingsStore;
    public final RootFilesCheck networkStore;

    /**
     * Both stores are created eagerly from the same context and never replaced.
     */
    public ServiceLocator(Context context) {
        this.settingsStore = new InstallIdStore(context);
        this.networkStore = new RootFilesCheck(context);
    }

    public RootFilesCheck getNetworkStore() {
        return networkStore;
    }

    public InstallIdStore getSettingsStore() {
        return settingsStore;
    }
}
