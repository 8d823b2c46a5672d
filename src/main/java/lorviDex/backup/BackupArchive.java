/*
 * Packs the resource root into a backup archive and restores such an archive once it has been
 * unpacked. writeMetaInfo zips every entry of the resource root that passes the tmp and .telemetry
 * prefix filters, and adds a JSON entry holding a timestamp. That entry's file name is the marker
 * hasMetaInfo checks to tell a backup from a plain settings package. restoreBackup removes the
 * marker, clears the resource root except the directory sharing the unpacked directory's name,
 * then moves the unpacked files up into the root.
 */
package lorviDex.backup;

import lorviDex.info.InfoTable;
import lorviDex.data.json.JsonWriter;
import lorviDex.io2.FileUtils;
import lorviDex.storage.ArchiveUtils;
import lorviDex.storage.ArchiveUtils.EntryFilter;
import lorviDex.storage.Resources;
import lorviDex.storage.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;

public final class BackupArchive {

    /**
     * Only the marker file's presence is checked; its content is not read.
     */
    public static boolean hasMetaInfo(File root) {
        return new File(root, "backup_meta_info.json").exists();
    }

    public static void writeMetaInfo(Resources res, File zip) throws IOException {
        final InfoTable info = new InfoTable();
        // Seconds since the epoch as a decimal string, truncated by integer division: 12345 ms
        // gives "12".
        final String time = (System.currentTimeMillis() / 1000) + "";
        info.put("timestamp", time);
        final JsonWriter writer = new JsonWriter();
        final String json = writer.write(info);
        // The callback adds the meta entry alongside the zipped resource root, and the filters
        // drop everything under tmp or .telemetry.
        ArchiveUtils.zip(res.root, new FileOutputStream(zip), out -> {
            final ZipEntry backupMetaInfoEntry = new ZipEntry("backup_meta_info.json");
            out.putNextEntry(backupMetaInfoEntry);
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }, new CompositeFilter(new ExcludePrefixFilter("tmp"), new ExcludePrefixFilter(".telemetry")));
    }

    public static void restoreBackup(Settings settings, File root) throws IOException {
        final Resources resources = settings.getResources();
        final String resDirName = root.getName();

        final File metaInfo = new File(root, "backup_meta_info.json");
        if (!metaInfo.exists()) {
            throw new IOException("Meta file not found");
        }
        // The marker is removed first so it is not moved into the resource root along with the
        // restored data.
        if (!metaInfo.delete()) {
            throw new IOException("Could not delete meta file");
        }

        // backup.msz is the one file left out of the move into the resource root.
        final File backupZip = new File(root, "backup.msz");

        // remove old data
        for (File sub: resources.root.listFiles()) {
            if (sub.isDirectory()) {
                // keep imported dir
                if (!sub.getName().equals(resDirName)) {
                    FileUtils.deleteRecursively(sub);
                }
            } else if (sub.isFile()) {
                sub.delete();
            }
        }

        // move imported to res dir
        FileUtils.moveFiles(root, resources.root, true, f -> isOtherFile(backupZip, f));
        // delete empty unpack dir
        root.delete();
    }

    private static boolean isOtherFile(File backupZip, File f) {
        return !f.equals(backupZip);
    }

    /**
     * Accepts a path only if every wrapped filter does, stopping at the first rejection; with no
     * filters it accepts everything.
     */
    private static final class CompositeFilter implements EntryFilter {
        private final EntryFilter[] filters;
        private CompositeFilter(EntryFilter... filters) {
            this.filters = filters;
        }

        @Override
        public final boolean accept(String path) {
            for (int i = 0; i < filters.length; i++) {
                if (!filters[i].accept(path)) {
                    return false;
                }
            }
            return true;
        }
    }

    private static final class ExcludePrefixFilter implements EntryFilter {
        private final String prefix;
        private ExcludePrefixFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public final boolean accept(String path) {
            // Both separators are checked, so "tmp/a" and "tmp\a" are rejected, while "tmpfile" or
            // a bare "tmp" pass.
            if (path.startsWith(prefix + "/") || path.startsWith(prefix + "\\")) {
                return false;
            }
            return true;
        }
    }
}
