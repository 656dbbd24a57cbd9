package app.security;

// Provides shared flag storage and state reporting for policy checks
public abstract class BaseCheck implements Checkable {

    public static final String FLAG_KEY = StringDecoder.decodeString("5B0DD908E770AA4620C69575490E6575926D");

    public final BitStore preferences;

    public final CheckStateAccess storage;

    public BaseCheck(final BitStore preferences, final CheckStateAccess storage) {
        this.preferences = preferences;
        this.storage = storage;
    }

    // No live detection is reported
    @Override
    public boolean isDetected() {
        return false;
    }

    // Records the state, persists the flag and, when false, records the reason
    public void setDisabled(boolean disabled) {
        // State is set before the flag is persisted. A reason is stored only when disabled is
        // false.
        this.storage.setState((this.storage.getState()).policyCode());
        updateFlag(disabled);

        if (!disabled) {
            this.storage.setStateWithReason((this.storage.getState()).policyCode(), StringDecoder.decodeString("5B0DD908E770AA4620C69575490E6575926D"));
        }
    }

    // Persists the flag for this policy to the preferences store
    public final void updateFlag(final boolean isDeviceSafe) {
        // Every subclass writes under CheckKind.POLICY, whatever check it performs.
        this.preferences.applyFlag(Flags.CheckKind.POLICY, isDeviceSafe);
    }
}
