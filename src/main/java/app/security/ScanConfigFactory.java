/*
 * Wraps the given settings in a new ScanConfig on every call.
 */
package app.security;

import config.CheckConfig;

public final class ScanConfigFactory {
    public static ScanConfig getInstance(CheckConfig settings) {
        return new ScanConfig(settings);
    }
}
