/*
 * Three static methods each return, with no caching or change, the boolean from one call on
 * Natives.a.
 */
package app.security;

import com.aheaditec.talsec_security.security.Natives;

public final class NativeChecks {

	public static final NativeChecks INSTANCE = new NativeChecks();

	public static final boolean isRooted() {
		return Natives.a.h();
	}

	public static final boolean isDebugged() {
		return Natives.a.k();
	}

	public static final boolean isEmulator() {
		return Natives.a.l();
	}
}
