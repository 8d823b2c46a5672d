/*
 * Adapts an Activity to the FileDialogHost interface. It maps integer codes to screen orientations
 * and hands out message sinks and text prompts bound to the activity. It opens a document picker
 * on the main thread, and it exports a file by copying it into the cache and sharing it through a
 * FileProvider URI. The listener field is shared by both flows: export failures report onCancel to
 * it, and a request flagged before a listener exists is delivered when one is set.
 */
package lorviDex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import lorviDex.services.Services;
import lorviDex.events.ChangeListener;
import lorviDex.io2.FileUtils;
import lorviDex.app.FileDialogHost;
import lorviDex.prompt.TextPrompt;
import lorviDex.screen.Navigator;

public final class ActivityBridge implements FileDialogHost {
    public FileDialogHost.Listener listener;
    private final Navigator resultSink;
    private final Activity activity;
    /**
     * When this is true at setListener time, the new listener gets onDismiss at once and the flag
     * clears, so a flagged request is delivered only once.
     */
    public boolean pendingRequest;

    public ActivityBridge(Activity activity, Navigator resultSink) {
        this.activity = activity;
        this.resultSink = resultSink;
    }

    @Override
    public final void setResult(int requestCode) {
        // Codes 0 to 6 each select one orientation constant; for example, 2 gives sensor portrait.
        // Any other code returns early and leaves the activity's requested orientation unchanged.
        int orientation;
        switch (requestCode) {
            case 0: orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR; break;
            case 1: orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE; break;
            case 2: orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; break;
            case 3: orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; break;
            case 4: orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE; break;
            case 5: orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; break;
            case 6: orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT; break;
            default: return;
        }
        activity.setRequestedOrientation(orientation);
    }

    @Override
    public final ChangeListener createMessenger() {
        return new MessageSink(activity);
    }

    @Override
    public final TextPrompt createTextPrompt(String title, String initialText, String hintText, String actionText) {
        return new TextPromptDialog(activity, title, initialText, hintText, actionText);
    }

    @Override
    public final void dismiss() {
        // The picker is launched through Services.mainThread, not on the calling thread.
        Services.mainThread.post(this::launchDocumentPicker);
    }

    /**
     * Uses ACTION_OPEN_DOCUMENT on KitKat and later and ACTION_GET_CONTENT before it. Any MIME
     * type is offered, but only openable items are listed, so the result can be read as a stream.
     */
    private void launchDocumentPicker() {
        String action;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            action = Intent.ACTION_OPEN_DOCUMENT;
        else
            action = Intent.ACTION_GET_CONTENT;

        Intent intent = new Intent()
                .setType("*/*")
                .setAction(action)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The picked document comes back to the activity's onActivityResult under request code
        // 1337.
        activity.startActivityForResult(Intent.createChooser(intent, "Select a msz file"),
                1337);
    }

    @Override
    public final void setListener(FileDialogHost.Listener listener) {
        this.listener = listener;
        if (pendingRequest) {
            listener.onDismiss();
            pendingRequest = false;
        }
    }

    @Override
    public final void setFile(File file) {
        File cacheDir = activity.getCacheDir();
        File exportDir = new File(cacheDir, "export");

        // The export folder is created on first use. If it is missing and cannot be made, the
        // listener is told to cancel and nothing is shared.
        if (!exportDir.exists() && !exportDir.mkdir()) {
            listener.onCancel();
            return;
        }

        // The copy keeps the source file's name, so every export of a file with that name targets
        // the same cache path.
        File exportedFile = new File(exportDir, file.getName());

        try {
            FileUtils.copyFile(file, exportedFile);
        } catch (IOException e) {
            listener.onCancel();
            return;
        }

        // The authority must match a FileProvider declared for this package whose paths cover the
        // cache export folder.
        String providerName = activity.getPackageName() + ".fileprovider";
        Uri uri = FileProvider.getUriForFile(activity, providerName, exportedFile);

        Intent share = new ShareCompat.IntentBuilder(activity).setStream(uri).getIntent();

        // The share intent is set to ACTION_SEND with a zip MIME type and grants the receiver read
        // access to the content URI. Its result returns under request code 1080.
        Intent intent = share
                .setAction(Intent.ACTION_SEND)
                .setDataAndType(uri, "application/zip")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 1080);
    }
}
