package app.security;

import android.content.Context;

/**
 * Stand-in for the advertising-id service, which these machines lack: it reads no advertising id,
 * so its value, path and name are null.
 */
public final class AdInfoProvider implements NamedPathValue {
    public static final AdInfoProvider lock = new AdInfoProvider();

    public AdInfoProvider load(Context context) {
        return this;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}
