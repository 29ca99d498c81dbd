/*
 * Runs a command line and returns its standard output as one string, or "" when it fails or prints
 * nothing.
 */
package app.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class ShellUtils {
    public static String execCommand(String command) {
        String result = "";
        try {
            Process process = Runtime.getRuntime().exec(command);
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // Lines are joined with no separator, so output "a\nb" comes back as "ab";
                // standard error is not read.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                result = stringBuilder.toString();
            }
        } catch (Exception e) {
            // On failure the exception is printed and logged, and the result stays "".
            e.printStackTrace();
            LogUtils.logException(e);
        }
        return result;
    }
}
