/*
 * Runs each concrete check against a Robolectric device, first as it comes and then after changing
 * what it reads: the debuggable flag, the device name, the package's signers, the installer, a
 * secure setting, the active network and the keyguard. Results are read from SentReports under the
 * name each check sends, and from the shared InstallIdStore. Set-up installs the hex-named
 * provider and tear-down removes it, so each test starts with one registration.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import app.host.HexNamedAlgorithms;
import app.host.HostApp;
import app.host.SentReports;
import config.CheckConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Each check of the registry run against the device it reads, clean and detecting.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    /**
     * The installer that every config built here lists as supported.
     */
    private static final String STORE = "com.android.vending";

    private final SentReports sent = new SentReports();
    private Application app;
    private InstallIdStore store;
    private CheckStateAccess state;
    private BitStore bits;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = new InstallIdStore(app);
        state = store.getSettings();
        bits = new Flags(store).getValues();
        // Registered for every test so checks asking for the hex-named algorithms get them;
        // tearDown removes it after each test.
        HexNamedAlgorithms.install();
    }

    @After
    public void tearDown() {
        HexNamedAlgorithms.remove();
    }

    private SignatureInfo signatureInfo(String[] packageNames, String[] signers, String installer) {
        // The config always lists STORE as the supported installer, while the installer actually
        // used goes to SignatureInfo separately, so a test can make the two differ.
        CheckConfig config = new CheckConfig(packageNames, signers, new String[] {STORE}, "app", "release", "1", "token");
        return new SignatureInfo(app.getPackageName(), config, installer, null);
    }

    private JSONObject detections(String name) throws Exception {
        return sent.get(name).getJSONObject("detections");
    }

    @Test
    public void debugCheckerFindsADebuggableApp() throws Exception {
        DebugChecker checker = new DebugChecker(sent, bits, state);
        checker.check(app);
        assertFalse(checker.isDetected());

        // Setting FLAG_DEBUGGABLE on the shared ApplicationInfo is enough for the same checker to
        // detect on its next run.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        checker.check(app);
        assertTrue(checker.isDetected());
        assertTrue(detections(AbstractDebugCheck.stateKey).has("7A29C71AF67FA84025ED977F5E3B7D7B874D9C7BB024B6F9"));
    }

    @Test
    public void deviceSignalCheckMatchesMarkersAndRules() throws Exception {
        DeviceSignalCheck check = new DeviceSignalCheck(sent, bits, state);
        check.check(app);
        assertFalse(check.isDetected());

        // The device name of the first rule, which is also no marker of the device lists
        ShadowBuild.setDevice("7637F306E767AE51");
        DeviceRules rules = new DeviceRules();
        // matchingRules is called twice and must give one rule both times, so reading the rules
        // leaves them unchanged.
        assertEquals(1, rules.matchingRules().size());
        assertEquals(1, rules.matchingRules().size());
        check.check(app);
        assertTrue(check.isDetected());
        // DeviceSignalCheck sends under the tamper name rather than a name of its own.
        JSONObject found = detections(AbstractTamperCheck.stateKey);
        assertEquals("5D35FE4AD67FA05A21EB", found.getJSONArray("7032E309ED56AC5628F88A7F423F637B8E6C").getString(0));

        // The first entry of the device markers
        ShadowBuild.setDevice("743FE80FF47AA2");
        check.check(app);
        // Once the name matches a marker, the detection records the device name itself as its
        // value, and the report is marked untrusted.
        assertEquals("743FE80FF47AA2", detections(AbstractTamperCheck.stateKey).getJSONArray("7032E309ED56AC5628F88A7F4239746C896B97").getString(0));
        assertFalse(sent.get(AbstractTamperCheck.stateKey).getBoolean("trusted"));
    }

    @Test
    public void signatureVerifierComparesPackageNameAndCertificate() throws Exception {
        // The package carries the certificate whose hash the first config lists, so only the
        // second verifier, with a different package name and signer, detects.
        HostApp.install(app, HostApp.CERTIFICATE, STORE);
        SignatureInfo listedInfo = signatureInfo(new String[] {app.getPackageName()}, new String[] {HostApp.CERTIFICATE_HASH}, STORE);
        // The tamper detector comes from a ScanConfigFactory for the listed config; the unlisted
        // verifier reuses it through listed.tamperDetector.
        SignatureVerifier listed = new SignatureVerifier(sent, bits, state, listedInfo, ScanConfigFactory.getInstance((CheckConfig) listedInfo.settings));
        listed.check(app);
        assertFalse(listed.isDetected());
        assertEquals(0, detections(AbstractSettingsTask.dataKey).length());

        SignatureVerifier unlisted = new SignatureVerifier(sent, bits, state,
                signatureInfo(new String[] {"other.app"}, new String[] {"b3RoZXI="}, STORE), listed.tamperDetector);
        unlisted.check(app);
        assertTrue(unlisted.isDetected());
        JSONObject data = sent.get(AbstractSettingsTask.dataKey);
        assertFalse(data.getBoolean("trusted"));
        assertFalse(data.getBoolean("installed"));
        // On a mismatch the report names the actual package under a detection key and lists the
        // actual certificate hash in a top-level array, so both sides of the comparison can be
        // read.
        assertEquals(app.getPackageName(), data.getJSONObject("detections").getJSONArray("7A34E505F461A44030C99F735B1C767FAE699F7F").getString(0));
        assertEquals(HostApp.CERTIFICATE_HASH, data.getJSONArray("7A34F00BEA7AA5702DFE90714408637FA461957FA13C9FF4FA3C").getString(0));
    }

    @Test
    public void environmentCheckerAcceptsOnlySupportedStores() throws Exception {
        // Empty package and signer lists, since only the installer against the supported stores
        // matters to this check.
        EnvironmentChecker fromStore = new EnvironmentChecker(sent, bits, state, signatureInfo(new String[0], new String[0], STORE));
        fromStore.check(app);
        assertFalse(fromStore.isDetected());

        EnvironmentChecker sideloaded = new EnvironmentChecker(sent, bits, state, signatureInfo(new String[0], new String[0], "some.other.store"));
        sideloaded.check(app);
        assertTrue(sideloaded.isDetected());
        // The unsupported installer's name becomes the recorded detection value.
        assertEquals("some.other.store", detections(AbstractSettingsTask.dataKey).getJSONArray("6634E90CE07AA24A25F5B77E430970768C698673BD2680F2FC3A2E3E").getString(0));
    }

    @Test
    public void reflectionCheckFindsNoHookOnACleanDevice() throws Exception {
        ReflectionCheck check = new ReflectionCheck(sent, state);
        check.check(app);
        assertFalse(check.isDetected());
        // ReflectionCheck reports under StateCheck's shared name.
        assertTrue(sent.get(StateCheck.CHECK_NAME).getBoolean("trusted"));
    }

    @Test
    public void secureSettingCheckReadsItsSetting() throws Exception {
        SecureSettingCheck check = new SecureSettingCheck(sent, state);
        check.check(app);
        // With the setting not yet written the check stays trusted; SecureSettingCheck reports
        // under ValueCheck's name.
        assertTrue(sent.get(ValueCheck.CHECK_NAME).getBoolean("trusted"));

        // Writing 1 to the setting the check reads makes it untrusted and stores the check's name
        // as the reason under the value-check level.
        Settings.Secure.putInt(app.getContentResolver(), "773FF00FEA7CB14E21F78A4F4318656E896695698D2DBDFCEB24283F", 1);
        check.check(app);
        assertFalse(sent.get(ValueCheck.CHECK_NAME).getBoolean("trusted"));
        assertTrue(detections(ValueCheck.CHECK_NAME).has("7A29C20FF076AD4C34FC8C5D5F19745F8E699076B72C"));
        assertEquals(ValueCheck.CHECK_NAME, store.getValue(InstallIdStore.REASON_KEY + state.getState().getValueCheckState()));
    }

    @Test
    public void networkCheckFindsAVpn() throws Exception {
        NetworkCheck check = new NetworkCheck(sent, state);
        check.check(app);
        // NetworkCheck sends under CheckTask's event name and is trusted on Robolectric's default
        // network.
        assertTrue(sent.get(CheckTask.EVENT).getBoolean("trusted"));

        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Capabilities with a VPN transport are attached to the active network, which the check
        // reads on its next run.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        check.check(app);
        assertFalse(sent.get(CheckTask.EVENT).getBoolean("trusted"));
    }

    @Test
    public void secureScreenCheckRecordsTheKeyguard() {
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
        // Built on a KeyguardChecker rather than a ReportSender, so the outcome shows only in the
        // POLICY flag bit and the stored reason, not in SentReports.
        SecureScreenCheck check = new SecureScreenCheck(KeyguardChecker.create(app), bits, state);
        Integer policy = state.getState().policyCode();

        shadowOf(keyguard).setIsDeviceSecure(true);
        check.check(app);
        // A secure device sets the POLICY bit and stores no reason.
        assertTrue((store.getStoredBytes()[0] & (1 << Flags.CheckKind.POLICY.ordinal())) != 0);
        assertNull(store.getValue(InstallIdStore.REASON_KEY + policy));

        shadowOf(keyguard).setIsDeviceSecure(false);
        check.check(app);
        assertEquals(0, store.getStoredBytes()[0] & (1 << Flags.CheckKind.POLICY.ordinal()));
        // An insecure device clears the bit and stores FLAG_KEY as the reason under the policy
        // level.
        assertEquals(BaseCheck.FLAG_KEY, store.getValue(InstallIdStore.REASON_KEY + policy));
    }
}
