package lorviDex.storage;

import lorviDex.hostbase.HostBase;
import lorviDex.services.Services;

import java.io.File;
import java.io.IOException;

/**
 * The app's storage: the data directory the platform names and the folders below it. Global
 * settings sit at the root, each console's settings in a folder of its own, the attached host's
 * launcher settings in the folder named settingsPath, and scratch files in "tmp".
 */
public final class Settings {
	/**
	 * Path of the attached host's folder; null until a host is attached.
	 */
	public String settingsPath;
	/**
	 * Path of the folder holding the default console settings.
	 */
	public String appSetupPath;

	private File root;

	/**
	 * Resolves the data directory and creates it when absent.
	 */
	public final void prepare() throws IOException {
		root = null;
		File dir = getDirectory();
		appSetupPath = new File(dir, "appSetup").getPath();
	}

	/**
	 * Makes the host's folder the one launcher settings are read from and written to.
	 */
	public final void attach(HostBase host) throws IOException {
		File dir = new File(getDirectory(), host.getName());
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new ResourceException("Could not create " + dir.getName());
		}
		settingsPath = dir.getPath();
	}

	public final File getDirectory() throws ResourceException {
		if (root == null) {
			String path = Services.Executors == null ? null : Services.Executors.getStorageDirectory();
			if (path == null) {
				throw new ResourceException("No storage directory");
			}
			root = getDirectory(path);
		}
		return root;
	}

	public final Resources getResources() throws ResourceException {
		return new Resources(getDirectory());
	}

	/**
	 * The folder with the given name below the data directory, created when absent.
	 */
	public final Resources folder(String name) throws ResourceException {
		return new Resources(getDirectory(new File(getDirectory(), name).getPath()));
	}

	/**
	 * The scratch directory; its content may be deleted at any time.
	 */
	public final File getTmpDir() throws ResourceException {
		return getDirectory(new File(getDirectory(), "tmp").getPath());
	}

	/**
	 * The directory at path, created when absent.
	 */
	public static File getDirectory(String path) throws ResourceException {
		if (path == null) {
			throw new ResourceException("No directory given");
		}
		File dir = new File(path);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new ResourceException("Could not create directory " + path);
		}
		return dir;
	}

	public static Resources open(String path) throws ResourceException {
		return new Resources(getDirectory(path));
	}
}
