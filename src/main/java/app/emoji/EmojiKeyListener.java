/*
 * Wraps a KeyListener so that key-down events pass through EmojiCompat.handleOnKeyDown first; the
 * wrapped listener sees a key-down only when EmojiCompat did not handle it, while key-up, other
 * keys, meta state and input type go straight to it.
 */
package app.emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Lets EmojiCompat handle a key press first, so a delete removes a whole emoji; every other call
 * goes to the wrapped listener.
 */
final class EmojiKeyListener implements KeyListener {
  private final KeyListener keyListener;
  
  EmojiKeyListener(KeyListener keyListener) {
    this.keyListener = keyListener;
  }
  
  public int getInputType() {
    return this.keyListener.getInputType();
  }
  
  public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
    // A true from EmojiCompat short-circuits the OR, so the wrapped listener never deletes a
    // second time.
    return EmojiCompat.handleOnKeyDown(text, keyCode, event) || this.keyListener.onKeyDown(view, text, keyCode, event);
  }
  
  public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
    return this.keyListener.onKeyUp(view, text, keyCode, event);
  }
  
  public boolean onKeyOther(View view, Editable text, KeyEvent event) {
    return this.keyListener.onKeyOther(view, text, event);
  }
  
  public void clearMetaKeyState(View view, Editable content, int states) {
    this.keyListener.clearMetaKeyState(view, content, states);
  }
}
