package app.emoji;

import android.text.Editable;

/**
 * The one editable factory that EmojiEditTextHelper gives its EditText.
 */
final class EmojiEditableFactory extends Editable.Factory {
  private static final EmojiEditableFactory INSTANCE = new EmojiEditableFactory();
  
  public static EmojiEditableFactory getInstance() {
    return INSTANCE;
  }
}
