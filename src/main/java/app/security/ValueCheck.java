/*
 * Counterpart of StateCheck for the value-check slot of CheckStateAccess; it declares no
 * isDetected of its own.
 */
package app.security;

public abstract class ValueCheck extends ReporterBase {

    public static final String CHECK_NAME = StringDecoder.decodeString("773FF003E576834A2AFD977E57");
    public final CheckStateAccess helper;

    public ValueCheck(ReportSender source, CheckStateAccess helper) {
        super(source);
        this.helper = helper;
    }

    /**
     * Same order as in StateCheck: slot written back, result recorded, slot value added when any
     * part failed, reason set only when the result failed.
     */
    public void runProbe(CheckResult result) {
        helper.setState(helper.getState().getValueCheckState());
        recordResult(CHECK_NAME, result);
        if (result.hasAnyFailure()) {
            recordInt(StringDecoder.xorToString(StringDecoder.hexToBytes("773FF003E576834A2AFD977E57")), helper.getState().getValueCheckState());
        }
        if (result.isFailed()) {
            helper.setStateWithReason(helper.getState().getValueCheckState(), StringDecoder.xorToString(StringDecoder.hexToBytes("773FF003E576834A2AFD977E57")));
        }
    }
}
