package app.security;

/**
 * A checked exception that carries a numeric error code beside its message.
 */
public class CheckException extends Exception {
    public final int code;

    public CheckException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CheckException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
