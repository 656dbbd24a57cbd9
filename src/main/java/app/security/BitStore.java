package app.security;

/**
 * Sets and clears the bit of each Flags.CheckKind, by its ordinal, in InstallIdStore's stored
 * bytes.
 */
public final class BitStore {
    public final InstallIdStore store;

    public BitStore(InstallIdStore store) {
        this.store = store;
    }

    public void applyFlag(Flags.CheckKind kind, boolean value) {
        byte[] bytes = store.getStoredBytes();
        int bit = 1 << (kind.ordinal() % 8);
        int index = kind.ordinal() / 8;
        bytes[index] = (byte) (value ? bytes[index] | bit : bytes[index] & ~bit);
        store.setStoredBytes(bytes);
    }
}
