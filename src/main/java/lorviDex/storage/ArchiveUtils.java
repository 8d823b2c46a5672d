package lorviDex.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs a directory into a zip stream and unpacks one into a directory. Entry paths are relative
 * to the packed directory and use '/'.
 */
public final class ArchiveUtils {

	public interface EntryFilter {
		boolean accept(String path);
	}

	/**
	 * Writes extra entries of its own into the archive after the files.
	 */
	public interface EntryWriter {
		void write(ZipOutputStream out) throws IOException;
	}

	private ArchiveUtils() {
	}

	/**
	 * Packs every file below root that filter accepts, then lets extra add its entries. The stream
	 * is closed afterwards.
	 */
	public static void zip(File root, OutputStream target, EntryWriter extra, EntryFilter filter) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(target)) {
			addDir(out, root, "", filter);
			if (extra != null) {
				extra.write(out);
				out.closeEntry();
			}
		}
	}

	private static void addDir(ZipOutputStream out, File dir, String prefix, EntryFilter filter) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			throw new IOException("Could not list " + dir.getPath());
		}
		byte[] buf = new byte[8192];
		for (File f : files) {
			String path = prefix + f.getName();
			if (f.isDirectory()) {
				if (filter == null || filter.accept(path + "/")) {
					addDir(out, f, path + "/", filter);
				}
			} else if (filter == null || filter.accept(path)) {
				out.putNextEntry(new ZipEntry(path));
				try (FileInputStream in = new FileInputStream(f)) {
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				}
				out.closeEntry();
			}
		}
	}

	/**
	 * Unpacks every entry of the stream below dir, creating directories as needed.
	 */
	public static void unzip(InputStream source, File dir) throws IOException {
		String base = dir.getCanonicalPath() + File.separator;
		try (ZipInputStream in = new ZipInputStream(source)) {
			byte[] buf = new byte[8192];
			ZipEntry e;
			while ((e = in.getNextEntry()) != null) {
				File f = new File(dir, e.getName());
				if (!f.getCanonicalPath().startsWith(base)) {
					throw new IOException("Invalid entry " + e.getName());
				}
				if (e.isDirectory()) {
					if (!f.isDirectory() && !f.mkdirs()) {
						throw new IOException("Could not create " + e.getName());
					}
					continue;
				}
				File parent = f.getParentFile();
				if (!parent.isDirectory() && !parent.mkdirs()) {
					throw new IOException("Could not create " + parent.getName());
				}
				try (FileOutputStream out = new FileOutputStream(f)) {
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				}
			}
		}
	}
}
