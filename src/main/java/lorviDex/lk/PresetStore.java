package lorviDex.lk;

import lorviDex.storage.Resources;

import java.io.File;

/**
 * The folder of the user's preset files, "presets" in the app's storage. It is made on first use.
 */
public final class PresetStore {
    public final Resources directory;

    public PresetStore(Resources storage) {
        File dir = storage.resolve("presets");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.directory = new Resources(dir);
    }
}
