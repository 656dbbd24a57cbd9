package app.security;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs every check of the registry once and keeps the report: what each check sent, under its
 * name (several sends under one name make an array), the configuration and the counters.
 */
public final class ReportManager implements ReportSender {
    public final JSONObject report = new JSONObject();
    public final CounterMap counters;

    public ReportManager(Context context, BitStore bitStore, CheckStateAccess stateAccess, SecurityConfig config, ScanConfig scanConfig) {
        this.counters = config.getCache();
        CheckRegistry registry = new CheckRegistry(context, bitStore, this, config, scanConfig, stateAccess);
        for (Checkable check : registry.getChecks()) {
            // The screen check's slot is null when the device has no keyguard
            if (check != null) {
                check.check(context);
            }
        }
        try {
            report.put("config", new ReportJsonWriter().toJson(config));
            report.put("counters", counters.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void send(String name, JSONObject data) {
        counters.increment(name, Counter.MetricKey.COUNT, null);
        counters.increment(name, Counter.MetricKey.TIME, data.optLong("timestamp"));
        try {
            report.accumulate(name, data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject getReport() {
        return report;
    }
}
