package app.security;

import android.content.Context;

/**
 * Checks a value from the allow-list against accepted prefixes and asks
 * the native bridge for a detection.  Results are aggregated into a
 * {@link CheckResult}.
 */
public class EnvironmentChecker extends AbstractSettingsTask {
    /**
     * These two fixed prefixes are accepted by checkSource in addition to the allow-list's
     * supported stores.
     */
    public static final String PREFIX_PRIMARY = StringDecoder.decodeString("7035EB44E77DA5512BF09A3E46187F7E896695");
    public static final String PREFIX_SECONDARY = StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44EE66A05421F0D071400D7C7B9263976E"));
    public final SignatureInfo allowList;

    public EnvironmentChecker(ReportSender submitter,
                              BitStore preferences,
                              CheckStateAccess stateAccess,
                              SignatureInfo allowList) {
        super(submitter, preferences, stateAccess);
        this.allowList = allowList;
    }

    public final boolean hasPrefix(String str, String prefix) {
        return str.startsWith(prefix);
    }

    @Override
    public void check(Context ctx) {
        submitCheck(ctx);
    }

    /**
     * Executes the environment checks and produces a {@link CheckResult}.
     *
     * @param context application context
     * @return result summarising the individual verification steps
     */
    private CheckResult buildResult(Context context) {
        // The logging flag takes the prefix result before isNotBlocked can add a detection.
        boolean trustedLoader = hasTrustedSource();
        setLoggingEnabled(trustedLoader);

        boolean notBlocked = isNotBlocked(context);
        // The third flag is always true here, unlike SignatureVerifier, which computes it.
        return new CheckResult(trustedLoader, notBlocked, true);
    }

    /**
     * Checks the allow-list's installer package name against the accepted prefixes.
     *
     * @return true if the value matches an accepted prefix
     */
    public final boolean hasTrustedSource() {
        String packageName = this.allowList.getInstallerName();
        return checkSource(packageName);
    }

    /**
     * Passes the supported stores to the native bridge.  A non-null result
     * is reported and fails the check.
     *
     * @param context application context
     * @return true if no result is reported
     */
    public final boolean isNotBlocked(Context context) {
        // Only null means clean. Any returned string is reported and fails the check.
        String sig = NativeBridge.computeSignature(context, this.allowList.getSupportedStores());
        if (sig != null) {
            addDetection(StringDecoder.decodeString("6634E90CE07AA24A25F5B77E430970768C698673BD2680F2FC3A2E3E97561A31653F"), sig);
            return false;
        }
        return true;
    }

    public void submitCheck(Context context) {
        CheckResult result = runTimed(() -> buildResult(context));
        super.applyRequest(result);
    }

    /**
     * Checks whether the supplied value begins with either fixed prefix or
     * with one of the allow-list's supported stores.  A value that matches
     * none of them is reported.
     *
     * @param loaderName the value to check; null is replaced by a default
     * @return true if the value matches an accepted prefix
     */
    public final boolean checkSource(String loaderName) {
        // Null is replaced by a fixed default and then checked like any other value. It passes
        // only if it matches an accepted prefix.
        if (loaderName == null) {
            loaderName = StringDecoder.decodeString("723EE4");
        }
        boolean matchesPrimary = hasPrefix(loaderName, PREFIX_PRIMARY);
        boolean matchesSecondary = hasPrefix(loaderName, PREFIX_SECONDARY);

        String[] supportedStores = this.allowList.getSupportedStores();
        boolean matchesTrusted = false;
        // |= keeps looping after a match, with the same result as stopping early.
        for (String storePrefix : supportedStores) {
            matchesTrusted |= hasPrefix(loaderName, storePrefix);
        }
        boolean isTrusted = matchesTrusted || matchesSecondary || matchesPrimary;
        if (!isTrusted) {
            addDetection(StringDecoder.xorToString(StringDecoder.hexToBytes("6634E90CE07AA24A25F5B77E430970768C698673BD2680F2FC3A2E3E")), loaderName);
        }
        return isTrusted;
    }


}
