/*
 * Compares device identity values against marker lists in SecurityStrings: Build fields, known
 * directories, SIM and phone numbers, and the output of system property commands. Each hit is
 * recorded through addDetection. The hits fold into three groups: Build and directory markers,
 * telephony, and properties. performChecks runs all of them inside runTimed and hands the combined
 * CheckResult to runCheck, and check simply forwards to it. A rule from DeviceRules can also force
 * one group to report a hit.
 */
package app.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.List;

public class DeviceSignalCheck extends AbstractTamperCheck {
    public DeviceSignalCheck(ReportSender source, BitStore bitStore, CheckStateAccess helper) {
        super(source, bitStore, helper);
    }

    public void performChecks(final Context context) {
        // The whole body runs inside the Runner passed to runTimed, and the CheckResult it returns
        // goes to runCheck from the base class.
        super.runCheck(runTimed(new ReporterBase.Runner() {
            @Override
            public CheckResult run() {
                // Bitwise | rather than || makes every Build and directory check run and record
                // its own detection, even after an earlier one has matched.
                boolean emulatorMarkers = hasSuspiciousProduct(DeviceSignalCheck.this) | checkManufacturer() | checkBrand() | checkDevice() | checkModel() | checkHardware() | checkFingerprint() | checkSuspiciousDirectories();
                // Telephony and property results are kept apart from the Build markers because
                // each fills its own slot of the CheckResult.
                boolean phone = checkTelephony(context);
                boolean props = checkPropertyRules();

                List<DeviceRules.DeviceRule> rules = new DeviceRules().
                        matchingRules();

                // Only the first matching rule is reported, by its label and its JSON form; an
                // empty list leaves all three flags as computed above.
                if(!rules.isEmpty()) {

                    addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F423F637B8E6C"), rules.get(0).
                            label);
                    addJson(StringDecoder.xorToString(StringDecoder.hexToBytes("753BED0FC276B74A27FCAE625F1B787685")), rules.get(0).
                                    toJson());

                    // Which group the rule match marks is settled by comparing two encoded
                    // constants, not by anything read from the device.
                    if (StringMatchUtil.matchesDecoded("752FEA06", StringDecoder.xorToString(StringDecoder.hexToBytes("713BF503E5")))) {
                        props = true;
                    } else {
                        emulatorMarkers = true;
                    }
                }

                // Each flag is negated, so an argument is true when its group found nothing; for
                // example a model marker hit alone gives (false, true, true).
                return new CheckResult(!emulatorMarkers, !phone, !props);
            }
        }));
    }

    /**
     * Static entry point used in performChecks; it only delegates to matchesProduct on the given
     * instance.
     */
    public static boolean hasSuspiciousProduct(DeviceSignalCheck check) {
        return check.matchesProduct();
    }

    /**
     * Returns at the first marker contained in Build.PRODUCT, so only that marker is recorded; an
     * empty marker list yields false.
     */
    public final boolean matchesProduct() {
        for (String line : SecurityStrings.productMarkers) {
            if (Build.PRODUCT.contains(line)) {
                addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F422D6375847D916E"), line);
                return true;
            }
        }
        return false;
    }

    /**
     * The checks from here to checkFingerprint follow the same first-match pattern, each on its
     * own Build field and with its own detection label.
     */
    public final boolean checkManufacturer() {
        for (String name : SecurityStrings.manufacturerMarkers) {
            if (Build.MANUFACTURER.contains(name)) {
                addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F42307074956E9379A63DA1F8FB"), name);
                return true;
            }
        }
        return false;
    }

    public final boolean checkBrand() {
        for (String name : SecurityStrings.brandMarkers) {
            if (Build.BRAND.contains(name)) {
                addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F423F637B8E6C"), name);
                return true;
            }
        }
        return false;
    }

    public final boolean checkDevice() {
        for (String name : SecurityStrings.deviceMarkers) {
            if (Build.DEVICE.contains(name)) {
                addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F4239746C896B97"), name);
                return true;
            }
        }
        return false;
    }

    public final boolean checkModel() {
        for (String name : SecurityStrings.modelMarkers) {
            if (Build.MODEL.contains(name)) {
                addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F42307E7E8564"), name);
                return true;
            }
        }
        return false;
    }

    public final boolean checkHardware() {
        for (String name : SecurityStrings.hardwareMarkers) {
            if (Build.HARDWARE.contains(name)) {
                addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F42357068847F9368B7"), name);
                return true;
            }
        }
        return false;
    }

    public final boolean checkFingerprint() {
        for (String name : SecurityStrings.fingerprintMarkers) {
            if (Build.FINGERPRINT.contains(name)) {
                addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F423B7874876D806AA021BDE9"), name);
                return true;
            }
        }
        return false;
    }

    /**
     * A path counts only if it exists and is a directory; a SecurityException on one path skips to
     * the next instead of ending the scan. The detection records fixed decoded strings, not the
     * matched path.
     */
    public final boolean checkSuspiciousDirectories() {
        for (String name : SecurityStrings.directoryMarkers) {
            File dir = new File(name);
            try {
                if (dir.exists() && dir.isDirectory()) {
                    addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F422D6375847D916E"), StringDecoder.decodeString("5136F30FD567A0402FEA"));
                    return true;
                }
            } catch (java.lang.SecurityException securityException) {
                continue;
            }
        }
        return false;
    }

    /**
     * Each property name is appended to a decoded command prefix and run through CommandRunner; a
     * null output means no result and the entry is skipped. The |= keeps evaluating every
     * remaining entry after a hit, so all matches are recorded.
     */
    public final boolean checkPropertyRules() {
        boolean rule = false;
        for (Invocation pair : SecurityStrings.propertyChecks) {
            String out = CommandRunner.runCommandSafely(StringDecoder.decodeString("743FF21AF47CB103") + pair.name);
            if (out == null) {
                continue;
            }
            // Entries with null args only need non-empty output; entries with args need the output
            // to equal one of them.
            rule |= pair.args == null ? checkNamePresent(pair, out) : checkKnownValues(pair, out);
        }
        return rule;
    }


    /**
     * Any non-empty output counts, whatever it contains; an empty string returns false without a
     * detection.
     */
    public final boolean checkNamePresent(Invocation pair, String out) {
        if (!out.isEmpty()) {
            addDetection(StringDecoder.decodeString("7032E309ED43B34C34FC8C64492A79738360BB699D26BFE4C6260836AC5B0F2C7C28"), pair.name);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares with equals against every listed value and records each match, so duplicate values
     * in args record duplicates. Example: args {x, y} with output y gives one detection and true;
     * output z gives false.
     */
    public final boolean checkKnownValues(Invocation pair, String out) {
        boolean rule = false;
        for (String value : pair.args) {
            if (out.equals(value)) {
                addDetection(StringDecoder.decodeString("7032E309ED56AC5628F88A7F422D6375906D806EAB1EB2F1FC2D3E"), pair.name + StringDecoder.xorToString(StringDecoder.hexToBytes("3360A6")) + value);
                rule = true;
            }
        }
        return rule;
    }

    @Override
    public void check(Context c) {
        performChecks(c);
    }

    /**
     * A null manager from getTelephonyManager means the group reports no hit. Otherwise the four
     * checks run in order and stop at the first match through ||, so at most one is recorded.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkTelephony(Context context) {

        TelephonyManager manager = getTelephonyManager(context);

        if (manager == null)
            return false;

        return checkLine1Number(manager)
                || checkSubscriberId(manager)
                || checkSimSerial(manager)
                || checkVoiceMail(manager);
    }

    /**
     * containsSubstring treats a null number as no match; the getter is called a second time to
     * record the value that matched.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkLine1Number(TelephonyManager manager) {
        if (containsSubstring(
                manager.getLine1Number(),
                StringDecoder.decodeString("226FB35FB321F01671")
        )) {
            addDetection(StringDecoder.xorToString(StringDecoder.hexToBytes("7032E309ED5FA84D21A8B0655D1F7468")), manager.getLine1Number());
            return true;
        } else {
            return false;
        }
    }


    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkSimSerial(TelephonyManager manager) {
        if (containsSubstring(
                manager.getSimSerialNumber(),
                StringDecoder.decodeString("2B63B65BB222F11076A8CF210145242BD03FC02A")
        )) {
            addDetection(StringDecoder.xorToString(StringDecoder.hexToBytes("7032E309ED40A84E17FC8C795111")), manager.getSimSerialNumber());
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkSubscriberId(TelephonyManager manager) {
        if (containsSubstring(
                manager.getSubscriberId(),
                StringDecoder.decodeString("206BB658B023F11374A9CE20004D21")
        )) {
            addDetection(StringDecoder.xorToString(StringDecoder.hexToBytes("7032E309ED40B44137EB9772550F587E")), manager.getSubscriberId());
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkVoiceMail(TelephonyManager manager) {
        if (containsSubstring(
                manager.getVoiceMailNumber(),
                StringDecoder.decodeString("226FB35FB422F61674ADC7")
        )) {
            addDetection(StringDecoder.xorToString(StringDecoder.hexToBytes("7032E309ED45AE4A27FCB37159115F6F8D6A9768")), manager.getVoiceMailNumber());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null from Android Q onward and when the encoded permission is not granted, so on
     * those devices checkTelephony always returns false.
     */
    public final TelephonyManager getTelephonyManager(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }

        if (context.checkSelfPermission(StringDecoder.decodeString("7234E218E97AA50D34FC8C7D590E62738F66DC48970997C2D90002159C683D0C520EC3")) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        return (TelephonyManager) context.getSystemService(StringDecoder.xorToString(StringDecoder.hexToBytes("6332E904E3")));
    }

    /**
     * A null value is treated as not matching rather than throwing.
     */
    public final boolean containsSubstring(String value, String part) {
        if (value == null) {
            return false;
        }
        return value.contains(part);
    }

}
