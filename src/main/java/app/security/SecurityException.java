package app.security;

// Exception carrying an error code
public class SecurityException extends CheckException {

    /**
     * This class shares its simple name with java.lang.SecurityException; inside app.security the
     * package class takes precedence. Codes here are negative, e.g. -7779 and -7772.
     */
    public SecurityException(final int errorCode, final String message) {
        super(errorCode, message);
    }

    // Constructor required for exception chaining
    public SecurityException(final int errorCode, final String message, final Throwable throwable) {
        super(errorCode, message, throwable);
    }
}
