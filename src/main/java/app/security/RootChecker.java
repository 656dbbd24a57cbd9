package app.security;

import android.content.Context;

/**
 * Fails the tamper result when the native checks find the device rooted.
 */
public class RootChecker extends AbstractTamperCheck {
    public RootChecker(ReportSender sender, BitStore reporter, CheckStateAccess accessor) {
        super(sender, reporter, accessor);
    }

    @Override
    public void check(Context context) {
        runCheck(runTimed(() -> new CheckResult(!NativeChecks.isRooted(), true, true)));
    }
}
