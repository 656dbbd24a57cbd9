/*
 * Contract for a check that runs against a Context and reports detection afterwards.
 */
package app.security;

import android.content.Context;

public interface Checkable {
    void check(Context c);
    boolean isDetected();
}
