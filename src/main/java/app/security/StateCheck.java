/*
 * Base for checks whose outcome lives in the state-check slot of the shared CheckStateAccess;
 * isDetected reads that slot through isPositive.
 */
package app.security;

public abstract class StateCheck extends ReporterBase {

    public static final String CHECK_NAME = StringDecoder.decodeString("7C38E01FF570A0572DF69059430E647F93");

    public final CheckStateAccess helper;

    public StateCheck(ReportSender source, CheckStateAccess helper) {
        super(source);
        this.helper = helper;
    }

    @Override
    public boolean isDetected() {
        return isPositive(helper.getState().getStateCheckState());
    }

    /**
     * Stores the slot's current value back through setState and records the result. It adds the
     * slot value when any part failed, and sets it with a reason only when the result failed
     * overall.
     */
    public void runState(CheckResult result) {
        helper.setState(helper.getState().getStateCheckState());
        recordResult(CHECK_NAME, result);
        if (result.hasAnyFailure()) {
            recordInt(StringDecoder.xorToString(StringDecoder.hexToBytes("7C38E01FF570A0572DF69059430E647F93")), helper.getState().getStateCheckState());
        }
        if (result.isFailed()) {
            helper.setStateWithReason(helper.getState().getStateCheckState(), StringDecoder.xorToString(StringDecoder.hexToBytes("7C38E01FF570A0572DF69059430E647F93")));
        }
    }
}
