package app.security;

import com.aheaditec.talsec_security.security.Natives;

import validation.ArgValidator;

public final class NativeHashBridge {

    public static final NativeHashBridge INSTANCE = new NativeHashBridge();

    /**
     * Only the first argument is null-checked. The other arguments pass through unchanged.
     */
    public static final byte[] nativeDigest(String first, String second, String third, String fourth, String fifth) {
        ArgValidator.checkNotNull(first, StringDecoder.decodeString("773BF20B"));
        return Natives.a.c(first, second, third, fourth, fifth);
    }

}
