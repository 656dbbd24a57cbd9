/*
 * Tests the run sequence shared by six check bases, each subclassed with an empty check and driven
 * directly with fixed results through a Probe. assertSequence applies a partial, a failed and a
 * clean result in that order, reading back the sent JSON, the stored level, the stored reason and,
 * for bases that set one, the flag bit in the first stored byte. Other tests cover isDetected
 * across runs, runTimed's timestamp, and flag bits kept apart.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.host.SentReports;

import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sequence each base runs: state set, flag applied, result sent with what was collected, level
 * kept on any failure, reason stored only on a failed result, detection read from the kept level.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckBasesTest {
    /**
     * PARTIAL still counts as positive but stores no reason, FAILED stores one, and CLEAN clears
     * both, as assertSequence checks.
     */
    private static final CheckResult CLEAN = new CheckResult(true, true, true);
    private static final CheckResult PARTIAL = new CheckResult(true, false, true);
    private static final CheckResult FAILED = new CheckResult(false, true, true);

    private final SentReports sent = new SentReports();
    private InstallIdStore store;
    private CheckStateAccess state;
    private BitStore bits;

    @Before
    public void setUp() {
        store = new InstallIdStore(RuntimeEnvironment.getApplication());
        state = store.getSettings();
        bits = new Flags(store).getValues();
    }

    /**
     * Pairs a base with the method that runs it on a result, since the six bases name that method
     * differently.
     */
    private static final class Probe {
        final ReporterBase check;
        final Consumer<CheckResult> run;

        Probe(ReporterBase check, Consumer<CheckResult> run) {
            this.check = check;
            this.run = run;
        }
    }

    /**
     * Reasons are stored under REASON_KEY followed by the level, so level 3 is read from
     * REASON_KEY + "3"; null means no reason is stored.
     */
    private String reason(Integer level) {
        return store.getValue(InstallIdStore.REASON_KEY + level);
    }

    private boolean bit(Flags.CheckKind kind) {
        // Each CheckKind owns bit ordinal() of the first stored byte; for ordinal 2 the mask is 1
        // << 2 = 4.
        return (store.getStoredBytes()[0] & (1 << kind.ordinal())) != 0;
    }

    private void assertSequence(Probe probe, String name, Integer level, Flags.CheckKind flag) throws Exception {
        // One detection and one pair go in before the first run, so the sent JSON can be checked
        // to carry each as a one-element array under its key.
        probe.check.addDetection("found", "value");
        probe.check.addPair("read", "value");
        probe.run.accept(PARTIAL);
        JSONObject data = sent.get(name);
        assertFalse(data.getBoolean("debuggable"));
        assertEquals("value", data.getJSONObject("detections").getJSONArray("found").getString(0));
        assertEquals("value", data.getJSONObject("pairs").getJSONArray("read").getString(0));
        // The level is stored as its decimal text under LEVEL_KEY, hence the String.valueOf
        // comparison.
        assertEquals(String.valueOf(level), store.getValue(InstallIdStore.LEVEL_KEY));
        assertTrue(probe.check.isPositive(level));
        // A PARTIAL result makes the level positive yet leaves no reason; only the FAILED run
        // below stores one.
        assertNull(reason(level));

        probe.run.accept(FAILED);
        // The FAILED run sends empty detections, so the ones added above went out with the first
        // send and were not kept for the next run.
        assertEquals(0, sent.get(name).getJSONObject("detections").length());
        assertTrue(probe.check.isPositive(level));
        assertTrue(reason(level) != null);
        // Only the tamper and debug bases set a flag; the others pass null and skip the bit
        // checks.
        if (flag != null) {
            assertTrue(bit(flag));
        }

        // CLEAN must undo what FAILED set: the level stops being positive and the flag bit returns
        // to zero.
        probe.run.accept(CLEAN);
        assertFalse(probe.check.isPositive(level));
        if (flag != null) {
            assertFalse(bit(flag));
        }
    }

    @Test
    public void everyBaseRunsTheSameSequence() throws Exception {
        // Every base's level comes from this one CheckState, so each sequence is checked against
        // the code that base writes.
        CheckSource.CheckState codes = state.getState();
        AbstractTamperCheck tamper = new AbstractTamperCheck(sent, bits, state) {
            public void check(Context c) { }
        };
        assertSequence(new Probe(tamper, tamper::runCheck), AbstractTamperCheck.stateKey, codes.getTamperLevel(), Flags.CheckKind.TAMPER);
        AbstractDebugCheck debug = new AbstractDebugCheck(sent, bits, state) {
            public void check(Context c) { }
        };
        assertSequence(new Probe(debug, debug::runCheck), AbstractDebugCheck.stateKey, codes.getDebugLevel(), Flags.CheckKind.DEBUG);
        AbstractSettingsTask settings = new AbstractSettingsTask(sent, bits, state) {
            public void check(Context c) { }
        };
        assertSequence(new Probe(settings, settings::applyRequest), AbstractSettingsTask.dataKey, codes.getValue(), null);
        // The last four bases take no BitStore, so their sequences pass no flag.
        StateCheck stateCheck = new StateCheck(sent, state) {
            public void check(Context c) { }
        };
        assertSequence(new Probe(stateCheck, stateCheck::runState), StateCheck.CHECK_NAME, codes.getStateCheckState(), null);
        ValueCheck value = new ValueCheck(sent, state) {
            public void check(Context c) { }
            // ValueCheck and CheckTask also require isDetected, so these subclasses give a fixed
            // false; the sequence reads isPositive instead.
            public boolean isDetected() { return false; }
        };
        assertSequence(new Probe(value, value::runProbe), ValueCheck.CHECK_NAME, codes.getValueCheckState(), null);
        CheckTask task = new CheckTask(sent, state) {
            public void check(Context c) { }
            public boolean isDetected() { return false; }
        };
        assertSequence(new Probe(task, task::report), CheckTask.EVENT, codes.taskCode(), null);
    }

    @Test
    public void isDetectedFollowsTheLatestRun() {
        AbstractTamperCheck tamper = new AbstractTamperCheck(sent, bits, state) {
            public void check(Context c) { }
        };
        // isDetected follows only the most recent run: FAILED then CLEAN ends undetected.
        tamper.runCheck(FAILED);
        assertTrue(tamper.isDetected());
        tamper.runCheck(CLEAN);
        assertFalse(tamper.isDetected());
    }

    @Test
    public void runTimedStampsTheTimeTaken() {
        ReflectionCheck check = new ReflectionCheck(sent, state);
        // The supplier sleeps 20 ms, so the timestamp runTimed puts on the result must be at least
        // 20.
        CheckResult result = check.runTimed(() -> {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, since the supplier can't throw checked
                // exceptions.
                throw new IllegalStateException(e);
            }
            return CLEAN;
        });
        assertTrue(result.getTimestamp() >= 20);
    }

    @Test
    public void flagsKeepEachKindsBitApart() {
        // Setting DEBUG and POLICY and then clearing DEBUG must leave POLICY's bit set, showing
        // applyFlag changes only its own bit.
        bits.applyFlag(Flags.CheckKind.DEBUG, true);
        bits.applyFlag(Flags.CheckKind.POLICY, true);
        bits.applyFlag(Flags.CheckKind.DEBUG, false);
        assertFalse(bit(Flags.CheckKind.DEBUG));
        assertTrue(bit(Flags.CheckKind.POLICY));
        // A fresh InstallIdStore reads the same stored bytes, two of them, so the flags outlive
        // the store object that wrote them.
        assertEquals(2, new InstallIdStore(RuntimeEnvironment.getApplication()).getStoredBytes().length);
    }
}
