/*
 * Wraps an input method's connection for one EditText: creating it writes EmojiCompat's metadata
 * into the EditorInfo, and each surrounding-text delete first lets EmojiCompat remove whole emoji
 * spans, reaching the wrapped connection only when EmojiCompat deleted nothing.
 */
package app.emoji;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Tells the editor which emoji EmojiCompat supports, and lets EmojiCompat delete whole emoji around
 * the cursor before the wrapped connection deletes anything.
 */
final class EmojiInputConnection extends InputConnectionWrapper {
  private final EditText editText;
  
  EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
    // Passing false makes the wrapper immutable, so setTarget can't swap the wrapped connection
    // later.
    super(inputConnection, false);
    this.editText = editText;
    // EmojiCompat.get throws when no instance is configured, so this guard keeps connection
    // creation from failing.
    if (EmojiCompat.isConfigured())
      EmojiCompat.get().updateEditorInfo(editorInfo); 
  }
  
  public boolean deleteSurroundingText(int beforeLength, int afterLength) {
    return EmojiCompat.handleDeleteSurroundingText(this, this.editText.getEditableText(), beforeLength, afterLength, false) || 
      super.deleteSurroundingText(beforeLength, afterLength);
  }
  
  public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
    // The true flag makes EmojiCompat count both lengths in code points instead of chars.
    return EmojiCompat.handleDeleteSurroundingText(this, this.editText.getEditableText(), beforeLength, afterLength, true) || 
      super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
  }
}
