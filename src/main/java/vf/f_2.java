package vf;

/**
 * Marker type of DeviceRules' masked constructor; it carries nothing.
 */
public final class f_2 {
}
