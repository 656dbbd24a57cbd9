/*
 * Abstract base for a check task that keeps its state in a shared CheckStateAccess session and
 * toggles check kinds in a BitStore. Detection is read from the session's current state value.
 * applyRequest pushes a CheckResult through the record methods inherited from ReporterBase and,
 * depending on the result's failure flags, also records the state value and attaches a reason to
 * the session.
 */
package app.security;

public abstract class AbstractSettingsTask extends ReporterBase {
    public static final String flagKey = StringDecoder.decodeString("673BEB1AE361");
    public static final String dataKey = StringDecoder.xorToString(StringDecoder.hexToBytes("722AF623E867A44436F08A69"));
    public final BitStore flagStore;
    public final CheckStateAccess session;

    public AbstractSettingsTask(ReportSender reporter, BitStore flagStore, CheckStateAccess session) {
        super(reporter);
        this.flagStore = flagStore;
        this.session = session;
    }

    /**
     * Detection is worked out from the session state on every call, not cached, so it follows the
     * latest setState.
     */
    @Override
    public boolean isDetected() {
        return isPositive(session.getState().getValue());
    }

    /**
     * Records the result under a decoded key. It then adds the state value only when hasAnyFailure
     * is true, and attaches a reason only when isFailed is true; the two tests are independent, so
     * one result can trigger both.
     */
    public void applyRequest(CheckResult result) {
        session.setState(session.getState().getValue());
        recordResult(StringDecoder.decodeString("722AF623E867A44436F08A69"), result);

        if (result.hasAnyFailure()) {
            recordInt(StringDecoder.xorToString(StringDecoder.hexToBytes("722AF623E867A44436F08A69")), session.getState().getValue());
        }

        if (result.isFailed()) {
            session.setStateWithReason(session.getState().getValue(), StringDecoder.xorToString(StringDecoder.hexToBytes("673BEB1AE361")));
        }
    }


    /**
     * Each setter passes the boolean straight to flagStore for one CheckKind, so LOGGING and
     * TRACKING are switched independently.
     */
    public void setLoggingEnabled(boolean enabled) {
        flagStore.applyFlag(Flags.CheckKind.LOGGING, enabled);
    }

    public void setTrackingEnabled(boolean enabled) {
        flagStore.applyFlag(Flags.CheckKind.TRACKING, enabled);
    }
}
