/*
 * Wraps another TransformationMethod and runs the text it produces through EmojiCompat once
 * EmojiCompat has loaded; before that, the wrapped result is shown as is. A null wrapped method
 * leaves the source for the emoji step alone. Focus changes are only forwarded to the wrapped
 * method.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

class EmojiTransformationMethod implements TransformationMethod {
  private final TransformationMethod wrapped;
  
  EmojiTransformationMethod(TransformationMethod wrapped) {
    this.wrapped = wrapped;
  }
  
  public TransformationMethod getWrapped() {
    return this.wrapped;
  }
  
  public CharSequence getTransformation(CharSequence source, View view) {
    // In edit mode the raw source is returned before the wrapped method runs.
    if (view.isInEditMode())
      return source; 
    if (this.wrapped != null)
      source = this.wrapped.getTransformation(source, view); 
    // Emoji processing runs only once EmojiCompat has loaded; otherwise the wrapped result is
    // returned as is.
    if (source != null && 
      EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED)
      source = EmojiCompat.get().process(source); 
    return source;
  }
  
  public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    if (this.wrapped != null)
      this.wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect); 
  }
}
