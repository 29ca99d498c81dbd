/*
 * Runs a command through Runtime.exec and returns everything it wrote to standard output, with the
 * lines joined and no separators between them. Any failure is logged and yields an empty string,
 * which callers cannot tell apart from empty output.
 */
package app.system;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class ShellExec {
    public static String execCommand(String command) {
        String run_result = "";
        try {
            Process p = Runtime.getRuntime().exec(command);
            StringBuilder result2 = new StringBuilder();

            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            try {
                for (; ; ) {
                    String line = reader.readLine();
                    if (line == null) break;

                    result2.append(line);
                }
                run_result = result2.toString();
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logException(e);
        }
        return run_result;
    }
}
