/*
 * Lets the user pick one of the listed backups and downloads it; ShareManager.downloadToFile then
 * hands the file to OpenFileCallback for import.
 */
package lorviDex.pz;

import lorviDex.util.ArrayBuilder;
import lorviDex.util.Strings;
import lorviDex.storage.Settings;
import lorviDex.ui3.OptionPanel;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import org.dranevik.protocols.web.backend.dto.BackupDto;
import org.dranevik.protocols.web.backend.dto.BackupsDto;

final class RestoreBackupCallback extends ShareManager.EmptyCallback<BackupsDto> {

	final ShareManager manager;

	RestoreBackupCallback(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResult(BackupsDto result) {
		DateFormat dateFormat = Strings.defaultDateFormat();
		ArrayBuilder<String> b = new ArrayBuilder<>(String.class, result.items.size());
		for (BackupDto item : result.items) {
			// Each label is the backup name, a space and its creation time read as epoch
			// milliseconds; labels keep list order, so the chosen option index maps straight back
			// into result.items.
			b.add(item.name + ' ' + dateFormat.format(new Date(item.created)));
		}
		new OptionPanel(manager.app, "Restore backup", b.items, i -> restoreBackup(result, i)).show();
	}

	private void restoreBackup(BackupsDto result, int i) {
		long id = result.items.get(i).id;
		Settings settings = manager.context.storage;
		try {
			// Every restore downloads to the same backup.msz path in the settings directory.
			File path = new File(settings.getDirectory(), "backup.msz");
			manager.downloadToFile(id, path);
		} catch (IOException e) {
			onNetworkError(e);
		}
	}

}
