/*
 * Base for reporting checks: during a run a check collects detections, plain key-value lists and
 * JSON extras, runTimed stamps the result with the run's duration, and recordResult folds the
 * result flags, the collections and the extras into one JSON object sent under the check's name.
 * The collections persist across runs of the same object, so a run that never reaches recordResult
 * leaves its findings for the next report.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects what a check finds while it runs and sends it with the check's result. Detections and
 * plain pairs are kept apart; every recordResult sends and then clears what was collected.
 */
public abstract class ReporterBase implements Checkable {

    public interface Runner {
        CheckResult run();
    }

    public final ReportSender sender;
    /**
     * Each key maps to its values in insertion order; adding a key twice appends rather than
     * replaces.
     */
    public final Map<String, List<String>> detections = new LinkedHashMap<>();
    public final Map<String, List<String>> pairs = new LinkedHashMap<>();
    public final List<JsonContributor> extras = new ArrayList<>();
    /**
     * The level recorded by the latest run that failed; a later run clears it.
     */
    public Integer positiveLevel;

    public ReporterBase(ReportSender sender) {
        this.sender = sender;
    }

    /**
     * The result's timestamp is set to the time the runner took, in milliseconds.
     */
    public CheckResult runTimed(Runner runner) {
        long start = System.currentTimeMillis();
        CheckResult result = runner.run();
        // Overwrites whatever timestamp the runner set: a run from 1000 to 1012 ms stores 12.
        result.setTimestamp(System.currentTimeMillis() - start);
        return result;
    }

    public void addDetection(String key, String value) {
        detections.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public void addPair(String key, String value) {
        pairs.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public void reportMessage(String message) {
        // Records the message as a detection key with no values, keeping any values it already
        // has.
        detections.computeIfAbsent(message, k -> new ArrayList<>());
    }

    public void addJson(String key, JSONObject value) {
        extras.add(new JsonObjectValue(key, value));
    }

    public void addList(String key, List<String> values) {
        extras.add(new StringListValue(key, values));
    }

    public void addCertificate(String key, X509Certificate certificate) {
        extras.add(new NamedCertificate(key, certificate));
    }

    public void addCertList(String key, List<X509Certificate> certificates) {
        // The list is read when recordResult writes, not now, so certificates added to it before
        // then are included.
        extras.add(new CertificateEncoder() {
            @Override
            public void writeTo(JSONObject in) throws JSONException {
                JSONArray array = new JSONArray();
                for (X509Certificate certificate : certificates) {
                    array.put(toJson(certificate));
                }
                in.put(key, array);
            }
        });
    }

    public void recordResult(String name, CheckResult result) {
        positiveLevel = null;
        JSONObject data = new JSONObject();
        try {
            data.put("trusted", result.isTrusted);
            data.put("debuggable", result.isDebuggable);
            data.put("installed", result.isInstalled);
            // ReportManager.send sums this duration into the TIME counter.
            data.put("timestamp", result.getTimestamp());
            data.put("detections", toJson(detections));
            data.put("pairs", toJson(pairs));
            // Extras write after the fixed fields, so an extra named like one of them replaces it.
            for (JsonContributor extra : extras) {
                extra.writeTo(data);
            }
        } catch (JSONException e) {
            // Thrown before the clears, so the collected data then stays for the next run.
            throw new IllegalStateException(e);
        }
        detections.clear();
        pairs.clear();
        extras.clear();
        sender.send(name, data);
    }

    public void recordInt(String name, Integer level) {
        // The name is ignored; only the last level is kept, until the next recordResult.
        positiveLevel = level;
    }

    public boolean isPositive(Integer level) {
        // A null level is never positive, even while no level is recorded.
        return level != null && level.equals(positiveLevel);
    }

    private static JSONObject toJson(Map<String, List<String>> values) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            new StringListValue(entry.getKey(), entry.getValue()).writeTo(object);
        }
        return object;
    }
}
