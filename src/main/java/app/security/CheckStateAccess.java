/*
 * Reads the current check state, and writes a level to it either alone or together with a reason
 * string.
 */
package app.security;

public interface CheckStateAccess {
  CheckSource.CheckState getState();
  
  void setState(Integer level);
  
  void setStateWithReason(Integer level, String reason);
}
