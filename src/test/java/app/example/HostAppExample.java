/*
 * Drives the library as a host app would under Robolectric: it signs the app's package, builds a
 * CheckConfig naming that package, the certificate hash and the store, then prints the
 * IntegrityChecker's report indented by two spaces. It then loads EmojiCompat and prints how many
 * emoji spans an EditText and a TextView put on text holding the one emoji.
 */
package app.example;

import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiSpan;

import app.emoji.EmojiEditTextHelper;
import app.emoji.EmojiTextViewHelper;
import app.host.EmojiFont;
import app.host.HostApp;
import app.security.IntegrityChecker;
import config.CheckConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's example: plays the host app's part under Robolectric. Run it with the README's
 * example command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before getInstance, so the package the config names already carries the
        // certificate whose hash the config lists, and the installer the config accepts.
        HostApp.install(app, HostApp.CERTIFICATE, "com.android.vending");
        CheckConfig config = new CheckConfig(
                new String[] {app.getPackageName()},
                new String[] {HostApp.CERTIFICATE_HASH},
                new String[] {"com.android.vending"},
                "Example", "release", "1.0", "host-token");
        IntegrityChecker checker = IntegrityChecker.getInstance(app, config);
        System.out.println("Integrity report:");
        System.out.println(checker.monitorController.getReport().toString(2));

        // loaded() resets EmojiCompat and finishes its manual load at once, so the emoji is known
        // before either view gets text.
        EmojiFont.loaded();
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        new EmojiEditTextHelper(editText, false);
        editText.append("typed " + EmojiFont.EMOJI);
        TextView textView = new TextView(app);
        EmojiTextViewHelper textHelper = new EmojiTextViewHelper(textView, false);
        // getFilters returns the view's filters with the helper's added, and they act on text only
        // once set back on the view.
        textView.setFilters(textHelper.getFilters(textView.getFilters()));
        textView.setText("shown " + EmojiFont.EMOJI);
        System.out.println("EditText \"" + editText.getText() + "\": " + emojiSpans(editText.getText()) + " emoji span(s)");
        System.out.println("TextView \"" + textView.getText() + "\": " + emojiSpans(textView.getText()) + " emoji span(s)");
    }

    /**
     * Counts EmojiSpan objects over the whole text; text that is not Spanned makes the cast throw
     * ClassCastException.
     */
    private static int emojiSpans(CharSequence text) {
        return ((Spanned) text).getSpans(0, text.length(), EmojiSpan.class).length;
    }
}
