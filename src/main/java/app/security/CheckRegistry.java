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

	public final RootChecker rootChecker;
	public final DebugChecker debugChecker;
	public final DeviceSignalCheck deviceSignalCheck;
	public final EmulatorCheck emulatorCheck;
	public final SignatureVerifier signatureVerifier;
	public final EnvironmentChecker environmentChecker;
	public final SessionReporter sessionReporter;
	public final KeystoreDetector keystoreDetector;
	public final ReflectionCheck reflectionCheck;
	public final SecureSettingCheck secureSettingCheck;
	public final NetworkCheck networkCheck;
	public SecureScreenCheck secureScreenCheck;
	public NetworkStateTask networkStateTask;

	public CheckRegistry(Context context, BitStore bitStore, ReportSender sender, ConfigProvider configProvider, ScanConfig signatureConfig, CheckStateAccess stateAccess) {
		// create may return null. In that case no SecureScreenCheck is built and secureScreenCheck
		// stays null.
		KeyguardChecker keyguardCheck = KeyguardChecker.create(context);

		rootChecker = new RootChecker(sender, bitStore, stateAccess);
		debugChecker = new DebugChecker(sender, bitStore, stateAccess);
		deviceSignalCheck = new DeviceSignalCheck(sender, bitStore, stateAccess);
		emulatorCheck = new EmulatorCheck(sender, bitStore, stateAccess);
		// getStorage is called separately for SignatureVerifier and EnvironmentChecker.
		signatureVerifier = new SignatureVerifier(sender, bitStore, stateAccess, configProvider.getStorage(), signatureConfig);
		environmentChecker = new EnvironmentChecker(sender, bitStore, stateAccess, configProvider.getStorage());
		sessionReporter = new SessionReporter(sender, context);
		keystoreDetector = new KeystoreDetector(sender, stateAccess, context, configProvider.getDetectorSettings());
		networkStateTask = new NetworkStateTask(context, bitStore, stateAccess);
		reflectionCheck = new ReflectionCheck(sender, stateAccess);

		// The screen check exists only when a keyguard checker is available
		if (keyguardCheck != null) {
			secureScreenCheck = new SecureScreenCheck(keyguardCheck, bitStore, stateAccess);
		}

		secureSettingCheck = new SecureSettingCheck(sender, stateAccess);
		networkCheck = new NetworkCheck(sender, stateAccess);
	}

	/**
	 * Returns a new ArrayList on each call, so callers can add or remove items without affecting
	 * the registry. The order differs from construction order. When no keyguard checker was
	 * created, the slot for secureScreenCheck holds null, so consumers must skip null items.
	 */
	public List<Checkable> getChecks() {
		return new ArrayList<Checkable>(Arrays.asList(new Checkable[] {
			signatureVerifier,
			debugChecker,
			environmentChecker,
			deviceSignalCheck,
			rootChecker,
			emulatorCheck,
			reflectionCheck,
			networkStateTask,
			secureScreenCheck,
			keystoreDetector,
			sessionReporter,
			secureSettingCheck,
			networkCheck
		}));
	}
}
