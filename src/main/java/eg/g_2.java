package eg;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers of DeviceRules. The int and Object after the named arguments select defaults in the
 * callers' calling convention and are not read.
 */
public final class g_2 {
    public static boolean x(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return indexOf(text.toString(), other.toString(), 0, ignoreCase) >= 0;
    }

    /**
     * Splits at every occurrence of any delimiter; a positive limit caps the number of parts, the
     * last part keeping the rest of the text.
     */
    public static List<String> X(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        String value = text.toString();
        List<String> parts = new ArrayList<>();
        int start = 0;
        while (limit <= 0 || parts.size() < limit - 1) {
            int found = -1;
            String match = null;
            for (String delimiter : delimiters) {
                int index = indexOf(value, delimiter, start, ignoreCase);
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    match = delimiter;
                }
            }
            if (found < 0) {
                break;
            }
            parts.add(value.substring(start, found));
            start = found + match.length();
        }
        parts.add(value.substring(start));
        return parts;
    }

    private static int indexOf(String text, String part, int from, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.indexOf(part, from);
        }
        for (int i = from; i + part.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length())) {
                return i;
            }
        }
        return -1;
    }
}
