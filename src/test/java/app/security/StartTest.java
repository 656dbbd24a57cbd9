/*
 * Covers IntegrityChecker's start and the parts it builds: the combined report, keystore error
 * codes reaching KeystoreDetector, SessionReporter's device data, ReportJsonWriter's defaults,
 * NamedCertificate, CounterMap and the native bridges. Set-up clears the IntegrityChecker and
 * SecurityConfig singletons so each test builds them anew. Tear-down removes the hex-named
 * provider that the keystore test installs partway through.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import app.host.HexNamedAlgorithms;
import app.host.HostApp;
import app.host.SentReports;
import config.CheckConfig;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start and what it builds: the report, the keystore check, the device information and the
 * counters.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SentReports sent = new SentReports();

    @Before
    public void setUp() {
        // Without clearing these fields, getInstance would return the object an earlier test built
        // with its own config.
        IntegrityChecker.instance = null;
        SecurityConfig.instance = null;
    }

    @After
    public void tearDown() {
        HexNamedAlgorithms.remove();
    }

    private static CheckConfig config(String name, String version, String... signers) {
        // Only the name, version and signers vary; the package is fixed at app.host and the
        // supported store at com.android.vending.
        return new CheckConfig(new String[] {"app.host"}, signers, new String[] {"com.android.vending"}, name, "release", version, "token");
    }

    @Test
    public void getInstanceRunsEveryCheckIntoOneReport() throws Exception {
        HostApp.install(app, HostApp.CERTIFICATE, "com.android.vending");
        IntegrityChecker checker = IntegrityChecker.getInstance(app, config("Host", "2.0", HostApp.CERTIFICATE_HASH));
        // The first config wins: a second getInstance with other arguments returns the same
        // object, and the report below still carries the first name.
        assertSame(checker, IntegrityChecker.getInstance(app, config("Other", "3.0")));

        JSONObject report = checker.monitorController.getReport();
        String[] names = {AbstractTamperCheck.stateKey, AbstractDebugCheck.stateKey, AbstractSettingsTask.dataKey,
            StateCheck.CHECK_NAME, ValueCheck.CHECK_NAME, CheckTask.EVENT, SessionReporter.NAME};
        for (String name : names) {
            assertTrue(name, report.has(name));
        }
        // Three tamper checks, two settings checks and two state checks send under shared names
        assertEquals(3, report.getJSONArray(AbstractTamperCheck.stateKey).length());
        assertEquals("Host", report.getJSONObject("config").getString(ReportJsonWriter.KEY_NAME));
        // COUNT 2 under the settings name matches the two settings checks that send under it.
        assertEquals(2, report.getJSONObject("counters").getJSONObject(AbstractSettingsTask.dataKey).getLong("COUNT"));
    }

    /**
     * A call that may throw the library's SecurityException, so method references to the
     * provider's calls fit codeOf.
     */
    private interface KeyCall {
        void run() throws SecurityException;
    }

    /**
     * Returns 0 when the call succeeds and the exception's code otherwise; createForDevice gives
     * -7772 before the hex-named provider is installed.
     */
    private static int codeOf(KeyCall call) {
        try {
            call.run();
            return 0;
        } catch (SecurityException e) {
            return e.getCode();
        }
    }

    @Test
    public void keystoreCodesReachTheDetector() throws Exception {
        assertEquals(-7772, codeOf(KeyStoreFactory::createForDevice));

        // With the provider installed the keystore is created, but it holds nothing and refuses
        // writes, so no key is usable; key reads give -7778 and key writes or deletes give -7772.
        HexNamedAlgorithms.install();
        KeyProvider provider = KeyStoreFactory.createForDevice();
        assertFalse(provider.isKeyUsable());
        assertEquals(-7778, codeOf(provider::getKey));
        assertEquals(-7778, codeOf(provider::hasKey));
        assertEquals(-7772, codeOf(provider::generateKey));
        assertEquals(-7772, codeOf(provider::deleteKey));
        // Checks that the secret in a freshly created entry is not all zero bytes.
        byte[] secret = ((KeyStore.SecretKeyEntry) ((KeyStoreSecretKeyHelper) provider).createEntry(new Date())).getSecretKey().getEncoded();
        assertFalse(Arrays.equals(new byte[secret.length], secret));

        KeystoreDetector detector = new KeystoreDetector(sent, new InstallIdStore(app).getSettings(), app, null);
        detector.check(app);
        assertTrue(detector.isDetected());
        // The detector sends under StateCheck's name and records the code as text under its KEY.
        assertEquals("-7772", sent.get(StateCheck.CHECK_NAME).getJSONObject("detections").getJSONArray(KeystoreDetector.KEY).getString(0));
    }

    @Test
    public void sessionReporterSendsWhatTheDeviceGives() throws Exception {
        // ADB is set to 1 so the report's value can be told from an unset one; it is sent as the
        // string "1".
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        new SessionReporter(sent, app).check(app);
        JSONObject data = sent.get(SessionReporter.NAME);
        assertEquals(Build.MODEL, data.getJSONObject("device").getString(DeviceInfoJson.modelKey));
        JSONObject details = data.getJSONObject("details");
        assertEquals("1", details.getString(DeviceJsonWriter.KEY_ADB_ENABLED));
        assertEquals(Build.VERSION.SECURITY_PATCH, details.getString(DeviceJsonWriter.KEY_SECURITY_PATCH));
        assertEquals(Build.FINGERPRINT, details.getJSONObject(DeviceJsonWriter.KEY_DETAILS).getString(DeviceJsonWriter.KEY_BUILD_FINGERPRINT));
        // No DRM id is written, so its key is absent from the details rather than empty.
        assertFalse(details.has(DeviceJsonWriter.KEY_DRM_ID));
    }

    @Test
    public void reportJsonWriterFillsDefaults() throws Exception {
        // A null name and version and two signers: the name defaults to an empty string, the
        // version to a fixed text, the first signer becomes the primary and the rest form the
        // signer list.
        SignatureInfo info = new SignatureInfo("app.host", config(null, null, "first", "second"), null, null);
        JSONObject json = new ReportJsonWriter().toJson(() -> info);
        assertEquals("", json.getString(ReportJsonWriter.KEY_NAME));
        assertEquals("723EE4", json.getString(ReportJsonWriter.KEY_VERSION));
        assertEquals("first", json.getString(ReportJsonWriter.KEY_PRIMARY_SIGNER));
        assertEquals("second", json.getJSONArray(ReportJsonWriter.KEY_SIGNER_LIST).getString(0));

        JSONObject single = new ReportJsonWriter().toJson(() -> new SignatureInfo("app.host", config("n", "v", "only"), null, null));
        // With one signer there are no others, and the signer list key is left out.
        assertFalse(single.has(ReportJsonWriter.KEY_SIGNER_LIST));
    }

    @Test
    public void namedCertificateWritesTheCertificatesFields() throws Exception {
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(HostApp.CERTIFICATE));
        JSONObject json = new JSONObject();
        // writeTo puts the certificate's fields under the given name; the self-signed test
        // certificate has issuer CN=Example and no subject alternative names.
        new NamedCertificate("cert", certificate).writeTo(json);
        JSONObject fields = json.getJSONObject("cert");
        assertEquals("CN=Example", fields.getString(CertificateEncoder.issuerKey));
        // The serial is compared as text, so the check holds whether the JSON stores it as a
        // number or a string.
        assertEquals(certificate.getSerialNumber().toString(), fields.get(CertificateEncoder.serialNumberKey).toString());
        assertEquals(0, fields.getJSONArray(CertificateEncoder.subjectAltNamesKey).length());

        JSONObject none = new JSONObject();
        // A null certificate writes nothing, not even the key.
        new NamedCertificate("cert", null).writeTo(none);
        assertFalse(none.has("cert"));
    }

    @Test
    public void counterMapCountsAndAddsPerName() throws Exception {
        CounterMap counters = new CounterMap();
        // COUNT adds one per call and ignores the value, TIME adds the value given: two COUNT
        // calls give 2, TIME 5 + 7 gives 12, and a name only ever timed has no COUNT key.
        counters.increment("a", Counter.MetricKey.COUNT, null);
        counters.increment("a", Counter.MetricKey.COUNT, null);
        counters.increment("a", Counter.MetricKey.TIME, 5L);
        counters.increment("a", Counter.MetricKey.TIME, 7L);
        counters.increment("b", Counter.MetricKey.TIME, 3L);
        JSONObject json = counters.toJson();
        assertEquals(2, json.getJSONObject("a").getLong("COUNT"));
        assertEquals(12, json.getJSONObject("a").getLong("TIME"));
        assertFalse(json.getJSONObject("b").has("COUNT"));
    }

    @Test
    public void nativeBridgesReachTheNativeLibrary() {
        // The native calls give fixed answers here: valid, no match and no strings for empty
        // input, no root, debugger or emulator, and null digests.
        assertTrue(NativeBridge.isNativeValid());
        assertFalse(NativeBridge.checkNative(new String[0]));
        assertEquals(0, NativeBridge.getNativeStrings().length);
        assertFalse(NativeChecks.isRooted() || NativeChecks.isDebugged() || NativeChecks.isEmulator());
        assertNull(NativeBridge.computeDigest(app, new String[0]));
        assertNull(NativeHashBridge.nativeDigest("a", null, null, null, null));
        // Each of these calls gets a null where a value is needed and must throw
        // NullPointerException; fail() flags any that returns normally.
        Runnable[] refused = {
            () -> NativeBridge.getCertificateInfo(null, new String[0]),
            () -> NativeBridge.computeSignature(app, null),
            () -> NativeHashBridge.nativeDigest(null, "b", "c", "d", "e")};
        for (Runnable call : refused) {
            try {
                call.run();
                fail();
            } catch (NullPointerException expected) {
            }
        }
    }
}
