/*
 * Robolectric tests that PublicKeyStore, InstallIdStore and LabeledMarkerStore values written
 * through one instance are read back by fresh instances over the same Application. They also check
 * that unset entries read as null or two zero bytes, and that SecurePrefs stores under hashKey of
 * the name while still reading unhashed keys. HexNamedAlgorithms is installed before each test and
 * removed after it.
 */
package app.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.host.HexNamedAlgorithms;

import java.security.KeyPairGenerator;
import java.security.PublicKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the stores keep is read back by new instances; a key never stored reads as absent.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Paired with remove in tearDown, so each test starts and ends with the same installed
        // state.
        HexNamedAlgorithms.install();
    }

    @After
    public void tearDown() {
        HexNamedAlgorithms.remove();
    }

    @Test
    public void storesReadBackAcrossInstances() throws Exception {
        // A freshly generated RSA key is used, so the equality check on the loaded key covers the
        // stored encoding's round trip.
        PublicKey key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        PublicKeyStore keys = new PublicKeyStore(app);
        keys.saveToken("token-1");
        keys.savePublicKey(key);
        InstallIdStore ids = new InstallIdStore(app);
        ids.setStoredBytes(new byte[] {5, 7});
        new LabeledMarkerStore(app).putValue(LabeledMarkerStore.valueKey, "marker");

        PublicKeyStore keysAgain = new PublicKeyStore(app);
        assertEquals("token-1", keysAgain.loadToken());
        assertEquals(key, keysAgain.loadPublicKey());
        InstallIdStore idsAgain = new InstallIdStore(app);
        // Equal ids show the second instance reads the stored id rather than holding its own.
        assertEquals(ids.installId, idsAgain.installId);
        assertArrayEquals(new byte[] {5, 7}, idsAgain.getStoredBytes());
        assertEquals("marker", new LabeledMarkerStore(app).getStoredValue());
    }

    @Test
    public void aKeyNeverStoredReadsAsAbsent() {
        PublicKeyStore keys = new PublicKeyStore(app);
        assertFalse(keys.hasToken());
        assertNull(keys.loadToken());
        assertNull(keys.loadPublicKey());
        assertNull(new LabeledMarkerStore(app).getStoredValue());
        // An id store that was never written yields a zeroed two-byte array, not null.
        assertArrayEquals(new byte[2], new InstallIdStore(app).getStoredBytes());
    }

    @Test
    public void securePrefsStoresUnderTheHashedKeyAndReadsPlainKeysToo() {
        SecurePrefs prefs = new SecurePrefs(app);
        prefs.putValue("name", "hashed");
        // Reads the underlying preferences directly to confirm the hashed key was used.
        assertEquals("hashed", prefs.prefs.getString(SecurePrefs.hashKey("name"), null));
        assertFalse(prefs.prefs.contains("name"));
        // Writes under the raw key, bypassing SecurePrefs; commit is synchronous, so the new
        // instance sees the entry.
        prefs.prefs.edit().putString("plain", "legacy").commit();
        assertEquals("legacy", new SecurePrefs(app).getValue("plain"));
    }
}
