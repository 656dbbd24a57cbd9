/*
 * Asks ConnectivityManager on each check whether any network is active and hands the answer to
 * BaseCheck.setDisabled.
 */
package app.security;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Records, as the policy state, whether the device has an active network.
 */
public final class NetworkStateTask extends BaseCheck {
    public NetworkStateTask(Context context, BitStore bits, CheckStateAccess storage) {
        super(bits, storage);
    }

    @Override
    public void check(Context context) {
        setDisabled(hasActiveNetwork(context));
    }

    public boolean hasActiveNetwork(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // False both when the service is unavailable and when no network is active.
        return manager != null && manager.getActiveNetwork() != null;
    }
}
