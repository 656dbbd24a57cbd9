package app.security;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every check is built once and shares the same listener, BitStore and CheckStateAccess. The
 * registry does not run checks; it only holds them.
 */
public final class CheckRegistry {

	public final RootChecker signatureCheck;
	public final DebugChecker hookCheck;
	public final DeviceSignalCheck tracerCheck;
	public final EmulatorCheck emulatorCheck;
	public final SignatureVerifier timeCheck;
	public final EnvironmentChecker debuggerCheck;
	public final SessionReporter fileCheck;
	public final KeystoreDetector appIdCheck;
	public final ReflectionCheck installerCheck;
	public final SecureSettingCheck rootCheck;
	public final NetworkCheck storageCheck;
	public SecureScreenCheck nativeCheck;
	public NetworkStateTask storeCheck;

	public CheckRegistry(Context context, BitStore bitStore, ReportSender sender, ConfigProvider configProvider, ScanConfig signatureConfig, CheckStateAccess stateAccess) {
		super();

		// create may return null. In that case no SecureScreenCheck is built and nativeCheck stays
		// null.
		KeyguardChecker keyguardCheck = KeyguardChecker.create(context);

		// These two fields are not final, so they get an explicit starting value before the
		// conditional or later assignment.
		nativeCheck = null;
		storeCheck = null;

		signatureCheck = new RootChecker(sender, bitStore, stateAccess);
		hookCheck = new DebugChecker(sender, bitStore, stateAccess);
		tracerCheck = new DeviceSignalCheck(sender, bitStore, stateAccess);
		emulatorCheck = new EmulatorCheck(sender, bitStore, stateAccess);
		// getCheckSettings is called separately for SignatureVerifier and EnvironmentChecker.
		timeCheck = new SignatureVerifier(sender, bitStore, stateAccess, configProvider.getStorage(), signatureConfig);
		debuggerCheck = new EnvironmentChecker(sender, bitStore, stateAccess, configProvider.getStorage());
		fileCheck = new SessionReporter(sender, context);
		appIdCheck = new KeystoreDetector(sender, stateAccess, context, configProvider.getDetectorSettings());
		storeCheck = new NetworkStateTask(context, bitStore, stateAccess);
		installerCheck = new ReflectionCheck(sender, stateAccess);

		// The screen check exists only when a keyguard checker is available
		if (keyguardCheck != null) {
			nativeCheck = new SecureScreenCheck(keyguardCheck, bitStore, stateAccess);
		}

		rootCheck = new SecureSettingCheck(sender, stateAccess);
		storageCheck = new NetworkCheck(sender, stateAccess);
	}

	/**
	 * Returns a new ArrayList on each call, so callers can add or remove items without affecting
	 * the registry. The order differs from construction order. When no keyguard checker was
	 * created, the slot for nativeCheck holds null, so consumers must skip null items.
	 */
	public List<Checkable> getChecks() {
		return new ArrayList<Checkable>(Arrays.asList(new Checkable[] {
			timeCheck,
			hookCheck,
			debuggerCheck,
			tracerCheck,
			signatureCheck,
			emulatorCheck,
			installerCheck,
			storeCheck,
			nativeCheck,
			appIdCheck,
			fileCheck,
			rootCheck,
			storageCheck
		}));
	}
}
