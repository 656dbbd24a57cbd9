/*
 * Robolectric tests for the emoji helpers: each builds an Activity holding an EditText plus a
 * loose TextView, attaches EmojiEditTextHelper or EmojiTextViewHelper, and checks through
 * EmojiSpan counts, filter arrays, transformation methods and wrapper types that typed or shown
 * text is processed, that wrapping happens once, and that disabling or an unconfigured EmojiCompat
 * leaves the views unchanged.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

import app.host.EmojiFont;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiHelpersTest {
    private Activity activity;
    private EditText editText;
    private TextView textView;

    @Before
    public void setUp() throws Exception {
        // The span assertions expect emoji to be processed at once, so every test relies on this
        // call leaving EmojiCompat ready.
        EmojiFont.loaded();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        editText = new EditText(activity);
        activity.setContentView(editText);
        textView = new TextView(activity);
    }

    private static int emojiSpans(CharSequence text) {
        // Counts EmojiSpans over the whole text; text that isn't Spanned would throw
        // ClassCastException.
        return ((Spanned) text).getSpans(0, text.length(), EmojiSpan.class).length;
    }

    @Test
    public void editTextHelperProcessesTypedTextWithItsWatcherAndFactory() throws Exception {
        new EmojiEditTextHelper(editText, false);
        editText.append("typed " + EmojiFont.EMOJI);
        assertEquals(1, emojiSpans(editText.getText()));
        // mEditableFactory is a private framework field of TextView, so reflection is the only way
        // to check which factory the helper installed.
        Field factory = android.widget.TextView.class.getDeclaredField("mEditableFactory");
        factory.setAccessible(true);
        assertSame(EmojiEditableFactory.getInstance(), factory.get(editText));
    }

    @Test
    public void pendingLoadProcessesTheFieldWhenLoadingEnds() throws Exception {
        EmojiFont.Loader loader = new EmojiFont.Loader();
        // The load started here stays pending until loader.finish, which is why the first
        // assertion expects no span.
        EmojiFont.reset(loader).load();
        new EmojiEditTextHelper(editText, false);
        editText.append(EmojiFont.EMOJI);
        assertEquals(0, emojiSpans(editText.getText()));
        loader.finish();
        // EmojiCompat reports the finished load on the main thread, so the looper must run before
        // the field is reprocessed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, emojiSpans(editText.getText()));
    }

    @Test
    public void disabledEditTextHelperLeavesTypedTextAlone() {
        EmojiEditTextHelper helper = new EmojiEditTextHelper(editText, false);
        helper.setEnabled(false);
        editText.append(EmojiFont.EMOJI);
        assertEquals(0, emojiSpans(editText.getText()));
    }

    @Test
    public void keyListenersAndConnectionsAreWrappedOnce() {
        EmojiEditTextHelper helper = new EmojiEditTextHelper(editText, false);
        KeyListener wrapped = helper.wrapKeyListener(TextKeyListener.getInstance());
        assertTrue(wrapped instanceof EmojiKeyListener);
        // An already wrapped listener comes back as the same object, so wrapping twice never
        // nests.
        assertSame(wrapped, helper.wrapKeyListener(wrapped));
        DigitsKeyListener digits = DigitsKeyListener.getInstance();
        assertSame(digits, helper.wrapKeyListener(digits));
        assertNull(helper.wrapKeyListener(null));

        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = helper.onCreateInputConnection(new BaseInputConnection(editText, true), editorInfo);
        assertTrue(connection instanceof EmojiInputConnection);
        assertSame(connection, helper.onCreateInputConnection(connection, editorInfo));
        assertNull(helper.onCreateInputConnection(null, editorInfo));
        // The metaversion key appears only because the connection's constructor called
        // updateEditorInfo on this EditorInfo.
        assertTrue(editorInfo.extras.containsKey(EmojiCompat.EDITOR_INFO_METAVERSION_KEY));
    }

    @Test
    public void deletingRemovesAWholeEmoji() {
        EmojiEditTextHelper helper = new EmojiEditTextHelper(editText, false);
        editText.append("a" + EmojiFont.EMOJI);
        // A listener that handles no key, so only EmojiCompat can delete
        KeyListener none = (KeyListener) Proxy.newProxyInstance(KeyListener.class.getClassLoader(), new Class<?>[] {KeyListener.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);
        KeyListener keys = helper.wrapKeyListener(none);
        // With the wrapped listener handling nothing, the text dropping to "a" shows EmojiCompat
        // removed the emoji's chars together.
        keys.onKeyDown(editText, editText.getText(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("a", editText.getText().toString());

        editText.append(EmojiFont.EMOJI);
        InputConnection connection = helper.onCreateInputConnection(new BaseInputConnection(editText, true), new EditorInfo());
        // Asks for one char before the cursor; the result "a" shows the whole emoji went, however
        // many chars it takes.
        connection.deleteSurroundingText(1, 0);
        assertEquals("a", editText.getText().toString());
    }

    @Test
    public void textViewFilterIsAddedOnceAndEveryEmojiFilterRemovedWhenDisabled() {
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView, true);
        InputFilter length = new InputFilter.LengthFilter(20);
        InputFilter[] filters = helper.getFilters(new InputFilter[] {length});
        // The emoji filter is appended after the existing length filter, giving 2 entries.
        assertEquals(2, filters.length);
        assertTrue(filters[1] instanceof EmojiInputFilter);
        // An array already holding this helper's filter comes back as the same object.
        assertSame(filters, helper.getFilters(filters));
        textView.setFilters(filters);
        textView.setText("shown " + EmojiFont.EMOJI);
        assertEquals(1, emojiSpans(textView.getText()));

        // Builds an array through a second helper for another TextView, to test removal of emoji
        // filters not made by this helper.
        InputFilter[] both = new EmojiTextViewHelper(new TextView(activity), true).getFilters(filters);
        helper.setEnabled(false);
        InputFilter[] left = helper.getFilters(both);
        assertEquals(1, left.length);
        // Disabling removes every EmojiInputFilter, whichever view it belongs to, and keeps the
        // same length filter object.
        assertSame(length, left[0]);
    }

    @Test
    public void transformationIsWrappedButPasswordsAreLeftAlone() {
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView, true);
        textView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        helper.setTransformationEnabled(true);
        assertTrue(textView.getTransformationMethod() instanceof EmojiTransformationMethod);

        textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        helper.setTransformationEnabled(true);
        // A password transformation is left in place rather than wrapped.
        assertSame(PasswordTransformationMethod.getInstance(), textView.getTransformationMethod());
    }

    @Test
    public void setEnabledUpdatesTheViewsFiltersAndTransformation() {
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView, false);
        textView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        helper.setEnabled(true);
        assertTrue(textView.getFilters()[textView.getFilters().length - 1] instanceof EmojiInputFilter);
        assertTrue(textView.getTransformationMethod() instanceof EmojiTransformationMethod);

        helper.setEnabled(false);
        for (InputFilter filter : textView.getFilters()) {
            assertFalse(filter instanceof EmojiInputFilter);
        }
        // Disabling restores the very SingleLine instance that was wrapped, not a copy.
        assertSame(SingleLineTransformationMethod.getInstance(), textView.getTransformationMethod());
    }

    @Test
    public void unconfiguredEmojiCompatLeavesFiltersAsTheyAre() {
        // Clearing the configured instance makes EmojiCompat unconfigured for the rest of this
        // test.
        EmojiCompat.reset((EmojiCompat) null);
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView, false);
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        assertSame(filters, helper.getFilters(filters));
        helper.setEnabled(true);
        // A fresh TextView has no filters, and enabling without EmojiCompat adds none, so the
        // count stays 0.
        assertEquals(0, textView.getFilters().length);
    }
}
