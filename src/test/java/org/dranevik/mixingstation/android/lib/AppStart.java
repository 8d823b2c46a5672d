package org.dranevik.mixingstation.android.lib;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import lorviDex.services.Services;
import lorviDex.telemetry.TelemetrySinkEdit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program and runs it until stopped: Robolectric, the Android host, creates, starts and
 * resumes AndroidLauncher; the engine runs its frames on its own thread against the GL stand-in,
 * and this idles the main looper between them, doing the phone's part for the app's service
 * (LauncherDriver.idle). It prints the app's own event log (written by the
 * app's telemetry sink to .telemetry/events.log in its storage: app life cycle, console family and
 * each page shown) and the messages the app shows as toasts. Not a test: its name keeps it out of
 * the test run. Run with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        LauncherDriver.start();
        File log = new File(Services.Executors.getStorageDirectory(), ".telemetry/events.log");
        long printed = 0;
        int toasts = 0;
        while (true) {
            LauncherDriver.idle();
            if (TelemetrySinkEdit.instance != null) {
                TelemetrySinkEdit.instance.flush();
            }
            if (log.length() > printed) {
                try (RandomAccessFile in = new RandomAccessFile(log, "r")) {
                    byte[] lines = new byte[(int) (in.length() - printed)];
                    in.seek(printed);
                    in.readFully(lines);
                    printed += lines.length;
                    System.out.print(new String(lines, StandardCharsets.UTF_8));
                }
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast\t" + ShadowToast.getTextOfLatestToast());
            }
            System.out.flush();
            Thread.sleep(50);
        }
    }
}
