/*
 * Reports which package installed the app, looking it up through ConfigProvider.installerOf on
 * each call.
 */
package app.security;

import android.content.Context;

/**
 * Reads the app's installer.
 */
public final class RootFilesCheck {
    public final Context context;

    public RootFilesCheck(Context context) {
        this.context = context;
    }

    public String getInstaller() {
        return ConfigProvider.installerOf(context);
    }
}
