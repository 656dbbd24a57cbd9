package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Base64;

import org.robolectric.shadow.api.Shadow;

/**
 * The host app's part that Robolectric leaves out: a signing certificate on its package.
 */
public final class HostApp {
    /** A self-signed certificate made for these tests with keytool. */
    public static final byte[] CERTIFICATE = Base64.decode(
            "MIIBOzCB46ADAgECAggxYgizuU74eTAKBggqhkjOPQQDAjASMRAwDgYDVQQDEwdFeGFtcGxlMCAXDTI2MTIxNzA0MDYyMVoYDzIxMjYxMTIzMDQwNjIxWjASMRAwDgYDVQQDEwdFeGFtcGxlMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEls/y3d8HzROOgQxBY4PnGrJjtAAvIyIs3Samc9/5YQWBjaNpeVKyQh7tmuQG6acuW2c10xFCTB6HsntIUCaT7KMhMB8wHQYDVR0OBBYEFHG2+MsVmASQqsqn+GTsBpgSXmykMAoGCCqGSM49BAMCA0cAMEQCIGEpzX3+29JTHUr/2WnRFk44GZDw3LU4poOLukd4A2YXAiBBJ3G1C8tpx4jSoukNvAQCIGRpdjn0jP+RFGkSRg+WMQ==",
            Base64.DEFAULT);
    /** Its Base64 SHA-256 hash, as the host lists it in CheckConfig. */
    public static final String CERTIFICATE_HASH = "Wrj2w/6qsDhXslEXOseHzivHql1cvLfOaGpBk+nmt1o=";

    /** Signs the context's package with the given certificate and records its installer. */
    public static void install(Context context, byte[] certificate, String installer) {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        Signature[] signatures = {new Signature(certificate)};
        info.signatures = signatures;
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(info.signingInfo).setSignatures(signatures);
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), installer);
    }
}
