package app.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * String values kept in the SharedPreferences file of the given name.
 */
public class MarkerStore {
    public static final String SEPARATOR = File.separator;

    public final SharedPreferences prefs;
    public final String[] entries;

    public MarkerStore(Context context, String name, String[] entries) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.entries = entries;
    }

    public void putValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getValue(String key) {
        return prefs.getString(key, null);
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }
}
