package app.security;

import org.json.JSONObject;

/**
 * Where checks send what they found: the check's name and its result as JSON.
 */
public interface ReportSender {
    void send(String name, JSONObject data);
}
