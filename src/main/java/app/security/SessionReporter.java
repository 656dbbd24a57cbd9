/*
 * Runs as a timed check whose runner adds two JSON extras, the static device JSON and the per-call
 * DeviceInfo details, then returns an all-true result that recordResult sends under "session".
 */
package app.security;

import android.content.Context;

import org.json.JSONException;

/**
 * Sends the device's information; it detects nothing.
 */
public class SessionReporter extends ReporterBase {
    public static final String NAME = "session";

    public SessionReporter(ReportSender sender, Context context) {
        super(sender);
    }

    @Override
    public boolean isDetected() {
        return false;
    }

    @Override
    public void check(Context context) {
        recordResult(NAME, runTimed(() -> {
            try {
                addJson("device", new DeviceInfoJson().toJson());
                addJson("details", new DeviceJsonWriter().toJson(new DeviceInfo(context)));
            } catch (JSONException e) {
                // Runner.run can't throw checked exceptions, so JSON failures become unchecked.
                throw new IllegalStateException(e);
            }
            return new CheckResult(true, true, true);
        }));
    }
}
