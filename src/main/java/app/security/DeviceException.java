/*
 * Checked exception for device checks that carries a numeric code, message and cause up to
 * CheckException.
 */
package app.security;

public class DeviceException extends CheckException {
    public DeviceException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
