/*
 * Imports a zipped package from a file or stream by unpacking it into the storage tmp directory
 * and choosing one of two paths. If the backup marker is present, the whole resource root is
 * restored and the settings are reloaded. Otherwise the package is imported as console settings
 * through SettingsReader. That import targets the current session's source and layout when one
 * exists, and otherwise the source picked in a ConnectionDialog. Name conflicts lead to a dialog
 * whose callbacks either overwrite or rename, and every failure ends in an error dialog or message
 * rather than an exception.
 */
package lorviDex.backup;

import lorviDex.events.ChangeDispatcher;
import lorviDex.storage.ArchiveUtils;
import lorviDex.storage.Resources;
import lorviDex.storage.Settings;
import lorviDex.options.Option;
import lorviDex.process.ProcessContext;
import lorviDex.importer.ConflictException;
import lorviDex.importer.ImportPreview;
import lorviDex.importer.SettingsReader;
import lorviDex.net.Source;
import lorviDex.screen.Navigator;
import lorviDex.ui3.DialogBuilder;
import lorviDex.ui3.MessageDialog;
import lorviDex.model.ChannelRegistry;
import lorviDex.connect.ConnectionDialog;
import lorviDex.io2.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SettingsImporter {
	public static String backupExtension = "msz";
    /**
     * Computed once when the class loads, so it gives ".msz" from the initial backupExtension
     * value.
     */
    public static String backupExtensionDotted = "." + backupExtension;

    private final Navigator context;
    private final Settings backupStore;

    /**
     * While false, importFile deletes the source file once the import finishes or fails.
     */
    private boolean keepZip = false;

    public SettingsImporter(Navigator context) {
        this.context = context;
        backupStore = context.app.storage;
    }

    /**
     * The stream is closed by the try block, and the finally step deletes the zip whether the
     * import succeeded or not. A failed delete shows a second error dialog.
     */
    public final void importFile(File zip, String mixer) {
        if (!zip.exists()) {
            showError("File not found " + zip.getName());
            return;
        }

        try (FileInputStream in = new FileInputStream(zip)) {
            importStream(in, mixer);
        } catch (IOException e) {
            showError(e.getMessage());
        } finally {
            // The exists check stops an error from being reported when the file is already gone.
            if (!keepZip && zip.exists() && !zip.delete()) {
                showError("Could not delete zip");
            }
        }
    }

    public final void importStream(InputStream in, String mixer) {
        final File tmp;
        try {
            tmp = backupStore.getTmpDir();
        } catch (IOException e) {
            showError(e.getMessage());
            return;
        }
        // Leftovers from an earlier import are wiped first so they cannot mix with the new
        // package; the directory is then created again empty.
        if (tmp.exists()) {
            FileUtils.deleteRecursively(tmp);
        }
        if (!tmp.exists()) {
            if (!tmp.mkdir()) {
                showError("Could not create tmp dir");
                return;
            }
        }

        try {
            ArchiveUtils.unzip(in, tmp);
        } catch (IOException e) {
            showError("Could not unpack data: " + e.getMessage());
            return;
        }

        // The marker file alone decides between a full restore and a settings import.
        if (BackupArchive.hasMetaInfo(tmp)) {
            // backup
            try {
                BackupArchive.restoreBackup(backupStore, tmp);
                // The restored settings replace the ones in memory, and the page shown is entered
                // again with them, so that leaving it saves them rather than the old ones.
                context.app.settings.load(backupStore.getResources());
                // A page is re-entered only if one is currently shown.
                if (context.hasCurrent()) {
                    context.restore(null);
                }
            } catch (IOException e) {
                showError(e.getMessage());
            }
        } else {
            try {
                importUnpacked(tmp, mixer);
            } catch (IOException e) {
                showError(e.getMessage());
            }
        }
    }

    private void importUnpacked(File tmp, String mixer) throws IOException {
        // With no session there is no project, so the user is asked for a source.
        final ProcessContext project = context.app.getSession() == null ? null : context.app.getSession().context;
        if (project != null && project.source != null) {
            importFromSource(tmp, mixer, project.source, project.layout);
        } else {
            // The import continues in the dialog's callback with the chosen source and channel
            // registry, after this method has returned.
            new ConnectionDialog(context, (source, chReg) -> importWithSource(tmp, mixer, source, chReg)).show();
        }
    }

    private void importWithSource(File tmp, String mixer, Source source, ChannelRegistry chReg) {
        try {
            importFromSource(tmp, mixer, source, chReg);
        } catch (IOException e) {
            showError(e.getMessage());
        }
    }

    private void importFromSource(File tmp, String mixer, Source source, ChannelRegistry chReg) throws IOException {
        // Resources are bound to the target's channel registry before the reader is built.
        final Resources resources = context.app.storage.getResources().withRegistry(chReg);
        final SettingsReader reader = new SettingsReader(resources);

        // With a mixer name, the package is first imported under that name. An IO error stops
        // here, while a conflict is ignored and the flow goes on to the preview.
        if (mixer != null) {
            try {
                reader.importFile(tmp, mixer, true);
            } catch (IOException e) {
                showError(e.getMessage());
                return;
            } catch (ConflictException ce) {
                // ignore
            }
        }

        applySettings(tmp, source, reader, false);
    }

    /**
     * Previews the unpacked settings, with overwrite chosen by the caller. On a name conflict it
     * asks the user and returns; on success it shows a confirmation, with a warning if the
     * preview's model id differs from the source's.
     */
    private void applySettings(File tmp, Source source, SettingsReader reader, boolean overwrite) {
        final ImportPreview preview;
        try {
            preview = reader.previewFile(tmp, overwrite);

        } catch (IOException e) {
            showError("Could not import settings: " + e.getMessage());
            return;
        } catch (ConflictException ex) {
            // "Yes" reruns this method with overwrite set, and "No, rename" opens the name menu
            // instead.
            final MessageDialog a = new MessageDialog(context, ex.getMessage() + "\nOverwrite existing?");
            a.setTitle2("Name already exists");
            a.addConfirmButton("Yes", v -> applyOverwrite(tmp, source, reader, v));
            a.addCancelButton("No, rename", v -> promptImport(tmp, source, reader, v));
            a.show();
            return;
        }

        final boolean modelsMatch = preview.modelId == source.config.getModelId();

        final String target = String.format("Settings imported into %s", source.getTitle());
        String msg = target;
        if (!modelsMatch) {
            msg += "\nWarning: Console model doesn't match, some features might not work";
        }

        final MessageDialog a = new MessageDialog(context, msg);
        a.setTitle2("Success!");
        a.addConfirmButton("Ok", null);
        a.show();
    }

    /**
     * v is the dialog button's argument and is not used.
     */
    private void applyOverwrite(File tmp, Source source, SettingsReader reader, int v) {
        applySettings(tmp, source, reader, true);
    }

    /**
     * Imports under the name chosen in the menu, then applies it without overwrite. A failure is
     * sent through ChangeDispatcher with 0 instead of an error dialog, and the result tells the
     * menu whether the import succeeded.
     */
    private boolean applyRenamed(SettingsReader reader, File tmp, Source source, String name) {
        boolean success = false;
        try {
            reader.importFile(tmp, name, false);
            applySettings(tmp, source, reader, false);
            success = true;
        } catch (ConflictException | IOException ex) {
            ChangeDispatcher.dispatch(ex.getMessage(), 0);
        }
        return success;
    }

    private void showError(String msg) {
        showImportError(context, msg);
    }

    /**
     * Static, so callers without an importer instance can show the same "Import failed" dialog.
     */
    public static void showImportError(Navigator context, String message) {
        MessageDialog.errorDialog(context, "Import failed", message).show();
    }

    /**
     * Builds a menu from SettingsReader.options with the preview summary as its message; the
     * chosen name goes to applyRenamed.
     */
    private void promptImport(File tmp, Source source, SettingsReader reader, int v) {
        final ImportPreview preview = reader.preview(tmp);

        final DialogBuilder menu = new DialogBuilder(context, context.host.dialogs);
        final Option[] options = SettingsReader.options();
        for (int i = 0; i < options.length; i++) {
            menu.addItem(options[i]);
        }
        menu.title = "Import settings as";
        menu.message = preview.summary;

        menu.build(name -> applyRenamed(reader, tmp, source, name));
    }

}
