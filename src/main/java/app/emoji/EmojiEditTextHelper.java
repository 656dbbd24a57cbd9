/*
 * Adds emoji processing to an EditText by forwarding each public call to one delegate, which is
 * built in the constructor and kept for the helper's life. Building that delegate registers a text
 * watcher and the emoji editable factory on the view, so text typed afterwards reaches the
 * watcher. wrapKeyListener and onCreateInputConnection wrap the listener and connection the view
 * supplies, and setEnabled switches the watcher on or off.
 */
package app.emoji;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.util.Preconditions;

public final class EmojiEditTextHelper {
  private final EditTextHelperBase delegate;
  
  public EmojiEditTextHelper(EditText editText, boolean skipConfigCheck) {
    Preconditions.checkNotNull(editText, "editText cannot be null");
    this.delegate = new EmojiEditTextHelperImpl(editText, skipConfigCheck);
  }
  
  public KeyListener wrapKeyListener(KeyListener keyListener) {
    return this.delegate.wrapKeyListener(keyListener);
  }
  
  public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
    // A null connection comes back as null without reaching the delegate, so the delegate never
    // has to handle a missing connection.
    return (inputConnection == null) ? null : this.delegate.onCreateInputConnection(inputConnection, editorInfo);
  }
  
  public void setEnabled(boolean enabled) {
    this.delegate.setEnabled(enabled);
  }
  
  /**
   * Each base method throws a NullPointerException through throw null; only the subclass overrides
   * do any work.
   */
  static class EditTextHelperBase {
    KeyListener wrapKeyListener(KeyListener keyListener) {
      throw null;
    }
    
    InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
      throw null;
    }
    
    void setEnabled(boolean enabled) {
      throw null;
    }
  }
  
  private static class EmojiEditTextHelperImpl extends EditTextHelperBase {
    private final EditText editText;
    
    private final EmojiTextWatcher watcher;
    
    EmojiEditTextHelperImpl(EditText editText, boolean skipConfigCheck) {
      this.editText = editText;
      this.watcher = new EmojiTextWatcher(editText, skipConfigCheck);
      editText.addTextChangedListener(this.watcher);
      editText.setEditableFactory(EmojiEditableFactory.getInstance());
    }
    
    KeyListener wrapKeyListener(KeyListener keyListener) {
      // A listener that is already an emoji listener is returned unchanged, so repeated calls
      // never nest wrappers. Null and number listeners also pass through unwrapped.
      if (keyListener instanceof EmojiKeyListener)
        return keyListener; 
      if (keyListener == null)
        return null; 
      if (keyListener instanceof NumberKeyListener)
        return keyListener; 
      return new EmojiKeyListener(keyListener);
    }
    
    InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
      // An existing emoji connection is returned as is, so calling this twice on the same
      // connection does not add a second wrapper.
      return (inputConnection instanceof EmojiInputConnection) ? inputConnection : new EmojiInputConnection(this.editText, inputConnection, editorInfo);
    }
    
    void setEnabled(boolean enabled) {
      this.watcher.setEnabled(enabled);
    }
  }
}
