/*
 * Base for a debug-level check built on ReporterBase. runCheck first writes the state's debug
 * level back through the accessor, then sets the DEBUG flag from the result and records the result
 * under a fixed key. If any flag in the result is false, it also records the level as an int, and
 * on an outright failure it stores the level again with a reason string.
 */
package app.security;

public abstract class AbstractDebugCheck extends ReporterBase {
  public static final String stateKey = StringDecoder.decode(StringDecoder.fromHex("6328EF1CEF7FA44421FDBF7353186269"));
  
  public final CheckStateAccess accessor;
  
  public final BitStore flagStore;
  
  public static final String tagName = StringDecoder.decodeString("6135E91E");
  
  public AbstractDebugCheck(ReportSender sender, BitStore flagStore, CheckStateAccess accessor) {
    super(sender);
    this.flagStore = flagStore;
    this.accessor = accessor;
  }
  
  /**
   * Sets the DEBUG flag in the flag store to the outcome of the check.
   */
  public final void setCheckState(boolean failed) {
    this.flagStore.applyFlag(Flags.CheckKind.DEBUG, failed);
  }
  
  public boolean isDetected() {
    // Uses the base class's isPositive test on the current debug level, so detection comes from
    // the stored state and not from the last result.
    return isPositive(this.accessor.getState().getDebugLevel());
  }
  
  public void runCheck(CheckResult result) {
    this.accessor.setState(this.accessor.getState().getDebugLevel());
    setCheckState(result.isFailed());
    recordResult(StringDecoder.decodeString("6328EF1CEF7FA44421FDBF7353186269"), result);
    // hasAnyFailure is true whenever isFailed is, and also in further cases, so the int record can
    // appear without the reason being stored.
    if (result.hasAnyFailure())
      recordInt(StringDecoder.decode(StringDecoder.fromHex("6328EF1CEF7FA44421FDBF7353186269")), this.accessor.getState().getDebugLevel()); 
    if (result.isFailed())
      this.accessor.setStateWithReason(this.accessor.getState().getDebugLevel(), StringDecoder.decode(StringDecoder.fromHex("6135E91E"))); 
  }
}
