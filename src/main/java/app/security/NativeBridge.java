/*
 * Three methods take only an array or nothing and return the native answer directly. The other
 * three take a Context and a String array, pass both through Kotlin's Intrinsics.checkNotNull, and
 * only then call the native side. A null argument to any of those three therefore throws before
 * the native call.
 */
package app.security;

import android.content.Context;
import android.util.Pair;

import com.aheaditec.talsec_security.security.Natives;

import java.security.cert.X509Certificate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static pass-throughs to Natives.a; INSTANCE holds no state. Each result is returned as is.
 */
public final class NativeBridge {
  public static final NativeBridge INSTANCE = new NativeBridge();
  
  /**
   * The array is handed to the native call unchanged, and its boolean answer is returned.
   */
  public static final boolean checkNative(String[] values) {
    return Natives.a.b(values);
  }
  
  public static final String[] getNativeStrings() {
    return Natives.a.i();
  }
  
  public static final boolean isNativeValid() {
    return Natives.a.j();
  }
  
  public static final Pair<String, X509Certificate> getCertificateInfo(Context context, String[] commands) {
    // Both arguments go through Intrinsics.checkNotNull before the native call. Each method
    // passes its own encoded label for the commands argument.
    Intrinsics.checkNotNull(context, StringDecoder.decodeString("7035E81EE36BB5"));
    Intrinsics.checkNotNull(commands, StringDecoder.xorToString(StringDecoder.hexToBytes("722AF622E760A94637")));

    return Natives.a.a(context, commands);
  }
  
  public static final String computeDigest(Context context, String[] commands) {
    Intrinsics.checkNotNull(context, StringDecoder.decodeString("7035E81EE36BB5"));
    Intrinsics.checkNotNull(commands, StringDecoder.xorToString(StringDecoder.hexToBytes("7236EA05F176A5732FFEB0715D1862")));

    return Natives.a.d(context, commands);
  }
  
  public static final String computeSignature(Context context, String[] commands) {
    Intrinsics.checkNotNull(context, StringDecoder.decodeString("7035E81EE36BB5"));
    Intrinsics.checkNotNull(commands, StringDecoder.xorToString(StringDecoder.hexToBytes("7236EA05F176A57030F68C7543")));

    return Natives.a.e(context, commands);
  }
}
