/*
 * Stores string values through MarkerStore under keys replaced by a Base64 message digest, while
 * reads still find entries written under the plain key. The constructor hands MarkerStore a fixed
 * name and marker list, then deletes a legacy file in the app data directory and removes one entry
 * by its hashed key, so these steps run on every construction. putValue always writes the hashed
 * form. getValue checks the hashed form in prefs first and falls back to the plain key, and hasKey
 * is built on getValue so it follows the same fallback.
 */
package app.security;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import kotlin.text.Charsets;

// Wraps MarkerStore and stores values under hashed keys
public class SecurePrefs extends MarkerStore {
    public static final String TAG = StringDecoder.decodeString("5212C402EF44986F37D3BB42741C5322904FB07DA41897DEBC000C6EAE1C1E0E6A29FE3FC35CA91227EBC62D");
    public static final String FILE_NAME = StringDecoder.xorToString(StringDecoder.hexToBytes("473BEA19E3709E7014"));
    public static final String[] MARKER_NAMES = new String[]{StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("5035EB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("7015EB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015EB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("7035CB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("5035CB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("7015CB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015CB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015CB5B")), StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("5035EB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("7015EB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015EB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("7035CB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("5035CB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("7015CB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015CB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015CB58")), StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("5035EB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("7015EB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015EB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("7035CB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("5035CB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("7015CB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015CB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015CB59")), StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB5E")), StringDecoder.xorToString(StringDecoder.hexToBytes("5035EB5E")), StringDecoder.xorToString(StringDecoder.hexToBytes("7015EB5E")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015EB5E")), StringDecoder.xorToString(StringDecoder.hexToBytes("7035CB5E")), StringDecoder.xorToString(StringDecoder.hexToBytes("5035CB5E")), StringDecoder.xorToString(StringDecoder.hexToBytes("7015CB5E")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015CB5E")), StringDecoder.xorToString(StringDecoder.hexToBytes("5015CB5E"))};

    public SecurePrefs(final Context ctx) {
        super(ctx, StringDecoder.decodeString("5212C402EF44986F37D3BB42741C5322904FB07DA41897DEBC000C6EAE1C1E0E6A29FE3FC35CA91227EBC62D"), MARKER_NAMES);

        // Runs after super so the base store is ready; a failure here is caught inside
        // deleteLegacyFile and does not stop construction.
        deleteLegacyFile(ctx);

        // Removes an entry stored under its hashed key
        removeKey(hashKey(StringDecoder.decodeString("5B3BF502E3779E4E2DFE8C71441875")));
    }

    // Returns the Base64 digest of the key, or the key itself if hashing fails
    public static String hashKey(String key) {
        try {
            // If the digest algorithm is unavailable, the catch below returns the plain key, so
            // putValue and getValue then agree on the unhashed name.
            final MessageDigest md = MessageDigest.getInstance(StringDecoder.decodeString("4012C747B426F7"));
            byte[] hashedKey = md.digest(key.getBytes(Charsets.UTF_8));
            // NO_WRAP keeps the digest on one line, giving a stable key string with no line
            // breaks.
            return Base64.encodeToString(hashedKey, Base64.NO_WRAP);
        } catch (Exception ignored) {

        }
        return key;
    }

    @Override
    public void putValue(String key, String value) {
        super.putValue(hashKey(key), value);
    }

    @Override
    public boolean hasKey(String key) {
        // Goes through getValue so a value written under either the hashed or the plain key counts
        // as present.
        return getValue(key) != null;
    }

    @Override
    public String getValue(String key) {
        String hashKey = hashKey(key);
        // Checks prefs directly for the hashed key; when it is absent the lookup uses the original
        // key, which covers entries written under the plain key.
        if (this.prefs.contains(hashKey)) {
            // Key is present under its hashed form
            return super.getValue(hashKey);
        } else {
            // Falls back to the unhashed key
            return super.getValue(key);
        }
    }

    public final void deleteLegacyFile(Context ctx) {
        try {
            // The path is the parent of getFilesDir joined with MarkerStore.SEPARATOR, a name and
            // a suffix.
            String dataDir = ctx.getFilesDir().getParent();
            File f = new File(dataDir + MarkerStore.SEPARATOR + StringDecoder.decodeString("473BEA19E3709E7014") + StringDecoder.decodeString("3D22EB06"));
            if (f.exists()) {
                // On O and above Files.delete reports failure by throwing, which the catch below
                // takes; older levels use File.delete, which returns false instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.delete(f.toPath());
                } else {
                    if (!f.delete()) {
                        new SecurityException(-7774, StringDecoder.decodeString("5035F306E27DE65764FD9B7C5509743A8F64963AA23AB6FBEC3A2835BA524E3E7A36E3"));
                    }
                }
            }
        } catch (Exception e) {
            new SecurityException(-7774, StringDecoder.decodeString("5622E50FF667A84C2AB99A6542147F7DC0679E7EF238A1F8EF2D3F3EB7540B2B3328E307E965A04F6A"), e);
        }
    }
}
