package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps another transformation, applying it first and emoji processing second.
 */
class EmojiTransformationMethod implements TransformationMethod {
  private final TransformationMethod wrapped;
  
  EmojiTransformationMethod(TransformationMethod wrapped) {
    this.wrapped = wrapped;
  }
  
  public TransformationMethod getWrapped() {
    return this.wrapped;
  }
  
  public CharSequence getTransformation(CharSequence source, View view) {
    // Edit-mode previews skip both the wrapped transformation and emoji processing.
    if (view.isInEditMode())
      return source; 
    TransformationMethod transformationMethod = this.wrapped;
    if (transformationMethod != null)
      source = transformationMethod.getTransformation(source, view); 
    // Emoji processing runs only at load state 1; otherwise the wrapped result is returned as is.
    if (source != null && 
      EmojiCompat.get().getLoadState() == 1)
      source = EmojiCompat.get().process(source); 
    return source;
  }
  
  /**
   * Only forwards the event; when nothing is wrapped, this does nothing.
   */
  public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    TransformationMethod transformationMethod = this.wrapped;
    if (transformationMethod != null)
      transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect); 
  }
}
