package lorviDex.telemetry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps events in memory and appends them, one line each, to {@code .telemetry/events.log} in the
 * data directory on flush. Without a directory the events stay in memory.
 */
public final class TelemetrySinkEdit implements TelemetrySink {
	public static TelemetrySinkEdit instance;

	private final List<TelemetryEvent> pending = new ArrayList<>();
	private File directory;

	@Override
	public final synchronized void setDirectory(String directory) {
		this.directory = directory == null ? null : new File(directory, ".telemetry");
	}

	@Override
	public final synchronized void record(TelemetryEvent event) {
		pending.add(event);
	}

	@Override
	public final synchronized void flush() {
		if (directory == null || pending.isEmpty()) {
			return;
		}
		if (!directory.isDirectory() && !directory.mkdirs()) {
			return;
		}
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(directory, "events.log"), true), StandardCharsets.UTF_8)) {
			for (TelemetryEvent e : pending) {
				out.write(e.toString());
				out.write('\n');
			}
			pending.clear();
		} catch (IOException e) {
			// kept in memory and written with the next flush
		}
	}
}
