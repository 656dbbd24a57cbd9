/*
 * Callback receiving a single integer error code when a result is available.
 */
package app.security;

public interface ResultListener {
    void onResult(int errorCode);
}
