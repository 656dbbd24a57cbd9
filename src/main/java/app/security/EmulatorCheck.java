package app.security;

import android.content.Context;

/**
 * Fails the tamper result when the native checks find an emulator.
 */
public class EmulatorCheck extends AbstractTamperCheck {
    public EmulatorCheck(ReportSender sender, BitStore flagStore, CheckStateAccess accessor) {
        super(sender, flagStore, accessor);
    }

    @Override
    public void check(Context context) {
        runCheck(runTimed(() -> new CheckResult(!NativeChecks.isEmulator(), true, true)));
    }
}
