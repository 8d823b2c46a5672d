/*
 * Runs the system ping as a child process and reads its standard output line by line. A summary
 * line fills the transmitted and received counts, and every other line may add one round-trip
 * time. After reading, it computes the stats, waits for the process, calls the listener on the
 * calling thread and always destroys the process. Subclasses change only the command through
 * buildCommand.
 */
package lorviDex.ai;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnixPinger implements Pinger {

    @Override
    final public void ping(PingListener pingTarget, InetAddress address) throws IOException {
        ProcessBuilder commandBuilder = new ProcessBuilder(buildCommand(address));
        Process process = commandBuilder.start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
        List<Integer> datagramAverages = new ArrayList<>();
        // Matches a time such as "time=12.3 ms", which is truncated to 12. The lookbehind rejects
        // numbers preceded by a digit, dot or slash, so the slash-separated min/avg/max line is
        // not counted.
        Pattern datagramPattern = Pattern.compile("(?<![\\d./])(\\d+(?:\\.\\d+)?) ms");
        // For "10 packets transmitted, 9 received", group 1 is 10 and group 2 is 9. Summary lines
        // are tested first and skip the time pattern.
        Pattern summaryPattern = Pattern.compile("(\\d+).+?transmitted.+?(\\d+).+received");

        String line;
        PingStats result = new PingStats();
        while ((line = reader.readLine()) != null) {
            Matcher matcher = summaryPattern.matcher(line);
            if (matcher.find()) {
                result.transmitted = Math.round(Float.parseFloat(matcher.group(1)));
                int roundReceived = Math.round(Float.parseFloat(matcher.group(2)));
                result.received = roundReceived;
                continue;
            } else {
                matcher = datagramPattern.matcher(line);
                if (matcher.find())
                    datagramAverages.add((int)Float.parseFloat(matcher.group(1)));
            }
        }

        result.compute(datagramAverages);

        try {
            process.waitFor();
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown as an IOException carrying only the message,
            // and the listener is not called.
            throw new IOException(e.getMessage());
        }

        pingTarget.onPingComplete(result);
        } finally {
            process.destroy();
        }
    }

    protected String[] buildCommand(InetAddress address) {
        // Uses the first of /bin/ping or /sbin/ping that exists, falling back to a bare "ping"
        // resolved through the search path. The -w flag sets a 10-second deadline and -i a
        // half-second interval.
        String fullPath = "ping";
        String[] testPaths = {"/bin/ping", "/sbin/ping"};
        for (String path : testPaths) {
            File file = new File(path);
            if (file.exists()) {
                fullPath = path;
                break;
            }
        }
        return new String[] {fullPath, "-w", "10", "-i", "0.5", NetworkUtils.ipToString(NetworkUtils.bytesToInt(address
                .getAddress()))};
    }
}
