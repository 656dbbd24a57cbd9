/*
 * The constructor runs the extraction once, so the path is fixed for the object's life. The asset
 * is hashed during the same pass that copies it, and the digest is compared as Base64 text. Any
 * exception, whether thrown inside extractAsset or around it, leaves the path null.
 */
package app.security;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Copies a bundled asset into the files directory. The assetPath field holds the copy's path only
 * if the hash matches; otherwise it is null.
 */
public class AssetHasher {
  public static final String assetName = StringDecoder.decodeString("673BEA19E370");
  
  public static final String expectedHash = StringDecoder.decode(StringDecoder.fromHex("762CDE3EC851B4152ECEBC755B0C7249813AB4779D2096F8C3380F1ABD50173E6336F05DCB20EE7B12EE8D2D"));
  
  public static final String fileKey = StringDecoder.decode(StringDecoder.fromHex("6739E4"));
  
  public final String assetPath;
  
  /**
   * Reads in 8192-byte chunks, writing each chunk to the output and adding it to the digest in the
   * same pass. The loop stops when read returns zero or -1, and the digest then covers exactly the
   * bytes that were written.
   */
  public final byte[] computeDigest(InputStream input, OutputStream output) throws IOException, NoSuchAlgorithmException {
    MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decodeString("4012C747B426F7"));
    byte[] buffer = new byte[8192];
    while (true) {
      int read = input.read(buffer);
      if (read > 0) {
        output.write(buffer, 0, read);
        messageDigest.update(buffer, 0, read);
        continue;
      } 
      return messageDigest.digest();
    } 
  }
  
  // Copies the asset into the files directory; returns the copy's path only if its digest matches the expected one.
  public final String extractAsset(Context context) {
    File file = new File(context.getFilesDir(), StringDecoder.decodeString("6739E4"));
    // An existing file is deleted before copying; if the delete fails, the method returns null
    // without opening the asset.
    if (file.exists() && !file.delete())
      return null; 
    try (InputStream input = context.getAssets().open(StringDecoder.decode(StringDecoder.fromHex("673BEA19E370")));
         FileOutputStream output = new FileOutputStream(file)) {
      // The digest is encoded with NO_WRAP so the Base64 text has no line breaks that would break
      // the string comparison.
      String hash = Base64.encodeToString(computeDigest(input, output), Base64.NO_WRAP);
      if (!StringDecoder.decode(StringDecoder.fromHex("762CDE3EC851B4152ECEBC755B0C7249813AB4779D2096F8C3380F1ABD50173E6336F05DCB20EE7B12EE8D2D"))
          .equals(hash))
        return null; 
      // The stream is flushed before the path is returned; the try-with-resources then closes both
      // streams.
      output.flush();
      return file.getAbsolutePath();
    } catch (Exception exception) {
      return null;
    } 
  }
  
  public String getAssetPath() {
    return this.assetPath;
  }
  
  public AssetHasher(Context context) {
    String path;
    try {
      path = extractAsset(context);
    } catch (Exception exception) {
      path = null;
    } 
    this.assetPath = path;
  }
}
