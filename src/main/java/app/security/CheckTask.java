/*
 * Extends ReporterBase with a report step that records a CheckResult under the EVENT name and
 * updates the shared check state through storage; subclasses build the result and pass it to
 * report.
 */
package app.security;

public abstract class CheckTask extends ReporterBase {
    public static final String EVENT = StringDecoder.decodeString("6023F51EE37E97730A");

    public final CheckStateAccess storage;

    public CheckTask(final ReportSender sender, final CheckStateAccess storage) {
        super(sender);
        this.storage = storage;
    }

    public void report(final CheckResult result) {
        // Stores the task code of the current state first, so the integer and reason written on
        // failure below read that same code.
        this.storage.setState((this.storage.getState()).taskCode());
        this.recordResult(EVENT, result);

        if (result.hasAnyFailure()) {
            this.recordInt(StringDecoder.xorToString(StringDecoder.hexToBytes("6023F51EE37E97730A")), (this.storage.getState()).taskCode());
        }

        if (result.isFailed()) {
            this.storage.setStateWithReason((this.storage.getState()).taskCode(), StringDecoder.xorToString(StringDecoder.hexToBytes("6023F51EE37E97730A")));
        }
    }
}
