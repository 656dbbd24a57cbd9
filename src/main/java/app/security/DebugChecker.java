package app.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

// Checks for an attached debugger, a debuggable build and a positive value in a file entry
public class DebugChecker extends AbstractDebugCheck {
    public DebugChecker(ReportSender sender, BitStore bits, CheckStateAccess storage) {
        super(sender, bits, storage);
    }

    // Fails the first result when a debugger is connected or the app is debuggable, the second when the file entry is positive
    private CheckResult buildResult(final Context context) {
        // All four checks run before the result is built, so each can report its own message even
        // if an earlier one matched.
        final boolean debuggerAttached = isDebuggerAttached();
        final boolean appDebuggable = isDebuggable(context);
        final boolean hookDetected = isHookDetected();
        final boolean entryFound = hasPositiveEntry();
        return new CheckResult(
                !(debuggerAttached | appDebuggable | hookDetected),
                !entryFound,
                true
        );
    }

    @Override
    public void check(final Context context) {
        runChecks(context);
    }

    public final boolean isHookDetected() {
        return false;
    }

    // Reads the file line by line and checks whether the first line with the prefix holds a positive number
    public final boolean hasPositiveEntry() {
        final String prefix = StringDecoder.decodeString("4728E709E361914A20");
        try {
            String path = StringDecoder.xorToString(StringDecoder.hexToBytes("3C2AF405E53CB24628FFD163441C656F93"));

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)), 1000)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Only lines strictly longer than the prefix are tested, and the prefix match
                    // ignores case.
                    if (line.length() > prefix.length()) {
                        String tmp = line.substring(0, prefix.length());
                        if (tmp.equalsIgnoreCase(prefix)) {
                            // Skips one separator character after the prefix, then trims. For a prefix
                            // of length p and the text ":\t42" after it, the value is "42".
                            tmp = line.substring(1 + prefix.length()).trim();
                            // Integer.decode also accepts "0x1F" as 31 and "010" as 8; non-numeric
                            // text throws and is caught, returning false.
                            int result = Integer.decode(tmp);
                            if (result > 0) {
                                this.reportMessage(StringDecoder.xorToString(StringDecoder.hexToBytes("7B3BF53EF472A24636C99774")));
                                return true;
                            }
                            // Only the first matching line counts; zero or a negative value ends the
                            // scan with false.
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    // Checks if a debugger is connected
    public final boolean isDebuggerAttached() {
        if (Debug.isDebuggerConnected()) {
            this.reportMessage(StringDecoder.decodeString("7A29C20FE466A64421EBBD7F5E137479946D96"));
            return true;
        }
        return false;
    }

    public final boolean isDebuggable(final Context ctx) {
        // FLAG_DEBUGGABLE reflects the manifest's debuggable setting for this build.
        if ((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            this.reportMessage(StringDecoder.decodeString("7A29C71AF67FA84025ED977F5E3B7D7B874D9C7BB024B6F9"));
            return true;
        }

        return false;
    }

    // Executes the checks and reports the result
    public void runChecks(final Context context) {
        super.runCheck(runTimed(() -> buildResult(context)));
    }
}
