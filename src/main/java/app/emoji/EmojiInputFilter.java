package app.emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Hands text entering a TextView to EmojiCompat once it has loaded; otherwise the text passes
 * unchanged.
 */
final class EmojiInputFilter implements InputFilter {
  private final TextView textView;
  
  EmojiInputFilter(TextView textView) {
    this.textView = textView;
  }
  
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if (this.textView.isInEditMode() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED)
      return source; 
    return EmojiCompat.get().process(source.subSequence(start, end));
  }
  
  /**
   * Negative positions are left out: with both valid the range is selected, else the one that is.
   */
  static void restoreSelection(Spannable spannable, int start, int end) {
    if (start >= 0 && end >= 0) {
      Selection.setSelection(spannable, start, end);
    } else if (start >= 0) {
      Selection.setSelection(spannable, start);
    } else if (end >= 0) {
      Selection.setSelection(spannable, end);
    } 
  }
}
