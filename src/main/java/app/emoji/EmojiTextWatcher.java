/*
 * Runs EmojiCompat over text as it is inserted into an EditText. onTextChanged processes the
 * inserted range at once when EmojiCompat has loaded. While EmojiCompat is loading or still in its
 * default state, it registers a load callback instead; that callback is created once, kept in
 * initCallback, and later processes the whole editable through updateEditText while keeping the
 * selection. setEnabled unregisters that callback whenever the flag changes, and on re-enable it
 * processes the current text straight away.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiTextWatcher implements TextWatcher {
  private final EditText editText;
  
  private boolean enabled;
  
  private final boolean skipConfigCheck;
  
  private EmojiCompat.InitCallback initCallback;
  
  /**
   * Nothing shown assigns maxCount or replaceStrategy after initialisation, so every process call
   * receives these starting values.
   */
  private int maxCount = Integer.MAX_VALUE;
  
  private int replaceStrategy = EmojiCompat.REPLACE_STRATEGY_DEFAULT;
  
  /**
   * Only a succeeded load processes the text. The selection is read before processing and
   * restored afterwards.
   */
  static void updateEditText(EditText editText, int loadState) {
    if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
      Editable editable = editText.getEditableText();
      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      EmojiCompat.get().process(editable);
      EmojiInputFilter.restoreSelection(editable, selectionStart, selectionEnd);
    } 
  }
  
  private EmojiCompat.InitCallback getInitCallback() {
    // Created once and reused, so the object that setEnabled unregisters is the same one that
    // onTextChanged registered.
    if (this.initCallback == null)
      this.initCallback = new EmojiLoadCallback(this.editText); 
    return this.initCallback;
  }
  
  /**
   * Unless skipConfigCheck is set, the watcher stays inactive until EmojiCompat is configured.
   */
  private boolean isDisabled() {
    return !this.enabled || 
      (!this.skipConfigCheck && !EmojiCompat.isConfigured());
  }
  
  EmojiTextWatcher(EditText editText, boolean skipConfigCheck) {
    this.editText = editText;
    this.skipConfigCheck = skipConfigCheck;
    this.enabled = true;
  }
  
  public void afterTextChanged(Editable editable) {}
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  public void setEnabled(boolean enabled) {
    if (this.enabled != enabled) {
      // The callback is unregistered on any change of the flag, including a change to enabled, so
      // a callback registered before a toggle no longer fires.
      if (this.initCallback != null)
        EmojiCompat.get().unregisterInitCallback(this.initCallback); 
      this.enabled = enabled;
      if (enabled)
        updateEditText(this.editText, EmojiCompat.get().getLoadState()); 
    } 
  }
  
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // In a layout editor preview the text is left as typed.
    if (this.editText.isInEditMode())
      return; 
    if (isDisabled())
      return; 
    // Edits that remove more characters than they insert are skipped. For example, replacing 3
    // characters with 1 gives before = 3 and count = 1, and the method returns here.
    if (before > count)
      return; 
    if (!(text instanceof Spannable))
      return; 
    int loadState = EmojiCompat.get().getLoadState();
    // A succeeded load processes the inserted range now. Loading and the default state register the
    // load callback, and any other state does nothing.
    if (loadState != EmojiCompat.LOAD_STATE_LOADING) {
      if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
        if (loadState != EmojiCompat.LOAD_STATE_DEFAULT)
          return; 
      } else {
        // Only the newly inserted range is processed, from start to start + count.
        EmojiCompat.get().process((Spannable)text, start, start + count, this.maxCount, this.replaceStrategy);
        return;
      } 
    } 
    EmojiCompat.get().registerInitCallback(getInitCallback());
  }
  
  private static class EmojiLoadCallback extends EmojiCompat.InitCallback {
    private final Reference<EditText> editTextRef;
    
    EmojiLoadCallback(EditText editText) {
      // A weak reference lets the EditText be collected while a callback is pending;
      // updateEditText then receives null and does nothing.
      this.editTextRef = new WeakReference<>(editText);
    }
    
    public void onInitialized() {
      super.onInitialized();
      EmojiTextWatcher.updateEditText(this.editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
    }
  }
}
