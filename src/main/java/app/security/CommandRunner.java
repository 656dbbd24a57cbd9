package app.security;

import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Scanner;

// Runs commands and reads their output
public class CommandRunner {

    // Executes a command and returns the input stream of the process
    public static InputStream openProcessStream(final String command) throws IOException {
        // exec splits the command on whitespace and runs it without a shell, so quotes, pipes and
        // redirects are passed as plain arguments.
        final Process process = Runtime.getRuntime().exec(command);
        return process == null ? null : process.getInputStream();
    }

    // Reads output from an InputStream up to the delimiter and returns it trimmed, or null if there is none
    public static String readOutput(final InputStream is) {
        try (Scanner scanner = new Scanner(is)) {
            // Only the text before the first delimiter match is returned; output with no token
            // throws NoSuchElementException, which becomes null.
            return scanner.useDelimiter(StringDecoder.decodeString("4F1B")).next().trim();
        } catch (NoSuchElementException nsee) {
            return null;
        }
    }

    // Executes a command and returns the trimmed output as a string, or null on failure
    public static String runCommandSafely(final String command) {
        try {
            // Every exception, including an IOException from exec, becomes null, so callers cannot
            // tell a failed command from empty output.
            return runCommand(command);
        } catch (Exception e) {
            return null;
        }
    }

    public static String runCommand(final String command) throws IOException {
        final InputStream inputStream = openProcessStream(command);
        if (inputStream != null) {
            return readOutput(inputStream);
        } else {
            return null;
        }
    }
}
