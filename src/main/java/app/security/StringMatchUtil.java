/*
 * Decodes a hex string to bytes, then through StringDecoder.xorToString, and compares the text
 * with an expected string exactly.
 */
package app.security;

public final class StringMatchUtil {
    public static boolean matchesDecoded(String hex, String expectedXor) {
        byte[] bytes = StringDecoder.hexToBytes(hex);
        String decoded = StringDecoder.xorToString(bytes);
        return expectedXor.equals(decoded);
    }
}
