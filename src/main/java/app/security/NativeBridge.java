package app.security;

import com.aheaditec.talsec_security.security.Natives;

/**
 * Static pass-throughs to Natives.a; INSTANCE holds no state.
 */
public final class NativeBridge {
  public static final NativeBridge INSTANCE = new NativeBridge();
  
  public static final boolean checkNative(String[] values) {
    return Natives.a.b(values);
  }
  
  public static final String[] getNativeStrings() {
    return Natives.a.i();
  }
  
  public static final boolean isNativeValid() {
    return Natives.a.j();
  }
}
