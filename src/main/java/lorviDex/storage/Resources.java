package lorviDex.storage;

import lorviDex.model.ChannelRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One storage directory. Settings files are resolved against its root.
 */
public final class Resources {
	public final File root;
	/**
	 * The channel layout that settings imported into this directory are mapped to; null when none
	 * was given.
	 */
	public final ChannelRegistry registry;

	public Resources(File root) {
		this(root, null);
	}

	private Resources(File root, ChannelRegistry registry) {
		this.root = root;
		this.registry = registry;
	}

	public final Resources withRegistry(ChannelRegistry registry) {
		return new Resources(root, registry);
	}

	public final File resolve(String name) {
		return new File(root, name);
	}

	/**
	 * The subdirectories of root.
	 */
	public final List<File> list() throws ResourceException {
		File[] files = root.listFiles();
		if (files == null) {
			throw new ResourceException("Could not list " + root.getPath());
		}
		List<File> dirs = new ArrayList<>();
		for (File f : files) {
			if (f.isDirectory()) {
				dirs.add(f);
			}
		}
		return dirs;
	}
}
