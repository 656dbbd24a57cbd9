/*
 * Builds an InstallIdStore and a RootFilesCheck from a Context once, at construction. Every getter
 * call then returns those same two instances.
 */
package app.security;

import android.content.Context;

public class ServiceLocator {
    public final InstallIdStore settingsStore;
    public final RootFilesCheck rootFilesCheck;

    public ServiceLocator(Context context) {
        this.settingsStore = new InstallIdStore(context);
        this.rootFilesCheck = new RootFilesCheck(context);
    }

    public RootFilesCheck getRootFilesCheck() {
        return rootFilesCheck;
    }

    public InstallIdStore getSettingsStore() {
        return settingsStore;
    }
}
