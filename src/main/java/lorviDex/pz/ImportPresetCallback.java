/*
 * Moves a downloaded shared preset from its temporary file into the preset store, then confirms
 * with a dialog and runs the optional completion hook.
 */
package lorviDex.pz;

import lorviDex.util.Strings;
import lorviDex.lk.PresetStore;
import lorviDex.storage.Resources;
import lorviDex.ui3.MessageDialog;
import lorviDex.events.ChangeDispatcher;

import java.io.File;
import java.io.IOException;

import org.dranevik.protocols.web.backend.dto.SharedItemDto;

final class ImportPresetCallback extends ShareManager.EmptyCallback<File> {

	final ShareManager manager;
	final SharedItemDto item;
	final Runnable onDone;

	ImportPresetCallback(ShareManager manager, SharedItemDto item, Runnable onDone) {
		this.manager = manager;
		this.item = item;
		this.onDone = onDone;
	}

	@Override
	public final void onResult(File result) {
		try {
			final Resources res = manager.context.storage.getResources();
			PresetStore store = new PresetStore(res);
			final String filename = "preset-import-" + item.id;
			// The target is the slug of "preset-import-" plus the item id, with .json added, so
			// importing item 42 a second time replaces the earlier preset-import-42 file instead
			// of adding another.
			File toDelete = store.directory.resolve(Strings.toSlug(filename) + ".json");
			if (toDelete.exists() && !toDelete.delete()) {
				throw new IOException("Could not delete old preset file");
			} else if (!result.renameTo(toDelete)) {
				throw new IOException("Could not import file - move failed");
			}
		} catch (IOException e) {
			// A failure is reported through the change dispatcher and ends the method, so neither
			// the success dialog nor onDone runs.
			ChangeDispatcher.dispatch(e.getMessage(), 0);
			return;
		}
		MessageDialog dlg = new MessageDialog(manager.app, "Preset has been imported");
		dlg.setTitle2("Success!");
		dlg.addConfirmButton("Ok", null);
		dlg.show();
		if (onDone != null) {
			onDone.run();
		}
	}

}
