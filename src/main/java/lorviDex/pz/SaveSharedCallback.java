/*
 * Imports a downloaded shared item through SettingsImporter and passes the item's name with the
 * file, where OpenFileCallback passes null.
 */
package lorviDex.pz;

import lorviDex.backup.SettingsImporter;

import java.io.File;

import org.dranevik.protocols.web.backend.dto.SharedItemDto;

final class SaveSharedCallback extends ShareManager.EmptyCallback<File> {

	final ShareManager manager;
	final SharedItemDto item;

	SaveSharedCallback(ShareManager manager, SharedItemDto item) {
		this.manager = manager;
		this.item = item;
	}

	@Override
	public final void onResult(File result) {
		new SettingsImporter(manager.app).importFile(result, item.name);
	}

}
