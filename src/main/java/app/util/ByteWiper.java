/*
 * Overwrites every byte of the array with zero, in place.
 */
package app.util;

import java.util.Arrays;

public final class ByteWiper {
    public static void wipe(byte[] bytes) {
        Arrays.fill(bytes, (byte) 0);
    }
}
