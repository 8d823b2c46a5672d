/*
 * Runs the Windows ping command and parses its output into PingStats. Each line is first tested
 * against the summary pattern for the sent and received counts, and otherwise against the
 * per-reply time pattern. The stats are computed after the output ends. The listener is called
 * only if waiting for the process succeeds, and the process streams are closed either way.
 */
package lorviDex.ai;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WindowsPinger implements Pinger {

    @Override
    public final void ping(PingListener pingTarget, InetAddress address) throws IOException {
        // Windows ping takes -w as the per-reply timeout in milliseconds. The target is given in
        // dotted IPv4 form.
        final ProcessBuilder commandBuilder = new ProcessBuilder("ping", "-w", "10", NetworkUtils.ipToString(NetworkUtils.bytesToInt(address.getAddress())));
        final Process process = commandBuilder.start();
        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

        final List<Integer> datagramAverages = new ArrayList<>();
        // Matches "time=12ms" as 12 and "time<1ms" as 1. The statistics line "Minimum = 1ms" has a
        // space after "=", so it adds no sample.
        final Pattern datagramPattern = Pattern.compile("[=<](\\d+)ms");
        // Needs three "= number" pairs on one line, the first two followed by a comma.
        final Pattern summaryPattern = Pattern.compile("= *(\\d+),.+= *(\\d+),.+= *(\\d+)");
        String line;
        final PingStats result = new PingStats();
        while ((line = reader.readLine()) != null) {
            Matcher matcher = summaryPattern.matcher(line);
            if (matcher.find()) {
                // For "Sent = 4, Received = 3, Lost = 1 (25% loss),", the groups give transmitted
                // 4 and received 3.
                result.transmitted = Integer.parseInt(matcher.group(1));
                result.received = Integer.parseInt(matcher.group(2));
                Integer.parseInt(matcher.group(3));
                continue;
            } else {
                matcher = datagramPattern.matcher(line);
                if (matcher.find())
                    datagramAverages.add(Integer.parseInt(matcher.group(1)));
            }
        }

        result.compute(datagramAverages);

        try {
            process.waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e.getMessage());
        } finally {
            // Closing the reader and the error and output streams here runs whether waitFor
            // returns or is interrupted.
            reader.close();
            process.getErrorStream().close();
            process.getOutputStream().close();
        }
        pingTarget.onPingComplete(result);
    }

}
