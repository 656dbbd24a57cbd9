package app.security;

import android.content.Context;
import android.util.Base64;

import java.util.UUID;

/**
 * The install id is a random UUID string created on the first construction and persisted. Later
 * instances read the stored value back instead of generating a new one.
 */
public final class InstallIdStore extends SecurePrefs {

	public static final String installIdKey = StringDecoder.decodeString("7A34F51EE77DA2460DFD");

	public static final String storedBytesKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7536E70DF5"));

	public static final CheckSource.CheckState STATE = new CheckSource.CheckState();
	public static final String LEVEL_KEY = "state";
	public static final String REASON_KEY = "reason.";

	public final String installId;
	public final AssetHasher assetHasher;

	public InstallIdStore(Context context) {
		super(context);

		// Create and persist a random id on first use, otherwise reuse the stored one
		if (!hasKey(StringDecoder.decodeString("7A34F51EE77DA2460DFD"))) {
			String value = UUID.randomUUID().toString();

			installId = value;

			putValue(StringDecoder.decodeString("7A34F51EE77DA2460DFD"), value);
		} else {
			installId = getValue(StringDecoder.decodeString("7A34F51EE77DA2460DFD"));
		}

		assetHasher = new AssetHasher(context);
	}

	/**
	 * This returns the AssetHasher's asset path. The installId field is not read here.
	 */
	public String getInstallId() {
		return assetHasher.getAssetPath();
	}

	/**
	 * NO_WRAP keeps the encoded value on one line, and getStoredBytes decodes with the same flag.
	 */
	public void setStoredBytes(byte[] bytes) {
		String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);

		putValue(StringDecoder.decodeString("7536E70DF5"), encoded);
	}

	/**
	 * The default is a two-byte array. A stored empty array encodes to an empty string and reads
	 * back with length 0, so it stays distinguishable from the default.
	 */
	public byte[] getStoredBytes() {
		// Two zero bytes when nothing has been stored yet
		if (!hasKey(StringDecoder.decodeString("7536E70DF5"))) {
			return new byte[2];
		}

		String encoded = getValue(StringDecoder.xorToString(StringDecoder.hexToBytes("7536E70DF5")));

		return Base64.decode(encoded, Base64.NO_WRAP);
	}

	/**
	 * The check state, kept in this store: the level last set, and each level's latest reason.
	 */
	public CheckStateAccess getSettings() {
		return new CheckStateAccess() {
			@Override
			public CheckSource.CheckState getState() {
				return STATE;
			}

			@Override
			public void setState(Integer level) {
				putValue(LEVEL_KEY, String.valueOf(level));
			}

			@Override
			public void setStateWithReason(Integer level, String reason) {
				putValue(REASON_KEY + level, reason);
			}
		};
	}
}
