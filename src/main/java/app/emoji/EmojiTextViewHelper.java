/*
 * Keeps an emoji input filter and an emoji transformation method on a TextView in step with an
 * enabled flag. The constructor picks one of two delegates. With skipConfigCheck set, the enabled
 * helper acts directly. Otherwise a wrapper checks EmojiCompat.isConfigured on every call, and
 * while EmojiCompat is not configured it leaves filters and transformation untouched and only
 * records the flag. The enabled helper's setEnabled stores the flag, then wraps or unwraps the
 * view's transformation method and rebuilds the view's filter array through getFilters.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {
  private final TextViewHelperBase delegate;
  
  public EmojiTextViewHelper(TextView textView, boolean skipConfigCheck) {
    Preconditions.checkNotNull(textView, "textView cannot be null");
    if (!skipConfigCheck) {
      this.delegate = new DisabledTextViewHelper(textView);
      return;
    } 
    this.delegate = new EnabledTextViewHelper(textView);
  }
  
  public InputFilter[] getFilters(InputFilter[] filters) {
    return this.delegate.getFilters(filters);
  }
  
  public void setTransformationEnabled(boolean transformationEnabled) {
    this.delegate.setTransformationEnabled(transformationEnabled);
  }
  
  public void setEnabled(boolean enabled) {
    this.delegate.setEnabled(enabled);
  }
  
  /**
   * Configuration is checked on every call rather than once, so an EmojiCompat configured after
   * this object was built takes effect on the next call.
   */
  private static class DisabledTextViewHelper extends TextViewHelperBase {
    private final EnabledTextViewHelper helper;
    
    DisabledTextViewHelper(TextView textView) {
      this.helper = new EnabledTextViewHelper(textView);
    }
    
    private boolean isDisabled() {
      return !EmojiCompat.isConfigured();
    }
    
    InputFilter[] getFilters(InputFilter[] filters) {
      return isDisabled() ? filters : this.helper.getFilters(filters);
    }
    
    void setTransformationEnabled(boolean transformationEnabled) {
      if (isDisabled())
        return; 
      this.helper.setTransformationEnabled(transformationEnabled);
    }
    
    void setEnabled(boolean enabled) {
      if (isDisabled()) {
        // Only the flag is stored, so later getFilters and transformation calls made once
        // EmojiCompat is configured add or remove the filter to match it.
        this.helper.setEnabledInternal(enabled);
        return;
      } 
      this.helper.setEnabled(enabled);
    }
  }
  
  private static class EnabledTextViewHelper extends TextViewHelperBase {
    /**
     * One filter instance per helper; addEmojiFilter looks for this exact object by identity, not
     * by type.
     */
    private final EmojiInputFilter emojiFilter;
    
    private boolean enabled;
    
    private final TextView textView;
    
    EnabledTextViewHelper(TextView textView) {
      this.textView = textView;
      this.enabled = true;
      this.emojiFilter = new EmojiInputFilter(textView);
    }
    
    /**
     * Returns the same array when this filter is already in it, otherwise a new array one longer
     * with the filter appended last. For example, two filters without it give a three-element
     * array with the emoji filter at index 2.
     */
    private InputFilter[] addEmojiFilter(InputFilter[] filters) {
      int length = filters.length;
      for (int i = 0; i < length; i++) {
        if (filters[i] == this.emojiFilter)
          return filters; 
      } 
      InputFilter[] newFilters = new InputFilter[filters.length + 1];
      System.arraycopy(filters, 0, newFilters, 0, length);
      newFilters[length] = this.emojiFilter;
      return newFilters;
    }
    
    /**
     * Keys are the positions of every EmojiInputFilter, including ones owned by other helpers;
     * removeEmojiFilters only reads the keys.
     */
    private SparseArray<InputFilter> collectEmojiFilters(InputFilter[] filters) {
      SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
      for (int i = 0; i < filters.length; i++) {
        InputFilter inputFilter = filters[i];
        if (inputFilter instanceof EmojiInputFilter)
          sparseArray.put(i, inputFilter); 
      } 
      return sparseArray;
    }
    
    /**
     * Drops every EmojiInputFilter and keeps the others in their order. For example, [A, E, B]
     * yields key 1, a new array of length 3 - 1 = 2, and then [A, B]. When none is found, the same
     * array comes back.
     */
    private InputFilter[] removeEmojiFilters(InputFilter[] filters) {
      SparseArray<InputFilter> sparseArray = collectEmojiFilters(filters);
      if (sparseArray.size() == 0)
        return filters; 
      int length = filters.length;
      InputFilter[] newFilters = new InputFilter[filters.length - sparseArray.size()];
      int count = 0;
      for (int i = 0; i < length; i++) {
        if (sparseArray.indexOfKey(i) < 0) {
          newFilters[count] = filters[i];
          count++;
        } 
      } 
      return newFilters;
    }
    
    /**
     * Removes one layer of emoji wrapping only; any other transformation method is returned as it
     * is.
     */
    private TransformationMethod unwrapTransformation(TransformationMethod transformationMethod) {
      if (transformationMethod instanceof EmojiTransformationMethod) {
        transformationMethod = ((EmojiTransformationMethod)transformationMethod).getWrapped();
      } 
      return transformationMethod;
    }
    
    private void updateFilters() {
      InputFilter[] filters = this.textView.getFilters();
      this.textView.setFilters(getFilters(filters));
    }
    
    /**
     * Password transformations are returned unwrapped, so masked text is not passed to emoji
     * processing.
     */
    private TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
      if (transformationMethod instanceof EmojiTransformationMethod)
        return transformationMethod; 
      if (transformationMethod instanceof PasswordTransformationMethod)
        return transformationMethod; 
      return new EmojiTransformationMethod(transformationMethod);
    }
    
    InputFilter[] getFilters(InputFilter[] filters) {
      return !this.enabled ? removeEmojiFilters(filters) : addEmojiFilter(filters);
    }
    
    void setTransformationEnabled(boolean transformationEnabled) {
      // Passing false changes nothing; the transformation is unwrapped only through
      // setEnabled(false).
      if (transformationEnabled)
        updateTransformation(); 
    }
    
    void setEnabled(boolean enabled) {
      // The flag is stored first because selectTransformation and getFilters both read it to
      // decide between wrapping and unwrapping.
      this.enabled = enabled;
      updateTransformation();
      updateFilters();
    }
    
    void setEnabledInternal(boolean enabled) {
      this.enabled = enabled;
    }
    
    void updateTransformation() {
      TransformationMethod transformationMethod = selectTransformation(this.textView.getTransformationMethod());
      this.textView.setTransformationMethod(transformationMethod);
    }
    
    TransformationMethod selectTransformation(TransformationMethod transformationMethod) {
      return this.enabled ? 
        wrapTransformation(transformationMethod) : 
        unwrapTransformation(transformationMethod);
    }
  }
  
  /**
   * Same as the other base class: every method throws, and the subclasses supply the behaviour.
   */
  static class TextViewHelperBase {
    InputFilter[] getFilters(InputFilter[] filters) {
      throw null;
    }
    
    void setTransformationEnabled(boolean transformationEnabled) {
      throw null;
    }
    
    void setEnabled(boolean enabled) {
      throw null;
    }
  }
}
