/*
 * Records the last JSON sent under each check name; a repeat send replaces it, and names keep
 * their first-sent order.
 */
package app.host;

import app.security.ReportSender;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the latest JSON that each check name sent.
 */
public final class SentReports implements ReportSender {
    public final Map<String, JSONObject> latest = new LinkedHashMap<>();

    @Override
    public void send(String name, JSONObject data) {
        latest.put(name, data);
    }

    /**
     * Returns null for a name never sent.
     */
    public JSONObject get(String name) {
        return latest.get(name);
    }
}
