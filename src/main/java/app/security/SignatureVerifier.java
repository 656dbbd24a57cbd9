package app.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Pair;

import app.util.ByteWiper;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Inspects the application's signing certificates and package name against
 * an allow-list.  On API 28 and above the signing information is read via
 * `SigningInfo`, on older versions the legacy signatures array is used.
 */
public final class SignatureVerifier extends AbstractSettingsTask {

    /**
     * Hashes the whole input in one call and returns the raw digest. A missing algorithm becomes
     * DeviceException code -8884, so callers only have to handle one checked type.
     */
    public static byte[] digest(byte[] data) throws DeviceException {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decodeString("4012C747B426F7"));
            return md.digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new DeviceException(-8884, StringDecoder.decodeString("5628F405F433B64B2DF59B30581C62728966953AB629A7FCA7"), e);
        }
    }

    /**
     * Every check reads this list.
     */
    public final SignatureInfo allowList;
    public final CheckSource tamperDetector;

    public SignatureVerifier(ReportSender sender,
                             BitStore bitStore,
                             CheckStateAccess stateAccess,
                             SignatureInfo allowList,
                             CheckSource tamperDetector) {
        super(sender, bitStore, stateAccess);
        this.allowList = allowList;
        this.tamperDetector = tamperDetector;
    }

    /**
     * Runs the signature checks and submits the result.
     *
     * @param context application context used to query the package manager
     */
    public void runChecks(final Context context) {
        CheckResult result = runTimed(() -> buildResult(context));
        applyRequest(result);
    }

    @Override
    public void check(Context context) {
        runChecks(context);
    }

    /**
     * Executes the individual verification steps and aggregates the
     * results into a {@link CheckResult}.
     *
     * @param context application context
     * @return CheckResult summarising the checks
     */
    private CheckResult buildResult(Context context) {
        // The tracking flag is set before any signature check adds a detection. It is true only
        // below SDK 26 and when the global setting equals 1.
        boolean isLegacy = isLegacyAndSettingEnabled(context);
        setTrackingEnabled(isLegacy);
        boolean tamperDetected = checkSignatures(getSignaturesSafe(context));
        // The logging flag follows the legacy-array result and is set before the later checks
        // record their detections.
        setLoggingEnabled(tamperDetected);
        boolean isInstalledElsewhere = isUnlistedPackage(context, context.getPackageName());
        boolean signatureOrPackageTampered = tamperDetected | isInstalledElsewhere;

        // Non-short-circuit | runs all three checks, so each records its own detection even after
        // an earlier one has fired. Switching to || would drop those later reports.
        boolean blockedOrMisconfigured = checkBlockedPackages(context) | checkPackageList(context) | checkTamperMessage();
        // This runs whatever the earlier results were. Its outcome fills only the third
        // CheckResult flag.
        boolean isLegitPublisher = verifySignatures(context);

        // The first two flags are negated, so true means nothing was detected. The third is true
        // only when API-level validation passed.
        return new CheckResult(!signatureOrPackageTampered, !blockedOrMisconfigured, isLegitPublisher);
    }

    /**
     * A missing package yields an empty array, which checkSignatures reports as a detection
     * instead of throwing.
     */
    public final Signature[] getSignaturesSafe(Context context) {
        try {
            return getSignatures(context);
        } catch (PackageManager.NameNotFoundException e) {
            return new Signature[0];
        }
    }

    /**
     * Flags the installed package name when it does not appear in the
     * allow-list.
     *
     * @param ctx         application context
     * @param packageName name of the installed package
     * @return true if the package name is unknown and should be flagged
     */
    public final boolean isUnlistedPackage(Context ctx, String packageName) {
        // Uses exact, case-sensitive equality. An empty list flags every name. The detection
        // records ctx.getPackageName(), which buildResult also passes as packageName.
        String[] baseline = allowList.getPackageNames();
        for (String candidate : baseline) {
            if (candidate.equals(packageName)) {
                return false;
            }
        }
        addDetection(StringDecoder.decodeString("7A34E505F461A44030C99F735B1C767FAE699F7F"), ctx.getPackageName());
        return true;
    }

    /**
     * Checks the legacy signatures array.  An empty array or more than one
     * signature is reported.  A single signature that is not in the
     * allow-list is reported together with its hash and certificate.
     *
     * @param signatures the signatures associated with this package
     * @return true if any tampering was detected
     */
    public final boolean checkSignatures(Signature[] signatures) {
        String mode;
        String reason;
        // Length decides the outcome. 0 and 2 or more fall through to one shared detection at the
        // end. Exactly 1 returns early, true only when that signature is untrusted.
        if (signatures.length == 0) {
            mode = StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A");
            reason = StringDecoder.xorToString(StringDecoder.hexToBytes("4634E708EA76E1572BB98C75440F787F966DD269BB2FBDFCFD3D3F3EF7"));
        } else {
            if (signatures.length == 1) {
                if (!isTrustedSignature(signatures[0])) {
                    // The hash detection is added before parsing. If toCertificate then fails, the
                    // catch adds a second detection and the method still returns true.
                    try {
                        addDetection(StringDecoder.decodeString("7B3BF523E865A04F2DFDAD795713706E957A975EBB2FB6EEFD"), computeSignatureHash(signatures[0]));
                        addCertificate(StringDecoder.xorToString(StringDecoder.hexToBytes("703FF41EEF75A84025ED9B595E1B7E")), toCertificate(signatures[0]));
                    } catch (Exception e) {
                        addDetection(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"), e.getMessage());
                    }
                    return true;
                }
                return false;
            }
            mode = StringDecoder.decodeString("7B3BF527F37FB54A34F59B43591A7F7B947D807FA1");
            reason = StringDecoder.xorToString(StringDecoder.hexToBytes("6728F30F"));
        }
        addDetection(mode, reason);
        return true;
    }

    /**
     * Converts a {@link Signature} into a parsed {@link X509Certificate}.  If parsing fails
     * a {@link CertificateException} is thrown.
     *
     * @param signature the encoded certificate
     * @return a parsed X509Certificate
     * @throws CertificateException if the certificate cannot be parsed
     */
    public static X509Certificate toCertificate(Signature signature) throws CertificateException {
        // signature.toByteArray() must hold an encoded certificate. Malformed bytes raise
        // CertificateException from generateCertificate.
        CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecoder.decodeString("4B6FB653"));
        return (X509Certificate) certificateFactory.generateCertificate(new
                ByteArrayInputStream(signature.toByteArray()));
    }

    /**
     * Verifies the package's signatures according to the API level.  On
     * Android P and above we delegate to {@link #checkSigningInfo}, which
     * handles multiple signers and signing certificate history.  Prior
     * versions fall back to {@link #checkLegacySignatures}.
     *
     * @param context application context
     * @return true if signatures are valid, false otherwise
     */
    public final boolean verifySignatures(Context context) {
        try {
            // P is the first level where PackageInfo.signingInfo exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return checkSigningInfo(context);
            } else {
                return checkLegacySignatures(context);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is recorded with addPair, not addDetection, and counts as
            // failed validation.
            addPair(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"), e.getMessage());
            return false;
        }
    }

    /**
     * Converts an array of signature objects into a list of digest based
     * fingerprints suitable for comparison or logging.
     *
     * @param signings the signatures to hash
     * @return list of Base64‑encoded hashes
     * @throws DeviceException if a digest algorithm cannot be located
     */
    public final List<String> toSignatureHashes(Signature[] signings) throws
            DeviceException {
        // Output keeps input order and length, so hash i belongs to signature i when
        // reportMismatch lists both.
        List<String> hashes = new ArrayList<>();
        for (Signature sig : signings) {
            String fingerprint = computeSignatureHash(sig);
            hashes.add(fingerprint);
        }
        return hashes;
    }

    /**
     * Reads an integer global setting, defaulting to 0.
     *
     * @param context application context
     * @return the setting's value
     */
    public final int readGlobalSetting(Context context) {
        // A missing setting reads as 0, so isSettingEnabled is false unless the stored value is
        // exactly 1.
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decodeString("7A34F51EE77FAD7C2AF6904F5D1C6371857CAD7BA238A0"), 0);
    }

    /**
     * Compares each provided signature hash against the allow‑list.  If
     * every hash is present in the allow‑list the result is true.
     *
     * @param sigHashes list of hashes to compare
     * @return false if any hash is missing from the allow‑list
     */
    public final boolean allSignaturesTrusted(List<String> sigHashes) {
        // An empty list returns true, which is why both callers reject empty signature arrays
        // before calling this.
        for (String signature : sigHashes) {
            boolean matched = false;
            // Matching is exact text equality, so allow-list entries must use the same NO_WRAP
            // Base64 form as computeSignatureHash.
            for (String trustedToken : this.allowList.getSigners()) {
                if (signature.equals(trustedToken)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks whether a single signature is in the allow‑list.  If the
     * signature cannot be hashed the error is logged and it is treated as
     * untrusted.
     *
     * @param signature certificate to examine
     * @return true if the signature is trusted
     */
    public final boolean isTrustedSignature(Signature signature) {
        try {
            return matchesTrustedSignature(signature);
        } catch (DeviceException e) {
            addDetection(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"), e.getMessage());
            return false;
        }
    }

    /**
     * Asks the check source for a message.  When one is found it is logged
     * and treated as a tamper indicator.
     *
     * @return true when a message is present
     */
    public final boolean checkTamperMessage() {
        String warning = tamperDetector.findTamperMessage();
        // Only null means no message. An empty string still counts as a detection.
        if (warning != null) {
            addDetection(StringDecoder.decodeString("603EED23E867A44436F08A6973127C6A92679F73A12DB7"), warning);
            return true;
        }
        return false;
    }

    /**
     * Compares a computed signature fingerprint against allowed values.
     *
     * @param sig the certificate under evaluation
     * @return true if the certificate hash is known
     * @throws DeviceException if hashing fails
     */
    public final boolean matchesTrustedSignature(Signature sig) throws
            DeviceException {
        String hash = computeSignatureHash(sig);
        String[] knownTokens = this.allowList.getSigners();
        for (String token : knownTokens) {
            if (token.equals(hash)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieves the list of signing certificates for the installed package.
     * Uses {@link PackageManager#GET_SIGNATURES} to request certificates
     * regardless of API level.  Throws if the package cannot be found.
     *
     * @param context application context
     * @return array of Signature objects
     * @throws PackageManager.NameNotFoundException if the package is not installed
     */
    public final Signature[] getSignatures(Context context) throws PackageManager.NameNotFoundException {
        // Only the legacy signatures field is requested, even on SDK 28 and above, so
        // checkSignatures always sees the legacy array.
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNATURES);
        return info.signatures;
    }

    /**
     * Passes the allow-list to the native bridge.  A non-null result is
     * treated as a detection; its first value is logged when present.
     *
     * @param context application context
     * @return true when the native bridge reports a result
     */
    public final boolean checkPackageList(Context context) {
        // Only null counts as clean. A Pair with a null first is still a detection; it is just not
        // logged.
        Pair<String, X509Certificate> result = NativeBridge.getCertificateInfo(context, this.allowList.getSigners());
        if (result != null) {
            if (result.first != null) {
                addDetection(StringDecoder.decodeString("7B3BF523E865A04F2DFDAD795713706E957A975EBB2FB6EEFD062C2FB0410B"), result.first);
            }
            return true;
        }
        return false;
    }

    /**
     * Indicates whether the global setting is set to 1.
     *
     * @param context application context
     * @return true if enabled
     */
    public final boolean isSettingEnabled(Context context) {
        return readGlobalSetting(context) == 1;
    }

    /**
     * Passes the allow-list to the native bridge.  A non-null result is
     * logged and treated as a detection.
     *
     * @param context application context
     * @return true when a result is reported
     */
    public final boolean checkBlockedPackages(Context context) {
        // Any non-null string, even an empty one, counts as a detection.
        String blockHash = NativeBridge.computeDigest(context, this.allowList.getPackageNames());
        if (blockHash != null) {
            addDetection(StringDecoder.decodeString("7A34E505F461A44030C99F735B1C767FAE699F7F9C29A7F4FF2D"), blockHash);
            return true;
        }
        return false;
    }

    /**
     * Determines if the platform is below SDK 26 and the global setting
     * is enabled.
     *
     * @param context application context
     * @return true when both conditions hold
     */
    public final boolean isLegacyAndSettingEnabled(Context context) {
        // The SDK test comes first, so the global setting is read only on devices below 26.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O && isSettingEnabled(context);
    }

    /**
     * Validates signatures on devices running SDK 28+.  With multiple
     * signers every signer must be in the allow-list; otherwise at least
     * one certificate of the signing history must be.  A mismatch is
     * reported via {@link #reportMismatch}.  Errors and missing data are
     * logged and fail the validation.
     *
     * @param context application context
     * @return true when signature validation passed
     * @throws PackageManager.NameNotFoundException if the package is not found
     */
    public final boolean checkSigningInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNING_CERTIFICATES);
        SigningInfo signingInfo = info.signingInfo;
        // With several signers, every current signer must be allowed. With one signer, any entry
        // of the signing history suffices, so a key rotated away from an allowed one still passes.
        if (signingInfo.hasMultipleSigners()) {
            Signature[] signers = signingInfo.getApkContentsSigners();
            if (signers != null && signers.length != 0) {
                try {
                    List<String> hashes = toSignatureHashes(signers);
                    if (!allSignaturesTrusted(hashes)) {
                        reportMismatch(signers, hashes);
                        return false;
                    }
                    return true;
                } catch (DeviceException e) {
                    addPair(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"), e.getMessage());
                    return false;
                }
            }
            addPair(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"),
                    StringDecoder.xorToString(StringDecoder.hexToBytes("4634E708EA76E1572BB98C75440F787F966DD277A724A7F4F924287BAA5E09367628F544")));
            return false;
        }
        Signature[] signingHistory = signingInfo.getSigningCertificateHistory();
        // A null or empty history fails with a recorded pair rather than passing.
        if (signingHistory != null && signingHistory.length != 0) {
            try {
                List<String> hashes = toSignatureHashes(signingHistory);
                if (!anySignatureTrusted(hashes)) {
                    reportMismatch(signingHistory, hashes);
                    return false;
                }
                return true;
            } catch (DeviceException e) {
                addPair(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"), e.getMessage());
                return false;
            }
        }
        addPair(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"),
                StringDecoder.xorToString(StringDecoder.hexToBytes("4634E708EA76E1572BB98C75440F787F966DD279B73AA7F4EF212E3AAD524E307A29F205F46AEF")));
        return false;
    }

    /**
     * Validates the legacy signatures array on devices below SDK 28.  Every
     * signature must be in the allow-list; a mismatch is reported via
     * {@link #reportMismatch}.
     *
     * @param context application context
     * @return true when signature validation passed
     * @throws PackageManager.NameNotFoundException if the package is not found
     */
    public final boolean checkLegacySignatures(Context context) throws PackageManager.NameNotFoundException {
        // Every signature must be allowed, the same rule as the multiple-signer path.
        Signature[] signatures = getPackageInfo(context, PackageManager.GET_SIGNATURES).signatures;
        if (signatures != null && signatures.length != 0) {
            try {
                List<String> hashes = toSignatureHashes(signatures);
                if (!allSignaturesTrusted(hashes)) {
                    reportMismatch(signatures, hashes);
                    return false;
                }
                return true;
            } catch (DeviceException e) {
                addPair(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"), e.getMessage());
                return false;
            }
        }
        addPair(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"),
                StringDecoder.xorToString(StringDecoder.hexToBytes("4634E708EA76E1572BB98C75440F787F966DD269BB2FBDFCFD3D3F3EF7")));
        return false;
    }

    /**
     * Returns a {@link PackageInfo} object for the current package using
     * the given flags.
     *
     * @param context application context
     * @param flags   flags describing the requested information
     * @return package info with the requested fields populated
     * @throws PackageManager.NameNotFoundException if the package cannot be located
     */
    public final PackageInfo getPackageInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        String pkgName = context.getPackageName();
        return context.getPackageManager().getPackageInfo(pkgName, flags);
    }

    /**
     * Computes a base‑64 encoded digest of the supplied certificate and
     * wipes the raw digest afterwards.
     *
     * @param cert the certificate to hash
     * @return base‑64 encoded digest
     * @throws DeviceException if a digest algorithm cannot be located
     */
    public final String computeSignatureHash(Signature cert) throws DeviceException {
        // Only the raw digest is wiped. The Base64 string returned to the caller stays in memory.
        byte[] digest = digest(cert.toByteArray());
        String encoded = Base64.encodeToString(digest, Base64.NO_WRAP);
        ByteWiper.wipe(digest);
        return encoded;
    }

    /**
     * Reports a signature mismatch including the list of computed hashes
     * and X509 certificates.  Errors are logged as additional pairs to
     * avoid cascading exceptions.
     *
     * @param signatures the raw signatures
     * @param sigHashes  their fingerprints
     */
    public final void reportMismatch(Signature[] signatures, List<String> sigHashes) {
        try {
            // Hashes are recorded before any certificate is parsed, so they survive a parse
            // failure. One bad certificate drops the whole certificate list and records a pair
            // instead.
            addList(StringDecoder.decodeString("7A34F00BEA7AA5702DFE90714408637FA461957FA13C9FF4FA3C"), sigHashes);

            List<X509Certificate> certs = new ArrayList<>();
            for (Signature signature : signatures) {
                X509Certificate certificate = toCertificate(signature);
                certs.add(certificate);
            }
            addCertList(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34F00BEA7AA56021EB8A795614727B946DBB74B4279FF4FA3C")), certs);
        } catch (Exception e) {
            addPair(StringDecoder.decodeString("722AF623E867A44436F08A69731574798B4D8068BD3A"), e.getMessage());
        }
    }

    /**
     * Checks whether any signature in the list matches the allow‑list.  Unlike
     * {@link #allSignaturesTrusted(List)} this method returns true when a single
     * match is found.  Used on SDK 28+ for the signing certificate history.
     *
     * @param sigHashes list of fingerprints to test
     * @return true if at least one signature is trusted
     */
    public final boolean anySignatureTrusted(List<String> sigHashes) {
        // The first match anywhere returns true. An empty list returns false, the opposite of
        // allSignaturesTrusted.
        for (String signature : sigHashes) {
            for (String trustedToken : this.allowList.getSigners()) {
                if (signature.equals(trustedToken)) {
                    return true;
                }
            }
        }
        return false;
    }
}
