/*
 * Holds three attribute resource ids as int constants assigned in a static block.
 */
package app.resources;

public final class AttrIds {
  public static final int attrColor;
  public static final int attrLabel;
  public static final int attrSize;
  static {
    attrLabel = 2130968624;
    attrColor = 2130968856;
    attrSize = 2130968982;
  }
}
