/*
 * Tries to load a class by name and invoke one static method on it with a Context and a null token
 * source. If the call completes, the check records a detection and reports it as found. Any
 * Throwable, including a missing class or method, counts as not found. The outcome is timed and
 * handed to runState from the base class.
 */
package app.security;

import android.content.Context;

import app.token.TokenSource;

public class ReflectionCheck extends StateCheck {
  private CheckResult buildResult(Context context) {
    boolean detected = checkReflection(context);
    // The debuggable and installed flags are always true here, so only the trusted flag reflects
    // the outcome.
    return new CheckResult(!detected, true, true);
  }
  
  public final boolean checkReflection(Context context) {
    try {
      Class.forName(StringDecoder.decodeString("7035EB44E77BA44220F08A755353657B8C7B97798D3BB6FEFC3A242FA0191D3D702FF403F26AEF4234F0D0445111627F83"))
          .getMethod(StringDecoder.decode(StringDecoder.fromHex("602EE718F2")), Context.class, TokenSource.class).invoke(null, context, null);
      addDetection(StringDecoder.decode(StringDecoder.fromHex("722AEF27E367A94C20D79F7D55337E6EAF6A946FA12BB2E9EC2C")), StringDecoder.decode(StringDecoder.fromHex("6728F30F")));
      return true;
    } catch (Throwable throwable) {
      return false;
    } 
  }
  
  public void check(Context context) {
    runCheck(context);
  }
  
  public void runCheck(Context context) {
    // runTimed from the base class runs the build, and its result goes to runState.
    super.runState(runTimed(() -> buildResult(context)));
  }
  
  public ReflectionCheck(ReportSender sender, CheckStateAccess accessor) {
    super(sender, accessor);
  }
}
