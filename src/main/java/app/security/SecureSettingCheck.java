/*
 * Reads one secure setting and treats the value 1 as a detection, recording it and passing a timed
 * result to runProbe. isDetected always returns false, whatever the check found. Only the trusted
 * flag of the result carries the outcome.
 */
package app.security;

import android.content.Context;
import android.provider.Settings;

public class SecureSettingCheck extends ValueCheck {
  private CheckResult buildResult(Context context) {
    boolean detected = checkSecureSetting(context);
    // Only the first flag carries the outcome.
    return new CheckResult(!detected, true, true);
  }
  
  public final boolean checkSecureSetting(Context context) {
    // The default of 0 is used when the setting is absent, so a missing setting, like any value
    // other than 1, gives false.
    if (Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decodeString("773FF00FEA7CB14E21F78A4F4318656E896695698D2DBDFCEB24283F"), 0) == 1) {
      addDetection(StringDecoder.decode(StringDecoder.fromHex("7A29C20FF076AD4C34FC8C5D5F19745F8E699076B72C")), StringDecoder.decode(StringDecoder.fromHex("6728F30F")));
      return true;
    } 
    return false;
  }
  
  public boolean isDetected() {
    return false;
  }
  
  public void check(Context context) {
    runCheck(context);
  }
  
  public void runCheck(Context context) {
    // runTimed wraps the build, and its result goes to runProbe.
    super.runProbe(runTimed(() -> buildResult(context)));
  }
  
  public SecureSettingCheck(ReportSender sender, CheckStateAccess accessor) {
    super(sender, accessor);
  }
}
