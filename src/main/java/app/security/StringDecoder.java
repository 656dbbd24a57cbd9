package app.security;

/**
 * Stand-in for the decoder of the hidden strings, which is not part of this library: every hidden
 * string stays as its own hex text. hexToBytes and fromHex parse the hex, xorToString and decode
 * write the same bytes back as upper-case hex, so each form the code uses for one key agrees.
 */
public final class StringDecoder {
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static byte[] fromHex(String hex) {
        return hexToBytes(hex);
    }

    public static String xorToString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public static String decode(byte[] bytes) {
        return xorToString(bytes);
    }

    public static String decodeString(String hex) {
        return xorToString(hexToBytes(hex));
    }
}
