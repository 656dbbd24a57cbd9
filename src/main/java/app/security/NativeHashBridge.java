/*
 * Forwards five strings to Natives.a.c and returns its result unchanged; only the first is checked
 * for null, through Kotlin's Intrinsics, which throws before the call if it is null.
 */
package app.security;

import com.aheaditec.talsec_security.security.Natives;

import kotlin.jvm.internal.Intrinsics;

public final class NativeHashBridge {

    public static final NativeHashBridge INSTANCE = new NativeHashBridge();

    public static final byte[] nativeDigest(String first, String second, String third, String fourth, String fifth) {
        Intrinsics.checkNotNullParameter(first, StringDecoder.decodeString("773BF20B"));
        return Natives.a.c(first, second, third, fourth, fifth);
    }

}
