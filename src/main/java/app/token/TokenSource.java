package app.token;

/**
 * Supplies the host app's token.
 */
public interface TokenSource {
    String getToken();
}
