/*
 * A MarkerStore opened with a fixed label and a fixed list of 37 entries, all decoded when the
 * class is initialised. getStoredValue returns the value under one key when the store has that
 * key, and null otherwise. Callers that need the value must therefore handle null when the key was
 * never stored.
 */
package app.security;

import android.content.Context;

public class LabeledMarkerStore extends MarkerStore {
  public static final String valueKey = StringDecoder.decode(StringDecoder.fromHex("7622F20FF47DA04F1BF09A"));
  
  public static final String label = StringDecoder.decodeString("473BEA19E3709E663CED9B625E1C7D");
  
  /**
   * Decoded once, in declaration order, during class initialisation; the same array object is
   * passed to every instance's base constructor. Some values appear twice, for example the ninth
   * and tenth entries are the same.
   */
  public static final String[] entries = new String[] {
      StringDecoder.decode(StringDecoder.fromHex("5F0AD25F")), StringDecoder.decode(StringDecoder.fromHex("7F2AF25C")),
      StringDecoder.decode(StringDecoder.fromHex("5F2AF25C")), StringDecoder.decode(StringDecoder.fromHex("7F0AF25C")),
      StringDecoder.decode(StringDecoder.fromHex("5F0AF25C")), StringDecoder.decode(StringDecoder.fromHex("7F2AD25C")),
      StringDecoder.decode(StringDecoder.fromHex("5F2AD25C")), StringDecoder.decode(StringDecoder.fromHex("7F0AD25C")),
      StringDecoder.decode(StringDecoder.fromHex("5F0AD25C")), StringDecoder.decode(StringDecoder.fromHex("5F0AD25C")),
      StringDecoder.decode(StringDecoder.fromHex("7F2AF25D")), StringDecoder.decode(StringDecoder.fromHex("5F2AF25D")),
      StringDecoder.decode(StringDecoder.fromHex("7F0AF25D")), StringDecoder.decode(StringDecoder.fromHex("5F0AF25D")),
      StringDecoder.decode(StringDecoder.fromHex("7F2AD25D")), StringDecoder.decode(StringDecoder.fromHex("5F2AD25D")),
      StringDecoder.decode(StringDecoder.fromHex("7F0AD25D")), StringDecoder.decode(StringDecoder.fromHex("5F0AD25D")),
      StringDecoder.decode(StringDecoder.fromHex("5F0AD25D")), StringDecoder.decode(StringDecoder.fromHex("7F2AF252")),
      StringDecoder.decode(StringDecoder.fromHex("5F2AF252")), StringDecoder.decode(StringDecoder.fromHex("7F0AF252")),
      StringDecoder.decode(StringDecoder.fromHex("5F0AF252")), StringDecoder.decode(StringDecoder.fromHex("7F2AD252")),
      StringDecoder.decode(StringDecoder.fromHex("5F2AD252")), StringDecoder.decode(StringDecoder.fromHex("7F0AD252")),
      StringDecoder.decode(StringDecoder.fromHex("5F0AD252")), StringDecoder.decode(StringDecoder.fromHex("5F0AD252")),
      StringDecoder.decode(StringDecoder.fromHex("7F2AF253")), StringDecoder.decode(StringDecoder.fromHex("5F2AF253")),
      StringDecoder.decode(StringDecoder.fromHex("7F0AF253")), StringDecoder.decode(StringDecoder.fromHex("5F0AF253")),
      StringDecoder.decode(StringDecoder.fromHex("7F2AD253")), StringDecoder.decode(StringDecoder.fromHex("5F2AD253")),
      StringDecoder.decode(StringDecoder.fromHex("7F0AD253")), StringDecoder.decode(StringDecoder.fromHex("5F0AD253")),
      StringDecoder.decode(StringDecoder.fromHex("5F0AD253")) };
  
  public LabeledMarkerStore(Context context) {
    // The base class receives the decoded label and the shared entries array.
    super(context, StringDecoder.decodeString("473BEA19E3709E663CED9B625E1C7D"), entries);
  }
  
  public String getStoredValue() {
    // hasKey is checked before getValue, so a missing key gives null from this method whatever
    // getValue would return for it.
    return hasKey(StringDecoder.decodeString("7622F20FF47DA04F1BF09A")) ? 
      getValue(StringDecoder.decode(StringDecoder.fromHex("7622F20FF47DA04F1BF09A"))) : 
      null;
  }
}
