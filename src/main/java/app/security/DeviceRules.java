/*
 * Holds a fixed table of device rules and reports which rules fully match the running device. Each
 * rule is a set of optional text criteria plus a label. A DeviceRule counts its non-null criteria
 * once when it is built. matches() then tests each criterion against android.os.Build fields, or
 * against key/value pairs that readCpuInfo parses from a text file, and succeeds only if every
 * criterion held. matchingRules runs matches() across the whole table and collects the hits;
 * matchCount stays on each rule afterwards, so it reflects the most recent evaluation. toJson
 * serialises only the criteria a rule sets.
 */
package app.security;

import android.os.Build;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceRules {
    /**
     * Every rule is built through the masked constructor, where each set bit in the trailing int
     * nulls one argument. For the first rule, 239 = 128+64+32+8+4+2+1 leaves bits 16 and 256
     * clear, so only the device criterion and the label survive. Likewise 190 keeps product,
     * release and label; 175 keeps device, release and label; 215 keeps abis, model and label; 159
     * keeps model, release and label; 125 keeps hardware, hintProperty and label; 123 keeps board,
     * hintProperty and label.
     */
    public final List<DeviceRule> rules = CollectionsKt.listOf(new DeviceRule[]{
            new DeviceRule(null, null, null, null, StringDecoder.decodeString("7637F306E767AE51"), null, null,
                    null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 239, null),
            new DeviceRule(StringDecoder.decodeString("7435E90DEA76E1732DE19B7C104F"), null, null, null, null, null,
                    StringDecoder.decodeString("2474B744B4"), null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 190, null),
            new DeviceRule(null, null, null, null, StringDecoder.decodeString("602EE718B47FB546"), null,
                    StringDecoder.decodeString("2474B744B4"), null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 175, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null,
                    StringDecoder.decodeString("4017AB2DBF25F46D"), null, null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 215, null),
            new DeviceRule(StringDecoder.decodeString("5F1DCB47D020F1130F"), null, null, null, null, null,
                    StringDecoder.decodeString("2474B744B4"), null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 190, null),
            new DeviceRule(StringDecoder.decodeString("440DD923B623F067"), null, null, null, null, null,
                    StringDecoder.decodeString("2474B744B4"), null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 190, null),
            new DeviceRule(null, null, null, null, null, StringDecoder.decodeString("4017AB2DBF2BF013"),
                    StringDecoder.decodeString("2474B744B4"), null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 159, null),
            new DeviceRule(null, null, null, null, null, StringDecoder.decodeString("4017AB2DBF24F26D"),
                    StringDecoder.decodeString("2474B744B4"), null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 159, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2DBF26F46D"),
                    null, null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2DBF24F76D"),
                    null, null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2DBF24F66D"),
                    null, null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2DBF2BF96D"),
                    null, null, StringDecoder.decodeString("5D35FE4AD67FA05A21EB"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2BBE23F46D"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4015AB5AB759"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2DBF26F465"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2DBF2AF961"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4019C15AB4"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2DBF24F661"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4017AB2DBF24F265"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("5818B45AB622"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("5C14C33ACA46920305ACCE2000"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("5C14C33ACA46920305AACE2100"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("5F1DAB22BF20F1"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("4313DE2FCA33F3031CD5"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, null, null, StringDecoder.decodeString("6B62B0"), null, StringDecoder.decodeString("5209D339D949F11215DD"),
                    null, null, StringDecoder.decodeString("5136F30FD567A0402FEA"), 215, null),
            new DeviceRule(null, StringDecoder.decodeString("6239E907"), null, null, null, null, null, StringDecoder.decodeString("543FE81FEF7DA46A2AED9B7C"), StringDecoder.decodeString("6634E20FE07AAF4620"), 125, null),
            new DeviceRule(null, StringDecoder.decodeString("6239E907"), null, null, null, null, null, StringDecoder.decodeString("522FF202E37DB54A27D8B354"), StringDecoder.decodeString("6634E20FE07AAF4620"), 125, null),
            new DeviceRule(null, StringDecoder.decodeString("7622FF04E960"), null, null, null, null, null, StringDecoder.decodeString("543FE81FEF7DA46A2AED9B7C"), StringDecoder.decodeString("6634E20FE07AAF4620"), 125, null),
            new DeviceRule(null, StringDecoder.decodeString("7622FF04E960"), null, null, null, null, null, StringDecoder.decodeString("522FF202E37DB54A27D8B354"), StringDecoder.decodeString("6634E20FE07AAF4620"), 125, null),
            new DeviceRule(null, null, StringDecoder.decodeString("7622FF04E960"), null, null, null, null, StringDecoder.decodeString("543FE81FEF7DA46A2AED9B7C"), StringDecoder.decodeString("6634E20FE07AAF4620"), 123, null),
            new DeviceRule(null, null, StringDecoder.decodeString("7622FF04E960"), null, null, null, null, StringDecoder.decodeString("522FF202E37DB54A27D8B354"), StringDecoder.decodeString("6634E20FE07AAF4620"), 123, null)
    });

    /**
     * matches() counts afresh on each call, so the same rules can be evaluated again.
     */
    public final List<DeviceRule> matchingRules() {
        // Builds a new list on every call, in table order. An empty list means no rule had all of
        // its criteria satisfied. Each call reads the Build fields again and, for rules with a
        // hintProperty, reads the text file again, so nothing is cached between calls.
        List<DeviceRule> matching = new ArrayList<>();
        for (DeviceRule rule : this.rules) {
            if (rule.matches()) {
                matching.add(rule);
            }
        }
        return matching;
    }

    /**
     * One rule with eight optional criteria and a label. A null criterion is ignored, and
     * matches() requires every non-null criterion to hold. The static key strings are decoded a
     * single time, in the static initialiser, when the class is first loaded.
     */
    public static final class DeviceRule {
        public static final String abiKey;
        public static final String boardKey;
        public static final Companion Companion;
        public static final String cpuBoardKey;
        public static final String cpuHardwareKey;
        public static final String cpuInfoKey;
        public static final String cpuInfoPath;
        public static final String deviceNameKey;
        public static final String hardwareKey;
        public static final String hintKey;
        public static final String modelNameKey;
        /**
         * Separator that readCpuInfo splits each line on; a line is cut at every occurrence and
         * only the first two pieces are used.
         */
        public static final String pairSeparator;
        public static final String productKey;
        public static final String versionKey;
        public final String abis;
        public final String board;
        /**
         * Number of non-null criteria, fixed at construction by countFields and never recomputed,
         * which stays valid because the criteria fields are final. It ranges from 0 to 8, and
         * matches() compares matchCount against it.
         */
        public final int fieldCount;
        public final String hardware;
        /**
         * Text searched for inside up to three values read by readCpuInfo, rather than in a Build
         * field.
         */
        public final String hintProperty;
        /**
         * Tag carried with the rule. Neither matches() nor toJson reads it, and it is the only
         * non-final field besides matchCount.
         */
        public String label;
        /**
         * Counts successful criteria. matches() resets it before it counts.
         */
        public int matchCount;
        public final String device;
        public final String model;
        public final String product;
        public final String release;

        public static final class Companion { }

        static {
            // Runs once on first load of DeviceRule, so each key is decoded a single time. The
            // Companion instance is created last and holds no state.
            hintKey = StringDecoder.decodeString("702AF33CE37DA54C36");
            cpuInfoPath = StringDecoder.xorToString(StringDecoder.hexToBytes("3C2AF405E53CA25331F090765F"));
            pairSeparator = StringDecoder.xorToString(StringDecoder.hexToBytes("297A"));
            cpuHardwareKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7E35E20FEA33AF4229FC"));
            cpuBoardKey = StringDecoder.xorToString(StringDecoder.hexToBytes("653FE80EE9619E4A20"));
            cpuInfoKey = StringDecoder.xorToString(StringDecoder.hexToBytes("5B3BF40EF172B346"));
            productKey = StringDecoder.xorToString(StringDecoder.hexToBytes("6328E90EF370B5"));
            hardwareKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7B3BF40EF172B346"));
            boardKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7135E718E2"));
            abiKey = StringDecoder.xorToString(StringDecoder.hexToBytes("702AF32BE47A"));
            deviceNameKey = StringDecoder.xorToString(StringDecoder.hexToBytes("773FF003E576"));
            modelNameKey = StringDecoder.xorToString(StringDecoder.hexToBytes("7E35E20FEA"));
            versionKey = StringDecoder.xorToString(StringDecoder.hexToBytes("613FEA0FE760A4"));
            Companion = new Companion();
        }

        /**
         * 511 is 1+2+4+...+256, so every argument is nulled. The resulting rule has fieldCount 0,
         * and matches() returns true for it because a count of 0 equals 0.
         */
        public DeviceRule() {
            this(null, null, null, null, null, null, null, null, null, 511, null);
        }

        /**
         * All eight criteria are assigned before countFields runs, because fieldCount is computed
         * from them; moving that call earlier would count nulls.
         */
        public DeviceRule(String product, String hardware, String board, String abis, String device, String model, String release, String hintProperty, String label) {
            this.product = product;
            this.hardware = hardware;
            this.board = board;
            this.abis = abis;
            this.device = device;
            this.model = model;
            this.release = release;
            this.hintProperty = hintProperty;
            this.label = label;
            this.fieldCount = countFields();
        }

        /**
         * Bit 1 nulls product, 2 hardware, 4 board, 8 abis, 16 device, 32 model, 64 release, 128
         * hintProperty and 256 label; the marker argument is ignored. For example, 215 =
         * 128+64+16+4+2+1 clears every criterion except abis and model, and keeps label.
         */
        public DeviceRule(String product, String hardware, String board, String abis, String device, String model, String release, String hintProperty, String label, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : product, (mask & 2) != 0 ? null : hardware, (mask & 4) != 0 ? null : board, (mask & 8) != 0 ? null : abis, (mask & 16) != 0 ? null : device, (mask & 32) != 0 ? null : model, (mask & 64) != 0 ? null : release, (mask & 128) != 0 ? null : hintProperty, (mask & 256) != 0 ? null : label);
        }

        /**
         * Counts the eight criteria that are not null, giving a value from 0 to 8; label is not
         * counted.
         */
        public final int countFields() {
            int count = this.product != null ? 1 : 0;
            if (this.hardware != null) {
                count++;
            }
            if (this.board != null) {
                count++;
            }
            if (this.abis != null) {
                count++;
            }
            if (this.device != null) {
                count++;
            }
            if (this.model != null) {
                count++;
            }
            if (this.release != null) {
                count++;
            }
            if (this.hintProperty != null) {
                count++;
            }
            return count;
        }

        /**
         * Substring test that is case-sensitive, since ignoreCase is false. For example, a product
         * of "abcdef" matches expected "cde" but not "CDE". A null field, or a NoSuchFieldError
         * raised when the runtime lacks the static field, gives false.
         */
        public final boolean productMatches(String expected) {
            try {
                String product = Build.PRODUCT;
                if (product != null) {
                    return StringsKt.contains(product, expected, false);
                }
            } catch (NoSuchFieldError ignored) {
                StringDecoder.decodeString("5D35D51FE57B874A21F59A55420F7E68");
                StringDecoder.xorToString(StringDecoder.hexToBytes("5628F405F433B64B2DF59B30511E727F937B9B74B56891E8E02429758965211C4619D24AE07AA44F20"));
            }
            return false;
        }

        /**
         * Same case-sensitive substring test as productMatches, applied to Build.HARDWARE.
         */
        public final boolean hardwareMatches(String expected) {
            try {
                String hardware = Build.HARDWARE;
                if (hardware != null) {
                    return StringsKt.contains(hardware, expected, false);
                }
            } catch (NoSuchFieldError ignored) {
                StringDecoder.decodeString("5D35D51FE57B874A21F59A55420F7E68");
                StringDecoder.xorToString(StringDecoder.hexToBytes("5628F405F433B64B2DF59B30511E727F937B9B74B56891E8E024297591763C1C441BD42FA675A84628FD"));
            }
            return false;
        }

        /**
         * Same substring test, applied to Build.BOARD.
         */
        public final boolean boardMatches(String expected) {
            try {
                String board = Build.BOARD;
                if (board != null) {
                    return StringsKt.contains(board, expected, false);
                }
            } catch (NoSuchFieldError ignored) {
                StringDecoder.decodeString("5D35D51FE57B874A21F59A55420F7E68");
                StringDecoder.xorToString(StringDecoder.hexToBytes("5628F405F433B64B2DF59B30511E727F937B9B74B56891E8E02429759B782F0A577AE003E37FA5"));
            }
            return false;
        }

        /**
         * Unlike the substring checks, this needs one supported ABI to equal expected exactly, so
         * a partial name does not match. A null array or a missing field gives false.
         */
        public final boolean abiMatches(String expected) {
            try {
                String[] abis = Build.SUPPORTED_ABIS;
                if (abis != null) {
                    return ArraysKt.contains(abis, expected);
                }
            } catch (NoSuchFieldError ignored) {
                StringDecoder.decodeString("5D35D51FE57B874A21F59A55420F7E68");
                StringDecoder.xorToString(StringDecoder.hexToBytes("5628F405F433B64B2DF59B30511E727F937B9B74B56891E8E02429758A623E085C08D22FC24C80610DCADE7659187D7E"));
            }
            return false;
        }

        /**
         * Exact, case-sensitive equality. Intrinsics.areEqual would treat two nulls as equal, but
         * matches() only calls this with a non-null expected value.
         */
        public final boolean deviceMatches(String expected) {
            try {
                return Intrinsics.areEqual(expected, Build.DEVICE);
            } catch (NoSuchFieldError ignored) {
                StringDecoder.decodeString("5D35D51FE57B874A21F59A55420F7E68");
                StringDecoder.xorToString(StringDecoder.hexToBytes("5628F405F433B64B2DF59B30511E727F937B9B74B56891E8E02429759D723811501FA60CEF76AD47"));
                return false;
            }
        }

        /**
         * Exact equality against Build.MODEL, as in deviceMatches, so a rule value must spell the
         * whole model name.
         */
        public final boolean modelMatches(String expected) {
            try {
                return Intrinsics.areEqual(expected, Build.MODEL);
            } catch (NoSuchFieldError ignored) {
                StringDecoder.decodeString("5D35D51FE57B874A21F59A55420F7E68");
                StringDecoder.xorToString(StringDecoder.hexToBytes("5628F405F433B64B2DF59B30511E727F937B9B74B56891E8E024297594782A1D5F7AE003E37FA5"));
                return false;
            }
        }

        /**
         * Exact equality against the full Build.VERSION.RELEASE string; a prefix of it does not
         * match.
         */
        public final boolean releaseMatches(String expected) {
            try {
                return Intrinsics.areEqual(Build.VERSION.RELEASE, expected);
            } catch (NoSuchFieldError ignored) {
                StringDecoder.decodeString("5D35D51FE57B874A21F59A55420F7E68");
                StringDecoder.xorToString(StringDecoder.hexToBytes("5628F405F433B64B2DF59B30511E727F937B9B74B56891E8E02429758F723C0B5A15C844D4568D6605CABB305614747684"));
                return false;
            }
        }

        /**
         * Reads and parses the text file again on every call. It then checks up to three entries
         * in a fixed order and stops at the first whose value contains expected. Absent keys are
         * passed over, so an empty map from a failed read gives false.
         */
        public final boolean hintMatches(String expected) {
            Map<String, String> cpuInfo = readCpuInfo();
            String value = cpuInfo.get(StringDecoder.decodeString("5B3BF40EF172B346"));
            if (value == null || !StringsKt.contains(value, expected, false)) {
                String value2 = cpuInfo.get(StringDecoder.xorToString(StringDecoder.hexToBytes("7E35E20FEA33AF4229FC")));
                if (value2 == null || !StringsKt.contains(value2, expected, false)) {
                    String value3 = cpuInfo.get(StringDecoder.xorToString(StringDecoder.hexToBytes("653FE80EE9619E4A20")));
                    return value3 != null && StringsKt.contains(value3, expected, false);
                }
            }
            return true;
        }

        /**
         * Evaluates every non-null criterion without stopping at the first miss, so matchCount
         * also records partial hits. Example: a rule with device and release set has fieldCount 2;
         * if only the device is equal, matchCount ends at 1 and the result is false.
         */
        public final boolean matches() {
            this.matchCount = 0;
            String product = this.product;
            if (product != null && productMatches(product)) {
                this.matchCount++;
            }
            String hardware = this.hardware;
            if (hardware != null && hardwareMatches(hardware)) {
                this.matchCount++;
            }
            String board = this.board;
            if (board != null && boardMatches(board)) {
                this.matchCount++;
            }
            String abis = this.abis;
            if (abis != null && abiMatches(abis)) {
                this.matchCount++;
            }
            String device = this.device;
            if (device != null && deviceMatches(device)) {
                this.matchCount++;
            }
            String model = this.model;
            if (model != null && modelMatches(model)) {
                this.matchCount++;
            }
            String release = this.release;
            if (release != null && releaseMatches(release)) {
                this.matchCount++;
            }
            String hintProperty = this.hintProperty;
            if (hintProperty != null && hintMatches(hintProperty)) {
                this.matchCount++;
            }
            // True only when every non-null criterion matched. A rule with no criteria always
            // matches, because 0 equals 0.
            return this.matchCount == this.fieldCount;
        }

        /**
         * Parses each line of the file into a key/value pair at pairSeparator, trimming characters
         * up to and including space from both ends. Anything after a second separator on a line is
         * dropped. A repeated key keeps its first position in the LinkedHashMap but takes the last
         * value. Any exception, including a missing file, ends parsing and returns what was
         * collected so far, which may be empty; try-with-resources closes the Scanner either way.
         */
        public final Map<String, String> readCpuInfo() {
            List<String> parts;
            String key;
            String value;
            Map<String, String> result = new LinkedHashMap<>();
            try (Scanner scanner = new Scanner(new File(StringDecoder.decodeString("3C2AF405E53CA25331F090765F")))) {
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    parts = StringsKt.split(line, new String[]{pairSeparator}, false, 0);
                    // A line needs at least one separator to produce two parts; all other lines
                    // are skipped.
                    if (parts.size() > 1) {
                        // trim characters <= ' ' from both ends of the key
                        key = parts.get(0);
                        int startIndex = 0;
                        int endIndex = key.length() - 1;
                        boolean startedMatch = false;
                        // Two-phase scan: startIndex moves past leading blanks until a non-blank
                        // character is found, then endIndex moves back over trailing blanks.
                        // Example: "  ab " ends with startIndex 2 and endIndex 3, giving "ab". An
                        // all-blank key runs startIndex past endIndex and becomes the empty
                        // string.
                        while (startIndex <= endIndex) {
                            int index = startedMatch ? endIndex : startIndex;
                            boolean match = Intrinsics.compare(key.charAt(index), 32) <= 0;
                            if (startedMatch) {
                                if (!match) {
                                    break;
                                } else {
                                    endIndex--;
                                }
                            } else if (!match) {
                                startedMatch = true;
                            } else {
                                startIndex++;
                            }
                        }
                        key = key.subSequence(startIndex, endIndex + 1).toString();
                        // same trimming for the value
                        value = parts.get(1);
                        startIndex = 0;
                        endIndex = value.length() - 1;
                        startedMatch = false;
                        while (startIndex <= endIndex) {
                            int index = startedMatch ? endIndex : startIndex;
                            boolean match = Intrinsics.compare(value.charAt(index), 32) <= 0;
                            if (startedMatch) {
                                if (!match) {
                                    break;
                                } else {
                                    endIndex--;
                                }
                            } else if (!match) {
                                startedMatch = true;
                            } else {
                                startIndex++;
                            }
                        }
                        String trimmed = value.subSequence(startIndex, endIndex + 1).toString();
                        result.put(key, trimmed);
                    }
                }
            } catch (Exception ignored) {
            }
            return result;
        }

        /**
         * Adds only the criteria that are set, so a rule with two criteria yields a two-entry
         * object; label and matchCount are never written. A JSONException stops the filling, and
         * the partly filled object is still returned.
         */
        public final JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                if (this.product != null) {
                    object.put(StringDecoder.decodeString("6328E90EF370B5"), this.product);
                }
                if (this.hardware != null) {
                    object.put(StringDecoder.decodeString("7B3BF40EF172B346"), this.hardware);
                }
                if (this.board != null) {
                    object.put(StringDecoder.decodeString("7135E718E2"), this.board);
                }
                if (this.abis != null) {
                    object.put(StringDecoder.decodeString("702AF32BE47A"), this.abis);
                }
                if (this.device != null) {
                    object.put(StringDecoder.decodeString("773FF003E576"), this.device);
                }
                if (this.model != null) {
                    object.put(StringDecoder.decodeString("7E35E20FEA"), this.model);
                }
                if (this.release != null) {
                    object.put(StringDecoder.decodeString("613FEA0FE760A4"), this.release);
                }
                if (this.hintProperty != null) {
                    object.put(StringDecoder.decodeString("702AF33CE37DA54C36"), this.hintProperty);
                }
            } catch (JSONException ignored) {
            }
            return object;
        }
    }
}
