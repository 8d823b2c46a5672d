/*
 * Runs backup export and restore through a ServerChoicePanel choice. Export writes the stored
 * resources into backup.msz in the temp dir. Choice 1 hands that file to the file dialog host; any
 * other choice passes it to the ShareManager. The controller registers itself as the dialog
 * listener and deletes the file when the dialog is cancelled or dismissed.
 */
package lorviDex.app;

import lorviDex.backup.BackupArchive;
import lorviDex.screen.Navigator;
import lorviDex.pz.ShareManager;
import lorviDex.ui3.MessageDialog;
import lorviDex.ui3.ServerChoicePanel;

import java.io.File;
import java.io.IOException;

public final class BackupController implements FileDialogHost.Listener {
    private final Navigator navigator;
    private final App app;
    /**
     * Set only by doBackup, which cancel and dismiss rely on.
     */
    private File file;
    private final ShareManager shareManager;

    public BackupController(Navigator navigator) {
         this.navigator = navigator;
         this.app = navigator.app;
         this.shareManager = new ShareManager(navigator, app);
    }

    public final void exportBackup() {
        // Registered before the panel shows, so that the dialog callbacks for the file reach this
        // controller.
        navigator.host.dialogs.setListener(this);
        new ServerChoicePanel(navigator, "Export backup to", this::doBackup).show();
    }

    private void doBackup(int selection) {
        try {
            File file = app.storage.getTmpDir();
            this.file = new File(file, "backup.msz");
            BackupArchive.writeMetaInfo(app.storage.getResources(), this.file);
            if (selection == 1) {
                navigator.host.dialogs.setFile(this.file);
            } else {
                shareManager.restoreStash(this.file);
            }
        } catch (IOException e) {
            MessageDialog.errorDialog(navigator, "Backup failed", e.getMessage()).show();
        }
    }

    public final void restoreBackup() {
        new ServerChoicePanel(navigator, "Restore from", this::doRestore).show();
    }

    private void doRestore(int selection) {
        if (selection == 1) {
            // Choice 1 dismisses the file dialog; any other choice asks the ShareManager to load
            // backups.
            navigator.host.dialogs.dismiss();
        } else {
            shareManager.loadBackups();
        }
    }

    @Override
    public final void onCancel() {
        // Removes the temporary archive once the dialog ends.
        file.delete();
    }

    @Override
    public final void onDismiss() {
        file.delete();
    }
}
