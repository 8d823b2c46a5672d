package lorviDex.showfile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the show file the device sends ("Show.zip"): a zip archive whose first folder names the
 * show and whose files are the stored snapshots, in archive order.
 */
public final class ShowArchive {
    public static final class ShowInfo {
        public String title = "";
        public final List<String> names = new ArrayList<>();
    }

    /**
     * The snapshot names are the file names without folder and extension.
     */
    public static ShowInfo readShowFile(byte[] data) throws IOException {
        ShowInfo info = new ShowInfo();
        boolean titled = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    if (!titled) {
                        info.title = name.substring(0, name.length() - 1);
                        titled = true;
                    }
                    continue;
                }
                String file = name.substring(name.lastIndexOf('/') + 1);
                int dot = file.lastIndexOf('.');
                info.names.add(dot > 0 ? file.substring(0, dot) : file);
            }
        }
        return info;
    }
}
