/*
 * Reports whether the active network runs over a VPN. checkNetwork times buildNetworkResult
 * through runTimed and hands the CheckResult to CheckTask.report. Only the first result flag
 * depends on the VPN test; the other two are fixed at true. hasVpnTransport also records a
 * detection when it finds a VPN.
 */
package app.security;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkCheck extends CheckTask {
    public NetworkCheck(final ReportSender sender, final CheckStateAccess state) {
        super(sender, state);
    }

    // Marks the first result as failed when a VPN transport is active
    private CheckResult buildNetworkResult(final Context context) {
        boolean vpnDetected = hasVpnTransport(context);
        return new CheckResult(!vpnDetected, true, true);
    }

    @Override
    public boolean isDetected() {
        return false;
    }

    @Override
    public void check(final Context context) {
        checkNetwork(context);
    }


    public void checkNetwork(final Context context) {
        super.report(runTimed(() -> buildNetworkResult(context)));
    }

    // Returns true if the current active network has a VPN transport
    public final boolean hasVpnTransport(final Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // A missing service or no active network counts as no VPN, so the first flag stays true.
        if (cm == null) {
            return false;
        }

        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        // Null capabilities are treated as no VPN, the same as a network without that transport.
        if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            addDetection(StringDecoder.decodeString("7A29D01AE841B44D2AF09077"), StringDecoder.xorToString(StringDecoder.hexToBytes("6728F30F")));
            return true;
        }
        return false;
    }

}
