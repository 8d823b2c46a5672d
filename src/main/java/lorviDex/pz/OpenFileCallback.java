/*
 * Imports a downloaded settings file, such as a restored backup, through SettingsImporter with no
 * name passed alongside it.
 */
package lorviDex.pz;

import lorviDex.backup.SettingsImporter;

import java.io.File;

final class OpenFileCallback extends ShareManager.EmptyCallback<File> {

	final ShareManager manager;

	OpenFileCallback(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResult(File result) {
		SettingsImporter settingsImporter = new SettingsImporter(manager.app);
		settingsImporter.importFile(result, null);
	}

}
