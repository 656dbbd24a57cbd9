/*
 * Holds three pass flags from one check and an optional timestamp that stays null until
 * setTimestamp is called. hasAnyFailure is true if any flag is false. isFailed looks at the
 * trusted flag alone, or at the trusted and debuggable flags together, depending on whether one
 * decoded string contains another.
 */
package app.security;

public class CheckResult {
  public final boolean isDebuggable;
  
  public final boolean isInstalled;
  
  public final boolean isTrusted;
  
  public Long timestamp = null;
  
  public CheckResult(boolean isTrusted, boolean isDebuggable, boolean isInstalled) {
    this.isTrusted = isTrusted;
    this.isDebuggable = isDebuggable;
    this.isInstalled = isInstalled;
  }
  
  public Long getTimestamp() {
    return this.timestamp;
  }
  
  public boolean hasAnyFailure() {
    return (
      !this.isTrusted || 
      !this.isDebuggable || 
      !this.isInstalled);
  }
  
  public boolean isFailed() {
    String text = StringDecoder.decodeString("713BF503E5");
    return text.contains(StringDecoder.decode(StringDecoder.fromHex("752FEA06"))) ? (!(this.isTrusted && this.isDebuggable)) : 
      (!this.isTrusted);
  }
  
  public void setTimestamp(long timestamp) {
    this.timestamp = Long.valueOf(timestamp);
  }
}
