package app.security;

import android.content.Context;

/**
 * Fails the tamper result when the native checks find the device rooted.
 */
public class RootChecker extends AbstractTamperCheck {
    public RootChecker(ReportSender sender, BitStore flagStore, CheckStateAccess accessor) {
        super(sender, flagStore, accessor);
    }

    @Override
    public void check(Context context) {
        runCheck(runTimed(() -> new CheckResult(!NativeChecks.isRooted(), true, true)));
    }
}
