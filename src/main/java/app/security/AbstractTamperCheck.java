/*
 * Base for a tamper-level check built on ReporterBase, following the same steps as the debug check
 * but on the tamper level and the TAMPER flag. runCheck writes the level back, sets the flag from
 * the result and records the result. If any flag in the result is false it records the level as an
 * int, and on an outright failure it stores the level with a reason string.
 */
package app.security;

public abstract class AbstractTamperCheck extends ReporterBase {
  public static final String stateKey = StringDecoder.decode(StringDecoder.fromHex("6033EB1FEA72B54C36"));
  
  public final CheckStateAccess accessor;
  
  public final BitStore flagStore;
  
  public static final String tagName = StringDecoder.decodeString("7637F306E767AE51");
  
  public AbstractTamperCheck(ReportSender sender, BitStore flagStore, CheckStateAccess accessor) {
    super(sender);
    this.flagStore = flagStore;
    this.accessor = accessor;
  }
  
  /**
   * Sets the TAMPER flag in the flag store to the outcome of the check.
   */
  public final void setCheckState(boolean failed) {
    this.flagStore.applyFlag(Flags.CheckKind.TAMPER, failed);
  }
  
  public boolean isDetected() {
    // Detection comes from the stored tamper level through isPositive, not from the last result
    // passed in.
    return isPositive(this.accessor.getState().getTamperLevel());
  }
  
  public void runCheck(CheckResult result) {
    this.accessor.setState(this.accessor.getState().getTamperLevel());
    setCheckState(result.isFailed());
    recordResult(StringDecoder.decodeString("6033EB1FEA72B54C36"), result);
    // hasAnyFailure is true whenever isFailed is, and in more cases, so the int record can appear
    // without the reason being stored.
    if (result.hasAnyFailure())
      recordInt(StringDecoder.decode(StringDecoder.fromHex("6033EB1FEA72B54C36")), this.accessor.getState().getTamperLevel()); 
    if (result.isFailed())
      this.accessor.setStateWithReason(this.accessor.getState().getTamperLevel(), StringDecoder.decode(StringDecoder.fromHex("7637F306E767AE51"))); 
  }
}
