/*
 * Holds two drawable resource ids as int constants assigned in a static block.
 */
package app.resources;

public final class DrawableIds {
  public static final int drawableBackground;
  public static final int drawableIcon;
  static {
    drawableIcon = 2131165275;
    drawableBackground = 2131165276;
  }
}
