package app.security;

/**
 * The detection flags, one bit for each kind of check, kept in InstallIdStore's stored bytes.
 */
public final class Flags {
    public enum CheckKind {
        LOGGING, TRACKING, POLICY, DEBUG, TAMPER
    }

    public final BitStore values;

    public Flags(InstallIdStore store) {
        this.values = new BitStore(store);
    }

    public BitStore getValues() {
        return values;
    }
}
